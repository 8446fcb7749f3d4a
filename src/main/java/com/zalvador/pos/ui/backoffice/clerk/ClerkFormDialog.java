/*
 * Form dialog for creating or editing a clerk, built on the generic BaseFormDialog with a local
 * Clerk model and a data-service Clerk model. setClasses supplies the result keys, request code
 * and tag and both model classes; setRepos supplies the local and cloud repositories;
 * setBindingWithViews inflates the layout and hands the save and cancel buttons to the base.
 * fillView fills the fields from mItem or sets up a blank form, and canSave copies the fields back
 * into mItem only when validation passes.
 */
package com.zalvador.pos.ui.backoffice.clerk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogClerkFormBinding;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.repository.backoffice.ClerkRepo;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;
import com.zalvador.pos.utilities.Misctool;

public class ClerkFormDialog extends BaseFormDialog<Clerk,
        com.zalvador.pos.dataservices.backoffice.models.Clerk> {
    public static final String CLERK_FORM_REQUEST_TAG = "CLERK_FORM_REQUEST_TAG";
    public static final String CLERK_FORM_REQUEST_CODE = "91000";
    public static final String CLERK_FORM_RESULT_KEY = "CLERK_FORM_RESULT_KEY";
    public static final String CLERK_FORM_MODEL_RESULT_KEY = "CLERK_FORM_MODEL_RESULT_KEY";



    // Static method to create a new instance
    public static ClerkFormDialog newInstance(String item) {
        ClerkFormDialog dialog = new ClerkFormDialog();
        dialog.setArguments(getBundle(item));
        return dialog;
    }

    private DialogClerkFormBinding getBinding(){
        return (DialogClerkFormBinding) binding;
    }
    @Override
    protected void setClasses() {
        formModelResultKey = CLERK_FORM_MODEL_RESULT_KEY;
        formResultKey = CLERK_FORM_RESULT_KEY;
        formRequestCode = CLERK_FORM_REQUEST_CODE;
        formRequestTag = CLERK_FORM_REQUEST_TAG;
        localClazz = Clerk.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Clerk.class;

    }

    @Override
    protected void setRepos() {
        localRepo = new ClerkRepository(requireActivity().getApplication());
        cloudRepo = new ClerkRepo(requireActivity().getApplication());
    }
    @Override
    protected void setBindingWithViews(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_clerk_form, container, false);
        // The base class keeps these buttons, so they must be assigned here after inflation.
        btSave = getBinding().btSave;
        btCancel = getBinding().btCancel;
    }
    @Override
    protected void fillView(){
        if (isNew) {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_ClerkForm_tvTitleNew));
            Misctool.requestFocusAndShowKeyboard(requireContext(),getBinding().edName.getEditText());
        } else {
            // When Random is "1" the manager and disabled switches are hidden; canSave still reads
            // them, so their current values are saved unchanged.
            if (mItem.Random.equals("1")){
                getBinding().swIsManager.setVisibility(View.GONE);
                getBinding().swIsDisabled.setVisibility(View.GONE);
            }
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_ClerkForm_tvTitle));
            getBinding().edName.getEditText().setText(mItem.Name);
            // String.valueOf also renders a null code as the text "null".
            getBinding().edCode.getEditText().setText(String.valueOf(mItem.Code));
            getBinding().swIsManager.setChecked(mItem.IsManager);
            getBinding().swIsDisabled.setChecked(mItem.IsDisabled);
        }
    }
    @Override
    protected boolean canSave() {
        try {
            String name = getBinding().edName.getEditText().getText().toString();
            // Whitespace-only input is rejected, but an accepted value is stored untrimmed, so "
            // Ann " is saved with its spaces.
            if (name==null || name.trim().equals("")) {
                throw new Exception(getResources().getString(R.string.dialog_ClerkForm_message_EmptyName));
            }

            String code = getBinding().edCode.getEditText().getText().toString();
            if (code==null || code.trim().equals("")) {
                throw new Exception(getResources().getString(R.string.dialog_ClerkForm_message_EmptyCode));
            }
            mItem.Name = name;
            mItem.Code = code;
            mItem.IsManager = getBinding().swIsManager.isChecked();
            mItem.IsDisabled = getBinding().swIsDisabled.isChecked();
            return true;
        } catch (Exception ex) {
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
