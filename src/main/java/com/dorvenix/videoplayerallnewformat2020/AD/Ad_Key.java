/*
 * Holds the ad unit ids as mutable static strings; the native-ad loader reads FB_NATIVE from here.
 */
package com.dorvenix.videoplayerallnewformat2020.AD;

public class Ad_Key {
    public static String FB_BANNER = "FB_BANNER_PLACEHOLDER_ID";
    public static String FB_INTERTITIAL = "";
    public static String FB_NATIVE = "";
    public static String AM_INTER = "AM_INTER_PLACEHOLDER_ID";
}
