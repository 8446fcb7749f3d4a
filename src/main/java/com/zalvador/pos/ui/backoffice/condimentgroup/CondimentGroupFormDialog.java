package com.zalvador.pos.ui.backoffice.condimentgroup;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogCondimentGroupFormBinding;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.repository.backoffice.CondimentGroupRepo;
import com.zalvador.pos.repository.localdata.CondimentGroupRepository;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;

/**
 * Edit form for a condiment group: name, how many condiments must and may be picked, and whether
 * it holds extras or supplements. The list opens it with request code "97000".
 */
public class CondimentGroupFormDialog extends BaseFormDialog<CondimentGroup,
        com.zalvador.pos.dataservices.backoffice.models.CondimentGroup> {
    public static final String CONDIMENT_GROUP_FORM_REQUEST_TAG = "CONDIMENT_GROUP_FORM_REQUEST_TAG";
    public static final String CONDIMENT_GROUP_FORM_REQUEST_CODE = "97000";
    public static final String CONDIMENT_GROUP_FORM_RESULT_KEY = "CONDIMENT_GROUP_FORM_RESULT_KEY";
    public static final String CONDIMENT_GROUP_FORM_MODEL_RESULT_KEY = "CONDIMENT_GROUP_FORM_MODEL_RESULT_KEY";

    public static CondimentGroupFormDialog newInstance(String item) {
        CondimentGroupFormDialog dialog = new CondimentGroupFormDialog();
        dialog.setArguments(getBundle(item));
        return dialog;
    }

    private DialogCondimentGroupFormBinding getBinding() {
        return (DialogCondimentGroupFormBinding) binding;
    }

    @Override
    protected void setClasses() {
        formModelResultKey = CONDIMENT_GROUP_FORM_MODEL_RESULT_KEY;
        formResultKey = CONDIMENT_GROUP_FORM_RESULT_KEY;
        formRequestCode = CONDIMENT_GROUP_FORM_REQUEST_CODE;
        formRequestTag = CONDIMENT_GROUP_FORM_REQUEST_TAG;
        localClazz = CondimentGroup.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.CondimentGroup.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new CondimentGroupRepository(requireActivity().getApplication());
        cloudRepo = new CondimentGroupRepo(requireActivity().getApplication());
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_condiment_group_form, container, false);
        btSave = getBinding().btSave;
        btCancel = getBinding().btCancel;
    }

    @Override
    protected void initViews() {
        getBinding().edMinimumCondiments.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        getBinding().edMaximumCondiments.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void fillView() {
        if (isNew) {
            getBinding().tvTitle.setText(R.string.dialog_CondimentGroupForm_tvTitleNew);
            return;
        }
        getBinding().tvTitle.setText(R.string.dialog_CondimentGroupForm_tvTitle);
        getBinding().edName.getEditText().setText(mItem.Name);
        getBinding().edMinimumCondiments.getEditText().setText(String.valueOf(mItem.MinimumCondiments));
        getBinding().edMaximumCondiments.getEditText().setText(String.valueOf(mItem.MaximumCondiments));
        getBinding().swIsExtras.setChecked(mItem.IsExtras);
        getBinding().swIsSupplementGroup.setChecked(mItem.IsSupplementGroup);
    }

    /** Empty numbers count as 0; mItem changes only when every check passes. */
    @Override
    protected boolean canSave() {
        try {
            String name = getBinding().edName.getEditText().getText().toString();
            if (name.trim().isEmpty())
                throw new Exception(getString(R.string.dialog_CondimentGroupForm_message_EmptyName));
            int minimum = number(getBinding().edMinimumCondiments.getEditText().getText().toString());
            int maximum = number(getBinding().edMaximumCondiments.getEditText().getText().toString());
            if (maximum > 0 && minimum > maximum)
                throw new Exception(getString(R.string.dialog_CondimentGroupForm_message_MinAboveMax));
            mItem.Name = name;
            mItem.MinimumCondiments = minimum;
            mItem.MaximumCondiments = maximum;
            mItem.IsExtras = getBinding().swIsExtras.isChecked();
            mItem.IsSupplementGroup = getBinding().swIsSupplementGroup.isChecked();
            return true;
        } catch (Exception ex) {
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private static int number(String text) {
        return text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
    }
}
