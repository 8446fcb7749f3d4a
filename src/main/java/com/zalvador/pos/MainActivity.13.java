package com.zalvador.pos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.networking.iothub.IoTHubForegroundService;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.InventoryItemChange;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.networking.json.RegisterStateJsonCustomizer;
import com.zalvador.pos.networking.json.TimeJsonCustomizer;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.PbDetailRepository;
import com.zalvador.pos.repository.onlinepos.PbDetailRepo;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.SettingsListType;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.tenders.PushPaymentRegistersDialog;
import com.zalvador.pos.ui.tenders.SelectTipDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NotificationHelper;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;
import com.microsoft.signalr.HubConnectionState;
import com.microsoft.signalr.OnClosedCallback;
import com.microsoft.signalr.TransportEnum;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {
    // <editor-fold defaultstate="collapsed" desc="Fields">
    private ActivityMainBinding binding;
    private Toolbar actionBar;
    private TextView tvActionBarWarning;

// <editor-fold desc="IoT Hub Fields">
    private IoTHubForegroundService iotHubForegroundService;
    /**
     * Guards unbindService, which throws if the service is not bound.
     */
    private boolean isIoTServiceBound = false;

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

    //</editor-fold>

// <editor-fold desc="SignalR Fields">
    HubConnection hubConnection;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Handler signalRHandler = new Handler();
    /**
     * Reposts itself after each run, so it repeats every 10 seconds until finalizeSignalR removes
     * it.
     */
    private final Runnable signalRTask = new Runnable() {
        @Override
        public void run() {
        // Executes every 10 seconds
            attemptReconnect();

            // Repeat every 10 seconds (10000 ms)
            signalRHandler.postDelayed(this, 10000);
        }
    };
//</editor-fold>

// <editor-fold desc="License Check Fields">
    private final Handler licenseCheckHandler = new Handler();
    private final Handler seitaPaymentLogCleanupHandler = new Handler();
//</editor-fold>

// <editor-fold desc="Push Payment Fields">
    HubConnection hubConnectionPushPayment;
    private final CompositeDisposable compositeDisposablePushPayment = new CompositeDisposable();
    private final Handler signalRPushPaymentHandler = new Handler();
    /**
     * Same self-reposting 10 second loop for the push payment hub. It is stopped by
     * finalizeSignalRPushPayment.
     */
    private final Runnable signalRPushPaymentTask = new Runnable() {
        @Override
        public void run() {
            // Executes every 10 seconds
            attemptReconnectPushPayment();

            // Repeat every 10 seconds (10000 ms)
            signalRPushPaymentHandler.postDelayed(this, 10000);
        }
    };
//</editor-fold>

// <editor-fold desc="PLU Keys Fields">
    PluKeysFragment keysFragment;

//</editor-fold>

//</editor-fold>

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
                fetchCurrentPushPaymentRegisterState();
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
                    // The hub callback is not on the main thread, so handling is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            handlePushPaymentStatusChange(receivedPushPayment);
                        }
                    });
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

//</editor-fold>
}
