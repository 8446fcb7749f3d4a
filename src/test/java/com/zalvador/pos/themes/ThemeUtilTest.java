/*
 * Checks how ThemeUtil picks the app theme from a stored configuration and from the process-wide
 * night mode. loadConfig writes a JSON string under the config key of the default preferences and
 * reloads it through ConfigurationManager, so each test sets exactly the state the code reads.
 * AppCompatDelegate's default night mode outlives a single test, so it is captured when the test
 * instance is made and put back after each test.
 */
package com.zalvador.pos.themes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThemeUtilTest {

    /** Saves a configuration as the app stores it and loads it back, as the start does. */
    private static void loadConfig(String json) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so load reads the new JSON rather than the previous one.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("config", json).commit();
        ConfigurationManager.load(context);
    }

    private final int nightModeBefore = AppCompatDelegate.getDefaultNightMode();

    @After
    public void restoreNightMode() {
        AppCompatDelegate.setDefaultNightMode(nightModeBefore);
    }

    @Test
    public void themeIndexMapsToStyleAndUnknownIndexGivesDefault() {
        assertEquals(R.style.AppTheme, ThemeUtil.getThemeId(0));
        assertEquals(R.style.AppTheme_BlackWhite, ThemeUtil.getThemeId(1));
        // Indexes other than 1, whether above the range or negative, fall back to the default
        // theme.
        assertEquals(R.style.AppTheme, ThemeUtil.getThemeId(7));
        assertEquals(R.style.AppTheme, ThemeUtil.getThemeId(-1));
    }

    @Test
    public void clerkThemeWinsOverLastSelectedTheme() {
        // With no current clerk the last selected theme decides; once a clerk with theme 0 is
        // present, the clerk's choice overrides the stored 1.
        loadConfig("{\"lastSelectedTheme\":1}");
        assertTrue(ThemeUtil.IsBlackAndWhiteTheme());

        loadConfig("{\"lastSelectedTheme\":1,\"currentClerk\":{\"SelectedTheme\":0}}");
        assertFalse(ThemeUtil.IsBlackAndWhiteTheme());
    }

    @Test
    public void oppositeModeWhenTransactionNightModeDiffersFromAppNightMode() {
        // Opposite mode holds when the clerk's transaction night mode is on while the app is in
        // day mode, and not when the app is already in night mode, since the two then agree.
        loadConfig("{\"currentClerk\":{\"SelectedTheme\":1,\"IsTransactionNightMode\":true}}");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        assertTrue(ThemeUtil.isBlackWhiteOppositeMode());

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        assertFalse(ThemeUtil.isBlackWhiteOppositeMode());

        // Only the black and white theme has an opposite mode.
        loadConfig("{\"currentClerk\":{\"SelectedTheme\":0,\"IsTransactionNightMode\":true}}");
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        assertFalse(ThemeUtil.isBlackWhiteOppositeMode());
    }
}
