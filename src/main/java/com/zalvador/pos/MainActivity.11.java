package com.zalvador.pos;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import com.zalvador.pos.business.payment.PaymentWarnings;
import com.zalvador.pos.business.promotions.PromotionManager;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.networking.signalr.OrdersSignalRService;
import com.zalvador.pos.peripherals.castleeft.CastlesInternalTransactionResponse;
import com.zalvador.pos.peripherals.castleeft.PendingSeitaPayment;
import com.zalvador.pos.peripherals.castleeft.SeitaDeferredResult;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentProcessingOutcome;
import com.zalvador.pos.peripherals.castleeft.SeitaPendingPaymentPrefs;
import com.zalvador.pos.peripherals.softpay.SoftPayTerminal;
import com.zalvador.pos.repository.localdata.SeitaPaymentLogRepository;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.utilities.CameraCheck;
import com.zalvador.pos.utilities.ComposeUtilsKt;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.DeviceInfoUtils;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.utilities.StringUtils;
import com.seldatec.barcodescannerlib.BarcodeScanner;
import com.seldatec.barcodescannerlib.BarcodeScannerConfig;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;
    private TextView tvActionBarWarning;
    private Toolbar actionBar;
    private boolean isScannerActive = false;
    private BarcodeScanner scanner;
    private boolean screenBuilt;
    private boolean isServiceBound = false;

    long lastScan = 0;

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

}
