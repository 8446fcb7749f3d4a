/*
 * Lets the clerk pick a discount for one item, or a first and a second discount for the whole
 * transaction. The constructor arguments fix the mode, the preselected discounts and the window
 * gravity. prepareViewModel seeds the view model with the preselected discounts, and each list
 * setup then builds an adapter that shows that selection. A fixed discount is stored on tap. An
 * open discount first opens a NumpadDialog and is stored with the entered value. Save and Cancel
 * both call sendResult, which serializes the selections and open values and publishes them under a
 * request key chosen by the mode.
 */
package com.zalvador.pos.ui.transactions;

import android.app.Dialog;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.DiscountItemAdapter;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.DialogDiscountBinding;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.viewmodels.DiscountDialogViewModel;

import java.util.List;

public class DiscountDialog extends BaseDialog {
    private DiscountDialogViewModel mViewModel;
    DialogDiscountBinding binding;
    private DiscountItemAdapter adItemDiscounts;
    private DiscountItemAdapter adTransactionDiscounts;
    private DiscountItemAdapter adSecondTransactionDiscounts;
    /**
     * These are the discounts preselected when the dialog opens. Item mode uses only the first;
     * transaction mode seeds the first list with it and the second list with
     * paramSelected2ndDiscount.
     */
    private final Discount paramSelectedDiscount;
    private final Discount paramSelected2ndDiscount;
    /**
     * True selects item mode, with one list and the result on DISCOUNT_REQUEST_CODE. False selects
     * transaction mode, with two lists and the result on DISCOUNT_TRANS_REQUEST_CODE. It is fixed
     * at construction.
     */
    private final boolean forItems;
    /**
     * Optional Gravity flags, passed to each NumpadDialog and applied to this window in landscape;
     * null keeps the default position.
     */
    private final Integer dialogGravity;
    public static final String DISCOUNT_REQUEST_TAG = "DISCOUNT_REQUEST_TAG";
    /**
     * There is one request key per mode, so a parent listens on the key that matches the mode it
     * opened.
     */
    public static final String DISCOUNT_REQUEST_CODE = "7000";
    public static final String DISCOUNT_TRANS_REQUEST_CODE = "8000";
    public static final String DISCOUNT_MODEL_RESULT_KEY = "DISCOUNT_MODEL_RESULT_KEY";
    public static final String DISCOUNT_RESULT_KEY = "DISCOUNT_RESULT_KEY";
    public static final String DISCOUNT_2ND_RESULT_KEY = "DISCOUNT_2ND_RESULT_KEY";
    /**
     * Open values travel as floats, with 0.0f meaning no open value, because a Bundle float cannot
     * hold null.
     */
    public static final String DISCOUNT_OPEN_VALUE_RESULT_KEY = "DISCOUNT_OPEN_VALUE_RESULT_KEY";
    public static final String DISCOUNT_2ND_OPEN_VALUE_RESULT_KEY = "DISCOUNT_2ND_OPEN_VALUE_RESULT_KEY";


    /**
     * This no-argument form gives transaction mode with no preselected discounts and no gravity.
     */
    public DiscountDialog() {
        this(null, null, false, null);
    }

    public DiscountDialog(Discount paramSelectedDiscount, Discount paramSelected2ndDiscount, boolean forItems, Integer dialogGravity) {
        this.paramSelectedDiscount = paramSelectedDiscount;
        this.paramSelected2ndDiscount = paramSelected2ndDiscount;
        this.forItems = forItems;
        this.dialogGravity = dialogGravity;
    }

    public static DiscountDialog newInstance(Discount initialDiscountValue, Discount initial2ndDiscountValue, boolean forItems, Integer dialogGravity) {
        return new DiscountDialog(initialDiscountValue, initial2ndDiscountValue, forItems, dialogGravity);
    }

