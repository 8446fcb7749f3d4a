/*
 * Sets up process-wide state for the point-of-sale app when its process starts: static context and
 * mode flags, crash reporting, stored configuration, theme, night mode and screen orientation.
 * onCreate works in a set order: WebView data directory, crash screen, Firebase, loading and
 * saving configuration, crash-report keys from branch, register and clerk, then theme and
 * orientation, and finally activity lifecycle callbacks. The registered callback hides system bars
 * and applies the orientation on each activity, and forwards resume and pause to PaymentWarnings.
 * Locale is applied when the base context is attached and again on every configuration change.
 */
package com.zalvador.pos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.zalvador.pos.business.payment.PaymentWarnings;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.networking.appconnction.NetworkChangeListener;
import com.zalvador.pos.networking.appconnction.NetworkChangeReceiver;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.peripherals.eposprinter.ThreadPoolManager;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.base.CrashErrorActivity;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.CrashlyticsTrail;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.MainThreadWatchdog;
import com.zalvador.pos.utilities.MemoryTrail;
import com.zalvador.pos.utilities.Misctool;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PosApplication extends Application {
    /**
     * Set in onCreate, so they are null until the application object has been created.
     */
    public static Context appContext;
    public static PosApplication appInstance;
    public static boolean isProduction = true;
    public static boolean isSeitaInternal = false;
    public static boolean allowToPayWithoutCardInKiosk;
    public static boolean isKiosk = false;
    public static boolean isOldSettingsVersion = false;
    public static boolean shouldCheckLicense = true;
    public static long LastUsed;

    public static boolean cdsLaunchedThisSession;


    /**
     * The listener goes into a static field of NetworkChangeReceiver, so only one listener is held
     * and a later call replaces the earlier one.
     */
    public void initializeNetworkListener(NetworkChangeListener listener) {
        NetworkChangeReceiver.networkChangeListener = listener;
    }


    private void configureWebViewDataDirectorySuffix() {
        // setDataDirectorySuffix exists only from API 28 (P), so older devices skip it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;

        try {
            String processName = Misctool.getProcessName(this);
            // Android P and later do not let two processes of one app share a WebView data
            // directory, so the crash-screen process gets its own suffix apart from the main
            // process.
            if (processName != null && processName.contains(":error_activity")) {
                WebView.setDataDirectorySuffix("error_activity");
            } else {
                WebView.setDataDirectorySuffix("main");
            }
        } catch (Exception e) {
            // Failures are only recorded, so startup goes on without a suffix.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this;
        appInstance = this;

        // Route Netty's internal logging through the JDK logger, if Netty is present
        try {
            // Reflection means the app builds and runs without Netty; catching Throwable also
            // covers missing classes and linkage errors.
            Class<?> internalFactoryClass = Class.forName("io.netty.util.internal.logging.InternalLoggerFactory");
            Object nettyDefaultFactory = Class.forName("io.netty.util.internal.logging.JdkLoggerFactory")
                    .getField("INSTANCE")
                    .get(null);
            internalFactoryClass.getMethod("setDefaultFactory", internalFactoryClass)
                    .invoke(null, nettyDefaultFactory);
        } catch (Throwable ignored) {
        }
        // Must run before any WebView is created in this process, because the suffix cannot be set
        // afterwards.
        configureWebViewDataDirectorySuffix();
        try {
            // The result is discarded; any exception is only recorded.
            Misctool.getProcessName(this);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // On an uncaught crash, CrashErrorActivity is shown without error details, and a restart
        // begins again at StartUpActivity.
        CaocConfig.Builder.create()
                .showErrorDetails(false)
                .restartActivity(StartUpActivity.class)
                .errorActivity(CrashErrorActivity.class)
                .apply();

        FirebaseApp.initializeApp(this);

        // Must come before every getConfig call below.
        ConfigurationManager.load(this);
        {
            // Writes the constant 60 and persists it on every start.
            ConfigurationManager.getConfig().setLastVersionCode(60);
            ConfigurationManager.save(this);
        }

        Clerk currentClerk = null;
        Register register = null;
        {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("environment", PosApplication.isProduction ? "PROD" : "TEST");
            // This placeholder stays if reading the branch throws, for example when no branch is
            // stored yet.
            String info = "Customer Info -----not exists yet-----" + "\n";
            try {
                Branch branch = ConfigurationManager.getConfig().getBranch();
                info = "Customer Info: " + branch.Name + " (" + branch.Id + ")" + "\n";
            } catch (Exception ignored) {
            }
            crashlytics.setCustomKey("company_info", info);
            // One try block covers every step, so the first failure skips the rest. For example,
            // with a null register, register.Number throws after register and currentClerk are
            // assigned: the clerk still drives the theme below, but customer displays are not
            // started.
            try {
                Branch branch = ConfigurationManager.getConfig().getBranch();
                register = ConfigurationManager.getConfig().getRegister();
                currentClerk = ConfigurationManager.getConfig().getCurrentClerk();
                crashlytics.setUserId(branch.Id + "_" + register.Number);
                CrashlyticsLog.register(register, PosApplication.isKiosk);
                CrashlyticsLog.key("clerk", currentClerk != null && currentClerk.Random != null ? currentClerk.Random : "none");
                if (!isKiosk) {
                    CustomerDisplayManager.initCustomerDisplays(this);
                }

            } catch (Exception ignored) {
            }
        }

        // Clearing first keeps the list from holding duplicates if this runs again.
        ThemeUtil.mThemeList.clear();
        ThemeUtil.mThemeList.addAll(ThemeUtil.getThemeList());

        boolean isNightMode;
        // A signed-in clerk's preference wins; otherwise the last stored night-mode value is used.
        if (currentClerk == null)
            isNightMode = ConfigurationManager.getConfig().getLastIsNightMode();
        else isNightMode = currentClerk.IsNightMode;
        AppCompatDelegate.setDefaultNightMode(isNightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // Without a clerk, theme index 0 is used.
        setTheme(ThemeUtil.getThemeId(currentClerk == null ? 0 : currentClerk.SelectedTheme));

        // Portrait is used when the register's stored flag says so. Otherwise a non-kiosk device
        // picks it from the screen size: 7.0 inches gives portrait and 8 gives landscape. A kiosk
        // without the flag stays landscape.
        boolean isPortraitOrientation = register != null && register.PortraitOrientation;
        if (!isPortraitOrientation && !isKiosk) {
            double screenSize = Misctool.screenSizeInInches(this);
            isPortraitOrientation = screenSize <= 7;
            if (register != null) {
                // The result is saved back, so on later starts the stored flag decides.
                ConfigurationManager.getConfig().getRegister().PortraitOrientation = screenSize <= 7;
                ConfigurationManager.save(this);
            }
        }

        registerActivityLifecycleCallbacks(new CrashlyticsTrail());
        MemoryTrail.start();
        MainThreadWatchdog.start();

            // A final copy is needed so the anonymous callback can capture it.
            final boolean finalIsPortraitOrientation = isPortraitOrientation;
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Misctool.hideSystemBars(activity);
                // The register is read again each time an activity is created, so a later change
                // to its stored flag takes effect. The value from startup is used only when no
                // register exists.
                activity.setRequestedOrientation(ConfigurationManager.getConfig().getRegister() == null ?
                                                 (finalIsPortraitOrientation ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                                                  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) :
                                                 (ConfigurationManager.getConfig().getRegister().PortraitOrientation ?
                                                  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                Misctool.hideSystemBars(activity);
            // The crash screen gets no resume notice, but onPaused below is forwarded for every
            // activity.
            if (!(activity instanceof CrashErrorActivity)) {
                PaymentWarnings.onResumed(activity);
            }

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            PaymentWarnings.onPaused(activity);

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    @Override
    public void onTerminate() {
        // Shuts down the printer thread pool before the framework's own teardown.
        ThreadPoolManager.getInstance().shutdown();
        super.onTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the chosen locale before it is attached, so resources resolve
        // in that language from the start.
        super.attachBaseContext(LocalManager.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applied again because a system configuration change can reset the locale; the returned
        // context is not used.
        LocalManager.setLocale(this);
    }
}
