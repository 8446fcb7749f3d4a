/*
 * Presents a dialog for selling gift vouchers. It lists the configured non-refund voucher types in
 * a two-column grid, lets the clerk set a quantity (or, for open-amount types, an amount) through
 * a numpad, and keeps a running total. On charge it opens a cash-sale transaction marked as a
 * voucher transaction, adds lines per selected voucher with an optional discount, and hands a
 * clone to the tender dialog. When the tender reports nothing unpaid, the transaction is posted to
 * the cloud on a background thread. The outcome is then reported to the parent through a fragment
 * result before the dialog closes.
 */
package com.zalvador.pos.ui.transactions.vouchers;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.DialogSellVoucherBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Pora;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.voucher.DefaultVoucher;
import com.zalvador.pos.localdata.models.voucher.VoucherSetting;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.PoraRepository;
import com.zalvador.pos.repository.localdata.VoucherSettingRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.ui.tenders.TenderDialog;
import com.zalvador.pos.ui.transactions.TransactionReceiptDialog;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Holds the state shared by its steps: the adapter with the selectable items, the view model whose
 * currentTransaction is built on charge and replaced after tendering, and the settings and line
 * source loaded when the view is created.
 */
public class SellVoucherDialog extends BaseDialog {

    public static final String SELL_VOUCHER_REQUEST_TAG = "SELL_VOUCHER_REQUEST_TAG";
    /**
     * Request key under which sendResult posts the outcome to the parent fragment manager; a
     * listener there must register on this same key to receive it.
     */
    public static final String SELL_VOUCHER_REQUEST_CODE = "44000";
    public static final String SELL_VOUCHER_RESULT_KEY = "SELL_VOUCHER_RESULT_KEY";
    /**
     * Bundle key of the boolean outcome: true after a successful cloud post, false when the clerk
     * cancels.
     */
    public static final String SELL_VOUCHER_MODEL_RESULT_KEY = "SELL_VOUCHER_MODEL_RESULT_KEY";

    private DialogSellVoucherBinding binding;

    VoucherTypeItemAdapter adVoucherTypeItem;

    TransactionViewModel transactionViewModel;
    VoucherSetting voucherSetting;
    /**
     * Source passed to addPoRaVoucherLines for every voucher line added on charge.
     */
    private Pora poraToApply;
    private Tender tenderToApply;

    public static SellVoucherDialog newInstance() {
        return new SellVoucherDialog();
    }

