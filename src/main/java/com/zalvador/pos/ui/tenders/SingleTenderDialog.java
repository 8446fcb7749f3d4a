/*
 * Shows a two-column grid of tenders in a full-screen dialog and returns the one the user taps to
 * the parent fragment manager. prepareViewModel subscribes to the view model's tender list. It
 * narrows that list to viewable, non-voucher tenders that the current register allows, then hands
 * the result to the adapter that prepareTenderItemsView builds. A tap serializes the tender to
 * JSON, publishes it under SINGLE_TENDER_REQUEST_CODE and closes the dialog. Cancel closes the
 * dialog without publishing anything.
 */
package com.zalvador.pos.ui.tenders;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.TenderItemAdapter;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.viewmodels.SingleTenderDialogViewModel;

import java.util.List;
import java.util.stream.Collectors;

public class SingleTenderDialog extends BaseDialog {
    private SingleTenderDialogViewModel mViewModel;
    private RecyclerView rvTenderItems;
    private TenderItemAdapter adTenderItems;
    Button btCancel;
    public static final String SINGLE_TENDER_REQUEST_TAG = "SINGLE_TENDER_REQUEST_TAG";
    /**
     * sendResult publishes the chosen tender under this request key, so the parent must register
     * its fragment result listener with the same string.
     */
    public static final String SINGLE_TENDER_REQUEST_CODE = "22000";
    public static final String SINGLE_TENDER_MODEL_RESULT_KEY = "SINGLE_TENDER_MODEL_RESULT_KEY";
    public static final String SINGLE_TENDER_RESULT_KEY = "SINGLE_TENDER_RESULT_KEY";

    public static SingleTenderDialog newInstance() {
        return new SingleTenderDialog();
    }

    // Prepare ViewModel
    private void prepareViewModel() {
        mViewModel = new ViewModelProvider(this).get(SingleTenderDialogViewModel.class);
        // Each emission is filtered in three steps: TenderDialog's viewable subset, then vouchers
        // removed, then the register's availability filter and ordering.
        final Observer<List<Tender>> tenderObserver = tenders -> {
            List<Tender> availableTenders = TenderDialog.getViewableTenders(tenders).stream().filter(tender -> tender.IsVoucher == false).collect(Collectors.toList());
            List<Tender> viewableTenders = ConfigurationManager.getConfig().getRegister().filterAvailableSortedTenders(availableTenders);
            adTenderItems.setItems(viewableTenders);
        };
        // LiveData delivers only once the view lifecycle is started. By then
        // prepareTenderItemsView has created adTenderItems, even though this method runs first.
        mViewModel.getAllTenders().observe(getViewLifecycleOwner(), tenderObserver);
    }

    // Grid of tenders; clicking one returns it as the result
    private void prepareTenderItemsView() {
        rvTenderItems = getView().findViewById(R.id.rvTenderItems);
        rvTenderItems.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        rvTenderItems.setHasFixedSize(true);
        adTenderItems = new TenderItemAdapter();
        rvTenderItems.setAdapter(adTenderItems);
        // A null tender is ignored and the dialog stays open.
        adTenderItems.setOnItemClickListener(tender -> {
            if (tender != null) {
                sendResult(true, tender);
            }
        });
    }

    /**
     * The only caller passes true, and the dialog is dismissed right after the result is set.
     */
    private void sendResult(boolean modelResult, Tender selectedTender) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE_TENDER_MODEL_RESULT_KEY, modelResult);
        bundle.putString(SINGLE_TENDER_RESULT_KEY, EntityHelper.toJson(selectedTender));
        getParentFragmentManager()
                .setFragmentResult(SINGLE_TENDER_REQUEST_CODE, bundle);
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
        return inflater.inflate(R.layout.dialog_single_tender, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Minimum width and height are the whole display in pixels, so the root layout asks to
        // fill the screen.
        int width = this.getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = this.getActivity().getResources().getDisplayMetrics().heightPixels;
        getView().findViewById(R.id.rootLayout).setMinimumWidth(width);
        getView().findViewById(R.id.rootLayout).setMinimumHeight(height);
        btCancel = getView().findViewById(R.id.btCancel);
        prepareViewModel();
        prepareTenderItemsView();
        // Cancel only dismisses, so no fragment result is set for SINGLE_TENDER_REQUEST_CODE.
        btCancel.setOnClickListener(v -> dismiss());
    }
}
