/*
 * A dialog form for creating or editing a tax with a name and a rate. setClasses supplies the
 * inherited result keys, request code, tag and model classes, setRepos supplies the two
 * repositories, and setBindingWithViews inflates the layout and hands its save and cancel buttons
 * to the base class. fillView copies mItem into the form, and canSave validates the inputs and
 * writes them back into mItem, returning false when the input is rejected.
 */
package com.zalvador.pos.ui.backoffice.tax;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogTaxFormBinding;
import com.zalvador.pos.repository.backoffice.TaxRepo;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;

public class TaxFormDialog
        extends BaseFormDialog<
                com.zalvador.pos.localdata.models.Tax, com.zalvador.pos.dataservices.backoffice.models.Tax> {

    /**
     * These constants are public so TaxListFragment can open this dialog under the same tag and
     * request code that setClasses copies into the base fields.
     */
    public static final String TAX_FORM_RESULT_KEY = "TAX_FORM_RESULT_KEY";

    public static final String TAX_FORM_MODEL_RESULT_KEY = "TAX_FORM_MODEL_RESULT_KEY";
    public static final String TAX_FORM_REQUEST_CODE = "90000";
    public static final String TAX_FORM_REQUEST_TAG = "TAX_FORM_REQUEST_TAG";

    /**
     * The cast is valid only once setBindingWithViews has assigned the inflated tax layout to
     * binding.
     */
    private DialogTaxFormBinding getBinding() {
        return (DialogTaxFormBinding) binding;
    }

    @Override
    protected void setClasses() {
        formModelResultKey = TAX_FORM_MODEL_RESULT_KEY;
        formResultKey = TAX_FORM_RESULT_KEY;
        formRequestCode = TAX_FORM_REQUEST_CODE;
        formRequestTag = TAX_FORM_REQUEST_TAG;
        localClazz = com.zalvador.pos.localdata.models.Tax.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Tax.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new TaxRepository(requireActivity().getApplication());
        cloudRepo = new TaxRepo(requireActivity().getApplication());
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.dialog_tax_form, container, false);
        btSave = getBinding().btSave;
        btCancel = getBinding().btCancel;
    }

    /**
     * The JSON is the serialized tax, or null for a new one, as TaxListFragment passes it;
     * getBundle puts it into the fragment arguments.
     */
    public static TaxFormDialog newInstance(String json) {
        TaxFormDialog frag = new TaxFormDialog();
        frag.setArguments(getBundle(json));
        return frag;
    }

    @Override
    protected void fillView() {
        // isNew and mItem come from the base class. A new tax only gets the title and keyboard
        // focus on the name field, while an existing tax has its name and rate written into the
        // fields, the rate turned into text by NumberUtils.
        if (isNew) {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_TaxForm_tvTitleNew));
            Misctool.requestFocusAndShowKeyboard(requireContext(), getBinding().edName.getEditText());
        } else {
            getBinding().tvTitle.setText(getResources().getString(R.string.dialog_TaxForm_tvTitle));
            getBinding().edName.getEditText().setText(mItem.Name);
            getBinding().edRate.getEditText().setText(NumberUtils.ConvertFloatToString(mItem.Rate));
        }
    }

    @Override
    protected boolean canSave() {
        // The checks run in order, name first and then rate, and the first failure throws with a
        // localized message that the catch shows as a long toast before returning false. mItem
        // changes only after both checks pass, so a rejected form leaves it untouched. For
        // example, name "VAT" with an empty rate fails at the rate check and mItem.Name keeps its
        // old value. Any exception thrown while converting the rate text is caught here as well.
        try {
            String name = getBinding().edName.getEditText().getText().toString();
            if (name == null || name.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_TaxForm_message_EmptyName));

            String rate = getBinding().edRate.getEditText().getText().toString();
            if (rate == null || rate.trim().equals(""))
                throw new Exception(getResources().getString(R.string.dialog_TaxForm_message_EmptyRate));

            mItem.Name = name;
            mItem.Rate = NumberUtils.ConvertStringToFloat(rate);

            return true;
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
