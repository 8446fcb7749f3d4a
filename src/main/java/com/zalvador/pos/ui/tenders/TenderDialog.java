/*
 * Runs the payment screen of a sale. It shows the sale's totals, tender buttons, two discount
 * lists and a side number pad, takes an amount and a tender, and records the payment on the
 * Transaction held by TenderDialogViewModel. PayAmount is the entry for every tender: it checks
 * the amount, applies cash rounding, and then either adds a tender line at once or starts a card
 * or Swish terminal payment whose answer comes back on another thread. Those answers pass through
 * onScreen, which runs them on the UI thread while the dialog is shown and otherwise hands them to
 * a TerminalPayment record that puts up warnings for the clerk. The transactionViewer observer
 * redraws after each change and closes the dialog through sendResult once nothing remains to pay;
 * dispatchResult reads that result back on the receiving side.
 */
package com.zalvador.pos.ui.tenders;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.adapters.DiscountItemAdapter;
import com.zalvador.pos.adapters.TenderItemAdapter;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.payment.PaymentCompletion;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.payment.PaymentOutcome;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.business.payment.PaymentWarnings;
import com.zalvador.pos.business.payment.TenderApplication;
import com.zalvador.pos.business.rounding.CashRoundingApplication;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.DialogTenderBinding;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.inzziionline.models.RedeemPoints;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.localdata.models.voucher.DefaultVoucher;
import com.zalvador.pos.localdata.models.voucher.VoucherSetting;
import com.zalvador.pos.peripherals.castleeft.CastlesInternalTransactionResponse;
import com.zalvador.pos.peripherals.castleeft.Quamevan;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentLauncher;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.peripherals.cds.models.SwishPaymentData;
import com.zalvador.pos.peripherals.seitacloud.SeitaTerminal;
import com.zalvador.pos.peripherals.seitacloud.SeitaTransactionResponse;
import com.zalvador.pos.peripherals.softpay.SoftPayTerminal;
import com.zalvador.pos.peripherals.swish.SwishTerminal;
import com.zalvador.pos.peripherals.swish.SwishTransactionResponse;
import com.zalvador.pos.repository.inzziionline.VoucherRepo;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.localdata.VoucherSettingRepository;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tables.PbPadDialog;
import com.zalvador.pos.ui.transactions.DiscountDialog;
import com.zalvador.pos.ui.transactions.accountingcustomer.SelectAccountingCustomerDialog;
import com.zalvador.pos.ui.transactions.vouchers.CustomAlertDialog;
import com.zalvador.pos.ui.transactions.vouchers.VoucherInputDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.DiscountType;
import com.zalvador.pos.viewmodels.TenderDialogViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.zalvador.pos.viewmodels.callbacks.TaskCallbackFailureResult;
import com.google.gson.Gson;

import io.softpay.client.domain.TransactionState;
import io.softpay.client.domain.TransactionStates;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import se.quamevan.terminal.model.QuamevanTransactionResponse;

public class TenderDialog extends BaseDialog {
    /**
     * Request code for a normal sale. reqCode is compared with this and the other two request
     * codes to choose which tenders and discount controls are offered, and sendResult publishes
     * the result under reqCode, so the caller must listen on the same code.
     */
    public final static String TENDER_REQUEST_CODE = "2000";
    public final static String TENDER_RESULT_KEY = "TENDER_RESULT_KEY";
    /**
     * Bundle key of the confirmed flag; dispatchResult passes nothing on when this flag is false
     * or absent.
     */
    public final static String TENDER_MODEL_RESULT_KEY = "TENDER_MODEL_RESULT_KEY";
    /**
     * Bundle key of the amount still due when the dialog closed; dispatchResult reads 0 when it is
     * absent.
     */
    public final static String TENDER_REM_RESULT_KEY = "TENDER_REM_RESULT_KEY";
    /**
     * Bundle key of the sale, written with Transaction.toJson in sendResult and read back with
     * Transaction.toObject in dispatchResult.
     */
    public final static String TENDER_TRANS_RESULT_KEY = "TENDER_TRANS_RESULT_KEY";
    /**
     * Request code for selling gift cards: voucher tenders are left out of the tender list, the
     * discount button is hidden, discount clicks are disabled and the transaction list shows the
     * default vouchers.
     */
    public static final String TENDER_SELL_VOUCHER_REQUEST_CODE = "45000";
    public static final String TENDER_REQUEST_TAG = "TENDER_REQUEST_TAG";
    /**
     * ShowPushPaymentRegistersDialog compares getTag() with this tag to pick its own register
     * dialog tag, so a tender dialog shown under this tag and one shown under TENDER_REQUEST_TAG
     * do not share a tag for their register dialogs.
     */
    public static final String TENDER_REQUEST_TAG_INNER = "TENDER_REQUEST_TAG_INNER";
    public static final String TENDER_SELL_VOUCHER_REQUEST_TAG = "TENDER_SELL_VOUCHER_REQUEST_TAG";
    /**
     * Request code for refunds: tenders come from allowedTenders when given, voucher tenders are
     * replaced by the refund gift card tender, no tip is asked, no QR code is shown for Swish, and
     * a voucher tender issues a refund gift card instead of redeeming one.
     */
    public static final String TENDER_REFUND_REQUEST_CODE = "16000";
    public static final String TENDER_REFUND_REQUEST_TAG = "TENDER_REFUND_REQUEST_TAG";
    /**
     * Bundle key of the chosen push payment register as JSON, or null when the dialog closed
     * without one.
     */
    public static final String TENDER_PUSH_PAYMENT_RESULT_KEY = "TENDER_PUSH_PAYMENT_RESULT_KEY";
    /**
     * Height that every tender button is forced to by the grid's layout manager, converted to
     * pixels in getMinTenderItemPixelHeight.
     */
    private static final float TENDER_ITEM_MIN_HEIGHT_DP = 100f;
	/**
	 * The amount, tip and tender of a payment handed to the Seita payment app are held in static
	 * fields, because its answer arrives later through onCastlesInternalResponse and must be
	 * applied with the values PayAmount used. They are set just before the launch and reset to
	 * zero and null only when the launch fails.
	 */
	static float castlesInternalAmount;
	static float castlesInternalTipAmount;
	static Tender castlesInternalTenderItem;
	/**
	 * Which flow the dialog serves. It chooses the tender list, the discount controls and the tip
	 * popup, and it is the key under which sendResult publishes the fragment result.
	 */
	String reqCode = "";
	DialogTenderBinding binding;
    private TenderDialogViewModel mViewModel;
    private TenderItemAdapter adTenderItems;
	private DiscountItemAdapter adDiscountItems;
	private DiscountItemAdapter adSecondDiscountItems;
    private ViewerTransactionItemAdapter adTransactionItem;
	/**
	 * Total handed in by the caller. Before the view model exists it decides isPayout, and a
	 * negative value removes vouchers, invoices and loyalty points from the tender list of a
	 * normal sale.
	 */
	private float totalAmount = 0;
	/**
	 * The sale handed in by the caller. A dialog built through the no-argument constructor has
	 * none, and restoredWithoutSale then makes onViewCreated skip all setup.
	 */
	private final Transaction paramTrans;
    /**
     * Set when the shown tender list holds the loyalty redeem tender; the observer in
     * onViewCreated then tries a loyalty payment with the pad amount without a tap.
     */
    private final MutableLiveData<Tender> loyaltyTender = new MutableLiveData<>();
    /**
     * Tenders a refund may use; when null or empty the refund shows every viewable tender instead.
     * Other flows do not read it.
     */
    private final List<Tender> allowedTenders;
    /**
     * Receipt number handed to SwishTerminal.PayAmount; the factory without it passes 0.
     */
    private final int originalReceiptNumber;
    /**
     * Window gravity in landscape and gravity of the number pad and discount dialogs; null keeps
     * their default. In landscape a left-handed clerk's setting is applied instead.
     */
    private final Integer dialogGravity;
    /**
     * Passed to the cash rounding and to the Seita payment app, and written to the payment trail
     * for each payment.
     */
    private final PaymentFlow flow;
    /**
     * Table label for clerk warnings when the sale gives no table, and passed to the Seita payment
     * app.
     */
    private final String flowTableLabel;
	/**
	 * Set once the pad is filled with the remaining amount, so the first digit typed replaces that
	 * amount instead of being appended to it.
	 */
	public boolean clearSideNumAtFirstEntry = false;

    // Last logged paid and remaining amounts, so only changes are logged.
    private float loggedPaid = Float.NaN;
    private float loggedRemaining = Float.NaN;
    // An answer for a closed screen without a payment is logged only once.
    private final AtomicBoolean droppedLogged = new AtomicBoolean();

    // The card or Swish payment that is waiting for its terminal.
    private volatile TerminalPayment inFlight;

    /** A card or Swish payment started from this dialog and still waiting for its terminal. */
    private static final class TerminalPayment {
        /**
         * Every warning of this payment is put or removed under this id, so a later answer can
         * remove or replace what an earlier one put up.
         */
        final String warningId = "tender-" + UUID.randomUUID();
        /**
         * Clock time the record was made, shown in the payment's warnings.
         */
        final String saleTime = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        Tender item;
        float amount;
        float tip;
        boolean refund;
        String table;
        String saleNumber;
        CustomProgressDialog progress;
        /** Aborts the payment at the terminal, when it can be aborted. */
        Runnable abort;
        /**
         * Written from the terminal's thread by noteAdvice; the advice AUTHORIZATION stops
         * closedScreenAnswer from aborting the payment.
         */
        volatile String lastAdvice;
        /**
         * True only for payments started from SwishPayment, whose customer display is cleared once
         * the screen is gone.
         */
        boolean swish;
        /**
         * Set by the first progress answer handled for a closed screen, including the one
         * onDestroy hands over, so later progress answers neither repeat the warning nor abort
         * again.
         */
        final AtomicBoolean goneSeen = new AtomicBoolean();
        /**
         * Set by the first final answer, whether onScreen or closedScreenAnswer handled it, so no
         * second final answer is acted on.
         */
        final AtomicBoolean ended = new AtomicBoolean();
        /**
         * Makes the customer display be cleared at most once for this payment.
         */
        final AtomicBoolean displayCleared = new AtomicBoolean();

        /** Handles a terminal answer that came after the payment screen was closed. */
        void closedScreenAnswer(Answer answer, Float total, String reference) {
            // A progress answer that arrives after a final one must not put a RUNNING warning back
            // over the final result.
            if (answer == Answer.PROGRESS && ended.get()) return;
            // The application context is used because the dialog and its activity may already be
            // gone.
            final Context app = PosApplication.appContext;
            CrashlyticsLog.log("TenderDialog: payment " + warningId + " answered " + answer
                    + " after its screen was closed" + (reference != null ? ": " + reference : ""));
            // Dismissing a progress dialog whose window is gone may throw; the answer still has to
            // be recorded, so such a failure is ignored.
            try {
                if (progress != null && progress.isShowing()) progress.dismiss();
            } catch (RuntimeException ignore) {
            }
            if (swish && displayCleared.compareAndSet(false, true)) {
                try {
                    CustomerDisplayManager.clearDisplay();
                } catch (RuntimeException e) {
                    CrashlyticsLog.recordNonFatal("TenderDialog: customer display not cleared", e);
                }
            }
            switch (answer) {
                case APPROVED:
                    // paid: the clerk is warned
                    PaymentWarnings.put(app, warning(PaymentWarnings.Kind.APPROVED, total, reference));
                    break;
                case DECLINED:
                    // nothing was paid
                    PaymentWarnings.remove(app, warningId);
                    break;
                case PROGRESS:
                    // still running: warn, and abort unless the terminal is already authorising
                    PaymentWarnings.put(app, warning(PaymentWarnings.Kind.RUNNING, null, null));
                    // Castles and SoftPay payments are begun with no abort, so for them only the
                    // RUNNING warning is put up; a Seita cloud or Swish payment is aborted unless
                    // its last advice was AUTHORIZATION.
                    if (abort != null && !"AUTHORIZATION".equals(lastAdvice)) {
                        aborted = true;
                        CrashlyticsLog.log("TenderDialog: payment " + warningId
                                + " aborted, its screen was closed");
                        try {
                            abort.run();
                        } catch (RuntimeException e) {
                            CrashlyticsLog.recordNonFatal("TenderDialog: abort failed", e);
                        }
                    }
                    break;
                case UNKNOWN:
                default:
                    // outcome not known: the clerk has to check it
                    PaymentWarnings.put(app, warning(PaymentWarnings.Kind.UNKNOWN, null, null));
                    break;
            }
        }

        /**
         * Set just before closedScreenAnswer runs the abort.
         */
        volatile boolean aborted;

        /**
         * Builds the clerk warning for this payment. The amount is always positive and the refund
         * flag carries the direction: a refund of -5.50 with no tip and no total gives 5.50 with
         * refund set. A total reported by the terminal, which can include a tip the terminal
         * added, replaces amount plus tip when given.
         */
        PaymentWarnings.Warning warning(PaymentWarnings.Kind kind, Float total, String reference) {
            final PaymentWarnings.Warning warning = new PaymentWarnings.Warning();
            warning.id = warningId;
            warning.kind = kind;
            warning.refund = refund;
            warning.paid = true;
            warning.amount = NumberUtils.ConvertAmountToString(Math.abs(
                    total != null ? total : amount + tip));
            warning.tender = item != null ? item.Name : null;
            warning.table = table;
            warning.saleNumber = saleNumber;
            warning.saleTime = saleTime;
            warning.reference = reference;
            return warning;
        }
    }

