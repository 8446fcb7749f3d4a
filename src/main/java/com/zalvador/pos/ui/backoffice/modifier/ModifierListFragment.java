/*
 * Lists modifiers on the generic back-office list screen. The base fragment gets the local and
 * cloud Modifier classes, a ModifierRepository and a ModifierRepo, a ModifierListAdapter and the
 * views of fragment_modifier_list; since showFormDialog is empty and the add button is hidden, the
 * screen only shows and deletes modifiers.
 */
package com.zalvador.pos.ui.backoffice.modifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentModifierListBinding;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.repository.backoffice.ModifierRepo;
import com.zalvador.pos.repository.localdata.ModifierRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;

/**
 * Modifier list screen. Modifiers are edited in the back office; this page lists them and can delete one.
 */
public class ModifierListFragment extends BaseListFragment<Modifier, com.zalvador.pos.dataservices.backoffice.models.Modifier> {

    private FragmentModifierListBinding getBinding() {
        // Valid because setBindingWithViews stores a FragmentModifierListBinding in binding;
        // earlier calls yield null or fail the cast.
        return (FragmentModifierListBinding) binding;
    }

    @Override
    protected void setClasses() {
        localClazz = Modifier.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Modifier.class;
    }

    @Override
    protected void setRepos() {
        // requireActivity throws IllegalStateException if the fragment is detached, so both repos
        // must be built while it is attached.
        localRepo = new ModifierRepository(requireActivity().getApplication());
        cloudRepo = new ModifierRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new ModifierListAdapter();
    }

    @Override
    protected void setBindingWithViews(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modifier_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
        btCancel = getBinding().btCancel;
        btSave = getBinding().btSave;
        tvViewTitle = getBinding().tvViewTitle;
    }

    /** No form edits these rows here. */
    @Override
    protected void showFormDialog(Modifier item) {
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super.onViewCreated so nothing the base does there can leave the button
        // showing.
        btAddNew.setVisibility(View.GONE);
    }

    public static ModifierListFragment newInstance() {
        return new ModifierListFragment();
    }
}
