/*
 * Hosts a Compose camera scanner inside an AppCompat activity. onCreate installs a ComposeView as
 * the whole content and passes the scanner two callbacks, one for a scanned code and one for
 * cancel, and both finish the activity.
 */
package com.zalvador.pos;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ComposeView;

import com.zalvador.pos.utilities.ComposeUtilsKt;

/**
 * Scans a table's QR code with the camera and returns its text as the "PBNumber" extra
 * (RESULT_OK); going back returns RESULT_CANCELED.
 */
public class ScannedBarcodeActivity extends AppCompatActivity {
    public static final String PB_NUMBER_EXTRA = "PBNumber";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComposeView composeView = new ComposeView(this);
        setContentView(composeView);
        // Kotlin function types called from Java must return Unit, hence the Unit.INSTANCE
        // returns; the facing passed is BACK.
        ComposeUtilsKt.showCameraScannerInView(composeView, code -> {
            setResult(RESULT_OK, new Intent().putExtra(PB_NUMBER_EXTRA, code));
            finish();
            return kotlin.Unit.INSTANCE;
        }, () -> {
            setResult(RESULT_CANCELED);
            finish();
            return kotlin.Unit.INSTANCE;
        }, com.seldatec.camerascannerlib.CameraScannerFacing.BACK);
    }
}
