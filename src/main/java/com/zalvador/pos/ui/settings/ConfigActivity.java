/*
 * Hosts the back-office and settings screens: an expandable list of pages beside a frame layout
 * that shows the chosen page's fragment. In onCreate, the "SettingsListType" intent extra chooses
 * which of three page lists to build, and prepareSettingsPages then wires the adapter and click
 * handlers and opens the first page. A page whose requirePermissions is set opens at once for a
 * manager; any other clerk must first get a true result from the clerk login pad dialog. Page
 * fragments are created by reflection from their class names. The activity also stamps touch
 * activity, reacts to network state with an offline dialog, and in kiosk mode wires close and
 * end-of-day buttons.
 */
package com.zalvador.pos.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainKioskActivity;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.ActivityConfigBinding;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.auth.ClerkLoginPadDialog;
import com.zalvador.pos.ui.backoffice.clerk.ClerkListFragment;
import com.zalvador.pos.ui.backoffice.condimentgroup.CondimentGroupListFragment;
import com.zalvador.pos.ui.backoffice.department.DepartmentListFragment;
import com.zalvador.pos.ui.backoffice.discount.DiscountListFragment;
import com.zalvador.pos.ui.backoffice.group.GroupListFragment;
import com.zalvador.pos.ui.backoffice.kpmessage.KpMessageListFragment;
import com.zalvador.pos.ui.backoffice.modifier.ModifierListFragment;
import com.zalvador.pos.ui.backoffice.plu.PluListFragment;
import com.zalvador.pos.ui.backoffice.supplement.SupplementListFragment;
import com.zalvador.pos.ui.backoffice.tax.TaxListFragment;
import com.zalvador.pos.ui.backoffice.tender.TenderListFragment;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.settings.screens.SettingsCustomerDisplaysFragment;
import com.zalvador.pos.ui.settings.screens.SettingsKitchenDisplaysFragment;
import com.zalvador.pos.ui.settings.screens.SettingsOrderDisplaysFragment;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.SystemDefaultHelper;
import com.zalvador.pos.utilities.ViewsUtils;
import com.zalvador.pos.viewmodels.BaseUIViewModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigActivity extends BaseActivity {

    ActivityConfigBinding binding = null;
    private BaseUIViewModel uiViewModel;
    /**
     * Filled once by buildTargetList and then given to the list adapter; list order is display
     * order, and prepareSettingsPages treats index 0 as the page to open on start.
     */
    private List<SettingListItem> settingListItems = new ArrayList<>();

    private void buildTargetList(){

        // Enum.valueOf throws if the extra is missing (NullPointerException) or is not one of the
        // constant names (IllegalArgumentException), so every launcher must pass a valid name.
        SettingsListType listType = SettingsListType.valueOf(getIntent().getStringExtra("SettingsListType"));

        switch (listType){
            case Products:
                buildProductsList();
                break;
            case Users:
                buildUsersList();
                break;
            case Settings:
                buildSettingsList();
                break;
        }
    }

    private void buildProductsList(){
        // The third argument is 0 for top-level rows here and 1 for the peripherals children
        // below; the fourth is a fully qualified fragment class name that attachTargetFragment
        // loads by reflection.
        settingListItems.add(new SettingListItem(1, getResources().getString(R.string.activity_config_settingList_articles), 0, PluListFragment.class.getName(), true));
        settingListItems.add(new SettingListItem(2, getResources().getString(R.string.activity_config_settingList_departments), 0, DepartmentListFragment.class.getName(), true));
        settingListItems.add(new SettingListItem(3, getResources().getString(R.string.activity_config_settingList_groups), 0, GroupListFragment.class.getName(), true));
        settingListItems.add(new SettingListItem(4, getResources().getString(R.string.activity_config_settingList_modifiers), 0, ModifierListFragment.class.getName(), true));
        settingListItems.add(new SettingListItem(5, getResources().getString(R.string.activity_config_settingList_supplements), 0, SupplementListFragment.class.getName(), true));
        settingListItems.add(new SettingListItem(6, getResources().getString(R.string.activity_config_settingList_condimentRoles), 0, CondimentGroupListFragment.class.getName(), true));
        settingListItems.add(new SettingListItem(7, getResources().getString(R.string.activity_config_settingList_discounts), 0, DiscountListFragment.class.getName(), true));
        settingListItems.add(new SettingListItem(8, getResources().getString(R.string.activity_config_settingList_kpmessage), 0, KpMessageListFragment.class.getName(), true));
    }

    private void buildUsersList(){
        settingListItems.add(new SettingListItem(1, getResources().getString(R.string.activity_config_settingList_clerks), 0, ClerkListFragment.class.getName(), true));
    }

    private void buildSettingsList(){
        // Built without the trailing argument that the list pages pass.
        settingListItems.add(new SettingListItem(1, getResources().getString(R.string.activity_config_settingList_generalSettings), 0, SettingsGeneralFragment.class.getName()));

        // A null target fragment marks a pure group header: clicking it clears the detail frame
        // and lets the list expand or collapse its children.
        SettingListItem peripherialsSettings = new SettingListItem(2, getResources().getString(R.string.activity_config_settingList_peripherals), 0, null);
        settingListItems.add(peripherialsSettings);
        // Children is set after the item is added, which works because the list holds the same
        // object reference.
        peripherialsSettings.Children = new ArrayList<>();
        peripherialsSettings.Children.add(new SettingListItem(1, getResources().getString(R.string.activity_config_settingList_printers), 1, SettingsPrintersFragment.class.getName(), true));
        peripherialsSettings.Children.add(new SettingListItem(2, getResources().getString(R.string.activity_config_settingList_kitchenDisplays), 1, SettingsKitchenDisplaysFragment.class.getName(), true));
        peripherialsSettings.Children.add(new SettingListItem(3, getResources().getString(R.string.activity_config_settingList_orderDisplays), 1, SettingsOrderDisplaysFragment.class.getName(), true));
        peripherialsSettings.Children.add(new SettingListItem(4, getResources().getString(R.string.activity_config_settingList_customerDisplays), 1, SettingsCustomerDisplaysFragment.class.getName(), true));

        settingListItems.add(new SettingListItem(3, getResources().getString(R.string.activity_config_settingList_themes), 0, SettingsThemesFragment.class.getName()));

        settingListItems.add(new SettingListItem(4, getResources().getString(R.string.activity_config_settingList_tenders), 0, TenderListFragment.class.getName(), true));

        // Taxes are added only when SystemDefaultHelper allows it, so the ids that follow can skip
        // 5.
        if(SystemDefaultHelper.shouldShowTaxes()){
            settingListItems.add(new SettingListItem(5, getResources().getString(R.string.activity_config_settingList_taxes), 0, TaxListFragment.class.getName(), true));
        }

        settingListItems.add(new SettingListItem(6, getResources().getString(R.string.activity_config_settingList_companyInfo), 0, CompanyInfoFragment.class.getName()));
        settingListItems.add(new SettingListItem(7, getResources().getString(R.string.activity_config_settingList_branchInfo), 0, BranchInfoFragment.class.getName()));
    }

    private void getManagerCode(SingleItemOfDataCallback<Boolean> callback) {
        // The tag and key identify the login pad dialog and its result. The listener reads a
        // boolean under "CLERK_LOGIN_PAD_MODEL_RESULT_KEY", and a bundle without that key counts
        // as false, so the page is not opened.
        final String requestTag = "CLERK_LOGIN_PAD_REQUEST_TAG";
        final String requestKey = "100";
        ViewsUtils.showDialogFragment(getSupportFragmentManager(), this, requestTag, requestKey, ClerkLoginPadDialog.class,
                Collections.EMPTY_LIST, Collections.EMPTY_LIST, (requestKey1, result) -> {
                    Boolean clerkLoginResult = result.getBoolean("CLERK_LOGIN_PAD_MODEL_RESULT_KEY", false);
                    callback.onSuccess(clerkLoginResult);
                });
    }

    /**
     * Loads the class named by TargetFragment and prefers its static newInstance() method, falling
     * back to a public no-argument constructor. The result replaces whatever is in frameLayout.
     * Reflection failures are logged and rethrown wrapped in a plain Exception, which every caller
     * here catches and logs.
     */
    private void attachTargetFragment(SettingListItem listItem) throws Exception {
        try {
            Class<?> fragmentClass = Class.forName(listItem.TargetFragment);

            Object fragment;
            try {
                // Attempt to call static method newInstance()
                fragment = fragmentClass.getMethod("newInstance").invoke(null);
            } catch (NoSuchMethodException ex) {
                // Reached only when the class has no public newInstance(), for example a fragment
                // relying on its default constructor.
                fragment = fragmentClass.getConstructor().newInstance();
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, (Fragment) fragment);
            // commit schedules the replace on the main thread rather than running it immediately.
            transaction.commit();
        } catch (ClassNotFoundException |
                NoSuchMethodException |
                InvocationTargetException |
                IllegalAccessException |
                InstantiationException e) {
            e.printStackTrace();
            throw new Exception(e.getCause());
        }
    }

    private void prepareSettingsPages(){

        SettingsExpandableListAdapter adSettingsList = new SettingsExpandableListAdapter();
        adSettingsList.setItems(settingListItems);
        binding.lvSettingsPages.setAdapter(adSettingsList);

        binding.lvSettingsPages.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                SettingListItem group = adSettingsList.getGroup(groupPosition);
                // Header rows such as peripherals have no page of their own, so the current page
                // is removed and false is returned to let ExpandableListView run its default
                // expand/collapse.
                if(group == null || group.TargetFragment == null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment existingFragment = fragmentManager.findFragmentById(R.id.frameLayout);
                    if (existingFragment != null) {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(existingFragment);
                        transaction.commit();
                    }
                    return false;
                }

                try {
                    // Returning false after a direct attach lets the list handle the click
                    // normally. When the login pad is shown instead, control falls through to
                    // return true and the click is consumed, and the page is attached later only
                    // if the dialog reports true.
                    if (group.requirePermissions) {
                        // With no current clerk, getCurrentClerk() yields null, and the
                        // NullPointerException here is caught below, so the click is consumed and
                        // no page opens.
                        if (!ConfigurationManager.getConfig().getCurrentClerk().IsManager) {
                            getManagerCode(new SingleItemOfDataCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    // The Boolean is unboxed here; the login pad callback always
                                    // supplies a value, defaulting to false.
                                    if (data) {
                                        try {
                                            attachTargetFragment(group);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {

                                }
                            });
                        } else {
                            attachTargetFragment(group);
                            return false;
                        }
                    } else {
                        attachTargetFragment(group);
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached after starting the login pad or after a caught exception; in both cases
                // the click is consumed.
                return true;
            }
        });

        binding.lvSettingsPages.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Mirrors the group handler, but a child without a target simply returns false and
                // leaves the current page in place.
                SettingListItem child = adSettingsList.getChild(groupPosition, childPosition);
                if(child == null || child.TargetFragment == null) return false;
                try {
                    if (child.requirePermissions) {
                        if (!ConfigurationManager.getConfig().getCurrentClerk().IsManager) {
                            getManagerCode(new SingleItemOfDataCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean data) {
                                    if (data) {
                                        try {
                                            attachTargetFragment(child);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {

                                }
                            });
                        } else {
                            attachTargetFragment(child);
                            return false;
                        }
                    } else {
                        attachTargetFragment(child);
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }
        });

        // Opens the first page on start when it has a target. If that page requires permissions
        // and the clerk is not a manager, the login pad appears as soon as the screen opens.
        if(settingListItems.size() > 0 && settingListItems.get(0) != null && settingListItems.get(0).TargetFragment != null) {
            // Marks flat list position 0, which is the first group row.
            binding.lvSettingsPages.setItemChecked(0, true);
            SettingListItem item = settingListItems.get(0);

            try {
                if (item.requirePermissions) {
                    if (!ConfigurationManager.getConfig().getCurrentClerk().IsManager) {
                        getManagerCode(new SingleItemOfDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                if (data) {
                                    try {
                                        attachTargetFragment(item);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                    } else {
                        attachTargetFragment(item);
                    }
                } else {
                    attachTargetFragment(item);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void parkAndLogout(){
        // Returns to clerk login and finishes this activity so it is not left on the back stack.
        StartUpActivity.navigateToClerkLogin(this);
        finish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the app's chosen locale so resources such as the page labels
        // resolve in that language.
        super.attachBaseContext(LocalManager.setLocale(base));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The timestamp is written before dispatch, so every touch on any view in this activity
        // updates PosApplication.LastUsed, even one a child view consumes.
        PosApplication.LastUsed = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation goes to the kiosk or regular main screen. FLAG_ACTIVITY_REORDER_TO_FRONT
        // brings an existing instance forward instead of creating a new one, and this activity is
        // then finished.
        if (id == android.R.id.home) {
            Intent intent = null;
            if(PosApplication.isKiosk) {
                intent = new Intent(this, MainKioskActivity.class);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.startActivity(intent);
            this.finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView inflates the layout. With no clerk signed
        // in, the last selected theme is used instead of the clerk's own.
        setTheme(ThemeUtil.getThemeId(ConfigurationManager.getConfig().getCurrentClerk() == null
                ? ConfigurationManager.getConfig().getLastSelectedTheme()
                : ConfigurationManager.getConfig().getCurrentClerk().SelectedTheme));
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_config);

        uiViewModel = new ViewModelProvider(this).get(BaseUIViewModel.class);

        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar configActionbar = getSupportActionBar();
        if (configActionbar != null) {
            configActionbar.setDisplayHomeAsUpEnabled(true);
        }

        toolbar.getOverflowIcon().setTint(Misctool.getColorFromAttr(this, R.attr.posSurfaceColor));
        toolbar.setBackgroundDrawable(new ColorDrawable(Misctool.getColorFromAttr(this, R.attr.posPrimaryDarkColor)));
        toolbar.setElevation(0);

        // The dialog and strings are created once, together with the observer, so the same dialog
        // is reused. true dismisses it, while false or null shows the connection-lost state.
        getNetworkStateUpdate().observe(this, new Observer<Boolean>() {
            final String offlineTitle = getResources().getString(R.string.global_offlineDialog_title);
            final String offlineMessage = getResources().getString(R.string.global_offlineDialog_message);
            final CustomProgressDialog offDialog = new CustomProgressDialog(ConfigActivity.this, offlineTitle, offlineMessage, true, false);

            @Override
            public void onChanged(Boolean state) {
                if(state != null && state) {
                    offDialog.dismiss();
                } else {
                    offDialog.showForConnectionLost();
                }
            }
        });

        // buildTargetList must run first, because prepareSettingsPages hands settingListItems to
        // the adapter and opens its first entry.
        buildTargetList();
        prepareSettingsPages();

        // The close and end-of-day buttons are wired only in kiosk mode. Close saves the
        // configuration before returning to the main screen.
        if(PosApplication.isKiosk){
            findViewById(R.id.btClose).setOnClickListener(view -> {
                saveConfig();
                Intent intent = null;
                if(PosApplication.isKiosk) {
                    intent = new Intent(this, MainKioskActivity.class);
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this.startActivity(intent);
                this.finish();
            });
            findViewById(R.id.btEndOfDay).setOnClickListener(view -> {
                uiViewModel.sendEndOfDayEFT(this, true);
            });
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    private void saveConfig(){
        // Persists the current configuration through ConfigurationManager; only the kiosk close
        // button calls this.
        ConfigurationManager.save(this);
    }

}
