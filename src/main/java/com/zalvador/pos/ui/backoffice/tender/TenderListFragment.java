/*
 * Lists payment tenders on the generic back-office list fragment and opens TenderFormDialog for a
 * new or existing one. The base is handed the local and cloud Tender classes, TenderRepository and
 * TenderRepo, a TenderListAdapter and the views of fragment_tender_list; unlike the kitchen
 * message and modifier lists, the add button stays visible and showFormDialog is live.
 */
package com.zalvador.pos.ui.backoffice.tender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentTenderListBinding;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.repository.backoffice.TenderRepo;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;

/**
 * Tender list screen: each tender opens the tender form (with its payment terminal).
 */
public class TenderListFragment extends BaseListFragment<Tender, com.zalvador.pos.dataservices.backoffice.models.Tender> {

    private FragmentTenderListBinding getBinding() {
        // Valid once setBindingWithViews has stored a FragmentTenderListBinding in the base's
        // binding field.
        return (FragmentTenderListBinding) binding;
    }

    @Override
    protected void setClasses() {
        localClazz = Tender.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Tender.class;
    }

    @Override
    protected void setRepos() {
        // requireActivity throws if the fragment is detached, so the repos can only be built while
        // it is attached.
        localRepo = new TenderRepository(requireActivity().getApplication());
        cloudRepo = new TenderRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new TenderListAdapter();
    }

    @Override
    protected void setBindingWithViews(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tender_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
        btCancel = getBinding().btCancel;
        btSave = getBinding().btSave;
        tvViewTitle = getBinding().tvViewTitle;
    }

    @Override
    protected void showFormDialog(Tender item) {
        // A null item opens the form blank for a new tender; otherwise it travels as JSON.
        String json = item != null ? EntityHelper.toJson(item) : null;
        // The dialog receives a single String argument, the JSON or null, and the empty result
        // listener means the list does nothing when the form reports back.
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                TenderFormDialog.TENDER_FORM_REQUEST_TAG,
                TenderFormDialog.TENDER_FORM_REQUEST_CODE,
                TenderFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(json),
                (requestKey, result) -> {});
    }

    public static TenderListFragment newInstance() {
        return new TenderListFragment();
    }
}
