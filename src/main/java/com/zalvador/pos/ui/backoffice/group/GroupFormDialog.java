/*
 * Edits one group in a dialog built on BaseFormDialog, with a name field and runner and hidden
 * switches. setClasses and setRepos plug in the group model classes, the result keys and the local
 * and cloud repositories, and setBindingWithViews inflates dialog_group_form and hands its save
 * and cancel buttons to the inherited fields. fillView either titles a blank form and focuses the
 * name, or loads mItem into the controls. canSave validates the name and copies the controls back
 * into mItem.
 */
package com.zalvador.pos.ui.backoffice.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogGroupFormBinding;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.repository.backoffice.GroupRepo;
import com.zalvador.pos.repository.localdata.GroupRepository;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;
import com.zalvador.pos.utilities.Misctool;

public class GroupFormDialog extends BaseFormDialog<Group, com.zalvador.pos.dataservices.backoffice.models.Group> {

    /**
     * These keys, the code and the tag are copied into the inherited fields by setClasses, and
     * GroupListFragment reuses the tag and code to open this dialog.
     */
    public static final String GROUP_FORM_MODEL_RESULT_KEY = "GROUP_FORM_MODEL_RESULT_KEY";
    public static final String GROUP_FORM_RESULT_KEY = "GROUP_FORM_RESULT_KEY";
    public static final String GROUP_FORM_REQUEST_CODE = "94000";
    public static final String GROUP_FORM_REQUEST_TAG = "GROUP_FORM_REQUEST_TAG";

    /**
     * Casts the inherited binding, so it is valid only after setBindingWithViews has run.
     */
    private DialogGroupFormBinding getBinding() {return (DialogGroupFormBinding) binding; }

    @Override
    protected void setClasses() {
        formModelResultKey = GROUP_FORM_MODEL_RESULT_KEY;
        formResultKey = GROUP_FORM_RESULT_KEY;
        formRequestCode = GROUP_FORM_REQUEST_CODE;
        formRequestTag = GROUP_FORM_REQUEST_TAG;

        localClazz = Group.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Group.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new GroupRepository(requireActivity().getApplication());
        cloudRepo = new GroupRepo(requireActivity().getApplication());
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_group_form, container, false);
        btSave = getBinding().btSave;
        btCancel = getBinding().btCancel;
    }

    public static GroupFormDialog newInstance(String selectedModelJson) {
        GroupFormDialog fragment = new GroupFormDialog();
        Bundle args = getBundle(selectedModelJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void fillView() {
        // For a new group nothing is loaded into the switches, so they keep the states they have
        // from the inflated layout.
        if (isNew) {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_GroupForm_tvTitleNew));
            Misctool.requestFocusAndShowKeyboard(requireContext(), getBinding().edName.getEditText());
        } else {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_GroupForm_tvTitle));
            getBinding().edName.getEditText().setText(mItem.Name);
            getBinding().swIsRunner.setChecked(mItem.IsRunner);
            getBinding().swIsHidden.setChecked(mItem.IsHidden);
        }
    }

    @Override
    protected boolean canSave() {
        try {

            // An empty or whitespace-only name throws. The catch shows the message as a toast and
            // returns false before mItem is changed.
            String name = getBinding().edName.getEditText().getText().toString();
            if(name == null || name.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_GroupForm_message_EmptyName));

            // The name is stored as typed, without trimming, while the two switches are read
            // straight into the flags.
            mItem.Name = name;
            mItem.IsRunner = getBinding().swIsRunner.isChecked();
            mItem.IsHidden = getBinding().swIsHidden.isChecked();

            return true;
        } catch (Exception ex) {
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
