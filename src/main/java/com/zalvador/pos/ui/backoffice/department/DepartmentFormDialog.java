/*
 * Creates or edits a department in the shared form dialog, choosing its group and tax from
 * dropdown selectors built in initViews. loadLinkedData fetches both lists one after the other,
 * fillView copies an existing department into the views, and canSave validates the input and
 * writes it into mItem. Each dropdown can open a nested GroupFormDialog or TaxFormDialog. A group
 * or tax returned from one is deserialized and added to its selector.
 */
package com.zalvador.pos.ui.backoffice.department;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogDepartmentFormBinding;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.repository.backoffice.DepartmentRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.repository.localdata.GroupRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;
import com.zalvador.pos.ui.backoffice.base.DropdownItemSelector;
import com.zalvador.pos.ui.backoffice.group.GroupFormDialog;
import com.zalvador.pos.ui.backoffice.tax.TaxFormDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.SystemDefaultHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;
import java.util.List;

public class DepartmentFormDialog extends BaseFormDialog<Department, com.zalvador.pos.dataservices.backoffice.models.Department> {
    /**
     * setClasses copies these keys and identifiers into the base class. DepartmentListFragment
     * reuses the tag and code when opening this dialog.
     */
    public static final String DEPARTMENT_FORM_MODEL_RESULT_KEY = "DEPARTMENT_FORM_MODEL_RESULT_KEY";
    public static final String DEPARTMENT_FORM_RESULT_KEY = "DEPARTMENT_FORM_RESULT_KEY";
    public static final String DEPARTMENT_FORM_REQUEST_CODE = "95000";
    public static final String DEPARTMENT_FORM_REQUEST_TAG = "DEPARTMENT_FORM_REQUEST_TAG";
    /**
     * Created in initViews and null before that; loadLinkedData, fillView and canSave all
     * dereference them.
     */
    DropdownItemSelector<Group> groupsSelector;
    DropdownItemSelector<Tax> taxesSelector;

    private DialogDepartmentFormBinding getBinding() {
        return (DialogDepartmentFormBinding) binding;
    }

