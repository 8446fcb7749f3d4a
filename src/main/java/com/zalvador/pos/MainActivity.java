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
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.dataservices.backoffice.models.weborder.Order;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.utilities.NotificationUtils;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;
import com.google.android.material.button.MaterialButton;
import java.util.List;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.utilities.CameraCheck;
import com.zalvador.pos.utilities.ComposeUtilsKt;
import com.zalvador.pos.viewmodels.DiscountType;
import com.zalvador.pos.viewmodels.TenderDialogViewModel;
import androidx.appcompat.app.AppCompatActivity;
import com.zalvador.pos.business.payment.PaymentOutcome;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.business.payment.PoraCompletion;
import com.zalvador.pos.business.payment.TenderApplication;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.SeitaPaymentLog;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.peripherals.castleeft.CastlesInternalTransactionResponse;
import com.zalvador.pos.peripherals.castleeft.PendingSeitaPayment;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentProcessingOutcome;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentRecovery;
import com.zalvador.pos.peripherals.castleeft.SeitaPendingPaymentPrefs;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.localdata.TransactionDetailRepository;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.ui.tenders.TenderDialog;
import com.zalvador.pos.ui.transactions.pora.CashInOutDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import java.util.concurrent.Future;
import android.os.Bundle;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.FragmentResultListener;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.ui.tenders.PushPaymentRegistersDialog;
import com.zalvador.pos.ui.transactions.FastfoodLandingDialog;
import com.zalvador.pos.ui.transactions.TransactionReceiptDialog;
import com.zalvador.pos.ui.transactions.accountingcustomer.SelectAccountingCustomerDialog;
import com.zalvador.pos.ui.transactions.vouchers.VoucherInputDialog;
import com.zalvador.pos.utilities.EntityHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zalvador.pos.dataservices.backoffice.models.CorrectionType;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.ui.reports.zreport.ZreportViewerDialog;
import com.zalvador.pos.utilities.ViewsUtils;
import com.google.android.material.button.MaterialButtonToggleGroup;
import java.util.Arrays;
import android.animation.Animator;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.repository.inzziionline.SeldatecUserRepo;
import com.zalvador.pos.ui.shared.AssignSeldatecUserDialog;
import com.zalvador.pos.ui.shared.KitchenTicketStatusDialog;
import com.zalvador.pos.ui.shared.ScannerDialog;
import com.zalvador.pos.utilities.CircleAnimationUtil;
import com.google.gson.Gson;
import com.seldatec.scalelib.WeightData;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.os.Looper;
import com.zalvador.pos.localdata.models.KpMessage;
import com.zalvador.pos.ui.orders.OrderMainDialog;
import com.zalvador.pos.ui.tables.PbPadDialog;
import com.zalvador.pos.ui.tables.SelectTableDialog;
import com.zalvador.pos.ui.tables.SplitTableDialog;
import com.zalvador.pos.ui.transactions.kpmessage.SelectKPMessageDialog;
import com.zalvador.pos.ui.transactions.vouchers.SellVoucherDialog;
import com.zalvador.pos.utilities.Mapper;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.ui.auth.ClerkLoginPadDialog;
import com.zalvador.pos.ui.reports.ejreport.EjreportViewerDialog;
import com.zalvador.pos.ui.reports.seita.SeitaPaymentLogDialog;
import com.zalvador.pos.ui.reports.zreport.ZreportListDialog;
import com.zalvador.pos.ui.tables.FloorplanDialog;
import com.zalvador.pos.ui.tables.TablesDialog;
import com.zalvador.pos.ui.transactions.CondimentsDialog;
import com.zalvador.pos.ui.transactions.EditPluLineDialog;
import java.util.Collections;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.ui.auth.FirstTimeDialog;
import com.zalvador.pos.ui.general.FeedbackDialog;
import com.zalvador.pos.ui.transactions.DiscountDialog;
import com.zalvador.pos.ui.transactions.EditSavedPluLineDialog;
import com.zalvador.pos.ui.transactions.TempTransactionDialog;
import java.util.Date;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import com.zalvador.pos.business.payment.PaymentWarnings;
import com.zalvador.pos.business.promotions.PromotionManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.peripherals.castleeft.SeitaDeferredResult;
import com.zalvador.pos.peripherals.softpay.SoftPayTerminal;
import com.zalvador.pos.utilities.DeviceInfoUtils;
import com.seldatec.barcodescannerlib.BarcodeScannerConfig;
import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.os.Build;
import android.view.Menu;
import android.view.MotionEvent;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabaseCallback;
import com.zalvador.pos.ui.MasterMenuDialog;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.SettingsListType;
import com.zalvador.pos.utilities.LocalManager;
import com.zalvador.pos.utilities.NotificationHelper;
import java.util.ArrayList;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.networking.iothub.models.InventoryItemChange;
import com.zalvador.pos.networking.json.RegisterStateJsonCustomizer;
import com.zalvador.pos.networking.json.TimeJsonCustomizer;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.localdata.PbDetailRepository;
import com.zalvador.pos.repository.onlinepos.PbDetailRepo;
import com.zalvador.pos.ui.tenders.SelectTipDialog;
import com.google.gson.GsonBuilder;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;
import com.microsoft.signalr.OnClosedCallback;
import com.microsoft.signalr.TransportEnum;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.sql.Time;
import com.zalvador.pos.repository.onlinepos.TransactionDetailRepo;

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


    /**
     * Replaced by the fragment found under the "KEYS" tag each time a price level is applied.
     */
    PluKeysFragment keysFragment;
    private boolean sideNumMode = false;
    private boolean portraitChargePrepMode = false;
    /**
     * Null until the scanner state has been applied once.
     */
    private Boolean lastScannerConsumeEvents;
    /**
     * True while this activity shows scannerLayout. It is changed only by the SHOW_SCANNER key.
     */
    private boolean isScannerActive = false;
    /**
     * Time in milliseconds of the last accepted scan. 0 means the first scan always passes the
     * 2000 ms gap.
     */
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
    /**
     * Set only while updateDeliveryType checks a toggle button, so the checked listener updates
     * the check icons but skips its own delivery-type handling.
     */
    private boolean isOrderTypeProgrammaticChange = false;
    /**
     * Null until a scale item is first pressed.
     */
    ScaleLib scaleLib = null;
    /**
     * Insertion ordered, so entries are iterated in the order they were added.
     */
    private final Map<String, Runnable> dialogsWhenBack = new LinkedHashMap<>();

    /**
     * Guards unbindService, which throws if the service is not bound.
     */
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
    /**
     * Re-posts itself every 10000 ms (10 s), so reconnect attempts keep running for as long as
     * this runnable stays queued on signalRHandler.
     */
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
    /**
     * Same 10 s self-rescheduling loop as signalRTask, but for the push payment connection.
     */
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

    /**
     * Inline payment and charge are always enabled or disabled together, and the total amount
     * colour follows the same state.
     */
    private void setChargeButtonEnable(boolean enable){

        binding.btInlinePayment.setEnabled(enable);
        binding.btCharge.setEnabled(enable);
        if (enable){
            binding.tvTransactionTotalAmount.setTextColor(Misctool.getColorFromAttr(this, R.attr.posButtonNormalColor));
        }
        else{
            binding.tvTransactionTotalAmount.setTextColor(Misctool.getColorFromAttr(this, R.attr.posButtonDisabledColor));
        }
        if (ThemeUtil.isBlackWhiteOppositeMode()) {
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btTables);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btTransferTable);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btCombineTable);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btSplitTable);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btSave);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btInlinePayment);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btSideNum);
            ThemeUtil.styleBlackWhiteOppositeBorderedButton(this, binding.btCharge);
            ThemeUtil.styleBlackWhiteOppositeAmountText(this, binding.tvTransactionTotalAmount);
        }
        // In black-and-white opposite mode, `applyBlackWhiteOppositeTheme` already reapplies the
        // side-number colours. The next check avoids applying them twice.
        applyBlackWhiteOppositeTheme();
        if (!ThemeUtil.isBlackWhiteOppositeMode()) {
            applySideNumDisplayColors();
        }
    }

    /**
     * This does nothing outside black-and-white opposite mode. Toolbar child views are styled only
     * once `actionBar` is set.
     */
    private void applyBlackWhiteOppositeTheme() {
        if (!ThemeUtil.isBlackWhiteOppositeMode()) return;

        int textColor = ThemeUtil.getPanelTextColor(this);
        Drawable overflow = binding.toolbar.getOverflowIcon();
        if (overflow != null) overflow.setTint(textColor);
        if (actionBar != null) {
            ThemeUtil.stylePanelTextView((TextView) actionBar.findViewById(R.id.tvActionBarTitle), this);
            ThemeUtil.stylePanelTextView(tvActionBarWarning, this);
            ThemeUtil.stylePanelTextView(tvTransactionTitle, this);
            ThemeUtil.stylePanelTextView(tvTempTrans, this);
            ThemeUtil.tintImageButtonForPanel(
                    (ImageButton) actionBar.findViewById(R.id.ibSwitchTransaction), this);
            ThemeUtil.tintImageButtonForPanel(ibAddNewTransaction, this);
            ThemeUtil.tintImageButtonForPanel(ibDeleteTransaction, this);
            ThemeUtil.tintImageButtonForPanel((ImageButton) actionBar.findViewById(R.id.ibOnlineOrders), this);
            ThemeUtil.tintImageButtonForPanel((ImageButton) actionBar.findViewById(R.id.ibScanner), this);
            if (ivTempTrans != null) {
                ivTempTrans.setImageTintList(ColorStateList.valueOf(textColor));
            }
        }
        applyNavigationDrawerColors();
        applySideNumDisplayColors();
        applyOrderTypeOppositeStyles();
    }

    private void applyOrderTypeOppositeStyles() {
        if (!ThemeUtil.isBlackWhiteOppositeMode()) return;
        // The eat-in and takeaway buttons are styled only on fastfood registers.
        if (!ConfigurationManager.getConfig().getRegister().IsFastfood) return;

        int selectedTextColor = ThemeUtil.getTransactionSurfaceTextColor(this);
        int selectedBackgroundColor = ThemeUtil.getTransactionSurfaceBackgroundColor(this);
        // Entries are matched in order, so the checked state must stay first and the empty state
        // set last as the fallback. A checked button inverts the colours: its text takes the
        // surface background colour and its fill takes the surface text colour. Unchecked buttons
        // keep a transparent fill.
        ColorStateList textTint = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{selectedBackgroundColor, selectedTextColor});
        ColorStateList backgroundTint = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{selectedTextColor, Color.TRANSPARENT});
        ColorStateList strokeTint = ColorStateList.valueOf(selectedTextColor);

        applyOrderTypeButtonOppositeStyle(binding.btEatIn, textTint, backgroundTint, strokeTint);
        applyOrderTypeButtonOppositeStyle(binding.btTakeaway, textTint, backgroundTint, strokeTint);
    }

    private void applyOrderTypeButtonOppositeStyle(MaterialButton button,
                                                  ColorStateList textTint,
                                                  ColorStateList backgroundTint,
                                                  ColorStateList strokeTint) {
        button.setTextColor(textTint);
        button.setIconTint(textTint);
        button.setBackgroundTintList(backgroundTint);
        button.setStrokeColor(strokeTint);
    }

    /**
     * When the clerk's transaction night mode differs from the app's night mode, the reversed
     * colour is returned whatever `selected` is. When they match, only the black-and-white theme
     * gives selected items the reversed colour. Other themes return the plain text colour for
     * both.
     */
    private int resolveTextColor(boolean selected) {
        int textColorAttr = R.attr.posTextColor;
        int defaultColor = Misctool.getColorFromAttr(this, textColorAttr);
        if (ThemeUtil.IsBlackAndWhiteTheme()) {
            if (ThemeUtil.IsNightMode()) {
                if (!ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                    return Misctool.getColorFromAttr(this, R.attr.posReversedTextColor);
                }
                return Misctool.getColorFromAttr(this, selected ? R.attr.posReversedTextColor : textColorAttr);
            }
            if (ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                return Misctool.getColorFromAttr(this, R.attr.posReversedTextColor);
            }
            return Misctool.getColorFromAttr(this, selected ? R.attr.posReversedTextColor : textColorAttr);
        }
        if (ThemeUtil.IsNightMode()) {
            if (!ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                return Misctool.getColorFromAttr(this, R.attr.posReversedTextColor);
            }
        } else if (ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
            return Misctool.getColorFromAttr(this, R.attr.posReversedTextColor);
        }
        return defaultColor;
    }

    private ColorStateList buildToggleTextColors() {
        int checkedColor = resolveTextColor(true);
        int uncheckedColor = resolveTextColor(false);
        // The checked entry must come before the empty state set. Otherwise the empty set would
        // match every state and the checked colour would never show.
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checkedColor, uncheckedColor}
        );
    }

    /**
     * `leftHand` true puts the fragment container first and the function keys last; false mirrors
     * that order. Views are removed and re-added in that order. The wider 5 px margin of the
     * transaction card always faces the fragment container and the 2 px margin faces the function
     * keys. Portrait orientation is left untouched.
     */
    public void setRightHandLayout(boolean leftHand) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) return;
        binding.masterView.removeAllViews();
        if (leftHand) {
            binding.masterView.addView(binding.mainFragmentContainerView);
            binding.masterView.addView(binding.cvTransactionCard);
            binding.masterView.addView(binding.llFunctions);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cvTransactionCard.getLayoutParams();
            params.setMarginStart(5);
            params.setMarginEnd(2);
        } else {
            binding.masterView.addView(binding.llFunctions);
            binding.masterView.addView(binding.cvTransactionCard);
            binding.masterView.addView(binding.mainFragmentContainerView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.cvTransactionCard.getLayoutParams();
            params.setMarginStart(2);
            params.setMarginEnd(5);
        }
        binding.masterView.requestLayout();
    }

    /**
     * The device vibrates for 500 ms, then plays the default notification sound. Any failure, such
     * as a missing service or ringtone, is logged and ignored so a scan is never interrupted.
     */
    private void playNotificationSound(Context applicationContext) {
        try {
            Vibrator v = (Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(applicationContext, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a found, non-deleted item resets side-number mode. A failed or empty lookup leaves any
     * typed quantity in place.
     */
    private void addPluAfterScan(String sScanned){
        transactionViewModel.FetchItemByScanner(sScanned, new TaskCallback<Plu>() {
            @Override
            public void onSuccess(Plu result) {
                if (result != null && !result.IsDeleted) {
                    boolean needToFixAfter = result.hasCondiments();
                    float itemQty = 1;

                    // If the side number fails to parse, a toast shows the error and the quantity
                    // stays at 1.
                    if (sideNumMode && binding.edSideNum.getText().toString().trim().length() != 0) {
                        try {
                            itemQty = NumberUtils.ConvertStringToFloat(binding.edSideNum
                                    .getText().toString().trim());
                        } catch (Exception e) {
                            Toast.makeText(MainActivity.this, e.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    setSideNumMode(false);
                    // A side quantity of 0 adds nothing.
                    if (itemQty!=0) {
                        // Open items ask for a price on the numpad before the line is added. The
                        // transaction is opened only after a price is entered.
                        if (result.IsOpenPlu){
                            final float finalQty = itemQty;
                            showNumpad(null, new TaskCallback<Float>() {
                                @Override
                                public void onSuccess(Float newPrice) {
                                    // add open item
                                    if (!transactionViewModel.IsTransactionOpen()){
                                        // A transaction is opened lazily on the first scanned item
                                        // as a cash sale with the currently selected delivery
                                        // type.
                                        transactionViewModel.OpenTransaction(-1, -1, null,
                                                TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                                    }
                                    TransactionItemDto newLine = null;

                                    try {
                                        // Consolidation into an existing line is used only when
                                        // the configuration allows it and the item needs neither
                                        // condiments nor forced editing. Those items need a line
                                        // of their own to edit.
                                        newLine = transactionViewModel.currentTransaction.addPlu(result, finalQty, newPrice,
                                                ConfigurationManager.getConfig().isConsolidateItemsOnSales() &&
                                                        !needToFixAfter && !result.ForceEditOnPos, null);
                                        transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    if (result.ForceEditOnPos && newLine!=null) {
                                        if (needToFixAfter) {
                                            showCondimentsDialog(newLine);
                                        } else {
                                            showEditPluLineDialog(newLine);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    Toast.makeText(MainActivity.this,
                                            getResources().getString(R.string.activity_main_message_errorAddItemToTransaction)
                                            + "\n" + t.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        else {
                            if (!transactionViewModel.IsTransactionOpen()){
                                transactionViewModel.OpenTransaction(-1, -1, null,
                                        TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                            }
                            TransactionItemDto newLine = null;

                            try {
                                newLine = transactionViewModel.currentTransaction.addPlu(result, itemQty,
                                        ConfigurationManager.getConfig().isConsolidateItemsOnSales() &&
                                                !needToFixAfter && !result.ForceEditOnPos, result.getDefaultVariationCombinations());
                                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            transactionViewModel.setTransactionViewer();
                            updateActionsState();
                            if (result.ForceEditOnPos && newLine!=null) {
                                if (needToFixAfter) {
                                    showCondimentsDialog(newLine);
                                } else {
                                    showEditPluLineDialog(newLine);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(MainActivity.this, getResources().getString(
                                R.string.activity_main_message_errorAddItemToTransaction) + "\n" + t.getMessage()
                        , Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The receipt-link pattern is tested before the user pattern, so a code matching both opens
     * the kitchen ticket status. Anything matching neither is treated as an item code. The sound
     * plays for every non-blank scan, including codes that find no item.
     */
    private void handleBarcode(String sScanned) {
        if (sScanned != null && sScanned.trim().length() > 0) {
            if (StringUtils.isMatchRegexPattern(sScanned.trim(), RetrofitSeldatecOnlineClientInstance
                    .getSeldatecOnlineReceiptLinkPattern())) {
                showKitchenTicketStatusDialog(sScanned.trim());
            }
            else if (StringUtils.isMatchRegexPattern(sScanned, RetrofitSeldatecOnlineClientInstance
                    .getSeldatecOnlineUserPattern())) {
                findSeldatecUserByQR(sScanned.trim());
            }
            else {
                addPluAfterScan(sScanned.trim());
            }
            playNotificationSound(getApplicationContext());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The scanner gets the first chance to consume the event. Unless the scanner is set not to
        // consume events, printable keys and Enter from a non-virtual keyboard source are then
        // swallowed so they never reach focused views.
        // Soft-keyboard and other virtual-device input passes through to the normal dispatch.
        if (scanner != null && scanner.handleKeyEvent(event)) return true;
        // Swallow printable keys and enter coming from a physical keyboard-like device
        if (!Boolean.FALSE.equals(lastScannerConsumeEvents) && event.getDevice() != null
                && (event.getDevice().getSources() & InputDevice.SOURCE_KEYBOARD)
                == InputDevice.SOURCE_KEYBOARD
                && !event.getDevice().isVirtual()) {
            int keyCode = event.getKeyCode();
            if (isPrintableKey(keyCode) || keyCode == KeyEvent.KEYCODE_ENTER) return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void prepareViewModel(){

		mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The inline payment button is visible only while a tender is set.
        mainViewModel.inlinePaymentTender.observe(this, tender ->
                setInlinePaymentButtonVisibility(tender != null, tender));

        mainViewModel.functionKeys.observe(this, FunctionKeys -> {
            // While `updatingFunctionKeys` is set, incoming key lists are dropped and the adapter
            // keeps its current items.
            if (updatingFunctionKeys) {
                return;
            }

            adFunctions.setItems(FunctionKeys);
        });

        FunctionKeysAdapter.HeldTransactionsCounter.observe(this, new Observer<HoldBatchCounter>() {
            @Override
            public void onChanged(HoldBatchCounter holdBatchCounter) {
                // Held-transaction count changes are ignored while function keys are being
                // updated.
                if (updatingFunctionKeys) {
                    return;
                }
                adFunctions.notifyDataSetChanged();
            }
        });

        transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);

        mainKitchenViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory
                .getInstance(getApplication())).get(MainKitchenViewModel.class);

        keysViewModel = new ViewModelProvider(this).get(KeysViewModel.class);

        keysViewModel.getIsSearchMode().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The scanner is told whether to consume key events each time search mode changes.
                // The decision is based on whether the open-modifier input is showing.
                updateScannerConsumeEvents(getOpenModifierInputController().isShowing());
            }
        });

        try {
            // Each cycle fades the online-orders button from fully opaque to transparent over 500
            // ms. It repeats without end until cancelled when the pending list empties.
            newOrderAnimation = new AlphaAnimation(1.0f, 0.0f);
            newOrderAnimation.setDuration(500);
            newOrderAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            newOrderAnimation.setRepeatCount(Animation.INFINITE);
            newOrderAnimation.setRepeatMode(0);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        mainKitchenViewModel.newFullOrders.observe(this, new Observer<List<Order>>() {
            @Override
            public void onChanged(List<Order> orderHeaders) {
                ImageButton onlineOrderButton = actionBar.findViewById(R.id.ibOnlineOrders);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag
                        ("ORDER_MAIN_REQUEST_TAG");
                // The sound and blinking are suppressed while the online orders screen is already
                // open. They still stop when the list becomes empty.
                boolean currentFragmentIsOnlineOrders = fragment != null;
                if (orderHeaders != null && orderHeaders.size() > 0) {
                    if (!currentFragmentIsOnlineOrders){
                        // The branch setting decides whether the new-order sound loops until
                        // stopped.
                        NotificationUtils.playNotificationSound(MainActivity.this,
                                ConfigurationManager.getConfig().getBranch()
                                        .InfiniteLoopNotificationSoundForNewOrders);
                        try {
                            if (newOrderAnimation != null) {
                                onlineOrderButton.startAnimation(newOrderAnimation);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                else {
                    // An empty or null list stops the looping sound and the blinking.
                    NotificationUtils.stopNotificationLoop();
                    if (newOrderAnimation!=null) {
                        newOrderAnimation.cancel();
                    }
                }
            }
        });
        
        mainKitchenViewModel.ordersCounts.observe(this,counts ->{
            TextView newOrdersCount = actionBar.findViewById(R.id.tvOnlineOrders);
            if (counts!=null){
                // The badge counts new and in-production orders together; a null count shows 0.
                newOrdersCount.setText(String.valueOf(counts.newCount + counts.inProductionCount));
            }
            else {
                newOrdersCount.setText("0");
            }

        });

        // This fills `newFullOrders`, the list observed above, with orders pending on the POS.
        mainKitchenViewModel.setFullOrdersList(mainKitchenViewModel.newFullOrders,
                OrderStatus.PendingOnPOS);

    }

    // Sets up the function keys list and handles taps on its keys:
    // static actions, discounts, tenders and corrections.
    private void prepareFunctionsView() {
        binding.rvFunctions.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        adFunctions = new FunctionKeysAdapter();
        binding.rvFunctions.setAdapter(adFunctions);

        adFunctions.setOnItemClickListener(new FunctionKeysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KeyExtended item, View view) {
                // A tap on an entry without a key definition is ignored.
                if (item == null || item.key == null) return;
                try {
                    switch (item.key.linkType) {
                        case Static:
                            switch (item.key.linkId) {
                                case "SELECT_KPMESSAGES":
                                    showSelectKpMessageDialog();
                                    break;
                                case "HOLD_RELEASE_KITCHEN":
                                    HoldReleaseKitchen(item);
                                    break;
                                case "CASH_IN_OUT":
                                    Clerk currentClerk = ConfigurationManager.getConfig().getCurrentClerk();
                                    // A missing clerk is allowed to cash in or out. Only a clerk
                                    // whose IsPoRa is false is refused.
                                    if (currentClerk == null || currentClerk.IsPoRa) {
                                        showCashInOutDialog();
                                    } else {
                                        CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_noPermissionToCashInOut), Toast.LENGTH_LONG).show();
                                    }

                                    break;
                                case "SHOW_SCANNER":
                                    ComposeView scannerView = findViewById(R.id.scannerLayout);
                                    // The same key toggles the scanner. A second press hides the
                                    // view without stopping anything else.
                                    if (isScannerActive ) {
                                        isScannerActive = false;
                                        scannerView.setVisibility(View.GONE);
                                    }
                                    else {
                                        // The camera check runs before the flag is set, so the
                                        // flag stays false when no camera is found. The return
                                        // leaves the whole click handler.
                                        if (!CameraCheck.hasWorkingCamera(MainActivity.this)) {
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.global_noCameraAvailable), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        isScannerActive = true;
                                        scannerView.setVisibility(View.VISIBLE);
                                        ComposeUtilsKt.showCameraScannerInView(
                                                scannerView,
                                                s -> {
                                                    // The scanner callback may arrive off the main
                                                    // thread. Running on the UI thread lets the handler
                                                    // touch views and dialogs, and keeps every read and
                                                    // write of lastScan on one thread.
                                                    runOnUiThread(() -> {
                                                        if(s != null) {
                                                            // The camera keeps reporting a code while it stays
                                                            // in view, so reads within 2000 ms of the last
                                                            // accepted one are dropped. lastScan moves only on
                                                            // accepted reads: with an accept at 10,000 ms, a
                                                            // read at 11,500 is dropped and one at 12,100 is
                                                            // accepted.
                                                            if(System.currentTimeMillis() - lastScan < 2000) return;
                                                            lastScan = System.currentTimeMillis();
                                                            // The receipt link pattern is tested before the user
                                                            // pattern, so a string matching both opens the
                                                            // kitchen ticket status. Anything matching neither
                                                            // is looked up as a PLU.
                                                            if(StringUtils.isMatchRegexPattern(s, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineReceiptLinkPattern())) {
                                                                showKitchenTicketStatusDialog(s);
                                                            }
                                                            else if(StringUtils.isMatchRegexPattern(s, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern())) {
                                                                findSeldatecUserByQR(s);
                                                            }
                                                            else
                                                                addPluAfterScan(s);
                                                            // The sound plays for every accepted read, whichever
                                                            // branch handled it.
                                                            playNotificationSound(getApplicationContext());
                                                        }
                                                    });
                                                    // The callbacks are Kotlin functions returning Unit,
                                                    // so the Java lambdas must return null.
                                                    return null;
                                                },
                                                () -> {
                                                    return null;
                                                }
                                        );
                                    }
                                    break;
                                case "ASSIGN_SELDATEC_USER":
                                    showAssignSeldatecUserDialog();
                                    break;
                                case "EOD":
                                    mainViewModel.sendEndOfDayEFT(MainActivity.this,true);
                                    break;
                                case "CREATE_ZREPORT":
                                    // The same AllowZReport flag guards both creating a Z report
                                    // and reviewing the Z report list below.
                                    if (ConfigurationManager.getConfig().getCurrentClerk().AllowZReport) {
                                        DialogInterface.OnClickListener dialogClickListenerZr = (dialog, which) -> {
                                            switch (which){
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    createZReportWithManagerPermissionCheck(true);
                                                    dialog.dismiss();
                                                    break;

                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    //No button clicked
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        };
                                        AlertDialog.Builder builderGZr = new AlertDialog.Builder(MainActivity.this);
                                        builderGZr.setTitle(getResources().getString(R.string.app_name))
                                                .setMessage(getResources().getString(R.string.activity_main_message_sureToGenerateZReport))
                                                .setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListenerZr)
                                                .setNegativeButton(getResources().getString(R.string.global_no), dialogClickListenerZr)
                                                .show();
                                    } else {
                                        CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_noPermissionToGenerateZReport), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case "ZREPORT":
                                    Clerk clerk = ConfigurationManager.getConfig().getCurrentClerk();
                                    if (clerk.AllowZReport) {
                                        showZReportListDialogWithManagerPermissionCheck();
                                    } else {
                                        CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_noPermissionToReviewZReport), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case "CREATE_XREPORT":
                                    clerk = ConfigurationManager.getConfig().getCurrentClerk();
                                    if (clerk.AllowXReport) {
                                        DialogInterface.OnClickListener dialogClickListenerX = (dialog, which) -> {
                                            switch (which){
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // The X report uses the same creation path as the Z
                                                    // report, with false as its argument.
                                                    createZReportWithManagerPermissionCheck(false);
                                                    dialog.dismiss();
                                                    break;

                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    //No button clicked
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        };
                                        AlertDialog.Builder builderGX = new AlertDialog.Builder(MainActivity.this);
                                        builderGX.setTitle(getResources().getString(R.string.app_name))
                                                .setMessage(getResources().getString(R.string.activity_main_message_sureToGenerateXReport))
                                                .setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListenerX)
                                                .setNegativeButton(getResources().getString(R.string.global_no), dialogClickListenerX)
                                                .show();
                                    } else {
                                        CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_noPermissionToReviewXReport), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case "SELL_GIFT_CARD":
                                    showSellVoucherDialog();
                                    break;
                                case "PUSH_PAYMENT":
                                    ShowPushPaymentRegistersDialog();
                                    break;
                                case "EJREPORT":
                                    showEJReportViewerDialog();
                                    break;
                                case "PHONE_ORDER":
                                    showPbPad(true, new SingleItemOfDataCallback<String>() {
                                        @Override
                                        public void onSuccess(String pbNumber) {
                                            binding.edSideNum.setText(pbNumber);
                                            // A non-empty transaction already on a table needs a
                                            // decision before the phone order replaces it. Yes
                                            // saves it, and No clears it locally, closes the
                                            // table, then processes the new one.
                                            if (!transactionViewModel.IsEmptyTransaction() && transactionViewModel.currentTransaction.getCurrentTableAsModel() != null) {
                                                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                                                    switch (which){
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            dialog.dismiss();
                                                            tryToSaveTransaction(false, true, null, null);
                                                            break;

                                                        case DialogInterface.BUTTON_NEGATIVE:
                                                            //No button clicked
                                                            dialog.dismiss();
                                                            transactionViewModel.ClearTransactionFormLocalAndCloseIt(0, 0, transactionViewModel.currentTransaction.getCurrentTableAsModel());
                                                            processTable();
                                                            break;
                                                    }
                                                };
                                                AlertDialog.Builder builderQ = new AlertDialog.Builder(MainActivity.this);
                                                builderQ.setTitle(getResources().getString(R.string.app_name))
                                                        .setMessage(getResources().getString(R.string.activity_main_message_unsavedChangesOnCurrentTable))
                                                        .setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListener)
                                                        .setNegativeButton(getResources().getString(R.string.global_no), dialogClickListener)
                                                        .show();
                                            } else {
                                                // Without a table conflict, the table is processed
                                                // first and a non-empty transaction is saved
                                                // afterwards.
                                                processTable();
                                                if (!transactionViewModel.IsEmptyTransaction()) {
                                                    tryToSaveTransaction(false, false, null, null);
                                                }
                                            }
                                        }

                                        // A failed or cancelled pad entry leaves the side number
                                        // and transaction untouched.
                                        @Override
                                        public void onFailure(Throwable t) {

                                        }
                                    });
                                    break;
                                case "OPEN_MODIFIER":
                                    if (transactionViewModel.currentTransaction != null
                                            && transactionViewModel.IsTransactionOpen()) {
                                        // The transaction is saved locally before its lines are
                                        // changed, unless its number is -1.
                                        if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1) {
                                            transactionViewModel.saveTransactionLocal();
                                        }
                                        // With no selection, the last line is used if it is a PLU.
                                        // Otherwise the tap does nothing.
                                        TransactionItemDto selectedLine = adTransaction.getSelectedItem();
                                        if (selectedLine == null) {
                                         selectedLine = adTransaction.getLastItemIfPlu();
                                         if (selectedLine == null) {
                                             return;
                                         }
                                        }
                                        // A line whose TransactionNumber is 0 gets no open
                                        // modifier and no message.
                                        if (selectedLine.TransactionNumber != 0) {
                                            // The type check runs after the fallback, so a
                                            // selected non-PLU line is refused with a message.
                                            if (selectedLine.DataType != TransactionLineType.plu.getValue()) {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_selectArticleBeforeDiscountOnItem), Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            showOpenModifierInput(selectedLine.LineNumber);
                                        }
                                    }
                                    break;
                                case "SEARCH":
                                    keysFragment.toggleIsSearchMode();
                                    break;
                                case "SCAN_RECEIPT":
                                    showScannerDialog();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case Discount:
                            if (transactionViewModel.currentTransaction != null && transactionViewModel.IsTransactionOpen()) {
                                // getCurrentClerk() is dereferenced directly here. A null clerk
                                // throws, and the outer catch shows that exception's message.
                                if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
                                    CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The local save happens only after the permission check has
                                // passed, and is skipped when the number is -1.
                                if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1) {
                                    transactionViewModel.saveTransactionLocal();
                                }
                                if (item.discount.IsItem) {
                                    TransactionItemDto selectedItem = adTransaction.getSelectedItem();
                                    if (selectedItem == null) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_selectArticleBeforeDiscountOnItem), Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // Java binds && tighter than ||, so the IsDiscountAllowed and
                                    // IsLinked checks apply only when plu is non-null. A PLU line
                                    // with LineLink 0 and a null plu passes this guard.
                                    if (selectedItem.DataType != TransactionLineType.plu.getValue() || selectedItem.LineLink != 0 || selectedItem.plu != null &&
                                            (!selectedItem.plu.IsDiscountAllowed || selectedItem.plu.IsLinked)) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_cannotAppliedDiscountOnItem), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    else {
                                        //check if already has discount
                                        if (transactionViewModel.currentTransaction.getItemDiscount(selectedItem) != null) {
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_alreadyAppliedDiscountOnItem), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }

                                    // A fixed discount is applied straight away with a null value
                                    // and no numpad. A line with TransactionNumber 0 goes through
                                    // applyDiscountOnOldPlu, and every other line goes through
                                    // applyDiscount by line number.
                                    if (item.discount.IsFixed) {
                                        if (selectedItem.TransactionNumber == 0) {
                                            transactionViewModel.currentTransaction.applyDiscountOnOldPlu(item.discount, null, selectedItem, false);
                                        }
                                        else {
                                            transactionViewModel.currentTransaction.applyDiscount(item.discount, null, selectedItem.LineNumber);
                                        }
                                        transactionViewModel.setTransactionViewer();
                                        return;
                                    }

                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    // If a dialog is already registered under this tag, the tap is
                                    // ignored, so a second numpad is never stacked over the first.
                                    Fragment prev = fm.findFragmentByTag("NUMPAD_REQUEST_TAG");
                                    if (prev != null) {
                                        return;
                                    }
                                    ft.addToBackStack(null);
                                    NumpadDialog numpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, null, false, true, false, null);
                                    // The result is read under request key "1000" from bundle key
                                    // NUMPAD_RESULT_KEY. Setting a listener for the same key
                                    // replaces the earlier one, so only the latest tap's line and
                                    // discount are used. The listener is tied to this activity's
                                    // lifecycle.
                                    fm.setFragmentResultListener("1000", MainActivity.this, (requestKey, bundle) -> {
                                        float newValue = bundle.getFloat("NUMPAD_RESULT_KEY", 0);
                                        // A value of 0, which is also the default when the key is
                                        // absent, applies nothing.
                                        if (newValue != 0) {
                                            try {
                                                if (selectedItem.TransactionNumber == 0) {
                                                    transactionViewModel.currentTransaction.applyDiscountOnOldPlu(item.discount, newValue, selectedItem, false);
                                                }
                                                else {
                                                    transactionViewModel.currentTransaction.applyDiscount(item.discount, newValue, selectedItem.LineNumber);
                                                }
                                                transactionViewModel.setTransactionViewer();
                                            } catch (Exception e)  {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_cannotAppliedDiscount) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    numpadDialog.show(fm.beginTransaction(), "NUMPAD_REQUEST_TAG");
                                } else {
                                    // The transaction discount path starts from the current viewer
                                    // total.
                                    float total = transactionViewModel.transactionViewer.getValue().Total;
                                    // The view model is scoped to the activity and shared. Its
                                    // transaction, total, remaining and payed fields are
                                    // overwritten here, before the already-applied check reads
                                    // them.
                                    TenderDialogViewModel tenderDialogViewModel = new ViewModelProvider(MainActivity.this).get(TenderDialogViewModel.class);
                                    tenderDialogViewModel.transaction = transactionViewModel.currentTransaction;
                                    tenderDialogViewModel.totalAmount = total;
                                    tenderDialogViewModel.remaining = tenderDialogViewModel.totalAmount;
                                    tenderDialogViewModel.payed = 0;
                                    if (tenderDialogViewModel.IsTransactionDiscountApplied(item.discount)) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_alreadyAppliedDiscountOnTransaction), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // IsItem wins over IsTransaction, and anything else is
                                    // SecondTransaction. This branch runs only when IsItem is
                                    // false, so the result here is always Transaction or
                                    // SecondTransaction.
                                    DiscountType discountType = item.discount.IsItem ? DiscountType.Item : (item.discount.IsTransaction ? DiscountType.Transaction : DiscountType.SecondTransaction);
                                    if (item.discount.IsFixed) {
                                        applyTicketDiscount(tenderDialogViewModel.transaction, item.discount, null, discountType);
                                        transactionViewModel.setTransactionViewer();
                                        return;
                                    }
                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    Fragment prev = fm.findFragmentByTag("NUMPAD_REQUEST_TAG");
                                    if (prev != null) {
                                        return;
                                    }
                                    ft.addToBackStack(null);
                                    NumpadDialog numpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, null, false, true, false, null);
                                    fm.setFragmentResultListener("1000", MainActivity.this, (requestKey, bundle) -> {
                                        float newValue = bundle.getFloat("NUMPAD_RESULT_KEY", 0);
                                        if (newValue != 0) {
                                            try {
                                                applyTicketDiscount(tenderDialogViewModel.transaction, item.discount, newValue, discountType);
                                                transactionViewModel.setTransactionViewer();
                                            } catch (Exception e) {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_cannotAppliedDiscount) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    numpadDialog.show(fm.beginTransaction(), "NUMPAD_REQUEST_TAG");
                                }
                            }
                            break;
                        case Tender:
                            // Tender availability is checked before whether a transaction is open,
                            // so an unavailable tender is reported even with no sale in progress.
                            // The name falls back to an empty string when the tender is null.
                            if (!ConfigurationManager.getConfig().getRegister().isAvailableTender(item.tender)) {
                                String tenderNameNA = "";
                                if (item.tender != null)
                                    tenderNameNA = item.tender.Name;
                                CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_paymentMethodNotAllowedForRegister,tenderNameNA), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (transactionViewModel.currentTransaction != null && transactionViewModel.IsTransactionOpen()) {
                                // The tender is refused before any local save if the sale still
                                // needs a table.
                                if (blockSaleIfTableRequired()) {
                                    return;
                                }

                                if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1) {
                                    transactionViewModel.saveTransactionLocal();
                                }

                                // The total is read once, before any dialog opens. The invoice and
                                // voucher callbacks pay this captured amount, even if the
                                // transaction changes while the dialog is up.
                                float total = transactionViewModel.transactionViewer.getValue().Total;
                                if (item.tender.IsInvoice) {
                                    // An invoice tender is refused once a transaction discount
                                    // exists on the transaction.
                                    if (transactionViewModel.currentTransaction.getTransactionDiscount(true) != null) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_paymentMethodNotAllowed, item.tender.Name), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    showSelectAccountingCustomerDialog(new TaskCallback<AccountingCustomer>() {
                                        @Override
                                        public void onSuccess(AccountingCustomer result) {
                                            // A null customer means nothing was chosen, and no
                                            // payment is made.
                                            if (result != null) {
                                                PayAmount(item.tender, total, 0, result, null, null);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {

                                        }
                                    });
                                    // The return keeps the invoice flow from falling through to a
                                    // plain payment of the same total.
                                    return;
                                }

                                // A voucher tender pays only after a code is entered. The code
                                // goes to PayAmount in place of a customer.
                                if(item.tender.IsVoucher) {
                                    showVoucherInputDialog(new TaskCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if (result != null) {
                                                PayAmount(item.tender, total, 0, null, result, null);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {

                                        }
                                    });
                                    return;
                                }
                                PayAmount(item.tender, total, 0, null, null, null);

                            }
                            break;
                        case Correction:
                            if (item.correction != null) {
                                switch (item.correction.Function) {
                                    case Min:
                                        // The selected line is passed as is, even when nothing is
                                        // selected.
                                        applyMinCorrectionOnTransactionItem(adTransaction.getSelectedItem(), false);
                                        break;
                                    case Refund:
                                        Clerk currentClerk = ConfigurationManager.getConfig().getCurrentClerk();
                                        // A refund opens the same EJ report viewer as the EJREPORT
                                        // key, but only for clerks with IsRefund.
                                        if (currentClerk.IsRefund) {
                                            showEJReportViewerDialog();
                                        } else {
                                            CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_noPermissionForRefund), Toast.LENGTH_LONG).show();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e){
                    // Only exceptions thrown while the tap is handled land here. Code in dialog
                    // buttons, numpad results and scanner callbacks runs later and is not covered.
                    // Any error is shown as its message and not rethrown.
                    Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Selects the message of the recovery result dialog. Any value other than the two approved
     * ones shows the declined text.
     */
    private enum SeitaRecoveryOutcome { APPROVED, APPROVED_SYNC_PENDING, DECLINED }

    public void onCastlesInternalResponse(TenderDialogViewModel tenderViewModel, AppCompatActivity context, CastlesInternalTransactionResponse result) {
        // Only the exact string "Accepted" counts as approved. A null outcome is handled as a
        // decline.
        boolean approved = result.Outcome != null && result.Outcome.equals("Accepted");

        if (approved) {
            context.runOnUiThread(() -> {
                try {
                    tenderViewModel.calcCashBack(tenderViewModel.castlesInternalAmount);

                    Tender cash = new TenderRepository(getApplication()).getCashTender().get();
                    // The EFT detail records the amount plus the tip. For example, 20.00 with a
                    // 2.50 tip gives 22.50.
                    float processedAmount = tenderViewModel.castlesInternalAmount + tenderViewModel.castlesInternalTipAmount;
                    EFTDetail eftDetail = EFTDetail.ConvertCastle(tenderViewModel.castlesInternalTenderItem.Random, tenderViewModel.castlesInternalTenderItem.Name, processedAmount, result);
                    TenderApplication.apply(tenderViewModel.transaction, PaymentOutcome.accepted(tenderViewModel.castlesInternalTenderItem, tenderViewModel.castlesInternalAmount, tenderViewModel.castlesInternalTipAmount, tenderViewModel.cashBack, eftDetail), cash);
                } catch (Exception e) {
                    e.printStackTrace();
                    seitaApprovalToCheck(result);
                    CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_failToSaveDialog_message) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                tenderViewModel.setTransactionViewer();
                transactionViewModel.saveTransactionLocal();

                CustomProgressDialog progressDialog = new CustomProgressDialog(this);
                progressDialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_result_title));
                progressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.showWithCancelNoProgress(view -> progressDialog.dismiss());
                progressDialog.setNegativeDefaultListener();
                progressDialog.setNegativeText(getResources().getString(R.string.global_close));

                // The approval dialog closes itself after 2000 ms unless the register is set to
                // close it by hand.
                if (!ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                    progressDialog.dismiss(2000L);
                }

                tryToSaveTransaction(true, false, null, tenderViewModel.castlesInternalRegisterState);
            });
        } else {
            // These values are copied before posting to the UI thread because the caller clears
            // the view model's Castles fields right after this method returns. The retry button
            // must still see the values of the declined attempt.
            Tender castlesInternalTenderItem = tenderViewModel.castlesInternalTenderItem;
            float castlesInternalAmount = tenderViewModel.castlesInternalAmount;
            float castlesInternalTipAmount = tenderViewModel.castlesInternalTipAmount;
            AccountingCustomer castlesInternalCustomer = tenderViewModel.castlesInternalCustomer;
            String castlesInternalVoucherCode = tenderViewModel.castlesInternalVoucherCode;
            RegisterState castlesInternalRegisterState = tenderViewModel.castlesInternalRegisterState;

            context.runOnUiThread(() -> {
                new android.app.AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                        .setMessage(getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected))
                        .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive),
                                (di, i) -> PayAmount(castlesInternalTenderItem, castlesInternalAmount, castlesInternalTipAmount,
                                        castlesInternalCustomer, castlesInternalVoucherCode, castlesInternalRegisterState))
                        .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative),
                                (di, i) -> {
                                    // When a push payment is not retried, it is handed back to the
                                    // register that sent it. The answer is not used.
                                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment){
                                        RegisterStateRepo registerStateRepo = new RegisterStateRepo(getApplication());
                                        registerStateRepo.SendPushPaymentBackToOwner(castlesInternalRegisterState, new SingleItemOfDataCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean data){

                                            }

                                            @Override
                                            public void onFailure(Throwable throwable){
                                            }
                                        });
                                    }
                                })
                        .show();
            });
        }
    }

    /**
     * Persists a log row for a result the Seita card terminal delivers.
     */
    private java.util.concurrent.Future<Long> insertSeitaPaymentLog(CastlesInternalTransactionResponse result) {
        SeitaPaymentLog log = new SeitaPaymentLog();
        // This is the device's receive time. The terminal's own timestamp is stored separately
        // below.
        log.receivedAtMillis = System.currentTimeMillis();
        log.outcome = result.Outcome;
        log.resultReason = result.ResultReason;
        log.amount = result.Amount;
        log.tipAmount = result.TipAmount;
        log.currency = result.Currency;
        log.receiptNum = result.ReceiptNum;
        log.maskedPan = result.MaskedPan;
        log.terminalSerial = result.TerminalSerial;
        log.authCode = result.AuthCode;
        log.stan = result.STAN;
        log.responseCode = result.ResponseCode;
        log.terminalTimestamp = result.Timestamp;
        return new SeitaPaymentLogRepository(getApplication()).insertAndGetId(log);
    }

    /**
     * Routes a Seita card terminal result: to the function payment when one is waiting,
     * to a tender dialog that is still listening, otherwise to the recovery.
     */
    private void handleSeitaTransactionCompleted(CastlesInternalTransactionResponse result, java.util.concurrent.Future<Long> seitaLogIdFuture) {
        boolean approved = result.Outcome != null && result.Outcome.equals("Accepted");
        // The view model is scoped to this activity, so it is the same instance the function
        // payment and the tender dialogs filled in before the card terminal was started.
        TenderDialogViewModel tenderViewModel = new ViewModelProvider(this).get(TenderDialogViewModel.class);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The sale, refund and voucher sale tags are checked in this order, and the first dialog
        // found is used.
        Fragment tenderDialog = fragmentManager.findFragmentByTag("TENDER_REQUEST_TAG");
        if (tenderDialog == null) tenderDialog = fragmentManager.findFragmentByTag("TENDER_REFUND_REQUEST_TAG");
        if (tenderDialog == null) tenderDialog = fragmentManager.findFragmentByTag("TENDER_SELL_VOUCHER_REQUEST_TAG");

        PaymentTrail.log("Seita internal answered " + result.Outcome + " " + result.Amount
                + ", handled by " + (tenderViewModel.castlesInternalTenderItem != null ? "the function payment"
                        : tenderDialog != null ? PaymentTrail.name(tenderDialog) : "recovery"));

        // A set tender item means a function payment is waiting. It takes the result ahead of any
        // open tender dialog.
        if (tenderViewModel.castlesInternalTenderItem != null) {
            if (tenderViewModel.castlesInternalFlow == com.zalvador.pos.business.payment.PaymentFlow.PORA) {
                onCastlesInternalPoraResponse(tenderViewModel, result);
            } else if (approved) {
                // An approved push payment first frees the push payment status, then books through
                // the normal response path.
                if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                    updatePushPaymentUIStatus(PushPaymentStatus.Free, null, 0f, 0f, null, null, null);
                }
                onCastlesInternalResponse(tenderViewModel, this, result);
            } else {
                // For a push payment, a decline only marks the status Failed and keeps the retry
                // details. The local retry dialog is not shown.
                if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                    updatePushPaymentUIStatus(PushPaymentStatus.Failed, tenderViewModel.castlesInternalTenderItem, tenderViewModel.castlesInternalAmount, tenderViewModel.castlesInternalTipAmount, tenderViewModel.castlesInternalCustomer, tenderViewModel.castlesInternalVoucherCode, tenderViewModel.castlesInternalRegisterState);
                } else {
                    onCastlesInternalResponse(tenderViewModel, this, result);
                }
            }
            new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(seitaLogIdFuture,
                    approved ? SeitaPaymentProcessingOutcome.LIVE_ACCEPTED : SeitaPaymentProcessingOutcome.LIVE_DECLINED);
            // Clearing the pending record means a second result for the same payment finds no
            // record in recovery and is logged as skipped, not booked twice.
            tenderViewModel.clearCastlesInternalState();
            SeitaPendingPaymentPrefs.getInstance(getApplication()).clear();
            return;
        }

        // A dialog still listening takes the result, one that is closing lets the recovery decide.
        if (tenderDialog != null) {
            // The dialog answers false while it is closing. The result then falls through to
            // recovery, so it is not dropped.
            if (((TenderDialog) tenderDialog).onCastlesInternalResponse(result)) {
                new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(seitaLogIdFuture,
                        approved ? SeitaPaymentProcessingOutcome.LIVE_ACCEPTED : SeitaPaymentProcessingOutcome.LIVE_DECLINED);
                SeitaPendingPaymentPrefs.getInstance(getApplication()).clear();
                return;
            }
            PaymentTrail.log("Seita internal: " + PaymentTrail.name(tenderDialog) + " is closing, recovery decides");
        }

        recoverSeitaPaymentResult(result, seitaLogIdFuture);
    }

    private void onCastlesInternalPoraResponse(TenderDialogViewModel tenderViewModel, CastlesInternalTransactionResponse result) {
        boolean approved = result.Outcome != null && result.Outcome.equals("Accepted");

        Tender tenderItem = tenderViewModel.castlesInternalTenderItem;
        float amount = tenderViewModel.castlesInternalAmount;
        float tipAmount = tenderViewModel.castlesInternalTipAmount;
        Transaction transaction = tenderViewModel.transaction;

        // Without a tender or transaction, nothing is booked and the cash in/out dialog is told
        // the payment failed.
        if (tenderItem == null || transaction == null) {
            runOnUiThread(() -> notifyCashInOutDialog(false));
            return;
        }

        // A separate view model keeps the PORA transaction from replacing the sale on the main
        // screen.
        TransactionViewModel poraViewModel = new TransactionViewModel(getApplication());
        poraViewModel.currentTransaction = transaction;

        if (!approved) {
            runOnUiThread(() -> {
                PoraCompletion.abandon(poraViewModel);
                notifyCashInOutDialog(false);
                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected), Toast.LENGTH_LONG).show();
            });
            return;
        }

        runOnUiThread(() -> {
            float processedAmount = amount + tipAmount;
            try {
                EFTDetail eftDetail = EFTDetail.ConvertCastle(tenderItem.Random, tenderItem.Name, processedAmount, result);
                // No cash tender and zero cashback are passed for PORA payments.
                com.zalvador.pos.business.payment.TenderApplication.apply(transaction, PaymentOutcome.accepted(tenderItem, amount, tipAmount, 0f, eftDetail), null);
            } catch (Exception e) {
                e.printStackTrace();
                seitaApprovalToCheck(result);
                PoraCompletion.abandon(poraViewModel);
                notifyCashInOutDialog(false);
                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_failToSaveDialog_message) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            // The dialog is told of success before posting finishes. The posting result is
            // reported only as a toast.
            notifyCashInOutDialog(true);

            // Completion runs off the main thread, and its callbacks post their toasts back to it.
            new Thread(() -> {
                PoraCompletion.complete(poraViewModel, new TaskCallback<com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult>() {
                    @Override
                    public void onSuccess(com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult response) {
                        runOnUiThread(() -> CustomToast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved), Toast.LENGTH_LONG).show());
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        t.printStackTrace();
                        runOnUiThread(() -> CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_failToSaveDialog_message), Toast.LENGTH_LONG).show());
                    }
                });
            }).start();
        });
    }

    /**
     * Does nothing unless the tagged fragment is a CashInOutDialog.
     */
    private void notifyCashInOutDialog(boolean paymentSucceeded) {
        Fragment cashInOutFragment = getSupportFragmentManager().findFragmentByTag("POAR_REQUEST_TAG");
        if (cashInOutFragment instanceof CashInOutDialog) {
            ((CashInOutDialog) cashInOutFragment).finishAfterExternalPayment(paymentSucceeded);
        }
    }

    /**
     * Resolves a Seita card terminal result that no payment screen took, using the pending
     * payment record and the recovery rule. The blocking calls run off the main thread.
     */
    private void recoverSeitaPaymentResult(CastlesInternalTransactionResponse result, java.util.concurrent.Future<Long> seitaLogIdFuture) {
        SeitaPendingPaymentPrefs prefs = SeitaPendingPaymentPrefs.getInstance(getApplication());
        PendingSeitaPayment pending = prefs.load();
        // The record is cleared as soon as it is read, so each pending payment is resolved at most
        // once, even if the worker thread below fails.
        prefs.clear();

        // Without a pending record there is no sale to book onto, so the result is only logged.
        if (pending == null) {
            PaymentTrail.log("Seita recovery: no pending payment record, result " + result.Outcome + " " + result.Amount + " not booked");
            new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(seitaLogIdFuture,
                    SeitaPaymentProcessingOutcome.SKIPPED_NO_PENDING);
            return;
        }

        // Only an accepted result needs a view model to book the payment.
        TransactionViewModel recoveryViewModel = result.Outcome != null && result.Outcome.equals("Accepted")
                ? new TransactionViewModel(getApplication())
                : null;

        new Thread(() -> {
            TransactionDetail transactionDetail = null;
            // If the lookup fails, transactionDetail stays null and the decision is made without
            // the sale.
            try {
                transactionDetail = new TransactionDetailRepository(getApplication())
                        .findById(pending.transactionNumber, pending.register);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 3600000 ms is one hour. It is the window handed to the decision, together with the
            // current time.
            SeitaPaymentRecovery.Decision decision = SeitaPaymentRecovery.decide(pending, result, transactionDetail, System.currentTimeMillis(), SeitaPaymentRecovery.DEFAULT_MAX_PENDING_AGE_MILLIS);
            // The outcome is written to the log row before acting on it, so it is recorded even if
            // applying fails.
            new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(seitaLogIdFuture,
                    SeitaPaymentProcessingOutcome.fromRecoveryDecision(decision));
            final String description = buildRecoveryDescription(pending, transactionDetail);
            PaymentTrail.log("Seita recovery: " + decision + " for " + description);

            switch (decision) {
                case APPLY_ACCEPTED:
                    applyRecoveredAcceptedPayment(recoveryViewModel, pending, transactionDetail, result);
                    break;
                case APPLY_DECLINED:
                    runOnUiThread(() -> showSeitaRecoveryResultDialog(description, SeitaRecoveryOutcome.DECLINED, result.ResultReason));
                    break;
                case SURFACE_MANUAL_VERIFY:
                    runOnUiThread(() -> {
                        // A finishing or destroyed activity cannot show a dialog, so the approval
                        // is passed on with the table number.
                        if (isFinishing() || isDestroyed()) {
                            seitaApprovalToCheck(result, pending.tableNumber);
                        } else {
                            showSeitaManualVerifyDialog(description);
                        }
                    });
                    break;
                // Both skip cases show the same unsuccessful payment toast.
                case SKIP_STALE:
                case SKIP_TRANSACTION_NOT_FOUND:
                    runOnUiThread(() -> CustomToast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show());
                    break;
            }
        }).start();
    }

    /** Books a recovered approved payment onto its sale, saves it, and reports the outcome. */
    private void applyRecoveredAcceptedPayment(TransactionViewModel recoveryViewModel, PendingSeitaPayment pending, TransactionDetail transactionDetail, CastlesInternalTransactionResponse result) {
        final String description = buildRecoveryDescription(pending, transactionDetail);
        try {
            // The sale is reopened by number and register in the recovery view model, not in the
            // one driving the screen.
            recoveryViewModel.OpenTransaction(pending.transactionNumber, pending.register, null,
                    TransactionType.getByValue(transactionDetail.TransactionType),
                    DeliveryType.getByValue(transactionDetail.DeliveryType));

            // A PbLevel above zero means the sale belongs to a table. The table is restored only
            // when it can still be found.
            if (transactionDetail.PbLevel > 0) {
                PbDetail table = recoveryViewModel.getTable(transactionDetail.PbLevel, transactionDetail.PbNumber);
                if (table != null) recoveryViewModel.setTable(table);
            }

            Tender tenderItem = new TenderRepository(getApplication()).findTenderById(pending.tenderRandom).get();
            Tender cash = new TenderRepository(getApplication()).getCashTender().get();
            // The EFT detail carries the amount plus the tip, for example 20.00 + 2.50 = 22.50.
            // The tender amount and the tip are passed separately below.
            float processedAmount = pending.amount + pending.tipAmount;
            EFTDetail eftDetail = EFTDetail.ConvertCastle(tenderItem.Random, tenderItem.Name, processedAmount, result);
            TenderApplication.apply(recoveryViewModel.currentTransaction, PaymentOutcome.accepted(tenderItem, pending.amount, pending.tipAmount, 0f, eftDetail), cash);

            // The sale is saved locally before the cloud post, so an approved card payment is kept
            // when the post fails. That case is reported as sync pending.
            recoveryViewModel.saveTransactionLocal();
            recoveryViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult response) {
                    runOnUiThread(() -> {
                        closeRecoveredSaleOnScreen(pending.transactionNumber, pending.register);
                        showSeitaRecoveryResultDialog(description, SeitaRecoveryOutcome.APPROVED, null);
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    t.printStackTrace();
                    runOnUiThread(() -> {
                        closeRecoveredSaleOnScreen(pending.transactionNumber, pending.register);
                        showSeitaRecoveryResultDialog(description, SeitaRecoveryOutcome.APPROVED_SYNC_PENDING, null);
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> showSeitaRecoveryResultDialog(description, SeitaRecoveryOutcome.APPROVED_SYNC_PENDING, null));
        }
    }

    /** Closes the recovered sale when it is still on screen, unless a payment screen has it open. */
    private void closeRecoveredSaleOnScreen(int transactionNumber, int register) {
        try {
            Transaction screenTransaction = transactionViewModel.currentTransaction;
            if (screenTransaction == null
                    || screenTransaction.getCurrentTransactionDetail() == null
                    || screenTransaction.getCurrentTransactionDetail().TransactionNumber != transactionNumber
                    || screenTransaction.getCurrentTransactionDetail().Register != register) {
                return;
            }
            // Only the sale tender tag is checked here.
            if (getSupportFragmentManager().findFragmentByTag("TENDER_REQUEST_TAG") != null) {
                CrashlyticsLog.log("MainActivity: the sale the recovery booked is open on a payment screen, left there");
                return;
            }
            CrashlyticsLog.log("MainActivity: the sale the recovery booked was still on screen, closed there");
            transactionViewModel.CloseTransaction();
            transactionViewModel.setTransactionViewer();
            updateActionsState();
        } catch (RuntimeException e) {
            CrashlyticsLog.recordNonFatal("MainActivity: closing the recovered sale on screen", e);
        }
    }

    private void showSeitaRecoveryResultDialog(String description, SeitaRecoveryOutcome outcome, String declineReason) {
        int messageId;
        switch (outcome) {
            case APPROVED:
                messageId = R.string.activity_main_seitaRecovery_messageApproved;
                break;
            case APPROVED_SYNC_PENDING:
                messageId = R.string.activity_main_seitaRecovery_messageApprovedSyncPending;
                break;
            default:
                messageId = R.string.activity_main_seitaRecovery_messageDeclined;
                break;
        }

        String message = getResources().getString(messageId, description);
        // A reason is appended only to a decline, and only when the terminal gave a non-empty one.
        if (outcome == SeitaRecoveryOutcome.DECLINED && declineReason != null && !declineReason.isEmpty()) {
            message = message + " " + getResources().getString(R.string.activity_main_seitaRecovery_reason, declineReason);
        }

        CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.activity_main_seitaRecovery_title));
        progressDialog.setMessage(message);
        // The dialog cannot be cancelled and closes itself after 4000 ms.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.dismiss(4000L);
    }

    /**
     * The dialog cannot be cancelled, so the cashier must confirm with OK.
     */
    private void showSeitaManualVerifyDialog(String description) {
        new android.app.AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.activity_main_seitaRecovery_title))
                .setMessage(getResources().getString(R.string.activity_main_seitaRecovery_messageManualVerify, description))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.global_ok), (di, i) -> di.dismiss())
                .show();
    }

    private String buildRecoveryDescription(PendingSeitaPayment pending, TransactionDetail tran) {
        // Abs makes a negative total display without a sign: amount -10.00 with tip -2.00 is shown
        // as 12.00, and the flow text carries the direction.
        String amountStr = NumberUtils.ConvertAmountToString(Math.abs(pending.amount + pending.tipAmount));
        // A pending payment with no recorded flow is described as a normal sale.
        PaymentFlow flow = pending.flow != null ? pending.flow : PaymentFlow.NORMAL_SALE;
        switch (flow) {
            case VOUCHER:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_voucher, amountStr);
            case SPLIT:
                // A split with a null or blank table number uses the wording without a table.
                if (pending.tableNumber != null && !pending.tableNumber.trim().isEmpty()) {
                    return getResources().getString(R.string.activity_main_seitaRecovery_desc_split, pending.tableNumber, amountStr);
                }
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_splitNoTable, amountStr);
            // A refund reuses the delivery-type wording inside the refund prefix text.
            case REFUND:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_refundPrefix,
                        describeByDeliveryType(tran, amountStr));
            case NORMAL_SALE:
            default:
                return describeByDeliveryType(tran, amountStr);
        }
    }

    /**
     * Chooses the wording from the transaction's delivery type. A null transaction, or a type
     * without its own case, falls back to the direct-sell text.
     */
    private String describeByDeliveryType(TransactionDetail tran, String amountStr) {
        DeliveryType dt = tran != null ? DeliveryType.getByValue(tran.DeliveryType) : null;
        if (dt == null) {
            return getResources().getString(R.string.activity_main_seitaRecovery_desc_directSell, amountStr);
        }
        switch (dt) {
            case Table:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_table, tran.PbNumber, amountStr);
            case EatIn:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_eatIn, amountStr);
            case Takeaway:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_takeaway, amountStr);
            default:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_directSell, amountStr);
        }
    }

    /**
     * ViewModelProvider(this) returns the same activity-scoped model each time, so these fields
     * are reset on every call. A retry then starts with the full amount outstanding and nothing
     * paid.
     */
    private void PayAmount(Tender tenderItem, float amount, float tipAmount, AccountingCustomer customer, String voucherCode, RegisterState reg) {
        TenderDialogViewModel tenderDialogModel = new ViewModelProvider(this).get(TenderDialogViewModel.class);
        tenderDialogModel.transaction = transactionViewModel.currentTransaction;
        tenderDialogModel.totalAmount = amount;
        tenderDialogModel.remaining = amount;
        tenderDialogModel.payed = 0;

        tenderDialogModel.PayAmountFunction(MainActivity.this, tenderItem, tipAmount, customer, voucherCode, reg, new TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean transactionClosed) {
                // A closed transaction is stored locally first and then passed to
                // tryToSaveTransaction with the receipt-dialog flag set.
                if (transactionClosed) {
                    transactionViewModel.saveTransactionLocal();

                    tryToSaveTransaction(true, false, null, reg);

                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                        updatePushPaymentUIStatus(PushPaymentStatus.Free, null, 0, 0, null, null, null);
                    }
                } else {
                    // For a push payment register, the Failed status is given every argument so
                    // the payment can be retried from the status UI. Other registers show a
                    // retry/cancel popup.
                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                        updatePushPaymentUIStatus(PushPaymentStatus.Failed, tenderItem, amount, tipAmount, customer, voucherCode, reg);
                    } else {
                        // The popup is posted to the UI thread because this callback's thread is
                        // not fixed here.
                        runOnUiThread(() -> new android.app.AlertDialog.Builder(MainActivity.this)
                                .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                                .setMessage(getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected))
                                .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialogInterface, i) -> {
                                    // Retrying calls PayAmount again with identical arguments, so
                                    // the amount and tip stay fixed across attempts.
                                    PayAmount(tenderItem, amount, tipAmount, customer, voucherCode, reg);
                                })
                                .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialogInterface, i) -> {
                                    PaymentTrail.log("function payment declined popup: Cancel tapped");

                                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                                        RegisterStateRepo repo = new RegisterStateRepo(getApplication());
                                        repo.SendPushPaymentBackToOwner(reg, new SingleItemOfDataCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean item) {

                                            }

                                            @Override
                                            public void onFailure(Throwable throwable) {

                                            }
                                        });
                                    }
                                })
                                .show());
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A voucher failure shows only a toast and offers no retry. Other tenders get a
                // popup with the error message.
                if (tenderItem.IsVoucher) {
                    runOnUiThread(() -> CustomToast.makeText(MainActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show());
                } else {
                    runOnUiThread(() -> new android.app.AlertDialog.Builder(MainActivity.this)
                            .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                            .setMessage(throwable.getMessage())
                            .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialogInterface, i) -> {
                                PayAmount(tenderItem, amount, tipAmount, customer, voucherCode, reg);
                            })
                            .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialogInterface, i) -> {
                                PaymentTrail.log("function payment failure popup: Cancel tapped");

                                // On cancel, a push payment transaction is sent back to its owner
                                // register. The result of that send is ignored.
                                if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                                    RegisterStateRepo repo = new RegisterStateRepo(getApplication());
                                    repo.SendPushPaymentBackToOwner(reg, new SingleItemOfDataCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean item) {

                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {

                                        }
                                    });
                                }
                            })
                            .show());
                }
            }
        });
    }

    private void transactionReceiptHandler(
            int receiptNumber,
            PostTransactionResult postTransactionResult
    ) {
        showWhenBack("receipt dialog", () -> showTransactionReceiptDialog(postTransactionResult));
    }

    private void showTransactionReceiptDialog(PostTransactionResult postTransactionResult) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // A receipt dialog that is already showing is left as it is rather than stacked; the same
        // tag check guards each dialog below.
        Fragment existingFragment = fragmentManager.findFragmentByTag("TRANS_RECEIPT_REQUEST_TAG");
        if (existingFragment != null) return;

        TransactionReceiptDialog dialog = TransactionReceiptDialog.newInstance(postTransactionResult);

        // Once the receipt dialog returns its result, the order type dialog follows only if the
        // register is configured for it.
        fragmentManager.setFragmentResultListener("32000", this, (requestKey, bundle) -> {
            if (ConfigurationManager.getConfig().getRegister().ShowFastfoodLandingDialog)
                showFastfoodLandingDialog();
        });

        dialog.show(fragmentManager.beginTransaction(), "TRANS_RECEIPT_REQUEST_TAG");
    }

    /**
     * Shows a retry/cancel popup after a save fails, with the error appended to the message. Every
     * retry path runs only while the transaction is still open. An exception during a retry
     * reopens this popup with the new message, so it loops until a save succeeds or the user
     * cancels.
     */
    private void failToSaveTransaction(boolean goBackToTransactionReceiptDialog, boolean shouldProcessFastFoodLandingDialog, String message, Integer pickedRegNumber, RegisterState targetRegState) {
        new android.app.AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                .setMessage(getResources().getString(R.string.activity_main_failToSaveDialog_message) + "\n" + message)
                .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialogInterface, i) -> {
                    if(transactionViewModel.IsTransactionOpen())
                        try {
                            tryToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, pickedRegNumber, targetRegState);
                        } catch (Exception e) {
                            e.printStackTrace();
                            failToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, e.getMessage(), pickedRegNumber, targetRegState);
                        }
                })
                .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialogInterface, i) -> {
                    // On a push payment register, cancel only returns the transaction to its
                    // owner. The early return skips the cancel check, so the local transaction is
                    // never cleared here.
                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                        RegisterStateRepo repo = new RegisterStateRepo(this.getApplication());
                        repo.SendPushPaymentBackToOwner(targetRegState, new SingleItemOfDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean item) {

                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
                        return;
                    }

                    // Otherwise the view model decides whether the transaction may be dropped. If
                    // it may, it is cleared locally and closed, and the screen and customer
                    // display are reset on the UI thread.
                    transactionViewModel.CanCancelOnFail(new TaskCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean canCancel) {
                            if (canCancel) {
                                transactionViewModel.ClearTransactionFormLocalAndCloseIt(transactionViewModel.currentTransaction.getCurrentTransactionNumber(),
                                        transactionViewModel.currentTransaction.getCurrentRegisterNumber(),
                                        null);
                                runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    CustomerDisplayManager.clearDisplay();
                                    updateActionsState();
                                });
                            } else {
                                new android.app.AlertDialog.Builder(MainActivity.this)
                                        .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                        .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                        .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialogInterface, i) -> {
                                            // When cancelling is refused or cannot be checked, the
                                            // popup offers only a retry button.
                                            if(transactionViewModel.IsTransactionOpen())
                                                try {
                                                    tryToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, pickedRegNumber, targetRegState);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    failToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, e.getMessage(), pickedRegNumber, targetRegState);
                                                }
                                        })
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            new android.app.AlertDialog.Builder(MainActivity.this)
                                    .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                    .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                    .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialogInterface, i) -> {
                                        if(transactionViewModel.IsTransactionOpen())
                                            try {
                                                tryToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, pickedRegNumber, targetRegState);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                failToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, e.getMessage(), pickedRegNumber, targetRegState);
                                            }
                                    })
                                    .show();
                        }
                    });
                })
                .show();
    }

    private void showFastfoodLandingDialog() {
        showWhenBack("order type dialog", this::showFastfoodLandingDialogNow);
    }

    private void showFastfoodLandingDialogNow() {
        // Clerks limited to table service never get the order type dialog.
        if(ConfigurationManager.getConfig().isTableServiceOnlyClerk()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existingFragment = fragmentManager.findFragmentByTag("FASTFOOD_LANDING_REQUEST_TAG");
        if (existingFragment != null) return;

        FastfoodLandingDialog dialog = FastfoodLandingDialog.newInstance();

        fragmentManager.setFragmentResultListener("53000", this, (requestKey, bundle) -> {
            boolean isModelValid = bundle.getBoolean("FASTFOOD_LANDING_MODEL_RESULT_KEY", false);

            // If the result has no delivery type, the value 3 is looked up.
            int deliveryType = bundle.getInt("FASTFOOD_LANDING_RESULT_KEY", 3);
            mainViewModel.selectedDeliveryType = DeliveryType.getByValue(deliveryType);
            tvTransactionTitle.setText(mainViewModel.selectedDeliveryType.getDisplayName());
            updateDeliveryType(mainViewModel.selectedDeliveryType);

            // The viewer is refreshed after the new delivery type has been applied.
            transactionViewModel.setTransactionViewer();
        });

        dialog.show(fragmentManager.beginTransaction(), "FASTFOOD_LANDING_REQUEST_TAG");
    }

    private void ShowPushPaymentRegistersDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existingFragment = fragmentManager.findFragmentByTag("PUSH_PAYMENT_REGISTERS_REQUEST_TAG");
        if (existingFragment != null) return;

        // The dialog is told whether a transaction is open, so it can tell a hand-over from an
        // empty register.
        PushPaymentRegistersDialog dialog = PushPaymentRegistersDialog.newInstance(transactionViewModel.IsTransactionOpen());

        fragmentManager.setFragmentResultListener("52000", this, (requestKey, bundle) -> {
            boolean isModelValid = bundle.getBoolean("PUSH_PAYMENT_REGISTERS_MODEL_RESULT_KEY", false);
            if (isModelValid) {
                String dataString = bundle.getString("PUSH_PAYMENT_REGISTERS_RESULT_KEY", null);

                if (dataString == null) return;

                RegisterState reg = EntityHelper.toObject(RegisterState.class, dataString);

                // Free means the current transaction is handed to the picked register. It is saved
                // locally and then posted with that register's number.
                if (PushPaymentStatus.getByValue(bundle.getInt("PUSH_PAYMENT_REGISTERS_RESULT_STATUS_KEY")) == PushPaymentStatus.Free) {
                    // Nothing to hand over: skip saving and the failed-registers check
                    if (!transactionViewModel.IsTransactionOpen() || (transactionViewModel.IsEmptyTransaction() && transactionViewModel.currentTransaction.getCurrentTable() != null)) return;

                    transactionViewModel.saveTransactionLocal();

                    tryToSaveTransaction(true, false, reg.RegisterNumber, reg);
                } else {
                    // Any other status means the dialog sent back a transaction, which replaces
                    // the current one before the view is refreshed.
                    runOnUiThread(() -> {
                        Transaction transaction = Transaction.toObject(bundle.getString("PUSH_PAYMENT_REGISTERS_TRANS_RESULT_KEY"));
                        transactionViewModel.currentTransaction = transaction;
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                    });
                }
            }

            // This runs whether or not the model was valid. A null string leaves the warning as it
            // is, an empty list clears it, and a non-empty list shows only the first failed
            // register's symbol.
            String failedRegsString = bundle.getString("PUSH_PAYMENT_REGISTERS_FAILED_REGISTERS_RESULT_KEY", null);
            if (failedRegsString != null) {
                List<RegisterState> regs = EntityHelper.toList(RegisterState.class, failedRegsString);
                if (regs != null && regs.size() > 0) {
                    tvActionBarWarning.setText("Error PushPayment " + ConfigurationManager.getConfig().getRegisterByNumber(regs.get(0).RegisterNumber).PushPaymentSymbol);
                    setAnimationFlash();
                } else {
                    tvActionBarWarning.setText("");
                    clearAnimationFlash();
                }
            }
        });

        dialog.show(fragmentManager.beginTransaction(), "PUSH_PAYMENT_REGISTERS_REQUEST_TAG");
    }

    /**
     * Starts the flashing animation on the action bar warning. clearAnimationFlash stops it.
     */
    public void setAnimationFlash() {
        Animation flashAnimation = AnimationUtils.loadAnimation(this, R.anim.flash_animation);
        tvActionBarWarning.startAnimation(flashAnimation);
    }

    public void clearAnimationFlash() {
        tvActionBarWarning.clearAnimation();
    }

    /**
     * Passes the chosen customer to the callback, or null when the dialog result is invalid or
     * carries no customer. Comments come from a separate result key and are set on the customer
     * object. The listener dismisses the dialog itself. An exception while setting up the dialog
     * goes to onFailure.
     */
    public void showSelectAccountingCustomerDialog(TaskCallback<AccountingCustomer> callback) {
        try {

            FragmentManager fragmentManager = getSupportFragmentManager();

            Fragment existingFragment = fragmentManager.findFragmentByTag("ACCOUNTING_CUSTOMER_REQUEST_TAG");
            if (existingFragment != null) return;

            SelectAccountingCustomerDialog dialog = SelectAccountingCustomerDialog.newInstance();

            fragmentManager.setFragmentResultListener("42000", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(String requestKey, Bundle bundle) {
                    boolean isModelValid = bundle.getBoolean("ACCOUNTING_CUSTOMER_MODEL_RESULT_KEY", false);
                    if (isModelValid) {
                        String dataString = bundle.getString("ACCOUNTING_CUSTOMER_RESULT_KEY", null);

                        if (dataString == null) {
                            callback.onSuccess(null);
                        } else {
                            AccountingCustomer customer = EntityHelper.toObject(AccountingCustomer.class, dataString);
                            customer.Comments = bundle.getString("ACCOUNTING_CUSTOMER_COMMENTS_RESULT_KEY", null);
                            callback.onSuccess(customer);
                        }
                    } else {
                        callback.onSuccess(null);
                    }

                    dialog.dismiss();
                }
            });

            dialog.show(fragmentManager.beginTransaction(), "ACCOUNTING_CUSTOMER_REQUEST_TAG");
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Passes the entered voucher code to the callback in upper case. An invalid result or a null
     * code never reaches the callback, so the caller hears nothing in that case.
     */
    protected void showVoucherInputDialog(TaskCallback<String> callback) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existingFragment = fragmentManager.findFragmentByTag("INPUT_VALUE_REQUEST_TAG");
        if (existingFragment != null) return;

        VoucherInputDialog dialog = VoucherInputDialog.newInstance();

        fragmentManager.setFragmentResultListener("47000", this, (requestKey, bundle) -> {
            boolean isModelValid = bundle.getBoolean("INPUT_VALUE_MODEL_RESULT_KEY", false);
            if (isModelValid) {
                String voucherCode = bundle.getString("INPUT_VALUE_RESULT_KEY");
                if (voucherCode != null)
                    callback.onSuccess(voucherCode.toUpperCase());
            }
        });

        dialog.show(fragmentManager.beginTransaction(), "INPUT_VALUE_REQUEST_TAG");
    }

    /**
     * Managers run the report at once. Anyone else must supply a manager code that resolves to a
     * clerk, and a null clerk or a lookup failure shows the same toast.
     */
    private void createZReportWithManagerPermissionCheck(boolean isZReport) {
        if (ConfigurationManager.getConfig().getCurrentClerk().IsManager)
            createZReport(isZReport);
        else getManagerCode(new SingleItemOfDataCallback<Clerk>() {
            @Override
            public void onSuccess(Clerk manager) {
                if (manager != null)
                    createZReport(isZReport);
                else
                    CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_openReport), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Throwable throwable) {
                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_openReport), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds an X report when isZReport is false and a Z report when it is true, showing a
     * blocking progress dialog until the callback answers.
     */
    private void createZReport(boolean isZReport) {
        String reportName =
                getResources().getString(R.string.global_x_report);
        if (isZReport){
            reportName = getResources().getString(R.string.global_z_report);
        }
        // Not cancelable, so the dialog stays up until the success or failure callback dismisses
        // it.
        CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.activity_main_GenerateReportDialog_title, reportName));
        progressDialog.setMessage(getResources().getString(R.string.activity_main_GenerateReportDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // reportName is reassigned above, so the lambdas below need this final copy.
        String finalReportName = reportName;
        this.mainViewModel.createZReport(isZReport, new TaskCallback<ZReport>() {
            @Override
            public void onSuccess(ZReport item) {
                if(progressDialog.isShowing())
                    progressDialog.setMessage(getResources().getString(R.string.activity_main_GenerateReportDialog_messageSuccess, finalReportName));
                // Dismissing the dialog and showing the viewer are posted to the UI thread.
                runOnUiThread(() ->
                {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss(2000);
                    // A null report still closes the progress dialog but opens no viewer.
                    if(item != null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // The viewer gets the Z count for a Z report and -1 for an X report.
                        ViewsUtils.showDialogFragment(fragmentManager,
                                MainActivity.this,
                                "ZREPORT_VIEWER_REQUEST_TAG",
                                "27000",
                                ZreportViewerDialog.class,
                                Arrays.asList(
                                        int.class,
                                        ZReport.class,
                                        boolean.class),
                                Arrays.asList(
                                        isZReport ? item.Details.ZCount : -1,
                                        item,
                                        isZReport),
                                (requestKey, result) -> {
                                });
                    };
                });
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the dialog is closed and the report name is shown in the error toast.
                runOnUiThread(() -> {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_unableToGenerateReport,finalReportName), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Syncs the order type toggle and applies the price level for deliveryType to the keys
     * fragment.
     */
    private void updateDeliveryType(DeliveryType deliveryType){
        // check() fires the toggle listener, which would call this method again. The flag makes
        // the listener skip that, and finally clears it even if check() throws.
        isOrderTypeProgrammaticChange = true;
        try {
            // Only Takeaway and EatIn map to toggle buttons. Any other type leaves the toggle
            // unchanged.
            if (this.mainViewModel.selectedDeliveryType == DeliveryType.Takeaway) binding.orderTypeToggle.check(R.id.btTakeaway);
            else if (this.mainViewModel.selectedDeliveryType == DeliveryType.EatIn) binding.orderTypeToggle.check(R.id.btEatIn);
        } finally {
            isOrderTypeProgrammaticChange = false;
        }

        // Price level 1 is kept for any delivery type the switch does not list.
        int pricelevel = 1;
        switch (deliveryType){
            case Table:
                pricelevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelTable;
                break;
            case EatIn:
                pricelevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelEatin;
                break;
            case Takeaway:
                pricelevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelTakeaway;
                break;
            case DirectSell:
                pricelevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelDirectSale;
                break;
        };
        // If the "KEYS" fragment is not attached, no price level is applied and keysFragment keeps
        // its earlier value.
        PluKeysFragment fragment = (PluKeysFragment)getSupportFragmentManager().findFragmentByTag("KEYS");
        if(fragment != null){
            keysFragment = fragment;
            keysFragment.setPriceLevel(pricelevel);
        }
    }

    private void prepareTransactionView(){

        ibAddNewTransaction = actionBar.findViewById(R.id.ibAddNewTransaction);
        // Parks the open transaction so a new one can start. Nothing happens when no transaction
        // is open.
        ibAddNewTransaction.setOnClickListener(v -> {
            if (transactionViewModel.IsTransactionOpen()) {
                CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                progressDialog.setTitle(MainActivity.this.getResources().getString(R.string.global_serverSendingDialog_title));
                progressDialog.setMessage(MainActivity.this.getResources().getString(R.string.global_serverSendingDialog_message));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Parking runs off the UI thread while the non-cancelable dialog blocks input.
                new Thread(() -> {
                    try {
                        this.transactionViewModel.ParkTransactionAndCloseIt();
                    } finally {
                        // The finally block closes the dialog and refreshes the viewer even when
                        // parking throws.
                        progressDialog.dismiss();
                        runOnUiThread(() -> {
                            this.transactionViewModel.setTransactionViewer();
                            updateActionsState();
                        });
                    }
                }).start();
            }
        });

        ibDeleteTransaction = actionBar.findViewById(R.id.ibDeleteTransaction);
        ibDeleteTransaction.setOnClickListener(v -> {
            if (!transactionViewModel.IsTransactionOpen()) return;
            // A transaction without a table is cleared after a yes/no prompt. A table transaction
            // gets a third choice that cancels the entire table.
            if(transactionViewModel.currentTransaction.getCurrentTable() == null){
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            this.transactionViewModel.ClearTransactionFormLocalAndCloseIt(this.transactionViewModel.currentTransaction.getCurrentTransactionNumber(), this.transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                            this.transactionViewModel.setTransactionViewer();
                            CustomerDisplayManager.clearDisplay();
                            updateActionsState();
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;

                    }
                };
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.activity_main_message_cancelTransactionConfirmation))
                        .setPositiveButton(getResources().getString(R.string.global_yes), onClickListener)
                        .setNegativeButton(getResources().getString(R.string.global_no), onClickListener)
                        .show();
            }
            else {
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            this.transactionViewModel.ClearTransactionFormLocalAndCloseIt(this.transactionViewModel.currentTransaction.getCurrentTransactionNumber(), this.transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                            this.transactionViewModel.setTransactionViewer();
                            CustomerDisplayManager.clearDisplay();
                            updateActionsState();
                            dialog.dismiss();
                            break;
                        // Cancelling the entire table needs the clerk's IsTransactionVoid
                        // permission.
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            // The dialog is dismissed before the permission check, so a refused
                            // clerk also loses the dialog.
                            if (!ConfigurationManager.getConfig().getCurrentClerk().IsTransactionVoid) {
                                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_noPermissionForCorrection), Toast.LENGTH_LONG).show();
                                return;
                            }
                            this.transactionViewModel.ClearCurrentTransactionItemsFormLocal();
                            this.transactionViewModel.setTransactionViewer();
                            // correction is null when no Cancel_Transaction correction exists, and
                            // it is passed on unchanged.
                            Correction correction = this.transactionViewModel.corrections.stream()
                                    .filter(c -> c.Function == CorrectionType.Cancel_Transaction).findFirst().orElse(null);
                            this.transactionViewModel.currentTransaction.correctEntireTable(
                                    correction,
                                    this.transactionViewModel.transactionViewer.getValue());
                            // Saved through the same call the Save button uses.
                            tryToSaveTransaction(false, false, null, null);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;

                    }
                };
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.activity_main_message_cancelTableConfirmation))
                        .setPositiveButton(getResources().getString(R.string.activity_main_message_cancelTableConfirmation_newItems), onClickListener)
                        .setNeutralButton(getResources().getString(R.string.activity_main_message_cancelTableConfirmation_entireTable), onClickListener)
                        .setNegativeButton(getResources().getString(R.string.global_no), onClickListener)
                        .show();
            }
        });

        ivTempTrans = actionBar.findViewById(R.id.ivTempTrans);
        ivTempTrans.setOnClickListener(v -> {
            showTempTransactionDialog();
        });

        tvTempTrans = actionBar.findViewById(R.id.tvTempTrans);
        tvTempTrans.setOnClickListener(v -> {
            showTempTransactionDialog();
        });

        tvTransactionTitle = actionBar.findViewById(R.id.tvTransactionTitle);
        tvTransactionTitle.setOnClickListener(v -> {
            // Uses the same condition that decides whether the order type toggle is shown.
            if(ConfigurationManager.getConfig().getRegister().IsFastfood && !ConfigurationManager.getConfig().isTableServiceOnlyClerk()) {
                if (this.mainViewModel.selectedDeliveryType == DeliveryType.EatIn) {
                    this.mainViewModel.selectedDeliveryType = DeliveryType.Takeaway;
                    tvTransactionTitle.setText(this.mainViewModel.selectedDeliveryType.getDisplayName());
                    if (this.transactionViewModel.currentTransaction != null){
                        this.transactionViewModel.currentTransaction.setDeliveryType(this.mainViewModel.selectedDeliveryType);
                        this.transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
                    }
                } else if (this.mainViewModel.selectedDeliveryType == DeliveryType.Takeaway) {
                    this.mainViewModel.selectedDeliveryType = DeliveryType.EatIn;
                    tvTransactionTitle.setText(this.mainViewModel.selectedDeliveryType.getDisplayName());
                    if (this.transactionViewModel.currentTransaction != null){
                        this.transactionViewModel.currentTransaction.setDeliveryType(this.mainViewModel.selectedDeliveryType);
                        this.transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
                    }
                }
                // Runs for every current type, so the price level and viewer refresh even when the
                // type was neither EatIn nor Takeaway.
                updateDeliveryType(this.mainViewModel.selectedDeliveryType);
                this.transactionViewModel.setTransactionViewer();
            }
        });

        binding.btSeldatecCustomerCancel.setOnClickListener(v -> {
            // With an open transaction the customer is removed from it and the viewer refresh
            // updates the card. Otherwise the card is hidden directly.
            if (this.transactionViewModel.currentTransaction != null && this.transactionViewModel.IsTransactionOpen()){
                this.transactionViewModel.currentTransaction.setSeldatecUser(null);
                this.transactionViewModel.setTransactionViewer();
            }else {
                binding.tvSeldatecCustomerName.setText("");
                binding.cvSeldatecCustomer.setVisibility(View.GONE);
            }
        });


        boolean showOrderActions = ConfigurationManager.getConfig().getRegister().IsFastfood && !ConfigurationManager.getConfig().isTableServiceOnlyClerk();
        binding.OrderTypeActions.setVisibility(showOrderActions ? View.VISIBLE : View.GONE);

        if (showOrderActions) {
            ColorStateList toggleTextColors = buildToggleTextColors();
            binding.btEatIn.setTextColor(toggleTextColors);
            binding.btEatIn.setIconTint(toggleTextColors);
            binding.btTakeaway.setTextColor(toggleTextColors);
            binding.btTakeaway.setIconTint(toggleTextColors);
        }

        binding.orderTypeToggle.addOnButtonCheckedListener((MaterialButtonToggleGroup group, int checkedId, boolean isChecked) -> {
            // Unchecking the previous button also fires this listener, and only the checked event
            // is handled.
            if(isChecked)
            {
                if (checkedId == R.id.btTakeaway)
                    binding.btTakeaway.setIconResource(R.drawable.ic_baseline_check);
                else
                    binding.btTakeaway.setIcon(null);

                if (checkedId == R.id.btEatIn)
                    binding.btEatIn.setIconResource(R.drawable.ic_baseline_check);
                else
                    binding.btEatIn.setIcon(null);

                // The check icons above are updated for programmatic changes too, so they always
                // follow the toggle state.
                if (isOrderTypeProgrammaticChange) return;

                if (checkedId == R.id.btEatIn) {
                    this.mainViewModel.selectedDeliveryType = DeliveryType.EatIn;
                    tvTransactionTitle.setText(this.mainViewModel.selectedDeliveryType.getDisplayName());
                    if (this.transactionViewModel.currentTransaction != null) {
                        this.transactionViewModel.currentTransaction.setDeliveryType(this.mainViewModel.selectedDeliveryType);
                        this.transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
                    }
                } else if (checkedId == R.id.btTakeaway) {
                    this.mainViewModel.selectedDeliveryType = DeliveryType.Takeaway;
                    tvTransactionTitle.setText(this.mainViewModel.selectedDeliveryType.getDisplayName());
                    if (this.transactionViewModel.currentTransaction != null) {
                        this.transactionViewModel.currentTransaction.setDeliveryType(this.mainViewModel.selectedDeliveryType);
                        this.transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
                    }
                }
                updateDeliveryType(this.mainViewModel.selectedDeliveryType);
                this.transactionViewModel.setTransactionViewer();
            }
        });

        // ibSwitchTransaction is looked up and wired only in portrait orientation; landscape hides it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImageButton ibSwitchTransaction = actionBar.findViewById(R.id.ibSwitchTransaction);
            ibSwitchTransaction.setOnClickListener(v -> {
                boolean showTransactionView = binding.rvTransaction.getVisibility() != View.VISIBLE;
                if (!showTransactionView) {
                    // Hiding the transaction list also leaves charge preparation mode.
                    portraitChargePrepMode = false;
                }
                setPortraitTransactionViewVisible(showTransactionView);
                updatePortraitChargePrepBottomActions();
            });
        } else {
            actionBar.findViewById(R.id.ibSwitchTransaction).setVisibility(View.GONE);
        }

        binding.rvTransaction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.rvTransaction.setHasFixedSize(false);
        adTransaction = new ViewerTransactionItemAdapter();
        adTransaction.setAllowItemSelect(true);
        adTransaction.setFollowTransactionDarkMode(true);
        binding.rvTransaction.setAdapter(adTransaction);

        // Swipe to delete applies the minimum correction on the whole line quantity.
        adTransaction.setSwipeActionsEnabled(true);
        adTransaction.setOnSwipeDeleteClickListener(selectedItem -> applyMinCorrectionOnTransactionItem(selectedItem, true));

        // Editable PLU lines with condiments open the condiments dialog. Other editable lines open
        // the line editor. Non-editable PLU and correction lines open the saved-line dialog, and
        // any other line is ignored.
        adTransaction.setOnItemClickListener(selectedItem -> {
            if (transactionViewModel.CanEditLine(selectedItem)) {
                if (selectedItem.DataType == TransactionLineType.plu.getValue() &&
                    selectedItem.plu != null)
                {
                    if(selectedItem.plu.hasCondiments())
                        showCondimentsDialog(selectedItem);
                    else
                        showEditPluLineDialog(selectedItem);
                } else {
                    showEditPluLineDialog(selectedItem);
                }
            } else if (selectedItem.DataType == TransactionLineType.plu.getValue() ||
                       selectedItem.DataType == TransactionLineType.Correction.getValue()) {
                showEditSavedPluLineDialog(selectedItem);
            }
        });


        SubscribeObserveData();
    }

    /**
     * Corrects a line. When minEntireQty is true the whole line quantity is removed. Otherwise one
     * unit is removed, for example quantity 3 gives 1, while quantity 0.5 gives 0.5.
     */
    private void applyMinCorrectionOnTransactionItem(TransactionItemDto selectedItem, boolean minEntireQty) {
        if (transactionViewModel.currentTransaction == null ||
                !transactionViewModel.IsTransactionOpen()) return;

        // The local save runs before selectedItem is checked, so it also happens when no line is
        // selected.
        if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1)
            transactionViewModel.saveTransactionLocal();
        if(selectedItem == null) {
            Toast.makeText(MainActivity.this,
                    getResources().getString(R.string.activity_main_message_selectArticleBeforeCorrectionOnItem),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Lines from a different transaction number can be corrected only by a clerk with
        // IsTransactionVoid.
        if (selectedItem.TransactionNumber != transactionViewModel.currentTransaction.getCurrentTransactionNumber() &&
                !ConfigurationManager.getConfig().getCurrentClerk().IsTransactionVoid){
            CustomToast.makeText(MainActivity.this,
                    getResources().getString(R.string.activity_main_message_noPermissionForCorrection),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Only lines with LineLink 0 are corrected. Any other line falls through to the "cannot
        // apply" toast.
        if (selectedItem.DataType == TransactionLineType.plu.getValue() && selectedItem.LineLink == 0) {
            // Without minEntireQty only one unit is removed when the line holds more than one;
            // otherwise the full line quantity is removed.
            float correctQty = minEntireQty ? selectedItem.Quantity
                                           : (selectedItem.Quantity > 1 ? 1 : selectedItem.Quantity);

            // Lines with TransactionNumber 0 get the minimum correction line. Others have their
            // quantity reduced in place and promotions applied again.
            if (selectedItem.TransactionNumber == 0) {
                Correction correction = this.mainViewModel.getMinCorrection();

                // No minimum correction is available, so the line is left unchanged and the viewer
                // is not refreshed.
                if (correction == null) {
                    Toast.makeText(MainActivity.this,
                            getResources().getString(R.string.activity_main_message_cannotAppliedCorrect),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                transactionViewModel.currentTransaction.applyCorrectionOnPlu(correction, correctQty, selectedItem);
            } else {
                // The quantity is negated here, so correctQty 1 passes -1.
                transactionViewModel.currentTransaction.changePluQuantity(selectedItem.LineNumber, null, -correctQty);
                transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
            }
        } else if (selectedItem.DataType == TransactionLineType.KPMessage.getValue() && selectedItem.LineLink == 0) {
            if(selectedItem.TransactionNumber != 0){
                transactionViewModel.currentTransaction.deleteKpMessage(selectedItem.LineNumber);
            }
        } else {
            // Returns before the viewer refresh, so nothing on screen changes.
            Toast.makeText(MainActivity.this,
                    getResources().getString(R.string.activity_main_message_cannotAppliedCorrect),
                    Toast.LENGTH_LONG).show();
            return;
        }

        transactionViewModel.setTransactionViewer();
    }

    private void prepareActionsView(){
        binding.btCharge.setOnClickListener(v -> {
            // In portrait with the keys shown, the first Charge press only enters charge
            // preparation mode. The tender dialog opens on a later press.
            if (isPortraitOrientation() && isPortraitKeysViewVisible()) {
                enterPortraitChargePrepMode();
                return;
            }
            showTenderDialog();
        });
        binding.btSave.setOnClickListener(v -> {tryToSaveTransaction(false, false, null, null);});
        binding.btSideNum.setOnClickListener(v -> {setSideNumMode(!sideNumMode);});
        boolean isTableMode = ConfigurationManager.getConfig().getRegister().ShowTableFunctions;
        // INVISIBLE rather than GONE keeps the button's layout space when table functions are off.
        binding.btTables.setVisibility(isTableMode ? View.VISIBLE : View.INVISIBLE);
        binding.btTables.setOnClickListener(v -> onTablesButtonClick());
    }

    private void onTablesButtonClick() {
        // Side number mode with a number typed opens that table directly. A blank or
        // whitespace-only entry falls through to the floorplan or table list.
        if(sideNumMode && !(binding.edSideNum.getText().toString().trim().length() == 0)){
            // With nothing to lose, the table is opened without asking.
            if (transactionViewModel.IsEmptyTransaction() || transactionViewModel.currentTransaction.getCurrentTableAsModel() == null) {
                processTable();
                return;
            }

            DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        tryToSaveTransaction(false, true, null, null);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        // "No" discards the local changes on the current table before the typed
                        // table is opened.
                        this.transactionViewModel.ClearTransactionFormLocalAndCloseIt(0,0, this.transactionViewModel.currentTransaction.getCurrentTableAsModel());
                        processTable();
                        break;
                }
            };
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.activity_main_message_unsavedChangesOnCurrentTable))
                    .setPositiveButton(getResources().getString(R.string.global_yes), onClickListener)
                    .setNegativeButton(getResources().getString(R.string.global_no), onClickListener)
                    .show();
            return;
        }

        // ShowFloorplan picks the floorplan dialog over the plain table list.
        if(ConfigurationManager.getConfig().getRegister().ShowFloorplan){
            showFloorplanDialog();
            return;
        }

        showTablesDialog();
    }

    private void prepareTableActions() {
        binding.btTransferTable.setOnClickListener(v -> {
            if (transactionViewModel.currentTransaction != null && transactionViewModel.currentTransaction.IsTransactionActive()) {
                // Same rule as split: save pending changes before transferring, and skip the save
                // when there is nothing new.
                if (transactionViewModel.IsEmptyTransaction() && !transactionViewModel.currentTransaction.getOldTransactionsChanged()) {
                    showTransferTableDialog(transactionViewModel.currentTransaction.getCurrentTableAsModel());
                } else {
                    CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                    progressDialog.setTitle(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_title));
                    progressDialog.setMessage(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_message));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Thread(() -> {
                        transactionViewModel.SaveTransactionToCloud(false, null, new TaskCallback<PostTransactionResult>() {
                            @Override
                            public void onSuccess(PostTransactionResult data) {
                                progressDialog.dismiss();
                                // Views and dialogs are touched only on the UI thread; the save
                                // callback is not assumed to run there.
                                MainActivity.this.runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    showTransferTableDialog(transactionViewModel.currentTransaction.getCurrentTableAsModel());
                                });
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                // On failure only the progress dialog closes; the transfer dialog
                                // is not shown.
                                progressDialog.dismiss();
                            }
                        });
                    }).start();
                }
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_saveTableBeforeTransfer), Toast.LENGTH_LONG).show();
            }
        });
        binding.btCombineTable.setOnClickListener(v -> {
            if (transactionViewModel.currentTransaction != null  && transactionViewModel.currentTransaction.IsTransactionActive()) {
                // Same rule as split: save pending changes before combining, and skip the save
                // when there is nothing new.
                if (transactionViewModel.IsEmptyTransaction() && !transactionViewModel.currentTransaction.getOldTransactionsChanged()) {
                    showCombineTableDialog(transactionViewModel.currentTransaction.getCurrentTableAsModel());
                } else {
                    CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                    progressDialog.setTitle(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_title));
                    progressDialog.setMessage(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_message));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Thread(() -> {
                        transactionViewModel.SaveTransactionToCloud(false, null, new TaskCallback<PostTransactionResult>() {
                            @Override
                            public void onSuccess(PostTransactionResult data) {
                                progressDialog.dismiss();
                                MainActivity.this.runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    showCombineTableDialog(transactionViewModel.currentTransaction.getCurrentTableAsModel());
                                });
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                // On failure only the progress dialog closes; the combine dialog
                                // is not shown.
                                progressDialog.dismiss();
                            }
                        });
                    }).start();
                }
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_saveTableBeforeCombine), Toast.LENGTH_LONG).show();
            }
        });
        binding.btSplitTable.setOnClickListener(v -> {
            if (transactionViewModel.currentTransaction != null && transactionViewModel.currentTransaction.IsTransactionActive()) {
                // Read before saving so the split dialog gets the table number as it was when the
                // button was pressed.
                final String pbNumber = transactionViewModel.currentTransaction.getCurrentTable().LoweredPbNumber;
                // An empty transaction whose old items are unchanged has nothing to send, so the
                // dialog opens at once; otherwise the table is saved first and the dialog opens
                // only after a successful save.
                if (transactionViewModel.IsEmptyTransaction() && !transactionViewModel.currentTransaction.getOldTransactionsChanged()) {
                    showSplitTableDialog(pbNumber);
                } else {
                    CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                    progressDialog.setTitle(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_title));
                    progressDialog.setMessage(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_message));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    new Thread(() -> {
                        transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
                            @Override
                            public void onSuccess(PostTransactionResult data) {
                                progressDialog.dismiss();
                                MainActivity.this.runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    showSplitTableDialog(pbNumber);
                                });
                            }
                            @Override
                            public void onFailure(Throwable t) {
                                // On failure only the progress dialog closes; the split dialog is
                                // not shown.
                                progressDialog.dismiss();
                            }
                        });
                    }).start();
                }
            } else {
                Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_saveTableBeforeSplit), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void initKeysFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        com.zalvador.pos.R.anim.frag_slide_in,  // enter
                        com.zalvador.pos.R.anim.frag_fade_out,  // exit
                        com.zalvador.pos.R.anim.frag_fade_in,   // popEnter
                        com.zalvador.pos.R.anim.frag_slide_out  // popExit
                )
                .replace(com.zalvador.pos.R.id.mainFragmentContainerView, PluKeysFragment.class, null, "KEYS")
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .commit();

        // commit() only schedules the transaction; running it now is what lets the tag lookup
        // below find the new fragment instead of returning null.
        getSupportFragmentManager().executePendingTransactions();
        keysFragment = (PluKeysFragment) getSupportFragmentManager().findFragmentByTag("KEYS");

        if (keysFragment == null)
            return;

        keysFragment.setKeysListener(new PluKeysFragment.KeysListener() {
            @Override
            public void onKeyClick(KeyExtended item, View view) {
                if (item.pluExtended == null || item.pluExtended.plu == null)
                    return;

                final var plu = item.pluExtended.plu;
                if (plu.IsDeleted) {
                    Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_UnableToAddDeletedItem), Toast.LENGTH_LONG).show();
                    return;
                }

                // The scale is created and connected on the first scale item and then reused for
                // later ones.
                if (plu.IsScale && scaleLib == null) {
                    scaleLib = new ScaleLib(MainActivity.this);
                    scaleLib.connect();
                }

                final boolean handleCondiments = plu.hasCondiments();

                // update quantity if side number active
                float quantity = 1;
                // A bad side number shows its error and leaves the quantity at 1.
                if (sideNumMode) {
                    if (binding.edSideNum.getText().toString().trim().length() != 0) {
                        try {
                            quantity = NumberUtils.ConvertStringToFloat(binding.edSideNum.getText().toString().trim());
                        } catch (Exception ex) {
                            Toast.makeText(MainActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // Any item that gets this far turns off side number mode, even if the number
                // failed to parse; deleted items and keys with no item return earlier and leave it
                // on.
                setSideNumMode(false);

                // update quantity if it is scale plu
                if (plu.IsScale) {
                    try {
                        WeightData wd = scaleLib.readScale();
                        if (wd != null && wd.getWeight() != null) {
                            quantity = Float.parseFloat(wd.getWeight());
                        }
                    } catch (Exception ex) {
                        scaleLib.disconnect();
                        scaleLib.connect();
                        Toast.makeText(MainActivity.this, "error read scale\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                // a zero quantity adds nothing
                if (quantity == 0) return;

                // open plu asks for the price first
                TransactionItemDto newLine = null;
                if (plu.IsOpenPlu) {
                    // Copied into an effectively final local so the numpad callback can capture
                    // it.
                    float finalQuantity = quantity;
                    showNumpad(null, new TaskCallback<Float>() {
                        @Override
                        public void onSuccess(Float newPrice) {
                            // The transaction opens only once a price is entered, so a numpad that
                            // never returns a price leaves no empty transaction behind.
                            if (!transactionViewModel.IsTransactionOpen()) {
                                transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                            }

                            TransactionItemDto newLine = null;
                            try {
                                // Lines are merged with matching lines only when the setting is on
                                // and the item needs no condiments or forced edit, so a line that
                                // will be edited always stays on its own.
                                newLine = transactionViewModel.currentTransaction.addPlu(plu, finalQuantity, newPrice, ConfigurationManager.getConfig().isConsolidateItemsOnSales() && !handleCondiments && !plu.ForceEditOnPos, null);
                                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            transactionViewModel.setTransactionViewer();
                            updateActionsState();
                            if (plu.ForceEditOnPos && newLine != null) {
                                if (handleCondiments)
                                    showCondimentsDialog(newLine);
                                else
                                    showEditPluLineDialog(newLine);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Toast.makeText(MainActivity.this, getResources().getString(com.zalvador.pos.R.string.activity_main_message_errorAddItemToTransaction) + "\n" + t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    if (!transactionViewModel.IsTransactionOpen()) {
                        transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                    }
                    try {
                        newLine = transactionViewModel.currentTransaction.addPlu(plu, quantity, ConfigurationManager.getConfig().isConsolidateItemsOnSales() && !handleCondiments && !plu.ForceEditOnPos, plu.getDefaultVariationCombinations());
                        transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    transactionViewModel.setTransactionViewer();
                    updateActionsState();
                    if (plu.ForceEditOnPos && newLine != null) {
                        if (handleCondiments)
                            showCondimentsDialog(newLine);
                        else
                            showEditPluLineDialog(newLine);
                    }
                }

            }

            @Override
            public void onKeyLongClick(KeyExtended item, View view) {
                // A transaction is opened first so the edit dialog always has one to add to.
                if (!transactionViewModel.IsTransactionOpen())
                    transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                showEditPluLineDialog(item.pluExtended.plu);
            }
        });
    }

    private void makeFlyAnimation(View targetView) {
        RecyclerView destinationList = binding.rvTransaction;

        new CircleAnimationUtil()
                .attachActivity(MainActivity.this)
                .setTargetView(targetView)
                .setMoveDuration(150)
                .setDestView(destinationList)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The transaction list refreshes only when the flying item arrives, so the
                        // new line does not show before the animation ends.
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .startAnimation();
    }

    // <editor-fold defaultstate="collapsed" desc="Dialog Methods">
    @Override
    protected void parkAndLogout(){
        if (transactionViewModel.IsTransactionOpen()) {
            CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
            progressDialog.setTitle(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_title));
            progressDialog.setMessage(getResources().getString(com.zalvador.pos.R.string.global_serverSendingDialog_message));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            new Thread(() -> {
                try {
                    transactionViewModel.ParkTransactionAndCloseIt();
                } finally {
                    progressDialog.dismiss();

                    // Refresh the view and go back to the clerk login
                    MainActivity.this.runOnUiThread(() -> {
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                        StartUpActivity.navigateToClerkLogin(MainActivity.this);
                        finish();
                    });
                }
            }).start();
        } else {
            StartUpActivity.navigateToClerkLogin(MainActivity.this);
            finish();
        }
    }

    private void showNumpad(Float initValue, TaskCallback<Float> callback) {
        // Close numpad dialog if it is already open
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
            Fragment tagFrag = fragmentManager.findFragmentByTag("NUMPAD_REQUEST_TAG");
            if (tagFrag != null) {
                fragTransaction.remove(tagFrag);
            }
            fragTransaction.addToBackStack(null);

            // Create and show the numpad dialog
            NumpadDialog dialog = NumpadDialog.newInstance(getResources().getString(com.zalvador.pos.R.string.global_ok), initValue, null,false, true, false, null);

            // Listens on "1000", the key the numpad sends its result under; a result with no value
            // reads as 0.
            fragmentManager.setFragmentResultListener("1000", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(String requestKey, Bundle result) {
                    // The callback runs on each result posted under this key while the activity is
                    // at least started.
                    float numpadResult = result.getFloat("NUMPAD_RESULT_KEY", 0);
                    callback.onSuccess(numpadResult);
                }
            });

            dialog.show(fragmentManager.beginTransaction(), "NUMPAD_REQUEST_TAG");
        } catch (Exception re) {
            callback.onFailure(re);
        }
    }

    protected void showKitchenTicketStatusDialog(String scannedValue) {
        try {
            if (scannedValue != null && StringUtils.isMatchRegexPattern(scannedValue, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineReceiptLinkPattern())) {
                // Groups 1 to 4 of the receipt link are the receipt id, device id, shift number
                // and application key, in that order.
                final Matcher matcher = Pattern.compile(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineReceiptLinkPattern()).matcher(scannedValue);
                if (matcher.matches()) {
                    long receiptID = Long.valueOf(matcher.group(1));
                    int deviceID = Integer.valueOf(matcher.group(2));
                    int shiftNumber = Integer.valueOf(matcher.group(3));
                    String applicationKey = matcher.group(4);

                    FragmentManager fragmentManager = getSupportFragmentManager();
                    Fragment tagFrag = fragmentManager.findFragmentByTag("Kitchen_TICKET_STATUS_REQUEST_TAG");
                    // Only one kitchen ticket status dialog is shown at a time.
                    if (tagFrag == null) {
                        KitchenTicketStatusDialog menuDialogFragment = KitchenTicketStatusDialog.newInstance(receiptID, deviceID, shiftNumber, applicationKey);
                        menuDialogFragment.show(fragmentManager.beginTransaction(), "Kitchen_TICKET_STATUS_REQUEST_TAG");
                    }
                }
            }
        } catch (Exception ex) {
            Toast.makeText(this, "QR Code data are not compatible or corrupted!", Toast.LENGTH_SHORT).show();
        }
    }

    protected void showScannerDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment tagFrag = fragmentManager.findFragmentByTag("SCANNER_REQUEST_TAG");
        // Return early if the scanner dialog is already showing, so a second one is never stacked.
        if (tagFrag != null) return;

        // Create and show the scanner dialog
        var dialog = ScannerDialog.newInstance("37000", null);
        fragmentManager.setFragmentResultListener("37000", this, (requestKey, result) -> {
            boolean hasResult = result.getBoolean("SCANNER_MODEL_RESULT_KEY", false);
            // The dialog is closed whether or not a value came back; only a value goes on to the
            // kitchen ticket lookup.
            if (hasResult) {
                var scannedValue = result.getString("SCANNER_RESULT_KEY");
                if (scannedValue != null) {
                    dialog.dismiss();
                    showKitchenTicketStatusDialog(scannedValue);
                    return;
                }
            }
            dialog.dismiss();
        });

        dialog.show(fragmentManager.beginTransaction(), "SCANNER_REQUEST_TAG");
    }


    // </editor-fold>

    private void showOpenModifierInput(int lineNumber) {
        getOpenModifierInputController().show(modifiers -> {
            // Modifiers go onto the given line of the current transaction, and the list is
            // refreshed to show them.
            transactionViewModel.currentTransaction.addModifier(modifiers, lineNumber);
            transactionViewModel.setTransactionViewer();
        });
    }

    public OpenModifierInputController getOpenModifierInputController() {
        // Created on first use; the visibility listener is registered once, so the scanner state
        // follows the modifier input from then on.
        if (openModifierInputController == null) {
            openModifierInputController = new OpenModifierInputController(this);
            openModifierInputController.setVisibilityListener(this::updateScannerConsumeEvents);
        }
        return openModifierInputController;
    }

    private void updateScannerConsumeEvents(boolean openModifierOpen) {
        if (scanner == null) return;
        // The scanner takes key events only while neither the open modifier input nor keys search
        // mode is showing, so typed text reaches those inputs instead.
        final boolean shouldConsume = !(openModifierOpen
                || keysViewModel != null && Boolean.TRUE.equals(keysViewModel.getIsSearchMode().getValue()));
        // The scanner is told only when the wanted state changes; a null last value means nothing
        // has been applied yet, so the first call always goes through.
        if (lastScannerConsumeEvents != null && lastScannerConsumeEvents == shouldConsume) return;
        lastScannerConsumeEvents = shouldConsume;
        scanner.setConsumeEvents(shouldConsume);
    }

    protected void showAssignSeldatecUserDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment tagFrag = fragmentManager.findFragmentByTag("ASSIGN_SELDATEC_USER_REQUEST_TAG");
        // Return early if the assign dialog is already showing.
        if (tagFrag != null) return;

        var dialog = AssignSeldatecUserDialog.newInstance();
        // "60000" is the key the assign dialog returns its result under; the user comes back as
        // JSON under "seldatecUser".
        fragmentManager.setFragmentResultListener("60000", this, (requestKey, result) -> {
            String seldatecUserJson = result.getString("seldatecUser");
            assignSeldatecUserToCurrentTransaction(new Gson().fromJson(seldatecUserJson, SeldatecUser.class));
        });

        dialog.show(fragmentManager.beginTransaction(), "ASSIGN_SELDATEC_USER_REQUEST_TAG");
    }

    private void findSeldatecUserByQR(String scannedValue) {
        if (scannedValue != null && StringUtils.isMatchRegexPattern(scannedValue, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern())) {
            final Matcher matcher = Pattern.compile(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern()).matcher(scannedValue);
            if (matcher.matches()) {
                // Group 1 of the user pattern is the code used for the lookup.
                String qrCode = matcher.group(1);

                SeldatecUserRepo seldatecUserRepo = new SeldatecUserRepo(MainActivity.this.getApplication());
                SingleItemOfDataCallback callback = new SingleItemOfDataCallback<SeldatecUser>() {
                    @Override
                    public void onSuccess(SeldatecUser item) {
                        // Lookup results are handled on the UI thread because they show toasts and
                        // change the transaction.
                        MainActivity.this.runOnUiThread(() -> {
                            if (item == null) {
                                // A missing user and a failed lookup show the same not found
                                // message.
                                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.dialog_AssignSeldatecUser_message_notFound), Toast.LENGTH_LONG).show();
                            } else {
                                assignSeldatecUserToCurrentTransaction(item);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        MainActivity.this.runOnUiThread(() -> {
                            CustomToast.makeText(MainActivity.this, getResources().getString(R.string.dialog_AssignSeldatecUser_message_notFound), Toast.LENGTH_LONG).show();
                        });
                    }
                };
                // The lookup is limited to the configured branch.
                seldatecUserRepo.GetUserByQrCode(ConfigurationManager.getConfig().getBranch().Id, true, qrCode, callback);
            }
        }
    }

    private void assignSeldatecUserToCurrentTransaction(SeldatecUser seldatecUser) {
        // A null user leaves the transaction unchanged.
        if (seldatecUser == null) {
            return;
        }

        // A user can be assigned with no sale started; a cash sale is opened first so there is a
        // transaction to attach the user to.
        if (!transactionViewModel.IsTransactionOpen()){
            transactionViewModel.OpenTransaction(-1, -1,null, TransactionType.CashSale, mainViewModel.selectedDeliveryType);
        }

        transactionViewModel.currentTransaction.setSeldatecUser(seldatecUser);

        transactionViewModel.setTransactionViewer();
    }

    private void showHoldReleaseKitchenPad(
            TaskCallback<String> taskCallback) {
        FragmentManager fm = getSupportFragmentManager();
        // This pad shares the tag "PBPAD_REQUEST_TAG" and request key "5000" with showPbPad, so
        // only one of the two can be open. Registering a listener for the same key replaces the
        // previous one.
        if (fm.findFragmentByTag("PBPAD_REQUEST_TAG") != null)
            return;
        PbPadDialog dialog = PbPadDialog.newInstance(getResources().getString(R.string.dialog_PbPad_tvTitle_batch_id),
                getResources().getString(R.string.dialog_PbPad_edTableNumber_batch_id),
                false, false);
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
            // GET THE BATCH ID
            if(result.getBoolean("PBPAD_MODEL_RESULT_KEY", false))
                taskCallback.onSuccess(result.getString("PBPAD_RESULT_KEY"));
            else
                taskCallback.onSuccess(null);

        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "PBPAD_REQUEST_TAG");
    }

    private void HoldReleaseKitchen(KeyExtended keyExtended) {
        // The current register state is read from the server first. If tickets are already held,
        // this key releases them; otherwise it holds them, with a batch id typed by hand or with
        // null.
        askServerForKitchenTickets(() -> mainViewModel.getRegisterState(), registerState -> {
            if (registerState.HoldKitchenTickets) {
                askServerForKitchenTickets(() -> mainViewModel.releaseKitchenTickets(),
                        removedRegisterState -> updateHoldReleaseKeyState(keyExtended, removedRegisterState));
                return;
            }

            if (ConfigurationManager.getConfig().getRegister().IsManualBatchIdHoldKitchenTickets) {

                // Showing a dialog commits a fragment transaction, which is not allowed after the
                // state is saved. The hold is abandoned and logged instead.
                if(getSupportFragmentManager().isStateSaved()) {
                    CrashlyticsLog.log("MainActivity: kitchen tickets batch pad not shown, the screen is in the background");
                    return;
                }

                showHoldReleaseKitchenPad(
                        new TaskCallback<String>() {
                            @Override
                            public void onSuccess(String batchId) {

                                // A cancelled pad or a blank entry ends here, and no hold request
                                // is sent.
                                if(batchId == null || batchId.trim().equals(""))
                                    return;

                                // The batch id is trimmed and lowercased before sending, so " A12
                                // " is sent as "a12".
                                String finalBatchId = batchId.trim().toLowerCase();
                                askServerForKitchenTickets(() -> mainViewModel.holdKitchenTickets(finalBatchId),
                                        heldRegisterState -> updateHoldReleaseKeyState(keyExtended, heldRegisterState));
                            }
                            @Override
                            public void onFailure(Throwable t) {}
                        });
                return;
            }

            askServerForKitchenTickets(() -> mainViewModel.holdKitchenTickets(null),
                    heldRegisterState -> updateHoldReleaseKeyState(keyExtended, heldRegisterState));
        });
    }

    private void askServerForKitchenTickets(Callable<RegisterState> requestToServer, Consumer<RegisterState> onServerAnswer) {
        // Only one kitchen ticket request runs at a time. A tap while a request is pending is
        // ignored, with no message. The flag is cleared only on the UI thread, once the answer
        // arrives.
        if (askingServerForKitchenTickets) {
            return;
        }
        askingServerForKitchenTickets = true;


        final CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Show the progress dialog only if the answer takes longer than a short delay
        Handler progressDialogHandler = new Handler(Looper.getMainLooper());
        Runnable showProgressDialog = () -> {
            if(!isFinishing() && !isDestroyed())
                progressDialog.show();
        };
        progressDialogHandler.postDelayed(showProgressDialog, 400);

        new Thread(() -> {
            RegisterState registerState = null;
            Exception requestException = null;
            try {
                registerState = requestToServer.call();
            } catch (Exception e) {
                requestException = e;
            }
            RegisterState finalRegisterState = registerState;
            Exception finalRequestException = requestException;

            runOnUiThread(() -> {
                // The flag is cleared before onServerAnswer runs, because HoldReleaseKitchen calls
                // askServerForKitchenTickets again from inside that callback. If the flag were
                // cleared after the callback, the second request would be dropped silently.
                askingServerForKitchenTickets = false;
                progressDialogHandler.removeCallbacks(showProgressDialog);
                progressDialog.dismiss();

                // If the screen closed while the request ran, the UI is skipped. A returned state
                // is still written to the stored config, because the server has already applied
                // it.
                if(isFinishing() || isDestroyed()) {
                    CrashlyticsLog.log("MainActivity: kitchen tickets answer after the screen closed, " + (finalRequestException != null ? finalRequestException : (finalRegisterState != null ? "done" : "no state")));
                    // The server already applied the change, so keep it in the stored config
                    if(finalRegisterState != null) {
                        // The counter LiveData is replaced only when the hold flag actually
                        // changed. A repeated answer with the same flag leaves the counter as it
                        // is.
                        if(ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets != finalRegisterState.HoldKitchenTickets)
                            FunctionKeysAdapter.HeldTransactionsCounter.setValue(new HoldBatchCounter(finalRegisterState.CurrentHoldKitchenTicketsBatchId));
                        ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets = finalRegisterState.HoldKitchenTickets;
                        ConfigurationManager.getConfig().getRegisterState().CurrentHoldKitchenTicketsBatchId = finalRegisterState.CurrentHoldKitchenTicketsBatchId;
                        ConfigurationManager.save(getApplicationContext());
                    }
                    return;
                }

                String requestErrorText = getResources().getString(R.string.global_serverRequestError_message);
                // A null state means the request threw or returned nothing. Either way the
                // callback is skipped and the user sees the generic error, with the exception text
                // added when there is one.
                if(finalRegisterState == null) {
                    Toast.makeText(this, finalRequestException == null ? requestErrorText : requestErrorText + "\n" + finalRequestException.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }

                // Exceptions from the answer handler are logged as non-fatal and shown as a toast
                // instead of escaping the UI thread.
                try {
                    onServerAnswer.accept(finalRegisterState);
                } catch (Exception e) {
                    CrashlyticsLog.recordNonFatal("MainActivity: kitchen tickets answer", e);
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }, "KitchenTickets").start();
    }

    private void updateHoldReleaseKeyState(KeyExtended keyExtended, RegisterState removedRegisterState) {
        // The server's state is persisted before the key and counter are updated, so the stored
        // config matches what the server reported.
        ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets = removedRegisterState.HoldKitchenTickets;
        ConfigurationManager.getConfig().getRegisterState().CurrentHoldKitchenTicketsBatchId = removedRegisterState.CurrentHoldKitchenTicketsBatchId;
        ConfigurationManager.save(MainActivity.this);

        if (!removedRegisterState.HoldKitchenTickets) {
            HoldBatchCounter batchId = new HoldBatchCounter(null);
            HoldBatchCounter heldTransactionsCounter = FunctionKeysAdapter.HeldTransactionsCounter.getValue();
            if (heldTransactionsCounter != null) {
                Mapper.copy(heldTransactionsCounter, batchId);
            }
            // The batch is printed on a worker thread, and only when a counter existed and the
            // register is set to print the batch id after a release.
            if (heldTransactionsCounter != null && ConfigurationManager.getConfig().getRegister().PrintBatchIdAfterReleaseOnReceiptPrinter) {
                new Thread(() -> {
                    transactionViewModel.print(batchId);
                }).start();
            }
            // The key text tells the next tap what it will do: "Hold" after a release, "Release"
            // while tickets are held.
            keyExtended.key.text = "Hold";
            FunctionKeysAdapter.HeldTransactionsCounter.setValue(new HoldBatchCounter(removedRegisterState.CurrentHoldKitchenTicketsBatchId));
        }
        else {
            keyExtended.key.text = "Release";
            FunctionKeysAdapter.HeldTransactionsCounter.setValue(new HoldBatchCounter(removedRegisterState.CurrentHoldKitchenTicketsBatchId));
        }
        // Without this, the function key grid would keep showing the old key text.
        if (adFunctions != null) { adFunctions.notifyDataSetChanged(); }
    }

    private void showSellVoucherDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("SELL_VOUCHER_REQUEST_TAG") != null) {
            return;
        }
        final SellVoucherDialog dialog = SellVoucherDialog.newInstance();
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("44000", this, (requestKey, result) -> {
            // The dialog is dismissed on every result path.
            if (result.getBoolean("SELL_VOUCHER_MODEL_RESULT_KEY", false)) {
                final String sellVoucherResultKey = result.getString("SELL_VOUCHER_RESULT_KEY");
                if (sellVoucherResultKey != null) {
                    dialog.dismiss();
                    return;
                }
            }

            dialog.dismiss();
        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "SELL_VOUCHER_REQUEST_TAG");
    }

    private void showPbPad(boolean displayKeyboardOnShow, SingleItemOfDataCallback<String> singleItemOfDataCallback) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("PBPAD_REQUEST_TAG") != null)
            return;
        // CREATE THE DIALOG
        PbPadDialog dialog = PbPadDialog.newInstance(null,
                null,
                displayKeyboardOnShow, false);
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
            // GET THE TABLE NUMBER
            if(result.getBoolean("PBPAD_MODEL_RESULT_KEY", false))
                singleItemOfDataCallback.onSuccess(result.getString("PBPAD_RESULT_KEY"));
        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "PBPAD_REQUEST_TAG");
    }

    private void showSelectKpMessageDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("KPMESSAGE_REQUEST_TAG") != null) {
            return;
        }
        // A KP message is attached to the open transaction, so without one the picker is not
        // shown.
        if (!transactionViewModel.IsTransactionOpen()){
            Toast.makeText(this,"There is no active transaction to add a message",Toast.LENGTH_SHORT).show();
            return;
        }

        final SelectKPMessageDialog dialog = SelectKPMessageDialog.newInstance();
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("39000", this, (requestKey, result) -> {
            if (result.getBoolean("KPMESSAGE_MODEL_RESULT_KEY", false)) {
                final String kpMessageResultKey = result.getString("KPMESSAGE_RESULT_KEY");
                if (kpMessageResultKey != null) {
                    // The selected message comes back as a string in the result bundle and is
                    // rebuilt here before being added with its flags.
                    KpMessage kpMessageSelected = EntityHelper.toObject(KpMessage.class, kpMessageResultKey);

                    dialog.dismiss();

                    // APPLY KP MESSAGE
                    try {
                        transactionViewModel.currentTransaction.addKpMessage(kpMessageSelected, KpMessage.getFlagsAsInt(kpMessageSelected));
                        transactionViewModel.setTransactionViewer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
            }

            dialog.dismiss();
        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "KPMESSAGE_REQUEST_TAG");
    }

    private void showTransferTableDialog(PbDetail sourceTable) {

        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("TRANSFER_REQUEST_TAG") != null)
            return;
        // The result handler reads the current table from currentTransaction, so there must be a
        // transaction before the picker is shown.
        if(transactionViewModel.currentTransaction == null)
            return;
        final SelectTableDialog dialog = SelectTableDialog.newInstance("12000", sourceTable);
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("12000", this, (requestKey, result) -> {
            // GET THE DESTINATION TABLE
            if(result.getBoolean("TRANSFER_MODEL_RESULT_KEY", false)) {
                final PbDetail destinationTable = PbDetail.toObject(result.getString("TRANSFER_RESULT_KEY"));

                //TRANSFER TABLE
                final CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The transfer runs off the UI thread. The callback's UI updates are posted back
                // with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transactionViewModel.transferTable(transactionViewModel.currentTransaction.getCurrentTableAsModel(),
                                destinationTable, new TaskCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean item) {
                                        progressDialog.dismiss();

                                        MainActivity.this.runOnUiThread(() -> {
                                            transactionViewModel.setTransactionViewer();
                                            updateActionsState();
                                            // After either outcome the charge button stays
                                            // disabled until the refreshed transaction enables it
                                            // again.
                                            setChargeButtonEnable(false);

                                            // A false result is a rejected transfer, not an
                                            // exception, and it gets the plain error message.
                                            if (!item) {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_errorTransferTable), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_tableTransferredSuccessfully), Toast.LENGTH_SHORT).show();
                                        });
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        progressDialog.dismiss();

                                        MainActivity.this.runOnUiThread(() -> {
                                            transactionViewModel.setTransactionViewer();
                                            updateActionsState();
                                            setChargeButtonEnable(false);

                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_errorTransferTable) + "\n" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                        });
                                    }
                                });
                    }
                }).start();
            }

        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "TRANSFER_REQUEST_TAG");
    }

    private void showCombineTableDialog(PbDetail sourceTable) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("COMBINE_REQUEST_TAG") != null)
            return;
        // As with a transfer, the combine result handler needs the current table, so a transaction
        // must exist first.
        if(transactionViewModel.currentTransaction == null)
            return;
        final SelectTableDialog dialog = SelectTableDialog.newInstance("13000", sourceTable);
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("13000", this, (requestKey, result) -> {
            // GET THE DESTINATION TABLE
            if(result.getBoolean("COMBINE_MODEL_RESULT_KEY", false)) {
                final PbDetail destinationTable = PbDetail.toObject(result.getString("COMBINE_RESULT_KEY"));


                final CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transactionViewModel.combineTable(transactionViewModel.currentTransaction.getCurrentTableAsModel(),
                                destinationTable, new TaskCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean item) {
                                        progressDialog.dismiss();

                                        MainActivity.this.runOnUiThread(() -> {
                                            transactionViewModel.setTransactionViewer();
                                            updateActionsState();
                                            setChargeButtonEnable(false);

                                            // A false result means the combine was refused;
                                            // onFailure covers thrown errors.
                                            if (!item) {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_errorCombineTable), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_tableCombinedSuccessfully), Toast.LENGTH_SHORT).show();
                                        });
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        progressDialog.dismiss();

                                        MainActivity.this.runOnUiThread(() -> {
                                            transactionViewModel.setTransactionViewer();
                                            updateActionsState();
                                            setChargeButtonEnable(false);

                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_errorCombineTable) + "\n" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                        });
                                    }
                                });
                    }
                }).start();


            }

        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "COMBINE_REQUEST_TAG");


    }

    private void showSplitTableDialog(String timedOutTableNumber) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("SPLIT_TABLE_REQUEST_TAG") != null)
            return;
        // The timed-out table number is put into the table field and processed as if it had been
        // entered. The split goes ahead only if that produced a current transaction.
        binding.edSideNum.setText(timedOutTableNumber);
        processTable();
        if(transactionViewModel.currentTransaction == null)
            return;
        // The dialog receives a clone, so its edits don't touch currentTransaction directly.
        final SplitTableDialog dialog = SplitTableDialog.newInstance(transactionViewModel.currentTransaction.clone());
        fm.setFragmentResultListener("10000", this, (requestKey, result) -> {
            // Whatever the dialog result, the local copy of the split table's transaction is
            // cleared and closed, and the screen is refreshed.
            transactionViewModel.ClearTransactionFormLocalAndCloseIt(0,
                    ConfigurationManager.getConfig().getRegister().Number,
                    transactionViewModel.currentTransaction.getCurrentTableAsModel());

            transactionViewModel.setTransactionViewer();
            updateActionsState();
            setChargeButtonEnable(false);

            result.getBoolean("SPLIT_TABLE_MODEL_RESULT_KEY", false);
        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "SPLIT_TABLE_REQUEST_TAG");
    }

    private void showOrdersDialog() {
        // STOP ALARM
        NotificationUtils.stopNotificationLoop();
        if (newOrderAnimation != null) {
            newOrderAnimation.cancel();
        }

        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("ORDER_MAIN_REQUEST_TAG") != null)
            return;

        final OrderMainDialog dialog = OrderMainDialog.newInstance(Gravity.START |
                Gravity.CENTER_VERTICAL);
        fm.setFragmentResultListener("24000", this, (requestKey, result) -> {
            if (result.getBoolean("ORDER_MAIN_MODEL_RESULT_KEY", false)){
                String orderMainResultKey = result.getString("ORDER_MAIN_RESULT_KEY");
            }
        });
        dialog.show(fm.beginTransaction(), "ORDER_MAIN_REQUEST_TAG");
    }

    private void showTenderDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("TENDER_REQUEST_TAG") != null)
            return;
        // The tender screen is refused when the sale still needs a table.
        if(blockSaleIfTableRequired())
            return;
        // The open transaction is stored locally before a clone of it goes to the tender dialog.
        if (transactionViewModel.IsTransactionOpen()){
            transactionViewModel.saveTransactionLocal();
        }
        final TenderDialog dialog = TenderDialog.newInstance("2000", transactionViewModel.currentTransaction.clone(),
                transactionViewModel.transactionViewer.getValue().Total, null, Integer.valueOf(Gravity.START | Gravity.CENTER_VERTICAL), PaymentFlow.NORMAL_SALE);


        // The request key "2000" matches the one given to TenderDialog.newInstance above; the
        // results only arrive if the two keys are the same.
        fm.setFragmentResultListener("2000", this,
                (requestKey, result) -> TenderDialog.dispatchResult(result,
                        this::completeNormalSaleAfterTender));

        dialog.show(fm.beginTransaction(), "TENDER_REQUEST_TAG");
    }

    /**
     * Completes a normal sale after the TenderDialog has returned: stores the tendered transaction
     * locally, then saves it when a push payment register is given or nothing remains to be paid.
     */
    private void completeNormalSaleAfterTender(Transaction finalTransaction, float remainingAmount,
                                               RegisterState pushTargetRegisterState) {
        // The tendered transaction replaces the current one and is stored locally in every case,
        // even when neither branch below saves it.
        transactionViewModel.currentTransaction = finalTransaction;
        transactionViewModel.saveTransactionLocal();

        // When a push target register is given, the transaction is saved against that register's
        // number, even if an amount remains.
        if (pushTargetRegisterState != null) {
            // Save with the payment pushed to the given register
            tryToSaveTransaction(true, false, pushTargetRegisterState.RegisterNumber, pushTargetRegisterState);
        } else if (remainingAmount == 0) {
            tryToSaveTransaction(true, false, null, null);
        }
    }

	/**
	 * This saves the current transaction to the cloud on a background thread, behind a progress
	 * dialog the user cannot cancel. Both callbacks post their UI work through runOnUiThread.
	 */
	private void tryToSaveTransaction(boolean handleReceiptPrint, boolean processNewTableAfterSave, Integer pushPaymentRegisterNumber, RegisterState registerState) {

        Log.d("MA", "tryToSaveTransaction() called with: handleReceiptPrint = [" + handleReceiptPrint + "], processNewTableAfterSave = [" + processNewTableAfterSave + "]");

        // The callbacks reach the progress dialog through this one-element array.
        final CustomProgressDialog[] progressDialog = new CustomProgressDialog[1];
        final CustomProgressDialog dialog = progressDialog[0] = new CustomProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        dialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        new Thread(() -> transactionViewModel.SaveTransactionToCloud(true, pushPaymentRegisterNumber, new TaskCallback<PostTransactionResult>() {
            @Override
            public void onSuccess(PostTransactionResult item) {
                progressDialog[0].dismiss();
                runOnUiThread(() -> {

                    // processActionLanding stays true unless the receipt-finalized dialog is
                    // opened below. When it is opened, the fastfood landing dialog is skipped, so
                    // the two dialogs never open together after one save.
                    boolean processActionLanding = true;
                    if (handleReceiptPrint  && item != null && item.Receipt != null) {
                        Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_payedSuccessfully), Toast.LENGTH_SHORT).show();
                        if (ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog) {
                            // When the payment is pushed to another register (a non-null register
                            // number), the receipt-finalized dialog is not opened here.
                            if (pushPaymentRegisterNumber == null) {
                                transactionReceiptHandler(item.Receipt.ReceiptNumber, item);
                                processActionLanding = false;
                            }
                        }
                    }

                    transactionViewModel.setTransactionViewer();
                    updateActionsState();

                    // After finalizing, the keys go back to the first tab if the clerk's setting
                    // asks for it. keysFragment may still be null, so it is checked first.
                    if (ConfigurationManager.getConfig().getCurrentClerk().BackToFirstPageAfterTransactionFinalize && keysFragment != null) {
                        keysFragment.setCurrentTab(0);
                    }

                    // When set, this opens the table typed in the side-number field right after
                    // the save, in place of the fastfood landing flow.
                    if (processNewTableAfterSave) {
                        processTable();
                    } else {
                        if ( ConfigurationManager.getConfig().getRegister().IsFastfood ) {
                            if ( ConfigurationManager.getConfig().getRegister().ShowFastfoodLandingDialog ) {
                                if (processActionLanding) {
                                    showFastfoodLandingDialog();
                                }
                            } else {
                                mainViewModel.selectedDeliveryType = ConfigurationManager.getConfig().getRegister().DefaultDeliveryType;
                                // A configured default whose getValue() is below 3 is replaced by
                                // EatIn. For example, a value of 2 becomes EatIn, while 3 or
                                // higher is kept as configured.
                                if ( mainViewModel.selectedDeliveryType.getValue() < 3) {
                                    mainViewModel.selectedDeliveryType = DeliveryType.EatIn;
                                }
                                tvTransactionTitle.setText(mainViewModel.selectedDeliveryType.getDisplayName());
                                updateDeliveryType(mainViewModel.selectedDeliveryType);
                                // The viewer is refreshed again so it reflects the delivery type
                                // just applied.
                                transactionViewModel.setTransactionViewer();
                            }
                        }

                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                progressDialog[0].dismiss();
                runOnUiThread(() -> {
                    // The failure toast is shown first. failToSaveTransaction then receives the
                    // original request arguments together with the error text.
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.global_serverRequestSendingError_message), Toast.LENGTH_SHORT).show();

                    failToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, error.getMessage(), pushPaymentRegisterNumber, registerState);

                    transactionViewModel.setTransactionViewer();
                    updateActionsState();
                });
            }
        })).start();
    }

    private void showCashInOutDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // If a fragment with this tag already exists, the dialog is open and the call does
        // nothing. This stops a repeated tap from stacking two copies. The other show methods use
        // the same guard.
        Fragment fragment = fm.findFragmentByTag("POAR_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        // Create an instance of the dialog fragment and show it
        CashInOutDialog dialog = CashInOutDialog.newInstance();

        // The listener is tied to this activity's lifecycle. A true result under this key
        // currently triggers no action.
        fm.setFragmentResultListener("20000", this, (requestKey, result) -> {
            if (result.getBoolean("PORA_MODEL_RESULT_KEY", false)) {

            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "POAR_REQUEST_TAG");
    }

    private void showFloorplanDialog() {

        // Tables are fetched on a background thread every time this is called. That includes calls
        // that return early below because the dialog is already open.
        new Thread(this::fetchTables).start();

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("FLOORPLAN_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        FloorplanDialog dialog = FloorplanDialog.newInstance();

        fm.setFragmentResultListener("43000", this, (requestKey, result) -> {
            if (result.getBoolean("FLOORPLAN_MODEL_RESULT_KEY", false)) {

                // The chosen table arrives as a string and is rebuilt into a PbDetail before use.
                final PbDetail table = PbDetail.toObject(result.getString("FLOORPLAN_RESULT_KEY"));

                // setTable runs off the UI thread, and both callbacks post back to it. The view
                // and action state are refreshed whether the table opened or not.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        transactionViewModel.setTable(table, new TaskCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean referenceSucess) {
                                runOnUiThread(()->{
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    // A false result means the table could not be referenced. The
                                    // viewer is still refreshed above, so the screen shows the
                                    // current state.
                                    if (!referenceSucess) {
                                        Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                runOnUiThread(()->{
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable)
                                            +"\n"+error.getMessage(), Toast.LENGTH_SHORT).show();
                                });
                            }
                        });

                    }
                }).start();

            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "FLOORPLAN_REQUEST_TAG");
    }

    /**
     * This uses the same flow as the floorplan dialog, but the result key is "4000" and the table
     * comes from TABLES_RESULT_KEY.
     */
    private void showTablesDialog() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("TABLES_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        TablesDialog dialog = TablesDialog.newInstance();

        fm.setFragmentResultListener("4000", this, (requestKey, result) -> {
            if (result.getBoolean("TABLES_MODEL_RESULT_KEY", false)) {

                final PbDetail table = PbDetail.toObject(result.getString("TABLES_RESULT_KEY"));

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transactionViewModel.setTable(table, new TaskCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean referenceSucess) {
                                runOnUiThread(()->{
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    if (!referenceSucess) {
                                        Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                runOnUiThread(()->{
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable)
                                            +"\n"+error.getMessage(), Toast.LENGTH_SHORT).show();
                                });
                            }
                        });
                    }
                }).start();


            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "TABLES_REQUEST_TAG");
    }

    /**
     * This runs synchronously on the calling thread, and the progress dialog covers the whole
     * table lookup. A locked table shows the exception's own message. Any other failure shows the
     * generic open-table error followed by the exception text.
     */
    private void processTable() {

        final CustomProgressDialog[] progressDialog = new CustomProgressDialog[1];
        final CustomProgressDialog dialog = progressDialog[0] = new CustomProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.activity_main_CheckingTableDialog_title));
        dialog.setMessage(getResources().getString(R.string.activity_main_CheckingTableDialog_message));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        try {
            // The table number is taken from the side-number field with surrounding whitespace
            // removed.
            String tableNum = binding.edSideNum.getText().toString().trim();
            PbDetail table = transactionViewModel.checkoutTable(0, tableNum);
            boolean referenceSucess = transactionViewModel.setTable(table);
                transactionViewModel.setTransactionViewer();
                updateActionsState();
                if (!referenceSucess) {
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable), Toast.LENGTH_SHORT).show();
                }

        } catch (TableLockedException  e ) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable)
                    +"\n"+e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // The finally block runs on every path, success or exception. It closes the progress
            // dialog and always leaves side-number mode.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            setSideNumMode(false);
        }
    }

    /**
     * This shows the clerk login pad and always answers through onSuccess, never onFailure. It
     * passes null when the pad is dismissed without a positive result or returns no code, and
     * callers treat null as refusal. A returned code is parsed into a Clerk through EntityHelper.
     */
    private void getManagerCode( SingleItemOfDataCallback<Clerk> callback) {

        ViewsUtils.showDialogFragment(
                getSupportFragmentManager(),
                this,
                "CLERK_LOGIN_PAD_REQUEST_TAG",
                "100",
                ClerkLoginPadDialog.class,
                Collections.EMPTY_LIST,
                Collections.EMPTY_LIST,
                (requestKey, result) -> {
                    boolean resultSucess = result.getBoolean("CLERK_LOGIN_PAD_MODEL_RESULT_KEY", false);
                    String managerCode = null;
                    if (resultSucess) {
                        managerCode = result.getString("CLERK_LOGIN_PAD_RESULT_KEY", null);
                        if (managerCode != null) {
                            callback.onSuccess(EntityHelper.toObject(Clerk.class, managerCode));
                            return;
                        }
                    }
                    callback.onSuccess(null);
                });

    }

    /**
     * A manager clerk unlocks with their own code. Any other clerk must first get a clerk from the
     * login pad, and that clerk's code is the one passed on.
     */
    private void forceUnlockTable() {

        if (!ConfigurationManager.getConfig().getCurrentClerk().IsManager) {
            getManagerCode(new SingleItemOfDataCallback<Clerk>() {
                @Override
                public void onSuccess(Clerk item) {
                    if (item != null) {
                        showForceUnlockTableDialog(item.Code);
                    } else {
                        CustomToast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_forceUnlockTable), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    CustomToast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_forceUnlockTable), Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        showForceUnlockTableDialog(ConfigurationManager.getConfig().getCurrentClerk().Code);

    }

    private void showForceUnlockTableDialog(String managerCode) {

        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag("PBPAD_REQUEST_TAG");
        if (fragment != null) {
            return;
        }
        PbPadDialog dialog = PbPadDialog.newInstance(getResources().getString(R.string.activity_main_message_forceUnlockTable_title),
                getResources().getString(R.string.activity_main_message_forceUnlockTable_hint), false, false);

        // The table number comes back from the pad as a string. The manager code captured when
        // this dialog was opened is sent with it.
        fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
            if (result.getBoolean("PBPAD_MODEL_RESULT_KEY", false)) {

                String tableNum;
                tableNum = result.getString("PBPAD_RESULT_KEY");
                mainViewModel.forceUnlockTable(0, tableNum, managerCode, new TaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        // A null result and a false result both show the unlock error. Only true
                        // counts as unlocked.
                        if (item != null) {
                            if (item) {
                                Toast.makeText(
                                                MainActivity.this,
                                                getResources().getString(R.string.dialog_Tables_message_tableUnlockedSuccessfully),
                                                Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tables_message_errorWhileUnlockingTable), Toast.LENGTH_LONG)
                                        .show();
                            }
                        } else {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tables_message_errorWhileUnlockingTable), Toast.LENGTH_LONG)
                                    .show();
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tables_message_errorWhileUnlockingTable)
                                +"\n"+error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });


            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "PBPAD_REQUEST_TAG");

    }


    /**
     * Non-managers must get a clerk from the login pad before the Z report list opens. A null
     * clerk or a failure shows the open-report message instead.
     */
    private void showZReportListDialogWithManagerPermissionCheck() {


        if (!ConfigurationManager.getConfig().getCurrentClerk().IsManager) {
            getManagerCode(new SingleItemOfDataCallback<Clerk>() {
                @Override
                public void onSuccess(Clerk item) {
                    if (item != null) {
                        showZReportListDialog();
                    } else {
                        CustomToast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_openReport), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    CustomToast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_openReport), Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        showZReportListDialog();
    }

    private void showZReportListDialog() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("FIND_ZREPORT_LIST_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        ZreportListDialog dialog = ZreportListDialog.newInstance();

        // Results under this key are ignored. The listener only claims the key while the dialog is
        // open.
        fm.setFragmentResultListener("26000", this, (requestKey, result) -> {});

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "FIND_ZREPORT_LIST_REQUEST_TAG");
    }

    private void showSeitaPaymentLogDialog() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("SEITA_PAYMENT_LOG_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        SeitaPaymentLogDialog dialog = SeitaPaymentLogDialog.newInstance();

        fm.setFragmentResultListener("27000", this, (requestKey, result) -> {});

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "SEITA_PAYMENT_LOG_REQUEST_TAG");
    }

    private void showEJReportViewerDialog() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("EJREPORT_VIEWER_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        // The viewer is opened at the current time, in milliseconds.
        EjreportViewerDialog dialog = EjreportViewerDialog.newInstance(System.currentTimeMillis());

        fm.setFragmentResultListener("28000", this, (requestKey, result) -> {});

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "EJREPORT_VIEWER_REQUEST_TAG");
    }

    private void showEditPluLineDialog(final TransactionItemDto paramLine) {

        FragmentManager fm  = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("EDIT_PLU_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        // The dialog works on a clone, so edits it makes do not touch the current transaction.
        // They take effect only when a confirmed result comes back.
        EditPluLineDialog dialog = EditPluLineDialog.newInstance(
                transactionViewModel.currentTransaction.clone(),
                paramLine.LineNumber
        );

        // Both showEditPluLineDialog overloads register under key "6000". Registering a listener
        // replaces any earlier listener for the same key, so only the handler from the most recent
        // call runs.
        fm.setFragmentResultListener("6000", this, (requestKey, Bundle) -> {

            if (Bundle.getBoolean("EDIT_PLU_MODEL_RESULT_KEY", false)) {
                Transaction resultTransaction = Transaction.toObject(Bundle.getString("EDIT_PLU_TRANS_RESULT_KEY"));
                Discount resultDiscount = EntityHelper.toObject(Discount.class, Bundle.getString("EDIT_PLU_DISCOUNT_RESULT_KEY"));

                // Order matters here. The returned transaction replaces the current one first,
                // then promotions are applied, then the view is refreshed, and only then is it
                // saved locally. This way the saved copy includes the promotions.
                transactionViewModel.currentTransaction = resultTransaction;
                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                transactionViewModel.setTransactionViewer();
                transactionViewModel.saveTransactionLocal();

            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "EDIT_PLU_REQUEST_TAG");

    }

    /**
     * This overload adds a new PLU rather than editing an existing line. Unlike the line-edit
     * overload, it also refreshes the action buttons after applying the result.
     */
    private void showEditPluLineDialog(final Plu pluToAdd) {

        FragmentManager fm  = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("EDIT_PLU_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        EditPluLineDialog dialog = EditPluLineDialog.newInstance(
                transactionViewModel.currentTransaction.clone(),
                pluToAdd
        );

        fm.setFragmentResultListener("6000", this, (requestKey, Bundle) -> {

            if (Bundle.getBoolean("EDIT_PLU_MODEL_RESULT_KEY", false)) {
                Transaction resultTransaction = Transaction.toObject(Bundle.getString("EDIT_PLU_TRANS_RESULT_KEY"));
                Discount resultDiscount = EntityHelper.toObject(Discount.class, Bundle.getString("EDIT_PLU_DISCOUNT_RESULT_KEY"));

                transactionViewModel.currentTransaction = resultTransaction;
                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                transactionViewModel.setTransactionViewer();
                transactionViewModel.saveTransactionLocal();

                updateActionsState();

            }
        });


        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "EDIT_PLU_REQUEST_TAG");
    }

    /**
     * A condiments result replaces the current transaction in the same order as a line edit.
     * Promotions are applied, the view is refreshed, and the transaction is saved locally.
     */
    private void showCondimentsDialog(final TransactionItemDto paramLine) {

        FragmentManager fm  = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("CONDIMENTS_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        CondimentsDialog dialog = CondimentsDialog.newInstance(
                transactionViewModel.currentTransaction.clone(),
                paramLine.LineNumber
        );

        fm.setFragmentResultListener("18000", this, (requestKey, Bundle) -> {

            if (Bundle.getBoolean("CONDIMENTS_MODEL_RESULT_KEY", false)) {
                Transaction resultTransaction = Transaction.toObject(Bundle.getString("CONDIMENTS_TRANS_RESULT_KEY"));

                transactionViewModel.currentTransaction = resultTransaction;
                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                transactionViewModel.setTransactionViewer();
                transactionViewModel.saveTransactionLocal();

            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "CONDIMENTS_REQUEST_TAG");

    }

    /**
     * The discount is passed to the transaction even when it is null; the toasts below only run
     * for a non-null discount.
     */
    private void applyTicketDiscount(@NonNull Transaction transaction,
                                     @Nullable Discount discount,
                                     @Nullable Float customDiscountAmount,
                                     @NonNull DiscountType discountType) throws Exception {
        boolean ok = transaction.applyTransactionDiscount(discount, customDiscountAmount, discountType);
        if (discount == null) {
            return;
        }
        // A false result means no line in the ticket accepted the discount, so nothing was
        // applied.
        if (!ok) {
            CustomToast.makeText(this, getResources().getString(R.string.dialog_discounts_noItemCanBeDiscounted), Toast.LENGTH_LONG).show();
            return;
        }
        // The discount was applied, but some lines refuse discounts, so the clerk is told it
        // covers only part of the ticket.
        if (transaction.hasLinesThatRefuseDiscount()) {
            CustomToast.makeText(this, getResources().getString(R.string.dialog_discounts_notAppliedToAllItems), Toast.LENGTH_LONG).show();
        }
    }

    private void showDiscountsDialog(TransactionItemDto paramLine) {
        // Clerks without the discount permission never see the dialog.
        if(!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount){
            CustomToast.makeText(this, getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
            return;
        }

        try{
            String REQUEST_TAG = "DISCOUNT_REQUEST_TAG";
            // This key must match the one DiscountDialog posts its result under.
            // showFirstTimeDialog registers the same key, and registering again replaces the
            // earlier listener for that key, so the most recently opened of the two dialogs
            // receives results.
            String KEY_REQUEST = "7000";
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag(REQUEST_TAG);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            DiscountDialog dlg = DiscountDialog.newInstance(transactionViewModel.currentTransaction.getItemDiscount(paramLine),null,true,null);

            // The listener captures paramLine, so the result is applied to the line that was
            // selected when the dialog opened.
            fragmentManager.setFragmentResultListener(KEY_REQUEST, this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                    boolean isHandled = result.getBoolean("DISCOUNT_MODEL_RESULT_KEY",false);

                    // A false or missing flag means the dialog closed without a choice, and the
                    // line is left unchanged.
                    if(!isHandled) return;
                    //retrieving data from bundle
                    try {
                        String discountStr = result.getString("DISCOUNT_RESULT_KEY");

                        // an empty result removes the discount from the line
                        if(discountStr == null || discountStr.equals(""))
                        {
                            transactionViewModel.currentTransaction.applyDiscountOnOldPlu(null,null, paramLine,true);
                            transactionViewModel.setTransactionViewer();
                            return;
                        }

                        Discount discount = EntityHelper.toObject(Discount.class,discountStr);

                        if(discount== null) return;

                        // A fixed discount carries its own value, so no open amount is read from
                        // the result.
                        if(discount.IsFixed) {
                            transactionViewModel.currentTransaction.applyDiscountOnOldPlu(discount, null,paramLine, false);
                            transactionViewModel.setTransactionViewer();
                            return;
                        }

                        float OpenValue = result.getFloat("DISCOUNT_OPEN_VALUE_RESULT_KEY",0);
                        // For an open discount, a zero or missing amount is ignored rather than
                        // applied as a zero discount.
                        if(OpenValue == 0) return;

                        // This inner catch reports failures of the apply step with the "cannot
                        // apply discount" text. Parse errors fall through to the outer catch.
                        try{
                            transactionViewModel.currentTransaction.applyDiscountOnOldPlu(discount, OpenValue,paramLine, false);
                            transactionViewModel.setTransactionViewer();
                        }catch (Exception ex){
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                            ex.printStackTrace();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(MainActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            });


            FragmentTransaction transaction = fragmentManager.beginTransaction();
            dlg.show(transaction, REQUEST_TAG);
        }catch(Exception ex){

        }
    }

    private void showEditSavedPluLineDialog(TransactionItemDto paramLine) {
        try{
            String REQUEST_TAG = "EDIT_SAVED_PLU_REQUEST_TAG";
            String KEY_REQUEST = "9000";
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag(REQUEST_TAG);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            // The dialog works on clones, so the live transaction and line stay untouched until a
            // confirmed result replaces them.
            EditSavedPluLineDialog dlg = EditSavedPluLineDialog.newInstance(transactionViewModel.currentTransaction.clone(), paramLine.clone());

            fragmentManager.setFragmentResultListener(KEY_REQUEST, this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                    boolean isHandled = result.getBoolean("EDIT_SAVED_PLU_MODEL_RESULT_KEY",false);

                    if(!isHandled) return;
                    //retrieving data from bundle
                    try {
                        Transaction ticket = Transaction.toObject(result.getString("EDIT_SAVED_PLU_TRANS_RESULT_KEY"));
                        Discount discount = EntityHelper.toObject(Discount.class,result.getString("EDIT_SAVED_PLU_DISCOUNT_RESULT_KEY"));
                        // The whole current transaction is replaced by the edited copy, not merged
                        // into it.
                        transactionViewModel.currentTransaction = ticket;

                        boolean addNew = result.getBoolean("EDIT_SAVED_PLU_LINE_ADDED_RESULT_KEY",false);

                        // Promotions are only re-evaluated when the edit added a line.
                        if(addNew){
                            transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                        }

                        transactionViewModel.setTransactionViewer();
                        // The new ticket is saved locally before the action buttons are refreshed.
                        transactionViewModel.saveTransactionLocal();
                        updateActionsState();
                    } catch (Exception ex) {
                        Toast.makeText(MainActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            });


            FragmentTransaction transaction = fragmentManager.beginTransaction();
            dlg.show(transaction, REQUEST_TAG);
        }catch(Exception ex){

        }
    }

    private void showTempTransactionDialog()
    {
        final String REQUEST_TAG = "TEMP_TRANS_REQUEST_TAG";
        final String KEY_REQUEST = "3000";
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existing = fragmentManager.findFragmentByTag(REQUEST_TAG);
        // If a parked-transactions dialog is already showing, a second one is not opened.
        if (existing != null) return;

        TempTransactionDialog dlg;
        dlg = TempTransactionDialog.newInstance();

        fragmentManager.setFragmentResultListener(KEY_REQUEST, this, (requestKey, result) -> {
            boolean isHandled = result.getBoolean("TEMP_TRANS_MODEL_RESULT_KEY", false);

            if (!isHandled) return;
            // The progress dialog cannot be cancelled, so the clerk cannot act while the current
            // ticket is being parked.
            CustomProgressDialog customProgressDialog = new CustomProgressDialog(this);
            customProgressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
            customProgressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
            customProgressDialog.setIndeterminate(true);
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();

            // park the current transaction, then open the selected parked one
            Thread serverThread = new Thread(() -> {
                try {
                    transactionViewModel.ParkTransactionAndCloseIt();

                } finally {
                    customProgressDialog.dismiss();
                    // Opening the parked transaction and the view updates run on the UI thread. It
                    // is always opened as a cash sale with the currently selected delivery type.
                    runOnUiThread(() -> {
                        TransactionDetail td = TransactionDetail.toObject(result.getString("TEMP_TRANS_RESULT_KEY"));
                        transactionViewModel.OpenTransaction(td.TransactionNumber,td.Register,null,TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                        Toast.makeText(this, getResources().getString(R.string.activity_main_message_parkedTransactionLoadedSuccessfully), Toast.LENGTH_SHORT).show();
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                    });
                }
            });

            serverThread.start();

        });

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dlg.show(transaction, REQUEST_TAG);
    }

    private void showFirstTimeDialog()
    {
        final String REQUEST_TAG = "FIRST_TIME_REQUEST_TAG";
        final String KEY_REQUEST = "7000";
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existing = fragmentManager.findFragmentByTag(REQUEST_TAG);
        if (existing != null) return;

        FirstTimeDialog dlg;
        dlg = FirstTimeDialog.newInstance();

        fragmentManager.setFragmentResultListener(KEY_REQUEST, this, (requestKey, result) -> {
            // Any result from the first-time dialog clears the flag. It is saved to storage before
            // the register settings are updated from the configuration.
            ConfigurationManager.getConfig().getRegister().IsFirstTime = false;
            ConfigurationManager.save(getApplicationContext());
            ConfigurationManager.updateRegisterSettings();

        });

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dlg.show(transaction, REQUEST_TAG);
    }

    private void showFeedbackDialog()
    {
        final String REQUEST_TAG = "FEEDBACK_REQUEST_TAG";
        final String KEY_REQUEST = "30000";
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existing = fragmentManager.findFragmentByTag(REQUEST_TAG);
        if (existing != null) return;

        FeedbackDialog dlg;
        dlg = FeedbackDialog.newInstance();

        fragmentManager.setFragmentResultListener(KEY_REQUEST, this, (requestKey, result) -> {

        });

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dlg.show(transaction, REQUEST_TAG);
    }

    private boolean isSaleAllowedNow() {
        // Only table-service-only clerks are restricted. For them, a sale needs a current
        // transaction with a table assigned.
        if (!ConfigurationManager.getConfig().isTableServiceOnlyClerk()) return true;
        return transactionViewModel.currentTransaction != null &&
                transactionViewModel.currentTransaction.getCurrentTable() != null;
    }

    /**
     * This returns true when the sale is blocked. The message depends on whether table functions
     * are shown on this register.
     */
    private boolean blockSaleIfTableRequired() {
        if (isSaleAllowedNow()) return false;

        int msgResId = ConfigurationManager.getConfig().getRegister().ShowTableFunctions
                ? R.string.activity_main_message_tableServiceOnly_selectTable
                : R.string.activity_main_message_tableServiceOnly_noTableFunctions;

        CustomToast.makeText(this, getResources().getString(msgResId), Toast.LENGTH_LONG).show();
        return true;
    }

    private void updateActionsState()
    {
        boolean isTransactionOpen = transactionViewModel.IsTransactionOpen();

        // Charging requires both an open transaction and that the table rule allows the sale.
        boolean allowSale = isTransactionOpen && isSaleAllowedNow();
        setChargeButtonEnable(allowSale);

        boolean hasTable = transactionViewModel.IsTransactionOpen() &&
                transactionViewModel.currentTransaction.getCurrentTable() != null;

        binding.tableFunctions.setVisibility(hasTable ? View.VISIBLE : View.GONE);
        // Once a table is assigned, the order-type controls are locked, so the delivery type
        // cannot change on a table order.
        binding.orderTypeToggle.setEnabled(!hasTable);
        binding.btEatIn.setEnabled(!hasTable);
        binding.btTakeaway.setEnabled(!hasTable);
    }

    private void SubscribeObserveData() {

        transactionViewModel.getTempTransactionsCount().observe(this, count -> {
            // A null count is treated as zero. INVISIBLE keeps the badge's layout space, unlike
            // GONE.
            if (count == null || count == 0) {
                tvTempTrans.setText("");
                tvTempTrans.setVisibility(View.INVISIBLE);
            } else {
                tvTempTrans.setText(String.valueOf(count));
                tvTempTrans.setVisibility(View.VISIBLE);
            }
        });

        transactionViewModel.getOptimisticInventoryUi().observe(this, event -> {
            if (event == null) {
                return;
            }

            // Each inventory event is handed out only once, so re-observing after a configuration
            // change does not apply it twice.
            InventoryChangePayload payload = event.getContentIfNotHandled();
            if (payload == null) {
                return;
            }

            try {
                if (keysFragment != null && keysFragment.keysViewModel != null) {
                    keysFragment.keysViewModel.beginIotHubUpdate();
                }
                updatePluKeysFragment(null, payload, new Date());
            } catch (Exception ex) {
                if (keysFragment != null && keysFragment.keysViewModel != null) {
                    keysFragment.keysViewModel.endIotHubUpdate();
                }
            }
        });

        transactionViewModel.transactionViewer.observe(this, transaction -> {
            // In portrait, a ticket with no title leaves charge-prep mode and shows the keys
            // instead of the info panel and line list.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && (transaction.Title == null || transaction.Title.equals("")))
            {
                portraitChargePrepMode = false;
                updatePortraitChargePrepBottomActions();
                binding.infoLayout.setVisibility(View.GONE);
                binding.rvTransaction.setVisibility(View.GONE);
                binding.mainFragmentContainerView.setVisibility(View.VISIBLE);
            }

            if(ConfigurationManager.getConfig().getRegister().IsFastfood){
                // Without a title, the header shows the selected delivery type. With a title, the
                // delivery type is taken from the current transaction's detail.
                if(transaction.Title == null || transaction.Title.equals(""))
                {
                    tvTransactionTitle.setText(mainViewModel.selectedDeliveryType.getDisplayName());
                    updateDeliveryType(mainViewModel.selectedDeliveryType);
                }else{
                    tvTransactionTitle.setText(transaction.Title);
                    updateDeliveryType(DeliveryType.getByValue(transactionViewModel.currentTransaction.getCurrentTransactionDetail().DeliveryType));
                }
            }else{
                if(transaction.Title == null || transaction.Title.equals(""))
                {
                    tvTransactionTitle.setText(mainViewModel.selectedDeliveryType.getDisplayName());
                    updateDeliveryType(mainViewModel.selectedDeliveryType);
                }else{
                    tvTransactionTitle.setText(transaction.Title);
                    updateDeliveryType(DeliveryType.getByValue(transactionViewModel.currentTransaction.getCurrentTransactionDetail().DeliveryType));
                }
            }

            // The quantity label only shows a number when at least one item is counted.
            if(transaction.ItemCounter>0)
            {
                binding.tvQuant.setText(getResources().getString(R.string.activity_main_infoLayout_tvQuantWithValue,
                        NumberUtils.ConvertQuantityToStringAsMainView(transaction.ItemCounter)));
            } else {
                binding.tvQuant.setText(getResources().getString(R.string.activity_main_infoLayout_tvQuant));
            }

            binding.tvTransactionTotalAmount.setText(NumberUtils.ConvertAmountToString(transaction.Total));

            // The customer card is hidden when there is no Seldatec user name, whether null or
            // empty.
            if(transaction.SeldatecUserName == null || transaction.SeldatecUserName.equals("")){
                binding.cvSeldatecCustomer.setVisibility(View.GONE);
            } else{
                binding.cvSeldatecCustomer.setVisibility(View.VISIBLE);
                binding.tvSeldatecCustomerName.setText(transaction.SeldatecUserName);
            }

            adTransaction.setItems(transaction.Lines);
            // Replacing the items clears any selected line, since the old selection may no longer
            // exist.
            adTransaction.setSelectedItem(null);

            // Scrolling to Lines.size() moves the list to its end, so the newest line is in view.
            binding.rvTransaction.smoothScrollToPosition(transaction.Lines.size());
            if (keysFragment != null)
                keysFragment.refreshCurrentPage(transactionViewModel.currentTransaction);
            // Errors from the customer display are caught here so they do not stop the rest of the
            // screen update.
            try {
                if (transactionViewModel.currentTransaction != null)
                    CustomerDisplayManager.ScheduleMessage(transactionViewModel.currentTransaction, transaction, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before anything else is built. When it finishes the activity, onCreate stops
        // here and screenBuilt stays false.
        if (finishIfNotForThisScreen(getIntent(), savedInstanceState)) {
            return;
        }

        screenBuilt = true;

        //Load the promotions in the background.
        if (!PromotionManager.isInitialized()) {
            Thread t = new Thread(() -> PromotionManager.ensureLoaded(getApplication()));
            t.start();
        }

        //Applies the clerk's night mode after a short delay. Changing it recreates the activity;
        //when it is already in effect, a Seita result kept from before the login is handled instead.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() {
                // With no clerk, the last saved night mode is used. The clerk can be missing by
                // the time this runs, 200 ms later.
                boolean theme = ConfigurationManager.getConfig().getCurrentClerk() == null
                        ? ConfigurationManager.getConfig().getLastIsNightMode()
                        : ConfigurationManager.getConfig().getCurrentClerk().IsNightMode;
                int nightMode = theme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
                // setDefaultNightMode recreates the activity, so the kept Seita result is replayed
                // only on the pass where the mode already matches. That pass is never an activity
                // about to be replaced.
                if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
                    AppCompatDelegate.setDefaultNightMode(nightMode);
                } else {
                    // The delay can outlast the activity, so a finishing or destroyed one replays
                    // nothing.
                    if (!(MainActivity.this.isFinishing() || MainActivity.this.isDestroyed()))
                        replayDeferredSeitaResult();
                }
            }
                    }, 200);

        int themeId = ThemeUtil.getThemeId(ConfigurationManager.getConfig().getCurrentClerk() == null
                ? ConfigurationManager.getConfig().getLastSelectedTheme()
                : ConfigurationManager.getConfig().getCurrentClerk().SelectedTheme);

        // Must come before setContentView below, since the theme applies only to views inflated
        // after it.
        setTheme(themeId);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        new Thread(new Runnable() {
            @Override
            public void run() {
                //Initializes SoftPay when a SoftPay device with an address is configured.
                ConfigurationPaymentDevice ipTerminal=ConfigurationManager.getConfig().getPaymentDevices().stream()
                    .filter(d->d.getTerminalType()== PaymentDeviceType.SoftPay)
                    .findFirst()
                    .orElse(null);

                // Only the first SoftPay device is looked at. A null or blank address skips
                // SoftPay entirely.
                if (ipTerminal!=null
                    && ipTerminal.getTerminalAddress()!=null
                    && !ipTerminal.getTerminalAddress().trim().equals(""))
                {
                    // The activity goes in as a WeakReference, so holding it does not keep a
                    // finished activity from being collected.
                    SoftPayTerminal.initSoftPay(MainActivity.this.getApplication(),
                        new WeakReference<>(MainActivity.this),
                        ConfigurationManager.getConfig().getBranch().Id,
                        ConfigurationManager.getConfig().getRegister().Number,
                        ipTerminal.getTerminalAddress());
                }
            }
         }).start();

        initializeIoTHub();

        PosApplication.LastUsed = System.currentTimeMillis();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Content is drawn behind the system bars, so the layout has to handle the insets itself.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        //The toolbar is the action bar; a custom view is placed on it.
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setDisplayShowCustomEnabled(true);
        }

        // The clerk is never null here, because finishIfNotForThisScreen finished the activity
        // otherwise.
        View customNavBar =
            ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded
            ? LayoutInflater.from(this).inflate(R.layout.custom_actionbar_left_hand, binding.toolbar, false)
            : LayoutInflater.from(this).inflate(R.layout.custom_actionbar, binding.toolbar, false);
        binding.toolbar.addView(customNavBar);

        binding.toolbar.setBackgroundColor(Misctool.getColorFromAttr(this,R.attr.posBackgroundColor));
        binding.toolbar.setElevation(0f);
        //Tint the overflow button.
        Drawable drawableMenu = binding.toolbar.getOverflowIcon();
        if (drawableMenu!= null) {
            drawableMenu.setTint(Misctool.getColorFromAttr(this,R.attr.posPrimaryDarkColor));
        }

        // This is the same toolbar as binding.toolbar. The custom view's children are found
        // through it after addView above.
        actionBar = (Toolbar)findViewById(R.id.toolbar);

        //Apply the night/day colors to the transaction card.

        if (ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
            binding.cvTransactionCard.setCardBackgroundColor(Misctool.getColorWrapper(this, R.color.transactionBackgroundDarkColor));
            binding.OrderTypeActions.setBackgroundColor(Misctool.getColorWrapper(this, R.color.transactionBackgroundDarkColor));
            binding.tvName.setTextColor(Misctool.getColorWrapper(this, R.color.transactionTextDarkColor));
            binding.tvQuant.setTextColor(Misctool.getColorWrapper(this, R.color.transactionTextDarkColor));
            binding.tvSubTotal.setTextColor(Misctool.getColorWrapper(this, R.color.transactionTextDarkColor));
        } else {
            binding.cvTransactionCard.setCardBackgroundColor(Misctool.getColorWrapper(this, R.color.transactionBackgroundLightColor));
            binding.OrderTypeActions.setBackgroundColor(Misctool.getColorWrapper(this, R.color.transactionBackgroundLightColor));
            binding.tvName.setTextColor(Misctool.getColorWrapper(this, R.color.transactionTextLightColor));
            binding.tvQuant.setTextColor(Misctool.getColorWrapper(this, R.color.transactionTextLightColor));
            binding.tvSubTotal.setTextColor(Misctool.getColorWrapper(this, R.color.transactionTextLightColor));
        }

        TextView tvVer = findViewById(R.id.nav_tvVer);
        // Gives e.g. "   V 1.0.9.c   R 3 TEST-ONLY", then the production number and the device
        // model on the next two lines.
        tvVer.setText("   V 1.0.9.c   R " +
                ConfigurationManager.getConfig().getRegister().Number +
                (PosApplication.isProduction ? "" : " TEST-ONLY") +
                "\n   " + ConfigurationManager.getConfig().getRegister().ProductionNumber+
                "\n   "+ DeviceInfoUtils.GetDeviceModel());

        TextView tvClerkName = actionBar.findViewById(R.id.tvActionBarTitle);
        tvClerkName.setText(ConfigurationManager.getConfig().getCurrentClerk().Name);

        //Tapping the clerk's name asks whether to log out.

        tvClerkName.setOnClickListener(view -> {
            new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.activity_main_LogoutClerkDialog_Title))
                .setMessage(getResources().getString(R.string.activity_main_LogoutClerkDialog_Message))
                .setPositiveButton(getResources().getString(R.string.activity_main_LogoutClerkDialog_Yes), (dialog, which) -> {
                    // The login screen is opened before this activity finishes.
                    StartUpActivity.navigateToClerkLogin(this);
                    finish();
                 })
                .setNegativeButton(getResources().getString(R.string.activity_main_LogoutClerkDialog_No), null)
                .show();
            });

        tvActionBarWarning = actionBar.findViewById(R.id.tvActionBarWarning);
        tvActionBarWarning.setText("");

        TextView tvOnlineOrders = actionBar.findViewById(R.id.tvOnlineOrders);
        tvOnlineOrders.setOnClickListener((view) -> showOrdersDialog());
        tvOnlineOrders.setOnLongClickListener((view)->{
            showOrdersDialog();
            return false;
        });

        ImageButton btOnlineOrders = actionBar.findViewById(R.id.ibOnlineOrders);
        btOnlineOrders.setOnClickListener((view) -> showOrdersDialog());

        ImageButton btScanner = actionBar.findViewById(R.id.ibScanner);
        btScanner.setOnClickListener(view -> {
            ComposeView composeView = findViewById(R.id.scannerLayout);

            // A second tap hides the camera scanner again.
            if (isScannerActive){
                isScannerActive = false;
                composeView.setVisibility(View.GONE);
                return;
            }

            // The scanner is shown, and marked active, only when a working camera exists.
            if (! CameraCheck.hasWorkingCamera(this)) {
                Toast.makeText(
                this,
                getResources().getString(R.string.global_noCameraAvailable),
                Toast.LENGTH_LONG).show();

                return;
            }

            isScannerActive = true;
            composeView.setVisibility(View.VISIBLE);

            ComposeUtilsKt.showCameraScannerInView(
                findViewById(R.id.scannerLayout),
                (value) -> {
                    runOnUiThread(() -> {
                        if (value == null)
                            return;

                        //Ignore scans within 2 seconds of the last one.
                        long now=System.currentTimeMillis();
                        // A scan within 2000 ms of the last accepted one is dropped, e.g. last at
                        // 10000 means values before 12000 are ignored. Only accepted scans move
                        // lastScan.
                        if ((now-lastScan)<2000L)
                            return;

                        lastScan = System.currentTimeMillis();

                        // The receipt link pattern is tried first, then the user pattern. Any
                        // other value is taken as a PLU.
                        if (StringUtils.isMatchRegexPattern(
                            value,
                            RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineReceiptLinkPattern()))
                        {
                            showKitchenTicketStatusDialog(value);
                        } else if (StringUtils.isMatchRegexPattern(
                            value,
                            RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern()))
                        {
                            findSeldatecUserByQR(value);
                        } else {
                            addPluAfterScan(value);
                        }

                        // Only played for a value that was not null and not dropped.
                        playNotificationSound(getApplicationContext());
                    });

                    // Java lambdas for these Kotlin callbacks return null in place of Unit.
                    return null;
                },
                () -> {
                    return null;
                }
            );
        });

        Function1<InputDevice, Boolean> deviceFilter = new Function1<InputDevice, Boolean>() {
            @Override
            public Boolean invoke(InputDevice device) {
                // Every input device is accepted as a barcode source.
                return true;
            }

        };

        BarcodeScannerConfig config = new BarcodeScannerConfig(deviceFilter,true,200L);

        scanner = new BarcodeScanner(config,this);

        scanner.setOnBarcodeScanned(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // Barcodes are handled on the UI thread.
                runOnUiThread(()->{
                    handleBarcode(s);
                });
                return Unit.INSTANCE;
            }
        });

        //Shows a dialog while the network connection is lost.
        class MonitorObserver implements Observer<Boolean> {
            final CustomProgressDialog offDialog;
            {
                String title = MainActivity.this.getResources().getString(R.string.global_offlineDialog_title);
                String message = MainActivity.this.getResources().getString(R.string.global_offlineDialog_message);
                offDialog=new CustomProgressDialog(MainActivity.this,title,message,true,false);
            }

            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value dismisses the dialog. False or null shows it as connection
                // lost.
                if (aBoolean != null && aBoolean)
                    offDialog.dismiss();
                else offDialog.showForConnectionLost();
            }
        }

        // Observed with this lifecycle, so updates stop once the activity is destroyed.
        getNetworkStateUpdate().observe(this, new MonitorObserver());

        preparePushPaymentUI();
        // The push payment UI is always prepared, but it starts in the Free status only for a push
        // payment register.
        if (ConfigurationManager.getConfig().getRegister().IsPushPayment)
            updatePushPaymentUIStatus(PushPaymentStatus.Free,null,0f,0f,null,null,null);

        prepareViewModel();

        prepareDrawer();

        initKeysFragment();

        prepareTableActions();

        prepareActionsView();
        // Needs the views made by prepareActionsView.
        updateActionsState();

        prepareFunctionsView();

        prepareTransactionView();

        prepareSideNumView();

        applyBlackWhiteOppositeTheme();

        // The side number display colors apply only outside the black & white mode.
        if (!ThemeUtil.isBlackWhiteOppositeMode()) applySideNumDisplayColors();

        setRightHandLayout(ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded);

        if (ConfigurationManager.getConfig().getRegister().IsFirstTime) showFirstTimeDialog();

        // A TRANSACTION_COMPLETED intent is handled only on first creation. A recreated activity,
        // e.g. after the night mode change, does not process the same result twice.
        if (savedInstanceState == null) {
            Intent startIntent = getIntent();
            if (startIntent != null && "fi.seita.action.TRANSACTION_COMPLETED".equals(startIntent.getAction())) onNewIntent(startIntent);
        }
    }

    // True when this screen is not to be built and is finished: a Seita EOD_COMPLETED result
    // needs no screen, and with nobody logged in the clerk login is opened instead (a Seita
    // payment result that came with it is kept for after the login).
    private boolean finishIfNotForThisScreen(Intent intent, Bundle savedInstanceState) {
        // intent may be null, which is treated as no action.
        String action = intent != null ? intent.getAction() : null;
        if ("fi.seita.action.EOD_COMPLETED".equals(action)) {
            String outcome = intent.getStringExtra("Outcome");
            CrashlyticsLog.log("MainActivity: Seita EOD_COMPLETED (" + outcome + ") needs no screen, closed");

            // A missing Outcome or "OK" (any case) is only logged. Any other outcome is also
            // recorded as a non-fatal.
            if (outcome != null && !"OK".equalsIgnoreCase(outcome)) {
                CrashlyticsLog.recordNonFatal("Seita end of day",
                        new IllegalStateException("EOD_COMPLETED Outcome=" + outcome));
            }
            // The clerk login is opened only when this is the task root and not in kiosk mode.
            // Otherwise finishing returns to the activity below.
            if (isTaskRoot() && !PosApplication.isKiosk) StartUpActivity.toClerkLogin(this);
            finish();
            return true;
        }

        // With a clerk logged in, the screen is built.
        if (ConfigurationManager.getConfig().getCurrentClerk() != null) return false;

        // The result is kept only on first delivery, so a recreation does not keep it again.
        if ("fi.seita.action.TRANSACTION_COMPLETED".equals(action) && savedInstanceState == null) {
            deferSeitaResult(intent);
        }
        CrashlyticsLog.log("MainActivity: started with nobody logged in (" + action + "), to the clerk login");
        StartUpActivity.toClerkLogin(this);
        finish();
        return true;
    }

    // Builds a result from the extras with Mapper, field by field; a field that fails to map is skipped.
    private static CastlesInternalTransactionResponse seitaResultFrom(Bundle extras) {
        // Each extra is set by its key as a string; a null value is passed as null. One field that
        // fails leaves the others set.
        CastlesInternalTransactionResponse result = new CastlesInternalTransactionResponse();
        for (String key : extras.keySet()) {
            try {
                Mapper.setFieldValue(result, key, extras.get(key) != null ? extras.get(key).toString() : null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    // Keeps a Seita payment result that came in with nobody logged in, for after the login.
    private void deferSeitaResult(Intent intent) {
        Bundle extras = intent.getExtras();
        // Without extras nothing is kept.
        if (extras == null) return;

        CastlesInternalTransactionResponse result = seitaResultFrom(extras);
        long now = System.currentTimeMillis();

        SeitaDeferredResult deferred = SeitaDeferredResult.get(getApplication());
        // First the result itself, the log id is added once the log row is written.
        deferred.keep(result, null, now);

        CrashlyticsLog.log("Seita TRANSACTION_COMPLETED with nobody logged in: kept for after the login (" + result.Outcome + ")");

        // The log write runs asynchronously; the wait happens off the UI thread.
        Future<Long> logId = insertSeitaPaymentLog(result);
        // Waits up to 10 seconds for the log row.
        new Thread(() -> {
            try {
                Long id = logId.get(10, TimeUnit.SECONDS);
                // now is the saved time of this kept result, so the id is attached to that result
                // only. On timeout or failure the result stays kept without a log id.
                if (id != null) deferred.setLogId(now, id);
            } catch (Exception ex) {
                CrashlyticsLog.recordNonFatal("MainActivity: Seita log row of a kept result not written", ex);
            }
        }).start();
    }

    // Handles a Seita payment result that was kept while nobody was logged in.
    private void replayDeferredSeitaResult() {
        SeitaDeferredResult deferred = SeitaDeferredResult.get(getApplication());
        // Null when nothing was kept.
        SeitaDeferredResult.Deferred seita = deferred.take(System.currentTimeMillis());
        if (seita == null) return;

        CrashlyticsLog.log("MainActivity: handling the Seita result kept from before the login (" + seita.result.Outcome + ")");

        // A kept result without a log id gets its log row inserted here.
        Future<Long> logId = seita.logId != null ? CompletableFuture.completedFuture(seita.logId) : insertSeitaPaymentLog(seita.result);

        PendingSeitaPayment pending = SeitaPendingPaymentPrefs.getInstance(getApplication()).load();

        // No pending payment and "Accepted": logged as skipped and left as a warning to check.
        if (pending == null && "Accepted".equals(seita.result.Outcome)) {
            // An approval without a pending payment is left as a warning to check.
            new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(logId, SeitaPaymentProcessingOutcome.SKIPPED_NO_PENDING);
            seitaApprovalToCheck(seita.result);
        } else if (pending == null || pending.createdAtMillis <= seita.savedAtMillis) {
            recoverSeitaPaymentResult(seita.result, logId);
        } else {
            // The pending payment is newer than the kept result.
            new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(logId, SeitaPaymentProcessingOutcome.SKIPPED_NO_PENDING);
            // Logged as skipped; an approval still becomes a warning, since the money may have
            // been taken.
            if ("Accepted".equals(seita.result.Outcome)) seitaApprovalToCheck(seita.result);
        }
    }

    // Records a Seita approval as a payment warning to be checked.
    private void seitaApprovalToCheck(CastlesInternalTransactionResponse result) {
        seitaApprovalToCheck(result, null);
    }

    private void seitaApprovalToCheck(CastlesInternalTransactionResponse result, String table) {
        PaymentWarnings.Warning w = new PaymentWarnings.Warning();
        w.table = table;
        // A fresh id per call.
        w.id = "seita-kept-" + UUID.randomUUID();
        w.kind = PaymentWarnings.Kind.APPROVED;
        w.paid = true;
        float amount = 0;
        // The amount is in cents; an unparsable one counts as zero.
        try { amount = (float) Long.parseLong(result.Amount != null ? result.Amount.trim() : "0") / 100; }
        catch (RuntimeException ignored) { }
        // The sign is dropped, so "-1250" shows as 12.50.
        w.amount = NumberUtils.ConvertAmountToString(Math.abs(amount));
        w.tender = "Seita";
        StringBuilder ref = new StringBuilder();
        if (result.ReceiptNum != null && !result.ReceiptNum.trim().isEmpty())
            ref.append("receipt ").append(result.ReceiptNum.trim());
        if (result.STAN != null && !result.STAN.trim().isEmpty())
            ref.append(ref.length() > 0 ? ", " : "").append("STAN ").append(result.STAN.trim());
        // e.g. "receipt 42, STAN 001234". Null when both fields are blank.
        w.reference = ref.length() > 0 ? ref.toString() : null;
        PaymentWarnings.put(getApplication(), w);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bind to the orders service.
        Intent intent = new Intent(this, OrdersSignalRService.class);
        // BIND_AUTO_CREATE starts the orders service if it is not running.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the check.
        if (isServiceBound) {
            unbindService(serviceConnection);
        }
    }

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

    /**
     * The listener is cleared before unbinding, so the service no longer calls into this activity.
     * The flag is reset only after a successful unbind.
     */
    private void destroyIoTHub() {
        //Check is bound to IoT Hub
        if (isIoTServiceBound) {
            try {
                // Remove listener before unbinding
                if (iotHubForegroundService != null) {
                    // Clearing the listener comes before unbindService, because after unbinding
                    // this activity stops reaching the service.
                    iotHubForegroundService.setInventoryChangeListener(null);
                }

                unbindService(iotServiceConnection);
                isIoTServiceBound = false;
                Log.i("MainActivity", "Unbound from IoT Hub Foreground Service");
            } catch (Exception e) {
                Log.e("MainActivity", "Error unbinding from IoT service", e);
            }
        }
    }


    /**
     * Updates PluKeysFragment using PLU status and inventory change data.
     * 
     * @param pluStatusPayload  Payload containing PLU status changes (can be null)
     * @param inventoryPayload  Payload containing inventory quantity changes (can be null)
     * @param creationTimeUTC   Creation time of the event in UTC
     */
    private void updatePluKeysFragment(PluStatusChangePayload pluStatusPayload, InventoryChangePayload inventoryPayload, Date creationTimeUTC) {
        // Fragment lookup and view updates must run on the main thread. Both payloads may be null,
        // and each is applied independently.
        runOnUiThread(() -> {
            try {
                PluKeysFragment fragment = (PluKeysFragment) getSupportFragmentManager()
                        .findFragmentByTag("KEYS");

                if (fragment != null && fragment.isAdded()) {
                    if (pluStatusPayload != null) {
                        // Update plu disablement if available
                        fragment.updatePluStatus(pluStatusPayload.PluRandom, pluStatusPayload.IsDisabled, null);
                    }
                    if (inventoryPayload != null) {
                        // Update inventory quantities if available
                        for (InventoryItemChange item : inventoryPayload.Items) {
                            // A null disabled flag means only the quantity changes. A missing
                            // quantity is passed on as null rather than 0.
                            fragment.updatePluStatus(
                                    item.PluRandom,
                                    null,
                                    item.CurrentInventoryQuantity != null ? item.CurrentInventoryQuantity.floatValue() : null
                            );
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("MainActivity", "Error updating PluKeysFragment", e);
            } finally {
                // Runs in finally so every IoT hub update is closed on the keys view model, even
                // when the lookup throws or the fragment is not added.
                keysFragment.keysViewModel.endIotHubUpdate();
            }
        });
    }



// <editor-fold desc="SignalR">
    private void initializeSignalR(boolean deliverVersionOnStart) {
        try {
            String clientId = String.valueOf(ConfigurationManager.getConfig().getBranch().Id);
            String hubUrl = RetrofitOnlinePOSClientInstance.getBaseUrl() + "/PbDetailHub?branchId=" + clientId;

            // The connection is built once and reused until finalizeSignalR nulls it. The URL is
            // only read when a new connection is built.
            if (hubConnection == null) {
                hubConnection = HubConnectionBuilder.create(hubUrl)
                        .withTransport(TransportEnum.ALL)
                        .build();
            }

            hubConnection.onClosed(new OnClosedCallback() {
                @Override
                public void invoke(Exception e) {
                    // A clean close reports no exception
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            });

            hubConnection.on("TableChanged", (message) -> {
                try {
                    Log.d("hubConnection", "initializeSignalR: " + message);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Incoming dates are parsed with this pattern, which has no zone or fraction.
                    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    gsonBuilder.registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonSerializer());
                    gsonBuilder.registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonDeserializer());

                    Gson gson = gsonBuilder.create();
                    com.zalvador.pos.dataservices.onlinepos.models.PbDetail receivedPbDetail = gson.fromJson(message, com.zalvador.pos.dataservices.onlinepos.models.PbDetail.class);

                    PbDetail mappedPbDetail = new PbDetail();
                    Mapper.copy(receivedPbDetail, mappedPbDetail);

                    // Set after the copy, so this derived value always wins over whatever the copy
                    // wrote. For example, "T12A" is stored as "t12a". A null PbNumber throws and
                    // the message is dropped.
                    mappedPbDetail.LoweredPbNumber = mappedPbDetail.PbNumber.toLowerCase();

                    // get() blocks this hub callback until the local write finishes. A failed
                    // write surfaces here and the message is dropped.
                    new PbDetailRepository(getApplication()).insertOrUpdatePbDetail(mappedPbDetail).get();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, String.class);

            // When false, the connection is left unstarted until attemptReconnect starts it.
            if (deliverVersionOnStart)
                hubConnection.start();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Stops the retry timer and disposes any pending start before closing. The clear in finally
     * runs even if removeCallbacks throws. Nulling the field makes the next initialize build a
     * fresh connection.
     */
    public void finalizeSignalR() {
        try {
            signalRHandler.removeCallbacks(signalRTask);
            compositeDisposable.clear();
        } catch (Exception ignored){
        }finally {
            compositeDisposable.clear();
        }

        closeInBackground(hubConnection);
        hubConnection = null;
    }


    /**
     * Static and given the connection as a parameter, so the background task keeps its own
     * reference after the caller nulls the field. Close can block, so it runs on the io scheduler,
     * and any failure is only logged, never thrown to the caller.
     */
    private static void closeInBackground(HubConnection hubConnection) {
        if (hubConnection == null) return;

        Completable.fromAction(() -> {
                    try {
                        hubConnection.close();
                    } catch (Throwable t) {
                            CrashlyticsLog.log("MainActivity: SignalR connection not closed cleanly: " + t);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Only starts when the hub is in any state other than CONNECTED. The previous pending start is
     * disposed first, so at most one start subscription is held. A failed start is ignored and the
     * next 10 second tick tries again.
     */
    private void attemptReconnect() {
        if (hubConnection != null && !hubConnection.getConnectionState().equals(HubConnectionState.CONNECTED) ) {
            // Try to reconnect
            compositeDisposable.clear();

            Disposable connectionDisposable = hubConnection.start()
                .subscribe(
                    () -> {
                        // After each successful start, the full table header list is reloaded so
                        // the local store catches up with changes sent while the hub was down.
                        fetchTables();
                    },
                    throwable -> {
                    }
                );

            compositeDisposable.add(connectionDisposable);
        }
    }

    /**
     * A null list is ignored. Any item that fails to map aborts the whole batch before the insert,
     * so no partial list is written.
     */
    public void fetchTables() {
        (new PbDetailRepo(getApplication()))
                .GetPbDetailsHeader(true, new CollectionOfDataCallback<>() {
                    @Override
                    public void onSuccess(List<com.zalvador.pos.dataservices.onlinepos.models.PbDetail> items) {
                        if (items == null) return;

                        try {
                            ArrayList<PbDetail> mappedPbDetails = new ArrayList<>();
                            for (var receivedPbDetail : items) {
                                PbDetail mappedPbDetail = new PbDetail();

                                Mapper.copy(receivedPbDetail, mappedPbDetail);
                                mappedPbDetail.LoweredPbNumber = receivedPbDetail.PbNumber.toLowerCase();

                                mappedPbDetails.add(mappedPbDetail);
                            }

                            new PbDetailRepository(getApplication()).insertOrUpdatePbDetails(mappedPbDetails).get();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    public void initializeLicenseCheck() {
        // Queues the task once on this handler's thread. removeCallbacks in the matching finalize
        // only drops posts that have not run yet.
        licenseCheckHandler.post(licenseCheckTask);
    }

    /**
     * Removes only pending posts of the task, not a run already in progress.
     */
    public void finalizeLicenseCheck() {
        try {
            licenseCheckHandler.removeCallbacks(licenseCheckTask);
        } catch (Exception ignored){
        }
    }

    public void initializeSeitaPaymentLogCleanup() {
        seitaPaymentLogCleanupHandler.post(seitaPaymentLogCleanupTask);
    }

    public void finalizeSeitaPaymentLogCleanup() {
        try {
            seitaPaymentLogCleanupHandler.removeCallbacks(seitaPaymentLogCleanupTask);
        } catch (Exception ignored){
        }
    }

//</editor-fold>

// <editor-fold desc="Dialogs">
    public void showSelectTipDialog(float total, TaskCallback<Float> taskCallback) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();

            Fragment frag = fragmentManager.findFragmentByTag("SELECT_TIP_REQUEST_TAG");
            // If a tip dialog is already shown, this returns without ever calling taskCallback.
            if (frag != null) return;

            SelectTipDialog dialog = SelectTipDialog.newInstance(total);

            FragmentResultListener resultListener = new FragmentResultListener() {
                @Override
                public void onFragmentResult(String requestKey, Bundle result) {
                    boolean givenTip = result.getBoolean("SELECT_TIP_MODEL_RESULT_KEY",false);

                    if (givenTip) {
                        float values = result.getFloat("SELECT_TIP_RESULT_KEY",0);
                        float tipValues = result.getFloat("SELECT_TIP_AMOUNT_RESULT_KEY",0);

                        // The clerk's UseTipAsAmount setting picks which of the two returned
                        // values is reported. If no tip was given, the callback gets 0.
                        if (ConfigurationManager.getConfig().getCurrentClerk().UseTipAsAmount) {
                            taskCallback.onSuccess(tipValues);
                        } else {
                            taskCallback.onSuccess(values);
                        }
                    } else {
                        taskCallback.onSuccess(0f);
                    }

                    dialog.dismiss();
                }
            };
            // The key "40000" must be the one SelectTipDialog posts its result under. The listener
            // lives only while this activity is alive.
            fragmentManager.setFragmentResultListener("40000", this, resultListener);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            dialog.show(ft, "SELECT_TIP_REQUEST_TAG");
        } catch (Exception e) {
            taskCallback.onFailure(e);
        }
    }

//</editor-fold>

// <editor-fold desc="Push Payment">
    public void updatePushPaymentUIStatus(PushPaymentStatus pushPaymentStatus, Tender tenderItem, float amount, float tipAmount, AccountingCustomer customer, String voucherCode, RegisterState registerState) {
        RegisterStateRepo pushPaymentRepo = new RegisterStateRepo(getApplication());
        // Free and Busy render the same idle view. Only Failed shows the warning colours and hands
        // the payment back to its owner register.
        switch (pushPaymentStatus) {
            case Free:
                binding.pushPaymentView.setBackgroundColor(Misctool.getColorFromAttr(this,R.attr.posBackgroundColor));
                binding.pushPaymentStatus.setText("");
                binding.pushPaymentActions.setBackgroundColor(Misctool.getColorFromAttr(this,R.attr.posBackgroundColor));
                binding.pushPaymentBtRefresh.setVisibility(View.VISIBLE);
                binding.pushPaymentBtRefresh.setText(getResources().getString(R.string.activity_main_pushPayment_view_btRefresh));
                break;
            case Busy:
                binding.pushPaymentView.setBackgroundColor(Misctool.getColorFromAttr(this,R.attr.posBackgroundColor));
                binding.pushPaymentStatus.setText("");
                binding.pushPaymentActions.setBackgroundColor(Misctool.getColorFromAttr(this,R.attr.posBackgroundColor));
                binding.pushPaymentBtRefresh.setVisibility(View.VISIBLE);
                binding.pushPaymentBtRefresh.setText(getResources().getString(R.string.activity_main_pushPayment_view_btRefresh));
                break;
            case Failed:
                binding.pushPaymentView.setBackgroundColor(getColor(R.color.warningHigh));
                binding.pushPaymentStatus.setText(getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected));
                binding.pushPaymentActions.setBackgroundColor(getColor(R.color.warningHigh));
                binding.pushPaymentBtRefresh.setVisibility(View.VISIBLE);
                binding.pushPaymentBtRefresh.setText(getResources().getString(R.string.activity_main_pushPayment_view_btpushPayment_retry));
                // The hand-back result is ignored on both success and failure.
                pushPaymentRepo.SendPushPaymentBackToOwner(registerState, new SingleItemOfDataCallback<>() {
                    @Override
                    public void onSuccess(Boolean item) {
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
                break;
            default:
                break;
        }

        // BrodcastPushPaymentStatus is awaited with get(), so it runs on its own thread. This
        // happens for every status, including ones the switch ignores. A null registerState fails
        // inside the try and is dropped with the other errors.
        new Thread(() -> {
            try {
                pushPaymentRepo.BrodcastPushPaymentStatus(registerState.RegisterNumber).get();
            } catch (Exception ignored) {}
        }).start();
    }

    public void preparePushPaymentUI() {
        if(ConfigurationManager.getConfig().getRegister().IsPushPayment) {
            binding.pushPaymentView.setVisibility(View.VISIBLE);
            binding.masterView.setVisibility(View.GONE);
            actionBar.setVisibility(View.GONE);
            binding.pushPaymentBtRefresh.setVisibility(View.VISIBLE);
            // The button is disabled for 5 seconds to throttle repeated fetches. It is re-enabled
            // after that whatever the fetch outcome.
            binding.pushPaymentBtRefresh.setOnClickListener(view -> {
                binding.pushPaymentBtRefresh.setEnabled(false);
                new Thread(this::fetchCurrentPushPaymentRegisterState).start();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.pushPaymentBtRefresh.setEnabled(true);
                    }
                }, 5000);
            });
            binding.pushPaymentSymbol.setText(ConfigurationManager.getConfig().getRegister().PushPaymentSymbol);
            binding.pushPaymentSymbol.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Settings open only for a clerk returned by the manager code check who is not
                    // a non-POS clerk.
                    getManagerCode(new SingleItemOfDataCallback<>() {
                        @Override
                        public void onSuccess(Clerk item) {
                            if(item != null && !item.IsNonPos) {
                                Intent intent = new Intent(MainActivity.this, ConfigActivity.class);
                                intent.putExtra("SettingsListType", SettingsListType.Settings.name());
                                // Brings an existing ConfigActivity forward instead of stacking a
                                // second one.
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {

                        }
                    });
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        } else
        {
            binding.pushPaymentView.setVisibility(View.GONE);
            binding.masterView.setVisibility(View.VISIBLE);
        }
    }

    private void initializeSignalRPushPayment(boolean deliverVersionOnStart) {
        try {
            // The client id joins branch id and register number with a dash. For example, branch 3
            // and register 12 give "3-12", so each register gets its own push payment hub stream.
            String clientId = String.valueOf(ConfigurationManager.getConfig().getBranch().Id) + '-' + ConfigurationManager.getConfig().getRegister().Number;
            String hubUrl = RetrofitOnlinePOSClientInstance.getBaseUrl() + "/RegisterStateHub?clientId=" + clientId;

            if (hubConnectionPushPayment == null) {
                hubConnectionPushPayment = HubConnectionBuilder.create(hubUrl)
                        .withTransport(TransportEnum.ALL)
                        .build();
            }

            hubConnectionPushPayment.onClosed(new OnClosedCallback() {
                @Override
                public void invoke(Exception e) {
                    // A clean close reports no exception
                    if (e != null) {
                        e.printStackTrace();
                    }
                }
            });

            hubConnectionPushPayment.on("PushPaymentStatusChange", (message) -> {
                try {
                    Log.d("hubConnectionPushPayment", "initializeSignalRPushPayment: " + message);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    gsonBuilder.registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonSerializer());
                    gsonBuilder.registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonDeserializer());
                    // PushPaymentStatus is read and written through its own adapters rather than
                    // Gson's default enum handling.
                    gsonBuilder.registerTypeAdapter(PushPaymentStatus.class, new RegisterStateJsonCustomizer.PushPaymentStatusJsonSerializer());
                    gsonBuilder.registerTypeAdapter(PushPaymentStatus.class, new RegisterStateJsonCustomizer.PushPaymentStatusJsonDeserializer());
                    Gson gson = gsonBuilder.create();
                    RegisterState receivedPushPayment = gson.fromJson(message, RegisterState.class);
                    // The hub callback is not on the main thread; the handler posts its UI work to it.
                    handlePushPaymentStatusChange(receivedPushPayment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, String.class);

            hubConnectionPushPayment.on("PushPaymentBackToOwner", (message) -> {
                try {
                    Log.d("hubConnectionPushPayment", "initializeSignalRPushPaymentBackToOwner: " + message);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    gsonBuilder.registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonSerializer());
                    gsonBuilder.registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonDeserializer());
                    gsonBuilder.registerTypeAdapter(PushPaymentStatus.class, new RegisterStateJsonCustomizer.PushPaymentStatusJsonSerializer());
                    gsonBuilder.registerTypeAdapter(PushPaymentStatus.class, new RegisterStateJsonCustomizer.PushPaymentStatusJsonDeserializer());
                    Gson gson = gsonBuilder.create();
                    RegisterState receivedPushPayment = gson.fromJson(message, RegisterState.class);


                    runOnUiThread(() -> {
                        NotificationHelper.ShowPushPaymentBackNotification(MainActivity.this,null,receivedPushPayment);
                        // The warning names the register by its push-payment symbol, looked up
                        // from the received register number.
                        tvActionBarWarning.setText("Error Push-Payment " + ConfigurationManager.getConfig().getRegisterByNumber(receivedPushPayment.RegisterNumber).PushPaymentSymbol + "!!");
                        setAnimationFlash();
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, String.class);

            hubConnectionPushPayment.on("BrodcastPushPaymentStatus", (message) -> {
            try {
                Log.d("hubConnectionPushPayment", "initializeSignalRBrodcastPushPaymentStatus: " + message);
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                gsonBuilder.registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonSerializer());
                gsonBuilder.registerTypeAdapter(Time.class, new TimeJsonCustomizer.TimeJsonDeserializer());
                gsonBuilder.registerTypeAdapter(PushPaymentStatus.class, new RegisterStateJsonCustomizer.PushPaymentStatusJsonSerializer());
                gsonBuilder.registerTypeAdapter(PushPaymentStatus.class, new RegisterStateJsonCustomizer.PushPaymentStatusJsonDeserializer());
                Gson gson = gsonBuilder.create();
                RegisterState receivedPushPayment = gson.fromJson(message, RegisterState.class);

                runOnUiThread(() -> {
                    // The status is forwarded only while the push payment registers dialog is
                    // shown. Otherwise it is dropped.
                    Fragment frag = getSupportFragmentManager().findFragmentByTag("PUSH_PAYMENT_REGISTERS_REQUEST_TAG");
                    if (frag != null && frag instanceof PushPaymentRegistersDialog) {
                        ((PushPaymentRegistersDialog)frag).onBrodcastPushPaymentStatus(receivedPushPayment);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, String.class);

            if (deliverVersionOnStart)
                hubConnectionPushPayment.start();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Mirrors finalizeSignalR for the push payment hub. The timer is stopped and the pending start
     * disposed, then the connection is closed off the calling thread and the field nulled.
     */
    public void finalizeSignalRPushPayment() {
        try {
            signalRPushPaymentHandler.removeCallbacks(signalRPushPaymentTask);
            compositeDisposablePushPayment.clear();
        } catch (Exception ignored){
        }finally {
            compositeDisposablePushPayment.clear();
        }

        closeInBackground(hubConnectionPushPayment);
        hubConnectionPushPayment = null;
    }

    private void attemptReconnectPushPayment() {
        // Same reconnect rule as attemptReconnect. After a successful start, the current register
        // state is fetched instead of tables.
        if (hubConnectionPushPayment != null && !hubConnectionPushPayment.getConnectionState().equals(HubConnectionState.CONNECTED)) {
            // Try to reconnect
            compositeDisposablePushPayment.clear();

            Disposable connectionDisposablePushPayment = hubConnectionPushPayment.start()
                    .subscribe(
                            () -> {
                                fetchCurrentPushPaymentRegisterState();
                            },
                            throwable -> {
                            }
                    );

            compositeDisposablePushPayment.add(connectionDisposablePushPayment);
        }
    }

    private void handlePushPaymentStatusChange(RegisterState registerState) {

        try {

            // A Free status only resets the push payment UI and never starts a payment.
            if (registerState.PushPaymentStatus == PushPaymentStatus.Free) {
                runOnUiThread(() -> updatePushPaymentUIStatus(PushPaymentStatus.Free, null, 0.0f, 0.0f, null, null, registerState));
                return;
            } else if (registerState.PbLevelInProgress != null && registerState.PbNumberInProgress != null && registerState.PbNumberInProgress.trim().length() > 0) {
                PbDetail pbDetail = transactionViewModel.checkoutTable(0,registerState.PbNumberInProgress.toLowerCase());
                transactionViewModel.setTable(pbDetail);
                runOnUiThread(() -> transactionViewModel.setTransactionViewer());

            } else if (registerState.TransactionNumberInProgress != null) {

                // The blocking get() waits until the transaction is synced locally, so it can be
                // opened from local data.
                TransactionDetail transactionDetail = new TransactionDetailRepo(getApplication()).SyncOneTransactionToLocalDatabase(registerState.TransactionNumberInProgress).get();
                transactionViewModel.OpenTransaction(transactionDetail.TransactionNumber, transactionDetail.Register, null,
                        TransactionType.getByValue(transactionDetail.TransactionType), DeliveryType.getByValue(transactionDetail.DeliveryType));
                runOnUiThread(() -> transactionViewModel.setTransactionViewer());

            } else {
                // Nothing is in progress, so there is nothing to pay.
                return;
            }

            Tender tender = new TenderRepository(getApplication()).findTenderById(ConfigurationManager.getConfig().getRegister().PushPaymentDefaultTenderRandom).get();
            // The total is read and the payment started on the main thread, after the viewer
            // update posted above.
            runOnUiThread(() -> {
              try {
            // The tip is based on the current transaction total, before any tip is added.
            float amountToCalcTip = transactionViewModel.transactionViewer.getValue().Total;
            // If ShowTipPopup is set, ask for a tip percentage or amount before paying
            if (ConfigurationManager.getConfig().getCurrentClerk().ShowTipPopup) {
                showSelectTipDialog(amountToCalcTip, new TaskCallback<Float>() {
                    @Override
                    public void onSuccess(Float tipRateOrAmount) {
                        float tipAmount = tipRateOrAmount;
                        if (!ConfigurationManager.getConfig().getCurrentClerk().UseTipAsAmount) {
                            // Without UseTipAsAmount the dialog value is a percentage of the
                            // total, e.g. 10 on a total of 50.00 gives a tip of 5.00.
                            tipAmount = (tipRateOrAmount / 100) * amountToCalcTip;
                        }
                        PayAmount(tender, amountToCalcTip, tipAmount, null, null, registerState);

                    }

                    // If the tip dialog fails or is dismissed, no payment is started.
                    @Override
                    public void onFailure(Throwable caught) {
                    }

                });
            } else
            {

            PayAmount(tender,amountToCalcTip, 0.0f, null, null, registerState);

        }
              } catch (Exception ex) {
                  ex.printStackTrace();
              }
            });
      }   catch (Exception ex) {

            // Any failure, including in the blocking lookups, is only logged and no payment is
            // made.
            ex.printStackTrace();
        }
    }

    public void fetchCurrentPushPaymentRegisterState() {
        try {
            RegisterStateRepo registerStateRepo = new RegisterStateRepo(getApplication());

            // get() blocks the calling thread until the register state is loaded.
            RegisterState registerState = registerStateRepo.GetRegisterState().get();
            // Status changes are handled only on registers configured for push payment.
            if (registerState != null && ConfigurationManager.getConfig().getRegister().IsPushPayment)
            {
                handlePushPaymentStatusChange(registerState);
            }
        } catch (Exception ex) {

            ex.printStackTrace();

        }
    }


    /**
     * Counts digits, letters, common punctuation, space, tab and the D-pad keys as printable.
     */
    private boolean isPrintableKey(int keyCode) {
        return (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) ||
                (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) ||
                keyCode == KeyEvent.KEYCODE_MINUS ||
                keyCode == KeyEvent.KEYCODE_EQUALS ||
                keyCode == KeyEvent.KEYCODE_PERIOD ||
                keyCode == KeyEvent.KEYCODE_COMMA ||
                keyCode == KeyEvent.KEYCODE_SLASH ||
                keyCode == KeyEvent.KEYCODE_BACKSLASH ||
                keyCode == KeyEvent.KEYCODE_SEMICOLON ||
                keyCode == KeyEvent.KEYCODE_APOSTROPHE ||
                keyCode == KeyEvent.KEYCODE_LEFT_BRACKET ||
                keyCode == KeyEvent.KEYCODE_RIGHT_BRACKET ||
                keyCode == KeyEvent.KEYCODE_SPACE ||
                keyCode == KeyEvent.KEYCODE_PLUS ||
                keyCode == KeyEvent.KEYCODE_STAR ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_TAB;
    }

//</editor-fold>
}
