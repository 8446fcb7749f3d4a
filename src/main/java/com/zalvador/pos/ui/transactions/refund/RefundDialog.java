/*
 * Shows the lines of a paid transaction and lets the user choose quantities to refund, then pays
 * out the refund through a tender dialog and reports the outcome to the parent fragment manager.
 * The source transaction and delivery type go from newInstance into fields, then to the view model
 * in prepareViewModel. Each quantity change in the source list calls refundItem and then
 * setDestinationTransactionViewer. That republishes the destination viewer, which the observer
 * draws into the second list and the total. The refund button opens TenderDialog; its result is
 * stored back in the view model, and a zero remaining amount ends the dialog with a success
 * result.
 */
package com.zalvador.pos.ui.transactions.refund;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.databinding.DialogRefundBinding;
import com.zalvador.pos.dataservices.backoffice.models.TransactionDetail;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.TenderDialog;
import com.zalvador.pos.ui.transactions.refund.adapters.TransactionLineAdapter;
import com.zalvador.pos.utilities.NumberUtils;

public class RefundDialog extends BaseDialog {

    /**
     * Bundle key for the boolean outcome: true after a fully tendered refund, false after cancel.
     */
    public static final String REFUND_MODEL_RESULT_KEY = "REFUND_MODEL_RESULT_KEY";
    /**
     * Bundle key for the destination transaction serialized with Transaction.toJson, sent with
     * either outcome.
     */
    public static final String REFUND_RESULT_KEY = "REFUND_RESULT_KEY";
    /**
     * Request key the parent must listen on with setFragmentResultListener to receive the bundle
     * built in sendResult.
     */
    public static final String REFUND_REQUEST_CODE = "15000";
    public static final String REFUND_REQUEST_TAG = "REFUND_REQUEST_TAG";
    private DialogRefundBinding binding;
    private RefundDialogViewModel mViewModel;
    private TransactionLineAdapter adTransactionItem;
    private ViewerTransactionItemAdapter adDestinationTransactionItem;
    private TransactionDetail paramTransaction;
    private DeliveryType paramDeliveryType;

    /**
     * The values are assigned straight to fields and are read by prepareViewModel when the view is
     * created.
     */
    public static RefundDialog newInstance(TransactionDetail detail, DeliveryType deliveryType) {
        RefundDialog f = new RefundDialog();
        f.paramTransaction = detail;
        f.paramDeliveryType = deliveryType;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation style is set on the window attributes before the dialog is returned, so it
        // applies when the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_refund, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In portrait the dialog window is made to match its parent. In landscape the root
        // layout's minimum size is set to the display's pixel width and height instead.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireDialog().getWindow()
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
            int height = requireActivity().getResources().getDisplayMetrics().heightPixels;
            View v = requireView();
            v.findViewById(R.id.rootLayout).setMinimumWidth(width);
            v.findViewById(R.id.rootLayout).setMinimumHeight(height);
        }
        // The view model must be prepared first, because prepareTransactionItemView reads
        // sourceTransactionLines from it.
        prepareViewModel();
        prepareTransactionItemView();
        prepareDestinationTransactionItemView();

        binding.btRefund.setOnClickListener(v -> showTenderDialog());
        binding.btCancel.setOnClickListener(v -> sendResult(false));
    }

    private void prepareViewModel() {
        // Scoped to this dialog, so the view model holds the source and destination transactions
        // for as long as the dialog lives.
        mViewModel = new ViewModelProvider(this).get(RefundDialogViewModel.class);
        mViewModel.setSourceTransaction(paramTransaction, paramDeliveryType);
        // LiveData delivers to this observer only once the view lifecycle is started, so the
        // destination adapter created in prepareDestinationTransactionItemView already exists when
        // it runs.
        mViewModel.destinationTransactionViewer.observe(getViewLifecycleOwner(), transactionViewer -> {
            binding.tvDestinationTransactionTitle.setText(getResources().getString(R.string.dialog_Refund_tvDestinationTransactionTitle));
            binding.tvRefundTotalAmount.setText(NumberUtils.ConvertAmountToString(transactionViewer.Total));
            adDestinationTransactionItem.setItems(transactionViewer.Lines);
            // Scrolls toward the end of the list so that the most recently added refund lines come
            // into view.
            binding.rvDestinationTransactionItem.smoothScrollToPosition(transactionViewer.Lines.size());
            binding.rvDestinationTransactionItem.invalidate();
        });
    }

    private void prepareTransactionItemView() {
        binding.rvTransactionItem.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvTransactionItem.setHasFixedSize(true);
        adTransactionItem = new TransactionLineAdapter();
        binding.rvTransactionItem.setAdapter(adTransactionItem);
        adTransactionItem.setItems(mViewModel.sourceTransactionLines);
        // refundItem may throw. The finally block republishes the destination viewer even then, so
        // the right-hand list and total are redrawn after every change.
        adTransactionItem.setOnItemChangeListener(item -> {
            if (item == null) return;
            try {
                mViewModel.refundItem(item);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mViewModel.setDestinationTransactionViewer();
            }
        });
    }

    private void prepareDestinationTransactionItemView() {
        binding.rvDestinationTransactionItem.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvDestinationTransactionItem.setHasFixedSize(true);
        adDestinationTransactionItem = new ViewerTransactionItemAdapter();
        binding.rvDestinationTransactionItem.setAdapter(adDestinationTransactionItem);
        adDestinationTransactionItem.setOnItemClickListener(item -> {
        });
    }

    /**
     * Requires the view model to have published a destination viewer, because getValue().Total is
     * dereferenced without a null check.
     */
    private void showTenderDialog() {
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("TENDER_REFUND_REQUEST_TAG");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // The tender dialog receives a clone of the destination transaction, the refund total, the
        // tender methods taken from the source, and the source receipt number, and answers under
        // request key 16000.
        TenderDialog f = TenderDialog.newInstance(
                "16000",
                mViewModel.destinationTransaction.clone(),
                mViewModel.destinationTransactionViewer.getValue().Total,
                mViewModel.getTenderMethodsFromSource(),
                mViewModel.sourceTransaction.ReceiptNumber,
                Gravity.START | Gravity.CENTER_VERTICAL,
                PaymentFlow.REFUND);

        // The listener is registered before the dialog is shown and is tied to this dialog's
        // lifecycle. TenderDialog.dispatchResult unpacks the bundle into
        // completeRefundAfterTender.
        fm.setFragmentResultListener("16000", RefundDialog.this, (requestKey, result) -> {
            TenderDialog.dispatchResult(result, this::completeRefundAfterTender);
        });

        f.show(fm.beginTransaction(), "TENDER_REFUND_REQUEST_TAG");
    }

    /**
     * The tendered transaction always replaces the view model's copy. The dialog closes only when
     * nothing remains to pay; with 2.50 still remaining it stays open and the user can tender
     * again.
     */
    private void completeRefundAfterTender(Transaction transaction, float remaining, RegisterState state) {
        mViewModel.destinationTransaction = transaction;
        if (remaining == 0) {
            sendResult(true);
        }
    }

    /**
     * Cancel also goes through here with false, so the parent receives the current destination
     * transaction JSON in both cases before the dialog is dismissed.
     */
    private void sendResult(boolean result) {
        Bundle getResult = new Bundle();
        getResult.putBoolean(REFUND_MODEL_RESULT_KEY, result);
        getResult.putString(REFUND_RESULT_KEY, Transaction.toJson(mViewModel.destinationTransaction));
        getParentFragmentManager().setFragmentResult(REFUND_REQUEST_CODE, getResult);
        dismiss();
    }
}
