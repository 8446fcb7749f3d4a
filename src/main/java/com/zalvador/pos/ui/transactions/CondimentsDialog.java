/*
 * Runs a full-screen dialog that edits one line of a Transaction: its quantity, tag, variation,
 * ingredients, condiment groups and item discount, and lets the user delete it. The constructor
 * stores the transaction and line number, and prepareViewModel hands them to
 * CondimentsDialogViewModel. Every edit changes mViewModel.transaction and then calls
 * setCurrentTransactionItem, so the LiveData observers refresh the adapters. Portrait uses a tab
 * layout and a discount button that opens DiscountDialog; landscape shows variation and ingredient
 * cards and an inline discount grid. Each exit sends the transaction back to the parent fragment
 * manager as JSON under CONDIMENTS_REQUEST_CODE.
 */
package com.zalvador.pos.ui.transactions;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.CondimentSetAdapter;
import com.zalvador.pos.adapters.DiscountItemAdapter;
import com.zalvador.pos.adapters.IngredientItemAdapter;
import com.zalvador.pos.adapters.TagItemAdapter;
import com.zalvador.pos.adapters.VariationItemAdapter;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.databinding.DialogCondimentsBinding;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.ui.transactions.condiments.CondimentGroupViewModel;
import com.zalvador.pos.ui.transactions.condiments.CondimentViewModel;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.CondimentsDialogViewModel;
import com.zalvador.pos.viewmodels.DiscountType;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * State lives in the constructor-set fields and the ViewModel. The adapter fields are created by
 * the prepare methods that onViewCreated calls in a fixed order.
 */
public class CondimentsDialog extends BaseDialog {
    public static final String CONDIMENTS_REQUEST_TAG = "CONDIMENTS_REQUEST_TAG";
    /**
     * sendResult posts its bundle under this request key through the parent fragment manager, so
     * the caller must register its listener with this exact string.
     */
    public static final String CONDIMENTS_REQUEST_CODE = "18000";
    /**
     * Holds a boolean flag; every shown call of sendResult passes true.
     */
    public static final String CONDIMENTS_MODEL_RESULT_KEY = "CONDIMENTS_MODEL_RESULT_KEY";
    /**
     * Holds the whole edited transaction, serialized by Transaction.toJson.
     */
    public static final String CONDIMENTS_TRANS_RESULT_KEY = "CONDIMENTS_TRANS_RESULT_KEY";

    /**
     * The ordinals 0, 1 and 2 are compared with the tab positions in tlItems, so the constants
     * must stay in the same order as the tabs in the layout.
     */
    private enum TabType {
        VARIATIONS,
        INGREDIENTS,
        MODIFY
    };
    private DialogCondimentsBinding binding;
    private CondimentsDialogViewModel mViewModel;
    /**
     * Held only in this instance and not in an arguments bundle; prepareViewModel copies it into
     * the ViewModel on every onViewCreated.
     */
    private final Transaction paramTrans;
    /**
     * The index of the edited line within the current transaction; it is also reused as the line
     * index for EditPluLineDialog.
     */
    private final int paramLineNumber;

    //region Constructor
    public CondimentsDialog() {
        // With this constructor the dialog has no transaction (null) and line -1.
        paramTrans = null;
        paramLineNumber = -1;
    }

    /**
     * Suppresses the lint check that flags fragments with non-default constructors.
     */
    @SuppressLint("ValidFragment")
    public CondimentsDialog(Transaction transaction, int numberOfItem) {
        this.paramTrans = transaction;
        this.paramLineNumber = numberOfItem;
    }

    /**
     * Forwards to the two-argument constructor; nothing is put into a fragment arguments Bundle.
     */
    public static CondimentsDialog newInstance(Transaction transaction, int numberOfItem) {
        return new CondimentsDialog(transaction, numberOfItem);
    }
    //endregion

    //region Override
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set, because window features cannot be requested
        // after that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Sets the enter and exit animation style on the window's own attributes object.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned root to the
        // dialog itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_condiments, container, false);

