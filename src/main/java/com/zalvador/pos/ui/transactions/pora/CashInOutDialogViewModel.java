package com.zalvador.pos.ui.transactions.pora;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.dataservices.backoffice.models.reports.TenderSale;
import com.zalvador.pos.localdata.models.Branch;
import com.zalvador.pos.localdata.models.Pora;
import com.zalvador.pos.localdata.models.Register;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.repository.backoffice.reports.ZReportRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.localdata.PoraRepository;

import java.util.List;

/**
 * State for the Cash In/Out dialog: the Cash In and Cash Out reasons, the reason
 * the cashier selected, the amount typed for it and the per-tender totals.
 *
 * <p>Knows about no view. Also holds the checks run before a payment starts.</p>
 */
public class CashInOutDialogViewModel extends AndroidViewModel {

    /** Random of the loyalty redemption tender, which cannot be used here. */
    public static final String LOYALTY_REDEEM_RANDOM = "LOYALTY_REDEEM";

    private final PoraRepository poraRepository;
    private final ZReportRepo zReportRepo;

    /** Cash In reasons. */
    public final LiveData<List<Pora>> cashInPoras;

    /** Cash Out reasons. */
    public final LiveData<List<Pora>> cashOutPoras;

    /** Per-tender totals that guarded pay-outs are checked against. */
    private final MutableLiveData<List<TenderSale>> tenderTotals =
            new MutableLiveData<>(null);

    /**
     * Null means the list step is shown; any value means the keypad step for that reason.
     */
    private final MutableLiveData<Pora> selectedPora =
            new MutableLiveData<>(null);

    /** The amount as the cashier has typed it, bound two-way to the number pad. */
    private final MutableLiveData<String> enteredAmount =
            new MutableLiveData<>("");

    public CashInOutDialogViewModel(@NonNull Application application) {
        super(application);
        poraRepository = new PoraRepository(application);
        zReportRepo = new ZReportRepo(application);
        cashInPoras = poraRepository.getCashInPoras();
        cashOutPoras = poraRepository.getCashOutPoras();
        // Loaded once per view model, which outlives a rebuild, so rotation does not reload it.
        loadTenderTotals();
    }

    public LiveData<Pora> getSelectedPora() {
        return selectedPora;
    }

    public void selectPora(Pora pora) {
        selectedPora.setValue(pora);
        // A new reason always starts from an empty amount so an earlier entry is not carried over.
        enteredAmount.setValue("");
    }

    public void clearSelection() {
        selectedPora.setValue(null);
        enteredAmount.setValue("");
    }

    public LiveData<String> getEnteredAmount() {
        return enteredAmount;
    }

    public void setEnteredAmount(String amount) {
        // Null is stored as "" so observers comparing text never see null.
        enteredAmount.setValue(amount == null ? "" : amount);
    }

    /**
     * @return the entered amount, or {@code null} if it is empty, unparseable, or not
     *         a positive finite number
     */
    public Float parseAmount() {
        String raw = enteredAmount.getValue();
        // A blank or whitespace-only entry has no amount.
        if (raw == null || raw.trim().isEmpty())
            return null;
        float value;
        try {
            value = Float.parseFloat(raw);
        } catch (NumberFormatException e) {
            return null;
        }
        // Float.parseFloat accepts "NaN", "Infinity" and values like "1e40" that overflow to
        // infinity; all of them, with zero and negatives, are refused.
        if (value <= 0f || Float.isNaN(value) || Float.isInfinite(value))
            return null;
        return value;
    }

    /**
     * @param tender resolved from the selected reason's {@code TenderRandom}, or
     *               {@code null} when it cannot be resolved at all
     * @return a string resource telling why the payment cannot start, or {@code null}
     *         when it may
     */
    @StringRes
    public Integer findTenderProblem(Tender tender) {
        if (tender == null)
            return R.string.dialog_CashInOut_message_tenderNotFound;

        // Voucher, invoice and loyalty redemption tenders are refused for cash in and out.
        if (tender.IsVoucher || tender.IsInvoice || LOYALTY_REDEEM_RANDOM.equals(tender.Random))
            return R.string.dialog_CashInOut_message_tenderNotSupported;

        Register register = ConfigurationManager.getConfig().getRegister();
        // A null or empty AvailableTenders list places no limit on the register.
        if (register != null && register.AvailableTenders != null
                && !register.AvailableTenders.isEmpty()
                && !register.isAvailableTender(tender)) {
            return R.string.dialog_CashInOut_message_tenderNotAvailable;
        }

        if (tender.IsEft && findPaymentDevice(tender) == null)
            return R.string.dialog_CashInOut_message_noTerminalConfigured;

        return null;
    }

