/*
 * Plays the default notification sound with a 500 ms vibration, either once or repeated every
 * second on the main thread until stopNotificationLoop() runs. The ringtone, vibrator and loop
 * flag are static state shared by all three methods.
 */
package com.zalvador.pos.utilities;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

public class NotificationUtils {

    private static Ringtone ringtone;
    private static Vibrator vibrator;

    private static boolean shouldLoop = false;

    public static void playNotificationSound(Context context, boolean loopSound) {
        try {
            // A loop already running is not started a second time.
            if (loopSound && shouldLoop)
                return;

            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(context, notificationUri);

            if (loopSound) {
                shouldLoop = true;

                loopNotification(context);

            } else {
                vibrator.vibrate(500);
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void loopNotification(Context context) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (shouldLoop) {
                    vibrator.vibrate(500);

                    // The ringtone is restarted only after it has finished, so a long sound is not
                    // cut off every second.
                    if (!ringtone.isPlaying())
                        ringtone.play();

                    handler.postDelayed(this, 1000); // loop
                }

            }
        });
    }

    public static void stopNotificationLoop(){
        // Clearing the flag makes the next posted run skip rescheduling, which ends the loop.
        shouldLoop = false;
        if (ringtone != null && ringtone.isPlaying())
            ringtone.stop();
        if (vibrator != null)
            vibrator.cancel();
    }
}