        return binding.getRoot();
    }

    /**
     * Does nothing when there is no dialog or no window. Otherwise it stretches the window to
     * MATCH_PARENT with FILL gravity and removes the dim. The transparent background lets the
     * layout's own background cover the screen.
     */
    private void setupFullScreenDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full screen
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                );

                // Remove dim
                window.setDimAmount(0f);

                // Set layout parameters
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.FILL;
                // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of panning
                // it.
                params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                window.setAttributes(params);

                // Make sure background is transparent
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateDialog because it needs the window after the dialog has
        // been set up.
        setupFullScreenDialog();

        // Must come before the prepare*View calls: they read mViewModel.currentLinePlu, and
        // prepareCondimentSetView uses adCondimentSet, which prepareViewModel creates.
        prepareViewModel();

        prepareTransactionItemView();
        prepareTagView();
        prepareCondimentSetView();
        prepareVariationTabView();
        prepareIngredientTabView();

        // Portrait puts variations, ingredients and condiments behind tabs and opens discounts in
        // a separate dialog; landscape shows them side by side with an inline discount grid.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            prepareTabLayout();
            // When discounts are blocked for this line the button is hidden entirely, so
            // showDiscounts is never reached from it.
            if (blockedDiscountMessage() != null) {
                binding.btDiscounts.setVisibility(View.GONE);
            } else {
                binding.btDiscounts.setOnClickListener(v -> showDiscounts());
            }

        } else {
            prepareDiscountView();
        }

        // Shows the line's starting quantity; each +/- handler below re-reads the quantity after
        // changing it, so the text follows the transaction.
        binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber).Quantity));

        binding.ibIncQuent.setOnClickListener(v -> {
            // The null argument is passed through as shown; the change is a relative +1 on the
            // line at mViewModel.lineNumber.
            mViewModel.transaction.changePluQuantity(mViewModel.lineNumber, null, 1F);
            mViewModel.setCurrentTransactionItem();
            binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber).Quantity));
        });

        binding.ibDecQuent.setOnClickListener(v -> {
            // A line at exactly 1 ignores the tap; for example 3 goes to 2, then to 1, and further
            // taps do nothing.
            if (mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber).Quantity == 1) return;
            mViewModel.transaction.changePluQuantity(mViewModel.lineNumber, null, -1F);
            mViewModel.setCurrentTransactionItem();
            binding.tvCurrentQuent.setText(NumberUtils.ConvertQuantityToString(mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber).Quantity));
        });

        binding.ibDeleteItem.setOnClickListener(v -> {
            // deletePluLine reports success. On success the dialog closes with the updated
            // transaction; on failure a toast appears and the dialog stays open.
            if (mViewModel.transaction.deletePluLine(mViewModel.lineNumber)) {
                sendResult(true);
            } else {
                Toast.makeText(v.getContext(), getResources().getString(R.string.dialog_EditPluLine_message_unableToDeleteLine), Toast.LENGTH_LONG).show();
            }
        });

        binding.btCancel.setOnClickListener(v -> {
            // Cancel also removes the line, ignoring the return value, so the caller gets back the
            // transaction without this item.
            mViewModel.transaction.deletePluLine(mViewModel.lineNumber);
            sendResult(true);
        });

        binding.btSave.setOnClickListener(v -> {
            // Groups are checked in list order, and the first group that fails stops the loop.
            // checkCurrentGroupRules has already shown the min or max toast by then.
            for (CondimentGroupViewModel g : mViewModel.condimentGroups.getValue()) {
                if (!checkCurrentGroupRules(g)) {
                    // The group's index in the LiveData list is used as its adapter position in
                    // rvCondiments.
                    int position = mViewModel.condimentGroups.getValue().indexOf(g);

                    // getChildAt returns null when no attached child exists at that index, which
                    // is taken to mean the group is off screen.
                    View childView = binding.rvCondiments.getChildAt(position);

                    // Check if the view is visible
                    if (childView == null) {
                        // If the view is not visible, scroll to the position
                        binding.rvCondiments.scrollToPosition(position);
                        // Use a post to ensure scrolling completes before applying to NestedScrollView
                        binding.scrollView.post(() -> {
                            // fling(0) halts any fling in progress so that smoothScrollTo starts
                            // from rest.
                            binding.scrollView.fling(0);
                            binding.scrollView.smoothScrollTo(0, 0);
                        });
                    } else {
                        // If the view is visible, use its position directly
                        float viewY = childView.getY();
                        // Use a post to ensure scrolling completes before applying to NestedScrollView
                        binding.scrollView.post(() -> {
                            binding.scrollView.fling(0);
                            binding.scrollView.smoothScrollTo(0, (int) viewY);
                        });
                    }

                    // Leaves the dialog open without sending a result, so the user can fix the
                    // highlighted group.
                    return;
                }
            }

            sendResult(true);
        });

        // The same flag makes checkCurrentGroupRules skip every group, so such items can be saved
        // without meeting the group minimums.
        binding.btFreeModifier.setVisibility(mViewModel.currentLinePlu.OpenModificationWithModifierSet ? View.VISIBLE : View.GONE);
        binding.btFreeModifier.setOnClickListener(v -> showEditPluLineDialog());

        binding.ibShowInfo.setOnClickListener(v -> {
            showPluInfoDialog(mViewModel.currentLinePlu);
        });
    }
    //endregion

    //region Prepare view model
    private void prepareViewModel() {
        // ViewModelProvider(this) scopes the ViewModel to this dialog, but the transaction
        // reference is overwritten with paramTrans every time the view is created.
        mViewModel = new ViewModelProvider(this).get(CondimentsDialogViewModel.class);
        mViewModel.transaction = paramTrans;
        mViewModel.setLineNumber(paramLineNumber);

        // These observers use adapters that are created later in onViewCreated. LiveData calls
        // observers only once the view lifecycle reaches STARTED, which is after all the prepare
        // methods have run.
        mViewModel.tags.observe(getViewLifecycleOwner(), tags -> {
            // With no tags, the tag strip is hidden and its space goes to the neighbouring view.
            // In portrait, rvTransactionItem's weight becomes 8 (4 with tags); in landscape,
            // discountsLayout's weight becomes 4 (2.5 with tags).
            if (tags == null || tags.size() == 0) {
                binding.tagsLayout.setVisibility(View.GONE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ((LinearLayout.LayoutParams)binding.rvTransactionItem.getLayoutParams()).weight = 8;
                } else {
                    ((LinearLayout.LayoutParams)binding.discountsLayout.getLayoutParams()).weight = 4;
                }

            } else {
                binding.tagsLayout.setVisibility(View.VISIBLE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ((LinearLayout.LayoutParams)binding.rvTransactionItem.getLayoutParams()).weight = 4;
                } else {
                    ((LinearLayout.LayoutParams)binding.discountsLayout.getLayoutParams()).weight = 2.5F;
                }

                // The adapter is filled only when the list is non-empty; an empty list leaves its
                // previous items but hides the strip.
                adTagItems.setItems(tags);
            }
        });

        mViewModel.allIngredients.observe(getViewLifecycleOwner(), list -> {
            adIngredientItems.setItems(list);
            // The items are set before the selection, and the selection is computed from the same
            // list by getCurrentIngredients.
            adIngredientItems.setSelectedItems(mViewModel.getCurrentIngredients(list));
        });

        // condiment set adapter
        adCondimentSet = new CondimentSetAdapter();

        // when condiments available
        mViewModel.condimentGroups.observe(getViewLifecycleOwner(), condimentGroups -> {
            adCondimentSet.setItems(condimentGroups);
        });

        // Registered only outside portrait, because adDiscountItems is created only by
        // prepareDiscountView, which only the landscape path calls.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mViewModel.allDiscounts.observe(getViewLifecycleOwner(), list -> adDiscountItems.setItems(list));
        }

        mViewModel.currentTransactionItem.observe(getViewLifecycleOwner(), item -> {
            // The item list always holds just the single edited line.
            adTransactionItem.setItems(List.of(item));
            // Each refresh pushes the line's price level and variation combination to the
            // condiment adapter, so condiment options follow the chosen variation.
            adCondimentSet.setPriceLevel(item.PriceLevel, item.SelectedVariationCombination);
        });

        // Loads the edited line into currentTransactionItem; the observer above gets it once
        // active.
        mViewModel.setCurrentTransactionItem();
    }
    //endregion

    //region Prepare transaction item
    private ViewerTransactionItemAdapter adTransactionItem;
    private void prepareTransactionItemView() {
        // A vertical list that only displays the one current line.
        binding.rvTransactionItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        adTransactionItem = new ViewerTransactionItemAdapter();
        binding.rvTransactionItem.setAdapter(adTransactionItem);

        // Clicks on the displayed line are accepted but do nothing.
        adTransactionItem.setOnItemClickListener(transactionItemDto -> {
        });
    }
    //endregion

    //region Prepare tag
    private TagItemAdapter adTagItems;
    private void prepareTagView() {
        binding.rvTagItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adTagItems = new TagItemAdapter();
        binding.rvTagItems.setAdapter(adTagItems);

        // Restores the highlight from the ViewModel's selected tag before any clicks.
        adTagItems.setSelectedItem(mViewModel.getSelectedTag());
        // b is true when the tag becomes selected and false when it is deselected.
        adTagItems.setOnItemClickListener((tag, b) -> {
            if (tag == null) return;

            try {
                if (b) {
                    // changePluTag reports whether the tag was applied. On false the highlight is
                    // cleared, so the adapter never shows a tag the line does not carry.
                    if (mViewModel.transaction.changePluTag(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, tag.Number)) {
                        mViewModel.setSelectedTag(tag);
                    } else {
                        adTagItems.clearSelectedItem();
                    }

                    mViewModel.setCurrentTransactionItem();
                } else {
                    // Passing null as the tag number removes the line's tag.
                    mViewModel.transaction.changePluTag(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, null);
                    mViewModel.setSelectedTag(null);
                    mViewModel.setCurrentTransactionItem();
                    adTagItems.clearSelectedItem();
                }
            } catch (Exception ex) {
                // Any exception thrown by the transaction calls is shown as its message, and the
                // dialog stays open.
                Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    //endregion

    //region Prepare variation tab
    private VariationItemAdapter adVariationItems;
    private void prepareVariationTabView() {
        // With no variation types, the landscape card is hidden, or in portrait tab 0 and its list
        // are hidden and the ingredient list is shown instead.
        if (mViewModel.currentLinePlu.VariationTypes == null || mViewModel.currentLinePlu.VariationTypes.size() == 0) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                binding.cardVariations.setVisibility(View.GONE);
            } else {
                binding.tlItems.getTabAt(0).view.setVisibility(View.GONE);
                binding.rvVariationItems.setVisibility(View.GONE);
                binding.rvIngredientItems.setVisibility(View.VISIBLE);
            }
        }

        // Portrait lays options out in a two-column grid; landscape uses one horizontal row.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.rvVariationItems.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        } else {
            binding.rvVariationItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        adVariationItems = new VariationItemAdapter();
        binding.rvVariationItems.setAdapter(adVariationItems);

        // Only the first variation type is offered, together with the line's current variation as
        // the selection.
        if (mViewModel.currentLinePlu.VariationTypes != null && mViewModel.currentLinePlu.VariationTypes.size() > 0)
            adVariationItems.setVariationType(mViewModel.currentLinePlu.VariationTypes.get(0), mViewModel.getCurrentVariation());

        adVariationItems.setOnItemClickListener((variationType, variationOption) -> {
            if (variationOption == null) return;

            // Builds a one-entry combination from the tapped option and passes it to
            // changePluVariation. For example, tapping option "Large" of type 3 sends [(Large, 3,
            // optionId)].
            List<VariationCombination> map = new ArrayList<>();
            map.add(new VariationCombination(variationOption.Name, variationType.Id, variationOption.Id));
            mViewModel.transaction.changePluVariation(mViewModel.lineNumber, map);
            mViewModel.setCurrentTransactionItem();
            // The price level is read after setCurrentTransactionItem, so the condiment adapter
            // gets the updated line together with the new combination.
            adCondimentSet.setPriceLevel(mViewModel.currentTransactionItem.getValue().PriceLevel, map);
        });
    }
    //endregion

    //region Prepare ingredient tab
    private IngredientItemAdapter adIngredientItems;
    private void prepareIngredientTabView() {
        // The branch-wide UseIngredients switch decides this. When it is off, the landscape card
        // is hidden, or in portrait tab 1 and its list are hidden and the condiment list is shown.
        if (!ConfigurationManager.getConfig().getBranch().UseIngredients) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                binding.cardIngredients.setVisibility(View.GONE);
            } else {
                binding.tlItems.getTabAt(1).view.setVisibility(View.GONE);
                binding.rvIngredientItems.setVisibility(View.GONE);
                binding.rvCondiments.setVisibility(View.VISIBLE);
            }
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.rvIngredientItems.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        } else {
            binding.rvIngredientItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        adIngredientItems = new IngredientItemAdapter();
        binding.rvIngredientItems.setAdapter(adIngredientItems);
        // Starts with nothing selected; the allIngredients observer later sets the line's current
        // ingredients.
        adIngredientItems.setSelectedItems(new ArrayList<>());

        adIngredientItems.setOnItemClickListener((ingredient, b) -> {
            if (ingredient == null) return;
            // b true adds the ingredient to the line, false removes it; the line is refreshed
            // either way.
            if (b)
                mViewModel.transaction.addIngredient(ingredient, mViewModel.lineNumber);
            else
                mViewModel.transaction.deleteIngredient(ingredient, mViewModel.lineNumber);

            mViewModel.setCurrentTransactionItem();

        });
    }
    //endregion

    //region Condiments
    private CondimentSetAdapter adCondimentSet;
    private void prepareCondimentSetView() {

        // A one-column grid, so each condiment group takes a full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.VERTICAL, false);

        binding.rvCondiments.setLayoutManager(gridLayoutManager);
        binding.rvCondiments.setAdapter(adCondimentSet);

        // The arguments are the group, the tapped condiment, whether it is now selected, and its
        // position, which addAddon receives.
        adCondimentSet.setOnItemClickListener((condimentModel, condimentExtended, b, position) -> {
            if (condimentModel == null || condimentExtended == null) return;

            // In a single-choice group that is not extras, the previous choice is cleared first.
            // For example, with A selected and max 1, tapping B clears A and then adds B.
            if (condimentModel.condimentGroup.MaximumCondiments == 1 && !condimentModel.condimentGroup.IsExtras) {
                mViewModel.clearSelectedCondimentsByGroup(condimentModel);
            }

            // The count uses the group's selected flags as they are when the callback fires; if it
            // is over the maximum, the transaction is left unchanged.
            if (!checkGroupRulesForMax(condimentModel)) return;

            if (b) {
                // A condiment can be both a modifier and a PLU, and then both branches run.
                if (condimentExtended.condiment.IsModifier) {
                    mViewModel.transaction.addModifier(condimentExtended.modifier, mViewModel.lineNumber);
                }

                if (condimentExtended.condiment.IsPlu) {
                    // The add-on is priced against the line's current variation combination, read
                    // from the ViewModel's current item.
                    mViewModel.transaction.addAddon(condimentExtended.plu, mViewModel.lineNumber, position, mViewModel.currentTransactionItem.getValue().SelectedVariationCombination);
                }

            } else {
                if (condimentExtended.condiment.IsModifier) {
                    mViewModel.transaction.deleteModifier(condimentExtended.modifier, mViewModel.lineNumber);
                }

                if (condimentExtended.condiment.IsPlu) {
                    mViewModel.transaction.deleteAddon(condimentExtended.plu, mViewModel.lineNumber);
                }
            }

            mViewModel.setCurrentTransactionItem();
        });
    }
    //endregion

    //region Discount
    private DiscountItemAdapter adDiscountItems;
    /**
     * Returns null when the line may be discounted. Otherwise it returns a string resource: the
     * deposit message for DEPOSIT_LINE and the generic message for any other refusal.
     */
    private Integer blockedDiscountMessage() {
        TransactionItemDto line = mViewModel.transaction.getLineFromCurrent(mViewModel.lineNumber);
        Transaction.ItemDiscountEligibility eligibility = mViewModel.transaction.getItemDiscountEligibility(line);

        if (eligibility == Transaction.ItemDiscountEligibility.ALLOWED) {
            return null;
        }

        return eligibility == Transaction.ItemDiscountEligibility.DEPOSIT_LINE
                ? R.string.dialog_discounts_notAllowedOnDeposit
                : R.string.dialog_discounts_notAllowedOnItem;
    }

    /**
     * In landscape, a blocked line hides the grid and shows the message. The adapter is still
     * built because the allDiscounts observer calls adDiscountItems.setItems without a null check.
     */
    private void prepareDiscountView() {
        Integer blockedMessageId = blockedDiscountMessage();
        if (blockedMessageId != null) {
            binding.rvDiscountItems.setVisibility(View.GONE);
            binding.tvDiscountsBlocked.setText(blockedMessageId);
            binding.tvDiscountsBlocked.setVisibility(View.VISIBLE);
        }

        // Two columns of discount buttons.
        binding.rvDiscountItems.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        adDiscountItems = new DiscountItemAdapter();
        binding.rvDiscountItems.setAdapter(adDiscountItems);

        // Restores the highlight from the ViewModel's selected discount.
        adDiscountItems.setSelectedItem(mViewModel.getSelectedDiscount());
        adDiscountItems.setOnItemClickListener((discount, b) -> {
            if (discount == null) return;

            // Clerk permission is checked on every tap; without it the highlight is cleared and
            // nothing is changed.
            if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
                CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
                adDiscountItems.clearSelectedItem();
                return;
            }

            try {
                // Deselecting removes the line's item discount and clears both the ViewModel
                // selection and the highlight.
                if (!b) {
                    mViewModel.setSelectedDiscount(null);
                    mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                    mViewModel.setCurrentTransactionItem();
                    adDiscountItems.clearSelectedItem();

                } else {
                    if (discount.IsFixed) {
                        // The existing item discount is removed before the fixed one is applied,
                        // so the line carries at most one item discount.
                        mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                        // applyDiscount reports success; on false the highlight is cleared and the
                        // ViewModel keeps its previous selection.
                        if (mViewModel.transaction.applyDiscount(discount, null, mViewModel.lineNumber)){
                            mViewModel.setSelectedDiscount(discount);
                        } else {
                            adDiscountItems.clearSelectedItem();
                        }
                        mViewModel.setCurrentTransactionItem();

                    } else {
                        // Open discounts ask for an amount through NumpadDialog, shown only when
                        // no dialog with that tag exists.
                        FragmentManager fragmentManager = getParentFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Fragment fragment = fragmentManager.findFragmentByTag("NUMPAD_REQUEST_TAG");
                        if (fragment == null) {
                            transaction.addToBackStack(null);
                            NumpadDialog dialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, null, false, true, false, null);
                            // The listener uses the activity as lifecycle owner and request key
                            // "1000", and it receives the amount under NUMPAD_RESULT_KEY.
                            fragmentManager.setFragmentResultListener("1000", requireActivity(), (s, bundle) -> {
                                float amount = bundle.getFloat("NUMPAD_RESULT_KEY", 0);
                                // An amount of 0, or a missing key, counts as cancel: the
                                // highlight returns to the ViewModel's selected discount and the
                                // transaction is unchanged.
                                if (amount != 0) {
                                    try {
                                        mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                                        if (mViewModel.transaction.applyDiscount(discount, amount, mViewModel.lineNumber)){
                                            mViewModel.setSelectedDiscount(discount);
                                        } else {
                                            adDiscountItems.clearSelectedItem();
                                        }
                                        mViewModel.setCurrentTransactionItem();
                                    } catch (Exception ex) {
                                        // A failed apply shows the cannot-apply text followed by
                                        // the exception message, clears the highlight and logs the
                                        // stack trace.
                                        Toast.makeText(requireContext(), getResources().getString(R.string.dialog_EditPluLine_message_cannotApplyDiscount) + "\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                                        adDiscountItems.clearSelectedItem();
                                        ex.printStackTrace();
                                    }
                                } else {
                                    adDiscountItems.setSelectedItem(mViewModel.getSelectedDiscount());
                                }
                            });

                            dialog.show(fragmentManager.beginTransaction(), "NUMPAD_REQUEST_TAG");
                        }
                    }
                }
            } catch (Exception ex) {
                // Catches exceptions from the fixed and deselect branches and shows their message.
                Toast.makeText(requireContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    //endregion

    //region Tab layout events
    private void prepareTabLayout() {
        // Tab 0's visibility here depends on PluPrices, whereas prepareVariationTabView hides tab
        // 0 based on VariationTypes.
        boolean useVariations = mViewModel.currentLinePlu.PluPrices != null && mViewModel.currentLinePlu.PluPrices.size() != 0;
        boolean useIngredients = ConfigurationManager.getConfig().getBranch().UseIngredients;

        // Selected and reselected run the same code: they show only the list for the tab's TabType
        // ordinal and then hide the unavailable tabs again.
        binding.tlItems.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == TabType.VARIATIONS.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.VISIBLE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvCondiments.setVisibility(View.GONE);
                } else if (tab.getPosition() == TabType.INGREDIENTS.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.VISIBLE);
                    binding.rvCondiments.setVisibility(View.GONE);
                } else if (tab.getPosition() == TabType.MODIFY.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvCondiments.setVisibility(View.VISIBLE);
                }

                // Unavailable tabs are hidden again after every selection.
                if (!useVariations) binding.tlItems.getTabAt(0).view.setVisibility(View.GONE);
                if (!useIngredients) binding.tlItems.getTabAt(1).view.setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Needed for the initial select below: calling select() on the tab that is already
            // selected reports it here instead of through onTabSelected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getPosition() == TabType.VARIATIONS.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.VISIBLE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvCondiments.setVisibility(View.GONE);
                } else if (tab.getPosition() == TabType.INGREDIENTS.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.VISIBLE);
                    binding.rvCondiments.setVisibility(View.GONE);
                } else if (tab.getPosition() == TabType.MODIFY.ordinal()) {
                    binding.rvVariationItems.setVisibility(View.GONE);
                    binding.rvIngredientItems.setVisibility(View.GONE);
                    binding.rvCondiments.setVisibility(View.VISIBLE);
                }

                if (!useVariations) binding.tlItems.getTabAt(0).view.setVisibility(View.GONE);
                if (!useIngredients) binding.tlItems.getTabAt(1).view.setVisibility(View.GONE);
            }
        });

        // Selects the first available tab in the order variations, ingredients, modify. For
        // example, with no PluPrices and UseIngredients on, tab 1 opens.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            if (useVariations) {
                binding.tlItems.getTabAt(0).select();
            } else if (useIngredients) {
                binding.tlItems.getTabAt(1).select();
            } else {
                binding.tlItems.getTabAt(2).select();
            }
        }
    }

    /**
     * Opens DiscountDialog from the portrait button. Permission and eligibility are checked again
     * here, and each refusal shows a toast and opens nothing.
     */
    private void showDiscounts() {
        if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
            CustomToast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
            return;
        }

        Integer blockedMessageId = blockedDiscountMessage();
        if (blockedMessageId != null) {
            CustomToast.makeText(requireContext(), getResources().getString(blockedMessageId), Toast.LENGTH_LONG).show();
            return;
        }

        try {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("DISCOUNT_REQUEST_TAG");
            if (fragment != null) {
                transaction.remove(fragment);
            }

            transaction.addToBackStack(null);

            // The dialog opens with the ViewModel's selected discount preset.
            DiscountDialog dialog = DiscountDialog.newInstance(mViewModel.getSelectedDiscount(), null, true, null);
            // The result arrives under key "7000". The listener is scoped to this dialog's
            // lifecycle, and registering again for the same key replaces the earlier listener.
            fragmentManager.setFragmentResultListener("7000", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull String s, @NonNull Bundle bundle) {
                    // A false or missing DISCOUNT_MODEL_RESULT_KEY means the dialog closed without
                    // a choice, and nothing is changed.
                    if (bundle.getBoolean("DISCOUNT_MODEL_RESULT_KEY", false)) {
                        try {
                            String discountString = bundle.getString("DISCOUNT_RESULT_KEY");
                            // A null or empty discount string means the user chose no discount, so
                            // the line's item discount is removed.
                            if (discountString == null || discountString.equals("")) {
                                mViewModel.setSelectedDiscount(null);
                                mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                                mViewModel.setCurrentTransactionItem();
                                // adDiscountItems exists only in landscape, hence the null checks
                                // throughout this listener.
                                if (adDiscountItems != null) adDiscountItems.clearSelectedItem();
                            } else {
                                // The discount is rebuilt from its serialized string; if that
                                // yields null, nothing else happens.
                                Discount discount = EntityHelper.toObject(Discount.class, discountString);
                                if (discount != null) {
                                    // The old item discount is deleted before either branch
                                    // applies the new one.
                                    mViewModel.transaction.deleteDiscount(mViewModel.transaction.getCurrentTransactionNumber(), mViewModel.lineNumber, DiscountType.Item);
                                    if (discount.IsFixed) {
                                        if (mViewModel.transaction.applyDiscount(discount, null, mViewModel.lineNumber)){
                                            mViewModel.setSelectedDiscount(discount);
                                        } else {
                                            if (adDiscountItems != null) adDiscountItems.clearSelectedItem();
                                        }
                                        mViewModel.setCurrentTransactionItem();
                                    } else {
                                        // An open discount takes its value from
                                        // DISCOUNT_OPEN_VALUE_RESULT_KEY; 0 skips applying, after
                                        // the old discount was already removed above.
                                        float amount = bundle.getFloat("DISCOUNT_OPEN_VALUE_RESULT_KEY", 0);
                                        if (amount != 0) {
                                            try {
                                                if (mViewModel.transaction.applyDiscount(discount, amount, mViewModel.lineNumber)){
                                                    mViewModel.setSelectedDiscount(discount);
                                                } else {
                                                    if (adDiscountItems != null) adDiscountItems.clearSelectedItem();
                                                }
                                                mViewModel.setCurrentTransactionItem();
                                            } catch (Exception ex) {
                                                // Shows the tender cannot-apply text with the
                                                // exception message, clears the highlight and logs
                                                // the stack trace.
                                                Toast.makeText(requireContext(), getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                                                if (adDiscountItems != null) adDiscountItems.clearSelectedItem();
                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

            // Shows the dialog through a new transaction from the parent fragment manager under
            // DISCOUNT_REQUEST_TAG.
            dialog.show(fragmentManager.beginTransaction(), "DISCOUNT_REQUEST_TAG");
        } catch (Exception ex) {

        }
    }

    /**
     * Checks only the upper bound while the user taps. Extras groups are exempt, and a maximum of
     * 0 means no limit. For example, with max 2 and three selected it shows the at-most toast and
     * returns false.
     */
    private boolean checkGroupRulesForMax(CondimentGroupViewModel viewModel) {
        if (viewModel.condimentGroup.IsExtras) return true;

        int max = viewModel.condimentGroup.MaximumCondiments;
        List<CondimentViewModel> list = viewModel.condiments.stream().filter(condimentExtendedViewModel -> condimentExtendedViewModel.selected).collect(Collectors.toList());

        if (max > 0 && list.size() > max) {
            Toast.makeText(getContext(), getResources().getString(R.string.dialog_Condiments_message_selectAtMost, String.valueOf(max)), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * The full check used by Save: extras groups, and every group of an open-modification PLU,
     * always pass. The minimum is checked first. For example, min 1 and max 3 with nothing
     * selected gives the at-least toast.
     */
    private boolean checkCurrentGroupRules(CondimentGroupViewModel viewModel) {
        if (viewModel.condimentGroup.IsExtras || mViewModel.currentLinePlu.OpenModificationWithModifierSet) return true;

        int min = viewModel.condimentGroup.MinimumCondiments;
        int max = viewModel.condimentGroup.MaximumCondiments;

        List<CondimentViewModel> list = viewModel.condiments.stream().filter(condimentExtendedViewModel -> condimentExtendedViewModel.selected).collect(Collectors.toList());

        if (list.size() < min) {
            Toast.makeText(getContext(), getResources().getString(R.string.dialog_Condiments_message_selectAtLeast, String.valueOf(min)), Toast.LENGTH_LONG).show();
            return false;
        }

        if (max > 0 && list.size() > max) {
            Toast.makeText(getContext(), getResources().getString(R.string.dialog_Condiments_message_selectAtMost, String.valueOf(max)), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    private void sendResult(boolean model) {
        // Builds the bundle from the ViewModel's transaction, so changes made through the
        // handlers, or the transaction replaced from EditPluLineDialog, are what the caller
        // receives.
        Bundle result = new Bundle();
        result.putBoolean(CONDIMENTS_MODEL_RESULT_KEY, model);
        result.putString(CONDIMENTS_TRANS_RESULT_KEY, Transaction.toJson(mViewModel.transaction));

        getParentFragmentManager().setFragmentResult(CONDIMENTS_REQUEST_CODE, result);
        // Dismisses right after posting, so every result path also closes this dialog.
        dismiss();
    }

    private void showEditPluLineDialog() {
        FragmentManager fragmentManager = getParentFragmentManager();
        // Opens only when no dialog with this tag exists, so repeated taps do not stack copies.
        Fragment fragment = fragmentManager.findFragmentByTag("EDIT_PLU_REQUEST_TAG");
        if (fragment == null) {
            // The child edits a clone, so this dialog's transaction is unchanged unless the child
            // returns a result.
            EditPluLineDialog dialog = EditPluLineDialog.newInstance(mViewModel.transaction.clone(), paramLineNumber);
            // On a true model flag the deserialized transaction replaces the ViewModel's, and this
            // dialog immediately sends it on and closes.
            fragmentManager.setFragmentResultListener("6000", this, (s, bundle) -> {
                if (bundle.getBoolean("EDIT_PLU_MODEL_RESULT_KEY", false)) {
                    Transaction resultTrans = Transaction.toObject(bundle.getString("EDIT_PLU_TRANS_RESULT_KEY"));
                    Discount resultDiscount = EntityHelper.toObject(Discount.class, bundle.getString("EDIT_PLU_DISCOUNT_RESULT_KEY"));
                    mViewModel.transaction = resultTrans;
                    sendResult(true);
                }
            });

            dialog.show(fragmentManager.beginTransaction(), "EDIT_PLU_REQUEST_TAG");
        }
    }

    private void showPluInfoDialog(Plu plu) {

        // Does nothing for a null PLU; otherwise it shows PluInfoDialog unless one with that tag
        // is already open.
        if (plu == null) return;
        try {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("PLU_INFO_REQUEST_TAG");
            if (fragment == null) {
                transaction.addToBackStack(null);

                PluInfoDialog dialog = PluInfoDialog.newInstance(plu);
                // The listener for key "50000" is empty, so results from the info dialog are
                // ignored.
                fragmentManager.setFragmentResultListener("50000", this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String s, @NonNull Bundle bundle) {
                    }
                });

                dialog.show(fragmentManager.beginTransaction(), "PLU_INFO_REQUEST_TAG");

            }
        } catch (Exception ex) {

        }
    }
    //endregion
}
