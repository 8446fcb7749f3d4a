/*
 * Builds and posts two high-priority alerts, one for waiting online orders and one for a
 * register's push payment. Each Get* method first makes sure its channel exists and then returns a
 * configured builder; each Show* method posts either a builder it was given or the default one
 * from the matching Get* method. Callers can therefore adjust a builder before showing it, or pass
 * null to get the standard alert.
 */
package com.zalvador.pos.utilities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;

public class NotificationHelper {

    public static String CHANNEL_ID_NEW_ORDER = "NEW_ORDER";
    public static String CHANNEL_ID_PUSH_PAYMENT_BACK = "PUSH_PAYMENT_BACK";

    public static String ACTION_ID_PUSH_PAYMENT_BACK = "com.zalvador.ACTION_NOTIFICATION_PUSH_PAYMENT_BACK";

    /**
     * Channels exist only from API 26; below that NotificationCompat ignores the channel id and
     * the priority and defaults set on the builder apply instead.
     */
    public static void CreateNewOrderNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID_NEW_ORDER);

            // Once a channel exists the app cannot change its importance, so an existing channel
            // is left as it is and only a missing one is created.
            if (channel == null) {
                channel = new NotificationChannel(
                        CHANNEL_ID_NEW_ORDER,
                        "newOrder",
                        NotificationManager.IMPORTANCE_HIGH
                );
                channel.setDescription("receive new order alert");
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static NotificationCompat.Builder GetNewOrderNotification(Context context) {
        CreateNewOrderNotificationChannel(context);
        // On API 26 and later the alert cancels itself after 10000 ms (10 s) if it is still
        // showing.
        return new NotificationCompat.Builder(context, CHANNEL_ID_NEW_ORDER)
                .setTimeoutAfter(10000)
                .setSmallIcon(R.drawable.ic_baseline_online_orders)
                .setContentTitle("Online Orders")
                .setContentText("Online orders waiting for accept!")
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND)
                .setPriority(NotificationCompat.PRIORITY_MAX);
    }

    public static void ShowNewOrderNotification(Context context,@Nullable NotificationCompat.Builder builder) {

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        if (builder == null) {
            builder = GetNewOrderNotification(context);
        }

        // The id is the low 32 bits of the current time in milliseconds, so calls in different
        // milliseconds post separate notifications instead of replacing each other.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }


    public static void CreatePushPaymentBackNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID_PUSH_PAYMENT_BACK);

            if (channel == null) {
                channel = new NotificationChannel(
                        CHANNEL_ID_PUSH_PAYMENT_BACK,
                        "pushpaymentback",
                        NotificationManager.IMPORTANCE_HIGH
                );
                channel.setDescription("receive push payment back alert");
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static NotificationCompat.Builder GetPushPaymentBackNotification(Context context, RegisterState registerState) {
        // The register's push payment symbol is looked up in the configuration by register number
        // and shown in both the title and the text.
        var registerSymbol = ConfigurationManager.getConfig().getRegisterByNumber(registerState.RegisterNumber).PushPaymentSymbol;
        CreatePushPaymentBackNotificationChannel(context);

        // Tapping the notification brings MainActivity to the front with the push payment action.
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(ACTION_ID_PUSH_PAYMENT_BACK);
        // With both flags an existing MainActivity in the task is reused and receives the intent
        // through onNewIntent, and any activities above it are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent for every push payment
        // alert and updates it in place; FLAG_IMMUTABLE is required on Android 12 and later unless
        // FLAG_MUTABLE is given.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new NotificationCompat.Builder(context, CHANNEL_ID_PUSH_PAYMENT_BACK)
                .setTimeoutAfter(10000)
                .setSmallIcon(R.drawable.ic_baseline_online_orders)
                .setContentTitle("Push Payment "+registerSymbol)
                .setContentText("Push Payment waiting"+registerSymbol+"!!")
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND)
                .setPriority(NotificationCompat.PRIORITY_MAX);
    }

    /**
     * registerState is used only when builder is null, to build the default alert for that
     * register.
     */
    public static void ShowPushPaymentBackNotification(Context context,@Nullable NotificationCompat.Builder builder, RegisterState registerState) {

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        if (builder == null) {
            builder = GetPushPaymentBackNotification(context, registerState);
        }

        // Same time-based id as the new order alert, so push payment alerts stack rather than
        // replace one another.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
