/*
 * Shows the stored temporary transactions as a three-column grid and returns the one the user taps
 * to the parent fragment manager as a fragment result. onViewCreated sets up the view model
 * observer, then the grid and its adapter, then the cancel button. Each change of the view model's
 * list replaces the adapter's items. A tap and the cancel button both go through sendResult, which
 * packs a flag and the view model's selected item as JSON under request key "3000" and then
 * dismisses the dialog.
 */
package com.zalvador.pos.ui.transactions;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.TempTransactionItemAdapter;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.viewmodels.TempTransactionDialogViewModel;

import java.util.List;

public class TempTransactionDialog extends BaseDialog {
    /**
     * Request key the parent must listen on for this dialog's result. The result bundle holds the
     * two *_KEY entries declared below.
     */
    public static final String TEMP_TRANS_REQUEST_CODE = "3000";
    public static final String TEMP_TRANS_REQUEST_TAG = "TEMP_TRANS_REQUEST_TAG";
    public static final String TEMP_TRANS_RESULT_KEY = "TEMP_TRANS_RESULT_KEY";
    public static final String TEMP_TRANS_MODEL_RESULT_KEY = "TEMP_TRANS_MODEL_RESULT_KEY";
    Button btCancel;
    private TempTransactionDialogViewModel mViewModel;
    private TempTransactionItemAdapter adTempTransactionItems;
    private RecyclerView rvTempTransactionItems;

    public static TempTransactionDialog newInstance() {
        return new TempTransactionDialog();
    }

    private void prepareViewModel(){
        mViewModel = new ViewModelProvider(this).get(TempTransactionDialogViewModel.class);
        // The observer is bound to the view lifecycle, so LiveData only delivers once that
        // lifecycle is started. By then prepareTempTransactionItemsView has built the adapter.
        // Delivery also stops when the dialog's view is destroyed.
        mViewModel.getAllTempTransactions().observe(getViewLifecycleOwner(),new Observer<List<TransactionDetail>>(){
            @Override
            public void onChanged(@Nullable final List<TransactionDetail> items) {
                adTempTransactionItems.setItems(items);
            }
        });
    }

    private void prepareTempTransactionItemsView(){
        rvTempTransactionItems = getView().findViewById(R.id.rvTempTransactionItems);
        // Three columns that scroll vertically, in normal order.
        rvTempTransactionItems.setLayoutManager(new GridLayoutManager(getContext(),3, RecyclerView.VERTICAL,false));
        rvTempTransactionItems.setHasFixedSize(true);
        adTempTransactionItems = new TempTransactionItemAdapter();
        rvTempTransactionItems.setAdapter(adTempTransactionItems);

        adTempTransactionItems.setOnItemClickListener(new TempTransactionItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TransactionDetail item) {
                // The pick is stored in the view model before sendResult, because sendResult reads
                // the selection back from there rather than from the tapped item.
                mViewModel.setSelectedItem(item);
                sendResult(true);
            }
        });
    }

    /**
     * modelResult is true for a pick and false for cancel. The JSON entry is written in both cases
     * from whatever the view model holds as selected, so the receiver must check the flag first.
     */
    private void sendResult(boolean modelResult){

        Bundle bundle = new Bundle();

        bundle.putBoolean(TEMP_TRANS_MODEL_RESULT_KEY, modelResult);

        bundle.putString(TEMP_TRANS_RESULT_KEY, TransactionDetail.toJson(mViewModel.getSelectedItem()));


        // Posted to the parent fragment manager, so only a listener registered there under this
        // key receives it.
        getParentFragmentManager().setFragmentResult(TEMP_TRANS_REQUEST_CODE,bundle);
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

        View view = inflater.inflate(R.layout.dialog_temp_transaction, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prepareViewModel();
        prepareTempTransactionItemsView();

        // Cancel takes the same path as a pick but with a false flag and without changing the
        // selection.
        btCancel = getView().findViewById(R.id.btCancel);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResult(false);
            }
        });
    }




}
