package com.zalvador.pos.ui.transactions;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.DiscountItemAdapter;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.databinding.DialogEditSavedPluLineBinding;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.EditPluLineDialogViewModel;

import java.util.List;

/**
 * Edits one saved line of a transaction: quantity, delete and a single line discount. The outcome
 * goes back to the parent fragment manager under EDIT_SAVED_PLU_REQUEST_CODE, using the
 * EDIT_SAVED_PLU_* result keys.
 */
public class EditSavedPluLineDialog extends BaseDialog {
    public static final String EDIT_SAVED_PLU_REQUEST_TAG = "EDIT_SAVED_PLU_REQUEST_TAG";

    public static final String EDIT_SAVED_PLU_LINE_ADDED_RESULT_KEY = "EDIT_SAVED_PLU_LINE_ADDED_RESULT_KEY";
    public static final String EDIT_SAVED_PLU_MODEL_RESULT_KEY = "EDIT_SAVED_PLU_MODEL_RESULT_KEY";
    public static final String EDIT_SAVED_PLU_TRANS_RESULT_KEY = "EDIT_SAVED_PLU_TRANS_RESULT_KEY";
    public static final String EDIT_SAVED_PLU_DISCOUNT_RESULT_KEY = "EDIT_SAVED_PLU_DISCOUNT_RESULT_KEY";

    public static final String EDIT_SAVED_PLU_DISCOUNT_OPEN_VALUE_RESULT_KEY = "EDIT_SAVED_PLU_DISCOUNT_OPEN_VALUE_RESULT_KEY";

    public static final String EDIT_SAVED_PLU_REQUEST_CODE = "9000";

    private EditPluLineDialogViewModel mViewModel;
    private DialogEditSavedPluLineBinding binding;

    private boolean lineAdded = false;
    private ViewerTransactionItemAdapter adTransactionItem;
    private DiscountItemAdapter adDiscountItems;

    private float baseQuantity; // Line quantity minus the corrections still pending on it
    private float targetQuantity; // When the dialog opens, we will set it to the base quantity.

    private final Transaction paramTrans;
    private final TransactionItemDto paramLine;

    /**
     * The transaction and line are kept in fields, not in an arguments bundle, so both exist only
     * on the instance built here.
     */
    public EditSavedPluLineDialog(Transaction paramTrans, TransactionItemDto paramLine) {
        this.paramTrans = paramTrans;
        this.paramLine = paramLine;
    }

    /**
     * This leaves both the transaction and the line null, and they are handed to the view model as
     * they are.
     */
    public EditSavedPluLineDialog() {
        this(null, null);
    }

    public static EditSavedPluLineDialog newInstance( Transaction trans, TransactionItemDto dto) {
        return new EditSavedPluLineDialog(trans, dto);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_edit_saved_plu_line,
                container,
                false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dynamically resized the size of dialog and its postion.
        if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
            // Dialog Size
            int width = MATCH_PARENT;
            int height = MATCH_PARENT;
            requireDialog().getWindow().setLayout(width, height);
        } else {
            // Depending on indication for left handed, we should align it to the
            // end or start side of the screen.
            int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 2.3);
            int height = MATCH_PARENT;

            requireDialog().getWindow().setLayout(width, height);

            // Left-handed clerks get the dialog on the end side, all others on the start side.
            if (ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded) {
                requireDialog().getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                requireDialog().getWindow().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }

        // This must run first, because the later steps read mViewModel.transaction and oldLine.
        // Its LiveData observers use adapters created in the next two calls, and they only receive
        // values once the view lifecycle has started.
        prepareViewModel();
        prepareTransactionItemView();
        prepareDiscountTabView();
        prepareQuantityView();

