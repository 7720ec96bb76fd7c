package com.weldatra.paysdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The user record: the login values, the user-info reply (what 37) and the menu contents.
 */
public class UserInfo {

    private String account;
    private String password;
    private String nickname;
    private String phone;
    private float balance;
    private float bindBalance;
    private String id;
    private String gameName;
    // user_id of the login reply (the session token)
    private String userId;
    private String noticeHtml;
    private String strategyHtml;
    private ArrayList<String> qqList = new ArrayList<String>();

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getBindBalance() {
        return bindBalance;
    }

    public void setBindBalance(float bindBalance) {
        this.bindBalance = bindBalance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNoticeHtml() {
        return noticeHtml;
    }

    public void setNoticeHtml(String noticeHtml) {
        this.noticeHtml = noticeHtml;
    }

    public String getStrategyHtml() {
        return strategyHtml;
    }

    public void setStrategyHtml(String strategyHtml) {
        this.strategyHtml = strategyHtml;
    }

    public ArrayList getQqList() {
        return qqList;
    }

    public void setQqList(List<String> qqList) {
        this.qqList = new ArrayList<String>(qqList);
    }
}
