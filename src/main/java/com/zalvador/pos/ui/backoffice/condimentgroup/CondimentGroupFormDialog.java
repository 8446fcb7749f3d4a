/*
 * Edits a condiment group together with its list of condiments. loadLinkedData first reads local
 * PLUs and modifiers, which name the condiments, and for an existing group reads its condiments
 * from the cloud. fillView then shows the fields and the rows built in initViews. canSave
 * validates the fields and copies them into mItem. afterSave posts the current and removed
 * condiments with the saved group's number, then syncs the local condiment table. The condiments
 * and removedCondiments lists link the row buttons, the PLU picker and afterSave.
 */
package com.zalvador.pos.ui.backoffice.condimentgroup;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.DialogCondimentGroupFormBinding;
import com.zalvador.pos.localdata.models.Condiment;
import com.zalvador.pos.localdata.models.CondimentGroup;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.repository.backoffice.CondimentGroupRepo;
import com.zalvador.pos.repository.backoffice.CondimentRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.CondimentGroupRepository;
import com.zalvador.pos.repository.localdata.CondimentRepository;
import com.zalvador.pos.repository.localdata.ModifierRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.ui.backoffice.base.BaseFormDialog;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;
import com.zalvador.pos.ui.backoffice.plu.PluListFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Edit form for a condiment group: name, how many condiments must and may be picked, and whether
 * it holds extras or supplements, and the condiments (PLUs) in it. The list opens it with request
 * code "97000". The group's condiments come from the cloud (CondimentRepo.GetByGroup); after the
 * group is saved they are posted with its number (removed ones as deleted, CondimentRepo.PostAll)
 * and stored locally. Their rows are built in code below the form's fields.
 */