    @Override
    protected void setClasses() {
        formModelResultKey = DEPARTMENT_FORM_MODEL_RESULT_KEY;
        formResultKey = DEPARTMENT_FORM_RESULT_KEY;
        formRequestCode = DEPARTMENT_FORM_REQUEST_CODE;
        formRequestTag = DEPARTMENT_FORM_REQUEST_TAG;
        localClazz = Department.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Department.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new DepartmentRepository(requireActivity().getApplication());
        cloudRepo = new DepartmentRepo(requireActivity().getApplication());
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_department_form, container, false);
        btSave = getBinding().btSave;
        btCancel = getBinding().btCancel;
    }

    /**
     * The serialized item, or null for a new department, goes into the arguments bundle through
     * BaseFormDialog.getBundle.
     */
    public static DepartmentFormDialog newInstance(String serializedItem) {
        DepartmentFormDialog fragment = new DepartmentFormDialog();
        fragment.setArguments(BaseFormDialog.getBundle(serializedItem));

        return fragment;
    }

    /**
     * Opens the group form with the group as JSON, or null to create one, under the group form's
     * tag and code 94000.
     */
    private void showGroupFormDialog(Group group) {
        String serializedGroup = null;

        if (group != null) {
            serializedGroup = EntityHelper.toJson(group);
        }

        FragmentManager fragmentManager = getParentFragmentManager();
        List<Class> paramClasses = Arrays.asList(String.class);
        List<Object> initArgsValues = Arrays.asList(serializedGroup);
        String formRequestTag = "GROUP_FORM_REQUEST_TAG";
        String formRequestCode = "94000";
        Class<?> fClass = GroupFormDialog.class;

        ViewsUtils.showDialogFragment(
                fragmentManager,
                this,
                formRequestTag,
                formRequestCode,
                fClass,
                paramClasses,
                initArgsValues,
                new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                        // The listener acts only when the bundle holds true under the model key; a
                        // missing key reads as false. The JSON under the result key is then turned
                        // back into a Group and added to the dropdown through setNewItem.
                        if (bundle.getBoolean("GROUP_FORM_MODEL_RESULT_KEY", false)) {
                            String serializedObj = bundle.getString("GROUP_FORM_RESULT_KEY");
                            Group item = EntityHelper.toObject(Group.class, serializedObj);
                            groupsSelector.setNewItem(item);
                        }
                    }
                });
    }

    /**
     * Mirrors showGroupFormDialog for taxes, using code 90000 and the tax form's keys, and hands a
     * returned tax to taxesSelector.
     */
    private void showTaxFormDialog(Tax tax) {
        String serializedTax = null;

        if (tax != null) {
            serializedTax = EntityHelper.toJson(tax);
        }

        FragmentManager fragmentManager = getParentFragmentManager();
        List<Class> paramClasses = Arrays.asList(String.class);
        List<Object> initArgsValues = Arrays.asList(serializedTax);
        String formRequestTag = "TAX_FORM_REQUEST_TAG";
        String formRequestCode = "90000";
        Class<?> fClass = TaxFormDialog.class;

        ViewsUtils.showDialogFragment(
                fragmentManager,
                this,
                formRequestTag,
                formRequestCode,
                fClass,
                paramClasses,
                initArgsValues,
                new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                        if (bundle.getBoolean("TAX_FORM_MODEL_RESULT_KEY", false)) {
                            String serializedObj = bundle.getString("TAX_FORM_RESULT_KEY");
                            Tax item = EntityHelper.toObject(Tax.class, serializedObj);
                            taxesSelector.setNewItem(item);
                        }
                    }
                });
    }

    @Override
    protected void loadLinkedData(SingleItemOfDataCallback<Boolean> callback) {
        // The fetches are chained: taxes load only after groups succeed, so the callback gets true
        // only once both lists are fetched. Both onFailure handlers are empty, so after a failed
        // fetch the callback is never called.
        groupsSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {
                taxesSelector.fetchData(new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        callback.onSuccess(true);
                    }

                    @Override
                    public void onFailure(Throwable t) {}
                });
            }

            @Override
            public void onFailure(Throwable t) {}
        });
    }

    @Override
    protected void initViews() {
        // Each selector is bound to its spinner and to the repository's LiveData under the view
        // lifecycle owner. Each is given the field names Random and Name.
        LiveData<List<Group>> groupsData = new GroupRepository(requireActivity().getApplication()).getAllItems();
        this.groupsSelector = new DropdownItemSelector<>(Group.class, requireContext(), getViewLifecycleOwner(), getBinding().spGroups, groupsData, "Random", "Name");
        // The new-item listener opens an empty group form.
        this.groupsSelector.setNewItemListener(() -> {
            showGroupFormDialog(null);
        });
        LiveData<List<Tax>> taxesData = new TaxRepository(requireActivity().getApplication()).getAllItems();
        this.taxesSelector = new DropdownItemSelector<>(Tax.class, requireContext(), getViewLifecycleOwner(), getBinding().spTaxes, taxesData, "Random", "Name");

        // The group selector always gets a new-item listener. The tax selector gets one only when
        // SystemDefaultHelper.shouldShowTaxes() returns true.
        if (SystemDefaultHelper.shouldShowTaxes())
            this.taxesSelector.setNewItemListener(() -> {
                showTaxFormDialog(null);
            });
    }

    @Override
    protected void fillView() {
        // For a new department only the title is set, and the name field is focused with the
        // keyboard shown.
        if (isNew) {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_DepartmentForm_tvTitleNew));
            Misctool.requestFocusAndShowKeyboard(requireContext(), getBinding().edName.getEditText());
        }
        else {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_DepartmentForm_tvTitle));
            getBinding().edName.getEditText().setText(mItem.Name);
            getBinding().edLimit.getEditText().setText(String.valueOf(mItem.Limit));
            getBinding().swIsHidden.setChecked(mItem.IsHidden);
            // A department stores its group as that group's Random value, so the loaded list is
            // searched for a match. If none matches, null is passed to setSelectedItem. The loop
            // expects getItems() to already hold a list; a null value would throw here.
            Group group = null;

            for (Group g : groupsSelector.getItems().getValue()) {
                if (g.Random.equals(mItem.Group)) {
                    group = g;
                    break;
                }
            }

            groupsSelector.setSelectedItem(group);
            // The tax is kept as a position in the tax list, the same position canSave stores.
            // Example: with three taxes, 2 selects the third, while -1 or 3 leaves the selector
            // unchanged.
            int taxRefId = Department.loadTax(mItem, taxesSelector.getItems().getValue());

            if (taxRefId != -1 && taxRefId < taxesSelector.getItemsArrayAdapter().getCount()) {
                Tax tax = taxesSelector.getItemsArrayAdapter().getItem(taxRefId);
                taxesSelector.setSelectedItem(tax);
            }
        }
    }

    @Override
    protected boolean canSave() {
        // Validation stops at the first failure, in the order name, group, tax. Each failure
        // throws with a localized message, and the catch shows it as a long toast and returns
        // false.
        try {
            String name = getBinding().edName.getEditText().getText().toString();

            // A name of only spaces is rejected, but the saved name is not trimmed: " Bar " passes
            // and is stored as " Bar ".
            if (name == null || name.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_DepartmentForm_message_EmptyName));

            if (groupsSelector.getSelectedItem() == null)
                throw new Exception(getResources().getString(R.string.dialog_DepartmentForm_message_EmptyGroup));

            if (taxesSelector.getSelectedItem() == null)
                throw new Exception(getResources().getString(R.string.dialog_DepartmentForm_message_EmptyTax));

            String limit = getBinding().edLimit.getEditText().getText().toString();

            // An empty or blank limit is saved as 0.
            if (limit == null || limit.trim().equals(""))
                limit = "0";

            mItem.Name = name;
            mItem.Group = groupsSelector.getSelectedItem().Random;
            // The selected tax is converted to its position in the selector's array adapter, and
            // that position is passed to Department.setTax.
            int taxReferenceId = taxesSelector.getItemsArrayAdapter().getPosition(taxesSelector.getSelectedItem());
            Department.setTax(mItem, taxReferenceId);
            // A non-numeric or out-of-range limit such as 99999999999 makes Integer.valueOf throw
            // NumberFormatException. The catch turns it into a toast and a false result.
            mItem.Limit = Integer.valueOf(limit);
            mItem.IsHidden = getBinding().swIsHidden.isChecked();

            return true;
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