    /**
     * Blocks the calling thread on both lookups with get(). An exception in the first lookup also
     * skips the second, is only printed and leaves the fields null; a null voucherSetting then
     * yields an empty grid.
     */
    private void prepareViewModel() {
        transactionViewModel = new ViewModelProvider(this).get(TransactionViewModel.class);
        VoucherSettingRepository voucherSettingRepository = new VoucherSettingRepository(requireActivity().getApplication());
        try {
            voucherSetting = voucherSettingRepository.getSettings().get();
            poraToApply = new PoraRepository(requireActivity().getApplication()).getSellVoucher().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void prepareVouchersView() {
        // Two columns with vertical scrolling. Overriding checkLayoutParams forces every cell to a
        // quarter of the list height, so four rows fill the view; for example, an 800 px list
        // gives 200 px cells.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {

                lp.height = getHeight() / 4;
                return true;
            }
        };
        binding.rvVoucherTypes.setLayoutManager(glm);
        adVoucherTypeItem = new VoucherTypeItemAdapter();
        binding.rvVoucherTypes.setAdapter(adVoucherTypeItem);
        List<SellVoucherItem> items = new ArrayList<>();
        if (voucherSetting != null && voucherSetting.getDefaultVouchers() != null && voucherSetting.getDefaultVouchers().size() > 0) {
            for (DefaultVoucher voucher : voucherSetting.getDefaultVouchers()) {
                // Refund-type vouchers are not offered for sale; every other default voucher
                // starts at quantity 0.
                if (voucher.isRefundType()) {
                    continue;
                }
                items.add(new SellVoucherItem(voucher, 0));
            }
        }
        adVoucherTypeItem.setItems(items);
        adVoucherTypeItem.setOnItemClickListener(new VoucherTypeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SellVoucherItem item, boolean isChecked) {

                // Open-amount vouchers ask for a price and get quantity 1, while fixed-amount
                // vouchers ask how many of their preset amount to sell.
                if (item.voucher != null && item.voucher.isOpenAmountType()) {
                    showAmountNumpad(item);
                } else {
                    showNumpad(item);
                }
            }
        });
    }

    private void prepareActionsView() {
        binding.btCharge.setOnClickListener(view -> {
            List<SellVoucherItem> selectedItems = adVoucherTypeItem.getSelectedVouchers();
            // check if there are any selected items
            if (selectedItems == null || selectedItems.isEmpty()) {
                Toast.makeText(getContext(), getResources().getString(R.string.dialog_SellVoucher_msg_NoGiftTypeSelected), Toast.LENGTH_LONG).show();
                return;
            }
            // Check if at least one of the selected vouchers has a discount set
            boolean anyWithoutDiscount = selectedItems.stream().anyMatch(i -> i != null && i.voucher != null && i.voucher.getDiscount() != null && i.voucher.getDiscount() > 0);

            // Stays null when no selected voucher carries a discount, which also skips the
            // discount step in the line loop below.
            Discount voucherAmountDiscount = null;

            // A discount on any selected voucher needs the voucher-amount discount record; if it
            // is missing or the lookup throws, charging stops before any transaction is opened.
            if (anyWithoutDiscount) {
                try {
                    voucherAmountDiscount = new DiscountRepository(requireActivity().getApplication()).getVoucherAmountDiscount().get();
                    if (voucherAmountDiscount == null) {
                        CustomToast.makeText(this.requireContext(), getString(R.string.viewModel_TenderDialog_message_OpenAmountItemDiscountNotExist), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception ex) {
                    Toast.makeText(getContext(), getString(R.string.viewModel_TenderDialog_message_OpenAmountItemDiscountNotExist) + "\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
            }

            // A cash-sale, direct-sell transaction is opened on each charge press and flagged as a
            // voucher transaction before any line is added.
            transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale, DeliveryType.DirectSell);
            transactionViewModel.currentTransaction.setVoucherTransaction(true);

            try {
                // go over all the selected items

                for (SellVoucherItem item : selectedItems) {
                    // Items whose sell amount is zero or less, such as an open-amount voucher with
                    // no amount entered, are skipped with a message, while the remaining items are
                    // still added.
                    float sellAmount = item.getSellAmount();
                    if (item != null && sellAmount <= 0) {
                        Toast.makeText(getContext(), getResources().getString(R.string.dialog_SellVoucher_msg_SelectedGiftTypeHasNoValue), Toast.LENGTH_LONG).show();
                        continue;
                    }
                    // Adds lines for this voucher from its unit sell amount, its quantity and the
                    // voucher id; the returned lines are what the discount is applied to.
                    List<TransactionItemDto> addItem = transactionViewModel.currentTransaction.addPoRaVoucherLines(poraToApply, sellAmount, item.quantity, item.voucher.getId());
                    if (item.voucher.getDiscount() != null && item.voucher.getDiscount() > 0 && voucherAmountDiscount != null && addItem != null && addItem.size() > 0) {
                        // the discount share of the amount, treating the voucher discount as a percentage on top of the base amount
                        float sellAmountVatIncluded = sellAmount - (sellAmount / ((float) item.voucher.getDiscount() / 100 + 1));
                        // Example: a 110 voucher with a discount of 10 gives 110 / 1.1 = 100, so
                        // 10 is applied as the discount amount to each returned line.
                        for (TransactionItemDto transactionItemDTO : addItem) {
                            transactionViewModel.currentTransaction.applyDiscount(voucherAmountDiscount, sellAmountVatIncluded, transactionItemDTO);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception while adding lines or discounts shows the message and returns
                // without opening the tender dialog.
                Toast.makeText(getContext(), getString(R.string.viewModel_TenderDialog_message_OpenAmountItemDiscountNotExist) + "\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            // open tender dialog for transaction to get the transaction payment
            showTenderDialog();
        });

        // Cancel reports false to the parent and dismisses.
        binding.btCancel.setOnClickListener(view -> {
            sendResult(false);
        });
    }

    /**
     * Posts the outcome under SELL_VOUCHER_REQUEST_CODE and dismisses, so both the success path
     * and the cancel path close the dialog through here.
     */
    private void sendResult(boolean modelResult) {
        Bundle result = new Bundle();
        result.putBoolean(SELL_VOUCHER_MODEL_RESULT_KEY, modelResult);
        getParentFragmentManager().setFragmentResult(SELL_VOUCHER_REQUEST_CODE, result);
        this.dismiss();
    }

    /**
     * The shared NUMPAD_REQUEST_TAG lookup keeps a second numpad from opening while one is shown;
     * any exception here is swallowed and no numpad appears.
     */
    private void showNumpad(SellVoucherItem item) {
        try {
            FragmentManager fm = this.getParentFragmentManager();
            Fragment existingNumpad = fm.findFragmentByTag("NUMPAD_REQUEST_TAG");
            if (existingNumpad == null) {
                // A voucher not yet chosen proposes 1 as the starting quantity; one already chosen
                // proposes its current quantity.
                float qntDefaultValue = item.quantity == 0 ? 1 : item.quantity;
                NumpadDialog qNumpad = NumpadDialog.newInstance(
                        getResources().getString(R.string.global_ok),
                        qntDefaultValue,
                        null,
                        true,
                        false,
                        true,
                        getResources().getString(R.string.dialog_SellVoucher_msg_SelecteGiftCardQnt, item.voucher.getName()));
                // Registering on request key "1000" with this dialog as owner replaces any
                // listener previously set for that key, so only the item that opened the latest
                // numpad is updated.
                fm.setFragmentResultListener("1000", this, new FragmentResultListener() {

                    @Override
                    public void onFragmentResult(@NonNull String s, @NonNull Bundle bundle) {
                        // A missing result reads as 0, which sets the quantity to 0.
                        float result = bundle.getFloat("NUMPAD_RESULT_KEY", 0);
                        try {
                            item.quantity = result;
                            adVoucherTypeItem.notifyDataSetChanged();
                            calcTotal();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                });
                qNumpad.show(fm.beginTransaction(), "NUMPAD_REQUEST_TAG");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same single-numpad guard as showNumpad but asks for an amount rather than a
     * quantity. It starts from the previously entered amount, or 0 when none was entered.
     */
    private void showAmountNumpad(SellVoucherItem item) {
        try {
            FragmentManager fm = this.getParentFragmentManager();
            Fragment existingNumpad = fm.findFragmentByTag("NUMPAD_REQUEST_TAG");
            if (existingNumpad == null) {

                float amountDefaultValue = (item.enteredAmount != null && item.enteredAmount > 0) ? item.enteredAmount : 0;
                NumpadDialog qNumpad = NumpadDialog.newInstance(
                        getResources().getString(R.string.global_ok),
                        amountDefaultValue, // Default voucher amount
                        null,
                        false,
                        true,
                        true,
                        getResources().getString(R.string.dialog_SellVoucher_msg_SelectGiftCardAmount, item.voucher.getName())
                );
                fm.setFragmentResultListener("1000", this, new FragmentResultListener() {

                    @Override
                    public void onFragmentResult(@NonNull String s, @NonNull Bundle bundle) {
                        float result = bundle.getFloat("NUMPAD_RESULT_KEY", 0);
                        try {
                            // A zero or negative amount resets the item to no amount and quantity
                            // 0. A positive amount sells that value once; for example, entering 75
                            // gives enteredAmount 75 and quantity 1, so calcTotal adds 75.
                            if (result <= 0) {
                                item.enteredAmount = null;
                                item.quantity = 0;
                            } else {
                                item.enteredAmount = result;
                                item.quantity = 1;
                            }
                            adVoucherTypeItem.notifyDataSetChanged();
                            calcTotal();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                });
                qNumpad.show(fm.beginTransaction(), "NUMPAD_REQUEST_TAG");
            }
        } catch (Exception e) {
        }
    }


    /**
     * Sums sell amount times quantity over the adapter's selected items and shows the result
     * formatted; for example, two fixed 50 vouchers plus one open 30 voucher give 50*2 + 30*1 =
     * 130.
     */
    private float calcTotal() {
        List<SellVoucherItem> selectedItems = adVoucherTypeItem.getSelectedVouchers();
        float total = 0;
        for (SellVoucherItem item : selectedItems) {
            total += (item.getSellAmount() * item.quantity);
        }
        String totalString = NumberUtils.ConvertAmountToString(total);
        binding.tvTransactionTotalAmount.setText(totalString);
        return total;
    }

    /**
     * Expects the charge handler to have filled currentTransaction; with no selected items or an
     * empty transaction it returns without showing anything.
     */
    private void showTenderDialog() {
        List<SellVoucherItem> selectedItems = adVoucherTypeItem.getSelectedVouchers();
        if (selectedItems == null || selectedItems.isEmpty()) {
            return;
        }

        FragmentManager fm = this.getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        Fragment existingTenderDialog = fm.findFragmentByTag("TENDER_SELL_VOUCHER_REQUEST_TAG");
        if (existingTenderDialog != null) {
            fragmentTransaction.remove(existingTenderDialog);
        }
        fragmentTransaction.addToBackStack(null);

        // if the transaction is empty return (there should be an active transaction at this stage)
        if (transactionViewModel.currentTransaction == null || transactionViewModel.currentTransaction.IsEmptyTransaction()) {
            return;
        }

        PaymentFlow transactionType = PaymentFlow.VOUCHER;
        // The tender dialog works on a clone of the current transaction, with its subtotal as the
        // amount due, under request key "45000"; the listener registered below on the same key
        // receives its result.
        TenderDialog tenderDialog = TenderDialog.newInstance(
                "45000",
                transactionViewModel.currentTransaction.clone(),
                transactionViewModel.currentTransaction.getCurrentTransactionDetail().SubTotal,
                null,
                Gravity.START | Gravity.CENTER_VERTICAL,
                transactionType);

        // TenderDialog.dispatchResult is given completeVoucherAfterTender as the callback for the
        // tendered transaction, unpaid amount and register state.
        fm.setFragmentResultListener("45000", this,
                (s, bundle) -> TenderDialog.dispatchResult(bundle, this::completeVoucherAfterTender));

        tenderDialog.show(fm.beginTransaction(), "TENDER_SELL_VOUCHER_REQUEST_TAG");
    }

    /**
     * The tendered clone replaces the view model's transaction, because the tender dialog worked
     * on a copy. The cloud post happens only when the unpaid amount is exactly 0; otherwise this
     * dialog stays open.
     */
    private void completeVoucherAfterTender(Transaction tendered, float unpaidAmount, RegisterState registerState) {
        transactionViewModel.currentTransaction = tendered;

        if (unpaidAmount == 0)
            sendToCloud();
    }

    /**
     * Hands the post result to TransactionReceiptDialog.showWhenPossible, with this dialog as
     * owner and its name as tag.
     */
    private void transactionReceiptHandler(int numOfCopies, PostTransactionResult postTransactionResult) {
        TransactionReceiptDialog.showWhenPossible(getParentFragmentManager(), this, postTransactionResult, "SellVoucherDialog");
    }

    /**
     * The progress dialog cannot be cancelled while SaveTransactionToCloud runs on a separate
     * thread. Both callbacks dismiss it and then switch to the UI thread before touching views or
     * fragments.
     */
    private void sendToCloud() {
        CustomProgressDialog progressDialog = new CustomProgressDialog(requireContext());
        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Thread sendTransactionThread = new Thread(() -> transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
            @Override
            public void onSuccess(PostTransactionResult postTransactionResult) {
                progressDialog.dismiss();
                requireActivity().runOnUiThread(() -> {
                    // Successful submit: the gift card's receipt is offered as after a sale.
                    if (postTransactionResult != null && postTransactionResult.Receipt != null
                            && ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog) {
                        transactionReceiptHandler(postTransactionResult.Receipt.ReceiptNumber, postTransactionResult);
                    }
                    // Success reports true to the parent and closes this dialog whether or not a
                    // receipt was shown.
                    sendResult(true);
                });
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                requireActivity().runOnUiThread(() -> {
                    // On failure the clerk sees an error, and the local transaction is cleared and
                    // closed by its transaction and register numbers. This dialog stays open, so
                    // charge can be pressed again.
                    Toast.makeText(requireActivity(), getResources().getString(R.string.global_serverRequestSendingError_message), Toast.LENGTH_LONG).show();
                    if (transactionViewModel.currentTransaction != null) {
                        transactionViewModel.ClearTransactionFormLocalAndCloseIt(transactionViewModel.currentTransaction.getCurrentTransactionNumber(), transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                    }
                });
            }
        }));

        sendTransactionThread.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden, since amounts and quantities come from the numpad
        // dialogs.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sell_voucher, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Portrait fills the screen (-1 is match-parent for both sides). Landscape uses the screen
        // width / 2.5 (for example, 1920 px gives 768 px), docked to the end for left-handed
        // clerks and to the start otherwise.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireDialog().getWindow().setLayout(-1, -1);
        } else {
            int dialogWidth = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 2.5);
            requireDialog().getWindow().setLayout(dialogWidth, -1);
            if (ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded) {
                requireDialog().getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                requireDialog().getWindow().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }

        // Order matters: prepareVouchersView reads voucherSetting filled by prepareViewModel, and
        // the handlers set by prepareActionsView use the adapter created by prepareVouchersView.
        prepareViewModel();
        prepareVouchersView();
        prepareActionsView();
    }
}
