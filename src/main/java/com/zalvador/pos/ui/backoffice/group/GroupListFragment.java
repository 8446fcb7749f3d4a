/*
 * Lists groups through BaseListFragment. setClasses and setRepos supply the group model classes
 * and the local and cloud repositories. setAdapter supplies GroupListAdapter, and
 * setBindingWithViews hands the inflated list, search field and add button to the inherited
 * fields. showFormDialog opens GroupFormDialog with the chosen group serialized to JSON as its
 * single argument.
 */
package com.zalvador.pos.ui.backoffice.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentGroupListBinding;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.repository.backoffice.GroupRepo;
import com.zalvador.pos.repository.localdata.GroupRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;

public class GroupListFragment extends BaseListFragment<Group, com.zalvador.pos.dataservices.backoffice.models.Group> {


    /**
     * Casts the inherited binding, so it is usable only once setBindingWithViews has run.
     */
    private FragmentGroupListBinding getBinding() { return (FragmentGroupListBinding) binding; }

    @Override
    protected void setClasses() {
        localClazz = Group.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Group.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new GroupRepository(requireActivity().getApplication());
        cloudRepo = new GroupRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new GroupListAdapter();
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
    }

    @Override
    protected void showFormDialog(Group group) {
        // A null group gives null JSON, so the dialog receives no model to load.
        String selectedModelJson = (group != null ?
                EntityHelper.toJson(group): null);

        // The tag and request code come from GroupFormDialog, and the single String type and value
        // line up with its newInstance(String) parameter. The result callback given here has an
        // empty body.
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                GroupFormDialog.GROUP_FORM_REQUEST_TAG,
                GroupFormDialog.GROUP_FORM_REQUEST_CODE,
                GroupFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(selectedModelJson),
                (requestKey, result) -> {});
    }

    public static GroupListFragment newInstance() { return new GroupListFragment(); }
}
