/*
 * Checks the crash path from start to finish under Robolectric. The crash-handler provider is
 * created by hand, and an exception then escapes the main looper. The default uncaught-exception
 * handler turns that exception into a started CrashErrorActivity, whose Restart starts
 * StartUpActivity. A temporary SecurityManager turns every System.exit into ExitBlocked, so the
 * handler's exits become exceptions the test can assert on rather than the end of the test JVM.
 * Both that manager and the previous default handler are JVM-wide, so the finally block restores
 * them for later tests.
 */
package com.zalvador.pos.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;

import com.zalvador.pos.ProgramLauncher;
import com.zalvador.pos.R;
import com.zalvador.pos.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class CrashErrorActivityTest {

    /** Thrown in place of the process exit that the crash handler asks for. */
    private static final class ExitBlocked extends SecurityException {
    }

    /**
     * The manifest's init provider installs the crash handler. An exception that leaves the main
     * looper goes, as on Android, to that handler: it opens the crash screen, whose Restart starts
     * the launcher activity.
     */
    @Test
    @SuppressWarnings({"removal", "unchecked"})
    public void uncaughtExceptionOpensTheCrashScreenAndRestartStartsTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        SecurityManager previous = System.getSecurityManager();
        // Every other permission check passes, so only exits are blocked, until the finally block
        // puts the previous manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitBlocked();
            }
        });
        try {
            // Robolectric creates no manifest provider: the host's part, done as Android does.
            ProviderInfo provider = app.getPackageManager()
                    .resolveContentProvider(app.getPackageName() + ".customactivityoncrashinitprovider", 0);
            // Creating the provider runs its onCreate, which installs the default
            // uncaught-exception handler used below; if the authority did not resolve, provider is
            // null and the test fails at this line.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);

            new Handler(Looper.getMainLooper()).post(() -> {
                throw new IllegalStateException("crash on the main thread");
            });
            // Robolectric rethrows the runnable's exception from idleMainLooper instead of
            // dispatching it, so the next step hands that same exception to the installed handler
            // itself, naming the main thread.
            IllegalStateException crash = assertThrows(IllegalStateException.class, ShadowLooper::idleMainLooper);
            assertThrows(ExitBlocked.class, () -> Thread.getDefaultUncaughtExceptionHandler()
                    .uncaughtException(Looper.getMainLooper().getThread(), crash));

            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(CrashErrorActivity.class.getName(), opened.getComponent().getClassName());
            CrashErrorActivity screen = Robolectric.buildActivity(CrashErrorActivity.class, opened).setup().get();
            assertTrue(ProgramLauncher.screenTexts(screen).containsAll(List.of(
                    screen.getString(R.string.crash_message), screen.getString(R.string.crash_restart))));

            // The click starts the launcher and then exits; the exit raises ExitBlocked, but the
            // start is already recorded for the next line to read.
            assertThrows(ExitBlocked.class, () -> screen.findViewById(R.id.btRestart).performClick());
            assertEquals(StartUpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setSecurityManager(previous);
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }
}
