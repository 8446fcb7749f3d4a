/*
 * Edits one discount in a dialog built on BaseFormDialog. setClasses and setRepos plug in the
 * discount model classes, the result keys and the local and cloud repositories, and
 * setBindingWithViews inflates the layout and hands its save and cancel buttons to the inherited
 * fields. fillView wires the radio buttons, then either prepares a blank item-level form or loads
 * mItem into the controls. Two radio rules share the binding: the level choice limits which value
 * type can be picked, and the type and mode choices rebuild the value field's hint. canSave
 * validates the name and value, then copies every control back into mItem.
 */
package com.zalvador.pos.ui.backoffice.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogDiscountFormBinding;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.repository.backoffice.DiscountRepo;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;

public class DiscountFormDialog extends BaseFormDialog<Discount, com.zalvador.pos.dataservices.backoffice.models.Discount> {

    /**
     * These keys, the code and the tag are copied into the inherited fields by setClasses, and
     * DiscountListFragment reuses the tag and code when it opens this dialog.
     */
    public static final String DISCOUNT_FORM_MODEL_RESULT_KEY = "DISCOUNT_FORM_MODEL_RESULT_KEY";
    public static final String DISCOUNT_FORM_RESULT_KEY = "DISCOUNT_FORM_RESULT_KEY";
    public static final String DISCOUNT_FORM_REQUEST_CODE = "92000";
    public static final String DISCOUNT_FORM_REQUEST_TAG = "DISCOUNT_FORM_REQUEST_TAG";

    /**
     * Casts the inherited binding, so it is only valid after setBindingWithViews has inflated
     * dialog_discount_form.
     */
    private DialogDiscountFormBinding getBinding() {return (DialogDiscountFormBinding) binding; }

