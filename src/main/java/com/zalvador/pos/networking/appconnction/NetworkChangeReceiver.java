/*
 * Turns each connectivity broadcast into a connected flag and forwards it to one static listener.
 * isConnected can also be called directly.
 */
package com.zalvador.pos.networking.appconnction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives the connectivity broadcast and hands the new state to the one listener that
 * PosApplication.initializeNetworkListener set.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Static and single: assigning it replaces any earlier listener, and while it is null,
     * broadcasts are dropped.
     */
    public static NetworkChangeListener networkChangeListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (networkChangeListener != null) {
            networkChangeListener.onNetworkChanged(isConnected(context));
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns false when the service is missing, when there is no active network, or when that
        // network is not yet connected.
        return info != null && info.isConnected();
    }
}
