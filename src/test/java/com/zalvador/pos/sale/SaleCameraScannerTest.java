/*
 * Checks that a code handed to the camera scanner's callback adds the matching item to the sale.
 * ShadowComposeUtils takes the place of the Kotlin top-level showCameraScannerInView, so no
 * scanner screen is drawn and only the callback the sale screen passes in is kept. The test taps
 * the toolbar's scanner button and checks that the scanner layout is visible and a callback was
 * kept. It then invokes that callback with a code string and reads the sale's first line and the
 * total label.
 */
package com.zalvador.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;

import com.seldatec.camerascannerlib.CameraScannerFacing;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The camera scanner from the sale screen's toolbar: the machine has a camera (Robolectric's
 * camera manager), and the screen the scanner shows is left out; the code the camera reads is
 * handed to the callback the sale screen gave it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = SaleCameraScannerTest.ShadowComposeUtils.class,
        instrumentedPackages = "com.zalvador.pos.utilities")
public class SaleCameraScannerTest {

    @Implements(className = "com.zalvador.pos.utilities.ComposeUtilsKt")
    public static class ShadowComposeUtils {
        /**
         * Static so the test can read what the shadowed call stored; the test resets it to null
         * first, so a callback left by an earlier test cannot satisfy the not-null check.
         */
        static Function1<String, Unit> onScanned;

        @Implementation
        protected static void showCameraScannerInView(ComposeView view, Function1<String, Unit> scanned, Function0<Unit> back, CameraScannerFacing facing) {
            onScanned = scanned;
        }
    }

    @Test
    public void aCodeReadByTheCameraSellsItsItem() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" with Robolectric's camera manager, so the device reports a camera.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShadowComposeUtils.onScanned = null;
        MainActivity main = MainActivityDriver.startMainActivity();

        main.findViewById(R.id.toolbar).findViewById(R.id.ibScanner).performClick();
        // Gives the main looper 200 ms so the click's work has run before the checks.
        MainActivityDriver.run(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, main.findViewById(R.id.scannerLayout).getVisibility());
        assertNotNull(ShadowComposeUtils.onScanned);

        // Invokes the kept callback as the scanner would after a read; the sale should gain one
        // PLU-TEA line, which makes the total 3.00.
        ShadowComposeUtils.onScanned.invoke("7310000000028");
        MainActivityDriver.run(Duration.ofMillis(300));
        TransactionViewModel sale = new ViewModelProvider(main).get(TransactionViewModel.class);
        assertEquals("PLU-TEA", sale.transactionViewer.getValue().Lines.get(0).DataRandom);
        assertEquals("3.00", SaleScreenTest.text(main, R.id.tvTransactionTotalAmount));
    }
}
