package com.zalvador.pos;

import android.app.Notification;
import android.app.NotificationChannel;
import android.icu.text.Bidi;
import android.view.WindowManager;

import com.zalvador.pos.networking.iothub.IoTHubForegroundService;

//D8$$SynthesizedClass
public final class MainActivity$$ExternalSyntheticApiModelOutline0 {
    /**
     * NotificationChannel requires API 26 or later.
     */
    public static NotificationChannel m(String s, CharSequence sequence, int i) {
        return new NotificationChannel(s, sequence, i);
    }

    public static Bidi m(String s, int i) {
        return new Bidi(s, i);
    }

    public static void m() {}

    /**
     * layoutInDisplayCutoutMode exists only from API 28.
     */
    public static void m(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    /**
     * The three-argument startForeground, taking a foreground service type, exists only from API
     * 29.
     */
    public static void m(IoTHubForegroundService service, int i, Notification notification, int i1) {
        service.startForeground(i, notification, i1);
    }

    public static void m$1() {}
}
