/*
 * List screen for clerks, built on the generic BaseListFragment. The overrides give the base its
 * two model classes, the local and cloud repositories, a ClerkListAdapter, and the inflated views:
 * the recycler, search field and add button. showFormDialog opens ClerkFormDialog for a chosen
 * clerk, or for a new one when the item is null.
 */
package com.zalvador.pos.ui.backoffice.clerk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentResultListener;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentClerkListBinding;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.repository.backoffice.ClerkRepo;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;

public class ClerkListFragment extends BaseListFragment<Clerk,
        com.zalvador.pos.dataservices.backoffice.models.Clerk> {

    //region Initialization
    public static ClerkListFragment newInstance() {
        return new ClerkListFragment();
    }
    private FragmentClerkListBinding getBinding(){
        return (FragmentClerkListBinding) binding;
    }
    @Override
    protected void setClasses() {
        localClazz = Clerk.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Clerk.class;
    }
    @Override
    protected void setRepos() {
        localRepo = new ClerkRepository(requireActivity().getApplication());
        cloudRepo = new ClerkRepo(requireActivity().getApplication());
    }
    @Override
    protected void setAdapter() {
        // A new adapter is created on each call; the base holds it in adItems.
        adItems = new ClerkListAdapter();
    }
    @Override
    protected void setBindingWithViews(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_clerk_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
    }
    //endregion

    @Override
    protected void showFormDialog(Clerk item) {
        // The result listener is handed to ViewsUtils.showDialogFragment together with the
        // dialog's request tag and code.
        FragmentResultListener listener = (requestKey, bundle) -> {
        };
        // Stays null for a new clerk; otherwise the clerk travels to the dialog as JSON text.
        String s = null;
        if (item!=null) {
            s = EntityHelper.toJson(item);
        }
        // The single String type and value mirror the String parameter of
        // ClerkFormDialog.newInstance.
        ViewsUtils.showDialogFragment(getParentFragmentManager(),
                this,
                ClerkFormDialog.CLERK_FORM_REQUEST_TAG,
                ClerkFormDialog.CLERK_FORM_REQUEST_CODE,
                ClerkFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(s),
                listener);

    }
}
