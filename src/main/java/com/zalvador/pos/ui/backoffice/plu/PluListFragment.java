/*
 * Runs the back-office article list on the generic list fragment, either as a full screen or,
 * through the four-argument newInstance, as a picker. setClasses also hands the base the result
 * keys, request code and tag under which picks are returned; getPagedItems swaps the paged query
 * between articles and supplements by the ARG_FOR_SUPPLEMENTS argument, and showFormDialog opens
 * PluFormDialog for a new or tapped article.
 */
package com.zalvador.pos.ui.backoffice.plu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.paging.DataSource;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.FragmentPluListBinding;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.repository.backoffice.PluRepo;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.ui.backoffice.base.BaseListFragment;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;

/**
 * Article (PLU) list screen; also opened by the PLU form to pick articles (request code "99001").
 */
public class PluListFragment extends BaseListFragment<Plu, com.zalvador.pos.dataservices.backoffice.models.Plu> {
    public static final String PLU_LIST_MODEL_RESULT_KEY = "PLU_LIST_MODEL_RESULT_KEY";
    public static final String PLU_LIST_RESULT_KEY = "PLU_LIST_RESULT_KEY";
    public static final String PLU_LIST_REQUEST_CODE = "99001";
    public static final String PLU_LIST_REQUEST_TAG = "PLU_LIST_REQUEST_TAG";
    public static final String ARG_FOR_SUPPLEMENTS = "ARG_FOR_SUPPLEMENTS";

    private FragmentPluListBinding getBinding() {
        return (FragmentPluListBinding) binding;
    }

    @Override
    protected void setClasses() {
        // A caller that opens this list as a picker reads its result under these same public
        // constants.
        listModelResultKey = PLU_LIST_MODEL_RESULT_KEY;
        listResultKey = PLU_LIST_RESULT_KEY;
        listRequestCode = PLU_LIST_REQUEST_CODE;
        listRequestTag = PLU_LIST_REQUEST_TAG;
        localClazz = Plu.class;
        cloudClazz = com.zalvador.pos.dataservices.backoffice.models.Plu.class;
    }

    @Override
    protected void setRepos() {
        localRepo = new PluRepository(requireActivity().getApplication());
        cloudRepo = new PluRepo(requireActivity().getApplication());
    }

    @Override
    protected void setAdapter() {
        adItems = new PluListAdapter();
    }

    @Override
    protected void setBindingWithViews(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_plu_list, container, false);
        rvItems = getBinding().rvItems;
        edSearch = getBinding().edSearch;
        btAddNew = getBinding().btAddNew;
        btCancel = getBinding().btCancel;
        btSave = getBinding().btSave;
        tvViewTitle = getBinding().tvViewTitle;
    }

    /**
     * Articles, or with ARG_FOR_SUPPLEMENTS (the supplement list, the condiment picker) the
     * supplements: the PLUs marked as modifiers. Both of every department, by name when filtered.
     */
    @Override
    protected DataSource.Factory<Integer, Plu> getPagedItems(String filter) {
        // An empty filter becomes null, the same value as no filter: "" gives null, while "cola"
        // passes through unchanged.
        String nameFilter = filter == null || filter.isEmpty() ? null : filter;
        // The cast holds because setRepos always builds a PluRepository.
        PluRepository plus = (PluRepository) localRepo;
        // The factories always set arguments; a fragment built another way has none and lists
        // articles. Both queries get a null department.
        return getArguments() != null && getArguments().getBoolean(ARG_FOR_SUPPLEMENTS)
                ? plus.getPagedSupplementsByDepartmentByFilter(null, nameFilter)
                : plus.getPagedItemsByDepartmentByFilter(null, nameFilter);
    }

    @Override
    protected void showFormDialog(Plu item) {
        // A null item opens the form blank for a new article; otherwise it travels as JSON.
        String json = item != null ? EntityHelper.toJson(item) : null;
        // The form is built with one String argument, the JSON or null, and the empty result
        // listener means the list takes no action when the form reports back.
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                PluFormDialog.PLU_FORM_REQUEST_TAG,
                PluFormDialog.PLU_FORM_REQUEST_CODE,
                PluFormDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(json),
                (requestKey, result) -> {});
    }

    public static PluListFragment newInstance(boolean showAsDialog, SelectionMode selectionMode, String[] defaultSelectedIds, boolean forSupplements) {
        PluListFragment fragment = new PluListFragment();
        // getBundle builds the base arguments first; the supplements flag is added to that same
        // bundle before it is attached.
        Bundle args = getBundle(showAsDialog, selectionMode, defaultSelectedIds);
        args.putBoolean(ARG_FOR_SUPPLEMENTS, forSupplements);
        fragment.setArguments(args);
        return fragment;
    }

    public static PluListFragment newInstance() {
        // The plain screen: not a dialog, no selection, no preselected ids, and articles rather
        // than supplements.
        return newInstance(false, SelectionMode.NONE, null, false);
    }
}