    @Override
    protected void setClasses() {
        formModelResultKey = DISCOUNT_FORM_MODEL_RESULT_KEY;
        formResultKey = DISCOUNT_FORM_RESULT_KEY;
        formRequestCode = DISCOUNT_FORM_REQUEST_CODE;
        formRequestTag = DISCOUNT_FORM_REQUEST_TAG;

        localClazz = Discount.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Discount.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new DiscountRepository(requireActivity().getApplication());
        cloudRepo = new DiscountRepo(requireActivity().getApplication());
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_discount_form, container, false);
        btSave = getBinding().btSave;
        btCancel = getBinding().btCancel;
    }

    /**
     * Builds the dialog from getBundle arguments; DiscountListFragment passes null JSON when it
     * has no discount to show.
     */
    public static DiscountFormDialog newInstance(String selectedModelJson) {
        DiscountFormDialog fragment = new DiscountFormDialog();
        Bundle args = getBundle(selectedModelJson);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the hint from a mode prefix (the Max text when open, the Fixed text otherwise) plus a
     * unit suffix (Percentage or Amount), so open plus percentage gives the Max text followed by
     * the Percentage text. The view argument is never read, which is why callers can pass null or
     * getView().
     */
    public void onRadioChangeClick(View view) {
        String hint = getResources().getString(R.string.dialog_DiscountForm_edFixedMax_Fixed);
        if(getBinding().rbIsOpen.isChecked())
            hint = getResources().getString(R.string.dialog_DiscountForm_edFixedMax_Max);

        if(getBinding().rbIsPercentage.isChecked())
            hint += getResources().getString(R.string.dialog_DiscountForm_edFixedMax_Percentage);
        else
            hint += getResources().getString(R.string.dialog_DiscountForm_edFixedMax_Amount);

        getBinding().edFixedMax.setHintEnabled(true);
        getBinding().edFixedMax.setHint(hint);
    }

    /**
     * At item level both value types stay selectable. At transaction or second-transaction level,
     * Amount is disabled and cleared and Percentage is forced on, and the hint is rebuilt because
     * the unit may have changed.
     */
    public void onLevelRadioChangeClick(View view) {

        if(getBinding().rbIsItem.isChecked()) {
            getBinding().rbIsPercentage.setEnabled(true);
            getBinding().rbIsAmount.setEnabled(true);
        }
        else {
            getBinding().rbIsAmount.setEnabled(false);
            getBinding().rbIsAmount.setChecked(false);
            getBinding().rbIsPercentage.setEnabled(true);
            getBinding().rbIsPercentage.setChecked(true);
            onRadioChangeClick(view);
        }

    }

    @Override
    protected void fillView() {
        // Value-type and mode radios only refresh the hint, while the three level radios reapply
        // the level rule.
        getBinding().rbIsPercentage.setOnClickListener(view -> onRadioChangeClick(view));
        getBinding().rbIsAmount.setOnClickListener(view -> onRadioChangeClick(view));
        getBinding().rbIsOpen.setOnClickListener(view -> onRadioChangeClick(view));
        getBinding().rbIsFixed.setOnClickListener(view -> onRadioChangeClick(view));
        getBinding().rbIsItem.setOnClickListener(view -> onLevelRadioChangeClick(view));
        getBinding().rbIsTransaction.setOnClickListener(view -> onLevelRadioChangeClick(view));
        getBinding().rbIs2ndTransaction.setOnClickListener(view -> onLevelRadioChangeClick(view));

        if (isNew) {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_DiscountForm_tvTitleNew));

            // A new discount starts at item level, so both value types are enabled before the user
            // picks one.
            getBinding().rbIsItem.setChecked(true);
            onLevelRadioChangeClick(null);
            Misctool.requestFocusAndShowKeyboard(requireContext(), getBinding().edName.getEditText());
        } else {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_DiscountForm_tvTitle));
            // The level rule runs on the saved level but before the other stored flags are
            // restored, so the checked states below come from the saved discount.
            getBinding().rbIsItem.setChecked(mItem.IsItem);
            onLevelRadioChangeClick(null);

            getBinding().edName.getEditText().setText(mItem.Name);
            // One field holds either the ceiling of an open discount or the amount of a fixed one,
            // matching how canSave splits the entered value.
            if(mItem.IsOpen)
                getBinding().edFixedMax.getEditText().setText(NumberUtils.ConvertFloatToString(mItem.Max));
            else
                getBinding().edFixedMax.getEditText().setText(NumberUtils.ConvertFloatToString(mItem.Fixed));

            getBinding().rbIsPercentage.setChecked(mItem.IsPercentage);
            getBinding().rbIsAmount.setChecked(mItem.IsAmount);
            getBinding().rbIsOpen.setChecked(mItem.IsOpen);
            getBinding().rbIsFixed.setChecked(mItem.IsFixed);
            // rbIsItem is set again alongside the other level radios so that all three match the
            // saved discount.
            getBinding().rbIsItem.setChecked(mItem.IsItem);
            getBinding().rbIsTransaction.setChecked(mItem.IsTransaction);
            getBinding().rbIs2ndTransaction.setChecked(mItem.Is2ndTransaction);
        }

        // Runs last so the hint reflects the final checked states, including those just restored
        // from the saved discount.
        onRadioChangeClick(getView());
    }

    @Override
    protected boolean canSave() {
        try {

            // Any failed check throws with a localized message, and the catch shows it as a toast
            // and returns false. mItem is left unchanged in that case, because copying starts only
            // after both checks pass.
            String name = getBinding().edName.getEditText().getText().toString();
            if(name == null || name.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_DiscountForm_message_EmptyName));

            String value = getBinding().edFixedMax.getEditText().getText().toString();
            // A blank or whitespace-only value fails, and the message names the field by its
            // current hint, so the user sees the Max or Fixed wording.
            if(value == null || value.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_DiscountForm_message_EmptyValue, getBinding().edFixedMax.getHint()));

            mItem.Name = name;
            // Only one of Max and Fixed keeps the entered number and the other is zeroed, so a
            // value parsed as 5 in open mode stores Max 5 and Fixed 0.
            if(getBinding().rbIsOpen.isChecked()) {
                mItem.Max = NumberUtils.ConvertStringToFloat(value);
                mItem.Fixed = 0;
            }
            else {
                mItem.Fixed = NumberUtils.ConvertStringToFloat(value);
                mItem.Max = 0;
            }

            // Flags are read straight from the radios, so at transaction levels the Percentage
            // choice forced by the level rule is what gets stored.
            mItem.IsAmount = getBinding().rbIsAmount.isChecked();
            mItem.IsPercentage = getBinding().rbIsPercentage.isChecked();
            mItem.IsOpen = getBinding().rbIsOpen.isChecked();
            mItem.IsFixed = getBinding().rbIsFixed.isChecked();
            mItem.IsItem = getBinding().rbIsItem.isChecked();
            mItem.IsTransaction = getBinding().rbIsTransaction.isChecked();
            mItem.Is2ndTransaction = getBinding().rbIs2ndTransaction.isChecked();

            return true;
        } catch (Exception ex) {
            Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
