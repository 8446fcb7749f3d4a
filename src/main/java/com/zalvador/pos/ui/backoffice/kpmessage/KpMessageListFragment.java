/*
 * Lists kitchen messages on the generic back-office list screen. The base fragment is handed the
 * local and cloud model classes, a local KpMessageRepository and a cloud KpMessageRepo, a
 * KpMessageListAdapter and the views of fragment_kpmessage_list. showFormDialog does nothing and
 * onViewCreated hides the add button, so rows can be listed and deleted but not opened or created
 * here.
 */
package com.zalvador.pos.ui.backoffice.kpmessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentKpmessageListBinding;
import com.zalvador.pos.localdata.models.KpMessage;
import com.zalvador.pos.repository.backoffice.KpMessageRepo;
import com.zalvador.pos.repository.localdata.KpMessageRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;

/**
 * Kitchen message list screen. Messages are edited in the back office; this page lists them and can delete one.
 */
public class KpMessageListFragment extends BaseListFragment<KpMessage, com.zalvador.pos.dataservices.backoffice.models.KpMessage> {

    private FragmentKpmessageListBinding getBinding() {
        // The cast holds because setBindingWithViews stores a FragmentKpmessageListBinding in
        // binding; before that it yields null or fails.
        return (FragmentKpmessageListBinding) binding;
    }

    @Override
    protected void setClasses() {
        localClazz = KpMessage.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.KpMessage.class;
    }

    @Override
    protected void setRepos() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // repos can only be built while it is; both take the application as context.
        localRepo = new KpMessageRepository(requireActivity().getApplication());
        cloudRepo = new KpMessageRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new KpMessageListAdapter();
    }

    @Override
    protected void setBindingWithViews(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_kpmessage_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
        btCancel = getBinding().btCancel;
        btSave = getBinding().btSave;
        tvViewTitle = getBinding().tvViewTitle;
    }

    /** No form edits these rows here. */
    @Override
    protected void showFormDialog(KpMessage item) {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the hide comes after any setup the base does on the
        // button.
        btAddNew.setVisibility(View.GONE);
    }

    public static KpMessageListFragment newInstance() {
        return new KpMessageListFragment();
    }
}
