/*
 * Single-callback interface; the flag is true when the active network is connected.
 */
package com.zalvador.pos.networking.appconnction;

/** Told by NetworkChangeReceiver whenever the device's connectivity changes. */
public interface NetworkChangeListener {
    void onNetworkChanged(boolean isConnected);
}