    private ConfigurationPaymentDevice findPaymentDevice(Tender tender) {
        List<ConfigurationPaymentDevice> devices =
                ConfigurationManager.getConfig().getPaymentDevices();
        if (devices == null)
            return null;
        for (ConfigurationPaymentDevice device : devices) {
            // The first device whose tender id matches and whose type is set and not None wins.
            if (device.getTenderId() == null || !device.getTenderId().equals(tender.Random))
                continue;
            if (device.getTerminalType() == null || device.getTerminalType() == PaymentDeviceType.None)
                continue;
            return device;
        }
        return null;
    }

    /**
     * @return {@code true} when this pay-out must be checked against the amount
     *         available in its tender
     */
    public static boolean isPayOutGuarded(Pora pora) {
        // Guarded are pay-outs a user defined, plus the system change-float pay-out. Other
        // system-defined pay-outs skip the balance check.
        return pora != null && pora.IsPo
                && (!pora.IsSystemDefined || Pora.isChangeFloat(pora));
    }

    public LiveData<List<TenderSale>> getTenderTotals() {
        return tenderTotals;
    }

    private static int branchId() {
        Branch branch = ConfigurationManager.getConfig().getBranch();
        // -1 when no branch is configured; both loaders then skip the request.
        return branch == null ? -1 : branch.Id;
    }

    public void loadTenderTotals() {
        int branchId = branchId();
        if (branchId < 0)
            return;

        zReportRepo.GetTenderTotals(branchId, new CollectionOfDataCallback<TenderSale>() {
            @Override
            public void onSuccess(List<TenderSale> data) {
                // postValue because the callback may arrive off the main thread.
                tenderTotals.postValue(data);
            }

            @Override
            public void onFailure(Throwable t) {
                t.printStackTrace();
                // A failed load clears the totals, which hides the available line.
                tenderTotals.postValue(null);
            }
        });
    }

    /**
     * Reads the totals synchronously and publishes them; call it off the main thread.
     *
     * @return the totals, or {@code null} when they cannot be had
     */
    public List<TenderSale> fetchTenderTotals() {
        int branchId = branchId();
        if (branchId < 0)
            return null;

        try {
            // get() blocks until the report returns.
            List<TenderSale> data = zReportRepo.GetTenderTotals(branchId).get();
            tenderTotals.postValue(data);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the total for {@code tenderRandom}, or {@code 0f} when that is not known
     */
    public static float amountFor(List<TenderSale> totals, String tenderRandom) {
        if (totals == null || tenderRandom == null)
            return 0f;
        for (TenderSale totalsItem : totals) {
            if (tenderRandom.equals(totalsItem.Random)) {
                // The first entry for the tender wins; a null Amount counts as 0.
                return totalsItem.Amount == null ? 0f : totalsItem.Amount.floatValue();
            }
        }
        return 0f;
    }

    /**
     * Refuses a guarded pay-out larger than what its tender holds, or one whose
     * balance cannot be read.
     *
     * @return a string resource refusing the payment, or {@code null} when it may proceed
     */
    @StringRes
    public Integer findPayOutProblem(Pora pora, Tender tender, float amount,
                                     List<TenderSale> totals) {
        if (!isPayOutGuarded(pora))
            return null;

        if (totals == null || tender == null)
            return R.string.dialog_CashInOut_message_balanceUnavailable;

        float available = amountFor(totals, tender.Random);
        // The 0.005 margin absorbs float rounding: with 10.00 available, 10.004 passes and 10.01
        // is refused.
        if (amount - available > 0.005f) {
            return R.string.dialog_CashInOut_message_notEnoughInTender;
        }
        return null;
    }

    /**
     * The amount to record: negative for deposits and pay-outs, positive otherwise.
     */
    public static float signedAmount(Pora pora, float amount) {
        return (pora.IsDeposit || pora.IsPo) ? -amount : amount;
    }
}
