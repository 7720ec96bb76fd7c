/*
 * Process-wide holder of the signed-in user's data, created on the first getInstance call.
 * LoginHandler fills it, and the pay flow reads getToken to decide whether to log in again.
 */
package com.weldatra.paysdk.bean;

import android.text.TextUtils;

import com.weldatra.paysdk.model.UserInfo;

public class UserSession {
    private static UserSession instance;
    public UserInfo userData = null;
    private boolean loggedIn;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public UserSession() {
        this.userData = new UserInfo();
        this.loggedIn = false;
    }

    public String getAccount() {
        return userData == null ? "" : userData.getAccount();
    }

    public String getPassword() {
        return userData == null ? "" : userData.getPassword();
    }

    public String getPhone() {
        return userData == null ? "" : userData.getPhone();
    }

    /**
     * The platform-coin balance, as text.
     */
    public String getBalanceText() {
        return userData == null ? "" : (userData.getBalance() + "");
    }

    public void setPhone(String phone) {
        // A null or empty phone is ignored and the previous value is kept.
        if (userData != null && !TextUtils.isEmpty(phone)) {
            userData.setPhone(phone);
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * The token is the stored user id; an empty value makes PayChannelSelector run an auto-login
     * before paying.
     */
    public String getToken() {
        return userData == null ? "" : userData.getUserId();
    }
}
