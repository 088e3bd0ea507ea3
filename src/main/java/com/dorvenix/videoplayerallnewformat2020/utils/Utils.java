/*
 * Formats a count of milliseconds as clock time.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import android.content.Context;

import java.util.Locale;

public class Utils {
    private Context mContext;

    public Utils(Context context) {
        mContext = context;
    }

    /**
     * Leftover milliseconds are dropped, and hours appear only when nonzero: 3,725,000 ms gives
     * 1:02:05, and 65,500 ms gives 01:05.
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
