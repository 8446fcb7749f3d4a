package com.zalvador.pos;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.networking.iothub.IoTHubForegroundService;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.peripherals.castleeft.CastlesInternalTransactionResponse;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabaseCallback;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.MasterMenuDialog;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.SettingsListType;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.shared.viewmodels.KeysViewModel;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NotificationHelper;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

public class MainActivity extends BaseActivity {

    boolean updatingFunctionKeys = false;

    /**
     * Kept in insertion order, so deferred dialogs are shown in the order they were first asked
     * for. Putting an existing key again replaces its runnable but keeps its original position.
     */
    private final Map<String, Runnable> dialogsWhenBack = new LinkedHashMap<>();

    private final Handler autoFetchOrdersHandler = new Handler();
    private final Handler signalRHandler = new Handler();

    /**
     * Re-posts itself every 10000 ms (10 s), so reconnect attempts keep running for as long as
     * this runnable stays queued on signalRHandler.
     */
    private final Runnable signalRTask = new Runnable() {
        @Override
        public void run() {
            attemptReconnect();
            signalRHandler.postDelayed(this, 10000);
        }
    };

    private final Handler endOfDayHandler = new Handler();

    private final Handler signalRPushPaymentHandler = new Handler();

    /**
     * Same 10 s self-rescheduling loop as signalRTask, but for the push payment connection.
     */
    private final Runnable signalRPushPaymentTask = new Runnable() {
        @Override
        public void run() {
            attemptReconnectPushPayment();
            signalRPushPaymentHandler.postDelayed(this, 10000);
        }
    };

    private ActionBarDrawerToggle actionBarDrawerToggle;

    private ActivityMainBinding binding;

    PluKeysFragment keysFragment;

    private KeysViewModel keysViewModel;

    private MainViewModel mainViewModel;

    private NavigationView nav_view;

    private boolean screenBuilt;

