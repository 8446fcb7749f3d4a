/*
 * Starts the backend with BackendStandIn, stores the device identifier and grants every permission
 * in the manifest. It then launches the app through ProgramLauncher with native graphics, so the
 * screenshots hold drawn pixels. After running for the configured time it prints the screen texts
 * and a screenshot, and can optionally sign in and repeat the output.
 */
package com.zalvador.pos;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.storage.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The README's start command (not a test of its own: surefire runs it only when named with
 * -Dtest=LaunchProgram). Starts the backend stand-in (stubs/backend) on pos.backend.url, gives
 * the device the identifier -Dlaunch.device (default STNDPS22, a device the stand-in knows),
 * grants the permissions the app asks for (the user's answer), launches the app from the launcher
 * intent, runs it for -Dlaunch.seconds (default 15), prints the
 * texts on screen and saves target/screenshot.png. With -Dlaunch.signIn=true it then presses
 * Authenticate on the sign-in screen and runs on (to the licence check), printing the screen again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchProgram {
    @Test
    public void launch() throws Exception {
        System.out.println("== Backend stand-in: " + BackendStandIn.start());
        // Written before the launch, so the identifier is in place from the first screen.
        SecurePrefs.getInstance(RuntimeEnvironment.getApplication()).setDeviceIdentifier(System.getProperty("launch.device", "STNDPS22"));
        // The user's answer to the permission requests the start makes.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Long.getLong falls back to 15 when the property is absent or not a number.
        Duration runFor = Duration.ofSeconds(Long.getLong("launch.seconds", 15));

        Activity activity = ProgramLauncher.launch(runFor);
        print(activity, new File("target/screenshot.png"));

        View authenticate = activity.findViewById(R.id.btnAuth);
        // Boolean.getBoolean is true only when the property reads "true", ignoring case. The step
        // is skipped when the button is missing or not shown.
        if (Boolean.getBoolean("launch.signIn") && authenticate != null && authenticate.isShown()) {
            // The cast requires btnAuth to be a TextView or a subclass such as Button.
            System.out.println("== Pressing " + ((android.widget.TextView) authenticate).getText());
            authenticate.performClick();
            // Runs the looper for the same duration again, so the sign-in has as long as the
            // launch had.
            ProgramLauncher.runLooper(runFor);
            print(activity, new File("target/screenshot-signed-in.png"));
        }
    }

    private static void print(Activity activity, File screenshot) throws Exception {
        System.out.println("== Screen: " + activity.getClass().getSimpleName());
        for (String text : ProgramLauncher.screenTexts(activity)) {
            System.out.println("  " + text);
        }
        System.out.println("== Screenshot: " + ProgramLauncher.screenshot(activity, screenshot).getAbsolutePath());
    }
}
