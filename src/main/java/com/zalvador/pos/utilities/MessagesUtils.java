/*
 * Posts each toast to a Handler on the main looper, so it works from any thread. It builds the
 * toast with the application context, so no activity is held.
 */
package com.zalvador.pos.utilities;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalvador.pos.PosApplication;

public class MessagesUtils {

    /**
     * Shows a toast from any thread: it is posted to the main thread and uses the application
     * context.
     */
    public static void ShowToast(String message, int duration) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(PosApplication.appContext, message, duration).show());
    }
}
