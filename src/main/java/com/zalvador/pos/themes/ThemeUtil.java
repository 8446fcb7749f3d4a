/*
 * Resolves the app's theme and the colours screens read from it. The theme index comes from the
 * current clerk or, with no clerk, from the configuration's last selected theme, and it is checked
 * against the fixed list from getThemeList. The colour getters read theme attributes through
 * MaterialColors or fixed colour resources, and the styling helpers apply those colours to views.
 * The transaction area follows the clerk's transaction night mode, so the black and white theme
 * can show it opposite to the app's night mode. All state is read on each call; nothing here is
 * cached.
 */
package com.zalvador.pos.themes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.Configuration;
import com.zalvador.pos.localdata.models.Clerk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's themes and the colours the screens take from them. A clerk's SelectedTheme is an index
 * into the theme list; with no clerk logged in the last selected theme applies. Night mode is the
 * app's (AppCompatDelegate) night mode; the transaction area follows the clerk's own
 * IsTransactionNightMode, which may differ from it.
 */
public class ThemeUtil {
    /** Index of the black and white theme in the theme list. */
    public static final int BLACK_WHITE_THEME = 1;

    /** The style resources of the themes, filled by PosApplication from getThemeList. */
    public static final List<Integer> mThemeList = new ArrayList<>();

    /**
     * Builds a new list on every call in a fixed order: index 0 is AppTheme and index 1 is
     * AppTheme_BlackWhite.
     */
    public static List<Integer> getThemeList() {
        return Arrays.asList(R.style.AppTheme, R.style.AppTheme_BlackWhite);
    }

    /**
     * The style resource for a theme index. An index outside the list gives the default theme.
     */
    public static int getThemeId(int themeIndex) {
        List<Integer> themes = getThemeList();
        // Out of range falls back to index 0: with two themes, both 2 and -1 give AppTheme.
        if (themeIndex < 0 || themeIndex >= themes.size()) return themes.get(0);
        return themes.get(themeIndex);
    }

    private static Clerk currentClerk() {
        // Without a configuration there is no clerk.
        Configuration config = ConfigurationManager.getConfig();
        return config == null ? null : config.getCurrentClerk();
    }

    private static int currentThemeIndex() {
        Configuration config = ConfigurationManager.getConfig();
        // Without a configuration the index is 0, the default theme.
        if (config == null) return 0;
        Clerk clerk = config.getCurrentClerk();
        return clerk == null ? config.getLastSelectedTheme() : clerk.SelectedTheme;
    }

