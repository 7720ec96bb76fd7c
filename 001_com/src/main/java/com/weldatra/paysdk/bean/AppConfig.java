package com.weldatra.paysdk.bean;

public class AppConfig {

    public static String sessionToken = null;
    public static String channelCode = "tui002";
    public static String gameId = "44";
    public static String displayName = "琅琊榜";
    public static String signKey = "YOUR_SIGN_KEY";
}
