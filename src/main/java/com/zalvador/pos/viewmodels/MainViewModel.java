/*
 * Builds the repositories this screen needs, looks up the system "FUNCTIONS" panel and its keys,
 * and picks a starting delivery type from the register configuration. It then starts two
 * background loads whose results arrive later through LiveData: the minimum correction and the
 * inline-payment tender. The remaining methods forward to repositories. Report creation is chained
 * into an electronic-journal write, table unlock results go to a caller callback, and
 * register-state calls block on futures and return their value directly.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.AvailableTender;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Panel;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.repository.backoffice.reports.ZReportRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.CorrectionRepository;
import com.zalvador.pos.repository.localdata.KeyRepository;
import com.zalvador.pos.repository.localdata.PanelRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.onlinepos.PbDetailRepo;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.repository.onlinepos.reports.ElectronicJournalRepo;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class MainViewModel extends BaseUIViewModel {
    protected final PanelRepository panelRepository;
    protected final KeyRepository keyRepository;
    protected final CorrectionRepository correctionRepository;
    protected final PluRepository pluRepository;
    protected final TenderRepository tenderRepository;
    protected final ZReportRepo zReportRepo;
    protected final PbDetailRepo pbDetailRepo;
    protected final RegisterStateRepo registerStateRepo;
    public final LiveData<List<KeyExtended>> functionKeys;
    /**
     * Resolved once in the constructor; functionKeys is bound to this panel's number, so replacing
     * the field later does not change which keys are observed.
     */
    public Panel funcPanel;
    // Minimum correction, exposed as LiveData
    private final MutableLiveData<Correction> minCorrection = new MutableLiveData<>();
    // For inline payment tender, also as LiveData:
    public final MutableLiveData<Tender> inlinePaymentTender = new MutableLiveData<>();
    /**
     * Every branch of the constructor assigns this again, so this value only holds during field
     * initialization.
     */
    public DeliveryType selectedDeliveryType = DeliveryType.DirectSell;
    protected final Application application;
    public MainViewModel(Application application) {
        super(application);
        this.application = application;
        panelRepository = new PanelRepository(application);
        keyRepository = new KeyRepository(application);
        correctionRepository = new CorrectionRepository(application);
        pluRepository = new PluRepository(application);
        tenderRepository = new TenderRepository(application);
        zReportRepo = new ZReportRepo(application);
        pbDetailRepo = new PbDetailRepo(application);
        registerStateRepo = new RegisterStateRepo(application);
        // The lookup result is used on the next line without a check, so a missing FUNCTIONS panel
        // makes the constructor throw.
        funcPanel = panelRepository.findBySystemDefault("FUNCTIONS");
        functionKeys = keyRepository.getAllKeyExtendedByPanel(funcPanel.number);
        // Table-service-only clerks always get Table. Fast-food registers take the configured
        // default but raise any value below 3 to EatIn; for example, a default with value 1
        // becomes EatIn. Every other register uses DirectSell.
        if (ConfigurationManager.getConfig().isTableServiceOnlyClerk()) {
            selectedDeliveryType = DeliveryType.Table;
        } else {
            if (ConfigurationManager.getConfig().getRegister().IsFastfood) {
                selectedDeliveryType = ConfigurationManager.getConfig().getRegister().DefaultDeliveryType;
                if (selectedDeliveryType.getValue() < 3) {
                    selectedDeliveryType = DeliveryType.EatIn;
                }
            } else
                selectedDeliveryType = DeliveryType.DirectSell;
        }
        // Both loads return at once; callers must observe the LiveData or tolerate null from the
        // getters until the results are posted.
        loadMinCorrection();
        loadInlinePaymentTender();
    }

    public LiveData<Correction> getMinCorrectionLiveData() {
        return minCorrection;
    }

    public Correction getMinCorrection() {
        // Returns the current LiveData value, so it is null before the asynchronous load
        // completes.
        return minCorrection.getValue();
    }

    public void loadMinCorrection() {
        // Runs on the default CompletableFuture pool and blocks there on the repository future,
        // not on the calling thread. postValue is used because the result is delivered off the
        // main thread.
        CompletableFuture.supplyAsync(() -> {
                    try {
                        return correctionRepository.getMinCorrection().get(); // Block until finished
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                })
                .thenAccept(minCorrection::postValue);
    }

    public void loadInlinePaymentTender() {
        List<AvailableTender> availableTenders = ConfigurationManager.getConfig().getRegister().AvailableTenders;
        // With no tenders configured, inlinePaymentTender keeps its current value, null on first
        // load.
        if (availableTenders == null) {
            return;
        }
        for (AvailableTender tender : availableTenders) {
            // Only the first tender flagged for inline payment with a non-empty Random id is used;
            // the break after it prevents further lookups.
            if (tender.IsInlinePayment && tender.Random != null && !tender.Random.isEmpty()) {
                String tenderId = tender.Random;
                // Call async task using CompletableFuture
                CompletableFuture.supplyAsync(() -> {
                            try {
                                return tenderRepository.findTenderById(tenderId).get(); // Block until finished
                            } catch (Exception e) {
                                e.printStackTrace();
                                return null;
                            }
                        })
                        .thenAccept(tender2 -> {
                            // A failed or empty lookup posts nothing, so observers keep any
                            // earlier tender.
                            if (tender2 != null) {
                                inlinePaymentTender.postValue(tender2);
                            }
                        });
                break;
            }
        }
    }

    public void createZReport(boolean zReport, TaskCallback<ZReport> callback) {
        // The zReport flag is passed to the server call and also decides which journal write
        // follows. The caller's callback is told of success before that write starts, so journal
        // problems never reach it.
        zReportRepo.CreateReport(ConfigurationManager.getConfig().getBranch().Id, zReport, new SingleItemOfDataCallback<ZReport>() {
            @Override
            public void onSuccess(ZReport item) {
                callback.onSuccess(item);
                // Guards the journal step so an exception there cannot escape after the caller has
                // already received the report.
                try {
                    ElectronicJournalRepo electronicJournalRepo = new ElectronicJournalRepo(getApplication());
                    if (zReport)
                        electronicJournalRepo.WriteZReportInElectronicJournal(item, new SingleItemOfDataCallback<ElectronicJournal>() {
                            @Override
                            public void onSuccess(ElectronicJournal item) {

                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                    else
                        electronicJournalRepo.WriteXReportInElectronicJournal(item, new SingleItemOfDataCallback<ElectronicJournal>() {
                            @Override
                            public void onSuccess(ElectronicJournal item) {

                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public void forceUnlockTable(int PbLevel, String PbNumber, String managerCode, TaskCallback<Boolean> callback) {
        try {
            // A null callback is allowed; results are then dropped. An exception thrown
            // synchronously by the repository call is routed to onFailure like an asynchronous
            // failure.
            pbDetailRepo.ForceUnlockTable(PbLevel, PbNumber, managerCode, new SingleItemOfDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean item) {
                    if (callback != null) {
                        callback.onSuccess(item);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    if (callback != null) {
                        callback.onFailure(t);
                    }
                }
            });
        } catch (Exception ex) {
            if (callback != null) {
                callback.onFailure(ex);
            }
        }
    }

    public RegisterState getRegisterState() {
        try {
            // Blocks the calling thread until the future completes and wraps any failure in an
            // unchecked exception. It should therefore be called off the main thread.
            return registerStateRepo.GetRegisterState().get();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public RegisterState holdKitchenTickets(String batchId) {
        try {
            // Same blocking and exception wrapping as getRegisterState; returns the register state
            // the repository reports after holding this batch.
            return registerStateRepo.HoldKitchenTickets(batchId).get();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public RegisterState releaseKitchenTickets() {
        try {
            // Blocks like holdKitchenTickets and returns the resulting register state, or throws
            // an unchecked exception on failure.
            return registerStateRepo.ReleaseKitchenTickets().get();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public void updatePluInDatabase(InventoryChangePayload payload, java.util.Date creationTimeUTC, SingleItemOfDataCallback<Boolean> callback) {
        // The payload and callback go straight to PluRepository, which reports the outcome through
        // the callback.
        pluRepository.updatePluInfo(payload, callback);
    }

    public void updatePluStatusInDatabase(PluStatusChangePayload payload, java.util.Date creationTimeUTC, SingleItemOfDataCallback<Boolean> callback) {
        // Forwards the status change to PluRepository; completion is reported only through the
        // callback.
        pluRepository.updatePluStatus(payload, callback);
    }
}
