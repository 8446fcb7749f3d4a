/*
 * Hosts a searchable, paged list of one entity that can be shown as a page or as a picking dialog.
 * onCreate reads the arguments, then lets the subclass set the classes, repositories and adapter
 * in that order. onViewCreated wires the views and listeners and starts loadItems, which rebuilds
 * the LiveData each time the filter changes. Row taps either open the subclass's form or return a
 * selection through sendResult. A delete is posted to the cloud as a row flagged IsDeleted, and
 * the local row is removed only when that post succeeds.
 */
package com.zalvador.pos.ui.backoffice.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.repository.backoffice.IBackofficeRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.BaseRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Mapper;

import java.util.Arrays;
import java.util.List;

/**
 * A back-office list of one entity: the local rows (L) paged from Room, filtered by the search
 * field, with an add button and a form per row. Saving and deleting go through the cloud
 * repository (C) first and then to the local table. Shown as a page, or as a dialog that returns
 * the picked rows (SINGLE or MULTI selection) as JSON under listResultKey.
 */
public abstract class BaseListFragment<L, C> extends BaseDialog {
    /**
     * Argument keys written by getBundle and read back in onCreate.
     */
    public static final String ARG_SHOW_AS_DIALOG = "ARG_SHOW_AS_DIALOG";
    public static final String ARG_SELECTION_MODE = "ARG_SELECTION_MODE";
    public static final String ARG_SELECTED_IDS = "ARG_SELECTED_IDS";

    protected ViewDataBinding binding;
    protected RecyclerView rvItems;
    protected TextInputLayout edSearch;
    protected Button btAddNew;
    protected Button btSave;
    protected Button btCancel;
    protected TextView tvViewTitle;

    protected BaseListAdapter<L, ?> adItems;
    protected BaseRepository<L> localRepo;
    protected IBackofficeRepo<C> cloudRepo;
    protected Class<L> localClazz;
    protected Class<C> cloudClazz;

    protected String listModelResultKey;
    protected String listResultKey;
    protected String listRequestCode;
    protected String listRequestTag;

    protected boolean showAsDialog;
    /**
     * Stays NONE when the fragment is created without arguments.
     */
    protected SelectionMode selectionMode = SelectionMode.NONE;
    protected String[] defaultSelectedIds;
    protected LiveData<PagedList<L>> items;
    protected String filter = "";

