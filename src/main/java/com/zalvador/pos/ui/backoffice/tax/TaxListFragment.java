/*
 * A searchable list screen of taxes that opens TaxFormDialog to add or edit an entry. Its
 * overrides give the base list the two tax model classes, the local and backoffice repositories, a
 * TaxListAdapter, and the recycler view, search field and add button taken from the inflated
 * layout. showFormDialog serializes the chosen tax, or passes null for a new one, and opens the
 * form under the dialog's own tag and request code.
 */
package com.zalvador.pos.ui.backoffice.tax;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentTaxListBinding;
import com.zalvador.pos.repository.backoffice.TaxRepo;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;

public class TaxListFragment
        extends BaseListFragment<
                com.zalvador.pos.localdata.models.Tax, com.zalvador.pos.dataservices.backoffice.models.Tax> {

    /**
     * The cast is valid only after setBindingWithViews has assigned the inflated tax list layout
     * to binding.
     */
    private FragmentTaxListBinding getBinding() {
        return (FragmentTaxListBinding) binding;
    }

    @Override
    protected void setClasses() {
        localClazz = com.zalvador.pos.localdata.models.Tax.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Tax.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new TaxRepository(requireActivity().getApplication());
        cloudRepo = new TaxRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new TaxListAdapter();
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tax_list, container, false);
        // These inherited fields are pointed at this layout's views, so they are usable only after
        // the inflate above.
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
    }

    @Override
    protected void showFormDialog(com.zalvador.pos.localdata.models.Tax item) {
        // A null item stands for a new tax, so the form receives null JSON and opens in its
        // new-entry state.
        String json = item != null ? EntityHelper.toJson(item) : null;

        // The tag and request code come from TaxFormDialog's public constants so both sides use
        // the same values; the empty callback means the list handles no dialog result itself.
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                TaxFormDialog.TAX_FORM_REQUEST_TAG,
                TaxFormDialog.TAX_FORM_REQUEST_CODE,
                TaxFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(json),
                (tag, result) -> {
                });

    }

    /**
     * No arguments are set, so the fragment relies on the base class defaults.
     */
    public static TaxListFragment newInstance() {
        return new TaxListFragment();
    }
}
