/*
 * Full-screen dialog for editing one line of a Transaction: quantity, tag, variation, ingredients,
 * modifiers, addons and item discount, plus deleting the line. When it is given a Plu instead of a
 * line number, prepareViewModel first adds that Plu to the transaction, or reuses a matching line
 * when consolidation is on, and then edits that line. Every click handler changes the Transaction
 * held by the view model in place and then calls setCurrentTransactionItem. The LiveData observers
 * registered in prepareViewModel then refresh the line preview, the addon prices and the
 * selections. Save, Cancel and Delete all post a result bundle to the parent FragmentManager under
 * EDIT_PLU_REQUEST_CODE and dismiss the dialog.
 */
package com.zalvador.pos.ui.transactions;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.R;
import com.zalvador.pos.adapters.AddonItemAdapter;
import com.zalvador.pos.adapters.DiscountItemAdapter;
import com.zalvador.pos.adapters.IngredientItemAdapter;
import com.zalvador.pos.adapters.ModifierItemAdapter;
import com.zalvador.pos.adapters.TagItemAdapter;
import com.zalvador.pos.adapters.VariationItemAdapter;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.databinding.DialogEditPluLineBinding;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.ui.transactions.kpmessage.SelectOpenModifierDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.DiscountType;
import com.zalvador.pos.viewmodels.EditPluLineDialogViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the constructor arguments and one adapter per grid; all of them are wired together in
 * onViewCreated.
 */
public class EditPluLineDialog extends BaseDialog {
    /**
     * Request key under which sendResult posts its bundle to the parent FragmentManager, so the
     * caller must listen on this key.
     */
    public static final String EDIT_PLU_REQUEST_CODE = "6000";
    public static final String EDIT_PLU_REQUEST_TAG = "EDIT_PLU_REQUEST_TAG";
    /**
     * Plu to append before editing; null when an existing line is edited.
     */
    private final Plu pluToAdd;
    /**
     * Transaction edited in place; prepareViewModel hands this same reference to the view model,
     * so every change made here is visible to the caller that passed it in.
     */
    private final Transaction paramTrans;
    /**
     * Line being edited; stays at -1 on the Plu path until prepareViewModel learns the real line
     * number from the transaction.
     */
    private int paramLineNumber = -1;
    private EditPluLineDialogViewModel mViewModel;
    /**
     * One adapter per grid, created by the prepare methods; the view model observers in
     * prepareViewModel write into them.
     */
    private ModifierItemAdapter adModifierItems;
    private TagItemAdapter adTagItems;
    private AddonItemAdapter adAddonItems;
    private VariationItemAdapter adVariationItems;
    private IngredientItemAdapter adIngredientItems;
    private DiscountItemAdapter adDiscountItems;
    private ViewerTransactionItemAdapter adTransactionItem;
    private DialogEditPluLineBinding binding;
    /**
     * Result bundle keys: a boolean telling whether the dialog was closed by Save or Delete (true)
     * or by Cancel (false), the whole transaction as JSON, and the selected item discount as JSON.
     */
    public static final String EDIT_PLU_MODEL_RESULT_KEY = "EDIT_PLU_MODEL_RESULT_KEY";
    public static final String EDIT_PLU_TRANS_RESULT_KEY = "EDIT_PLU_TRANS_RESULT_KEY";
    public static final String EDIT_PLU_DISCOUNT_RESULT_KEY = "EDIT_PLU_DISCOUNT_RESULT_KEY";

    /**
     * Public no-argument constructor, which the fragment framework uses to recreate a fragment; an
     * instance built this way has no transaction and no line.
     */
    public EditPluLineDialog() {
        paramTrans = null;
        paramLineNumber = -1;
        pluToAdd = null;
    }

    /**
     * Edits an existing line identified by its line number.
     */
    public EditPluLineDialog(Transaction paramTrans, int lineNumber) {
        this.paramTrans = paramTrans;
        paramLineNumber = lineNumber;
        pluToAdd = null;
    }

    /**
     * Adds pluToAdd to the transaction first; paramLineNumber keeps its initial -1 until
     * prepareViewModel replaces it.
     */
    public EditPluLineDialog(Transaction paramTrans, Plu pluToAdd) {
        this.paramTrans = paramTrans;
        this.pluToAdd = pluToAdd;
    }

    /**
     * Factory for editing an existing line; same as the matching constructor.
     */
    public static EditPluLineDialog newInstance(Transaction trans, int lineNumber) {
        return new EditPluLineDialog(trans, lineNumber);
    }

    /**
     * Factory for adding a Plu and then editing its line.
     */
    public static EditPluLineDialog newInstance(Transaction trans, Plu pluToAdd) {
        return new EditPluLineDialog(trans, pluToAdd);
    }

