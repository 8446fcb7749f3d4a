/*
 * Lists discounts through BaseListFragment. setClasses and setRepos supply the discount model
 * classes and the local and cloud repositories. setAdapter supplies DiscountListAdapter, and
 * setBindingWithViews hands the inflated list, search field and add button to the inherited
 * fields. showFormDialog opens DiscountFormDialog with the chosen discount serialized to JSON as
 * its single argument.
 */
package com.zalvador.pos.ui.backoffice.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentDiscountListBinding;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.repository.backoffice.DiscountRepo;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;

public class DiscountListFragment extends BaseListFragment<Discount, com.zalvador.pos.dataservices.backoffice.models.Discount> {


    /**
     * Casts the inherited binding, so it is usable only once setBindingWithViews has run.
     */
    private FragmentDiscountListBinding getBinding() { return (FragmentDiscountListBinding) binding; }

    @Override
    protected void setClasses() {
        localClazz = Discount.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Discount.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new DiscountRepository(requireActivity().getApplication());
        cloudRepo = new DiscountRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new DiscountListAdapter();
    }

    @Override
    protected void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discount_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
    }

    @Override
    protected void showFormDialog(Discount discount) {
        // A null discount gives null JSON, so the dialog receives no model to load.
        String selectedModelJson = (discount != null ?
                EntityHelper.toJson(discount): null);

        // The tag and request code come from DiscountFormDialog, and the single String type and
        // value line up with its newInstance(String) parameter. The result callback given here has
        // an empty body.
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                DiscountFormDialog.DISCOUNT_FORM_REQUEST_TAG,
                DiscountFormDialog.DISCOUNT_FORM_REQUEST_CODE,
                DiscountFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(selectedModelJson),
                (requestKey, result) -> {});
    }

    public static DiscountListFragment newInstance() { return new DiscountListFragment(); }
}