    /** How a terminal answered. */
    private enum Answer {
        /** The payment is still running. */
        PROGRESS,
        /** The payment was refused. */
        DECLINED,
        /** The payment was approved. */
        APPROVED,
        /** The outcome is not known. */
        UNKNOWN
    }

    /**
     * Shared by every instance; applyTransactionListLayout reads it when the view is set up and
     * each time the side pad is toggled.
     */
    public static boolean hideTransactionList = true;

	/**
	 * Called by the receiver of the fragment result to rebuild the sale, the remaining amount and
	 * the optional push payment register from the Bundle that sendResult wrote, then hand them to
	 * the callback in that order.
	 */
	public static void dispatchResult(Bundle result, PaymentCompletion callback) {
		// Only a confirmed result is passed on.
		if (!result.getBoolean(TENDER_MODEL_RESULT_KEY, false)) return;
		Transaction transaction = Transaction.toObject(result.getString(TENDER_TRANS_RESULT_KEY));
		float remaining = result.getFloat(TENDER_REM_RESULT_KEY, 0f);
		String pushPaymentJson = result.getString(TENDER_PUSH_PAYMENT_RESULT_KEY);
		// No register JSON means the dialog closed without a push payment, and the callback gets
		// null for it.
		RegisterState pushPaymentRegister = pushPaymentJson != null
				? EntityHelper.toObject(RegisterState.class, pushPaymentJson) : null;
		callback.onTenderResult(transaction, remaining, pushPaymentRegister);
	}

    /**
     * Keeps the caller's values in fields for the setup in onViewCreated and for PayAmount.
     */
    private TenderDialog(String reqCode, Transaction paramTrans, float totalAmount, List<Tender> allowedTenders, int originalReceiptNumber, Integer dialogGravity, PaymentFlow flow, String flowTableLabel) {
		this.reqCode = reqCode;
		this.paramTrans = paramTrans;
        this.totalAmount = totalAmount;
        this.allowedTenders = allowedTenders;
        this.originalReceiptNumber = originalReceiptNumber;
        this.dialogGravity = dialogGravity;
        this.flow = flow;
        this.flowTableLabel = flowTableLabel;
    }

    /**
     * Same as the full factory without a table label, so warnings use only the table the sale
     * itself gives.
     */
    public static TenderDialog newInstance(String reqCode, Transaction paramTrans, float totalAmount, List<Tender> allowedTenders, int originalReceiptNumber, Integer dialogGravity, PaymentFlow flow) {
        return newInstance(reqCode, paramTrans, totalAmount, allowedTenders, originalReceiptNumber, dialogGravity, flow, null);
    }

    public static TenderDialog newInstance(String reqCode, Transaction paramTrans, float totalAmount, List<Tender> allowedTenders, int originalReceiptNumber, Integer dialogGravity, PaymentFlow flow, String flowTableLabel) {
		return new TenderDialog(reqCode, paramTrans, totalAmount, allowedTenders, originalReceiptNumber, dialogGravity, flow, flowTableLabel);
	}

    /**
     * Factory without an original receipt number or table label; the list becomes allowedTenders.
     */
    public static TenderDialog newInstance(String reqCode, Transaction paramTrans, float totalAmount, List<Tender> tenders, Integer dialogGravity, PaymentFlow flow) {
        return new TenderDialog(reqCode, paramTrans, totalAmount, tenders, 0, dialogGravity, flow, null);
    }

    /**
     * Used when the system rebuilds the fragment: paramTrans stays null, so restoredWithoutSale is
     * true and onViewCreated leaves the view unset.
     */
    public TenderDialog() {
        this("", null, 0, null, 0, null, null, null);
    }

	/**
	 * All pad keys share one handler that tells them apart by their tag, then the theme colours
	 * are applied once the buttons exist.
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
		applyTenderDialogThemeColors();
	}

	/** Recolours the amount field, caption and buttons in the black-and-white opposite theme. */
	private void applyTenderDialogThemeColors() {
		// Can run before the view exists or after the fragment is detached; it then does nothing.
		if (binding == null || getContext() == null) return;
		if (!ThemeUtil.isBlackWhiteOppositeMode()) return;
		int onBar = ThemeUtil.getOnErrorBarTextColor(requireContext());
		binding.edSideNum.setTextColor(onBar);
		binding.tvAmountToPayCaption.setTextColor(onBar);
		binding.btClose.setImageTintList(ColorStateList.valueOf(ThemeUtil.getPanelTextColor(requireContext())));
		ThemeUtil.styleBlackWhiteOppositeAppBorderedButton(requireContext(), binding.btSideNum);
		ThemeUtil.applyTintedCompoundDrawableTop(requireContext(), binding.btSideNum, R.drawable.ic_numpad, ThemeUtil.getPanelTextColor(requireContext()));
	}

	/**
	 * Handles every pad key by its tag: -1 deletes the last character and any other tag is
	 * appended. A decimal point is appended only while the text has none, so 12.5 followed by a
	 * point stays 12.5. Backspace leaves clearSideNumAtFirstEntry as it is, so after deleting one
	 * digit of a pre-filled amount the next digit still clears what is left.
	 */
	public void sideNumOnClick(View view) {
		Button button = (Button) view;
		if (button.getTag().toString().equals("-1")) {
			Editable text = binding.edSideNum.getEditableText();
			int cnt = text != null ? text.length() : 0;
			if (cnt > 0)
				text.delete(cnt - 1, cnt);
		} else {
			// First key after a pre-fill: with 45.00 shown, tapping 2 leaves 2 and not 45.002.
			if (clearSideNumAtFirstEntry) {
				clearSideNumValue();
				clearSideNumAtFirstEntry = false;
			}
			if (!button.getTag().toString().equals(".") || (binding.edSideNum.getText() == null || !binding.edSideNum.getText().toString().contains(".")))
				binding.edSideNum.append(button.getTag().toString());
		}
	}

	public void clearSideNumValue() {
		if (binding.edSideNum.getEditableText() != null)
			binding.edSideNum.getEditableText().clear();
	}

	/**
	 * The pad always shows a positive number; getSideNumValue puts the sign back for a payout, so
	 * a remaining -30 shows as 30 and is read back as -30.
	 */
	public void setSideNumValue(float value) {
		value = Math.abs(value);
		clearSideNumValue();
		binding.edSideNum.append(NumberUtils.ConvertAmountToString(value));
		clearSideNumAtFirstEntry = true;
	}

