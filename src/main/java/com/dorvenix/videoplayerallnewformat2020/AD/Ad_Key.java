package com.dorvenix.videoplayerallnewformat2020.AD;

public class Ad_Key {
    public static String FB_BANNER = "";
    public static String FB_INTERTITIAL = "";
    public static String FB_NATIVE = "";
    public static String AM_INTER = "";

    static {
        Ad_Key.FB_BANNER = "FB_BANNER_PLACEHOLDER_ID";
        Ad_Key.FB_INTERTITIAL = "";
        Ad_Key.FB_NATIVE = "";
        Ad_Key.AM_INTER = "AM_INTER_PLACEHOLDER_ID";
    }
}
