/*
 * Starts the activity that handles the Seita configuration-fetch action and shows a long toast
 * when no installed app handles it.
 */
package com.zalvador.pos.peripherals.castleeft;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalvador.pos.R;
import com.zalvador.pos.customcontrols.CustomToast;

/**
 * Launches the Seita app's terminal-configuration fetch; shows a toast when the app is not available.
 */
public class SeitaFetchConfiguration {

    private SeitaFetchConfiguration() {
    }

    public static void launch(Context context) {
        Intent intent = new Intent("fi.seita.action.FETCH_CONFIGURATION");
        // Starting an activity from a non-Activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException notInstalled) {
            CustomToast.makeText(
                    context,
                    context.getString(R.string.seita_fetchEftSettings_notAvailable),
                    Toast.LENGTH_LONG).show();
        }
    }
}
