/*
 * Runs a cash in or cash out entry as a dialog whose visible step follows the view model's
 * selected reason. Observers switch between the reason grid and the keypad and keep the keypad
 * text and the available-amount line in step with view model state. OK validates on a worker
 * thread, then opens an InPayment or OutPayment transaction, saves it locally and hands it to the
 * activity-scoped TenderDialogViewModel under the PORA flow. An approved payment is completed
 * behind a progress dialog; a rejected or failed one is abandoned and offered for retry. Every
 * exit goes through sendResult, which posts a boolean fragment result and dismisses.
 */
package com.zalvador.pos.ui.transactions.pora;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.PoraItemAdapter;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.payment.PoraCompletion;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.dataservices.backoffice.models.reports.TenderSale;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Pora;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.TenderDialogViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * The Cash In/Out dialog.
 *
 * <p>A two-step flow. Step 0 lists the Cash In and Cash Out reasons; step 1 is a
 * number pad with the selected reason's name as the title and, for a guarded
 * pay-out, the amount available in its tender. OK validates the entry and pays it,
 * Back returns to the list, Cancel closes the dialog.</p>
 */
public class CashInOutDialog extends BaseDialog {

    /**
     * Listeners register under POAR_REQUEST_CODE, not the tag, and read the boolean stored under
     * PORA_MODEL_RESULT_KEY: true once a payment was approved (even if posting it then failed),
     * false when the cashier cancels.
     */
    public static final String POAR_REQUEST_TAG = "POAR_REQUEST_TAG";
    public static final String POAR_REQUEST_CODE = "20000";
    public static final String PORA_MODEL_RESULT_KEY = "PORA_MODEL_RESULT_KEY";

    /**
     * Grid columns for both reason lists; full-width items span all of them.
     */
    private static final int PORA_SPAN_COUNT = 2;

    /**
     * Used directly as ViewFlipper child indexes, so they must follow the order of the flipper's
     * children in the layout.
     */
    private static final int STEP_SELECT = 0;
    private static final int STEP_AMOUNT = 1;

    /**
     * All of these share one click listener; apart from backspace, a button is acted on only when
     * its tag is "number_button".
     */
    private static final int[] NUMPAD_BUTTON_IDS = {
            R.id.btOne, R.id.btTwo, R.id.btThree, R.id.btFour, R.id.btFive,
            R.id.btSix, R.id.btSeven, R.id.btEight, R.id.btNine,
            R.id.btBackSpace, R.id.btZero, R.id.btDicemalPoint,
    };

    private View root;
    private ViewFlipper flipper;

    // Step one — the reason list.
    private RecyclerView rvCashIn;
    private RecyclerView rvCashOut;
    private TextView tvCashInEmpty;
    private TextView tvCashOutEmpty;
    private Button btSelectCancel;

    // Step two — the numeric keypad.
    private TextView tvSelectedPoraName;
    private TextView tvAvailable;
    private TextInputLayout edNumber;
    private Button btOK;
    private Button btBack;
    private Button btCancel;

    /**
     * Both adapters forward clicks to the same selectPora, so a reason from either list opens the
     * keypad step.
     */
    private final PoraItemAdapter cashInAdapter = new PoraItemAdapter();
    private final PoraItemAdapter cashOutAdapter = new PoraItemAdapter();

    /**
     * Both are scoped to this fragment, so the selection, typed amount and open transaction live
     * exactly as long as the dialog does.
     */
    private CashInOutDialogViewModel mViewModel;
    private TransactionViewModel transactionViewModel;

    public static CashInOutDialog newInstance() {
        return new CashInOutDialog();
    }

