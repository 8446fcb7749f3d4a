/*
 * Builds the theme screen in code: one radio button per theme from ThemeUtil and two switches, all
 * preset from the current clerk or, with no clerk, from the last values kept in the configuration.
 * Every change calls apply with the full current state of all three controls. apply writes that
 * state to the clerk or the configuration, saves it, sets the app-wide night mode and recreates
 * the activity, so the screen is rebuilt with the new look.
 */
package com.zalvador.pos.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.base.BaseFragment;

import java.util.List;

/**
 * The current clerk's look: the theme, night mode and a dark transaction area. A change is stored
 * on the clerk (and through the clerk settings on the server), and the screen is rebuilt with it.
 */
public class SettingsThemesFragment extends BaseFragment {

    public static SettingsThemesFragment newInstance() {
        return new SettingsThemesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Clerk clerk = ConfigurationManager.getConfig().getCurrentClerk();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        RadioGroup rgThemes = new RadioGroup(requireContext());
        String[] names = getResources().getStringArray(R.array.fragment_SettingsThemes_themes);
        List<Integer> themes = ThemeUtil.getThemeList();
        // A theme is identified by its index in ThemeUtil's list, and each radio button's tag
        // holds that index rather than its view id.
        int selected = clerk != null ? clerk.SelectedTheme : ConfigurationManager.getConfig().getLastSelectedTheme();
        for (int i = 0; i < themes.size(); i++) {
            RadioButton rb = new RadioButton(requireContext());
            rb.setId(View.generateViewId());
            rb.setTag(i);
            // Labels come from a string array, and a theme without a name is labelled by its
            // 1-based position. With four names, the fifth theme shows "5".
            rb.setText(i < names.length ? names[i] : String.valueOf(i + 1));
            rgThemes.addView(rb);
            // The button is checked before any listener is set, so building the screen never
            // triggers apply and recreate.
            if (i == selected) rb.setChecked(true);
        }
        root.addView(rgThemes);

        SwitchCompat swNightMode = new SwitchCompat(requireContext());
        swNightMode.setText(R.string.fragment_SettingsThemes_swNightMode);
        swNightMode.setChecked(clerk != null ? clerk.IsNightMode : ConfigurationManager.getConfig().getLastIsNightMode());
        root.addView(swNightMode);

        SwitchCompat swTransactionNightMode = new SwitchCompat(requireContext());
        swTransactionNightMode.setText(R.string.fragment_SettingsThemes_swTransactionNightMode);
        // With no clerk this switch starts off, because only the clerk keeps this value.
        swTransactionNightMode.setChecked(clerk != null && clerk.IsTransactionNightMode);
        root.addView(swTransactionNightMode);

        rgThemes.setOnCheckedChangeListener((group, checkedId) ->
                apply((Integer) group.findViewById(checkedId).getTag(), swNightMode.isChecked(), swTransactionNightMode.isChecked()));
        swNightMode.setOnCheckedChangeListener((b, checked) ->
                apply(themeOf(rgThemes), checked, swTransactionNightMode.isChecked()));
        swTransactionNightMode.setOnCheckedChangeListener((b, checked) ->
                apply(themeOf(rgThemes), swNightMode.isChecked(), checked));
        return root;
    }

    private static int themeOf(RadioGroup group) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        // With no button checked, theme 0 is used.
        return checked == null ? 0 : (Integer) checked.getTag();
    }

    /**
     * Without a clerk only the theme and night mode are stored, because the configuration has no
     * field here for the dark transaction area.
     */
    private void apply(int theme, boolean nightMode, boolean transactionNightMode) {
        Clerk clerk = ConfigurationManager.getConfig().getCurrentClerk();
        if (clerk != null) {
            clerk.SelectedTheme = theme;
            clerk.IsNightMode = nightMode;
            clerk.IsTransactionNightMode = transactionNightMode;
            ConfigurationManager.updateClerkSettings();
            ConfigurationManager.updateLastProp();
        } else {
            ConfigurationManager.getConfig().setLastSelectedTheme(theme);
            ConfigurationManager.getConfig().setLastIsNightMode(nightMode);
        }
        ConfigurationManager.save(requireContext());
        // Night mode is set globally before recreate, so the rebuilt activity comes up in the
        // chosen mode.
        AppCompatDelegate.setDefaultNightMode(nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        requireActivity().recreate();
    }
}
