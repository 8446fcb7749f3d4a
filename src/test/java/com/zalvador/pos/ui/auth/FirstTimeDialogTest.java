/*
 * Checks that the close button of FirstTimeDialog posts a false flag under FIRST_TIME_REQUEST_CODE
 * and then removes the dialog. It does this on a bare FragmentActivity under Robolectric. A
 * listener on the activity's fragment manager collects every bundle posted under that code. The
 * main looper is idled after showing the dialog and again after the tap, so the result and the
 * dismissal are both delivered before the asserts.
 */
package com.zalvador.pos.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FirstTimeDialogTest {

    @Test
    public void closeSendsFalseUnderItsRequestCodeAndDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Bundle> results = new ArrayList<>();
        // The listener is tied to the activity's lifecycle, and setup() has already brought the
        // activity to resumed, so results reach it at once.
        activity.getSupportFragmentManager().setFragmentResultListener(FirstTimeDialog.FIRST_TIME_REQUEST_CODE, activity,
                (key, bundle) -> results.add(bundle));

        FirstTimeDialog dialog = FirstTimeDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), FirstTimeDialog.FIRST_TIME_REQUEST_TAG);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());

        dialog.requireView().findViewById(com.zalvador.pos.R.id.btClose).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        // Reading with a default of true means a bundle without the key also fails, so the dialog
        // must put an explicit false.
        assertFalse(results.get(0).getBoolean(FirstTimeDialog.FIRST_TIME_MODEL_RESULT_KEY, true));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(FirstTimeDialog.FIRST_TIME_REQUEST_TAG) == null);
    }
}
