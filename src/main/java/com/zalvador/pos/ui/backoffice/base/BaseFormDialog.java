/*
 * Base dialog for editing one back-office row. onCreate has subclasses set the classes, result
 * keys and repositories, then builds mItem from the JSON argument or as a new object.
 * onViewCreated loads the form's linked data and fills the views, then wires the buttons. save
 * copies mItem into a cloud object, posts it and rebuilds the local row from the cloud's answer.
 * It then inserts or updates that row and sends it back through the parent FragmentManager.
 * Subclasses fill the abstract steps; the order of these calls is fixed here.
 */
package com.zalvador.pos.ui.backoffice.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.repository.backoffice.IBackofficeRepo;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.BaseRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Mapper;

/**
 * The form of one back-office row. It is opened with the local row (L) as JSON, or with null for a
 * new one. Save checks the form (canSave), posts the row to the cloud (C) and stores what the
 * cloud answers in the local table, then hands the saved row back as JSON under formResultKey on
 * formRequestCode.
 */
public abstract class BaseFormDialog<L, C> extends BaseDialog {
    /**
     * The Bundle key of the row's JSON; a missing key or a null value opens an empty new row.
     */
    public static final String ARG_ITEM = "ARG_ITEM";

    protected ViewDataBinding binding;
    protected Button btSave;
    protected Button btCancel;

    /**
     * The row the form edits. canSave writes the views into it, but the saved row comes from the
     * cloud's answer, not from this object.
     */
    protected L mItem;
    /**
     * Chooses between insertItem and updateItem once the cloud has answered.
     */
    protected boolean isNew;
    protected BaseRepository<L> localRepo;
    protected IBackofficeRepo<C> cloudRepo;
    protected Class<L> localClazz;
    protected Class<C> cloudClazz;

    /**
     * Set true in the result, next to the row's JSON under formResultKey.
     */
    protected String formModelResultKey;
    protected String formResultKey;
    protected String formRequestCode;
    protected String formRequestTag;

    /** The arguments of a form opened on the row in json, or on a new row for null. */
    public static Bundle getBundle(String json) {
        Bundle args = new Bundle();
        args.putString(ARG_ITEM, json);
        return args;
    }

    /** Sets the classes and the result keys. */
    protected abstract void setClasses();

    protected abstract void setRepos();

    /** Inflates binding and sets btSave and btCancel. */
    protected abstract void setBindingWithViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Shows mItem in the views. */
    protected abstract void fillView();

    /** Checks the views and copies them into mItem; false keeps the form open. */
    protected abstract boolean canSave();

    /** Builds what the form needs once its views exist. */
    protected void initViews() {
    }

    /** Loads the lists the form picks from, then calls back. */
    protected void loadLinkedData(SingleItemOfDataCallback<Boolean> callback) {
        // No linked data by default, so fillView runs right after initViews.
        callback.onSuccess(true);
    }

    /** Last changes to the row about to be posted. */
    protected void beforeSave(C itemToPost) {
    }

    /** Runs once the row is saved, with the row as stored. */
    protected void afterSave(L savedItem) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setClasses must run first, because localClazz is needed just below.
        setClasses();
        setRepos();
        String json = getArguments() != null ? getArguments().getString(ARG_ITEM) : null;
        if (json != null) {
            isNew = false;
            mItem = EntityHelper.toObject(localClazz, json);
        } else {
            isNew = true;
            try {
                // L needs a public no-argument constructor; without one, creating the dialog fails
                // with IllegalStateException.
                mItem = localClazz.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setBindingWithViews(inflater, container, savedInstanceState);
        // setBindingWithViews must have set binding, or this throws.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // fillView runs whether the load succeeds or fails, so the form always shows mItem,
        // possibly without its pick lists.
        loadLinkedData(new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {
                // The check skips filling when the dialog was removed before the load finished.
                if (isAdded()) fillView();
            }

            @Override
            public void onFailure(Throwable t) {
                if (isAdded()) fillView();
            }
        });
        btCancel.setOnClickListener(v -> dismiss());
        btSave.setOnClickListener(v -> save());
    }

    protected void save() {
        if (!canSave()) return;
        // Stops a second post while one is pending; only failed enables the button again.
        btSave.setEnabled(false);
        try {
            C itemToPost = cloudClazz.getConstructor().newInstance();
            // Fields of the local row are copied into a new cloud object of cloudClazz, which also
            // needs a no-argument constructor.
            Mapper.copy(mItem, itemToPost);
            beforeSave(itemToPost);
            // Posts under the configured branch's Id; a missing configuration or branch throws
            // here and goes to the outer catch.
            cloudRepo.Post(ConfigurationManager.getConfig().getBranch().Id, itemToPost, new SingleItemOfDataCallback<C>() {
                @Override
                public void onSuccess(C saved) {
                    try {
                        L savedItem = localClazz.getConstructor().newInstance();
                        // The local row is built from the cloud's answer, so values the server
                        // assigned or changed are stored.
                        Mapper.copy(saved, savedItem);
                        // get() waits for the local write on this callback's thread, so a failed
                        // write reaches failed and no result is sent.
                        if (isNew) localRepo.insertItem(savedItem).get();
                        else localRepo.updateItem(savedItem).get();
                        // afterSave runs before sendResult, because sendResult dismisses the
                        // dialog.
                        afterSave(savedItem);
                        sendResult(savedItem);
                    } catch (Exception ex) {
                        failed(ex);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    failed(t);
                }
            });
        } catch (Exception ex) {
            failed(ex);
        }
    }

    private void failed(Throwable t) {
        // Does nothing once the dialog is gone; otherwise it re-enables Save and shows the error
        // message for the user to retry.
        if (!isAdded()) return;
        btSave.setEnabled(true);
        Toast.makeText(requireContext(), t.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void sendResult(L savedItem) {
        // A row saved after the dialog was removed is still stored locally, but no result is sent.
        if (!isAdded()) return;
        Bundle result = new Bundle();
        result.putBoolean(formModelResultKey, true);
        result.putString(formResultKey, EntityHelper.toJson(savedItem));
        // The listener registered on formRequestCode receives the bundle, and then the form
        // closes.
        getParentFragmentManager().setFragmentResult(formRequestCode, result);
        dismiss();
    }
}