    public static boolean IsNightMode() {
        // Only MODE_NIGHT_YES counts; MODE_NIGHT_FOLLOW_SYSTEM and the other modes count as not
        // night, whatever the device shows.
        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    public static boolean IsBlackAndWhiteTheme() {
        // Compares style ids, not indexes, so an out-of-range index resolves to the default theme
        // and is not black and white.
        return getThemeId(currentThemeIndex()) == getThemeId(BLACK_WHITE_THEME);
    }

    private static boolean isTransactionNightMode() {
        Clerk clerk = currentClerk();
        // With no clerk, the transaction area is always light.
        return clerk != null && clerk.IsTransactionNightMode;
    }

    /**
     * The black and white theme with the transaction area in the opposite mode to the app: a black
     * transaction area in a white app, or a white one in a black app.
     */
    public static boolean isBlackWhiteOppositeMode() {
        // Example: black and white theme, app night mode on, clerk transaction night mode off, so
        // false != true gives true.
        return IsBlackAndWhiteTheme() && isTransactionNightMode() != IsNightMode();
    }

    //region Colours
    /** Text and icon colour on the app's panels (bars, toolbar, drawer). */
    public static int getPanelTextColor(Context context) {
        // MaterialColors returns the default 0 (transparent) when the context's theme does not
        // define posTextColor.
        return MaterialColors.getColor(context, R.attr.posTextColor, 0);
    }

    /**
     * Colour of the sale screen's toolbar icons. That toolbar has the panel background, and its
     * overflow icon is tinted posPrimaryDarkColor, so the other icons take the same colour.
     */
    public static int getToolbarIconColor(Context context) {
        // In opposite mode the icons take the panel text colour instead of posPrimaryDarkColor.
        if (isBlackWhiteOppositeMode()) return getPanelTextColor(context);
        return MaterialColors.getColor(context, R.attr.posPrimaryDarkColor, 0);
    }

    /** Text colour of the transaction area, which follows the clerk's transaction night mode. */
    public static int getTransactionSurfaceTextColor(Context context) {
        // Fixed colour resources, not theme attributes, so the result depends only on the clerk's
        // setting and not on the app theme.
        return context.getColor(isTransactionNightMode() ? R.color.transactionTextDarkColor : R.color.transactionTextLightColor);
    }

    public static int getTransactionSurfaceBackgroundColor(Context context) {
        // The background counterpart of the text colour above, chosen by the same clerk setting.
        return context.getColor(isTransactionNightMode() ? R.color.transactionBackgroundDarkColor : R.color.transactionBackgroundLightColor);
    }

    /**
     * Text colour on an error bar (the theme's colorError). The black and white theme draws no
     * coloured bars: its bars have the panel background, so their text is the panel text colour.
     */
    public static int getOnErrorBarTextColor(Context context) {
        if (IsBlackAndWhiteTheme()) return getPanelTextColor(context);
        // Any other theme uses the Material colorOnError attribute, with 0 if the theme does not
        // define it.
        return MaterialColors.getColor(context, com.google.android.material.R.attr.colorOnError, 0);
    }

    public static int getDeviceIdChipTextColor(Context context) {
        // Reads the same attribute as getPanelTextColor.
        return MaterialColors.getColor(context, R.attr.posTextColor, 0);
    }
    //endregion

    //region Styling helpers
    public static void stylePanelTextView(TextView textView, Context context) {
        // A null view is skipped, so callers can pass views that a layout may not have.
        if (textView == null) return;
        textView.setTextColor(getPanelTextColor(context));
    }

    public static void tintImageButtonForPanel(ImageButton imageButton, Context context) {
        if (imageButton == null) return;
        // The tint replaces any tint list the image already had.
        imageButton.setImageTintList(ColorStateList.valueOf(getPanelTextColor(context)));
    }

    /**
     * A button in the transaction area: transaction surface fill, text, icon and border in the
     * transaction text colour.
     */
    public static void styleBlackWhiteOppositeBorderedButton(Context context, Button button) {
        // Foreground and fill both follow the clerk's transaction night mode, not the app's mode.
        styleBorderedButton(context, button, getTransactionSurfaceTextColor(context),
                getTransactionSurfaceBackgroundColor(context));
    }

    /** A button on the app's panels: panel background fill, text, icon and border in panel text. */
    public static void styleBlackWhiteOppositeAppBorderedButton(Context context, Button button) {
        // The fill is posBackgroundColor from the theme, 0 if that attribute is missing.
        styleBorderedButton(context, button, getPanelTextColor(context),
                MaterialColors.getColor(context, R.attr.posBackgroundColor, 0));
    }

    private static void styleBorderedButton(Context context, Button button, int foreground, int background) {
        if (button == null) return;
        // One list for every foreground use, so text, compound drawables, icon and border always
        // match.
        ColorStateList foregroundList = ColorStateList.valueOf(foreground);
        button.setTextColor(foregroundList);
        button.setBackgroundTintList(ColorStateList.valueOf(background));
        TextViewCompat.setCompoundDrawableTintList(button, foregroundList);
        if (button instanceof MaterialButton) {
            MaterialButton materialButton = (MaterialButton) button;
            materialButton.setIconTint(foregroundList);
            materialButton.setStrokeColor(foregroundList);
            // The 2dp border is converted to pixels: at density 1.5 that is round(3.0) = 3 px. A
            // plain Button gets no border.
            materialButton.setStrokeWidth(Math.round(2 * context.getResources().getDisplayMetrics().density));
        }
    }

    public static void styleBlackWhiteOppositeAmountText(Context context, TextView textView) {
        if (textView == null) return;
        textView.setTextColor(getTransactionSurfaceTextColor(context));
    }

    /** The numpad's entry display, which sits in the transaction area. */
    public static void applyBlackWhiteSideNumDisplayColor(Context context, TextView display) {
        if (display == null) return;
        display.setTextColor(getTransactionSurfaceTextColor(context));
        display.setBackgroundColor(getTransactionSurfaceBackgroundColor(context));
    }

    /** Numpad keys in the transaction area, styled as bordered transaction buttons. */
    public static void applyNumpadKeyColors(Context context, Button... keys) {
        for (Button key : keys) {
            // A null key is skipped inside styleBorderedButton.
            styleBlackWhiteOppositeBorderedButton(context, key);
        }
    }

    /** Puts drawableResId above the button's text, tinted with color. */
    public static void applyTintedCompoundDrawableTop(Context context, Button button, int drawableResId, int color) {
        if (button == null) return;
        Drawable drawable = ContextCompat.getDrawable(context, drawableResId);
        if (drawable != null) {
            // mutate() gives this button its own drawable state, so the tint does not reach other
            // users of the same resource.
            drawable = drawable.mutate();
            drawable.setTint(color);
        }
        // Sets null for start, end and bottom, so any drawable already in those places is removed.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        // The compound tint is set too, so it holds even if the drawable is null or gets re-tinted
        // from the tint list.
        TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(color));
    }
    //endregion
}
