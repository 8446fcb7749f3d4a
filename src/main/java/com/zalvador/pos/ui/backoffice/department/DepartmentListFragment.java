/*
 * Configures the shared list screen for departments. The base fragment receives the local and
 * cloud Department classes, both repositories, a DepartmentListAdapter, and only the list, search
 * field and add button. showFormDialog opens DepartmentFormDialog with the department as JSON, or
 * null for a new one, using that dialog's own tag and request code. It does nothing with what the
 * dialog sends back.
 */
package com.zalvador.pos.ui.backoffice.department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentDepartmentListBinding;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.repository.backoffice.DepartmentRepo;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;
import java.util.List;

public class DepartmentListFragment extends BaseListFragment<Department, com.zalvador.pos.dataservices.backoffice.models.Department> {

    /**
     * Valid only after setBindingWithViews has stored a FragmentDepartmentListBinding in the base
     * binding field.
     */
    private FragmentDepartmentListBinding getBinding() {
        return (FragmentDepartmentListBinding) binding;
    }

    @Override
    protected void setClasses() {
        // Only the model classes are set here; no result keys, request code or tag are assigned.
        localClazz = Department.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Department.class;
    }

    @Override
    protected void setRepos() {
        // requireActivity throws if the fragment is not attached, so this must run while an
        // activity is present.
        localRepo = new DepartmentRepository(requireActivity().getApplication());
        cloudRepo = new DepartmentRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new DepartmentListAdapter();
    }

    @Override
    protected void setBindingWithViews(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_department_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
    }

    @Override
    protected void showFormDialog(Department itemToEdit) {

        String serializedItem = null;

        if (itemToEdit != null)
            serializedItem = EntityHelper.toJson(itemToEdit);

        FragmentManager manager = getParentFragmentManager();

        List<Class> paramClasses = Arrays.asList(String.class);
        // serializedItem is typed String, so this yields a one-element list even when it is null.
        // That matches the single String parameter class above.
        List<Object> initArgsValues = Arrays.asList(serializedItem);
        String formRequestTag = DepartmentFormDialog.DEPARTMENT_FORM_REQUEST_TAG;
        String formRequestCode = DepartmentFormDialog.DEPARTMENT_FORM_REQUEST_CODE;
        Class<?> fClass = DepartmentFormDialog.class;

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
     * Creates the fragment without setting an arguments bundle.
     */
    public static DepartmentListFragment newInstance() {
        DepartmentListFragment fragment = new DepartmentListFragment();

        return fragment;
    }
}
