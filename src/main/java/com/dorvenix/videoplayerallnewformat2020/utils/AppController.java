/*
 * The app's Application object: onCreate stores it in a static, so getInstance returns null only
 * before onCreate has run.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import android.app.Application;

public class AppController extends Application {
    private static AppController mInstance;
    public static int rateCount = 0;
    public static boolean flagForRate = false;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static AppController getInstance() {
        return mInstance;
    }
}
