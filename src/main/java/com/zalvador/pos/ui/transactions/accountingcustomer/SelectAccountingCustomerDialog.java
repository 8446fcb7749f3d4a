/*
 * Lets the clerk pick an accounting customer from a searchable two-column list, add optional
 * comments and confirm. The choice goes back to the parent fragment manager as a fragment result.
 * The search text feeds filterList, a switchMap swaps the repository query on each change, and the
 * observer pushes every resulting list into the adapter. Tapping a customer opens a comments
 * prompt and then a confirmation. Only the confirmation's positive button sends a true result,
 * carrying the customer as JSON and the comments. In landscape the dialog becomes a side panel
 * whose side depends on the clerk's handedness.
 */
package com.zalvador.pos.ui.transactions.accountingcustomer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.DialogSelectAccountingCustomerBinding;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.repository.localdata.AccountingCustomerRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.KeyboardCloseButton;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class SelectAccountingCustomerDialog extends BaseDialog {
    public static final String ACCOUNTING_CUSTOMER_REQUEST_CODE = "42000";
    public static final String ACCOUNTING_CUSTOMER_REQUEST_TAG = "ACCOUNTING_CUSTOMER_REQUEST_TAG";
    public static final String ACCOUNTING_CUSTOMER_RESULT_KEY = "ACCOUNTING_CUSTOMER_RESULT_KEY";
    public static final String ACCOUNTING_CUSTOMER_COMMENTS_RESULT_KEY = "ACCOUNTING_CUSTOMER_COMMENTS_RESULT_KEY";
    public static final String ACCOUNTING_CUSTOMER_MODEL_RESULT_KEY = "ACCOUNTING_CUSTOMER_MODEL_RESULT_KEY";
    DialogSelectAccountingCustomerBinding binding;

    AccountingCustomerRepository customerRepository;
    private AccountingCustomerItemAdapter adAccountingCustomerItems;
    /**
     * Current search text. Each new value re-runs the query set up in initListItemsObservable.
     */
    private MutableLiveData<String> filterList = new MutableLiveData<>();

    public static SelectAccountingCustomerDialog newInstance() {
        return new SelectAccountingCustomerDialog();
    }

    private void prepareViewModel(){
        // The repository is built on the application rather than the activity.
        customerRepository = new AccountingCustomerRepository(requireActivity().getApplication());

        initListItemsObservable();
    }

    private void initListItemsObservable(){
        // switchMap stops listening to the previous query when the filter changes, so an older
        // search's results cannot overwrite a newer one.
        Transformations.switchMap(filterList, (Function1<String, LiveData<List<AccountingCustomer>>>) filter -> {
            // Null, empty and the literal "%%" all load every customer. Anything else, for example
            // "ab", goes to getItemsByFilter exactly as typed.
            if(filter != null && !filter.equals("") && !filter.equals("%%")){
                return customerRepository.getItemsByFilter(filter);
            }
            else{
                return customerRepository.getAllItems();
            }
        }).observe(getViewLifecycleOwner(), new Observer<List<AccountingCustomer>>() {
            @Override
            public void onChanged(@Nullable final List<AccountingCustomer> items) {
                adAccountingCustomerItems.setItems(items);
            }
        });

        // switchMap emits nothing until filterList has a value, so this first empty value starts
        // the full list load.
        filterList.setValue("");
    }

    private void prepareAccountingCustomerItemsView(){
        // Two columns that scroll vertically, in normal order.
        binding.rvCustomers.setLayoutManager(new GridLayoutManager(getContext(),2, RecyclerView.VERTICAL,false));
        binding.rvCustomers.setHasFixedSize(true);
        adAccountingCustomerItems = new AccountingCustomerItemAdapter();
        binding.rvCustomers.setAdapter(adAccountingCustomerItems);

        adAccountingCustomerItems.setOnItemClickListener(new AccountingCustomerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AccountingCustomer item) {
                addComments(item);
            }
        });
    }

    /**
     * The text is checked trimmed but passed as typed: "  VIP " is sent unchanged, while "   "
     * becomes an empty string. The prompt has no negative button, so dismissing it returns to the
     * list without a result.
     */
    private void addComments(AccountingCustomer selectedAccountingCustomer){

        EditText edFilter = new EditText(requireContext());
        KeyboardCloseButton.watchField(edFilter);

        new AlertDialog.Builder(requireContext())
                .setTitle(getResources().getString(R.string.dialog_SelectAccountingCustomer_commentsDialog_title))
                .setMessage(getResources().getString(R.string.dialog_SelectAccountingCustomer_commentsDialog_message))
                .setView(edFilter)
                .setPositiveButton(getResources().getString(R.string.dialog_SelectAccountingCustomer_commentsDialog_positive), (dialogInterface, i) -> {
                    Editable editable = edFilter.getText();
                    if(editable != null && !editable.toString().trim().equals("")) {
                        confirm(selectedAccountingCustomer,editable.toString());
                    }
                    else{
                        confirm(selectedAccountingCustomer,"");
                    }
                }).show();
    }
    /**
     * The message is formatted with the customer's Name. The negative button closes only this
     * confirmation and leaves the list open, so the clerk can pick again.
     */
    private void confirm(AccountingCustomer selectedAccountingCustomer, String comments){
        new AlertDialog.Builder(requireContext())
                .setTitle(getResources().getString(R.string.dialog_SelectAccountingCustomer_confirmDialog_title))
                .setMessage(getResources().getString(R.string.dialog_SelectAccountingCustomer_confirmDialog_message,selectedAccountingCustomer.Name))
                .setPositiveButton(getResources().getString(R.string.dialog_SelectAccountingCustomer_confirmDialog_positive), (dialogInterface, i) -> {
                    sendResult(true,selectedAccountingCustomer, comments);
                })
                .setNegativeButton(getResources().getString(R.string.dialog_SelectAccountingCustomer_confirmDialog_negative), (dialogInterface, i) -> {
                })
                .show();
    }

    /**
     * The customer entry is written only when a customer is given, so a cancel result has no
     * ACCOUNTING_CUSTOMER_RESULT_KEY. The comments entry is always present and is empty on cancel.
     */
    private void sendResult(boolean modelResult, AccountingCustomer customer, String comments){

        Bundle bundle = new Bundle();

        bundle.putBoolean(ACCOUNTING_CUSTOMER_MODEL_RESULT_KEY, modelResult);

        if(customer != null) {
            bundle.putString(ACCOUNTING_CUSTOMER_RESULT_KEY, EntityHelper.toJson(customer));
        }
        bundle.putString(ACCOUNTING_CUSTOMER_COMMENTS_RESULT_KEY, comments);

        getParentFragmentManager().setFragmentResult(ACCOUNTING_CUSTOMER_REQUEST_CODE,bundle);
        dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sets the enter and exit animation style on the window of the dialog the base class
        // created.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_accounting_customer, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Portrait fills the screen. Landscape is full height and uses the display width divided
        // by 2.3, truncated: a 2300 px wide display gives a 1000 px panel.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 2.3);
            requireDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
            // Left-handed clerks get the panel on the end side and others on the start side, both
            // centred vertically.
            if (ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded) {
                requireDialog().getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                requireDialog().getWindow().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }

        // The observer is set up before the adapter exists. LiveData only delivers once the view
        // lifecycle is started, which is after prepareAccountingCustomerItemsView has run.
        prepareViewModel();
        prepareAccountingCustomerItemsView();


        // Cancel sends false with no customer and empty comments.
        binding.btCancel.setOnClickListener(v -> sendResult(false, null, ""));

        binding.edSearch.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sets a new filter value with the text as typed, not trimmed.
                filterList.setValue(editable.toString());
            }
        });
    }
}
