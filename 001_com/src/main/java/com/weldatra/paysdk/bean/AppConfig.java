/*
 * Holds promotion and game identifiers as public static fields, which any code can read or
 * overwrite.
 */
package com.weldatra.paysdk.bean;

public class AppConfig {

    public static String promoteId = null;
    public static String promoteAccount = "tui002";
    public static String gameId = "44";
    public static String gameName = "琅琊榜";
    public static String gameAppid = "YOUR_SIGN_KEY";
}
