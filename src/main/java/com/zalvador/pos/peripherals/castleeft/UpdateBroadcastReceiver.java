/*
 * Answers a version query broadcast by sending back a broadcast with app name, version and package
 * extras. The static helpers register and unregister a receiver on an Activity, print any failure
 * and do not rethrow it.
 */
package com.zalvador.pos.peripherals.castleeft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateBroadcastReceiver extends BroadcastReceiver {
    private static final String GET_VERSION_ACTION = "fi.seita.action.GET_VERSION";
    private static final String VERSION_RESPONSE_ACTION = "fi.seita.action.VERSION_RESPONSE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent with no action is ignored, so the equals call below cannot hit null.
        if(intent.getAction() == null)
            return;

        if (intent.getAction().equals(GET_VERSION_ACTION)) {
            Intent responseIntent = new Intent(VERSION_RESPONSE_ACTION);
            responseIntent.putExtra("AppName", "inzziipos");
            responseIntent.putExtra("Version", "60");
            responseIntent.putExtra("Package", "com.zalvador.pos");
            context.sendBroadcast(responseIntent);
        }
    }

    /**
     * A null activity does nothing, and a null receiver is replaced by a new instance before it is
     * registered.
     */
    public static void register(AppCompatActivity activity, UpdateBroadcastReceiver receiver) {
        if (activity == null) return;
        try {
            IntentFilter filter = new IntentFilter(GET_VERSION_ACTION);
            activity.registerReceiver(receiver != null ? receiver : new UpdateBroadcastReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught and printed here.
     */
    public static void unregister(AppCompatActivity activity, UpdateBroadcastReceiver receiver) {
        if (activity == null || receiver == null) return;
        try {
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
