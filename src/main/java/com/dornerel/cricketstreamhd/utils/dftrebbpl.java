/*
 * Holds shared statics: the list server's address, the separators of its one-string answer, the ad
 * network state and the ad ids, which activities read and in part overwrite at run time.
 */
package com.dornerel.cricketstreamhd.utils;

public class dftrebbpl {

    /**
     * This is not final, because the tests point it at their own server on a free port.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/list"; //the list server

    public static final String AD_CHARACTER_SEPARATOR = "@"; //streams@network, so '@' in urls comes as '^'
    public static final String URLS_SEPARATOR = "#";
    public static final String URLS_SPLITTOR = "|"; //url|title|status

    public static final String AD_TYPE_ADMOB = "admob";
    public static final String AD_TYPE_STARTAPP = "startapp";
    /**
     * SplashActivity overwrites this only with one of the two names above.
     */
    public static String AD_TYPE_SHOWN = AD_TYPE_ADMOB; //the network in use
    public static boolean AD_TYPE_CHANGED = false;

    public static boolean is_back = false;

    public static String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    public static String STARTAPP_APP_ID = "200000000";
    public static String MAINACTIVITY_ADMOB_BANNER_AD_ID = "ca-app-pub-0000000000000000/0000000000";
    public static String MAINACTIVITY_ADMOB_INTERSTITIAL_AD_ID = "ca-app-pub-0000000000000000/0000000001";
}
