/*
 * Configures the shared list screen for condiment groups. The base fragment receives result keys,
 * a request code and tag, model classes, local and cloud repositories, an adapter and the layout's
 * views. Adding or editing opens CondimentGroupFormDialog, passing the item as JSON, or null for a
 * new one.
 */
package com.zalvador.pos.ui.backoffice.condimentgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentCondimentGroupListBinding;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.repository.backoffice.CondimentGroupRepo;
import com.zalvador.pos.repository.localdata.CondimentGroupRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;
import java.util.List;

public class CondimentGroupListFragment extends BaseListFragment<CondimentGroup, com.zalvador.pos.dataservices.backoffice.models.CondimentGroup> {
    /**
     * setClasses copies these keys and identifiers into the base fragment. The list's request code
     * 97001 differs from the 97000 used for the form dialog.
     */
    public static final String CONDIMENT_GROUP_LIST_MODEL_RESULT_KEY = "CONDIMENT_GROUP_LIST_MODEL_RESULT_KEY";
    public static final String CONDIMENT_GROUP_LIST_RESULT_KEY = "CONDIMENT_GROUP_LIST_RESULT_KEY";
    public static final String CONDIMENT_GROUP_LIST_REQUEST_CODE = "97001";
    public static final String CONDIMENT_GROUP_LIST_REQUEST_TAG = "CONDIMENT_GROUP_LIST_REQUEST_TAG";

    /**
     * binding is the base class's generic field. This cast is valid only after setBindingWithViews
     * has stored a FragmentCondimentGroupListBinding in it.
     */
    private FragmentCondimentGroupListBinding getBinding() {
        return (FragmentCondimentGroupListBinding) binding;
    }

    @Override
    protected void setClasses() {
        listModelResultKey = CONDIMENT_GROUP_LIST_MODEL_RESULT_KEY;
        listResultKey = CONDIMENT_GROUP_LIST_RESULT_KEY;
        listRequestCode = CONDIMENT_GROUP_LIST_REQUEST_CODE;
        listRequestTag = CONDIMENT_GROUP_LIST_REQUEST_TAG;
        localClazz = CondimentGroup.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.CondimentGroup.class;
    }

    @Override
    protected void setRepos() {
        // requireActivity throws if the fragment is not attached, so this must run while an
        // activity is present.
        localRepo = new CondimentGroupRepository(requireActivity().getApplication());
        cloudRepo = new CondimentGroupRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new CondimentGroupListAdapter();
    }

    @Override
    protected void setBindingWithViews(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, so the fragment framework adds the root view itself. Each view
        // below is copied into a base-class field so the shared list logic can reach it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_condiment_group_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
        btCancel = getBinding().btCancel;
        btSave = getBinding().btSave;
        tvViewTitle = getBinding().tvViewTitle;
    }

    @Override
    protected void showFormDialog(CondimentGroup itemToEdit) {
        String serializedItem = null;

        if (itemToEdit != null)
            serializedItem = EntityHelper.toJson(itemToEdit);

        FragmentManager manager = getParentFragmentManager();
        // These describe one String argument that ViewsUtils.showDialogFragment uses when creating
        // the dialog.
        List<Class> paramClasses = Arrays.asList(String.class);
        // serializedItem is typed String, so Arrays.asList builds a one-element list holding null
        // for a new item, rather than treating null as the varargs array.
        List<Object> initArgsValues = Arrays.asList(serializedItem);
        String formRequestTag = "CONDIMENT_GROUP_FORM_REQUEST_TAG";
        String formRequestCode = "97000";
        Class<?> fClass = CondimentGroupFormDialog.class;

        // The result listener does nothing with what the form sends back.
        ViewsUtils.showDialogFragment(
                manager,
                this,
                formRequestTag,
                formRequestCode,
                fClass,
                paramClasses,
                initArgsValues,
                (requestKey, result) -> {});
    }

    /**
     * The three options go through BaseListFragment.getBundle into the arguments bundle, which
     * Android restores when the fragment is recreated.
     */
    public static CondimentGroupListFragment newInstance(boolean showAsDialog, SelectionMode selectionMode, String[] defaultSelectedIds) {
        CondimentGroupListFragment fragment = new CondimentGroupListFragment();
        fragment.setArguments(BaseListFragment.getBundle(showAsDialog, selectionMode,  defaultSelectedIds));

        return fragment;
    }

    /**
     * Defaults to a list not shown as a dialog, with no selection and no preselected IDs.
     */
    public static CondimentGroupListFragment newInstance() {
        return newInstance(false, SelectionMode.NONE, null);
    }
}
