/*
 * Makes Toasts for the app. The short overload returns a standard Toast. The sized overload swaps
 * the Toast's view for a centred white TextView on a rounded background, and both its padding and
 * its corner radius come from the text size.
 */
package com.zalvador.pos.customcontrols;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast factory used across the app. The three-argument form is a plain Toast; the four-argument
 * form shows the text in its own view at the given text size in pixels.
 */
public class CustomToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration, int textSizePx) {
        Toast toast = Toast.makeText(context, text, duration);
        // Padding is half the text size, by integer division: 40 px text gives 20 px top and
        // bottom and 40 px left and right, and 41 px text also gives 20 px.
        int padding = textSizePx / 2;

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0323232);
        background.setCornerRadius(textSizePx);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_PX makes the size raw pixels, so neither screen density nor the user's font
        // scale changes it.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setBackground(background);

        toast.setView(textView);
        return toast;
    }
}
