/*
 * Starts the app from its launcher intent with the backend URL property pointed at a port where
 * nothing listens, then checks that the start-up activity shows its loading view, the app name and
 * the init-failed title.
 */
package com.zalvador.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {

    /** The launcher intent opens StartUpActivity on its loading view; with no server up it says so. */
    @Test
    public void launcherIntentShowsTheStartUpScreen() throws Exception {
        String backend = System.getProperty(RetrofitMyBackOfficeClientInstance.BACKEND_URL_PROPERTY);
        Activity activity;
        // Port 0 lets the system pick a free port; closing the socket at once leaves that port
        // with no listener, so connections are refused rather than answered.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(RetrofitMyBackOfficeClientInstance.BACKEND_URL_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
            closed.close();
            // The launch stays inside the try so the activity starts while the property still
            // names the closed port.
            activity = ProgramLauncher.launch(Duration.ofSeconds(3));
        } finally {
            // The other tests of this JVM reach the stand-in there.
            System.setProperty(RetrofitMyBackOfficeClientInstance.BACKEND_URL_PROPERTY, backend);
        }

        assertEquals(StartUpActivity.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startupLoadingView).getVisibility());
        List<String> texts = ProgramLauncher.screenTexts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.app_name)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.initFailedTimeout_Dialog_title)));
    }
}
