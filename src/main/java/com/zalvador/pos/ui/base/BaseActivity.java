/*
 * Gives every activity of the app three shared services. onResume registers a connectivity
 * receiver and starts a 15-second check, onPause undoes both, and onNetworkChanged forwards
 * changes to a LiveData; a static counter rises in onCreate and falls in onDestroy. The check
 * compares the current clerk's timeout with PosApplication.LastUsed and calls parkAndLogout, empty
 * here, once it is exceeded.
 */
package com.zalvador.pos.ui.base;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.networking.appconnction.NetworkChangeListener;
import com.zalvador.pos.networking.appconnction.NetworkChangeReceiver;

/**
 * Base of the app's activities: the network state as LiveData, the count of live screens, and the
 * clerk's auto logout, which calls parkAndLogout once the clerk has not touched the screen for
 * AutoLogoutTimeoutInMinutes.
 */
public abstract class BaseActivity extends AppCompatActivity implements NetworkChangeListener {
    private static final long AUTO_LOGOUT_CHECK_MS = 15_000;
    /**
     * Static, so one count is shared by every subclass; only onCreate and onDestroy touch it.
     */
    private static int liveScreens;

    private final MutableLiveData<Boolean> networkStateUpdate = new MutableLiveData<>();
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    private boolean receiverRegistered;
    private final Handler autoLogoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoLogoutCheck = new Runnable() {
        @Override
        public void run() {
            Clerk clerk = ConfigurationManager.getConfig().getCurrentClerk();
            // A LastUsed of 0 or less skips logout. A 5-minute timeout is 300000 ms, so a last
            // touch 310000 ms ago passes; since checks run every 15 s, logout can come up to 15 s
            // after the limit.
            if (clerk != null && clerk.IsAutoLogout && PosApplication.LastUsed > 0
                    && System.currentTimeMillis() - PosApplication.LastUsed >= clerk.AutoLogoutTimeoutInMinutes * 60_000L) {
                // Reset first so the next check, 15 s later, does not log out again for the same
                // idle spell.
                PosApplication.LastUsed = System.currentTimeMillis();
                parkAndLogout();
            }
            // Reschedules on every run, logged out or not, until onPause removes it.
            autoLogoutHandler.postDelayed(this, AUTO_LOGOUT_CHECK_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveScreens++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        PosApplication.appInstance.initializeNetworkListener(this);
        if (!receiverRegistered) {
            registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
        autoLogoutHandler.postDelayed(autoLogoutCheck, AUTO_LOGOUT_CHECK_MS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A screen rebuilt (recreate) before it was resumed is paused without a registered receiver,
        // and one rebuilt after its host already dropped the receiver finds it gone.
        if (receiverRegistered) {
            // Cleared before unregistering so the flag is false even when the receiver turns out
            // to be gone.
            receiverRegistered = false;
            try {
                unregisterReceiver(networkChangeReceiver);
            } catch (IllegalArgumentException alreadyGone) {
            }
        }
        autoLogoutHandler.removeCallbacks(autoLogoutCheck);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        liveScreens--;
    }

    @Override
    public void onNetworkChanged(boolean isConnected) {
        // postValue works from any thread; if several changes arrive before the main thread runs,
        // observers see only the last.
        networkStateUpdate.postValue(isConnected);
    }

    public LiveData<Boolean> getNetworkStateUpdate() {
        return networkStateUpdate;
    }

    /** Activities of the app that are created and not yet destroyed. */
    protected int liveScreens() {
        return liveScreens;
    }

    /** Called when the clerk's auto logout time has passed; screens with a clerk override it. */
    protected void parkAndLogout() {
    }
}