	/**
	 * Reads the pad as a signed amount. Empty text, text that does not parse, zero and negative
	 * input give 0 with a toast; 12.5 gives 12.5, or -12.5 when the sale is a payout. Callers take
	 * 0 as no amount.
	 */
	public float getSideNumValue() {
		if (binding.edSideNum.getText() == null) return 0;
		if (binding.edSideNum.getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(), getResources().getString(R.string.dialog_NumPad_message_priceMoreThanZero), Toast.LENGTH_SHORT).show();
			return 0;
		}
		// A lone decimal point does not parse; it stays 0 and gets the toast below.
		float price = 0;
		try {
			price = Float.valueOf(binding.edSideNum.getText().toString());
		} catch (NumberFormatException ignored) {
		}
		// Only positive input is kept; the pad has no minus key, so the sign for a payout is added
		// here instead.
		if (!(price > 0)) {
			Toast.makeText(getActivity(), getResources().getString(R.string.dialog_NumPad_message_priceMoreThanZero), Toast.LENGTH_SHORT).show();
			price = 0;
		} else {
			if (isPayout()) price *= -1;
		}
		return price;
	}

	/**
	 * A negative remaining amount means money is paid out. Before the view model exists,
	 * the total passed to the dialog decides.
	 */
	private boolean isPayout() {
		if (mViewModel != null) {
			return mViewModel.remaining < 0;
		}
		return totalAmount < 0;
	}

    /**
     * Keeps every tender that is not EFT, and an EFT tender only when a configured payment device
     * has that tender's Random as its tender id and a terminal type other than None; the register
     * then filters and sorts what is left. With no payment devices configured, no EFT tender is
     * shown.
     */
    public static List<Tender> getViewableTenders(List<Tender> tenders) {
        List<ConfigurationPaymentDevice> paymentDevices = ConfigurationManager.getConfig().getPaymentDevices();
        List<Tender> availableTenders = new ArrayList<>();
        for (Tender tender : tenders) {
            if (!tender.IsEft) {
                availableTenders.add(tender);
            } else {
                if (paymentDevices != null && paymentDevices.size() > 0) {
                    for (ConfigurationPaymentDevice paymentDevice : paymentDevices) {
                        // The first matching device with a real terminal type adds the tender and
                        // ends the search, so two devices for one tender do not add it twice.
                        if (paymentDevice.getTenderId().equals(tender.Random)) {
                            if (paymentDevice.getTerminalType() != PaymentDeviceType.None) {
                                availableTenders.add(tender);
                                break;
                            }
                        }
                    }
                }
            }
        }
        return ConfigurationManager.getConfig().getRegister().filterAvailableSortedTenders(availableTenders);
    }

	/**
	 * ViewModelProvider keeps the view model across a rebuild of the fragment, so the sale and the
	 * amounts paid so far survive it while the dialog's own fields do not.
	 */
	private void prepareViewModel() {
		mViewModel = new ViewModelProvider(this).get(TenderDialogViewModel.class);
        mViewModel.setTransaction(paramTrans);
		// Set only when the view model is first created, so it keeps the amount paid before this
		// dialog opened; onClosingAfterRebuild subtracts it to find what was paid on this dialog.
		if (mViewModel.paidAtOpen == null) {
			mViewModel.paidAtOpen = paramTrans.GetPayedAmount();
		}
        mViewModel.getAllTenders().observe(getViewLifecycleOwner(), tenders -> {
            // Refund: the given tenders, or every viewable one, without voucher tenders. The
            // voucher tender from the repository is then added back once when a refund-type
            // default voucher is configured, so a refund can be given as a gift card.
            if (reqCode.equals(TENDER_REFUND_REQUEST_CODE)) {
                List<Tender> list = allowedTenders != null && allowedTenders.size() > 0 ? new ArrayList<>(allowedTenders) : new ArrayList<>(getViewableTenders(tenders));
                List<Tender> filteredTenders = list.stream().filter(x -> !x.IsVoucher).collect(Collectors.toList());
                // A failure to read the voucher settings only leaves out the refund gift card
                // tender; the list is still shown.
                try {
                    VoucherSetting setting = new VoucherSettingRepository(requireActivity().getApplication()).getSettings().get();
                    if (setting != null && setting.getDefaultVouchers() != null && setting.getDefaultVouchers().stream().anyMatch(DefaultVoucher::isRefundType)) {
                        Tender tender = new TenderRepository(requireActivity().getApplication()).getVoucherTender().get();
                        // Compared by Random, so a voucher tender already in the list is not added
                        // a second time.
                        if (tender != null && filteredTenders.stream().noneMatch(x -> x.Random != null && x.Random.equals(tender.Random))) {
                            filteredTenders.add(tender);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adTenderItems.setItems(filteredTenders);
            } else if (reqCode.equals(TENDER_SELL_VOUCHER_REQUEST_CODE)) {
                List<Tender> filteredTenders = getViewableTenders(tenders).stream().filter(x -> !x.IsVoucher).collect(Collectors.toList());
                adTenderItems.setItems(filteredTenders);
            } else {
                List<Tender> list = getViewableTenders(tenders);
                // A negative total means money is paid out, so vouchers, invoices and loyalty
                // points are not offered.
                if (totalAmount < 0.00f) {
                    List<Tender> filteredTenders = list.stream().filter(x -> !x.IsVoucher && !x.IsInvoice && (x.Random == null || !x.Random.equals("LOYALTY_REDEEM"))).collect(Collectors.toList());
                    adTenderItems.setItems(filteredTenders);
                } else adTenderItems.setItems(list);
            }
			// Whichever list was chosen, its loyalty redeem tender is published through
			// loyaltyTender; the observer set up in onViewCreated may then start a loyalty payment
			// without a tap.
			if ((adTenderItems.getItems() != null)) {
				Tender loyaltyRedeemTender = adTenderItems.getItems().stream().filter(x -> x.Random != null && x.Random.equals("LOYALTY_REDEEM")).findFirst().orElse(null);
				if (loyaltyRedeemTender != null) loyaltyTender.setValue(loyaltyRedeemTender);
			}
        });
		mViewModel.transactionDiscounts.observe(getViewLifecycleOwner(), discounts -> {
			adDiscountItems.setItems(discounts);
		});
		mViewModel.secondTransactionDiscounts.observe(getViewLifecycleOwner(), discounts -> {
			adSecondDiscountItems.setItems(discounts);
		});
		// Runs after each setTransactionViewer call: logs changed amounts, redraws the totals and
		// lines, pre-fills the pad with the remaining amount and closes the dialog once nothing
		// remains.
		mViewModel.transactionViewer.observe(getViewLifecycleOwner(), viewerDto -> {
            // Logged only when the paid or the remaining amount changed.
            if (mViewModel.payed != loggedPaid || mViewModel.remaining != loggedRemaining) {
                // loggedPaid and loggedRemaining start as NaN, and NaN equals nothing, so the
                // first update is always logged.
                loggedPaid = mViewModel.payed;
                loggedRemaining = mViewModel.remaining;
                PaymentTrail.log(PaymentTrail.name(this) + " paid " + loggedPaid
                        + ", remaining " + loggedRemaining);
            }
            // Push payment is no longer offered once anything has been paid.
            if (mViewModel.payed != 0) {
                binding.btPushPayment.setEnabled(false);
            }
            binding.tvTransactionTitle.setText(viewerDto.Title);
            binding.tvTotalAmount.setText(NumberUtils.ConvertAmountToString(mViewModel.totalAmount));
            binding.tvPayed.setText(NumberUtils.ConvertAmountToString(mViewModel.payed));
            binding.tvRemaining.setText(NumberUtils.ConvertAmountToString(mViewModel.remaining));
			// Pre-fills the pad with what is left, so tapping a tender pays the rest unless the
			// clerk types another amount.
			setSideNumValue(mViewModel.remaining);
			binding.tvTotalTransactionDiscountAmount.setText(NumberUtils.ConvertAmountToString(mViewModel.totalTransactionDiscountAmount));
			// A discount of 0 hides its caption and amount; any other value shows both.
			if (mViewModel.totalTransactionDiscountAmount == 0) {
				binding.tvTotalTransactionDiscountCaption.setVisibility(View.GONE);
				binding.tvTotalTransactionDiscountAmount.setVisibility(View.GONE);
			} else {
				binding.tvTotalTransactionDiscountCaption.setVisibility(View.VISIBLE);
				binding.tvTotalTransactionDiscountAmount.setVisibility(View.VISIBLE);
			}
			binding.tvTotal2ndTransactionDiscountAmount.setText(NumberUtils.ConvertAmountToString(mViewModel.total2ndTransactionDiscountAmount));
			if (mViewModel.total2ndTransactionDiscountAmount == 0) {
				binding.tvTotal2ndTransactionDiscountCaption.setVisibility(View.GONE);
				binding.tvTotal2ndTransactionDiscountAmount.setVisibility(View.GONE);
			} else {
				binding.tvTotal2ndTransactionDiscountCaption.setVisibility(View.VISIBLE);
				binding.tvTotal2ndTransactionDiscountAmount.setVisibility(View.VISIBLE);
			}
			binding.cvTotals.invalidate();
            adTransactionItem.setItems(viewerDto.Lines);
            // Scrolls towards the newest line.
            binding.rvTransactionItem.smoothScrollToPosition(viewerDto.Lines.size());
            binding.rvTransactionItem.invalidate();
			// A remaining of 0 means fully paid: the result goes to the caller at once and the
			// dialog is dismissed. A sale whose total is 0 therefore closes on its first update.
			if (mViewModel.remaining == 0) {
				sendResult(true, null, "fully paid");
			}
			// The customer display is updated off the UI thread; a failure there is only printed
			// and does not touch the payment.
			new Thread(() -> {
				try {
					if (mViewModel.transaction != null) {
						CustomerDisplayManager.ScheduleMessage(mViewModel.transaction, viewerDto, false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
		});
		// Produces the first viewer value, which the observer above receives once the view
		// lifecycle is started.
		mViewModel.setTransactionViewer();
	}

    /**
     * Builds the read-only list of sale lines; a tap on a line does nothing.
     */
    private void prepareTransactionItemView() {
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        binding.rvTransactionItem.setLayoutManager(layoutManager);
        adTransactionItem = new ViewerTransactionItemAdapter();
        binding.rvTransactionItem.setAdapter(adTransactionItem);
        // Selling gift cards shows the default vouchers in the list; if the settings cannot be
        // read, the list is shown without them.
        if (reqCode.equals(TENDER_SELL_VOUCHER_REQUEST_CODE)) {
            adTransactionItem.setHidePora(false);
            try {
                VoucherSetting setting = new VoucherSettingRepository(requireActivity().getApplication()).getSettings().get();
                List<DefaultVoucher> defaultVouchers = setting.getDefaultVouchers();
                adTransactionItem.setDefaultVouchers(defaultVouchers);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adTransactionItem.setOnItemClickListener(item -> {
        });
    }

    /**
     * Minimum tender button height in pixels, applied at layout time.
     */
    private int getMinTenderItemPixelHeight() {
        // Called for every tender button the grid lays out, through checkLayoutParams.
        return (int) Misctool.convertDpToPixel(TENDER_ITEM_MIN_HEIGHT_DP, requireContext());
    }

    /**
     * The list follows hideTransactionList only; the side pad mode does not change it.
     */
    private void applyTransactionListLayout() {
        if (hideTransactionList) {
            binding.rvTransactionItem.setVisibility(View.GONE);
        } else {
            binding.rvTransactionItem.setVisibility(View.VISIBLE);
        }
    }
	private void prepareTenderItemsView() {
        // Two columns. checkLayoutParams is used as a hook to set each button's height before
        // layout, and returning true accepts the params so the manager keeps them.
        binding.rvTenderItems.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                lp.height = getMinTenderItemPixelHeight();
                return true;
            }
        });
        adTenderItems = new TenderItemAdapter();
        binding.rvTenderItems.setAdapter(adTenderItems);
        // A tap pays the pad amount with the tapped tender; a pad value of 0 stops here and
        // nothing is paid.
        adTenderItems.setOnItemClickListener(item -> {
            if (item == null) return;
            try {
				float amount = getSideNumValue();
				if (amount == 0) {
					Toast.makeText(getActivity(), getResources().getString(R.string.dialog_NumPad_message_priceMoreThanZero), Toast.LENGTH_SHORT).show();
					return;
				}
				// The tip popup is offered only for normal sales, when the clerk has ShowTipPopup
				// set and the tender is not a voucher.
				if (ConfigurationManager.getConfig().getCurrentClerk().ShowTipPopup && !reqCode.equals(TENDER_REFUND_REQUEST_CODE) && !reqCode.equals(TENDER_SELL_VOUCHER_REQUEST_CODE) && !item.IsVoucher) {
					// The tip base never exceeds what is still due: paying 300 on a remaining 250
					// bases the tip on 250, while paying 100 of 250 bases it on 100.
					float amountToCalcTip = Math.abs(amount) > Math.abs(mViewModel.remaining) ? mViewModel.remaining : amount;
					showSelectTipDialog(amountToCalcTip, new TaskCallback<Float>() {
						@Override
						public void onSuccess(Float tip) {
							// Without UseTipAsAmount the popup returns a percentage: 10 on a base
							// of 250 gives a tip of 25. The amount paid stays the typed amount;
							// the tip is added on top.
							if (!ConfigurationManager.getConfig().getCurrentClerk().UseTipAsAmount) {
								tip = (tip / 100) * amountToCalcTip;
							}
							PayAmount(item, amount, tip);
						}

						// A failed tip popup pays nothing; a popup already on screen never calls
						// back either.
						@Override
						public void onFailure(Throwable error) {
						}
					});
				} else {
					PayAmount(item, amount, 0);
				}
			} catch (Exception e) {
				Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
        });
    }

    /**
     * Records the card or Swish payment that is about to wait for its terminal, so that an
     * answer coming after the screen was closed can still be handled.
     */
    private void beginTerminalPayment(Tender item,
                                      float amount,
                                      float tip,
                                      CustomProgressDialog progress,
                                      Runnable abort,
                                      boolean swish) {
        // Holds what a closed-screen answer needs to warn the clerk, since the dialog may be gone
        // by then.
        final TerminalPayment p = new TerminalPayment();
        p.item = item;
        p.amount = amount;
        p.tip = tip;
        // A negative amount is treated as a refund in the warning even outside the refund flow.
        p.refund = amount < 0 || TENDER_REFUND_REQUEST_CODE.equals(reqCode);
        // Reading the table or sale number may throw; the warning then falls back to
        // flowTableLabel and has no sale number.
        try {
            PbDetail table = mViewModel.transaction != null
                    ? mViewModel.transaction.getCurrentTableAsModel() : null;
            p.table = table != null ? table.PbNumber : flowTableLabel;
            p.saleNumber = mViewModel.transaction != null
                    ? String.valueOf(mViewModel.transaction.getCurrentTransactionNumber()) : null;
        } catch (RuntimeException ignored) {
            p.table = flowTableLabel;
        }
        p.progress = progress;
        p.abort = abort;
        p.swish = swish;
        // One payment is tracked at a time: beginning another replaces the record that onScreen,
        // onDestroy and noteAdvice read.
        inFlight = p;
        PaymentTrail.log(PaymentTrail.name(this) + " waits for its terminal as " + p.warningId);
    }

    /** Remembers the terminal's last advice for the running payment. */
    private void noteAdvice(String advice) {
        final TerminalPayment p = inFlight;
        if (p != null) p.lastAdvice = advice;
    }

    /**
     * Gone means no activity, the fragment no longer added, or its activity finishing or
     * destroyed.
     */
    private boolean screenGone(Activity activity) {
        return activity == null
                || !isAdded()
                || activity.isFinishing()
                || activity.isDestroyed();
    }

    /**
     * Runs the action on the UI thread while the screen is still there; otherwise the answer
     * is handled as one for a closed screen. A final answer ends the running payment.
     */
    private void onScreen(Answer answer, Float total, String reference, Runnable action) {
        // The record is read before the hop to the UI thread, so the answer stays with the payment
        // that was running when it came in.
        final TerminalPayment p = inFlight;
        final Activity activity = getActivity();
        if (screenGone(activity)) {
            closedScreenAnswer(p, answer, total, reference);
            return;
        }
        final TenderDialog self = this;
        activity.runOnUiThread(() -> {
            // Checked again on the UI thread, since the screen may close between posting the
            // action and running it.
            if (screenGone(getActivity())) {
                closedScreenAnswer(p, answer, total, reference);
                return;
            }
            if (answer != Answer.PROGRESS) {
                PaymentTrail.log(PaymentTrail.name(self) + " terminal answered " + answer
                        + " on the screen" + (reference != null ? ": " + reference : ""));
            }
            // Only a final answer ends the payment. compareAndSet makes it end once even if a
            // closed-screen answer raced it, and inFlight is cleared only when no newer payment
            // has replaced it.
            if (answer != Answer.PROGRESS && p != null
                    && p.ended.compareAndSet(false, true) && inFlight == p) {
                inFlight = null;
            }
            action.run();
        });
    }

    /**
     * Hands an answer for a closed screen over to its payment on the main thread: a progress
     * answer once, a final answer once.
     */
    private void closedScreenAnswer(TerminalPayment p, Answer answer, Float total, String reference) {
        // With no payment record there is nothing to warn about; the drop is logged once per
        // dialog.
        if (p == null) {
            if (droppedLogged.compareAndSet(false, true)) {
                CrashlyticsLog.log("TenderDialog: a terminal answered after the payment screen was closed, dropped");
            }
            return;
        }
        // Progress answers are counted once through goneSeen and final ones through ended; because
        // onScreen also sets ended, a final answer already handled on screen is not handled again
        // here.
        if (answer == Answer.PROGRESS) {
            if (!p.goneSeen.compareAndSet(false, true)) return;
        } else if (!p.ended.compareAndSet(false, true)) {
            return;
        }
        // The warning work runs on the main thread, because it dismisses the progress dialog and
        // clears the customer display.
        new Handler(Looper.getMainLooper()).post(
                () -> p.closedScreenAnswer(answer, total, reference));
    }

    @Override
    public void onDestroy() {
        final TerminalPayment p = inFlight;
        final Activity activity = getActivity();
        // Logs what the dialog knew when it was destroyed, including whether its activity is being
        // rebuilt, finishing or staying.
        PaymentTrail.log(PaymentTrail.name(this)
                + " destroyed, paid " + (mViewModel != null ? mViewModel.payed : 0)
                + ", terminal payment running: " + terminalPaymentRunning()
                + ", removed " + isRemoving()
                + ", screen " + (activity == null ? "none"
                : activity.isChangingConfigurations() ? "rebuilt"
                : activity.isFinishing() ? "finishing" : "stays")
                + ", state saved " + isStateSaved());
        // A payment still waiting for its terminal is handled as running on a closed screen.
        if (p != null && !p.ended.get() && p.goneSeen.compareAndSet(false, true)) {
            // Called directly, since onDestroy already runs on the main thread; goneSeen makes a
            // later progress answer skip the same warning and abort.
            p.closedScreenAnswer(Answer.PROGRESS, null, null);
        }
        super.onDestroy();
    }

    /** Describes the running terminal payment for the payment trail. */
    private String terminalPaymentRunning() {
        // Reads inFlight once, so the record cannot change between the checks.
        final TerminalPayment p = inFlight;
        if (p == null || p.ended.get()) return "no";
        return "yes (" + (p.item != null ? p.item.Name : "?") + " " + (p.amount + p.tip) + ")";
    }

    /** Kind of tender, for the payment trail. */
    private static String kindOf(Tender item) {
        // A card tender's device is looked up the same way PayAmount does, by a tender id equal to
        // the tender's Random.
        if (item.IsEft) {
            for (ConfigurationPaymentDevice d : ConfigurationManager.getConfig().getPaymentDevices()) {
                if (d.getTenderId().equals(item.Random)) return "card on " + d.getTerminalType();
            }
            return "card, no payment device";
        }
        if (item.IsVoucher) return "gift card";
        if ("LOYALTY_REDEEM".equals(item.Random)) return "loyalty points";
        if (item.IsInvoice) return "invoice";
        return "cash or other";
    }

    /**
     * Short reference of an approved payment: masked card number, auth code and receipt
     * number, or null when none is known.
     */
    private static String referenceOf(EftSource source) {
        // The EftSource lambda moves the EFTDetail conversion inside this try, so a conversion
        // that throws gives null instead of losing the answer. A detail with masked number
        // xxxx1234, auth code A1 and receipt 77 gives xxxx1234, auth A1, receipt 77; with only a
        // receipt it gives receipt 77; with none of them, null.
        try {
            EFTDetail detail = source.get();
            if (detail == null) return null;
            StringBuilder sb = new StringBuilder();
            if (detail.MaskedCardNumber != null && !detail.MaskedCardNumber.trim().isEmpty()) {
                sb.append(detail.MaskedCardNumber.trim());
            }
            if (detail.AuthCode != null && !detail.AuthCode.trim().isEmpty()) {
                sb.append(sb.length() > 0 ? ", " : "").append("auth ").append(detail.AuthCode.trim());
            }
            if (detail.ReceiptNum != null && !detail.ReceiptNum.trim().isEmpty()) {
                sb.append(sb.length() > 0 ? ", " : "").append("receipt ").append(detail.ReceiptNum.trim());
            }
            return sb.length() > 0 ? sb.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A supplier of EFTDetail that may throw, so that referenceOf catches what the conversion
     * throws.
     */
    private interface EftSource {
        EFTDetail get() throws Exception;
    }

    /** The tip the terminal reports in cents, or the requested tip when it reports none. */
    private static float seitaTip(SeitaTransactionResponse response, float tipAmount) {
        // The terminal reports the tip in cents as text: 250 gives 2.50. Zero, a missing value or
        // text that does not parse gives back the tip that was asked for.
        try {
            if (response != null && response.tipAmount != null && Integer.parseInt(response.tipAmount) > 0) {
                return Integer.parseInt(response.tipAmount) / 100f;
            }
        } catch (RuntimeException ignored) {
        }
        return tipAmount;
    }

    /**
     * Whether SoftPay ended the transaction in a final, known state other than completed.
     */
    private static boolean softPayDeclined(io.softpay.client.domain.Transaction transaction) {
        // A completed transaction, one that is not yet final or one in an unknown state counts as
        // not declined, so the caller reports UNKNOWN and the clerk is asked to check it.
        try {
            if (transaction == null || transaction.getState() == null) return false;
            TransactionState st = transaction.getState();
            return st != TransactionStates.COMPLETED && st.getFinal() && !st.getUnknown();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Whether the failure says that the payment was never started.
     */
    private static boolean nothingSent(Throwable error) {
        // The match is on the message text; any other failure counts as UNKNOWN at the caller.
        return error != null
                && error.getMessage() != null
                && error.getMessage().contains("Unable to start payment");
    }

    /**
     * Shows the failure with Retry and Cancel. Retry calls PayAmount again with the same amount
     * and tip, so every check and the cash rounding run again and a new terminal payment is
     * started; Cancel and dismissing only write to the payment trail.
     */
    private void failToPayWithEFT(Tender item, float amount, float tipAmount, String result) {
        PaymentTrail.log(PaymentTrail.name(this) + " failure popup for " + item.Name + " "
                + amount + ": " + result);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        dialogBuilder.setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title));
        dialogBuilder.setMessage(result);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialog, id) -> {
            PaymentTrail.log(PaymentTrail.name(this) + " failure popup: Retry tapped");
            PayAmount(item, amount, tipAmount);
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative),
                (dialog, id) -> PaymentTrail.log(PaymentTrail.name(this) + " failure popup: Cancel tapped"));
        dialogBuilder.setOnCancelListener(dialog -> PaymentTrail.log(PaymentTrail.name(this)
                + " failure popup closed by Back or a touch outside it"));
        dialogBuilder.show();
    }

    /**
     * Entry for every payment. Refusals come first and pay nothing; then the amount is
     * cash-rounded and the tip rounded, and the tender picks the path: invoice, voucher and
     * loyalty ask for more input, card and Swish tenders start a terminal payment, and all else is
     * added to the sale at once at the end. Each path that changes the sale ends in
     * setTransactionViewer, which redraws and may close the dialog.
     */
    private void PayAmount(Tender item, float requestedAmount, float requestedTip) {
        // A false result means a card payment would not be the last one; the rule lives in the
        // view model.
        if (!mViewModel.acceptTenderMethod(requestedAmount, item)) {
            PaymentTrail.log(PaymentTrail.name(this) + " refused " + item.Name + " " + requestedAmount
                    + ": card must be the last payment");
            Toast.makeText(getContext(), getResources().getString(R.string.dialog_Tender_message_EFTMethodMustBeAtLast), Toast.LENGTH_LONG).show();
            return;
        }
        // Here a true result is the refusal: the tender is not allowed for this amount.
        if (mViewModel.acceptTenderInvoice(requestedAmount, item)) {
            PaymentTrail.log(PaymentTrail.name(this) + " refused " + item.Name + " " + requestedAmount
                    + ": payment method not allowed");
            Toast.makeText(getContext(), getResources().getString(R.string.activity_main_message_paymentMethodNotAllowed, item.Name), Toast.LENGTH_LONG).show();
            return;
        }
        // A payout may not pay out more than is due: with a remaining -30, an amount of -50 is
        // refused and -20 accepted.
        if (isPayout()) {
            if (Math.abs(requestedAmount) > Math.abs(mViewModel.remaining)) {
                PaymentTrail.log(PaymentTrail.name(this) + " refused " + item.Name + " " + requestedAmount
                        + ": more than the payout");
                Toast.makeText(getContext(), getResources().getString(R.string.dialog_Tender_message_OverTenderingNotAllowedInRefund), Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Applies cash rounding to the amount where it applies.
        final float amountOf;
        try {
            amountOf = CashRoundingApplication.apply(
                    mViewModel.transaction, item, flow, mViewModel.remaining, requestedAmount);
        } catch (Exception e) {
            PaymentTrail.log(PaymentTrail.name(this) + " refused " + item.Name + " " + requestedAmount
                    + ": cash rounding failed, " + PaymentTrail.reason(e));
            Toast.makeText(getContext(), getResources().getString(R.string.dialog_Tender_message_UnableToCompletePayment), Toast.LENGTH_LONG).show();
            return;
        }
        // The rounding may change the sale, so paid and remaining are read again before they are
        // logged and used below.
        mViewModel.refreshAmounts();
        // The tip is rounded for this tender and flow as well.
        float tipAmount = CashRoundingApplication.roundCashTip(
                item, flow, requestedTip);
        PaymentTrail.log(PaymentTrail.name(this) + " pays " + item.Name
                + " (" + kindOf(item) + ") " + amountOf
                + (tipAmount != 0 ? " tip " + tipAmount : "")
                + ", paid " + mViewModel.payed + ", remaining " + mViewModel.remaining
                + ", " + flow);
        if (!item.IsEft) {
            // An invoice needs an accounting customer; the tender is added only after one is
            // picked, and the customer's comments go onto the sale too. Picking none adds nothing.
            if (item.IsInvoice) {
                showSelectAccountingCustomerDialog(new TaskCallback<AccountingCustomer>() {
                    @Override
                    public void onSuccess(AccountingCustomer accountingCustomer) {
                        if (accountingCustomer != null) {
                            try {
								float total = amountOf + tipAmount;
								// The line holds amount plus tip, with the tip passed negated.
								mViewModel.transaction.addTender(item, total, item, tipAmount * -1, true);
                                mViewModel.transaction.setAccountingCustomer(accountingCustomer);
                                if ((accountingCustomer.Comments != null) && !accountingCustomer.Comments.trim().equals("")) {
                                    mViewModel.transaction.setAccountingCustomerComments(accountingCustomer.Comments);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mViewModel.setTransactionViewer();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
                return;
            } else if (item.IsVoucher) {
                // In a refund a voucher tender issues a new refund gift card instead of redeeming
                // one.
                if (reqCode.equals(TENDER_REFUND_REQUEST_CODE)) {
                    issueRefundGiftCard(item, amountOf);
                } else {
                // Asks for the gift card code, then looks the card up and checks it before any
                // tender is added.
                showVoucherInputDialog(new TaskCallback<String>() {
                    @Override
                    public void onSuccess(String code) {
                        try {
                            float amount = amountOf;
                            Voucher voucher = new VoucherRepo(requireActivity().getApplication()).GetVoucher(ConfigurationManager.getConfig().getBranch().Id, code).get();
                            // The card must exist, belong to this branch unless its branch office
                            // id is null or 0, and have a balance left; each failed check shows
                            // its own message and adds nothing.
                            if (voucher == null) {
                                PaymentTrail.log(PaymentTrail.name(TenderDialog.this)
                                        + " gift card not found");
                                CustomToast.makeText(requireContext(), getString(R.string.viewModel_TenderDialog_message_GiftCardNotFound), Toast.LENGTH_SHORT).show();
                                return;
                            } else if ((voucher.getBranchofficeId() != null) && (voucher.getBranchofficeId() != 0) && (voucher.getBranchofficeId() != ConfigurationManager.getConfig().getBranch().Id)) {
                                CustomToast.makeText(requireContext(), getString(R.string.viewModel_TenderDialog_message_GiftCardNotBelongToBranch), Toast.LENGTH_SHORT).show();
                                return;
                            } else if (voucher.getRemainingAmount() == null || voucher.getRemainingAmount() == 0) {
                                CustomToast.makeText(requireContext(), getString(R.string.viewModel_TenderDialog_message_GiftCardRedeemedTotally), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Amounts of this card already used in this sale are subtracted: a
                            // balance of 100 with 30 used leaves 70.
                            float usedAmountOfVoucher = mViewModel.transaction.getUsedAmountOfVoucher(voucher.getCode());
                            float remaining = voucher.getRemainingAmount() - usedAmountOfVoucher;
                            if (remaining <= 0) {
                                PaymentTrail.log(PaymentTrail.name(TenderDialog.this)
                                        + " gift card already used up");
                                CustomToast.makeText(requireContext(), getString(R.string.viewModel_TenderDialog_message_GiftCardRedeemedTotally), Toast.LENGTH_SHORT).show();
                                return;
                            } else if (remaining < amount) {
                                // When the card holds less than asked, two confirmations follow,
                                // and only when both are answered yes is the rest of the card
                                // used: asked 90 with 70 left adds 70, and 20 stays due.
                                CustomAlertDialog.showCustomAlertDialog("Not_Enough", getParentFragmentManager(), requireActivity(), getString(R.string.viewModel_TenderDialog_GiftCardNotEnoughDialog_message), getString(R.string.global_yes), getString(R.string.global_no), new TaskCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean result) {
                                        if (result) {
                                            CustomAlertDialog.showCustomAlertDialog("Balance", getParentFragmentManager(), requireActivity(), getString(R.string.viewModel_TenderDialog_GiftCardUseRemainingDialog_message, NumberUtils.ConvertAmountToString(remaining)), getString(R.string.global_yes), getString(R.string.global_no), new TaskCallback<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean result) {
                                                    if (result) {
                                                        try {
                                                            // Link2 keeps the card code on the added tender
                                                            // line.
                                                            mViewModel.transaction.addTender(item, remaining).Link2 = voucher.getCode();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        } finally {
                                                            mViewModel.setTransactionViewer();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Throwable error) {
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable error) {

                                    }
                                });
                            } else {
                                mViewModel.transaction.addTender(item, amount).Link2 = voucher.getCode();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs right after the code is handled, also when the card was refused
                            // or the confirmations are still open; the confirmed amount redraws
                            // again on its own.
                            mViewModel.setTransactionViewer();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
                }
                return;
            } else if ("LOYALTY_REDEEM".equals(item.Random)) {
                // Loyalty points need loyalty settings, a member on the sale and no earlier
                // loyalty payment; a toast names the one that is missing.
                if (CanPayWithLoyalty(true)) {
                    LoyaltyPayment(item, amountOf);
                }
                return;
            }
        } else {
            // The first configured device whose tender id equals the tender's Random decides which
            // terminal runs the payment.
            ConfigurationPaymentDevice paymentDevice = null;
            List<ConfigurationPaymentDevice> paymentDevices = ConfigurationManager.getConfig().getPaymentDevices();
            for (ConfigurationPaymentDevice configuredDevice : paymentDevices) {
                if (configuredDevice.getTenderId().equals(item.Random)) {
                    paymentDevice = configuredDevice;
                    break;
                }
            }
            if (paymentDevice != null) {
                // For this terminal the progress dialog cannot be cancelled and no abort is
                // recorded, so a closed screen leads only to a RUNNING warning.
                if (paymentDevice.getTerminalType() == PaymentDeviceType.Castles) {
                    try {
                        Quamevan castle = new Quamevan(getContext(), paymentDevice.getTerminalAddress());
                        CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext());
                        customProgressDialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_title));
                        customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_message));
                        customProgressDialog.setIndeterminate(true);
                        customProgressDialog.setCancelable(false);
                        customProgressDialog.show();
                        // Recorded before the payment starts, so even an answer that comes at once
                        // finds the record.
                        beginTerminalPayment(item, amountOf, tipAmount, customProgressDialog, null, false);
                        // The terminal takes cents, and each part is rounded to the nearest cent
                        // separately. For example, 12.10 gives 1210, and a refund of -5.50 gives
                        // -550.
                        castle.PayAmount(Math.round(amountOf * 100) + Math.round(tipAmount * 100), new Quamevan.CastleCallback() {
                            @Override
                            public void onAdvice(String advice) {
                                // Here advice only updates the progress message; it is not kept by
                                // noteAdvice.
                                if (advice != null) {
                                    onScreen(Answer.PROGRESS, null, null, () -> {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.setMessage(advice);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(QuamevanTransactionResponse result) {
                                if (result.isApproved()) {
                                    // The reference is built on the terminal's thread before the
                                    // hop, so it is there also when the screen is gone and only a
                                    // warning is written.
                                    onScreen(Answer.APPROVED, amountOf + tipAmount, referenceOf(() -> EFTDetail.ConvertCastle(item.Random, item.Name, amountOf + tipAmount, result)), () -> {
                                        try {
                                            // Cash back has to be worked out from the unrounded
                                            // remaining before TenderApplication records the
                                            // payment with it.
                                            calcCashBack(amountOf);
                                            Tender cashTender = new TenderRepository(requireActivity().getApplication()).getCashTender().get();
                                            EFTDetail eftDetail = EFTDetail.ConvertCastle(item.Random, item.Name, amountOf + tipAmount, result);
                                            TenderApplication.apply(
                                                    mViewModel.transaction,
                                                    PaymentOutcome.accepted(item, amountOf, tipAmount, mViewModel.cashBack, eftDetail),
                                                    cashTender);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Shows the change due when the payment left cash back.
                                        showOverTenderDialogAsResult();
                                        mViewModel.setTransactionViewer();
                                        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                                            customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                            customProgressDialog.dismiss(2000);
                                        }
                                    });
                                } else {
                                    onScreen(Answer.DECLINED, null, null, () -> {
                                        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                                            customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                            customProgressDialog.dismiss(2000);
                                        }
                                        failToPayWithEFT(item, amountOf, tipAmount, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                // A failure does not tell whether money moved, so it counts as
                                // UNKNOWN, and a closed screen warns the clerk to check it.
                                onScreen(Answer.UNKNOWN, null, error != null ? error.getMessage() : null, () -> {
                                    if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                                        customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                                        customProgressDialog.dismiss();
                                    }
                                    failToPayWithEFT(item, amountOf, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                                });
                            }
                        });
                    } catch (Exception e) {
                        // Failures while setting up or starting the payment go straight to the
                        // failure popup, which offers Retry.
                        PaymentTrail.log(PaymentTrail.name(this)
                                + " card payment not started, " + PaymentTrail.reason(e));
                        failToPayWithEFT(item, amountOf, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                    }
                    return;
                } else if (paymentDevice.getTerminalType() == PaymentDeviceType.SoftPay) {
                    // No progress dialog and no abort are recorded here, so a closed screen only
                    // warns.
                    beginTerminalPayment(item, amountOf, tipAmount, null, null, false);
                    // The amount goes out in cents, each part rounded on its own, as for the
                    // Castles terminal.
                    SoftPayTerminal.startPayment(Math.round(amountOf * 100) + Math.round(tipAmount * 100), new TaskCallbackFailureResult<io.softpay.client.domain.Transaction>() {

                        @Override
                        public void onFailure(io.softpay.client.domain.Transaction transaction, Throwable error) {
                            // A failure with no transaction counts as declined; with a
                            // transaction, only a final known state other than completed counts as
                            // declined, and everything else as UNKNOWN.
                            onScreen(transaction != null && !softPayDeclined(transaction) ? Answer.UNKNOWN : Answer.DECLINED,
                                    null, error != null ? error.getMessage() : null, () -> {
                                String message = getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful);
                                if (error != null && error.getMessage() != null) {
                                    message += "\n" + error.getMessage();
                                }
                                failToPayWithEFT(item, amountOf, tipAmount, message);
                            });
                        }

                        @Override
                        public void onSuccess(io.softpay.client.domain.Transaction transaction) {
                            // Only COMPLETED is an approval; other states are declined when final
                            // and known and UNKNOWN otherwise.
                            if (transaction != null && transaction.getState() == TransactionStates.COMPLETED) {
                                onScreen(Answer.APPROVED, amountOf + tipAmount, referenceOf(() ->
                                        EFTDetail.ConvertSoftPay(item.Random, item.Name,
                                                amountOf + tipAmount, transaction)), () -> {
                                    try {
                                        calcCashBack(amountOf);
                                        Tender cashTender = new TenderRepository(requireActivity()
                                                .getApplication()).getCashTender().get();
                                        EFTDetail eftDetail = EFTDetail.ConvertSoftPay(item.Random,
                                                item.Name, amountOf + tipAmount, transaction);
                                        TenderApplication.apply(
                                                mViewModel.transaction,
                                                PaymentOutcome.accepted(
                                                        item, amountOf, tipAmount, mViewModel.cashBack, eftDetail),
                                                cashTender);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    showOverTenderDialogAsResult();
                                    mViewModel.setTransactionViewer();
                                });
                            } else {
                                onScreen(softPayDeclined(transaction) ? Answer.DECLINED : Answer.UNKNOWN,
                                        null, null, () -> {
                                    String message = getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful);
                                    if (transaction != null) {
                                        message += " with status " + transaction.getStore().toString();
                                    }
                                    failToPayWithEFT(item, amountOf, tipAmount, message);
                                });
                            }
                        }
                    });
                    return;
                } else if (paymentDevice.getTerminalType() == PaymentDeviceType.CastlesInternal) {
                    // The payment runs in the Seita payment app, and its result comes back through
                    // onCastlesInternalResponse, not onScreen; the values are kept for that call.
                    castlesInternalTipAmount = tipAmount;
                    castlesInternalAmount = amountOf;
                    castlesInternalTenderItem = item;
                    // A false result means the app could not be launched; the stored values are
                    // cleared and the failure popup is shown.
                    if (!SeitaPaymentLauncher.launch(requireActivity(),
                            mViewModel.transaction.getCurrentTransactionNumber(),
                            item.Random, amountOf, tipAmount, false, flow, flowTableLabel)) {
                        castlesInternalTipAmount = 0;
                        castlesInternalAmount = 0;
                        castlesInternalTenderItem = null;
                        failToPayWithEFT(item, amountOf, tipAmount, getResources().getString(R.string.seita_message_deviceNotSupported));
                    }
                    return;
                } else if (paymentDevice.getTerminalType() == PaymentDeviceType.SeitatechCloud) {
                    try {
                        SeitaTerminal seitaTerminal = new SeitaTerminal(requireActivity().getApplication(), requireContext());
                        CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext());
                        customProgressDialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_title));
                        customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_message));
                        customProgressDialog.setIndeterminate(true);
                        customProgressDialog.setCancelable(false);
                        // The cancel button asks the terminal to abort; the same abort is recorded
                        // so a closed screen can still stop a payment that is not authorising.
                        customProgressDialog.showWithCancel(v -> {
                            try {
                                seitaTerminal.AbortTransaction();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        beginTerminalPayment(item, amountOf, tipAmount, customProgressDialog,
                                () -> {
                                    try {
                                        seitaTerminal.AbortTransaction();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }, false);
                        // The tip is sent inside the one amount passed to the terminal.
                        seitaTerminal.PayAmount(item.Random, amountOf + tipAmount, new SeitaTerminal.SeitaCallback() {
                            @Override
                            public void onAdvice(String advice) {
                                if (advice != null) {
                                    // Kept before the hop, so closedScreenAnswer sees the advice
                                    // even when the screen is gone.
                                    noteAdvice(advice);
                                    onScreen(Answer.PROGRESS, null, null, () -> {
                                        if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                            customProgressDialog.setMessage(advice);
                                            // Cancelling is no longer offered once the terminal authorises.
                                            if (advice.equals("AUTHORIZATION")) {
                                                customProgressDialog.setCancelButtonEnabled(false);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(SeitaTransactionResponse result) {
                                if (result.isApproved()) {
                                    // The approved total uses the tip the terminal reports, which
                                    // may differ from the tip that was asked for.
                                    onScreen(Answer.APPROVED, amountOf + seitaTip(result, tipAmount), referenceOf(() ->
                                            EFTDetail.ConvertSeita(item.Random, item.Name,
                                                    amountOf + seitaTip(result, tipAmount), result)), () -> {
                                        float tip = tipAmount;
                                        try {
                                            calcCashBack(amountOf);
                                            Tender cashTender = new TenderRepository(requireActivity().getApplication()).getCashTender().get();
                                            // Same rule as seitaTip: a positive tip in cents from
                                            // the terminal replaces the asked tip, so 300 reported
                                            // gives 3.00.
                                            if (result != null && result.tipAmount != null && Integer.parseInt(result.tipAmount) > 0) {
                                                tip = Integer.parseInt(result.tipAmount) / 100f;
                                            }
                                            float total = amountOf + tip;
                                            EFTDetail eftDetail = EFTDetail.ConvertSeita(item.Random, item.Name, total, result);
                                            TenderApplication.apply(
                                                    mViewModel.transaction,
                                                    PaymentOutcome.accepted(item, amountOf, tip, mViewModel.cashBack, eftDetail),
                                                    cashTender);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        showOverTenderDialogAsResult();
                                        mViewModel.setTransactionViewer();
                                        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                                            customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                            customProgressDialog.dismiss(2000);
                                        }
                                    });
                                } else {
                                    onScreen(Answer.DECLINED, null, null, () -> {
                                        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                                            customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                            customProgressDialog.dismiss(2000);
                                        }
                                        failToPayWithEFT(item, amountOf, tipAmount, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                // A payment that was never started counts as declined.
                                onScreen(nothingSent(error) ? Answer.DECLINED : Answer.UNKNOWN,
                                        null, error != null ? error.getMessage() : null, () -> {
                                    if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                                        customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                                        customProgressDialog.dismiss();
                                    }
                                    // The cloud's reason (a decline, a timeout) goes with the popup,
                                    // as for SoftPay.
                                    String message = getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful);
                                    if (error != null && error.getMessage() != null) {
                                        message += "\n" + error.getMessage();
                                    }
                                    failToPayWithEFT(item, amountOf, tipAmount, message);
                                });
                            }
                        });
                    } catch (Exception e) {
                        PaymentTrail.log(PaymentTrail.name(this)
                                + " card payment not started, " + PaymentTrail.reason(e));
                        failToPayWithEFT(item, amountOf, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                    }
                    return;
                } else if (paymentDevice.getTerminalType() == PaymentDeviceType.Swish || paymentDevice.getTerminalType() == PaymentDeviceType.SwishQr) {
                    // SwishQr needs no phone number. Swish first asks for the payer's number, and
                    // an empty or cancelled entry starts nothing.
                    if (paymentDevice.getTerminalType() == PaymentDeviceType.SwishQr) {
                        SwishPayment(paymentDevice, item, amountOf, tipAmount, null);
                    } else {
                        ConfigurationPaymentDevice finalPaymentDevice = paymentDevice;
                        showPhonePad(new TaskCallback<String>() {
                            @Override
                            public void onSuccess(String phoneNumber) {
                                if ((phoneNumber != null) && !phoneNumber.trim().equals("")) {
                                    SwishPayment(finalPaymentDevice, item, amountOf, tipAmount, phoneNumber);
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                            }
                        });
                    }
                    return;
                }
            }
        }
        // Reached by tenders with no special handling and by a card tender whose device is missing
        // or of another type; the amount is added to the sale at once.
        try {
            // Checked again with the rounded amount, since rounding may have changed it.
            if (isPayout()) {
                if (Math.abs(amountOf) > Math.abs(mViewModel.remaining)) {
                    Toast.makeText(getContext(), getResources().getString(R.string.dialog_Tender_message_OverTenderingNotAllowedInRefund), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            calcCashBack(amountOf);
            Tender cashTender = new TenderRepository(requireActivity().getApplication()).getCashTender().get();
            // Records the tender with amount plus tip, the tip negated, and the cash back negated
            // together with the cash tender. For a remaining 80 paid with 100 and no tip, the line
            // holds 100 and cash back 20 is passed as -20.
            mViewModel.transaction.addTenderForTipAndCashBack(item, amountOf + tipAmount, tipAmount * -1, cashTender, -1 * mViewModel.cashBack);
            showOverTenderDialogAsResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Redraws even after a failure, so the screen shows what was recorded.
        mViewModel.setTransactionViewer();
    }

    /**
     * Three checks in order, each with its own message when showMessage is true: loyalty is
     * enabled with at least one redeem amount, the sale has a loyalty member, and no loyalty
     * amount is paid yet. The automatic start from loyaltyTender passes false, so it fails without
     * a message.
     */
    private boolean CanPayWithLoyalty(boolean showMessage) {
        boolean isLoyaltySettingsFound = ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings() != null && ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings().IsEnabled && ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings().PointsRedeemAmounts != null && ConfigurationManager.getConfig().getCurrentRestaurantLoyaltySettings().PointsRedeemAmounts.size() > 0;
        boolean isLoyaltyUserAssigned = isLoyaltySettingsFound && mViewModel.transaction.getSeldatecUser() != null;
        if (!isLoyaltySettingsFound) {
            if (showMessage)
                CustomToast.makeText(getContext(), getResources().getString(R.string.viewModel_TenderDialog_message_LoyaltySettingsNotFound), Toast.LENGTH_LONG).show();
            return false;
        } else if (!isLoyaltyUserAssigned) {
            if (showMessage)
                CustomToast.makeText(getContext(), getResources().getString(R.string.viewModel_TenderDialog_message_LoyaltyUserNotAssigned), Toast.LENGTH_LONG).show();
            return false;
        }
        if (mViewModel.transaction.GetPayedLoyaltyAmount() != 0) {
            if (showMessage)
                CustomToast.makeText(getContext(), getResources().getString(R.string.viewModel_TenderDialog_message_LoyaltyAlreadyUsed), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * The points dialog is limited to the amount asked; the tender line holds the money value of
     * the chosen points, and both the points and that value are written to the current transaction
     * detail. Choosing nothing adds nothing.
     */
    private void LoyaltyPayment(Tender item, float amount) {
        showSelectLoyaltyPointsDialog(mViewModel.transaction.getSeldatecUser(), amount, new TaskCallback<RedeemPoints>() {
            @Override
            public void onSuccess(RedeemPoints pointsToRedeem) {
                if (pointsToRedeem != null) {
                    float redeemAmount = (float) pointsToRedeem.Amount;
                    try {
                        mViewModel.transaction.addTender(item, redeemAmount);
                        mViewModel.transaction.getCurrentTransactionDetail().RedeemedLoyaltyPoints = pointsToRedeem.Points;
                        mViewModel.transaction.getCurrentTransactionDetail().RedeemedLoyaltyAmount = redeemAmount;
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mViewModel.setTransactionViewer();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Starts a Swish payment for amount plus tip, shows its progress with a cancel button that
     * aborts it, and handles the QR code and the answers through onScreen.
     */
    private void SwishPayment(ConfigurationPaymentDevice paymentDevice, Tender item, float amount, float tipAmount, String phoneNo) {
        try {
            SwishTerminal swishTerminal = new SwishTerminal(requireActivity().getApplication(), requireContext());
            CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext());
            customProgressDialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_title));
            customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_message));
            customProgressDialog.setIndeterminate(true);
            customProgressDialog.setCancelable(false);
            if (reqCode.equals(TENDER_REFUND_REQUEST_CODE) || (paymentDevice.getTerminalType() == PaymentDeviceType.Swish)) {
                customProgressDialog.showWithSVG("", v -> {
                    try {
                        swishTerminal.AbortTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                customProgressDialog.showWithSVG("", v -> {
                    try {
                        swishTerminal.AbortTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            final CustomProgressDialog dialogForPayment = customProgressDialog;
            // The abort is recorded so a closed screen can stop a payment that has not reached
            // AUTHORIZATION.
            beginTerminalPayment(item, amount, tipAmount, dialogForPayment,
                    () -> {
                        try {
                            swishTerminal.AbortTransaction();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, true);
            // The phone number is null for SwishQr; originalReceiptNumber from the factory is
            // passed on.
            swishTerminal.PayAmount(item.Random, (amount + tipAmount), phoneNo, originalReceiptNumber, new SwishTerminal.SwishCallback() {
                @Override
                public void onStart(String data) {
                    // No QR code is shown for a refund.
                    if (reqCode.equals(TENDER_REFUND_REQUEST_CODE)) return;
                    // The QR data is shown in the progress dialog and stored on the sale with no
                    // result yet, so the customer display can show it as well.
                    if (data != null && !data.equals("")) {
                        onScreen(Answer.PROGRESS, null, null, () -> {
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.updateSvgData(data);
                            }
                            try {
                                mViewModel.transaction.setSwishPNGData(data);
                                mViewModel.transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString((amount + tipAmount)), null));
                                CustomerDisplayManager.ScheduleMessage(mViewModel.transaction, mViewModel.transaction.GetViewer(), true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }

                @Override
                public void onAdvice(String advice) {
                    if (advice != null) {
                        noteAdvice(advice);
                        onScreen(Answer.PROGRESS, null, null, () -> {
                            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                                customProgressDialog.setMessage(advice);
                                if (advice.equals("AUTHORIZATION")) {
                                    customProgressDialog.setCancelButtonEnabled(false);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onSuccess(SwishTransactionResponse result) {
                    if (result.isApproved()) {
                        onScreen(Answer.APPROVED, amount + tipAmount, referenceOf(() ->
                                EFTDetail.ConvertSwish(item.Random, item.Name, amount + tipAmount, result)), () -> {
                            try {
                                calcCashBack(amount);
                                Tender cashTender = new TenderRepository(requireActivity().getApplication()).getCashTender().get();
                                float total = amount + tipAmount;
                                EFTDetail eftDetail = EFTDetail.ConvertSwish(item.Random, item.Name, total, result);
                                TenderApplication.apply(
                                        mViewModel.transaction,
                                        PaymentOutcome.accepted(item, amount, tipAmount, mViewModel.cashBack, eftDetail),
                                        cashTender);
                                // The payment data now carries the approved result for the
                                // customer display.
                                mViewModel.transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(total), true));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showOverTenderDialogAsResult();
                            mViewModel.setTransactionViewer();
                            if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                                customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                customProgressDialog.setStatus(true, getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                // With ManualClosePaymentResultDialog set, the result stays until
                                // the clerk taps Close; otherwise it is also dismissed by the
                                // code.
                                if (ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                                    customProgressDialog.setNegativeDefaultListener();
                                    customProgressDialog.setNegativeText(getResources().getString(R.string.global_close));
                                } else {
                                    customProgressDialog.setNegativeDefaultListener();
                                    customProgressDialog.setNegativeText(getResources().getString(R.string.global_close));
                                    customProgressDialog.dismiss(2000);
                                }
                            }
                        });
                    } else {
                        onScreen(Answer.DECLINED, null, null, () -> {
                            try {
                                // The customer display is told of the refusal with the amount
                                // without the tip.
                                mViewModel.transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(amount), false));
                                CustomerDisplayManager.ScheduleMessage(mViewModel.transaction, mViewModel.transaction.GetViewer(), true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                                customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                customProgressDialog.setStatus(false, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                if (ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                                    customProgressDialog.setNegativeDefaultListener();
                                    customProgressDialog.setNegativeText(getResources().getString(R.string.global_close));
                                } else {
                                    customProgressDialog.setNegativeDefaultListener();
                                    customProgressDialog.setNegativeText(getResources().getString(R.string.global_close));
                                    customProgressDialog.dismiss(2000);
                                }
                            }
                            failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                        });
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    onScreen(Answer.UNKNOWN, null, error != null ? error.getMessage() : null, () -> {
                        try {
                            mViewModel.transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(amount), false));
                            CustomerDisplayManager.ScheduleMessage(mViewModel.transaction, mViewModel.transaction.GetViewer(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ((customProgressDialog != null) && customProgressDialog.isShowing()) {
                            customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                            customProgressDialog.setStatus(false, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                            if (ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                                customProgressDialog.setNegativeDefaultListener();
                                customProgressDialog.setNegativeText(getResources().getString(R.string.global_close));
                            } else {
                                customProgressDialog.dismiss();
                            }
                        }
                        failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                    });
                }
            });
        } catch (Exception e) {
            // When setup fails, the customer display is told the payment failed before the popup
            // opens.
            PaymentTrail.log(PaymentTrail.name(this)
                    + " Swish payment not started, " + PaymentTrail.reason(e));
            try {
                mViewModel.transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(amount), false));
                CustomerDisplayManager.ScheduleMessage(mViewModel.transaction, mViewModel.transaction.GetViewer(), true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            failToPayWithEFT(item, amount, tipAmount, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
        }
    }

    /**
     * Sets cashBack only when the amount goes beyond what remains: a remaining 80 with an amount
     * 100 gives 20, and a payout remaining -30 with an amount -50 gives -20. Otherwise cashBack
     * keeps its earlier value. Callers run it before the tender is added, while remaining is still
     * the old value.
     */
    private void calcCashBack(float amount) {
        if (Math.abs(amount) > Math.abs(mViewModel.remaining)) {
            mViewModel.cashBack = amount - mViewModel.remaining;
        }
    }

    /**
     * Shows the change due only when cashBack is not 0; the answer given there is not used.
     */
    private void showOverTenderDialogAsResult() {
        if (mViewModel.cashBack != 0) {
            float total = mViewModel.totalAmount;
			float payed = mViewModel.transaction.GetGrossPayedAmount();
			float payedTip = mViewModel.transaction.GetPayedTipAmount();
            showOverTenderDialog(total, payed, payedTip, mViewModel.cashBack, new TaskCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                }

                @Override
                public void onFailure(Throwable error) {
                }
            });
        }
    }

    /**
     * Applies a result from the Seita payment app.
     *
     * @return true when the result was handled here, false when the screen is closed and the
     *         result is left to the recovery
     */
	public boolean onCastlesInternalResponse(CastlesInternalTransactionResponse result) {
        final Activity activity = getActivity();
        // isRemoving covers a dialog that is closing but still attached; in each of these cases
        // the result is not applied here.
        if (screenGone(activity) || restoredWithoutSale() || isRemoving()) {
            CrashlyticsLog.log("TenderDialog: a Seita result came for a closed payment screen, left to the recovery");
            return false;
        }
        // Only the outcome Accepted is an approval; any other outcome, including none, opens the
        // rejected popup with Retry.
        if (result.Outcome != null && result.Outcome.equals("Accepted")) {
            activity.runOnUiThread(() -> {
                try {
                    calcCashBack(castlesInternalAmount);
                    Tender cashTender = new TenderRepository(requireActivity().getApplication()).getCashTender().get();
                    float total = castlesInternalAmount + castlesInternalTipAmount;
                    // Uses the static values stored when the app was launched.
                    EFTDetail eftDetail = EFTDetail.ConvertCastle(castlesInternalTenderItem.Random, castlesInternalTenderItem.Name, total, result);
                    TenderApplication.apply(
                            mViewModel.transaction,
                            PaymentOutcome.accepted(castlesInternalTenderItem, castlesInternalAmount, castlesInternalTipAmount, mViewModel.cashBack, eftDetail),
                            cashTender);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showOverTenderDialogAsResult();
                mViewModel.setTransactionViewer();
				CustomProgressDialog customProgressDialog = new CustomProgressDialog(getContext());
				customProgressDialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_result_title));
				customProgressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
				customProgressDialog.setIndeterminate(false);
				customProgressDialog.setCancelable(false);
				customProgressDialog.showWithCancelNoProgress(v -> customProgressDialog.dismiss());
				customProgressDialog.setNegativeDefaultListener();
				customProgressDialog.setNegativeText(getResources().getString(R.string.global_close));
                // Without manual closing, the result dialog is also dismissed by the code.
                if (!ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                    customProgressDialog.dismiss(2000);
                }
            });
        } else {
            activity.runOnUiThread(() -> failToPayWithEFT(castlesInternalTenderItem, castlesInternalAmount, castlesInternalTipAmount, getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected)));
        }
        return true;
    }

    /**
     * Shows OverTenderDialog once: when one is already shown under its tag nothing happens and the
     * callback is not called. The listener passes on whether the change is kept as a tip.
     */
    public void showOverTenderDialog(float total, float payed, float payedTip, float overTender, TaskCallback<Boolean> callback) {
        try {
            final FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager.findFragmentByTag("OVER_TENDER_REQUEST_TAG") != null) return;
            OverTenderDialog dialog = OverTenderDialog.newInstance(total, payed, payedTip, overTender);
            fragmentManager.setFragmentResultListener("7000", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(String requestKey, Bundle result) {
                    boolean isTip = result.getBoolean("OVER_TENDER_RESULT_KEY", false);
                    callback.onSuccess(isTip);
                }
            });
            dialog.show(fragmentManager.beginTransaction(), "OVER_TENDER_REQUEST_TAG");
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Gives the callback the tip amount or the tip rate, as the clerk's UseTipAsAmount says. A
     * popup closed without confirming gives 0, and the payment then goes ahead with no tip; a
     * popup already shown means no callback.
     */
    public void showSelectTipDialog(float amountToPay, TaskCallback<Float> callback) {
        try {
			final FragmentManager fragmentManager = getParentFragmentManager();
			if (fragmentManager.findFragmentByTag("SELECT_TIP_REQUEST_TAG") != null) return;
			SelectTipDialog selectTipDialog = SelectTipDialog.newInstance(amountToPay);
			fragmentManager.setFragmentResultListener("40000", this, new FragmentResultListener() {
				@Override
				public void onFragmentResult(String requestKey, Bundle result) {
					if (result.getBoolean("SELECT_TIP_MODEL_RESULT_KEY", false)) {
						float tipRate = result.getFloat("SELECT_TIP_RESULT_KEY", 0);
						float tipAmount = result.getFloat("SELECT_TIP_AMOUNT_RESULT_KEY", 0);
						callback.onSuccess(ConfigurationManager.getConfig().getCurrentClerk().UseTipAsAmount ? tipAmount : tipRate);
					} else callback.onSuccess(0f);
					selectTipDialog.dismiss();
				}
			});
			selectTipDialog.show(fragmentManager.beginTransaction(), "SELECT_TIP_REQUEST_TAG");
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * The result is the chosen RedeemPoints as JSON; no JSON gives null, which LoyaltyPayment
     * takes as nothing chosen.
     */
    public void showSelectLoyaltyPointsDialog(SeldatecUser seldatecUser, float maxValueToRedeem, TaskCallback<RedeemPoints> callback) {
        try {
            final FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager.findFragmentByTag("SELECT_LOYALTY_REQUEST_TAG") != null) return;
            SelectLoyaltyPointsDialog dialog = SelectLoyaltyPointsDialog.newInstance(seldatecUser, maxValueToRedeem);
            fragmentManager.setFragmentResultListener("65000", this, (requestKey, result) -> {
                String redeemPointsStr = result.getString("redeemPointsJson");
                if (redeemPointsStr != null) {
                    RedeemPoints redeemPoints = new Gson().fromJson(redeemPointsStr, RedeemPoints.class);
                    callback.onSuccess(redeemPoints);
                } else callback.onSuccess(null);
            });
            dialog.show(fragmentManager.beginTransaction(), "SELECT_LOYALTY_REQUEST_TAG");
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * A confirmed result carries the customer as JSON and the comments separately; the comments
     * replace those on the customer object. Anything else gives null, which PayAmount takes as no
     * invoice.
     */
    public void showSelectAccountingCustomerDialog(TaskCallback<AccountingCustomer> callback) {
        try {
            final FragmentManager fragmentManager = getParentFragmentManager();
            if (fragmentManager.findFragmentByTag("ACCOUNTING_CUSTOMER_REQUEST_TAG") != null) return;
            SelectAccountingCustomerDialog selectAccountingCustomerDialog = SelectAccountingCustomerDialog.newInstance();
            fragmentManager.setFragmentResultListener("42000", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(String requestKey, Bundle result) {
                    if (result.getBoolean("ACCOUNTING_CUSTOMER_MODEL_RESULT_KEY", false)) {
                        String customerJson = result.getString("ACCOUNTING_CUSTOMER_RESULT_KEY", null);
                        if (customerJson == null) {
                            callback.onSuccess(null);
                        } else {
                            AccountingCustomer selectedCustomer = EntityHelper.toObject(AccountingCustomer.class, customerJson);
                            selectedCustomer.Comments = result.getString("ACCOUNTING_CUSTOMER_COMMENTS_RESULT_KEY", null);
                            callback.onSuccess(selectedCustomer);
                        }
                    } else callback.onSuccess(null);
                    selectAccountingCustomerDialog.dismiss();
                }
            });
            selectAccountingCustomerDialog.show(fragmentManager.beginTransaction(), "ACCOUNTING_CUSTOMER_REQUEST_TAG");
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * The code is upper-cased before use; a cancelled input calls nothing back.
     */
    protected void showVoucherInputDialog(TaskCallback<String> callback) {
        final FragmentManager fragmentManager = getParentFragmentManager();

        if (fragmentManager.findFragmentByTag("INPUT_VALUE_REQUEST_TAG") != null) return;
        VoucherInputDialog inputValueDialog = VoucherInputDialog.newInstance();
        fragmentManager.setFragmentResultListener("47000", requireActivity(), (requestKey, result) -> {
            if (result.getBoolean("INPUT_VALUE_MODEL_RESULT_KEY", false)) {
                String voucherCode = result.getString("INPUT_VALUE_RESULT_KEY");
                if (voucherCode != null) {
                    callback.onSuccess(voucherCode.toUpperCase());
                }
            }
        });
        inputValueDialog.show(fragmentManager.beginTransaction(), "INPUT_VALUE_REQUEST_TAG");
    }

    /**
     * Adds a refund tender line that asks for a new gift card: Link1 marks it ISSUE_REFUND and
     * Link2 holds the id of the first refund-type default voucher. With no such voucher, or with
     * an amount of 0, nothing is added. The screen is redrawn in every case.
     */
    private void issueRefundGiftCard(Tender item, float amount) {
        try {
            if (amount == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.dialog_NumPad_message_priceMoreThanZero), Toast.LENGTH_SHORT).show();
                return;
            }
            VoucherSetting setting = new VoucherSettingRepository(requireActivity().getApplication()).getSettings().get();
            DefaultVoucher refundVoucher = null;
            if (setting != null && setting.getDefaultVouchers() != null) {
                refundVoucher = setting.getDefaultVouchers().stream()
                        .filter(DefaultVoucher::isRefundType)
                        .findFirst()
                        .orElse(null);
            }
            if (refundVoucher == null || refundVoucher.getId() == null) {
                CustomToast.makeText(requireContext(), getString(R.string.dialog_Refund_message_RefundGiftCardTypeNotConfigured), Toast.LENGTH_LONG).show();
                return;
            }
            TransactionItemDto added = mViewModel.transaction.addTender(item, amount);
            added.Link1 = "ISSUE_REFUND";
            added.Link2 = String.valueOf(refundVoucher.getId());
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeText(requireContext(), e.getMessage() != null ? e.getMessage() : getString(R.string.dialog_Refund_message_RefundGiftCardTypeNotConfigured), Toast.LENGTH_LONG).show();
        } finally {
            mViewModel.setTransactionViewer();
        }
    }

    /**
     * Asks for a phone number on PbPadDialog; a cancel gives null, which the Swish path takes as
     * no payment.
     */
    private void showPhonePad(TaskCallback<String> callback) {
        final FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.findFragmentByTag("PBPAD_REQUEST_TAG") != null) return;
        PbPadDialog phonePadDialog = PbPadDialog.newInstance(getResources().getString(R.string.dialog_Tender_PhonePad_title), getResources().getString(R.string.dialog_Tender_PhonePad_message), false, true);
        fragmentManager.setFragmentResultListener("5000", this, (requestKey, result) -> {
            if (result.getBoolean("PBPAD_MODEL_RESULT_KEY", false)) {
                callback.onSuccess(result.getString("PBPAD_RESULT_KEY"));
            } else callback.onSuccess(null);
        });
        phonePadDialog.show(fragmentManager.beginTransaction(), "PBPAD_REQUEST_TAG");
    }

    /**
     * Hands the sale to another register. Only a register whose push status is Free closes this
     * dialog, with that register passed on through sendResult; other choices leave the dialog
     * open.
     */
    private void ShowPushPaymentRegistersDialog() {
        String requestTag;
        // The tag depends on whether this dialog was shown as the inner one, so nested tender
        // dialogs each get their own register dialog tag.
        if (getTag().equals(TENDER_REQUEST_TAG_INNER)) {
            requestTag = "PUSH_PAYMENT_REGISTERS_REQUEST_TAG_INNER";
        } else {
            requestTag = "PUSH_PAYMENT_REGISTERS_REQUEST_TAG";
        }
        final FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.findFragmentByTag(requestTag) != null) return;
        PushPaymentRegistersDialog pushPaymentRegistersDialog = PushPaymentRegistersDialog.newInstance(true);
        fragmentManager.setFragmentResultListener("52000", this, (requestKey, result) -> {
            if (result.getBoolean("PUSH_PAYMENT_REGISTERS_MODEL_RESULT_KEY", false)) {
                String registerStateJson = result.getString("PUSH_PAYMENT_REGISTERS_RESULT_KEY", null);
                if (registerStateJson != null) {
                    RegisterState registerState = EntityHelper.toObject(RegisterState.class, registerStateJson);
                    if (registerState.PushPaymentStatus == PushPaymentStatus.Free) {
                        sendResult(true, registerState, "sent to push register R" + registerState.RegisterNumber);
                    }
                }
            }
        });
        pushPaymentRegistersDialog.show(fragmentManager.beginTransaction(), requestTag);
    }

    /**
     * A null discount removes the discount of that type and shows no message. Otherwise a false
     * result means nothing could be discounted, and a toast also tells when some lines refuse the
     * discount; the result lets the caller clear the selection.
     */
    private boolean applyTicketDiscount(Discount value, Float openDiscountAmount, DiscountType discountType) throws Exception {
        boolean result = mViewModel.transaction.applyTransactionDiscount(value, openDiscountAmount, discountType);
        if (value != null) {
            if (!result) {
                CustomToast.makeText(requireContext(), getResources().getString(R.string.dialog_discounts_noItemCanBeDiscounted), Toast.LENGTH_LONG).show();
                return result;
            }
            if (mViewModel.transaction.hasLinesThatRefuseDiscount()) {
                CustomToast.makeText(requireContext(), getResources().getString(R.string.dialog_discounts_notAppliedToAllItems), Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }

    /**
     * Clicks are disabled in the refund and sell-voucher flows. The permission check runs first,
     * so a clerk without discount rights also sees the selection cleared.
     */
    private void prepareDiscountItemsView() {
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        binding.rvDiscountItems.setLayoutManager(new LinearLayoutManager(getContext()));
        adDiscountItems = new DiscountItemAdapter();
        binding.rvDiscountItems.setAdapter(adDiscountItems);
        if (reqCode.equals(TENDER_REFUND_REQUEST_CODE) || reqCode.equals(TENDER_SELL_VOUCHER_REQUEST_CODE)) {
            adDiscountItems.setClickEnabled(false);
        }
        adDiscountItems.setSelectedItem(mViewModel.getSelectedDiscount());
        adDiscountItems.setOnItemClickListener((discount, checked) -> {
            if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
                CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
                adDiscountItems.clearSelectedItem();
                return;
            }
            if (discount == null) return;
            try {
                // Unchecking removes the discount from the sale and clears the selection.
                if (!checked) {
                    mViewModel.setSelectedDiscount(null);
                    applyTicketDiscount(null, null, DiscountType.Transaction);
                    mViewModel.setTransactionViewer();
                    adDiscountItems.clearSelectedItem();
                    return;
                }
                // A fixed discount is applied at once; an open one first asks for a value on
                // NumpadDialog, and a value of 0 leaves everything as it was.
                if (discount.IsFixed) {
                    if (applyTicketDiscount(discount, null, DiscountType.Transaction)) {
                        mViewModel.setSelectedDiscount(discount);
                    } else adDiscountItems.clearSelectedItem();
                    mViewModel.setTransactionViewer();
                } else {
                    final FragmentManager fragmentManager = getParentFragmentManager();
                    final FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Nothing opens while a number pad is already shown.
                    if (fragmentManager.findFragmentByTag("NUMPAD_REQUEST_TAG") == null) {
                        ft.addToBackStack(null);
                        NumpadDialog numpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, dialogGravity, false, true, false, null);
                        fragmentManager.setFragmentResultListener("1000", requireActivity(), (requestKey, result) -> {
                            float price = result.getFloat("NUMPAD_RESULT_KEY", 0);
                            if (price != 0) {
                                try {
                                    if (applyTicketDiscount(discount, price, DiscountType.Transaction)) {
                                        mViewModel.setSelectedDiscount(discount);
                                    } else adDiscountItems.clearSelectedItem();
                                    mViewModel.setTransactionViewer();
                                } catch (Exception e) {
                                    Toast.makeText(requireContext(), getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                                    adDiscountItems.clearSelectedItem();
                                    e.printStackTrace();
                                }
                            }
                        });
                        numpadDialog.show(fragmentManager.beginTransaction(), "NUMPAD_REQUEST_TAG");
                    }
                }
            } catch (Exception e) {
                Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Same flow as prepareDiscountItemsView for the second transaction discount, with its own
     * adapter and selection.
     */
    private void prepareSecondDiscountItemsView() {
        final RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        binding.rvSecondDiscountItems.setLayoutManager(new LinearLayoutManager(getContext()));
        adSecondDiscountItems = new DiscountItemAdapter();
        binding.rvSecondDiscountItems.setAdapter(adSecondDiscountItems);
        if (reqCode.equals(TENDER_REFUND_REQUEST_CODE) || reqCode.equals(TENDER_SELL_VOUCHER_REQUEST_CODE)) {
            adSecondDiscountItems.setClickEnabled(false);
        }
        adSecondDiscountItems.setSelectedItem(mViewModel.getSelected2ndDiscount());
        adSecondDiscountItems.setOnItemClickListener((discount, checked) -> {
            if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
                CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
                adSecondDiscountItems.clearSelectedItem();
                return;
            }
            if (discount == null) return;
            try {
                if (!checked) {
                    mViewModel.setSelected2ndDiscount(null);
                    applyTicketDiscount(null, null, DiscountType.SecondTransaction);
                    mViewModel.setTransactionViewer();
                    adSecondDiscountItems.clearSelectedItem();
                    return;
                }
                if (discount.IsFixed) {
                    if (applyTicketDiscount(discount, null, DiscountType.SecondTransaction)) {
                        mViewModel.setSelected2ndDiscount(discount);
                    } else adSecondDiscountItems.clearSelectedItem();
                    mViewModel.setTransactionViewer();
                } else {
                    final FragmentManager fragmentManager = getParentFragmentManager();
                    final FragmentTransaction ft = fragmentManager.beginTransaction();
                    if (fragmentManager.findFragmentByTag("NUMPAD_REQUEST_TAG") == null) {
                        ft.addToBackStack(null);
                        NumpadDialog numpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, dialogGravity, false, true, false, null);
                        fragmentManager.setFragmentResultListener("1000", requireActivity(), (requestKey, result) -> {
                            float price = result.getFloat("NUMPAD_RESULT_KEY", 0);
                            if (price != 0) {
                                try {
                                    if (applyTicketDiscount(discount, price, DiscountType.SecondTransaction)) {
                                        mViewModel.setSelected2ndDiscount(discount);
                                    } else adSecondDiscountItems.clearSelectedItem();
                                    mViewModel.setTransactionViewer();
                                } catch (Exception e) {
                                    Toast.makeText(requireContext(), getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                                    adSecondDiscountItems.clearSelectedItem();
                                    e.printStackTrace();
                                }
                            }
                        });
                        numpadDialog.show(fragmentManager.beginTransaction(), "NUMPAD_REQUEST_TAG");
                    }
                }
            } catch (Exception e) {
                Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Publishes the sale as JSON, the remaining amount and the optional register under reqCode on
     * the parent fragment manager, then dismisses the dialog; dispatchResult is the matching
     * reader.
     */
    private void sendResult(boolean isOk, RegisterState state, String reason) {
        PaymentTrail.log(PaymentTrail.name(this) + " closes: " + reason
                + ", paid " + mViewModel.payed + ", remaining " + mViewModel.remaining);
        Bundle b = new Bundle();
		b.putBoolean(TENDER_MODEL_RESULT_KEY, isOk);
		b.putString(TENDER_TRANS_RESULT_KEY, Transaction.toJson(mViewModel.transaction));
		b.putFloat(TENDER_REM_RESULT_KEY, mViewModel.remaining);
        b.putString(TENDER_PUSH_PAYMENT_RESULT_KEY, state != null ? EntityHelper.toJson(state) : null);
        getParentFragmentManager().setFragmentResult(reqCode, b);
        dismiss();
	}

    /**
     * Opens DiscountDialog with both current selections. On a confirmed result the first and the
     * second discount are applied in turn, each in its own try, so a failure with one still lets
     * the other apply; an empty or missing JSON removes that discount.
     */
    private void showDiscounts() {
        if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
            CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
            return;
        }
        try {
			if (reqCode.equals(TENDER_REFUND_REQUEST_CODE)) return;
			if (reqCode.equals(TENDER_SELL_VOUCHER_REQUEST_CODE)) return;
			final FragmentManager fragmentManager = getParentFragmentManager();
			final FragmentTransaction ft = fragmentManager.beginTransaction();
			// A discount dialog already there is removed in the same transaction.
			Fragment discountFragment = fragmentManager.findFragmentByTag("DISCOUNT_REQUEST_TAG");
			if (discountFragment != null) {
				ft.remove(discountFragment);
			}
			ft.addToBackStack(null);
			DiscountDialog discountDialog = DiscountDialog.newInstance(mViewModel.getSelectedDiscount(), mViewModel.getSelected2ndDiscount(), false, dialogGravity);
			fragmentManager.setFragmentResultListener("8000", this, new FragmentResultListener() {
				@Override
				public void onFragmentResult(String requestKey, Bundle result) {
					if (result.getBoolean("DISCOUNT_MODEL_RESULT_KEY", false)) {
						try {
							String discountJson = result.getString("DISCOUNT_RESULT_KEY");
							if (discountJson == null || discountJson.equals("")) {
								mViewModel.setSelectedDiscount(null);
								applyTicketDiscount(null, null, DiscountType.Transaction);
								mViewModel.setTransactionViewer();
								adDiscountItems.clearSelectedItem();
							} else {
								Discount discount = EntityHelper.toObject(Discount.class, discountJson);
								if (discount != null) {
									if (discount.IsFixed) {
										if (applyTicketDiscount(discount, null, DiscountType.Transaction)) {
											mViewModel.setSelectedDiscount(discount);
										} else
											adDiscountItems.clearSelectedItem();
										mViewModel.setTransactionViewer();
									} else {
										// An open discount needs a value; 0 leaves the discount
										// unchanged.
										float discountAmount = result.getFloat("DISCOUNT_OPEN_VALUE_RESULT_KEY", 0);
										if (discountAmount != 0) {
											try {
												if (applyTicketDiscount(discount, discountAmount, DiscountType.Transaction)) {
													mViewModel.setSelectedDiscount(discount);
												} else
													adDiscountItems.clearSelectedItem();
												mViewModel.setTransactionViewer();
											} catch (Exception e) {
												Toast.makeText(requireContext(), getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
												adDiscountItems.clearSelectedItem();
												e.printStackTrace();
											}
										}
									}
								}
							}
						} catch (Exception e) {
							Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
						}
						// The second discount is handled the same way, whatever happened to the
						// first.
						try {
							String secondDiscountJson = result.getString("DISCOUNT_2ND_RESULT_KEY");
							if (secondDiscountJson == null || secondDiscountJson.equals("")) {
								mViewModel.setSelected2ndDiscount(null);
								applyTicketDiscount(null, null, DiscountType.SecondTransaction);
								mViewModel.setTransactionViewer();
								adSecondDiscountItems.clearSelectedItem();
							} else {
								Discount discount = EntityHelper.toObject(Discount.class, secondDiscountJson);
								if (discount != null) {
									if (discount.IsFixed) {
										if (applyTicketDiscount(discount, null, DiscountType.SecondTransaction)) {
											mViewModel.setSelected2ndDiscount(discount);
										} else
											adSecondDiscountItems.clearSelectedItem();
										mViewModel.setTransactionViewer();
									} else {
										float discountAmount = result.getFloat("DISCOUNT_2ND_OPEN_VALUE_RESULT_KEY", 0);
										if (discountAmount != 0) {
											try {
												if (applyTicketDiscount(discount, discountAmount, DiscountType.SecondTransaction)) {
													mViewModel.setSelected2ndDiscount(discount);
												} else
													adSecondDiscountItems.clearSelectedItem();
												mViewModel.setTransactionViewer();
											} catch (Exception e) {
												Toast.makeText(requireContext(), getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
												adSecondDiscountItems.clearSelectedItem();
												e.printStackTrace();
											}
										}
									}
								}
							}
						} catch (Exception e) {
							Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				}
			});
			discountDialog.show(fragmentManager.beginTransaction(), "DISCOUNT_REQUEST_TAG");
        } catch (Exception e) {

        }
    }

    /**
     * The pad shows the value without its sign and the result gets a minus for a payout, so 30
     * typed on a payout gives -30.
     */
    private void showNumpad(Float initValue, TaskCallback<Float> callback) {
        try {
            final FragmentManager fragmentManager = getParentFragmentManager();
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment numpadFragment = fragmentManager.findFragmentByTag("NUMPAD_REQUEST_TAG");
            if (numpadFragment != null) {
                ft.remove(numpadFragment);
            }
            ft.addToBackStack(null);
			initValue = Math.abs(initValue);
			NumpadDialog numpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.dialog_Tender_Pay), initValue, dialogGravity, false, true, false, null);
            fragmentManager.setFragmentResultListener("1000", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(String requestKey, Bundle result) {
					float value = result.getFloat("NUMPAD_RESULT_KEY", 0);
					if (isPayout()) value *= -1;
                    callback.onSuccess(value);
                }
            });
            numpadDialog.show(fragmentManager.beginTransaction(), "NUMPAD_REQUEST_TAG");
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

	/**
	 * Toggled by btSideNum; the side pad starts hidden.
	 */
	private boolean sideNumMode = false;

	/**
	 * Shows or hides the side pad and applies the transaction list rule again.
	 */
	public void setSideNumMode(boolean sideNumMode) {
		this.sideNumMode = sideNumMode;
		binding.llNumSide.setVisibility(sideNumMode ? View.VISIBLE : View.GONE);
        applyTransactionListLayout();
		binding.llNumSide.requestLayout();
	}

    /**
     * True when the dialog has no sale to work on: it was created without one, or it is
     * closing after a rebuild.
     */
    private boolean restoredWithoutSale() {
        return paramTrans == null || closingAfterRebuild();
    }

    /**
     * When money was paid on this dialog before it closed after a rebuild, a warning is put
     * up for the clerk.
     */
    @Override
    protected void onClosingAfterRebuild() {
        // Reads the surviving view model, since the dialog's own fields are empty after a rebuild.
        final TenderDialogViewModel surviving = new ViewModelProvider(this).get(TenderDialogViewModel.class);
        final Transaction transaction = surviving.transaction;
        if (transaction == null) return;
        // Money paid on this dialog is what the sale holds now minus what it held when the dialog
        // first opened: 20 at open and 65 now gives 45. FixAccuracy removes float noise, so a tiny
        // difference counts as nothing.
        final float sinceOpen = NumberUtils.FixAccuracy(transaction.GetPayedAmount()
                - (surviving.paidAtOpen != null ? surviving.paidAtOpen : 0f));
        if (NumberUtils.FixAccuracy(Math.abs(sinceOpen)) == 0f) return;
        // Names of every tender line in the sale, once each and in order, joined with commas;
        // tenders paid before the dialog opened are listed too.
        final LinkedHashSet<String> names = new LinkedHashSet<>();
        try {
            for (TransactionItemDto line
                    : transaction.getTransactionDto().CurrentTransactionDetail.TransactionItems) {
                if (line.DataType == TransactionLineType.Tender.getValue()
                        && line.tender != null && line.tender.Name != null) {
                    names.add(line.tender.Name);
                }
            }
        } catch (RuntimeException ignored) {
        }
        final PaymentWarnings.Warning w = new PaymentWarnings.Warning();
        w.id = "tender-kept-" + UUID.randomUUID();
        w.kind = PaymentWarnings.Kind.APPROVED;
        // A negative difference means money went out; the warning shows it as a refund with a
        // positive amount.
        w.refund = sinceOpen < 0;
        w.paid = true;
        w.amount = NumberUtils.ConvertAmountToString(Math.abs(sinceOpen));
        w.tender = names.isEmpty() ? null : TextUtils.join(", ", names);
        try {
            final PbDetail table = transaction.getCurrentTableAsModel();
            w.table = table != null ? table.PbNumber : null;
        } catch (RuntimeException ignored) {
        }
        w.saleNumber = String.valueOf(transaction.getCurrentTransactionNumber());
        w.saleTime = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date());
        CrashlyticsLog.log("TenderDialog: closed after a rebuild with " + w.amount
                + " paid on it, the clerk is warned");
        PaymentWarnings.put(requireContext().getApplicationContext(), w);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_tender, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // A dialog without a sale, or one closing after a rebuild, sets up nothing: no view model,
        // adapters or listeners are attached.
        if (restoredWithoutSale()) {
            return;
        }
        // Portrait fills the screen. Landscape uses the screen width divided by 2.3, so 1920
        // pixels give 834.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 2.3);
            requireDialog().getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
            // A left-handed clerk's dialog goes to the end side, in place of dialogGravity.
            if (ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded) {
                requireDialog().getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else if (dialogGravity != null) {
                requireDialog().getWindow().setGravity(dialogGravity);
            }
        }
        // Order matters: the discount views read the selections from mViewModel, so
        // prepareViewModel comes first, and its observers receive values only once the view
        // lifecycle is started, after the adapters below exist.
        prepareSideNumView();
        prepareViewModel();
        prepareTransactionItemView();
        prepareTenderItemsView();
        applyTransactionListLayout();
        prepareDiscountItemsView();
        prepareSecondDiscountItemsView();
        mViewModel.setTransactionViewer();
        binding.btSideNum.setOnClickListener(v -> setSideNumMode(!sideNumMode));
        binding.btDiscounts.setVisibility(reqCode.equals(TENDER_REFUND_REQUEST_CODE) || reqCode.equals(TENDER_SELL_VOUCHER_REQUEST_CODE) ? View.GONE : View.VISIBLE);
        binding.btDiscounts.setOnClickListener(v -> showDiscounts());
        // INVISIBLE keeps the button's space in the layout when no push payment register is
        // configured.
        binding.btPushPayment.setVisibility(ConfigurationManager.getConfig().hasAnyPushPaymentRegister() ? View.VISIBLE : View.INVISIBLE);
        binding.btPushPayment.setOnClickListener(v -> ShowPushPaymentRegistersDialog());
        binding.btClose.setOnClickListener(v -> {
            PaymentTrail.log(PaymentTrail.name(this) + " X tapped, paid " + mViewModel.payed
                    + ", remaining " + mViewModel.remaining
                    + ", terminal payment running: " + terminalPaymentRunning());
            // X closes only when nothing is paid or nothing remains; a part-paid sale must be
            // finished first. Otherwise the dialog closes with a confirmed result carrying the
            // sale as it stands.
            if (mViewModel.remaining > 0 && mViewModel.payed > 0) {
                PaymentTrail.log(PaymentTrail.name(TenderDialog.this) + " X refused: part paid");
                Toast.makeText(requireContext(), getResources().getString(R.string.dialog_Tender_message_incompletePayment), Toast.LENGTH_LONG).show();
                return;
            }
            sendResult(true, null, "X");
        });
        // Tied to the fragment's own lifecycle. When the loyalty redeem tender appears and loyalty
        // can be used, it is paid with the pad value at once, without a tap; a failed check stays
        // silent.
        loyaltyTender.observe(this, loyaltyRedeemTender -> {
            if (loyaltyRedeemTender != null) {
                if (CanPayWithLoyalty(false)) {
                    PayAmount(loyaltyRedeemTender, getSideNumValue(), 0);
                }
            }
        });
	}
}
