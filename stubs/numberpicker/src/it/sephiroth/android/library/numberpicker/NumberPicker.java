/*
 * Stand-in for the number picker of it.sephiroth.android.library (not served on Maven Central),
 * with only what the app calls: a value between a minus and a plus button, set with setProgress,
 * read with getProgress, and reported to an OnNumberPickerChangeListener (fromUser for taps).
 */
package it.sephiroth.android.library.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {

    public interface OnNumberPickerChangeListener {
        void onProgressChanged(NumberPicker numberPicker, int progress, boolean fromUser);

        void onStartTrackingTouch(NumberPicker numberPicker);

        void onStopTrackingTouch(NumberPicker numberPicker);
    }

    private final TextView tvValue;
    private int progress;
    private OnNumberPickerChangeListener listener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button btMinus = new Button(context);
        btMinus.setText("-");
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.CENTER);
        tvValue.setMinEms(3);
        Button btPlus = new Button(context);
        btPlus.setText("+");
        addView(btMinus);
        addView(tvValue);
        addView(btPlus);
        btMinus.setOnClickListener(v -> step(-1));
        btPlus.setOnClickListener(v -> step(1));
        tvValue.setText(String.valueOf(progress));
    }

    private void step(int delta) {
        if (listener != null) listener.onStartTrackingTouch(this);
        setProgress(progress + delta, true);
        if (listener != null) listener.onStopTrackingTouch(this);
    }

    public void setNumberPickerChangeListener(OnNumberPickerChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser) {
        // Keeps progress at zero or above with no upper bound, whereas the real picker bounds it
        // by the minimum and maximum it is configured with.
        progress = Math.max(0, value);
        tvValue.setText(String.valueOf(progress));
        if (listener != null) listener.onProgressChanged(this, progress, fromUser);
    }
}
