/*
 * Drives MainActivity with Robolectric's connectivity shadows to check that two drops in a row
 * show one offline dialog and that reconnecting removes it. Each setNetwork swaps the active
 * network, sends the connectivity broadcast and runs the activity for 300 ms;
 * offlineDialogsShowing then counts showing alert dialogs whose title is the offline title.
 */
package com.zalvador.pos.customcontrols.progressdialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** The sale screen's "Offline" dialog, as the connectivity broadcasts drive it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ConnectionLostDialogTest {

    @Test
    public void twoDropsAndAReconnectLeaveNoOfflineDialog() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // The network active at start is kept so it can be restored as the reconnect.
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);

        setNetwork(main, lost);
        // The repeated drop is what must not add a second dialog.
        setNetwork(main, lost);
        assertEquals(1, offlineDialogsShowing(main));
        setNetwork(main, connected);
        assertEquals(0, offlineDialogsShowing(main));
    }

    /** The new state, then Android's connectivity broadcast. */
    private static void setNetwork(MainActivity main, NetworkInfo info) throws Exception {
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        main.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is handled on the main thread, so the dialog only shows or closes after
        // this run.
        MainActivityDriver.run(Duration.ofMillis(300));
    }

    private static long offlineDialogsShowing(MainActivity main) {
        String title = main.getString(R.string.global_offlineDialog_title);
        // Shown dialogs include dismissed ones, hence the isShowing filter before matching titles.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .filter(d -> d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                .count();
    }
}