    /**
     * Builds the side navigation drawer: sets up the toggle, the visibility of the menu items
     * and the drawer navigation.
     */
    private void prepareDrawer() {
        // The toggle links the drawer to the toolbar's hamburger icon. syncState after adding the
        // listener makes the icon match the drawer's current open or closed state.
        actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                binding.drawerLayout,
                binding.toolbar,
                R.string.drawer_open,
                R.string.drawer_close);
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle);

        actionBarDrawerToggle.syncState();

        nav_view = findViewById(R.id.nav_view);

        // Show EFT End of Day menu item only if EFT device is known
        if (mainViewModel.haveKnownEFTDevice()) {
            nav_view.getMenu().findItem(R.id.miEndOfDayEFT).setVisible(true);
        }

        // Show SEITA Payment Log menu item only if seitaInternal
        nav_view.getMenu().findItem(R.id.miSeitaPaymentLog).setVisible(PosApplication.isSeitaInternal);

        //if push payment the drawer should be never open
        if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
            // In push payment mode the drawer cannot be opened by swiping, and the hamburger icon
            // is hidden.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        }

        // Report items follow the current clerk's rights. Z and the Z report list share the
        // AllowZReport flag.
        boolean allowZReport = ConfigurationManager.getConfig().getCurrentClerk().AllowZReport;
        nav_view.getMenu().findItem(R.id.miZReport).setVisible(allowZReport);
        nav_view.getMenu().findItem(R.id.miShowZReports).setVisible(allowZReport);

        boolean allowXReport = ConfigurationManager.getConfig().getCurrentClerk().AllowXReport;
        nav_view.getMenu().findItem(R.id.miXReport).setVisible(allowXReport);

        applyNavigationDrawerColors();

        nav_view.setNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.miSales) {
                binding.drawerLayout.closeDrawer(GravityCompat.START, true);
                return true;
            } else if (item.getItemId() == R.id.miOrders) {
                binding.drawerLayout.closeDrawer(GravityCompat.START, true);
                showOrdersDialog();
                return true;
            } else if (item.getItemId() == R.id.miElectronicJournal) {
                binding.drawerLayout.closeDrawer(GravityCompat.START, true);
                showEJReportViewerDialog();
                return true;
            } else if (item.getItemId() == R.id.miXReport) {
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            createZReportWithManagerPermissionCheck(false);
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            dialog.dismiss();
                            break;
                    }
                };

                binding.drawerLayout.closeDrawer(GravityCompat.START, true);

                // Show dialog asking user if he/she really wants to generate XReport
                AlertDialog.Builder xReportBuilder = new AlertDialog.Builder(this);
                xReportBuilder.setTitle(getResources().getString(R.string.app_name)).setMessage(getResources().getString(R.string.activity_main_message_sureToGenerateXReport)).setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListener).setNegativeButton(getResources().getString(R.string.global_no), dialogClickListener).show();
                return true;
            } else if (item.getItemId() == R.id.miZReport) {
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Generate Z when the user confirms the dialog.
                            // Manager permission is checked by createZReportWithManagerPermissionCheck().
                            createZReportWithManagerPermissionCheck(true);
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                };

                binding.drawerLayout.closeDrawer(GravityCompat.START, true);

                // Show dialog asking user if he/she really wants to generate ZReport
                AlertDialog.Builder zReportBuilder = new AlertDialog.Builder(this);
                zReportBuilder.setTitle(getResources().getString(R.string.app_name)).setMessage(getResources().getString(R.string.activity_main_message_sureToGenerateZReport)).setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListener).setNegativeButton(getResources().getString(R.string.global_no), dialogClickListener).show();
                return true;
            } else if (item.getItemId() == R.id.miShowZReports) {
                binding.drawerLayout.closeDrawer(GravityCompat.START, true);
                showZReportListDialogWithManagerPermissionCheck();
                return true;
            } else if (item.getItemId() == R.id.miEndOfDayEFT) {
                mainViewModel.sendEndOfDayEFT(this, true);
                return true;
            } else if (item.getItemId() == R.id.miProducts) {
                if ((Object) this instanceof ConfigActivity) {
                    // already on the configuration screen
                } else {
                    Intent nextIntent = new Intent(this, ConfigActivity.class);
                    nextIntent.putExtra("SettingsListType", SettingsListType.Products.name());
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(nextIntent);
                }
                return true;
            } else if (item.getItemId() == R.id.miUsers) {
                if ((Object) this instanceof ConfigActivity) {
                    // already on the configuration screen
                } else {
                    Intent nextIntent = new Intent(this, ConfigActivity.class);
                    nextIntent.putExtra("SettingsListType", SettingsListType.Users.name());
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(nextIntent);
                }
                return true;
            } else if (item.getItemId() == R.id.miSettings) {
                if ((Object) this instanceof ConfigActivity) {
                    // already on the configuration screen
                } else {
                    Intent nextIntent = new Intent(this, ConfigActivity.class);
                    nextIntent.putExtra("SettingsListType", SettingsListType.Settings.name());
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(nextIntent);
                }
                return true;
            } else if (item.getItemId() == R.id.miHelp) {
                // Catches the case where no installed app can handle ACTION_VIEW for the link.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pos-help.example/help/")));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to reach url", Toast.LENGTH_LONG).show();
                }
                return true;
            } else if (item.getItemId() == R.id.miSeitaPaymentLog) {
                showSeitaPaymentLogDialog();
                return true;
            } else if (item.getItemId() == R.id.miFeedback) {
                showFeedbackDialog();
                return true;
            }
            // Returning false leaves unknown items unselected.
            return false;
        });
    }

    private void applyNavigationDrawerColors() {
        // Apply the toolbar icon color to the hamburger icon
        if (actionBarDrawerToggle != null && actionBarDrawerToggle.getDrawerArrowDrawable() != null) {
            actionBarDrawerToggle.getDrawerArrowDrawable()
                .setColor(ThemeUtil.getToolbarIconColor(this));
            actionBarDrawerToggle.syncState();
        }

        // Apply colors in opposite theme mode
        if (ThemeUtil.isBlackWhiteOppositeMode()) {
            int menuTextIconColor = ThemeUtil.getPanelTextColor(this);
            if (nav_view != null) {
                nav_view.setBackgroundColor(
                    Misctool.getColorFromAttr(this, R.attr.posBackgroundColor));
                nav_view.setItemTextColor(ColorStateList.valueOf(menuTextIconColor));
                nav_view.setItemIconTintList(ColorStateList.valueOf(menuTextIconColor));
            }
            TextView tvVer = findViewById(R.id.nav_tvVer);
            if (tvVer != null) {
                tvVer.setTextColor(menuTextIconColor);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the base context before super, so resources load in the
        // selected language.
        super.attachBaseContext(LocalManager.setLocale(newBase));
    }

    /**
     * Catches when the user touches the screen and sets the LastUsed value: PosApplication.LastUsed = System.currentTimeMillis()
     *
     * @param ev the touch event
     * @return Returns the base function
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Now the application can always track when it was last used
        PosApplication.LastUsed = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_master_button, menu);
        android.view.MenuItem masterMenuItem = menu.findItem(R.id.action_masterMenu);
        if (masterMenuItem != null && masterMenuItem.getIcon() != null) {
            masterMenuItem.getIcon().setTint(ThemeUtil.getToolbarIconColor(this));
        }
        // Permissions are applied here and again in onPrepareOptionsMenu, so item visibility is
        // refreshed each time the menu is shown, not only when it is created.
        applyPoraMenuPermission(menu);
        // add grouping method(optional)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true);
        } else {
            MenuCompat.setGroupDividerEnabled(menu, true);
        }
        return true;
    }

    private void showMasterMenuDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A dialog already shown under this tag means a second tap is ignored, so only one master
        // menu is ever open.
        if (fragmentManager.findFragmentByTag("MASTER_MENU_REQUEST_TAG") != null) {
            return;
        }

        // The listener is tied to this activity's lifecycle. 0 is the default when no item id was
        // returned, and it means nothing was chosen.
        fragmentManager.setFragmentResultListener("30000", this, (requestKey, result) -> {
            int itemId = result.getInt("MASTER_MENU_ITEM_ID_KEY", 0);
            if (itemId != 0) {
                handleMasterMenuAction(itemId);
            }
        });

        MasterMenuDialog.newInstance().show(fragmentManager.beginTransaction(), "MASTER_MENU_REQUEST_TAG");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        applyPoraMenuPermission(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    private void applyPoraMenuPermission(Menu menu) {
        MasterMenuDialog.applyPermissions(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_masterMenu) {
            showMasterMenuDialog();
            return true;
        }
        if (handleMasterMenuAction(item.getItemId())) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean handleMasterMenuAction(int itemId) {
        if (itemId == R.id.action_logout) {
            StartUpActivity.navigateToClerkLogin(MainActivity.this);
            // Finished so the back button cannot return to sales after logout.
            finish();
            return true;
        }
        if (itemId == R.id.action_close) {
            Misctool.closeApplication(MainActivity.this);
            return true;
        }
        if (itemId == R.id.action_cashInOut) {
            showCashInOutDialog();
            return true;
        }
        if (itemId == R.id.action_forceUnlockTable) {
            forceUnlockTable();
            return true;
        }
        if (itemId == R.id.action_updatedata) {
            CustomProgressDialog progressDialog = new CustomProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.global_serverUpdateData_message));
            progressDialog.setIndeterminate(true);
            // Not cancelable: it stays up until onSuccess or onFailure dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // Set before the sync starts. Both onSuccess and onFailure reset it to false and clear
            // updatingFunctionKeys.
            keysFragment.keysViewModel.setSyncingFromServer(true);
            SyncLocalDatabase syncLocalDatabase = new SyncLocalDatabase(this, new SyncLocalDatabaseCallback() {
                @Override
                public void OnProgressUpdate(int percentage, String operation) {
                    updatingFunctionKeys = true;
                    progressDialog.setMessage(getResources().getString(R.string.global_serverUpdateData_messagePercent, operation + " (" + percentage + "%)"));
                }

                @Override
                public void onSuccess() {
                    keysFragment.keysViewModel.setSyncingFromServer(false);
                    keysFragment.refreshAfterServerSync();
                    mainViewModel.loadMinCorrection();
                    updatingFunctionKeys = false;
                    if (progressDialog.isShowing()) {
                        progressDialog.setMessage(getResources().getString(R.string.global_serverUpdateData_messageSuccess));
                    }
                    // The dialog close and the failure toast are posted through runOnUiThread.
                    runOnUiThread(() -> {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss(2000);
                    });
                }

                @Override
                public void onFailure(Exception e) {
                    keysFragment.keysViewModel.setSyncingFromServer(false);
                    updatingFunctionKeys = false;
                    runOnUiThread(() -> {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Update failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    });
                }
            });
            syncLocalDatabase.start();
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The background Seita End Of Day completes on its own
        if ("fi.seita.action.EOD_COMPLETED".equals(intent.getAction())) {
            com.zalvador.pos.utilities.CrashlyticsLog.log(
                    "MainActivity: Seita EOD_COMPLETED ("
                            + intent.getStringExtra("Outcome")
                            + ") needs no screen, ignored");
            return;
        }

        // A Seita payment result arriving while nobody is logged in is deferred and the
        // clerk login is shown.
        if ("fi.seita.action.TRANSACTION_COMPLETED".equals(intent.getAction())
                && ConfigurationManager.getConfig().getCurrentClerk() == null) {
            deferSeitaResult(intent);
            StartUpActivity.toClerkLogin(MainActivity.this);
            finish();
            return;
        }

        // Handle Castles Payment Result
        if (intent.getAction() != null && intent.getAction().equals("fi.seita.action.TRANSACTION_COMPLETED")) {
            // Extract all Intent Extras
            Bundle bundle = intent.getExtras();
            // With no extras nothing is processed, but the intent still becomes the current one.
            if (bundle != null) {
                // Get Castles result
                CastlesInternalTransactionResponse castlesResult = seitaResultFrom(bundle);
                // The Seita payment-log row is saved before the result is handled.
                Future<Long> seitaLogId = insertSeitaPaymentLog(castlesResult);
                // Process the transaction completion
                handleSeitaTransactionCompleted(castlesResult, seitaLogId);
            }
            // Keep this intent as the activity's current intent
            setIntent(intent);
            return;
        } else if (intent.getAction() != null && intent.getAction().equals(NotificationHelper.ACTION_ID_PUSH_PAYMENT_BACK)) {
            ShowPushPaymentRegistersDialog();
        }
    }

    /**
     * Shows a dialog, unless the activity state is already saved: committing a fragment
     * transaction would then throw IllegalStateException.
     *
     * When the state is already saved the runnable is kept, keyed by what it shows, and run
     * from onPostResume once the activity is back in the foreground; the latest one per key wins.
     */
    private void showWhenBack(String what, Runnable show) {
        if (isFinishing() || isDestroyed()) {
            CrashlyticsLog.log("MainActivity: " + what + " not shown, the screen is closing");
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            CrashlyticsLog.log("MainActivity: " + what + " kept until the screen is back");
            dialogsWhenBack.put(what, show);
            return;
        }
        show.run();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Deferred dialogs are dropped if the screen is closing, since showing them would commit
        // fragments on a dying activity.
        if (isFinishing() || isDestroyed()) {
            dialogsWhenBack.clear();
        } else if (!dialogsWhenBack.isEmpty() && !getSupportFragmentManager().isStateSaved()) {
            // The values are copied before clearing because a runnable may call showWhenBack again
            // and put into the map while the loop runs. Iterating the live map would then throw
            // ConcurrentModificationException.
            List<Runnable> deferred = new ArrayList<>(dialogsWhenBack.values());
            dialogsWhenBack.clear();
            for (Runnable show : deferred) show.run();
        }
        try {
            // The TABLE extra is cleared once a resume has seen it, so later resumes with the same
            // intent read false.
            if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("TABLE")) {
                getIntent().putExtra("TABLE", false);
            }

        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        // With nobody logged in, go back to the clerk login.
        if (ConfigurationManager.getConfig().getCurrentClerk() == null) {
            CrashlyticsLog.log("MainActivity: resumed with nobody logged in, to the clerk login");
            StartUpActivity.toClerkLogin(this);
            finish();
            return;
        }

        // All of these are started on every resume. onPause removes the end-of-day and auto-fetch
        // callbacks and calls the finalize methods, so each resume/pause pair starts and stops
        // them again.
        preparePushPaymentUI();
        initializeLicenseCheck();
        initializeSeitaPaymentLogCleanup();
        endOfDayHandler.post(endOfDayTask);
        initializeSignalR(true);
        signalRHandler.post(signalRTask);
        initializeSignalRPushPayment(true);
        signalRPushPaymentHandler.post(signalRPushPaymentTask);
        autoFetchOrdersHandler.post(autoFetchOrdersTask);

        com.zalvador.pos.peripherals.cds.CustomerDisplayManager.startConnectionMonitor(com.zalvador.pos.PosApplication.appContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each teardown step has its own try, so an exception in one still lets the others run.
        // Inside the second try, an exception skips the finalize calls after it.
        try {
            endOfDayHandler.removeCallbacks(endOfDayTask);
        } catch (Exception ignored) {
        }
        try {
            finalizeLicenseCheck();
            finalizeSeitaPaymentLogCleanup();
            finalizeSignalR();
            finalizeSignalRPushPayment();
        } catch (Exception ignored) {
        }
        try {
            autoFetchOrdersHandler.removeCallbacks(autoFetchOrdersTask);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Let the open modifier input handle back press first
        if (getOpenModifierInputController().handleBackPress()) {
            return;
        }

        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getResources().getString(R.string.activity_base_DialogAlertTitle)).setMessage(getResources().getString(R.string.activity_base_DialogAlertMessage)).setPositiveButton(getResources().getString(R.string.activity_base_DialogAlertYes), (dialog, which) -> Misctool.closeApplication(MainActivity.this)).setNegativeButton(getResources().getString(R.string.activity_base_DialogAlertNo), null).show();
    }

    @Override
    public void onDestroy() {
        // When the screen was never built, only the framework teardown runs.
        if (!screenBuilt) {
            // The screen was not built: nothing to tear down.
            super.onDestroy();
            return;
        }
        // Repeats the onPause teardown, then also stops the IoT hub and the customer display
        // monitor, which onPause leaves running.
        super.onDestroy();
        try {
            endOfDayHandler.removeCallbacks(endOfDayTask);
        } catch (Exception ignored) {
        }
        try {
            finalizeLicenseCheck();
            finalizeSeitaPaymentLogCleanup();
            finalizeSignalR();
            finalizeSignalRPushPayment();
        } catch (Exception ignored) {
        }
        try {
            autoFetchOrdersHandler.removeCallbacks(autoFetchOrdersTask);
        } catch (Exception ignored) {
        }
        try {
            destroyIoTHub();
        } catch (Exception ignored) {
        }
        com.zalvador.pos.peripherals.cds.CustomerDisplayManager.stopConnectionMonitor();
    }

    private void initializeIoTHub() {
        // Start the foreground service
        IoTHubForegroundService.startService(this);

        // Bind to the service to get status updates
        Intent serviceIntent = new Intent(this, IoTHubForegroundService.class);
        bindService(serviceIntent, iotServiceConnection, Context.BIND_AUTO_CREATE);

        Log.i("MainActivity", "IoT Hub Foreground Service started and binding initiated");
    }

    private void updatePluStatus(PluStatusChangePayload pluStatusChangePayload, Date creationTimeUTC) {
        try {
            // Every failure path below calls endIotHubUpdate to balance this call. On success no
            // end call is made here, and the payload goes on to updatePluKeysFragment.
            keysFragment.keysViewModel.beginIotHubUpdate();

            mainViewModel.updatePluStatusInDatabase(pluStatusChangePayload, creationTimeUTC, new SingleItemOfDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // Exactly one payload argument is non-null: the PLU status here, the inventory
                    // change in updateInventory.
                    updatePluKeysFragment(pluStatusChangePayload, null, creationTimeUTC);
                }

                @Override
                public void onFailure(Throwable t) {
                    keysFragment.keysViewModel.endIotHubUpdate();
                }
            });
        }
        catch (Exception ex) {
            keysFragment.keysViewModel.endIotHubUpdate();
        }
    }

    private void updateInventory(InventoryChangePayload inventoryChangePayload, Date creationTimeUTC) {
        try {
            // Same begin/end pairing as updatePluStatus, for inventory changes.
            keysFragment.keysViewModel.beginIotHubUpdate();

            mainViewModel.updatePluInDatabase(inventoryChangePayload, creationTimeUTC, new SingleItemOfDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    updatePluKeysFragment(null, inventoryChangePayload, creationTimeUTC);
                }

                @Override
                public void onFailure(Throwable t) {
                    keysFragment.keysViewModel.endIotHubUpdate();
                }
            });
        }
        catch (Exception ex) {
            keysFragment.keysViewModel.endIotHubUpdate();
        }
    }
}