    /**
     * Binds the view model to the transaction and line, registers one observer per LiveData and
     * attaches the search watchers. The observers write into adapters that are created later in
     * onViewCreated. This works because LiveData delivers values only once the view lifecycle is
     * started, which is after onViewCreated has returned.
     */
    private void prepareViewModel() {
        mViewModel = new ViewModelProvider(this).get(EditPluLineDialogViewModel.class);
        mViewModel.transaction = paramTrans;

        if (pluToAdd != null) {
            try {
                // The price for the current delivery type is part of the lookup key, so the same
                // Plu at a different price is treated as a different line.
                float finalPrice = mViewModel.transaction.getPriceBasedOnDeliveryType(pluToAdd);
                // With consolidation on, an existing line with the same Plu, price and default
                // variations is reused, and no new line is added here. With consolidation off,
                // currentItem stays null and addPlu is always called.
                boolean consolidateItems = ConfigurationManager.getConfig().isConsolidateItemsOnSales();
                TransactionItemDto currentItem = null;
                if (consolidateItems) {
                    currentItem = mViewModel.transaction.getPluLineIfExist(pluToAdd, finalPrice, pluToAdd.getDefaultVariationCombinations());
                }

                if (currentItem == null) {
                    paramLineNumber = mViewModel.transaction.addPlu(pluToAdd, consolidateItems, pluToAdd.getDefaultVariationCombinations()).LineNumber;
                } else {
                    paramLineNumber = currentItem.LineNumber;
                }
            } catch (Exception ex) {
                // Any failure while adding is rethrown unchecked, so view creation stops instead
                // of showing a dialog with no line to edit.
                throw new RuntimeException(ex);
            }
        }
        // From here on every transaction call in this class uses mViewModel.lineNumber, not the
        // field.
        mViewModel.setLineNumber(paramLineNumber);
        // When there are no tags, the tag strip is hidden and its space goes to the neighbouring
        // area. In portrait the line preview weight changes from 4 to 8; in landscape the discount
        // area weight changes from 2.5 to 4. With tags, those weights go back to 4 and 2.5.
        mViewModel.tags.observe(
                getViewLifecycleOwner(),
                result -> {
                    if (result == null || result.size() == 0) {
                        binding.tagsLayout.setVisibility(View.GONE);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.rvTransactionItem.getLayoutParams();
                            params.weight = 8;
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.discountsLayout.getLayoutParams();
                            params.weight = 4;
                        }
                    } else {
                        binding.tagsLayout.setVisibility(View.VISIBLE);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.rvTransactionItem.getLayoutParams();
                            params.weight = 4;
                        } else {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.discountsLayout.getLayoutParams();
                            params.weight = 2.5f;
                        }
                        adTagItems.setItems(result);
                    }
                }
        );

        // The ingredient selection is computed from the full list just delivered, so it is
        // refreshed whenever the list changes.
        mViewModel.allIngredients.observe(
                getViewLifecycleOwner(),
                result -> {
                    adIngredientItems.setItems(result);
                    adIngredientItems.setSelectedItems(mViewModel.getCurrentIngredients(result));
                }
        );

        // After the list is replaced, the selection is set again from the line's current modifiers
        // so the checked items match the line.
        mViewModel.allModifiers.observe(
                getViewLifecycleOwner(),
                result -> {
                    adModifierItems.setItems(result);
                    adModifierItems.setSelectedItems(mViewModel.getCurrentModifiers());
                }
        );

        // Same as for modifiers; the addon selection is also refreshed each time the current line
        // changes, see below.
        mViewModel.allAddons.observe(
                getViewLifecycleOwner(),
                result -> {
                    adAddonItems.setItems(result);
                    adAddonItems.setSelectedItems(mViewModel.getCurrentAddons());
                }
        );

        // Only the list of discounts is set here; the selected discount is set once in
        // prepareDiscountTabView.
        mViewModel.allDiscounts.observe(
                getViewLifecycleOwner(),
                result -> {
                    adDiscountItems.setItems(result);
                }
        );

        // Runs after every setCurrentTransactionItem call. It shows the single line in the preview
        // and recalculates addon prices for the line's price level and chosen variation. Modifiers
        // and addons can be clicked only when the Plu allows open modification with its modifier
        // set or has no condiments. For example, a Plu with condiments and that flag false gets
        // two grids that cannot be clicked.
        mViewModel.currentTransactionItem.observe(
                getViewLifecycleOwner(),
                result -> {
                    adTransactionItem.setItems(List.of(result));
                    adAddonItems.setPriceLevel(result.PriceLevel, result.SelectedVariationCombination);
                    adAddonItems.setSelectedItems(mViewModel.getCurrentAddons());
                    if (result.plu != null) {
                            adModifierItems.setClickable(result.plu.OpenModificationWithModifierSet || !result.plu.hasCondiments());
                            adAddonItems.setClickable(result.plu.OpenModificationWithModifierSet || !result.plu.hasCondiments());
                    }
                }
        );

        // First push of the line into currentTransactionItem; the observer above receives it once
        // the view is started.
        mViewModel.setCurrentTransactionItem();

        // Landscape has separate search fields for modifiers and addons. Portrait has one shared
        // field, whose text goes to whichever list is visible.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.edModifierSearch.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit pushes the whole text into the filter LiveData; an empty string is
                    // pushed too when the field is cleared.
                    mViewModel.modifiersFilterList.setValue(s.toString());
                }
            });

            binding.edAddonSearch.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mViewModel.addonsFilterList.setValue(s.toString());
                }
            });
        } else {
            binding.edSearch.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text goes to the addon filter only while the addon grid is visible. On
                    // every other tab it goes to the modifier filter, even though the field is
                    // hidden on the variation and ingredient tabs.
                    if (binding.rvAddonItems.getVisibility() == View.VISIBLE) {
                        mViewModel.addonsFilterList.setValue(s.toString());
                    } else {
                        mViewModel.modifiersFilterList.setValue(s.toString());
                    }
                }
            });
        }
    }

    /**
     * Sets up the one-row preview of the edited line. Its sub-item delete icons let the user
     * remove open modifiers.
     */
    private void prepareTransactionItemView() {
        binding.rvTransactionItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvTransactionItem.setHasFixedSize(true);

        adTransactionItem = new ViewerTransactionItemAdapter();
        binding.rvTransactionItem.setAdapter(adTransactionItem);
        // Turns on the per-sub-item delete icon whose clicks the listener below receives.
        adTransactionItem.setShowDeleteSubItem(true);
        adTransactionItem.setOnSubItemDeleteListener(
                clickedTransSubItem -> {
                    if (clickedTransSubItem == null) {
                        return;
                    }

                    // Only open modifiers are removed from here; deleting any other sub-item type
                    // does nothing. A Modifier is rebuilt with the open-modifier marker and the
                    // name stored in Link1 so that deleteModifier can find the matching entry on
                    // the line.
                    if ((clickedTransSubItem.DataType == TransactionLineType.Modifier.getValue()) && clickedTransSubItem.DataRandom.equals("OPEN_MODIFIER")) {
                        Modifier modifier = new Modifier();
                        modifier.Random = "OPEN_MODIFIER";
                        modifier.Name = clickedTransSubItem.Link1;
                        mViewModel.transaction.deleteModifier(modifier, mViewModel.lineNumber);
                        // Refresh so that the preview drops the removed sub-item.
                        mViewModel.setCurrentTransactionItem();
                    }
                }
        );

        // Clicks on the line itself are ignored
        adTransactionItem.setOnItemClickListener(
                clickedItem -> {
                }
        );
    }

    /**
     * Horizontal single-select tag strip; the current tag comes from the view model.
     */
    private void prepareTagView() {
        binding.rvTagItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adTagItems = new TagItemAdapter();
        binding.rvTagItems.setAdapter(adTagItems);
        adTagItems.setSelectedItem(mViewModel.getSelectedTag());
        adTagItems.setOnItemClickListener(
                (clickedTag, isSelected) -> {
                    if (clickedTag == null) {
                        return;
                    }

                    try {
                        if (isSelected) {
                            // changePluTag reports whether the tag was accepted; when it was
                            // refused, the strip's highlight is cleared so it does not show a tag
                            // the line lacks.
                            if (mViewModel.transaction.changePluTag(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, clickedTag.Number)) {
                                mViewModel.setSelectedTag(clickedTag);
                            } else {
                                adTagItems.clearSelectedItem();
                            }
                            mViewModel.setCurrentTransactionItem();
                        } else {
                            // Deselecting passes null as the tag number, which removes the tag
                            // from the line; the return value is not checked on this path.
                            mViewModel.transaction.changePluTag(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, null);
                            mViewModel.setSelectedTag(null);
                            mViewModel.setCurrentTransactionItem();
                            adTagItems.clearSelectedItem();
                        }
                    } catch (Exception ex) {
                        // Exceptions from the transaction are shown as a toast and the strip keeps
                        // whatever selection it had.
                        Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Variation picker for the first variation type of the line's Plu.
     */
    private void prepareVariationTabView() {
        // When the Plu has no variation types, landscape hides the whole variations card. Portrait
        // hides tab 0 and shows the ingredient grid in its place.
        if (mViewModel.currentLinePlu.VariationTypes == null || mViewModel.currentLinePlu.VariationTypes.size() == 0) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            binding.cardVariations.setVisibility(View.GONE);
            } else {
                binding.tlItems.getTabAt(0).view.setVisibility(View.GONE);
                binding.rvVariationItems.setVisibility(View.GONE);
                binding.rvIngredientItems.setVisibility(View.VISIBLE);
            }
        }

        // Two-column grid in portrait, single horizontal row in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.rvVariationItems.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        } else {
            binding.rvVariationItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        adVariationItems = new VariationItemAdapter();
        binding.rvVariationItems.setAdapter(adVariationItems);
        // Only the first variation type is shown, pre-selected with the line's current variation.
        if (mViewModel.currentLinePlu.VariationTypes != null && mViewModel.currentLinePlu.VariationTypes.size() > 0) {
            adVariationItems.setVariationType(mViewModel.currentLinePlu.VariationTypes.get(0), mViewModel.getCurrentVariation());
        }

        // A click replaces the line's variations with a one-entry list built from the chosen
        // option; a null option is ignored.
        adVariationItems.setOnItemClickListener((variationType, variationOption) -> {
            if (variationOption == null) {
                return;
            }
            List<VariationCombination> combinations = new ArrayList<>();
            combinations.add(new VariationCombination(variationOption.Name, variationType.Id, variationOption.Id));

            mViewModel.transaction.changePluVariation(mViewModel.lineNumber, combinations);

            mViewModel.setCurrentTransactionItem();

            // Addon prices are recalculated at once for the new variation, using the same
            // combination list just applied.
            adAddonItems.setPriceLevel(mViewModel.currentTransactionItem.getValue().PriceLevel, combinations);
        });
    }

    /**
     * Ingredient picker; it is shown only when the branch uses ingredients.
     */
    private void prepareIngredientTabView() {
        // This runs after prepareVariationTabView, so in portrait, when the Plu has no variations
        // and the branch has no ingredients, the ingredient grid that the variation step made
        // visible is hidden again and the modifier grid is shown instead.
        if (!ConfigurationManager.getConfig().getBranch().UseIngredients) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                binding.cardIngredients.setVisibility(View.GONE);
            } else {
                binding.tlItems.getTabAt(1).view.setVisibility(View.GONE);
                binding.rvIngredientItems.setVisibility(View.GONE);
                binding.rvModifierItems.setVisibility(View.VISIBLE);
            }
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.rvIngredientItems.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        } else {
            binding.rvIngredientItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        adIngredientItems = new IngredientItemAdapter();
        binding.rvIngredientItems.setAdapter(adIngredientItems);
        // Starts with no selection; the allIngredients observer sets the real selection once the
        // list arrives.
        adIngredientItems.setSelectedItems(new ArrayList<>());

        adIngredientItems.setOnItemClickListener((ingredient, isSelected) -> {
            if (ingredient == null) {
                return;
            }

            // Selecting adds the ingredient to the line and deselecting removes it; either way the
            // line is then refreshed.
            if (isSelected) {
                mViewModel.transaction.addIngredient(ingredient, mViewModel.lineNumber);
            } else {
                mViewModel.transaction.deleteIngredient(ingredient, mViewModel.lineNumber);
            }

            mViewModel.setCurrentTransactionItem();
        });
    }

    /**
     * Modifier grid with two columns in portrait and three in landscape.
     */
    private void prepareModifierTabView() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.rvModifierItems.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        } else {
            binding.rvModifierItems.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        }

        adModifierItems = new ModifierItemAdapter();
        binding.rvModifierItems.setAdapter(adModifierItems);
        // Preloads the line's current modifiers so they appear checked before the observer
        // delivers the full list.
        adModifierItems.setSelectedItems(mViewModel.getCurrentModifiers());

        adModifierItems.setOnItemClickListener(
                (clickedModifier, isSelected) -> {
                    if (clickedModifier == null) {
                        return;
                    }

                    // The grid's special open-modifier entry is not toggled; it opens
                    // open-modifier input, whose result is added by showOpenModifierDialog.
                    if (clickedModifier.Random.equals(ModifierItemAdapter.OpenModifierItemRandom)) {
                        showOpenModifierDialog();
                        return;
                    }

                    // Selecting adds the modifier to the line and deselecting removes it; the line
                    // is refreshed in both cases.
                    if (isSelected) {
                        mViewModel.transaction.addModifier(clickedModifier, mViewModel.lineNumber);
                    } else {
                        mViewModel.transaction.deleteModifier(clickedModifier, mViewModel.lineNumber);
                    }

                    mViewModel.setCurrentTransactionItem();
                }
        );
    }

    /**
     * Addon grid whose click listener reports a quantity instead of a selected flag.
     */
    private void prepareAddonTabView() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.rvAddonItems.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        } else {
            binding.rvAddonItems.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
        }

        adAddonItems = new AddonItemAdapter();
        binding.rvAddonItems.setAdapter(adAddonItems);
        adAddonItems.setSelectedItems(mViewModel.getCurrentAddons());

        adAddonItems.setOnItemClickListener(
                (clickedPlu, quantity) -> {
                    if (clickedPlu == null) {
                        return;
                    }

                    // A positive quantity adds the addon with the line's current variation
                    // combination, so its price matches the variation. Zero or less removes the
                    // addon from the line.
                    if (quantity > 0) {
                        mViewModel.transaction.addAddon(clickedPlu, mViewModel.lineNumber, quantity, mViewModel.currentTransactionItem.getValue().SelectedVariationCombination);
                    } else {
                        mViewModel.transaction.deleteAddon(clickedPlu, mViewModel.lineNumber);
                    }
                    mViewModel.setCurrentTransactionItem();
                }
        );
    }

    /**
     * Blocks the discount grid when the transaction reports that the line cannot take an item
     * discount. A message explains why: deposit lines get their own text, and every other refusal
     * gets the general one.
     */
    private void prepareDiscountAvailability() {
        Transaction.ItemDiscountEligibility eligibility = mViewModel.transaction.getItemDiscountEligibility(mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber));
        if (eligibility != Transaction.ItemDiscountEligibility.ALLOWED) {
            binding.rvDiscountItems.setVisibility(View.GONE);

            binding.tvDiscountsBlocked.setText(
                    eligibility == Transaction.ItemDiscountEligibility.DEPOSIT_LINE ?
                            R.string.dialog_discounts_notAllowedOnDeposit :
                            R.string.dialog_discounts_notAllowedOnItem
            );
            binding.tvDiscountsBlocked.setVisibility(View.VISIBLE);
            // The button is checked for null before use, because the data-binding field can be
            // null in layout variants that lack it.
            if (binding.btDiscounts != null)
                binding.btDiscounts.setVisibility(View.GONE);
        }
    }

    /**
     * Item discount grid. A fixed discount is applied at once; an open discount first asks for a
     * value through the numpad.
     */
    private void prepareDiscountTabView() {
        prepareDiscountAvailability();
        binding.rvDiscountItems.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        adDiscountItems = new DiscountItemAdapter();
        binding.rvDiscountItems.setAdapter(adDiscountItems);
        adDiscountItems.setSelectedItem(mViewModel.getSelectedDiscount());

        adDiscountItems.setOnItemClickListener(
                (clickedDiscount, isSelected) -> {
                    if (clickedDiscount == null) {
                        return;
                    }

                    // Clerks without discount permission get a toast, and the tapped highlight is
                    // cleared so no discount appears chosen.
                    if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
                        CustomToast.makeText(
                                requireContext(),
                                getResources().getString(R.string.activity_main_message_noPermissionForDiscount),
                                Toast.LENGTH_LONG).show();
                        adDiscountItems.clearSelectedItem();
                        return;
                    }

                    try {
                        // Deselecting removes the line's item discount and clears both the view
                        // model's selection and the grid highlight.
                        if (!isSelected) {
                            mViewModel.setSelectedDiscount(null);
                            mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                            mViewModel.setCurrentTransactionItem();
                            adDiscountItems.clearSelectedItem();
                            return;
                        }
                        if (clickedDiscount.IsFixed) {
                            // The old item discount is removed before the new one is applied. If
                            // applyDiscount returns false, the line is left with no item discount
                            // and the highlight is cleared.
                            mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                            if (mViewModel.transaction.applyDiscount(clickedDiscount, null, mViewModel.lineNumber)) {
                                mViewModel.setSelectedDiscount(clickedDiscount);
                            } else {
                                adDiscountItems.clearSelectedItem();
                            }
                            mViewModel.setCurrentTransactionItem();
                        } else {
                            FragmentManager numpadFragmentManager = getParentFragmentManager();
                            FragmentTransaction numpadTransaction = numpadFragmentManager.beginTransaction();
                            // The numpad is opened only when none is already showing under its
                            // tag, so a second tap does not stack another numpad.
                            Fragment numpadPrev = numpadFragmentManager.findFragmentByTag("NUMPAD_REQUEST_TAG");
                            if (numpadPrev == null) {
                                numpadTransaction.addToBackStack(null);

                                // The numpad is labelled with the Apply text; the other arguments
                                // configure its mode.
                                NumpadDialog numpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, null, false, true, false, null);

                                // The numpad answers under request key "1000". A value of 0, which
                                // is also the default when the key is missing, applies nothing and
                                // keeps the line's discount.
                                numpadFragmentManager.setFragmentResultListener(
                                        "1000",
                                        this.requireActivity(),
                                        (requestKey, result) -> {
                                            float parameterValue = result.getFloat("NUMPAD_RESULT_KEY", 0);
                                            if (parameterValue != 0) {
                                                try {
                                                    // The old discount is removed only after a non-zero
                                                    // value arrives. As in the fixed case, a failed
                                                    // apply leaves the line with no item discount.
                                                    mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                                                    if (mViewModel.transaction.applyDiscount(clickedDiscount, parameterValue, mViewModel.lineNumber)) {
                                                        mViewModel.setSelectedDiscount(clickedDiscount);
                                                    } else {
                                                        adDiscountItems.clearSelectedItem();
                                                    }
                                                    mViewModel.setCurrentTransactionItem();
                                                } catch (Exception ex) {
                                                    Toast.makeText(
                                                            requireContext(),
                                                            getResources().getString(R.string.dialog_EditPluLine_message_cannotApplyDiscount) + "\n" +
                                                                    ex.getMessage(),
                                                            Toast.LENGTH_LONG
                                                    ).show();
                                                    // On an exception the highlight is cleared and the
                                                    // error text is appended to the toast; the line
                                                    // keeps whatever state the transaction left.
                                                    adDiscountItems.clearSelectedItem();
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }
                                );

                                // Shown through a new transaction under the tag that the lookup
                                // above checks.
                                numpadDialog.show(numpadFragmentManager.beginTransaction(), "NUMPAD_REQUEST_TAG");
                            }
                        }
                    } catch (Exception ex) {
                        // Exceptions from the fixed or deselect paths are shown as a toast, and
                        // the grid keeps its highlight.
                        Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    /**
     * Portrait-only tab bar that switches between the four grids. The variation tab here depends
     * on whether the Plu has prices configured, and the ingredient tab depends on the branch
     * setting.
     */
    private void prepareTabLayout() {
        boolean hasPricesConfigured = false;
        if (mViewModel.currentLinePlu.PluPrices != null && mViewModel.currentLinePlu.PluPrices.size() != 0) {
            hasPricesConfigured = true;
        }
        boolean useIngredients = ConfigurationManager.getConfig().getBranch().UseIngredients;
        boolean useVariations = hasPricesConfigured;
        // Tab positions are compared with TabType ordinals, so the tab order in the layout must
        // match the enum order.
        binding.tlItems.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == TabType.VARIATIONS.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.VISIBLE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvModifierItems.setVisibility(View.GONE);
                    binding.rvAddonItems.setVisibility(View.GONE);
                    // Search makes sense only for modifiers and addons, so it is hidden on the
                    // variation and ingredient tabs.
                    binding.edSearch.setVisibility(View.GONE);
                } else if (tab.getPosition() == TabType.INGREDIENTS.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.VISIBLE);
                    binding.rvModifierItems.setVisibility(View.GONE);
                    binding.rvAddonItems.setVisibility(View.GONE);
                    binding.edSearch.setVisibility(View.GONE);
                } else if (tab.getPosition() == TabType.MODIFIER.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvModifierItems.setVisibility(View.VISIBLE);
                    binding.rvAddonItems.setVisibility(View.GONE);
                    binding.edSearch.setVisibility(View.VISIBLE);
                    // Clearing the field on every switch also resets the filter through the
                    // TextWatcher, so a new tab never starts filtered.
                    binding.edSearch.getEditText().setText("");
                } else if (tab.getPosition() == TabType.ADDON.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvModifierItems.setVisibility(View.GONE);
                    binding.rvAddonItems.setVisibility(View.VISIBLE);
                    binding.edSearch.setVisibility(View.VISIBLE);
                    binding.edSearch.getEditText().setText("");
                }
                // Tabs 0 and 1 are hidden again after each selection, so they stay hidden even if
                // selecting a tab makes the bar show them.
                if (!useVariations)
                    binding.tlItems.getTabAt(0).view.setVisibility(View.GONE);
                if (!useIngredients)
                    binding.tlItems.getTabAt(1).view.setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Same switch as onTabSelected, so tapping the current tab again restores its grid and
            // clears the search.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == TabType.VARIATIONS.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.VISIBLE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvModifierItems.setVisibility(View.GONE);
                    binding.rvAddonItems.setVisibility(View.GONE);
                    binding.edSearch.setVisibility(View.GONE);
                } else if (tab.getPosition() == TabType.INGREDIENTS.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.VISIBLE);
                    binding.rvModifierItems.setVisibility(View.GONE);
                    binding.rvAddonItems.setVisibility(View.GONE);
                    binding.edSearch.setVisibility(View.GONE);
                } else if (tab.getPosition() == TabType.MODIFIER.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvModifierItems.setVisibility(View.VISIBLE);
                    binding.rvAddonItems.setVisibility(View.GONE);
                    binding.edSearch.setVisibility(View.VISIBLE);
                    binding.edSearch.getEditText().setText("");
                } else if (tab.getPosition() == TabType.ADDON.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvModifierItems.setVisibility(View.GONE);
                    binding.rvAddonItems.setVisibility(View.VISIBLE);
                    binding.edSearch.setVisibility(View.VISIBLE);
                    binding.edSearch.getEditText().setText("");
                }
                if (!useVariations)
                    binding.tlItems.getTabAt(0).view.setVisibility(View.GONE);
                if (!useIngredients)
                    binding.tlItems.getTabAt(1).view.setVisibility(View.GONE);
            }
        });
        // Initial tab: variations if the Plu has prices, otherwise ingredients if the branch uses
        // them, otherwise modifiers at index 2.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (hasPricesConfigured)
                binding.tlItems.getTabAt(0).select();
            else if (useIngredients)
                binding.tlItems.getTabAt(1).select();
            else
                binding.tlItems.getTabAt(2).select();
        }
    }

    /**
     * Portrait path to item discounts through a separate DiscountDialog, with the same permission
     * and eligibility checks as the grid.
     */
    private void showDiscounts() {
        if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
            CustomToast.makeText(
                    requireContext(),
                    getResources().getString(R.string.activity_main_message_noPermissionForDiscount),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Eligibility is checked before opening, so a line that cannot take discounts only gets a
        // toast.
        Transaction.ItemDiscountEligibility eligibility = mViewModel.transaction.getItemDiscountEligibility(mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber));
        if (eligibility != Transaction.ItemDiscountEligibility.ALLOWED) {
            CustomToast.makeText(requireContext(),
                    getResources().getString(
                            eligibility == Transaction.ItemDiscountEligibility.DEPOSIT_LINE ?
                                    R.string.dialog_discounts_notAllowedOnDeposit :
                                    R.string.dialog_discounts_notAllowedOnItem
                    ),
                    Toast.LENGTH_LONG
            ).show();
            return;
        }
        try {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Any DiscountDialog still registered under the tag is removed in the transaction that
            // is begun here.
            Fragment prev = fragmentManager.findFragmentByTag("DISCOUNT_REQUEST_TAG");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            fragmentTransaction.addToBackStack(null);

            // The dialog opens with the line's current discount pre-selected.
            DiscountDialog discountDialog = DiscountDialog.newInstance(mViewModel.getSelectedDiscount(), null, true, null);

            // The DiscountDialog answers under key 7000. The flag is false when nothing was
            // confirmed, and then nothing changes.
            fragmentManager.setFragmentResultListener(
                    "7000",
                    this,
                    new FragmentResultListener() {
                        @Override
                        public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                            if (result.getBoolean("DISCOUNT_MODEL_RESULT_KEY", false)) {
                                try {
                                    String jsonResult = result.getString("DISCOUNT_RESULT_KEY");
                                    // An empty or missing discount JSON means the discount was
                                    // cleared, so the item discount is removed and every selection
                                    // is reset.
                                    if (jsonResult == null || jsonResult.equals("")) {
                                        mViewModel.setSelectedDiscount(null);
                                        mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                                        mViewModel.setCurrentTransactionItem();
                                        adDiscountItems.clearSelectedItem();
                                        return;
                                    }
                                    Discount selectedDiscount = EntityHelper.toObject(Discount.class, jsonResult);

                                    if (selectedDiscount == null) {
                                        return;
                                    }
                                    // The old item discount is removed before the new one's kind
                                    // is checked. For an open discount returned with value 0,
                                    // nothing is applied, so the line ends with no item discount.
                                    mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);

                                    if (selectedDiscount.IsFixed) {
                                        if (mViewModel.transaction.applyDiscount(selectedDiscount, null, mViewModel.lineNumber)) {
                                            mViewModel.setSelectedDiscount(selectedDiscount);
                                        } else {
                                            adDiscountItems.clearSelectedItem();
                                        }
                                        mViewModel.setCurrentTransactionItem();
                                    } else {
                                        // For open discounts the value entered in DiscountDialog
                                        // comes back in the same bundle, so no numpad is opened
                                        // here.
                                        float parameterValue = result.getFloat("DISCOUNT_OPEN_VALUE_RESULT_KEY", 0);
                                        if (parameterValue != 0) {
                                            try {
                                                if (mViewModel.transaction.applyDiscount(selectedDiscount, parameterValue, mViewModel.lineNumber)) {
                                                    mViewModel.setSelectedDiscount(selectedDiscount);
                                                } else {
                                                    adDiscountItems.clearSelectedItem();
                                                }
                                                mViewModel.setCurrentTransactionItem();
                                            } catch (Exception ex) {
                                                Toast.makeText(
                                                        requireContext(),
                                                        getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" +
                                                                ex.getMessage(),
                                                        Toast.LENGTH_LONG
                                                ).show();
                                                adDiscountItems.clearSelectedItem();
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
            );

            // Shown through a new transaction under the tag that the lookup above uses.
            discountDialog.show(fragmentManager.beginTransaction(), "DISCOUNT_REQUEST_TAG");
        } catch (Exception ex) {
        }
    }

    /**
     * Gets an open modifier either through the activity's inline input bar or through
     * SelectOpenModifierDialog, depending on the clerk setting, and adds it to the line.
     */
    private void showOpenModifierDialog() {
        // In inline mode the input bar is attached to this dialog's window. If the host is not
        // MainActivity or the dialog has no window, the method ends without showing any input.
        if (ConfigurationManager.getConfig().getCurrentClerk().UseInlineOpenModifier) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                Dialog dialog = getDialog();
                Window window = dialog != null ? dialog.getWindow() : null;
                if (window != null) {
                    mainActivity.getOpenModifierInputController().show(
                            modifier -> {
                                mViewModel.transaction.addModifier(modifier, mViewModel.lineNumber);
                                mViewModel.setCurrentTransactionItem();
                            },
                            window
                    );
                    return;
                }
            }
        } else {
            try {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("OPEN_MODIFIER_REQUEST_TAG");
                // Nothing is opened if a SelectOpenModifierDialog is already showing under its
                // tag.
                if (prev == null) {
                    fragmentTransaction.addToBackStack(null);
                    String searchString;
                    // The picker is seeded with the text already typed: the shared search field in
                    // portrait or the modifier search field in landscape.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        searchString = binding.edSearch.getEditText().getText().toString();
                    else
                        searchString = binding.edModifierSearch.getEditText().getText().toString();
                    SelectOpenModifierDialog openModifierDialog = SelectOpenModifierDialog.newInstance(searchString, mViewModel.dep);

                    // SelectOpenModifierDialog answers under key 41000. Only a confirmed,
                    // non-empty result that parses to a Modifier is added to the line.
                    fragmentManager.setFragmentResultListener(
                            "41000",
                            this,
                            new FragmentResultListener() {
                                @Override
                                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                                    if (result.getBoolean("OPEN_MODIFIER_MODEL_RESULT_KEY", false)) {
                                        try {
                                            String jsonResult = result.getString("OPEN_MODIFIER_RESULT_KEY");
                                            if (jsonResult == null || jsonResult.equals("")) {
                                                return;
                                            }
                                            Modifier selectedModifier = EntityHelper.toObject(Modifier.class, jsonResult);

                                            if (selectedModifier == null) {
                                                return;
                                            }
                                            mViewModel.transaction.addModifier(selectedModifier, mViewModel.lineNumber);
                                            mViewModel.setCurrentTransactionItem();
                                        } catch (Exception ex) {
                                            Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }
                    );

                    openModifierDialog.show(fragmentManager.beginTransaction(), "OPEN_MODIFIER_REQUEST_TAG");
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The inline input bar was shown against this dialog's window, so it is dismissed before the
     * view goes away.
     */
    @Override
    public void onDestroyView() {
        if (ConfigurationManager.getConfig().getCurrentClerk().UseInlineOpenModifier) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                if (mainActivity.getOpenModifierInputController().isShowing())
                    mainActivity.getOpenModifierInputController().dismiss();
            }
        }
        super.onDestroyView();
    }

    /**
     * Opens PluInfoDialog for the line's Plu, unless one is already showing; its result listener
     * does nothing.
     */
    private void showPluInfoDialog(Plu pluToShow) {
        if (pluToShow == null)
            return;
        try {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("PLU_INFO_REQUEST_TAG");
            if (prev == null) {
                 fragmentTransaction.addToBackStack(null);

                PluInfoDialog pluInfoDialog = PluInfoDialog.newInstance(pluToShow);

                fragmentManager.setFragmentResultListener(
                        "50000",
                        this,
                        new FragmentResultListener() {
                            @Override
                            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {

                            }
                        }
                );

                pluInfoDialog.show(fragmentManager.beginTransaction(), "PLU_INFO_REQUEST_TAG");
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Every exit path ends here. Changes were already applied to the transaction while the dialog
     * was open, so the JSON contains them even when modelResult is false, as it is for Cancel.
     */
    private void sendResult(boolean modelResult) {
        // Send result back
        Bundle result = new Bundle();
        result.putBoolean(EDIT_PLU_MODEL_RESULT_KEY, modelResult);
        result.putString(EDIT_PLU_TRANS_RESULT_KEY, Transaction.toJson(mViewModel.transaction));
        // The selected discount is serialized as well; it may be null when no item discount is
        // chosen.
        result.putString(EDIT_PLU_DISCOUNT_RESULT_KEY, EntityHelper.toJson(mViewModel.getSelectedDiscount()));
        getParentFragmentManager().setFragmentResult(EDIT_PLU_REQUEST_CODE, result);
        dismiss();
    }

    /**
     * Drops the title bar and sets the window animation before the window is shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    /**
     * Inflates through data binding; every prepare method reads its views from this binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_edit_plu_line, container, false);

        return binding.getRoot();
    }

    /**
     * Makes the window fill the screen with no dim and a transparent background. With
     * resize-on-keyboard, the layout shrinks when the search keyboard opens instead of being
     * covered.
     */
    private void setupFullScreenDialog() {
        // Set the dialog to be full screen
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                );

                window.setDimAmount(0f);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.FILL;
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                window.setAttributes(layoutParams);

                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    /**
     * Setup order matters. The view model must exist before any prepare method reads mViewModel,
     * and variations must be prepared before ingredients so the portrait fallback grid ends up
     * correct.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupFullScreenDialog();

        prepareViewModel();

        prepareTransactionItemView();
        prepareTagView();

        // Discounts are prepared before the quantity controls; prepareDiscountAvailability may
        // hide the grid for ineligible lines.
        prepareDiscountTabView();

        // Shows the quantity as read back from the transaction rather than a local counter, so it
        // always matches the line.
        binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber).Quantity));
        binding.ibIncQuent.setOnClickListener(
                v -> {
                    // Adds 1 to the line quantity, then refreshes both the preview and the counter
                    // from the transaction.
                    mViewModel.transaction.changePluQuantity(mViewModel.lineNumber, null,1f);
                    mViewModel.setCurrentTransactionItem();
                    binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber).Quantity));
                });
        binding.ibDecQuent.setOnClickListener(
                v -> {
                    // The quantity is never lowered from 1 or less. For example, 1 stays 1, while
                    // 1.5 still passes the check and becomes 0.5.
                    if (mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber).Quantity <= 1) {
                        return;
                    }

                    mViewModel.transaction.changePluQuantity(mViewModel.lineNumber, null,-1f);
                    mViewModel.setCurrentTransactionItem();
                    binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber).Quantity));
                });

        prepareModifierTabView();
        prepareAddonTabView();
        prepareVariationTabView();
        prepareIngredientTabView();

        // The tab bar and the discount button exist only in the portrait layout; landscape shows
        // all grids side by side.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            prepareTabLayout();

            binding.btDiscounts.setOnClickListener(
                    buttonView -> showDiscounts()
            );
        }

        binding.ibDeleteItem.setOnClickListener(
                buttonView -> {
                    // The dialog closes only when the transaction agrees to delete the line;
                    // otherwise a toast is shown and the dialog stays open.
                    if (mViewModel.transaction.deletePluLine(mViewModel.lineNumber)) {
                        sendResult(true);
                    } else {
                        Toast.makeText(buttonView.getContext(), getResources().getString(R.string.dialog_EditPluLine_message_unableToDeleteLine), Toast.LENGTH_LONG).show();
                    }
                });

        binding.btSave.setOnClickListener(
                buttonView -> {
                    sendResult(true);
                }
        );

        binding.btCancel.setOnClickListener(
                v -> {
                    sendResult(false);
                }
        );

        // Same open-modifier flow as the special entry in the modifier grid.
        binding.btAddOpenModifier.setOnClickListener(
                v -> {
                    showOpenModifierDialog();
                }
        );

        // Shows information for the Plu of the edited line.
        binding.ibShowInfo.setOnClickListener(
                v -> showPluInfoDialog(mViewModel.currentLinePlu)
        );
    }

    /**
     * The ordinals are the tab positions used by prepareTabLayout: 0 variations, 1 ingredients, 2
     * modifiers, 3 addons. The literal indices 0, 1 and 2 used elsewhere depend on this same
     * order.
     */
    private enum TabType {
        VARIATIONS,
        INGREDIENTS,
        MODIFIER,
        ADDON
    }
}