        binding.ibDeleteItem.setOnClickListener((View v) -> {
            // Capture the correction ot apply
            boolean result = mViewModel.transaction.applyCorrectionOnPlu(
                    mViewModel.minCorrection.getValue(),
                    this.baseQuantity,
                    mViewModel.oldLine
            );

            // On failure the dialog stays open so the clerk can still save or cancel.
            if (result) {
                sendResult(true);
            }
            else {
                // Unable to delete the line, give message to the user
                Toast.makeText(
                        v.getContext(),
                        getResources().getString(R.string.dialog_EditPluLine_message_unableToDeleteLine),
                        Toast.LENGTH_LONG ).show();
            }
        });
        // Save closes the dialog in both cases; only the success flag differs.
        binding.btSave.setOnClickListener((View v) -> {
            // get the correction from quantity change
            if(applyQuantityChange()){
                sendResult(true);
            }
            else {
                Toast.makeText(
                        v.getContext(),
                        getResources().getString(R.string.activity_main_message_cannotAppliedCorrect),
                        Toast.LENGTH_LONG ).show();
                sendResult(false);
            }
        });
        binding.btCancel.setOnClickListener((View v) -> {
            sendResult(false);
        });
        binding.ibShowInfo.setOnClickListener((View v) -> {
            showPluInfoDialog(mViewModel.currentLinePlu);
        });
    }

    private void prepareViewModel() {
        // The view model is scoped to this dialog, not to the activity.
        mViewModel = new ViewModelProvider(EditSavedPluLineDialog.this).get(EditPluLineDialogViewModel.class);

        // Load the transaction and the saved line
        mViewModel.transaction = this.paramTrans;
        mViewModel.setOldLine(paramLine);

        // Display all discounts.
        mViewModel.allDiscounts.observe( getViewLifecycleOwner(), allDiscounts -> {
            adDiscountItems.setItems(allDiscounts);
        });

        mViewModel.currentTransactionItem.observe( getViewLifecycleOwner(), currentDto -> {
            // The item view always shows exactly one row, the current state of the edited line.
            adTransactionItem.setItems(List.of(currentDto));
        });

        // Show the saved line in the transaction item view
        mViewModel.setCurrentTransactionOldItem(mViewModel.oldLine);
    }

    private void prepareTransactionItemView() {
        binding.rvTransactionItem.setLayoutManager(new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        binding.rvTransactionItem.setHasFixedSize(true);

        adTransactionItem = new ViewerTransactionItemAdapter();

        binding.rvTransactionItem.setAdapter(adTransactionItem);

        // Subscribe for sub-item delete event
        adTransactionItem.setShowDeleteSubItem(true);
        adTransactionItem.setOnSubItemDeleteListener((TransactionItemDto deletedSubItem) -> {
            // NOTE: We do not support sub-item edition
        });

        // Subscribe for item click event
        adTransactionItem.setOnItemClickListener((TransactionItemDto dto) -> {
            // NOTE; We do not support PLU entry edit
        });

    }

    private void prepareDiscountTabView() {
        // Any result other than ALLOWED hides the discount grid and explains why, with a separate
        // text for deposit lines. The adapter below is still set up.
        Transaction.ItemDiscountEligibility eligibility = mViewModel.transaction.getItemDiscountEligibility(mViewModel.oldLine);
        if (eligibility != Transaction.ItemDiscountEligibility.ALLOWED) {
            binding.rvDiscountItems.setVisibility(View.GONE);
            binding.tvDiscountsBlocked.setText(
                    eligibility == Transaction.ItemDiscountEligibility.DEPOSIT_LINE
                            ? R.string.dialog_discounts_notAllowedOnDeposit
                            : R.string.dialog_discounts_notAllowedOnItem
            );
            binding.tvDiscountsBlocked.setVisibility(View.VISIBLE);
        }
        
        binding.rvDiscountItems.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));

        adDiscountItems = new DiscountItemAdapter();

        binding.rvDiscountItems.setAdapter(adDiscountItems);

        // Need to set the currently selected value from the view model
        adDiscountItems.setSelectedItem(mViewModel.getSelectedDiscount());

        //Subscribe for item click events
        // When a discount on the list is selected, we need to apply
        // the selected discount to the transaction.
        adDiscountItems.setOnItemClickListener((Discount openedDiscount, boolean isSelected) -> {
            if (openedDiscount != null) {

                // The permission is checked on each tap, so a clerk without discount rights never
                // changes the line.
                if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
                    CustomToast.makeText(
                            requireContext(),
                            getResources().getString(R.string.activity_main_message_noPermissionForDiscount),
                            Toast.LENGTH_LONG).show();

                    // We cannot apply discounts, therefore we need to clear
                    // the selection on adapter to avoid confusion
                    adDiscountItems.clearSelectedItem();
                    return;
                }

                // The user is tapping on a discount item
                try {
                    // An unselect tap removes the line discount by passing a null discount and a
                    // null amount.
                    if (!isSelected) {

                        // User is De-selecting the discount
                        // Need to clear the selected discount from the model.
                        mViewModel.setSelectedDiscount(null);

                        // Also need to clear the applied discount from the line.
                        mViewModel.transaction.applyDiscountOnOldPlu(
                                null,
                                null,
                                mViewModel.oldLine,
                                false
                        );
                        // Need to refresh the transaction item view
                        mViewModel.setCurrentTransactionOldItem(mViewModel.oldLine);
                        // Need to clear the selection in the adapter
                        adDiscountItems.clearSelectedItem();
                    } else {
                        // User is selecting discount
                        if (openedDiscount.IsFixed) {
                            // If the discount is fixed, we can apply it to the transaction
                            // right away
                            if (!mViewModel.transaction.applyDiscountOnOldPlu(openedDiscount, null, mViewModel.oldLine, false)) {
                                // If the discount was not applied, we need to clear the selection
                                // on the adapter
                                adDiscountItems.clearSelectedItem();
                            }
                            else {
                                // Discount was applied to the plu.
                                // Need to remember the selected discount.
                                mViewModel.setSelectedDiscount(openedDiscount
                                );
                            }
                            // Need to refresh the transaction item view
                            mViewModel.setCurrentTransactionOldItem(mViewModel.oldLine);
                            // Fixed discounts need no amount, so the numpad is skipped.
                            return;
                        }

                        // Discount is not fixed, we need to take the
                        // amount from the user
                        // using the Numpad dialog
                        FragmentManager fm = getParentFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();

                        // The tag check keeps a second numpad from opening while one is already
                        // shown.
                        if (fm.findFragmentByTag("NUMPAD_REQUEST_TAG") == null) {
                            ft.addToBackStack(null);

                            // Use the dialog to obtain discount details
                            NumpadDialog dialog = NumpadDialog.newInstance(
                                    getResources().getString(R.string.global_apply),
                                    null,
                                    null,
                                    false,
                                    true,
                                    false,
                                    null
                            );

                            // Capture click on buttons.
                            fm.setFragmentResultListener(
                                    "1000",
                                    requireActivity(),
                                    ((requestKey, result) -> {
                                        // Obtain the entered amount
                                        float amount = result.getFloat("NUMPAD_RESULT_KEY", 0);

                                        // A missing result key also reads as 0, so a zero amount
                                        // can never be applied as a discount.
                                        if (amount == 0) { // If the amount is zero, the user canceled the operation
                                            return;
                                        }

                                        try {
                                            // Instruct the transaction to apply the discount
                                            // on the current PLU
                                            if (!mViewModel.transaction.applyDiscountOnOldPlu(
                                                    openedDiscount, // Open amount discount selected
                                                    amount, // received amount
                                                    mViewModel.oldLine,
                                                    false
                                            )) {
                                                // Wasn't possible to apply the discount
                                                // Need to clear the selection on the adapter
                                                adDiscountItems.clearSelectedItem();
                                            }
                                            else {
                                                // The discount was applied.
                                                // Need to remember the selected item
                                                mViewModel.setSelectedDiscount(
                                                        openedDiscount
                                                );
                                            }
                                            // Need to refresh the transaction item view
                                            mViewModel.setCurrentTransactionOldItem(mViewModel.oldLine);
                                        } catch (Exception e) {
                                            Toast.makeText(
                                                    requireContext(),
                                                    getResources().getString(R.string.dialog_EditPluLine_message_cannotApplyDiscount) + "\n" + e.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                            // After a failed apply the selection is cleared, so
                                            // the grid does not show a discount the line lacks.
                                            adDiscountItems.clearSelectedItem();

                                            e.printStackTrace();
                                        }
                                    }));


                            dialog.show(fm.beginTransaction(), "NUMPAD_REQUEST_TAG");
                        }
                    }
                } catch (Exception ex) {
                    Toast.makeText(
                            requireContext(),
                            ex.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
            else {
                try {
                    // User is canceling effects of the discount
                } catch (Exception ex) {
                    Toast.makeText(
                            requireContext(),
                            ex.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * A null PLU opens nothing.
     */
    private void showPluInfoDialog(Plu plu) {
        if( plu != null ) {

            try {
                FragmentManager fm = getParentFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                if (fm.findFragmentByTag("PLU_INFO_REQUEST_TAG") == null) {
                    ft.addToBackStack(null);
                    PluInfoDialog dialog = PluInfoDialog.newInstance(
                            plu
                    );

                    // Capture click on buttons.
                    fm.setFragmentResultListener(
                            "50000",
                            this,
                            new FragmentResultListener() {
                                @Override
                                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                                }
                            });

                    dialog.show(fm.beginTransaction(), "PLU_INFO_REQUEST_TAG");
                }
            }
            catch( Exception e) {

            }

        }
    }

    private void prepareQuantityView() {
        // Set the quantity text view properly!

        this.baseQuantity = mViewModel.oldLine.Quantity - mViewModel.transaction.getPendingCorrectionQuantity(mViewModel.oldLine);
        this.targetQuantity = baseQuantity;

        // Set the initial value
        binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(targetQuantity));

        // Capture plu quantity increase
        binding.ibIncQuent.setOnClickListener((v) -> {
            targetQuantity += 1;
            binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(targetQuantity));
        });

        // Capture plu quantity decrease
        binding.ibDecQuent.setOnClickListener((v) -> {
            // Stepping down stops once the value is 1 or less, so 3 → 2 → 1 stops there. A
            // fractional 1.5 can still step to 0.5. Use delete to remove the whole line.
            if (targetQuantity <= 1) {
                return;
            }
            targetQuantity -= 1;
            binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(targetQuantity));
        });
    }

    private boolean applyQuantityChange() {
        // The sign picks the action. With base 3, a target of 5 adds a new line of 2, and a target
        // of 1 applies a correction of 2.
        float change = targetQuantity - this.baseQuantity;
        // The tolerance absorbs float rounding left by repeated ±1 steps.
        if( Math.abs(change) < 0.001F) {
            // Quantity is the same, we should do nothing...
            return true;
        }

        if( change < 0 ) {
            // The quantity has been decreased, we need to apply the correction on the plu.
            return mViewModel.transaction.applyCorrectionOnPlu(
                    mViewModel.minCorrection.getValue(),
                    -change,
                    mViewModel.oldLine);
        }

        if(change > 0) {
            // Need to add new item as a dupe of the original one
            this.lineAdded = mViewModel.transaction.addNewLineFromSavedPlu(mViewModel.oldLine, change);
            return this.lineAdded;
        }
        return true;
    }

    /**
     * The whole transaction is sent as JSON even when result is false. Discount changes are
     * applied to it as soon as they are tapped, so a cancel still carries them.
     */
    private void sendResult( boolean result) {
        Bundle output = new Bundle();
        output.putBoolean(EDIT_SAVED_PLU_MODEL_RESULT_KEY, result);
        output.putBoolean(EDIT_SAVED_PLU_LINE_ADDED_RESULT_KEY, this.lineAdded);
        output.putString(EDIT_SAVED_PLU_TRANS_RESULT_KEY, Transaction.toJson(mViewModel.transaction));
        output.putString(EDIT_SAVED_PLU_DISCOUNT_RESULT_KEY, EntityHelper.toJson(mViewModel.getSelectedDiscount()));

        getParentFragmentManager().setFragmentResult(EDIT_SAVED_PLU_REQUEST_CODE, output);
        this.dismiss();
    }
}
