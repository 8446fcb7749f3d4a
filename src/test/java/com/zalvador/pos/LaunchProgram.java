package com.zalvador.pos;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The README's start command (not a test of its own: surefire runs it only when named with
 * -Dtest=LaunchProgram). Launches the app from the launcher intent, runs it for
 * -Dlaunch.seconds (default 20), prints the texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchProgram {
    @Test
    public void launch() throws Exception {
        Activity activity = ProgramLauncher.launch(Duration.ofSeconds(Long.getLong("launch.seconds", 20)));
        System.out.println("== Screen: " + activity.getClass().getSimpleName());
        for (String text : ProgramLauncher.screenTexts(activity)) {
            System.out.println("  " + text);
        }
        File shot = ProgramLauncher.screenshot(activity, new File("target/screenshot.png"));
        System.out.println("== Screenshot: " + shot.getAbsolutePath());
    }
}