    // Prepare ViewModel
    private void prepareViewModel() {
        mViewModel = new ViewModelProvider(this).get(DiscountDialogViewModel.class);
        // Only the lists for the current mode are observed and seeded, so in item mode the
        // transaction adapters are built but receive no data.
        if (forItems) {
            final Observer<List<Discount>> itemDiscountObserver = discounts -> {
                adItemDiscounts.setItems(discounts);
            };
            mViewModel.itemDiscounts.observe(getViewLifecycleOwner(), itemDiscountObserver);
            // Selections are seeded here, before the three list setups run, because each setup
            // reads the view model's selection into its adapter.
            mViewModel.setSelectedItemDiscount(paramSelectedDiscount);
        } else {
            final Observer<List<Discount>> transactionDiscountObserver = discounts -> {
                adTransactionDiscounts.setItems(discounts);
            };
            final Observer<List<Discount>> secondTransactionDiscountObserver = discounts -> {
                adSecondTransactionDiscounts.setItems(discounts);
            };

            mViewModel.transactionDiscounts.observe(getViewLifecycleOwner(), transactionDiscountObserver);
            mViewModel.secondTransactionDiscounts.observe(getViewLifecycleOwner(), secondTransactionDiscountObserver);
            mViewModel.setSelectedTransactionDiscount(paramSelectedDiscount);
            // The second slot is seeded independently of the first, so either may be null.
            mViewModel.setSelected2ndDiscount(paramSelected2ndDiscount);
        }
    }

