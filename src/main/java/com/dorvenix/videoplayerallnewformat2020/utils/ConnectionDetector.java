/*
 * Reports whether a network is connected at this moment, using the ConnectivityManager's active
 * network; a missing service or no active network both count as offline.
 */
package com.dorvenix.videoplayerallnewformat2020.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {
    private Context mContext;

    public ConnectionDetector(Context context) {
        mContext = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
