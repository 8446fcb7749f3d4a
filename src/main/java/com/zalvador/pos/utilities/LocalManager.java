/*
 * Keeps two locales apart. The screen language is stored in default shared preferences and applied
 * to a context by building a configuration copy with that locale. The branch locale is derived
 * from the configured branch's country, with its likely language found through ICU, and applied to
 * the application context. That branch context is cached in three static fields and rebuilt only
 * when the application context or the branch locale changes. The currency lookup is a stand-alone
 * helper on the same country codes.
 */
package com.zalvador.pos.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.icu.util.ULocale;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.Configuration;
import com.zalvador.pos.localdata.models.Branch;

import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * Two locales are in use. The screens show the language the user picked in the settings (the
 * stored language preference). Receipts, reports and customer displays use the branch's locale:
 * the branch country's main language with that country, through getBranchContext.
 */
public class LocalManager {
    private static final String LANGUAGE_KEY = "language";
    private static final String DEFAULT_LANGUAGE = "en";

    /**
     * The fixed list of selectable screen languages, in picker order. Arrays.asList gives a
     * fixed-size list that callers share.
     */
    private static final List<Local> LOCALS = Arrays.asList(
            new Local("en", "English"),
            new Local("sv", "Svenska"),
            new Local("da", "Dansk"),
            new Local("nb", "Norsk bokmål"),
            new Local("fi", "Suomi"));

    /**
     * branchContext is cached with the base context and the locale it was built from. All three
     * are read and replaced together under the class lock.
     */
    private static Context branchContext;
    private static Context branchContextBase;
    private static Locale branchContextLocale;

    /** A language the user can pick for the screens. */
    public static class Local {
        public String Code;
        public String Name;

        public Local(String code, String name) {
            this.Code = code;
            this.Name = name;
        }

        @NonNull
        @Override
        public String toString() {
            return Name;
        }
    }

    public static List<Local> getLocals() {
        return LOCALS;
    }

    //region Screen language
    /** The stored language code, "en" until the user picks one. */
    public static String getLanguagePref(Context context) {
        return prefs(context).getString(LANGUAGE_KEY, DEFAULT_LANGUAGE);
    }

    /** Applies the stored language to the context's resources and returns a context that uses it. */
    public static Context setLocale(Context context) {
        return updateResources(context, getLanguagePref(context));
    }

    /** Stores the language code and applies it as setLocale does. */
    public static Context setNewLocale(Context context, String languageCode) {
        // commit writes to disk before returning, so the new code is already stored when the
        // updated context is built.
        prefs(context).edit().putString(LANGUAGE_KEY, languageCode).commit();
        return updateResources(context, languageCode);
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static Context updateResources(Context context, String languageCode) {
        // The stored code is read as a BCP 47 tag, so "nb" becomes Norwegian Bokmål.
        Locale locale = Locale.forLanguageTag(languageCode);
        Resources res = context.getResources();
        // Works on a copy of the current configuration so only the locale differs, and the
        // original object is never altered.
        android.content.res.Configuration config = new android.content.res.Configuration(res.getConfiguration());
        config.setLocale(locale);
        // The context's own resources are updated too, for callers that keep using it.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
    //endregion

    //region Branch locale
    /** The branch's ISO country code, trimmed and upper-cased, or null without one. */
    private static String getBranchCountry() {
        Configuration config = ConfigurationManager.getConfig();
        Branch branch = config == null ? null : config.getBranch();
        // A blank or whitespace-only country counts as no country.
        if (branch == null || branch.Country == null || branch.Country.trim().isEmpty()) return null;
        return branch.Country.trim().toUpperCase(Locale.ROOT);
    }

    /**
     * The main language of the branch's country ("sv" for SE, "da" for DK), or "en" when the
     * branch has no country or the country is unknown.
     */
    public static String getBranchLanguage() {
        String country = getBranchCountry();
        if (country == null) return DEFAULT_LANGUAGE;
        // "und" plus the region asks ICU's likely-subtags data for that country's most likely
        // language: "und_SE" becomes sv_Latn_SE, whose language is "sv". An unknown region leaves
        // the language empty or "und", which falls back to "en".
        String language = ULocale.addLikelySubtags(new ULocale("und_" + country)).getLanguage();
        return language.isEmpty() || language.equals("und") ? DEFAULT_LANGUAGE : language;
    }

    /** The branch language with the branch country; the device locale when the branch has no country. */
    public static Locale getBranchLocale() {
        String country = getBranchCountry();
        if (country == null) return Locale.getDefault();
        // SE gives sv_SE. A country whose language cannot be found still keeps its country, for
        // example en with that country code.
        return new Locale(getBranchLanguage(), country);
    }

    /** The application context with its resources in the branch locale, for receipt and report texts. */
    public static Context getBranchContext() {
        // The locale is worked out outside the lock. Inside it, the cache check and the rebuild
        // happen as one step, so two threads never see a half-updated cache.
        Locale locale = getBranchLocale();
        synchronized (LocalManager.class) {
            Context app = PosApplication.appContext;
            // The cache is rebuilt when nothing is cached, when the application context object is
            // different, or when the branch locale changed. Otherwise every call gets the same
            // Context instance.
            if (branchContext == null || branchContextBase != app || !locale.equals(branchContextLocale)) {
                android.content.res.Configuration config =
                        new android.content.res.Configuration(app.getResources().getConfiguration());
                config.setLocale(locale);
                branchContext = app.createConfigurationContext(config);
                branchContextBase = app;
                branchContextLocale = locale;
            }
            return branchContext;
        }
    }

    /** The ISO 4217 code of the country's currency ("SEK" for SE), or null for an unknown country. */
    public static String currencyCodeForBranchCountry(String country) {
        if (country == null) return null;
        try {
            // A Locale with an empty language and only a country. Currency.getInstance throws
            // IllegalArgumentException for a country code it does not know, and returns null for a
            // country without a currency.
            Currency currency = Currency.getInstance(new Locale("", country.trim().toUpperCase(Locale.ROOT)));
            return currency == null ? null : currency.getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    //endregion
}
