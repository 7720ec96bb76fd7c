/*
 * Lazily creates one process-wide holder for the current UserInfo. Getters return "" when userInfo
 * is null; because the field is public, it can be replaced or cleared from outside.
 */
package com.weldatra.paysdk.bean;

import android.text.TextUtils;

import com.weldatra.paysdk.model.UserInfo;

public class UserManager {
    private static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public UserInfo userInfo = null;

    private boolean loggedIn;

    public UserManager() {
        userInfo = new UserInfo();
        loggedIn = false;
    }

    public String getAccount() {
        if (null == userInfo) return "";
        return userInfo.getAccount();
    }

    public String getPassword() {
        if (null == userInfo) return "";
        return userInfo.getPassword();
    }

    public String getPhone() {
        if (null == userInfo) return "";
        return userInfo.getPhone();
    }

    /**
     * The balance is turned into text by concatenation with "".
     */
    public String getBalanceText(){
        if (null == userInfo) return "";
        return "" + userInfo.getBalance();
    }

    /**
     * Null or empty phone values are ignored, so a stored phone is never blanked here.
     */
    public void setPhone(String phone) {
        if (userInfo != null && !TextUtils.isEmpty(phone)) {
            userInfo.setPhone(phone);
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getUserId() {
        if (null == userInfo) return "";
        return userInfo.getUserId();
    }
}