public class CondimentGroupFormDialog extends BaseFormDialog<CondimentGroup,
        com.zalvador.pos.dataservices.backoffice.models.CondimentGroup> {
    public static final String CONDIMENT_GROUP_FORM_REQUEST_TAG = "CONDIMENT_GROUP_FORM_REQUEST_TAG";
    /**
     * Request code used by the list to open this form and to receive its result.
     */
    public static final String CONDIMENT_GROUP_FORM_REQUEST_CODE = "97000";
    public static final String CONDIMENT_GROUP_FORM_RESULT_KEY = "CONDIMENT_GROUP_FORM_RESULT_KEY";
    public static final String CONDIMENT_GROUP_FORM_MODEL_RESULT_KEY = "CONDIMENT_GROUP_FORM_MODEL_RESULT_KEY";

    private LinearLayout llCondiments;
    /**
     * Condiments kept in the group, in the order shown and saved. removedCondiments holds those
     * deleted here that already had a cloud Number, so afterSave can post them as deleted.
     */
    private final List<Condiment> condiments = new ArrayList<>();
    private final List<Condiment> removedCondiments = new ArrayList<>();
    /**
     * Used only to turn each condiment into display text in showCondiments.
     */
    private List<Plu> plus = new ArrayList<>();
    private List<Modifier> modifiers = new ArrayList<>();

    /**
     * Hands the item string to the base form's bundle.
     */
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

        // The root must be a LinearLayout. The label, the condiment list and the add button are
        // inserted before btCancel, in that order. For example, with btCancel at index 5 they land
        // at 5, 6 and 7, and btCancel moves to 8.
        LinearLayout root = (LinearLayout) getBinding().getRoot();
        int at = root.indexOfChild(getBinding().btCancel);
        TextView tvCondiments = new TextView(requireContext());
        tvCondiments.setText(R.string.dialog_CondimentGroupForm_tvCondiments);
        root.addView(tvCondiments, at++);
        llCondiments = new LinearLayout(requireContext());
        llCondiments.setOrientation(LinearLayout.VERTICAL);
        root.addView(llCondiments, at++);
        Button btAddCondiments = new MaterialButton(requireContext());
        btAddCondiments.setText(R.string.dialog_CondimentGroupForm_btAddCondiments);
        btAddCondiments.setOnClickListener(v -> showPlusListDialog());
        root.addView(btAddCondiments, at);
    }

    /**
     * Reads the PLUs and modifiers that name the condiments and, for a saved group, its condiments
     * from the cloud in their Position order.
     */
    @Override
    protected void loadLinkedData(SingleItemOfDataCallback<Boolean> callback) {
        try {
            // These get() calls block until the local reads finish. A failure is reported to the
            // callback, and nothing else is loaded.
            plus = new PluRepository(requireActivity().getApplication()).readAll().get();
            modifiers = new ModifierRepository(requireActivity().getApplication()).readAll().get();
        } catch (Exception ex) {
            callback.onFailure(ex);
            return;
        }
        // A new group has no number yet, so there are no cloud condiments to read.
        if (isNew) {
            callback.onSuccess(true);
            return;
        }
        new CondimentRepo(requireActivity().getApplication()).GetByGroup(ConfigurationManager.getConfig().getBranch().Id,
                mItem.Number, new CollectionOfDataCallback<com.zalvador.pos.dataservices.backoffice.models.Condiment>() {
                    @Override
                    public void onSuccess(List<com.zalvador.pos.dataservices.backoffice.models.Condiment> items) {
                        for (com.zalvador.pos.dataservices.backoffice.models.Condiment item : items) {
                            // Condiments already deleted in the cloud are not shown again.
                            if (item.IsDeleted) continue;
                            Condiment condiment = new Condiment();
                            Mapper.copy(item, condiment);
                            condiments.add(condiment);
                        }
                        // Restores the saved order, because afterSave writes each kept condiment's
                        // list index into Position.
                        condiments.sort((a, b) -> Integer.compare(a.Position, b.Position));
                        callback.onSuccess(true);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

    /** One row per condiment: its PLU's or modifier's name and a delete button. */
    private void showCondiments() {
        // The whole list is rebuilt on every change, so row views never outlive their condiment.
        llCondiments.removeAllViews();
        for (Condiment condiment : condiments) {
            LinearLayout row = new LinearLayout(requireContext());
            TextView tvName = new TextView(requireContext());
            tvName.setText(condiment.toString(modifiers, plus));
            row.addView(tvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button btDelete = new MaterialButton(requireContext());
            btDelete.setText(R.string.binding_ibDelete);
            btDelete.setOnClickListener(v -> {
                // A condiment with Number 0 was never posted, so it is only dropped from the list.
                condiments.remove(condiment);
                // A condiment the cloud already holds is posted again as deleted.
                if (condiment.Number != 0) {
                    condiment.IsDeleted = true;
                    removedCondiments.add(condiment);
                }
                showCondiments();
            });
            row.addView(btDelete);
            llCondiments.addView(row);
        }
    }

    /** Picks PLUs from the PLU list; each one not yet in the group becomes a condiment. */
    private void showPlusListDialog() {
        // The PLU numbers already in the group are preselected in the picker, and the same list
        // skips duplicates when the result comes back.
        List<String> selectedIds = new ArrayList<>();
        for (Condiment condiment : condiments) {
            if (condiment.IsPlu) selectedIds.add(condiment.PluNumber);
        }
        // Opens the PLU list as a MULTI-selection dialog. The result arrives in the lambda below.
        ViewsUtils.showDialogFragment(getParentFragmentManager(),
                this,
                PluListFragment.PLU_LIST_REQUEST_TAG,
                PluListFragment.PLU_LIST_REQUEST_CODE,
                PluListFragment.class,
                Arrays.asList(boolean.class, SelectionMode.class, String[].class, boolean.class),
                Arrays.asList(true, SelectionMode.MULTI, selectedIds.toArray(new String[0]), true),
                (requestKey, result) -> {
                    // Nothing is done unless the list set its result flag.
                    if (!result.getBoolean(PluListFragment.PLU_LIST_MODEL_RESULT_KEY, false)) return;
                    for (Plu plu : EntityHelper.toList(Plu.class, result.getString(PluListFragment.PLU_LIST_RESULT_KEY))) {
                        // Only new PLUs are added. For example, a group holding PLU "A" that gets
                        // back A and B gains only B. A PLU unticked in the picker stays in the
                        // group; only the row's delete button removes it.
                        if (selectedIds.contains(plu.Random)) continue;
                        Condiment condiment = new Condiment();
                        condiment.IsPlu = true;
                        condiment.PluNumber = plu.Random;
                        condiments.add(condiment);
                    }
                    showCondiments();
                });
    }

    @Override
    protected void fillView() {
        // Runs before the isNew check so a new group also shows its (empty) condiment list.
        showCondiments();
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
        // A number that does not parse throws NumberFormatException, which is caught below and
        // shown as a toast. A maximum of 0 disables the range check: minimum 3 with maximum 2 is
        // rejected, while minimum 3 with maximum 0 passes.
        try {
            String name = getBinding().edName.getEditText().getText().toString();
            if (name.trim().isEmpty())
                throw new Exception(getString(R.string.dialog_CondimentGroupForm_message_EmptyName));
            int minimum = number(getBinding().edMinimumCondiments.getEditText().getText().toString());
            int maximum = number(getBinding().edMaximumCondiments.getEditText().getText().toString());
            if (maximum > 0 && minimum > maximum)
                throw new Exception(getString(R.string.dialog_CondimentGroupForm_message_MinAboveMax));
            // mItem is written only after every check has passed, so a rejected form leaves it
            // unchanged.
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

    /**
     * Posts the condiments in list order (their Position) with the saved group's number, then
     * replaces their local rows with what the cloud answered; deleted ones are only removed.
     */
    @Override
    protected void afterSave(CondimentGroup savedItem) {
        // Kept condiments come first, so their index equals their shown order. For example, kept
        // [x, y] and removed [z] give x Position 0 and y Position 1, while z keeps its old
        // Position.
        List<Condiment> all = new ArrayList<>(condiments);
        all.addAll(removedCondiments);
        // With no condiments kept or removed, nothing is posted.
        if (all.isEmpty()) return;
        List<com.zalvador.pos.dataservices.backoffice.models.Condiment> toPost = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Condiment condiment = all.get(i);
            // A new group's number exists only after the save, which is why the condiments are
            // linked here.
            condiment.CondimentGroupNumber = savedItem.Number;
            if (!condiment.IsDeleted) condiment.Position = i;
            com.zalvador.pos.dataservices.backoffice.models.Condiment item = new com.zalvador.pos.dataservices.backoffice.models.Condiment();
            Mapper.copy(condiment, item);
            toPost.add(item);
        }
        try {
            List<com.zalvador.pos.dataservices.backoffice.models.Condiment> posted = new CondimentRepo(requireActivity().getApplication())
                    .PostAll(ConfigurationManager.getConfig().getBranch().Id, toPost).get();
            if (posted == null) throw new IllegalStateException(getString(R.string.dialog_CondimentGroupForm_message_CondimentsNotSaved));
            List<Condiment> stored = new ArrayList<>();
            List<Condiment> kept = new ArrayList<>();
            for (com.zalvador.pos.dataservices.backoffice.models.Condiment item : posted) {
                Condiment condiment = new Condiment();
                Mapper.copy(item, condiment);
                stored.add(condiment);
                if (!condiment.IsDeleted) kept.add(condiment);
            }
            CondimentRepository condimentRepository = new CondimentRepository(requireActivity().getApplication());
            // Every returned row is first deleted locally, and only the rows not flagged as
            // deleted are inserted again. Deleted condiments therefore end up removed, and the
            // rest end up replaced by the cloud's version.
            condimentRepository.deleteItems(stored).get();
            condimentRepository.insertItems(kept).get();
        } catch (Exception ex) {
            // A failure here only shows a toast; the group itself is already saved.
            Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private static int number(String text) {
        // Blank text counts as 0 and surrounding spaces are ignored: "" gives 0 and " 4 " gives 4.
        // Other text throws, and canSave catches it.
        return text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim());
    }
}
