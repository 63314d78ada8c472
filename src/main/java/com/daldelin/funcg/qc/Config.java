/*
 * Holds public static settings that any code can change at runtime: a boolean check flag plus
 * string identifiers for the app and for banner, interstitial and StartApp ads.
 */
package com.daldelin.funcg.qc;

public class Config {
    public static boolean IsCheck = false;
    public static String sIdApp = "1141";
    public static String sApp = "dp_sFarmParty";
    public static String sIdAdmobBanner = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String sIdAdmobFull = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String sDevStartApp = "YOUR_STARTAPP_DEVELOPER_ID";
    public static String sAppStartApp = "YOUR_STARTAPP_APP_ID";
}