    // Item discount list; an open discount asks for its value on the numpad
    private void prepareItemDiscountsView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        binding.rvItemDiscounts.setLayoutManager(new LinearLayoutManager(getContext()));
        adItemDiscounts = new DiscountItemAdapter();
        binding.rvItemDiscounts.setAdapter(adItemDiscounts);
        adItemDiscounts.setSelectedItem(mViewModel.getSelectedItemDiscount());
        // isSelected tells whether the tap turned the row on or off. Turning on a fixed discount
        // stores it at once, while an open one is stored only after the numpad returns a non-zero
        // value. Turning a row off clears both the discount and its open value.
        adItemDiscounts.setOnItemClickListener((item, isSelected) -> {
            if (item != null) {
                try {
                    if (isSelected) {
                        if (item.IsFixed) {
                            mViewModel.setSelectedItemDiscount(item);
                        } else {
                            FragmentManager manager = getParentFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            // A numpad opens only when none is already showing under this tag, so
                            // repeated quick taps do not stack numpad dialogs.
                            Fragment prev = manager.findFragmentByTag("NUMPAD_REQUEST_TAG");
                            if (prev == null) {
                                transaction.addToBackStack(null);
                                NumpadDialog dialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, dialogGravity, false, true, false, null);

                                // The listener lives on the parent manager with the activity as
                                // lifecycle owner. Registering again for "1000" replaces the
                                // earlier listener, so only the list tapped most recently receives
                                // the numpad value.
                                manager.setFragmentResultListener("1000", requireActivity(), (requestKey, result) -> {
                                    // A missing value reads as 0.0f, and 0.0f counts as no entry.
                                    // For example, 15.0 stores the tapped discount with open value
                                    // 15.0, while 0.0 leaves the view model unchanged.
                                    float modelResult = result.getFloat("NUMPAD_RESULT_KEY", 0.0f);

                                    if (modelResult != 0.0f) {
                                        try {
                                            // The discount is set before its open value. If either
                                            // call throws, the cannot-apply text and the exception
                                            // message are toasted and the row highlight is
                                            // cleared.
                                            mViewModel.setSelectedItemDiscount(item);
                                            mViewModel.setSelectedItemDiscountOpen(modelResult);
                                        } catch (Exception e) {
                                            Toast.makeText(requireContext(),
                                                    getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + e.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                            adItemDiscounts.clearSelectedItem();
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                // The numpad is shown on a new transaction of the parent manager,
                                // under the same tag that the check above looks for.
                                dialog.show(manager.beginTransaction(), "NUMPAD_REQUEST_TAG");
                            }
                        }
                    } else {
                        // Deselecting resets both the discount and the open value, so sendResult
                        // then sends null and 0.0f for this slot.
                        mViewModel.setSelectedItemDiscount(null);
                        mViewModel.setSelectedItemDiscountOpen(null);
                        adItemDiscounts.clearSelectedItem();
                    }
                } catch (Exception e) {
                    Toast.makeText(requireContext(), e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // Transaction discount list; an open discount asks for its value on the numpad
    private void prepareTransactionDiscountsView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        binding.rvTransactionDiscounts.setLayoutManager(new LinearLayoutManager(getContext()));
        adTransactionDiscounts = new DiscountItemAdapter();
        binding.rvTransactionDiscounts.setAdapter(adTransactionDiscounts);
        adTransactionDiscounts.setSelectedItem(mViewModel.getSelectedTransactionDiscount());
        // The flow matches the item list but writes to the first transaction slot.
        adTransactionDiscounts.setOnItemClickListener((item, isSelected) -> {
            if (item != null) {
                try {
                    if (isSelected) {
                        if (item.IsFixed) {
                            mViewModel.setSelectedTransactionDiscount(item);
                        } else {
                            FragmentManager manager = getParentFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            Fragment prev = manager.findFragmentByTag("NUMPAD_REQUEST_TAG");
                            if (prev == null) {
                                transaction.addToBackStack(null);
                                NumpadDialog dialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, dialogGravity, false, true, false, null);

                                // This list shares the "1000" key and NUMPAD_REQUEST_TAG with the
                                // other two lists, so one numpad at a time serves whichever list
                                // opened it last.
                                manager.setFragmentResultListener("1000", requireActivity(), (requestKey, result) -> {
                                    float modelResult = result.getFloat("NUMPAD_RESULT_KEY", 0.0f);

                                    // A zero or missing value leaves the first transaction slot as
                                    // it was.
                                    if (modelResult != 0.0f) {
                                        try {
                                            mViewModel.setSelectedTransactionDiscount(item);
                                            mViewModel.setSelectedTransactionDiscountOpen(modelResult);
                                        } catch (Exception e) {
                                            Toast.makeText(requireContext(),
                                                    getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + e.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                            adTransactionDiscounts.clearSelectedItem();
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                dialog.show(manager.beginTransaction(), "NUMPAD_REQUEST_TAG");
                            }
                        }
                    } else {
                        // Clearing the first slot leaves the second slot untouched.
                        mViewModel.setSelectedTransactionDiscount(null);
                        mViewModel.setSelectedTransactionDiscountOpen(null);
                        adTransactionDiscounts.clearSelectedItem();
                    }
                } catch (Exception e) {
                    Toast.makeText(requireContext(), e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // Second transaction discount list; an open discount asks for its value on the numpad
    private void prepareSecondDiscountItemsView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        binding.rvSecondDiscountItems.setLayoutManager(new LinearLayoutManager(getContext()));
        adSecondTransactionDiscounts = new DiscountItemAdapter();
        binding.rvSecondDiscountItems.setAdapter(adSecondTransactionDiscounts);
        adSecondTransactionDiscounts.setSelectedItem(mViewModel.getSelected2ndDiscount());
        // The same flow again, for the second transaction slot with its own discount and
        // open-value setters.
        adSecondTransactionDiscounts.setOnItemClickListener((item, isSelected) -> {
            if (item != null) {
                try {
                    if (isSelected) {
                        if (item.IsFixed) {
                            mViewModel.setSelected2ndDiscount(item);
                        } else {
                            FragmentManager manager = getParentFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            Fragment prev = manager.findFragmentByTag("NUMPAD_REQUEST_TAG");
                            if (prev == null) {
                                transaction.addToBackStack(null);
                                NumpadDialog dialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, dialogGravity, false, true, false, null);

                                manager.setFragmentResultListener("1000", requireActivity(), (requestKey, result) -> {
                                    float modelResult = result.getFloat("NUMPAD_RESULT_KEY", 0.0f);

                                    // A zero or missing value leaves the second slot as it was.
                                    if (modelResult != 0.0f) {
                                        try {
                                            mViewModel.setSelected2ndDiscount(item);
                                            mViewModel.setSelected2ndDiscountOpen(modelResult);
                                        } catch (Exception e) {
                                            Toast.makeText(requireContext(),
                                                    getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + e.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                            adSecondTransactionDiscounts.clearSelectedItem();
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                dialog.show(manager.beginTransaction(), "NUMPAD_REQUEST_TAG");
                            }
                        }
                    } else {
                        // Clearing the second slot leaves the first slot untouched.
                        mViewModel.setSelected2ndDiscount(null);
                        mViewModel.setSelected2ndDiscountOpen(null);
                        adSecondTransactionDiscounts.clearSelectedItem();
                    }
                } catch (Exception e) {
                    Toast.makeText(requireContext(), e.getMessage(),
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Save passes true and Cancel passes false, so either button sends the current selections. The
     * parent reads DISCOUNT_MODEL_RESULT_KEY to tell the two apart.
     */
    private void sendResult(boolean modelResult) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(DISCOUNT_MODEL_RESULT_KEY, modelResult);
        if (forItems) {
            // A null discount is sent as a null string and a null open value as 0.0f. For example,
            // a fixed item discount with no open value gives its JSON and 0.0f.
            bundle.putString(DISCOUNT_RESULT_KEY,
                    mViewModel.getSelectedItemDiscount() != null
                            ? EntityHelper.toJson(mViewModel.getSelectedItemDiscount()) : null);
            bundle.putFloat(DISCOUNT_OPEN_VALUE_RESULT_KEY,
                    mViewModel.getSelectedItemDiscountOpen() != null
                            ? mViewModel.getSelectedItemDiscountOpen() : 0.0f);
            getParentFragmentManager()
                    .setFragmentResult(DISCOUNT_REQUEST_CODE, bundle);
        } else {
            // Transaction mode fills both slots, so saving with nothing selected sends two null
            // strings and two 0.0f values.
            bundle.putString(DISCOUNT_RESULT_KEY,
                    mViewModel.getSelectedTransactionDiscount() == null
                            ? null
                            : EntityHelper.toJson(mViewModel.getSelectedTransactionDiscount()));
            bundle.putFloat(DISCOUNT_OPEN_VALUE_RESULT_KEY,
                    mViewModel.getSelectedTransactionDiscountOpen() == null
                            ? 0.0f
                            : mViewModel.getSelectedTransactionDiscountOpen());
            bundle.putString(DISCOUNT_2ND_RESULT_KEY,
                    mViewModel.getSelected2ndDiscount() != null
                            ? EntityHelper.toJson(mViewModel.getSelected2ndDiscount()) : null);
            bundle.putFloat(DISCOUNT_2ND_OPEN_VALUE_RESULT_KEY,
                    mViewModel.getSelected2ndDiscountOpen() != null
                            ? mViewModel.getSelected2ndDiscountOpen() : 0.0f);
            getParentFragmentManager()
                    .setFragmentResult(DISCOUNT_TRANS_REQUEST_CODE, bundle);
        }
        // The dialog is dismissed after publishing, on either mode's path.
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // set the animation
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_discount, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Portrait fills the screen. Landscape uses the display width divided by 2.3, so a 2300 px
        // wide display gives a 1000 px window.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            requireDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        else {
            // The cast truncates toward zero, so 2000 px wide gives 869 px.
            int width =(int) (requireActivity().getResources().getDisplayMetrics().widthPixels/2.3);
            requireDialog().getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);
            // In landscape, a left-handed clerk's window always goes to the end edge and
            // dialogGravity is ignored. Otherwise dialogGravity applies when it is not null.
            if (ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded)
                requireDialog().getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            else if (dialogGravity != null)
                requireDialog().getWindow().setGravity(dialogGravity);
        }

        // Visibility follows forItems, but all three lists are still built below, so the hidden
        // ones exist as well.
        if (forItems) {
            binding.cvItemDiscounts.setVisibility(View.VISIBLE);
            binding.cvTransactionDiscounts.setVisibility(View.GONE);
            binding.cvSecondTransactionDiscounts.setVisibility(View.GONE);
        } else {
            binding.cvItemDiscounts.setVisibility(View.GONE);
            binding.cvTransactionDiscounts.setVisibility(View.VISIBLE);
            binding.cvSecondTransactionDiscounts.setVisibility(View.VISIBLE);
        }
        // prepareViewModel must run before the three list setups, since they read the selections
        // it seeds. The adapters are filled later, when LiveData delivers once the view lifecycle
        // is started.
        prepareViewModel();
        prepareItemDiscountsView();
        prepareTransactionDiscountsView();
        prepareSecondDiscountItemsView();
        // Save and Cancel both publish a result and dismiss, differing only in the boolean flag.
        binding.btSave.setOnClickListener(v -> sendResult(true));
        binding.btCancel.setOnClickListener(v -> sendResult(false));
    }
}
