package com.zalvador.pos;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zalvador.pos.adapters.FunctionKeysAdapter;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.license.LicenseManager;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.networking.iothub.IoTHubForegroundService;
import com.zalvador.pos.networking.signalr.OrdersSignalRService;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentLogPrefs;
import com.zalvador.pos.repository.localdata.SeitaPaymentLogRepository;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.shared.viewmodels.KeysViewModel;
import com.zalvador.pos.ui.transactions.OpenModifierInputController;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.zalvador.pos.viewmodels.orders.MainKitchenViewModel;
import com.google.android.material.navigation.NavigationView;
import com.seldatec.barcodescannerlib.BarcodeScanner;
import com.seldatec.scalelib.ScaleLib;
import com.microsoft.signalr.HubConnection;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import java.util.LinkedHashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    private static final String SEITA_EOD_COMPLETED = "fi.seita.action.EOD_COMPLETED";
    /**
     * 86400000 ms = 24 hours.
     */
    private static final long SEITA_PAYMENT_LOG_CLEANUP_DUE_AFTER_MILLIS = 86400000L;
    /**
     * 3600000 ms = 1 hour.
     */
    private static final long SEITA_PAYMENT_LOG_CLEANUP_RECHECK_MILLIS = 3600000L;
    private static final String SEITA_TRANSACTION_COMPLETED = "fi.seita.action.TRANSACTION_COMPLETED";
    private static final String TAG = "MainActivity";

    private FunctionKeysAdapter adFunctions;
    private ViewerTransactionItemAdapter adTransaction;
    private ActionBarDrawerToggle actionBarDrawerToggle;

    private boolean askingServerForKitchenTickets;

    private ActivityMainBinding binding;
    private ImageButton ibAddNewTransaction, ibDeleteTransaction;
    private TextView tvTransactionTitle, tvActionBarWarning, tvTempTrans;
    private ImageView ivTempTrans;
    private Toolbar actionBar;
    private NavigationView nav_view;

    private TransactionViewModel transactionViewModel;
    private MainViewModel mainViewModel;
    private KeysViewModel keysViewModel;
    private MainKitchenViewModel mainKitchenViewModel;
    private OpenModifierInputController openModifierInputController;

    HubConnection hubConnection;
    HubConnection hubConnectionPushPayment;
    private IoTHubForegroundService iotHubForegroundService;
    private OrdersSignalRService ordersSignalRService;

    private BarcodeScanner scanner;

    private boolean screenBuilt;

    Animation newOrderAnimation;


    PluKeysFragment keysFragment;
    private boolean sideNumMode = false;
    private boolean portraitChargePrepMode = false;
    private Boolean lastScannerConsumeEvents;
    private boolean isScannerActive = false;
    long lastScan = 0L;

    private boolean inlinePaymentButtonClicked = false;

    private boolean isServiceBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            OrdersSignalRService.LocalBinder binder = (OrdersSignalRService.LocalBinder) iBinder;
            ordersSignalRService = binder.getService();
            isServiceBound = true;
            // mainKitchenViewModel must already be set when the service connects, since it is used
            // here without a check.
            mainKitchenViewModel.listenToServer(ordersSignalRService.getHubConnection());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ordersSignalRService = null;
            isServiceBound = false;
        }
    };

    boolean updatingFunctionKeys = false;
    private boolean isOrderTypeProgrammaticChange = false;
    ScaleLib scaleLib = null;
    /**
     * Insertion ordered, so entries are iterated in the order they were added.
     */
    private final Map<String, Runnable> dialogsWhenBack = new LinkedHashMap<>();

    private boolean isIoTServiceBound = false;
    private final ServiceConnection iotServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IoTHubForegroundService.LocalBinder binder = (IoTHubForegroundService.LocalBinder) service;
            iotHubForegroundService = binder.getService();
            isIoTServiceBound = true;
            // The listeners are registered again on every connect, so each new service instance
            // reports to this activity.
            iotHubForegroundService.setInventoryChangeListener((payload, date) -> updateInventory(payload, date));
            iotHubForegroundService.setPluChangeListener((payload, date) -> updatePluStatus(payload, date));
            Log.i(TAG, "Bound to IoT Hub Foreground Service");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            iotHubForegroundService = null;
            isIoTServiceBound = false;
            Log.w(TAG, "Disconnected from IoT Hub Foreground Service");
        }
    };

    // Refreshes the pending web orders every minute when auto fetch is enabled
    private final Handler autoFetchOrdersHandler = new Handler();
    private final Runnable autoFetchOrdersTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (ConfigurationManager.getConfig().getBranch().AutoFetchOrders) {
                    mainKitchenViewModel.setFullOrdersList(mainKitchenViewModel.newFullOrders, OrderStatus.PendingOnPOS);
                    mainKitchenViewModel.setOrdersCounts();
                }
            } catch (Exception e) {
            }
            // Reposted outside the try, so one failed refresh does not end the one-minute loop.
            autoFetchOrdersHandler.postDelayed(this, 60000L);
        }
    };

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Handler signalRHandler = new Handler();
    private final Runnable signalRTask = new Runnable() {
        @Override
        public void run() {
            attemptReconnect();
            // Retries every 10 seconds. The task always reposts itself, so it runs until its
            // callbacks are removed from the handler.
            signalRHandler.postDelayed(this, 10000L);
        }
    };

    // Checks every minute whether the automatic EFT end of day is due
    private final Handler endOfDayHandler = new Handler();
    private final Runnable endOfDayTask = new Runnable() {
        @Override
        public void run() {
            try {
                // The open-transaction state is read anew on every tick.
                mainViewModel.runAutoEndOfDayEFT(MainActivity.this, transactionViewModel.IsTransactionOpen());
            } catch (Exception e) {
            }
            // Reposted outside the try, so the one-minute check continues after a failure.
            endOfDayHandler.postDelayed(this, 60000L);
        }
    };

    // Rechecks the license every hour
    private final Handler licenseCheckHandler = new Handler();
    private final Runnable licenseCheckTask = new Runnable() {
        @Override
        public void run() {
            try {
                new LicenseManager(getApplication()).checkLicense(MainActivity.this, new TaskCallback<Boolean>() {
                    @Override
                    public void onFailure(Throwable t) {
                        Log.e(TAG, "License check failed", t);
                    }

                    @Override
                    public void onSuccess(Boolean item) {
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "License check error", e);
            }
            // 3600000 ms = 1 hour. This is reposted whether or not checkLicense threw.
            licenseCheckHandler.postDelayed(this, 3600000L);
        }
    };

    // Purges old Seita payment log entries at most once a day, checking every hour
    private final Handler seitaPaymentLogCleanupHandler = new Handler();
    private final Runnable seitaPaymentLogCleanupTask = new Runnable() {
        @Override
        public void run() {
            try {
                SeitaPaymentLogPrefs prefs = SeitaPaymentLogPrefs.getInstance(getApplication());
                long now = System.currentTimeMillis();
                // Cleanup is due once 24 hours have passed since the last one. With the hourly
                // recheck, it runs at most once per 24 hours and at most about an hour late.
                if (now - prefs.getLastCleanupMillis() >= SEITA_PAYMENT_LOG_CLEANUP_DUE_AFTER_MILLIS) {
                    new SeitaPaymentLogRepository(getApplication()).purgeOlderThan30Days();
                    // The timestamp is stored only after the purge returns, so a purge that throws
                    // is retried on the next hourly run.
                    prefs.setLastCleanupMillis(now);
                }
            } catch (Exception e) {
                Log.e(TAG, "Seita payment log cleanup error", e);
            }
            // Reposted outside the try, so a failing cleanup never stops the hourly loop.
            seitaPaymentLogCleanupHandler.postDelayed(this, SEITA_PAYMENT_LOG_CLEANUP_RECHECK_MILLIS);
        }
    };

    /**
     * The push payment connection has its own disposables, handler and 10-second retry loop,
     * independent of the orders connection.
     */
    private final CompositeDisposable compositeDisposablePushPayment = new CompositeDisposable();
    private final Handler signalRPushPaymentHandler = new Handler();
    private final Runnable signalRPushPaymentTask = new Runnable() {
        @Override
        public void run() {
            attemptReconnectPushPayment();
            signalRPushPaymentHandler.postDelayed(this, 10000L);
        }
    };

    private boolean isPortraitOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private boolean isPortraitKeysViewVisible() {
        return binding.mainFragmentContainerView.getVisibility() == View.VISIBLE;
    }

    /**
     * The transaction list and the keys container are mutually exclusive: showing one always hides
     * the other.
     */
    private void setPortraitTransactionViewVisible(boolean show) {
        binding.infoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.rvTransaction.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.mainFragmentContainerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void enterPortraitChargePrepMode() {
        // The flag is set before the bottom actions are updated, because that update reads it.
        portraitChargePrepMode = true;
        setPortraitTransactionViewVisible(true);
        updatePortraitChargePrepBottomActions();
    }

    private void exitPortraitChargePrepMode() {
        // The flag is cleared before the update, so the normal Tables and side-num buttons come
        // back.
        portraitChargePrepMode = false;
        setPortraitTransactionViewVisible(false);
        updatePortraitChargePrepBottomActions();
    }

    /**
     * Does nothing in landscape. In charge prep mode the Tables button turns into a Back button
     * that leaves the mode.
     */
    private void updatePortraitChargePrepBottomActions() {
        if (!isPortraitOrientation()) {
            return;
        }

        if (portraitChargePrepMode) {
            binding.btTables.setVisibility(View.VISIBLE);
            binding.btTables.setText(R.string.global_back);
            binding.btTables.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_baseline_keyboard_return, 0, 0);
            if (ThemeUtil.isBlackWhiteOppositeMode()) {
                ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btTables);
            }
            binding.btTables.setOnClickListener(v -> exitPortraitChargePrepMode());
            // INVISIBLE, not GONE, keeps the button's slot so the neighbouring buttons do not
            // shift.
            binding.btSideNum.setVisibility(View.INVISIBLE);
            return;
        }

        restorePortraitSavePayBottomActions();
    }

    private void restorePortraitSavePayBottomActions() {
        if (!isPortraitOrientation()) {
            return;
        }
        boolean showTableFunctions = ConfigurationManager.getConfig().getRegister().ShowTableFunctions;
        // When table functions are off the button is INVISIBLE, keeping its layout slot.
        binding.btTables.setVisibility(showTableFunctions ? View.VISIBLE : View.INVISIBLE);
        binding.btTables.setText(R.string.activity_main_SavePayActionsLayout_btTables);
        binding.btTables.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tables, 0, 0);
        // This replaces the Back listener set in charge prep mode.
        binding.btTables.setOnClickListener(v -> onTablesButtonClick());
        binding.btSideNum.setVisibility(View.VISIBLE);
        if (ThemeUtil.isBlackWhiteOppositeMode()) {
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btTables);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btSideNum);
        }
    }

    public void setSideNumMode(boolean show) {

        sideNumMode = show;

        // The entry is cleared both when the numpad opens and when it closes.
        binding.edSideNum.setText("");

        binding.llNumSide.setVisibility(show ? View.VISIBLE : View.GONE);

        // Both views are relaid out because the numpad and the transaction list share the same
        // space.
        binding.rvTransaction.requestLayout();
        binding.llNumSide.requestLayout();

    }

    /**
     * All keys share one handler, which tells them apart by their tags.
     */
    private void prepareSideNumView() {
        binding.btSideNum1.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum2.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum3.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum4.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum5.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum6.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum7.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum8.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum9.setOnClickListener(this::sideNumOnClick);
        binding.btSideNum0.setOnClickListener(this::sideNumOnClick);
        binding.btSideNumDecimalPoint.setOnClickListener(this::sideNumOnClick);
        binding.btSideNumClear.setOnClickListener(this::sideNumOnClick);

        applySideNumDisplayColors();
    }

    /**
     * Precedence is the opposite black-white mode first, then the plain black-and-white theme,
     * then the clerk's night mode.
     */
    private void applySideNumDisplayColors() {
        if (ThemeUtil.isBlackWhiteOppositeMode()) {
            ThemeUtil.applyBlackWhiteSideNumDisplayColor(this, binding.edSideNum);
            ThemeUtil.applyNumpadKeyColors(this,
                    binding.btSideNum0, binding.btSideNum1, binding.btSideNum2,
                    binding.btSideNum3, binding.btSideNum4, binding.btSideNum5,
                    binding.btSideNum6, binding.btSideNum7, binding.btSideNum8,
                    binding.btSideNum9, binding.btSideNumDecimalPoint, binding.btSideNumClear);
            return;
        }
        if (ThemeUtil.IsBlackAndWhiteTheme()) {
            binding.edSideNum.setTextColor(ThemeUtil.getTransactionSurfaceTextColor(this));
            return;
        }
        int sideNumAmountTxtColor;
        if (ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
            sideNumAmountTxtColor = Misctool.getColorFromAttr(this, R.attr.posOnPrimaryColor);
        } else {
            sideNumAmountTxtColor = Misctool.getColorFromAttr(this, R.attr.posPrimaryDarkColor);
        }
        binding.edSideNum.setTextColor(sideNumAmountTxtColor);
    }

    public void sideNumOnClick(View v) {

        Button b = (Button) v;

        // The first key press while the mode is off clears the entry and opens the side numpad.
        if (!sideNumMode) {
            binding.edSideNum.setText("");
            setSideNumMode(true);
        }

        // Every wired key needs a non-null tag. "-1" is backspace, "." is the decimal point, and
        // any other tag is appended as it is.
        if (b.getTag().toString().equals("-1")) {


            Editable txt = binding.edSideNum.getEditableText();
            int length = (txt == null) ? 0 : txt.length();
            if (length > 0) {
                // Deletes only the last character; on empty text nothing is deleted.
                txt.delete(length - 1, length);
            }


            // Emptying the entry closes the side numpad, e.g. "5" then backspace gives "" and the
            // mode turns off.
            if (binding.edSideNum.getText().toString().trim().length() == 0) {
                setSideNumMode(false);
            }
        } else if (b.getTag().toString().equals(".")) {
            // Allows only one decimal point. A leading point gets a zero first, so "" then "."
            // gives "0.".
            if (binding.edSideNum.getText() == null || !binding.edSideNum.getText().toString().trim().contains(".")) {
                if (binding.edSideNum.getText().toString().trim().equals("")) {
                    binding.edSideNum.append("0");
                }
                binding.edSideNum.append(b.getTag().toString());
            }
        } else {
            binding.edSideNum.append(b.getTag().toString());
        }
    }

    /**
     * Sets the visibility of the inline payment button in the MainActivity.
     * When visible, clicking this button pays the full transaction amount with
     * the given tender; further clicks within 4 seconds are ignored.
     * When hidden, restores the standard Charge button layout.
     *
     * @param visible Whether to show the inline payment button
     * @param tender The tender to display on the button
     */
    private void setInlinePaymentButtonVisibility(boolean visible, Tender tender) {
        Misctool.convertDpToPixel(4, this);
        // Sizes are given in dp and turned into pixels for the current screen density.
        int topPadding = (int) Misctool.convertDpToPixel(10, this);
        int amountPadding = (int) Misctool.convertDpToPixel(12, this);
        int chargePadding = (int) Misctool.convertDpToPixel(20, this);

        LinearLayout.LayoutParams layoutParamsCharge = (LinearLayout.LayoutParams) binding.btChargeLayout.getLayoutParams();

        if (visible) {
            // Show the inline payment button and shrink the Charge button
            binding.btInlinePayment.setVisibility(View.VISIBLE);
            binding.btInlinePayment.setText(tender != null ? tender.Name : "");

            // Set the icon based on the tender type
            int iconResId = R.drawable.ic_money_cach; // Default icon

            if (tender != null) {
                if (tender.IsInvoice) {
                    iconResId = R.drawable.ic_invoice;
                } else if (tender.IsVoucher) {
                    iconResId = R.drawable.ic_gift_card;
                } else if (tender.IsEft) {
                    iconResId = R.drawable.ic_credit_card;
                }
            }

            binding.btInlinePayment.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconResId, 0, 0);
            if (ThemeUtil.isBlackWhiteOppositeMode()) {
                ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btInlinePayment);
                ThemeUtil.applyTintedCompoundDrawableTop(this, binding.btInlinePayment, iconResId,
                        ThemeUtil.getTransactionSurfaceTextColor(this));
            }
            // The weight drops from 2 to 1 so the Charge layout gives up room to the inline
            // payment button in the same row.
            layoutParamsCharge.weight = 1;
            binding.btCharge.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            binding.btCharge.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            binding.btCharge.setPadding(0, topPadding, 0, 0);
            binding.btCharge.setTextSize(24);
            binding.btCharge.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            // Uniform auto-size steps through 18, 20, 22 and 24 dp.
            binding.btCharge.setAutoSizeTextTypeUniformWithConfiguration(18, 24, 2, TypedValue.COMPLEX_UNIT_DIP);

            binding.tvTransactionTotalAmount.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            binding.tvTransactionTotalAmount.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            binding.tvTransactionTotalAmount.setPadding(0, 0, 0, amountPadding);
            binding.tvTransactionTotalAmount.setTextSize(14);
            binding.tvTransactionTotalAmount.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            // Uniform auto-size steps through 14, 16 and 18 dp.
            binding.tvTransactionTotalAmount.setAutoSizeTextTypeUniformWithConfiguration(14, 18, 2, TypedValue.COMPLEX_UNIT_DIP);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.btChargeLayout);
            // Anchors the total's start to the Charge button's start so both stack in one column;
            // the hidden branch clears this constraint again.
            constraintSet.connect(R.id.tvTransactionTotalAmount, ConstraintSet.START, R.id.btCharge, ConstraintSet.START, 0);
            constraintSet.applyTo(binding.btChargeLayout);

            // Set click listener for the inline payment button with debounce
            binding.btInlinePayment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check if button was already clicked recently (within 4 seconds)
                    if (inlinePaymentButtonClicked) {
                        return; // Ignore the click - button already pressed
                    }

                    // The lock is taken before any check, so even a click that is rejected (tender
                    // not allowed, no open transaction) blocks further clicks for 4 seconds.
                    inlinePaymentButtonClicked = true;

                    // Reset the flag after 4 seconds
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inlinePaymentButtonClicked = false;
                        }
                    }, 4000);

                    // Get the current payment method
                    Tender paymentMethod = mainViewModel.inlinePaymentTender.getValue();
                    if (paymentMethod != null) {
                        // Check if payment method is allowed in the current register
                        if (!ConfigurationManager.getConfig().getRegister().isAvailableTender(paymentMethod)) {
                            String name = paymentMethod != null ? paymentMethod.Name : "";

                            CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_paymentMethodNotAllowedForRegister, name), Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (transactionViewModel.currentTransaction != null && transactionViewModel.IsTransactionOpen()) {
                            // Check if transaction needs to be saved first
                            if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1) {
                                transactionViewModel.saveTransactionLocal();
                            }

                            // Get the total amount
                            float totalAmountToPay = transactionViewModel.transactionViewer.getValue().Total;

                            // For Invoice tender, we need customer information
                            if (paymentMethod.IsInvoice) {
                                // Invoice payment is not allowed when the transaction has a discount
                                if (transactionViewModel.currentTransaction.getTransactionDiscount(true) != null) {
                                    Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_paymentMethodNotAllowed, paymentMethod.Name), Toast.LENGTH_LONG).show();
                                    return;
                                }

                                // Show accounting customer selection dialog
                                showSelectAccountingCustomerDialog(new TaskCallback<AccountingCustomer>() {
                                    @Override
                                    public void onSuccess(AccountingCustomer customer) {
                                        // A null customer pays nothing. The amount was taken when
                                        // the button was pressed, so it does not follow changes
                                        // made while the dialog was open.
                                        if (customer != null) {
                                            // Process Invoice payment with the complete amount
                                            PayAmount(paymentMethod, totalAmountToPay, 0, customer, null, null);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        // Handle error silently
                                    }
                                });
                            } else if (paymentMethod.IsVoucher) {
                                // For Voucher payment, we need a voucher code
                                showVoucherInputDialog(new TaskCallback<String>() {
                                    @Override
                                    public void onSuccess(String voucherCode) {
                                        // A null voucher code pays nothing; the amount is the
                                        // total taken at click time.
                                        if (voucherCode != null) {
                                            PayAmount(paymentMethod, totalAmountToPay, 0, null, voucherCode, null);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        // Handle error silently
                                    }
                                });
                            } else {
                                // For other payments, process with the complete amount
                                PayAmount(paymentMethod, totalAmountToPay, 0, null, null, null);
                            }
                        }
                    }
                }
            });
        } else {
            // Hide the inline payment button and restore the Charge button layout
            binding.btInlinePayment.setVisibility(View.GONE);
            layoutParamsCharge.weight = 2;
            binding.btCharge.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            binding.btCharge.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            binding.btCharge.setPadding(chargePadding, 0, 0, 0);
            binding.btCharge.setTextSize(20);
            // Turns auto-size off so the fixed 20 size applies again in the two-line-free layout.
            binding.btCharge.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);

            binding.tvTransactionTotalAmount.setGravity(Gravity.CENTER);
            binding.tvTransactionTotalAmount.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            // The total gets 10 dp end padding, reusing the top padding value.
            binding.tvTransactionTotalAmount.setPadding(0, 0, topPadding, 0);
            binding.tvTransactionTotalAmount.setTextSize(20);
            binding.tvTransactionTotalAmount.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.btChargeLayout);
            // Without clearing this start constraint, the total would stay anchored to the Charge
            // button after the inline button is hidden.
            constraintSet.clear(R.id.tvTransactionTotalAmount, ConstraintSet.START);
            constraintSet.applyTo(binding.btChargeLayout);
        }
    }

}