    // Keep the dialog across configuration changes.
    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden for the host window; amounts are entered only through the
        // on-screen keypad.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        root = inflater.inflate(R.layout.dialog_cash_in_out, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Callbacks that finish after the view is gone check root for null and skip all UI work.
        root = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Shared payment state is cleared only when the PORA flow owns it, so dismissing here
        // leaves another flow's state alone; nothing is done while the activity is finishing.
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity && !activity.isFinishing()) {
            try {
                TenderDialogViewModel vm = new ViewModelProvider((AppCompatActivity) activity)
                        .get(TenderDialogViewModel.class);
                if (vm.castlesInternalFlow == PaymentFlow.PORA)
                    vm.clearCastlesInternalState();
            } catch (Exception e) {
                // Errors are only logged so that super.onDismiss still runs.
                e.printStackTrace();
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are bound before the view model observers that write to them, and
        // the view model exists before the lists wire clicks to mViewModel::selectPora.
        sizeWindow();
        WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        requireDialog().getWindow().setAttributes(params);
        bindViews();
        prepareViewModel();
        preparePoraLists();
        prepareNumericView();
        prepareActionsView();
        interceptBackToReturnToStepOne();
    }

    private void sizeWindow() {
        Window window = requireDialog().getWindow();
        if (window == null)
            return;
        // Portrait fills the screen. Landscape uses width divided by 2.3, e.g. 2300 px wide gives
        // a 1000 px panel, placed at END for a left-handed clerk and START otherwise, or when no
        // clerk is set.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return;
        }
        DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
        window.setLayout((int) (metrics.widthPixels / 2.3), ViewGroup.LayoutParams.MATCH_PARENT);
        Clerk clerk = ConfigurationManager.getConfig().getCurrentClerk();
        int gravity = Gravity.CENTER_VERTICAL
                | ((clerk != null && clerk.IsLeftHanded) ? Gravity.END : Gravity.START);
        window.setGravity(gravity);
    }

    private void bindViews() {
        flipper = root.findViewById(R.id.flipper);

        rvCashIn = root.findViewById(R.id.rvCashInPoras);
        rvCashOut = root.findViewById(R.id.rvCashOutPoras);
        tvCashInEmpty = root.findViewById(R.id.tvCashInEmpty);
        tvCashOutEmpty = root.findViewById(R.id.tvCashOutEmpty);
        btSelectCancel = root.findViewById(R.id.btSelectCancel);

        tvSelectedPoraName = root.findViewById(R.id.tvSelectedPoraName);
        tvAvailable = root.findViewById(R.id.tvAvailable);
        edNumber = root.findViewById(R.id.edNumber);
        btOK = root.findViewById(R.id.btOK);
        btBack = root.findViewById(R.id.btBack);
        btCancel = root.findViewById(R.id.btCancel);
    }

    private void prepareViewModel() {
        mViewModel = new ViewModelProvider(this).get(CashInOutDialogViewModel.class);
        transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);

        // The selection alone decides the step: null shows the list, any reason shows the keypad,
        // so restoring the view model restores the step.
        mViewModel.getSelectedPora().observe(getViewLifecycleOwner(), pora -> {
            flipper.setDisplayedChild(pora == null ? STEP_SELECT : STEP_AMOUNT);
            tvSelectedPoraName.setText(pora == null ? "" : pora.Name);
            refreshAvailable();
        });
        // Totals arrive asynchronously, so the available line is recomputed when they land as well
        // as when the selection changes.
        mViewModel.getTenderTotals().observe(getViewLifecycleOwner(), totals -> refreshAvailable());
        // The comparison also skips the echo when the keypad itself pushed this value, since the
        // field already holds it.
        mViewModel.getEnteredAmount().observe(getViewLifecycleOwner(), amount -> {
            // Two-way, but only push when it actually differs — setText would otherwise
            // reset the cursor on every keystroke.
            if (!edNumber.getEditText().getText().toString().equals(amount))
                edNumber.getEditText().setText(amount);
        });
    }

    /**
     * Shows the selected reason's tender total only for a guarded pay-out with totals loaded; a
     * tender missing from the totals shows 0.
     */
    private void refreshAvailable() {
        Pora pora = mViewModel.getSelectedPora().getValue();
        List<TenderSale> totals = mViewModel.getTenderTotals().getValue();

        if (pora == null || totals == null || !CashInOutDialogViewModel.isPayOutGuarded(pora)) {
            tvAvailable.setVisibility(View.GONE);
            return;
        }
        float available = CashInOutDialogViewModel.amountFor(totals, pora.TenderRandom);
        tvAvailable.setText(getString(
                R.string.dialog_CashInOut_tvAvailable,
                NumberUtils.ConvertAmountToString(available)));
        tvAvailable.setVisibility(View.VISIBLE);
    }

    private void preparePoraLists() {
        rvCashIn.setLayoutManager(gridSpanningChangeFloat(cashInAdapter));
        rvCashIn.setAdapter(cashInAdapter);
        rvCashOut.setLayoutManager(gridSpanningChangeFloat(cashOutAdapter));
        rvCashOut.setAdapter(cashOutAdapter);

        cashInAdapter.setOnItemClickListener(mViewModel::selectPora);
        cashOutAdapter.setOnItemClickListener(mViewModel::selectPora);

        mViewModel.cashInPoras.observe(getViewLifecycleOwner(), poras -> {
            cashInAdapter.setItems(poras);
            showEmptyState(rvCashIn, tvCashInEmpty, poras);
        });
        mViewModel.cashOutPoras.observe(getViewLifecycleOwner(), poras -> {
            cashOutAdapter.setItems(poras);
            showEmptyState(rvCashOut, tvCashOutEmpty, poras);
        });
    }

    /**
     * E.g. with two columns a full-width item fills a row, while other items sit two to a row.
     */
    private GridLayoutManager gridSpanningChangeFloat(PoraItemAdapter adapter) {
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), PORA_SPAN_COUNT,
                RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isFullWidth(position) ? PORA_SPAN_COUNT : 1;
            }
        });
        return layoutManager;
    }

    /**
     * A null list counts as empty, so the empty message shows before any data arrives.
     */
    private void showEmptyState(RecyclerView list, TextView empty, List<Pora> poras) {
        boolean isEmpty = poras == null || poras.isEmpty();
        empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        list.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Edits go to the field first and the result is pushed to the view model, which keeps the
     * typed amount across view recreation.
     */
    private void prepareNumericView() {
        View.OnClickListener listener = v -> {
            Editable editable = edNumber.getEditText().getText();
            if (v.getId() == R.id.btBackSpace) {
                int n = editable.length();
                if (n > 0)
                    editable.delete(n - 1, n);
                mViewModel.setEnteredAmount(editable.toString());
                return;
            }
            if (v.getTag() == null || !v.getTag().equals("number_button"))
                return;
            String text = ((Button) v).getText().toString();
            // A second point is refused, and digits stop after two decimals: "12.34" then "5" is
            // ignored because decimalsAlreadyTyped returns 2, while "12" then "." gives "12.".
            if ((".".equals(text) && editable.toString().contains("."))
                    || (!".".equals(text) && decimalsAlreadyTyped(editable.toString()) >= 2))
                return;
            editable.append(text);
            mViewModel.setEnteredAmount(editable.toString());
        };
        for (int id : NUMPAD_BUTTON_IDS) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }

    /**
     * Counts characters after the first point, e.g. "3.5": dot at 1, length 3, gives 1; no point
     * gives 0.
     */
    private static int decimalsAlreadyTyped(String value) {
        int dot = value.indexOf('.');
        return dot < 0 ? 0 : value.length() - dot - 1;
    }

    private void prepareActionsView() {
        btSelectCancel.setOnClickListener(v -> sendResult(false));
        btCancel.setOnClickListener(v -> sendResult(false));
        // Clearing the selection returns to the list through the selectedPora observer and also
        // empties the typed amount.
        btBack.setOnClickListener(v -> mViewModel.clearSelection());
        btOK.setOnClickListener(v -> onOkClicked());
    }

    private void interceptBackToReturnToStepOne() {
        requireDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Only ACTION_UP is handled, so one press is not acted on twice; the check on root
            // covers keys arriving after the view is destroyed.
            if (keyCode != KeyEvent.KEYCODE_BACK
                    || event.getAction() != KeyEvent.ACTION_UP
                    || root == null) {
                return false;
            }
            // On the keypad step Back returns to the list and consumes the key; on the list it
            // falls through to the dialog's default handling.
            if (flipper.getDisplayedChild() == STEP_AMOUNT) {
                mViewModel.clearSelection();
                return true;
            }
            return false;
        });
    }

    /**
     * Validates the entry and the reason's tender on a background thread, then
     * either shows the problem or starts the payment on the UI thread.
     */
    private void onOkClicked() {
        Pora pora = mViewModel.getSelectedPora().getValue();
        if (pora == null)
            return;

        // Null covers an empty, unparseable, zero, negative or non-finite entry.
        Float amount = mViewModel.parseAmount();
        if (amount == null) {
            toast(getString(R.string.dialog_NumPad_message_priceMoreThanZero));
            return;
        }

        // OK stays disabled until a problem is reported, the save fails or the payment fails,
        // which blocks double submission.
        btOK.setEnabled(false);
        Activity activity = requireActivity();
        // The tender lookup and the synchronous totals read both block on futures, so they run off
        // the main thread.
        new Thread(() -> {
            Tender tender;
            try {
                tender = new TenderRepository(activity.getApplication())
                        .findTenderById(pora.TenderRandom).get();
            } catch (Exception e) {
                e.printStackTrace();
                // An unresolved tender makes findTenderProblem report it as not found.
                tender = null;
            }

            Integer error = mViewModel.findTenderProblem(tender);
            float available = 0f;
            // The balance check runs only for a guarded pay-out whose tender passed; the fresh
            // totals it reads are also published to the available line.
            if (error == null && CashInOutDialogViewModel.isPayOutGuarded(pora)) {
                List<TenderSale> totals = mViewModel.fetchTenderTotals();
                error = mViewModel.findPayOutProblem(pora, tender, amount, totals);
                available = CashInOutDialogViewModel.amountFor(totals, pora.TenderRandom);
            }

            final Integer problem = error;
            final float availableAmount = available;
            final Tender resolvedTender = tender;
            activity.runOnUiThread(() -> {
                // The view may be gone by the time the worker finishes.
                if (root == null)
                    return;
                if (problem != null) {
                    btOK.setEnabled(true);
                    // The message is formatted with the tender name, or the reason's TenderRandom
                    // when unresolved, and the available amount; formats that use fewer
                    // placeholders ignore the extra arguments.
                    toast(getString(problem,
                            resolvedTender == null ? pora.TenderRandom : resolvedTender.Name,
                            NumberUtils.ConvertAmountToString(availableAmount)));
                    return;
                }
                payPora(pora, resolvedTender, amount);
            });
        }).start();
    }

    /**
     * Also the retry path from failPora, so every call opens a new transaction.
     */
    private void payPora(Pora pora, Tender tender, float amount) {
        if (root == null)
            return;
        btOK.setEnabled(false);

        // Deposits and pay-outs are recorded as negative amounts.
        float signed = CashInOutDialogViewModel.signedAmount(pora, amount);
        try {
            // IsRa selects InPayment; every other reason is recorded as OutPayment.
            transactionViewModel.OpenTransaction(
                    -1, -1, null,
                    pora.IsRa ? TransactionType.InPayment : TransactionType.OutPayment,
                    DeliveryType.DirectSell);
            transactionViewModel.currentTransaction.addPoRaCash(pora, signed);
            transactionViewModel.saveTransactionLocal();
        } catch (Exception e) {
            e.printStackTrace();
            btOK.setEnabled(true);
            toast(getString(R.string.activity_main_failToSaveDialog_message));
            return;
        }

        // Seed the shared tender state from the new transaction and pay it under the PORA flow.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        TenderDialogViewModel vm = new ViewModelProvider(activity).get(TenderDialogViewModel.class);
        // Paid and cash-back are reset so values left from an earlier payment cannot carry into
        // this one.
        float total = transactionViewModel.currentTransaction.GetViewer().Total;
        vm.transaction = transactionViewModel.currentTransaction;
        vm.totalAmount = total;
        vm.remaining = total;
        vm.payed = 0f;
        vm.cashBack = 0f;

        // Approval completes the transaction on the UI thread; a rejection and a failure both go
        // to failPora, the failure with its own message when it has one and a generic text
        // otherwise.
        vm.PayAmountFunction(activity, tender, 0f, null, null, null, PaymentFlow.PORA,
                new TaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean approved) {
                        if (approved) {
                            requireActivity().runOnUiThread(() -> completePora(pora));
                            return;
                        }
                        failPora(pora, tender, amount,
                                getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected));
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        failPora(pora, tender, amount,
                                t != null && t.getMessage() != null
                                        ? t.getMessage()
                                        : getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                    }
                });
    }

    /**
     * Runs once the payment is approved: completes and posts the transaction behind a
     * progress dialog, then reports the outcome and closes the dialog.
     */
    private void completePora(Pora pora) {
        // The progress dialog cannot be cancelled, so the cashier waits for the post to finish.
        Activity activity = requireActivity();
        CustomProgressDialog progress = new CustomProgressDialog(requireContext());
        progress.setTitle(getString(R.string.global_serverSendingDialog_title));
        progress.setMessage(getString(R.string.global_serverSendingDialog_message));
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        progress.show();

        // Both outcomes dismiss the progress and send true, because the payment itself was
        // approved before this runs; only the toast differs.
        new Thread(() -> PoraCompletion.complete(transactionViewModel,
                new TaskCallback<PostTransactionResult>() {
                    @Override
                    public void onSuccess(PostTransactionResult response) {
                        progress.dismiss();
                        activity.runOnUiThread(() -> {
                            // Skips the toast and result once the dialog is detached or its view
                            // destroyed.
                            if (root == null || !isAdded())
                                return;
                            toast(getString(R.string.dialog_Pora_message_poraDoneSuccessfully, pora.Name));
                            sendResult(true);
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        progress.dismiss();
                        activity.runOnUiThread(() -> {
                            if (root == null || !isAdded())
                                return;
                            toast(getString(R.string.activity_main_failToSaveDialog_message));
                            sendResult(true);
                        });
                    }
                })).start();
    }

    /**
     * Runs everything on the UI thread because payment callbacks may come from elsewhere.
     */
    private void failPora(Pora pora, Tender tender, float amount, String message) {
        // Payment callbacks may arrive off the UI thread.
        requireActivity().runOnUiThread(() -> {
            // Abandoning happens before the view check, so the open transaction is dropped even
            // when the dialog is already gone.
            PoraCompletion.abandon(transactionViewModel);
            if (root == null || !isAdded())
                return;
            btOK.setEnabled(true);
            // The positive button retries with the same reason, tender and amount; the negative
            // one only closes the alert, leaving the keypad with OK enabled.
            new AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.activity_main_failToSaveDialog_title))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.activity_main_failToSaveDialog_positive),
                            (d, w) -> payPora(pora, tender, amount))
                    .setNegativeButton(getString(R.string.activity_main_failToSaveDialog_negative),
                            (d, w) -> { })
                    .show();
        });
    }

    /**
     * Called once an external payment resolves: closes the dialog when it was
     * accepted, otherwise keeps the keypad open for a retry.
     */
    public void finishAfterExternalPayment(boolean approved) {
        // Ignored once the dialog is detached or its view destroyed; an approval closes with a
        // true result, anything else re-enables OK.
        if (root == null || !isAdded())
            return;
        if (approved) {
            sendResult(true);
            return;
        }
        btOK.setEnabled(true);
    }

    private void toast(String message) {
        // getContext returns null once the fragment is detached, so late messages are dropped.
        Context context = getContext();
        if (context == null)
            return;
        CustomToast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The result is set before dismiss, which in turn runs onDismiss and clears the PORA payment
     * state.
     */
    private void sendResult(boolean modelResult) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PORA_MODEL_RESULT_KEY, modelResult);
        getParentFragmentManager().setFragmentResult(POAR_REQUEST_CODE, bundle);
        dismiss();
    }
}
