/*
 * Shows the crash layout with one restart button; a click reads the CustomActivityOnCrash config
 * carried in the launching intent and restarts the app with it.
 */
package com.zalvador.pos.ui.base;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvador.pos.R;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * The screen CustomActivityOnCrash opens (in the ":error_activity" process) after an uncaught
 * crash: it says that the app stopped and restarts it into StartUpActivity.
 */
public class CrashErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_error);

        // getConfigFromIntent gives null when the intent carries no config, as when this screen is
        // started some other way; the button then only closes the screen.
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        Button btRestart = findViewById(R.id.btRestart);
        btRestart.setOnClickListener(v -> {
            if (config == null) {
                finish();
            } else {
                CustomActivityOnCrash.restartApplication(this, config);
            }
        });
    }
}
