package com.weldatra.paysdk.bean;

import android.text.TextUtils;

import com.weldatra.paysdk.model.ChannelGameInfo;

/**
 * Lazily created singleton that holds the logged-in user's data.
 */
public class UserSession {
    private static UserSession instance;
    public ChannelGameInfo userData = null;
    private boolean loggedIn;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * The constructor is public, so new UserSession() makes a session that getInstance never
     * returns.
     */
    public UserSession() {
        this.userData = new ChannelGameInfo();
        this.loggedIn = false;
    }

    /**
     * The getters return an empty string only when userData is null.
     */
    public String getAccount() {
        return userData == null ? "" : userData.getAccount();
    }

    public String getPassword() {
        return userData == null ? "" : userData.getGameName();
    }

    public String getPhone() {
        return userData == null ? "" : userData.getPhoneNumber();
    }

    public String getUserId() {
        return userData == null ? "" : (userData.getPlatformMoney() + "");
    }

    public void setPhone(String phone) {
        // A null or empty phone is ignored and the old value is kept.
        if (userData != null && !TextUtils.isEmpty(phone)) {
            userData.setPhoneNumber(phone);
        }
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getToken() {
        return userData == null ? "" : userData.getUserId();
    }
}