    /**
     * A null mode is stored as NONE's name, so the valueOf call in onCreate always gets a name
     * that exists.
     */
    public static Bundle getBundle(boolean showAsDialog, SelectionMode selectionMode, String[] defaultSelectedIds) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_AS_DIALOG, showAsDialog);
        args.putString(ARG_SELECTION_MODE, (selectionMode == null ? SelectionMode.NONE : selectionMode).name());
        args.putStringArray(ARG_SELECTED_IDS, defaultSelectedIds);
        return args;
    }

    /** Sets localClazz and cloudClazz, and the result keys when the list is picked from. */
    protected abstract void setClasses();

    protected abstract void setRepos();

    protected abstract void setAdapter();

    /** Inflates binding and sets rvItems, edSearch, btAddNew (and btSave, btCancel, tvViewTitle if the layout has them). */
    protected abstract void setBindingWithViews(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Opens the form of the item, or an empty one for null. */
    protected abstract void showFormDialog(L item);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showAsDialog = args.getBoolean(ARG_SHOW_AS_DIALOG, false);
            String mode = args.getString(ARG_SELECTION_MODE);
            // valueOf throws for a name that is not a SelectionMode constant.
            selectionMode = mode == null ? SelectionMode.NONE : SelectionMode.valueOf(mode);
            defaultSelectedIds = args.getStringArray(ARG_SELECTED_IDS);
        }
        // setAdapter must assign adItems, because the next line dereferences it. setRepos runs
        // after setClasses, so subclasses can rely on what setClasses set.
        setClasses();
        setRepos();
        setAdapter();
        adItems.setSelectionMode(selectionMode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The subclass must set binding here, or getRoot fails.
        setBindingWithViews(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rvItems must have been set by setBindingWithViews.
        rvItems.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvItems.setAdapter(adItems);

        adItems.setOnItemClickListener(new OnItemClickListener<L>() {
            @Override
            public void onItemClick(L item) {
                // SINGLE returns the tapped row at once and NONE opens its form. In MULTI a row
                // tap does nothing, because picking goes through the checkbox and btSave.
                if (selectionMode == SelectionMode.SINGLE) {
                    sendResult(Arrays.asList(item));
                } else if (selectionMode == SelectionMode.NONE) {
                    showFormDialog(item);
                }
            }

            @Override
            public void onItemDelete(L item) {
                // Asks for confirmation first, naming the row by its String.valueOf text. Only
                // "yes" calls deleteItem.
                new AlertDialog.Builder(requireContext())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.list_delete_title)
                        .setMessage(getString(R.string.list_delete_message, String.valueOf(item)))
                        .setPositiveButton(R.string.global_yes, (dialog, which) -> deleteItem(item))
                        .setNegativeButton(R.string.global_no, null)
                        .show();
            }
        });

        if (btAddNew != null) btAddNew.setOnClickListener(v -> showFormDialog(null));
        if (btSave != null) {
            // The save button only makes sense when several rows are picked in a dialog. SINGLE
            // returns on the tap itself.
            btSave.setVisibility(showAsDialog && selectionMode == SelectionMode.MULTI ? View.VISIBLE : View.GONE);
            btSave.setOnClickListener(v -> sendResult(adItems.getSelectedItems()));
        }
        if (btCancel != null) {
            btCancel.setVisibility(showAsDialog ? View.VISIBLE : View.GONE);
            btCancel.setOnClickListener(v -> dismiss());
        }
        if (tvViewTitle != null) tvViewTitle.setVisibility(showAsDialog ? View.VISIBLE : View.GONE);

        if (edSearch != null && edSearch.getEditText() != null) {
            edSearch.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every keystroke replaces the filter and rebuilds the paged source.
                    filter = s.toString();
                    loadItems();
                }
            });
        }
        // The first load runs with the empty filter, so every local row is shown.
        loadItems();
    }

    /** (Re)observes the local rows matching the filter. */
    protected void loadItems() {
        // Drops the previous list's observers so that only the newest query feeds the adapter.
        if (items != null) items.removeObservers(getViewLifecycleOwner());
        // Pages of 50 rows.
        items = new LivePagedListBuilder<Integer, L>(getPagedItems(filter), 50).build();
        items.observe(getViewLifecycleOwner(), list -> {
            // Seeding happens only while nothing is picked, so it runs on the first emission and
            // does not undo the user's later unticks. Only rows already loaded into the snapshot
            // can be seeded; null entries stand for rows not loaded yet.
            if (defaultSelectedIds != null && adItems.getSelectedItems().isEmpty()) {
                for (L item : list.snapshot()) {
                    if (item != null && isDefaultSelected(item)) adItems.getSelectedItems().add(item);
                }
            }
            adItems.submitList(list);
        });
    }

    /** The local rows the list pages through: all of them, or those matching the typed filter. */
    protected DataSource.Factory<Integer, L> getPagedItems(String filter) {
        // A typed filter is wrapped in % on both sides; for example, "ab" becomes "%ab%". An empty
        // filter uses the unfiltered source.
        return filter == null || filter.isEmpty()
                ? localRepo.getPagedItems()
                : localRepo.getPagedItemsByFilter("%" + filter + "%");
    }

    /** Whether the item's Number, Random or Id is among the ids the list was opened with. */
    private boolean isDefaultSelected(L item) {
        // Only public fields named Number, Random or Id are compared, by their string value. For
        // example, ids {"7"} select an item whose Number reads as "7".
        List<String> ids = Arrays.asList(defaultSelectedIds);
        for (java.lang.reflect.Field field : localClazz.getFields()) {
            String name = field.getName();
            if ((name.equals("Number") || name.equals("Random") || name.equals("Id"))
                    && ids.contains(Mapper.getFieldValueAsString(item, field)))
                return true;
        }
        return false;
    }

    /** Marks the row deleted in the cloud, then removes it from the local table. */
    protected void deleteItem(L item) {
        try {
            // Reflection needs a public no-argument constructor on the cloud class and a public
            // IsDeleted field. Otherwise the catch below shows the exception's message.
            C cloudItem = cloudClazz.getConstructor().newInstance();
            Mapper.copy(item, cloudItem);
            cloudClazz.getField("IsDeleted").set(cloudItem, true);
            // The row is posted for the configured branch, and the local copy is deleted only in
            // onSuccess. A failed post leaves the local row in place.
            cloudRepo.Post(ConfigurationManager.getConfig().getBranch().Id, cloudItem, new SingleItemOfDataCallback<C>() {
                @Override
                public void onSuccess(C deleted) {
                    localRepo.deleteItem(item);
                }

                @Override
                public void onFailure(Throwable t) {
                    // The answer can arrive after the fragment is detached, so the toast is
                    // skipped when there is no context.
                    if (getContext() != null)
                        Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception ex) {
            Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** Hands the picked rows to whoever opened the list, and closes it. */
    protected void sendResult(List<L> selected) {
        // Without a request code the call returns without sending anything, and the dialog stays
        // open.
        if (listRequestCode == null) return;
        Bundle result = new Bundle();
        // The boolean tells the receiver that a list result is present. The rows themselves travel
        // as JSON under listResultKey.
        result.putBoolean(listModelResultKey, true);
        result.putString(listResultKey, EntityHelper.toJson(selected));
        getParentFragmentManager().setFragmentResult(listRequestCode, result);
        dismiss();
    }
}
