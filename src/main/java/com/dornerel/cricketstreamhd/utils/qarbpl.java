/*
 * Reports whether the device has an active network that is connected, using the Context given at
 * construction.
 */
package com.dornerel.cricketstreamhd.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class qarbpl {

    private final Context context;

    public qarbpl(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as not connected; the tests force this to get
        // the connection alert.
        return info != null && info.isConnected();
    }
}
