/*
 * Robolectric tests of LocalManager: the branch country in the stored configuration sets the
 * branch language, locale, context and currency, and a language the user picks is stored and
 * applied to new contexts. loadConfig writes JSON under the "config" preference and has
 * ConfigurationManager load it. The static LocalManager calls read through
 * PosApplication.appContext, which each test sets and restoreAppContext puts back.
 */
package com.zalvador.pos.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalManagerTest {

    private static Context loadConfig(String json) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is in place when load reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("config", json).commit();
        ConfigurationManager.load(context);
        return context;
    }

    /**
     * JUnit makes a new instance for each test, so this field holds the value from before that
     * test changed it.
     */
    private final Context appContextBefore = PosApplication.appContext;

    @After
    public void restoreAppContext() {
        PosApplication.appContext = appContextBefore;
    }

    @Test
    public void branchCountryGivesLanguageLocaleAndCurrency() {
        // " se ", with spaces and in lower case, still gives sv and SE, so the country is trimmed
        // and its case is ignored.
        PosApplication.appContext = loadConfig("{\"branch\":{\"Country\":\" se \"}}");
        assertEquals("sv", LocalManager.getBranchLanguage());
        assertEquals(new Locale("sv", "SE"), LocalManager.getBranchLocale());
        assertEquals(new Locale("sv", "SE"),
                LocalManager.getBranchContext().getResources().getConfiguration().getLocales().get(0));
        assertEquals("SEK", LocalManager.currencyCodeForBranchCountry(" se "));
        assertEquals("DKK", LocalManager.currencyCodeForBranchCountry("DK"));
        assertNull(LocalManager.currencyCodeForBranchCountry("XX"));

        // Without a country the branch texts fall back to English and the device locale.
        loadConfig("{\"branch\":{}}");
        assertEquals("en", LocalManager.getBranchLanguage());
        assertEquals(Locale.getDefault(), LocalManager.getBranchLocale());
    }

    @Test
    public void pickedLanguageIsStoredAndAppliedToNewContexts() {
        Context context = RuntimeEnvironment.getApplication();
        // With no language stored yet, the preference reads "en".
        assertEquals("en", LocalManager.getLanguagePref(context));

        LocalManager.setNewLocale(context, "sv");
        assertEquals("sv", LocalManager.getLanguagePref(context));
        Context localized = LocalManager.setLocale(context);
        assertEquals("sv", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
