/*
 * Runs a kiosk wizard that edits one line of the current sale. The steps are item and variation,
 * an optional ingredients step, then each condiment group one at a time. All edits go to a cloned
 * copy of the transaction held in the activity-wide TransactionViewModel, and the copy replaces
 * the live transaction only when sendResult(true) runs. The step and condiment index are stored in
 * a saved-state view model after each move and applied again once the condiment groups arrive. In
 * landscape, a step change slides the old right-hand panel out and the new one in, and
 * wizardAnimating blocks further navigation until both slides end.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.MainKioskActivity;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.databinding.DialogKioskEditPluBinding;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.kiosk.adapters.KioskCondimentMultipleChoiceAdapter;
import com.zalvador.pos.ui.kiosk.adapters.KioskCondimentSingleChoiceAdapter;
import com.zalvador.pos.ui.kiosk.adapters.KioskIngredientItemAdapter;
import com.zalvador.pos.ui.kiosk.adapters.KioskVariationItemAdapter;
import com.zalvador.pos.ui.kiosk.adapters.transaction.KioskViewerTransactionItemAdapter;
import com.zalvador.pos.ui.transactions.condiments.CondimentGroupViewModel;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.CondimentsDialogViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Dialog fragment whose arguments are rewritten during setup, so a recreated instance edits the
 * same line instead of adding the item again.
 */
public class KioskEditPluDialog extends BaseDialog {

    /**
     * Key for the fragment result that sendResult publishes on the parent fragment manager; the
     * bundle holds one boolean under KIOSK_EDIT_PLU_MODEL_RESULT_KEY, true when the wizard
     * finished and false when it was closed or backed out of.
     */
    public static final String KIOSK_EDIT_PLU_REQUEST_CODE = "42000";
    public static final String KIOSK_EDIT_PLU_MODEL_RESULT_KEY = "KIOSK_EDIT_PLU_MODEL_RESULT_KEY";

    public static final String KIOSK_EDIT_PLU_REQUEST_TAG = "KIOSK_EDIT_PLU_REQUEST_TAG";

    /**
     * Only the Plu's Random identifier is stored, not the object; prepareViewModel reloads the Plu
     * from PluRepository by this value and then removes the key.
     */
    static final String ARG_PLU_RANDOM = "kiosk_edit_plu_plu_random";
    static final String ARG_LINE_NUMBER = "kiosk_edit_plu_line_number";
    static final String ARG_BACK_TO_CHECKOUT = "kiosk_edit_plu_back_to_checkout";
    /**
     * Not set by either factory method; prepareViewModel writes it after adding the line, so a
     * recreated dialog still knows the line is new and may be merged on commit.
     */
    static final String ARG_ADDED_NEW_LINE = "kiosk_edit_plu_added_new_line";

    /** Duration of one wizard step (item to condiments, etc.), landscape only. */
    private static final int WIZARD_SLIDE_MS = 520;

    /**
     * Edit an existing transaction line.
     */
    public static KioskEditPluDialog newInstance(int paramLineNumber, boolean backToCheckout) {
        // Editing an existing line stores no Plu identifier, so prepareViewModel adds nothing and
        // works on paramLineNumber directly.
        KioskEditPluDialog dialog = new KioskEditPluDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_BACK_TO_CHECKOUT, backToCheckout);
        args.putInt(ARG_LINE_NUMBER, paramLineNumber);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Add the given Plu as a new line and edit it.
     */
    public static KioskEditPluDialog newInstance(Plu itemPlu, boolean backToCheckout) {
        KioskEditPluDialog dialog = new KioskEditPluDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_BACK_TO_CHECKOUT, backToCheckout);
        // -1 only until prepareViewModel adds the Plu to the copied transaction and writes the new
        // line's number back into these arguments.
        args.putInt(ARG_LINE_NUMBER, -1);
        // With a null Plu or a null Random no key is stored, so nothing is added and the dialog is
        // left with line -1.
        if (itemPlu != null && itemPlu.Random != null) {
            args.putString(ARG_PLU_RANDOM, itemPlu.Random);
        }
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Activity-scoped, so it is shared with the other kiosk screens; it holds the live transaction
     * and the stored copy that this dialog edits.
     */
    private TransactionViewModel transactionViewModel;
    /**
     * Fragment-scoped; its transaction field is the working copy that every variation, ingredient
     * and condiment listener changes.
     */
    private CondimentsDialogViewModel mViewModel;
    /**
     * Survives recreation through a SavedStateHandle and holds only the step ordinal and the
     * condiment index.
     */
    private KioskEditPluUiStateViewModel uiStateViewModel;
    private DialogKioskEditPluBinding binding;
    private KioskViewerTransactionItemAdapter adTransactionItem;
    private KioskVariationItemAdapter adVariationItems;
    private KioskIngredientItemAdapter adIngredientItems;
    private boolean backToCheckout;
    private int paramLineNumber = -1;
    /**
     * True once this dialog has added the line itself; sendResult uses it to decide whether the
     * line may be merged into an existing one.
     */
    private boolean addedNewLine = false;
    /**
     * Consumed (set to null) after the first lookup whether or not it succeeded, so the lookup
     * happens once per instance.
     */
    private String pendingPluRandom;
    /**
     * Holds the looked-up Plu only until addPlu returns a line; it is then cleared so the item is
     * not added twice.
     */
    private Plu itemPlu;

    /**
     * Registered with the loyalty coordinator in onViewCreated and cleared in onDestroyView; it
     * gives the coordinator the working copy of the transaction, not the live one.
     */
    private final KioskLoyaltyCoordinator.EditPluLoyaltyHandler editPluLoyaltyHandler =
            new KioskLoyaltyCoordinator.EditPluLoyaltyHandler() {
                @Override
                public Transaction getEditPluTransaction() {
                    // Null before prepareViewModel has run.
                    return mViewModel != null ? mViewModel.transaction : null;
                }

                @Override
                public Context getContext() {
                    return KioskEditPluDialog.this.getContext();
                }
            };

    /**
     * Filled by the condimentGroups observer and null until its first emission; currentIndex
     * indexes into it on the CONDIMENTS step.
     */
    List<CondimentGroupViewModel> condimentGroupList;

    /**
     * The ordinal of these constants is what gets persisted, so reordering them changes which step
     * a saved state restores to.
     */
    private enum UIStep{
        ITEM,
        INGREDIENTS,
        CONDIMENTS
    }

    /**
     * Starts at ITEM and is overwritten from saved state in onViewCreated.
     */
    UIStep currentStep = UIStep.ITEM;
    /**
     * -1 means no condiment group is selected; entering CONDIMENTS from ITEM or INGREDIENTS sets
     * it to 0, and backing out of group 0 sets it back to -1.
     */
    int currentIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before the view exists, because prepareViewModel relies on the
        // line number and Plu identifier.
        parseArguments();
    }

    private void parseArguments() {
        Bundle args = getArguments();
        // Without a bundle the defaults stay: line -1, no Plu to add and no return to checkout.
        if (args == null) {
            return;
        }
        backToCheckout = args.getBoolean(ARG_BACK_TO_CHECKOUT, false);
        paramLineNumber = args.getInt(ARG_LINE_NUMBER, -1);
        pendingPluRandom = args.getString(ARG_PLU_RANDOM);
        // Only true when a previous instance already added the line and rewrote these arguments.
        addedNewLine = args.getBoolean(ARG_ADDED_NEW_LINE, false);
    }

    /**
     * An ordinal outside the enum falls back to ITEM; for example, ordinal 3 with three steps
     * gives ITEM. The index is copied unchecked and clamped later against the group list.
     */
    private void restoreUiStepFromSavedState() {
        int ord = uiStateViewModel.getStepOrdinal();
        UIStep[] steps = UIStep.values();
        if (ord >= 0 && ord < steps.length) {
            currentStep = steps[ord];
        } else {
            currentStep = UIStep.ITEM;
        }
        currentIndex = uiStateViewModel.getCondimentIndex();
    }

    /**
     * Called after each step change and before the UI update, so a recreation during a slide
     * restores the new step; the null check covers calls before onViewCreated has created the view
     * model.
     */
    private void persistUiStep() {
        if (uiStateViewModel != null) {
            uiStateViewModel.setStepOrdinal(currentStep.ordinal());
            uiStateViewModel.setCondimentIndex(currentIndex);
        }
    }

    /** Applies step/index once group data are present. */
    private void tryApplyRestoredUiStep() {
        // A restored CONDIMENTS step with no groups yet is left pending; the condimentGroups
        // observer calls this again once groups arrive.
        if (currentStep == UIStep.CONDIMENTS
                && (condimentGroupList == null || condimentGroupList.isEmpty())) {
            return;
        }
        // Clamps a restored index into range; for example, -1 becomes 0, and 5 becomes 2 when
        // there are three groups.
        if (currentStep == UIStep.CONDIMENTS && condimentGroupList != null && !condimentGroupList.isEmpty()) {
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            if (currentIndex >= condimentGroupList.size()) {
                currentIndex = Math.max(0, condimentGroupList.size() - 1);
            }
        }
        updateUIBasedOnCurrent();
    }

    /**
     * Returns false when there is no transaction or no Plu for the line, and the caller then
     * dismisses. The order matters: obtain the copy, add any new Plu, set the line number, then
     * bind views and observers.
     */
    private boolean prepareViewModel() {
        transactionViewModel = new ViewModelProvider(requireActivity()).get(TransactionViewModel.class);
        mViewModel = new ViewModelProvider(this).get(CondimentsDialogViewModel.class);

        // An existing copy is reused, so a recreated dialog sees the same copy, including a line
        // it added before. Otherwise the live transaction is cloned and the clone stored in the
        // shared view model.
        Transaction clonedTx = transactionViewModel.getCopyOfCurrentTransaction();
        if(clonedTx == null && transactionViewModel.currentTransaction != null) {
            clonedTx = transactionViewModel.currentTransaction.clone();
            transactionViewModel.setCopyOfCurrentTransaction(clonedTx);
        }

        mViewModel.transaction = clonedTx;

        if(mViewModel.transaction == null) {
            return false;
        }

        // A failed lookup only prints the stack trace and leaves itemPlu null, so no line is
        // added.
        if (pendingPluRandom != null && !pendingPluRandom.trim().isEmpty()) {
            try {
                itemPlu = new PluRepository(requireActivity().getApplication()).FindById(pendingPluRandom);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            pendingPluRandom = null;
        }

        if (itemPlu != null) {
            try {
                // Adds one unit of the Plu with its default variation combinations to the working
                // copy, not to the live transaction.
                TransactionItemDto tId = mViewModel.transaction.addPlu(itemPlu, 1f, false, itemPlu.getDefaultVariationCombinations());
                if (tId != null) {
                    paramLineNumber = tId.LineNumber;
                    addedNewLine = true;
                    itemPlu = null;
                    // Rewriting the arguments makes a recreated dialog edit this line instead of
                    // looking up and adding the Plu again.
                    Bundle args = getArguments();
                    if (args != null) {
                        args.remove(ARG_PLU_RANDOM);
                        args.putInt(ARG_LINE_NUMBER, paramLineNumber);
                        args.putBoolean(ARG_ADDED_NEW_LINE, true);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Must follow the add so that a newly created line's number is used instead of -1.
        mViewModel.setLineNumber(paramLineNumber);

        // Without a Plu for the line there is nothing to edit, so the caller navigates away and
        // dismisses.
        if (mViewModel.currentLinePlu == null) {
            return false;
        }

        if (mViewModel.currentLinePlu != null && mViewModel.currentLinePlu.ImageUrlDetail != null) {
            String uri = mViewModel.currentLinePlu.ImageUrlDetail;
            // Loaded through the application context into the image view at the view's current
            // size, with centre crop and rounded corners.
            Glide.with(PosApplication.appContext)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .override(binding.imageView.getWidth(), binding.imageView.getHeight())
                    .transform(new CenterCrop(), new RoundedCorners(5))
                    .into(binding.imageView);
        } else {
            // No detail image: clear the view
            binding.imageView.setImageResource(0);
        }

        if (mViewModel.currentLinePlu != null) {
            binding.tvItemName.setText(mViewModel.currentLinePlu.Name1);
            binding.tvItemDescription.setText(mViewModel.currentLinePlu.Description);
            // The price shown first depends on the transaction's delivery type; the
            // currentTransactionItem observer replaces it with the line's own price.
            String price = NumberUtils.ConvertAmountToString(mViewModel.transaction.getPriceBasedOnDeliveryType(mViewModel.currentLinePlu));
            binding.tvItemPrice.setText(price);
        }

        // Groups are always stored, but the step is only re-applied when the restored step is
        // CONDIMENTS. It is posted so it runs after the current layout pass and is skipped if the
        // dialog is gone by then.
        mViewModel.condimentGroups.observe(getViewLifecycleOwner(), condimentGroups -> {
            condimentGroupList = condimentGroups;
            if (binding == null) {
                return;
            }
            if (currentStep != UIStep.CONDIMENTS
                    || condimentGroupList == null || condimentGroupList.isEmpty()) {
                return;
            }
            binding.getRoot().post(() -> {
                if (isAdded()) {
                    tryApplyRestoredUiStep();
                }
            });
        });

        // With no ingredients, the Modify button is hidden and Done is relabelled Next; otherwise
        // the Plu's own Modify text is used when it is not blank. The adapter receives the full
        // list plus those currently unselected on the line.
        mViewModel.allIngredients.observe(getViewLifecycleOwner(), allIngredients -> {
            if(mViewModel.currentLinePlu == null || binding == null) {
                return;
            }

            if(allIngredients == null || allIngredients.size() <= 0) {
                binding.btModify.setVisibility(View.INVISIBLE);
                binding.btDone.setText(getString(R.string.dialog_KioskEditPluLine_btNext));
            } else {
                if(mViewModel.currentLinePlu.ModifyIngredientText != null && !mViewModel.currentLinePlu.ModifyIngredientText.trim().isEmpty()) {
                    binding.btModify.setText(mViewModel.currentLinePlu.ModifyIngredientText);
                }
                binding.btModify.setVisibility(View.VISIBLE);
            }

            adIngredientItems.setItems(allIngredients);
            adIngredientItems.setUnSelectedItems(mViewModel.getCurrentIngredients(allIngredients));
        });

        int orientation = getResources().getConfiguration().orientation;

        // Every listener that changes the working copy calls setCurrentTransactionItem afterwards,
        // which drives this price refresh.
        mViewModel.currentTransactionItem.observe(getViewLifecycleOwner(), transactionItem -> {
            String price = NumberUtils.ConvertAmountToString(transactionItem.Price);
            binding.tvItemPrice.setText(price);
            mViewModel.transaction.getLineTotalFromCurrent(mViewModel.lineNumber);
        });

        // Pushes the initial line into currentTransactionItem so the price observer and the
        // condiment adapters have a value.
        mViewModel.setCurrentTransactionItem();

        return true;
    }

    /**
     * Fallback when setup fails: it returns to checkout only if asked to and a transaction is
     * still open, otherwise to the key grid, then dismisses allowing state loss. Any exception
     * ends the method silently, which also skips the dismiss.
     */
    private void dismissEditPluUnsafeState() {
        try {
            if (getActivity() instanceof MainKioskActivity) {
                MainKioskActivity activity = (MainKioskActivity) getActivity();
                boolean hasOpenTransaction = transactionViewModel != null
                        && transactionViewModel.currentTransaction != null
                        && transactionViewModel.IsTransactionOpen();

                if (backToCheckout && hasOpenTransaction) {
                    attachCheckoutDialog();
                } else {
                    activity.replaceFragment(new KioskKeysFragment());
                }
            }

            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        } catch (Exception ignoredDismiss) {
        }
    }

    /**
     * Only the Plu's first variation type is offered. A click replaces the line's variations with
     * a single combination of that type and the chosen variation, then refreshes the line.
     */
    private void prepareVariationView() {
        if (mViewModel.currentLinePlu == null) return;

        binding.rvVariationItems.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        adVariationItems = new KioskVariationItemAdapter();
        binding.rvVariationItems.setAdapter(adVariationItems);

        if(mViewModel.currentLinePlu.VariationTypes != null && mViewModel.currentLinePlu.VariationTypes.size() > 0) {
            adVariationItems.setVariationType(mViewModel.currentLinePlu.VariationTypes.get(0), mViewModel.getCurrentVariation());
        }

        adVariationItems.setOnItemClickListener((type, currentVariation) -> {
            if (currentVariation == null) {
                return;
            }

            List<VariationCombination> vCl = new ArrayList<>();
            vCl.add(new VariationCombination(currentVariation.Name, type.Id, currentVariation.Id));
            mViewModel.transaction.changePluVariation(mViewModel.lineNumber, vCl);
            mViewModel.setCurrentTransactionItem();
        });
    }

    /**
     * Toggling an ingredient adds it to, or deletes it from, the current line of the working copy.
     * The unselected set starts empty until the allIngredients observer fills it.
     */
    private void prepareIngredientView() {
        binding.rvIngredients.setLayoutManager(new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false));
        adIngredientItems = new KioskIngredientItemAdapter();
        binding.rvIngredients.setAdapter(adIngredientItems);

        adIngredientItems.setUnSelectedItems(new ArrayList<>());

        adIngredientItems.setOnItemClickListener((ingredient, isAdded) -> {
            if (ingredient == null) {
                return;
            }

            if(isAdded) {
                mViewModel.transaction.addIngredient(ingredient, mViewModel.lineNumber);
            } else {
                mViewModel.transaction.deleteIngredient(ingredient, mViewModel.lineNumber);
            }

            mViewModel.setCurrentTransactionItem();
        });
    }

    /**
     * Extras groups have no limit. Otherwise a toast is shown and false is returned when the
     * selection exceeds a MaximumCondiments above 0.
     */
    private boolean checkGroupRulesForMax(CondimentGroupViewModel currentGroup) {
        if(currentGroup.condimentGroup.IsExtras)
            return true;

        int maxCondiments = currentGroup.condimentGroup.MaximumCondiments;
        // Counts the condiments marked selected in the group, including the one the adapter has
        // just toggled.
        int selectedCondimentCount = currentGroup.condiments.stream().filter(condiment -> condiment.selected).collect(Collectors.toList()).size();

        // For example, with a maximum of 2 and three selected the toast shows and false is
        // returned; a maximum of 0 never blocks.
        if(maxCondiments > 0 && selectedCondimentCount > maxCondiments) {
            String messageMax = "" + getResources().getString(R.string.dialog_Condiments_message_selectAtMost, String.valueOf(maxCondiments));
            CustomToast.makeText(getContext(), messageMax, Toast.LENGTH_LONG, (int) getResources().getDimension(R.dimen.text_size_large)).show();
            return false;
        }

        return true;
    }

    private boolean isEditPluLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Decides whether a slide is needed: moving from CONDIMENTS 0 to CONDIMENTS 1 is different,
     * while staying on ITEM or INGREDIENTS is not.
     */
    private static boolean isDifferentWizardContent(
            UIStep prevStep, int prevCondimentIndex,
            UIStep newStep, int newCondimentIndex) {
        if (prevStep != newStep) {
            return true;
        }
        if (prevStep == UIStep.CONDIMENTS) {
            return prevCondimentIndex != newCondimentIndex;
        }
        return false;
    }

    /** View that slides for the current right-hand panel (scroll vs recycler). */
    @NonNull
    private View getRightPaneView(UIStep step) {
        // The item step's panel is the variation recycler itself, while the other two steps slide
        // their scroll views.
        if (step == UIStep.ITEM) {
            return binding.rvVariationItems;
        }
        if (step == UIStep.INGREDIENTS) {
            return binding.svIngredients;
        }
        return binding.svCondiments;
    }

    /**
     * Uses the first panel that has been measured. Otherwise it uses half the root width (for
     * example, root 1200 gives 600), then half the screen width, and never less than 1 once a
     * binding exists.
     */
    private int getWizardPanelWidth() {
        if (binding == null) {
            return 0;
        }
        int w = binding.rvVariationItems.getWidth();
        if (w > 0) {
            return w;
        }
        w = binding.svCondiments.getWidth();
        if (w > 0) {
            return w;
        }
        w = binding.svIngredients.getWidth();
        if (w > 0) {
            return w;
        }
        // Panels not measured yet: fall back to half of the root width.
        int rootW = binding.getRoot().getWidth();
        if (rootW > 0) {
            return Math.max(1, rootW / 2);
        }
        return Math.max(1, (int) (getResources().getDisplayMetrics().widthPixels * 0.5f));
    }

    /**
     * Puts all three panels back at their resting position; cancelled or finished slides would
     * otherwise leave them offset.
     */
    private void resetRightPaneTranslation() {
        if (binding == null) {
            return;
        }
        binding.rvVariationItems.setTranslationX(0f);
        binding.svIngredients.setTranslationX(0f);
        binding.svCondiments.setTranslationX(0f);
    }

    /**
     * Cancelling a slide freezes the view where it is, so the translation reset that follows is
     * needed.
     */
    private void stopWizardViewAnimators() {
        if (binding == null) {
            return;
        }
        binding.rvVariationItems.animate().cancel();
        binding.svIngredients.animate().cancel();
        binding.svCondiments.animate().cancel();
        resetRightPaneTranslation();
    }

    /**
     * Two phases: the old panel slides fully out, then the content and visibility are switched,
     * then the new panel slides in from the opposite side. For example, forward with width 600
     * moves the old panel to -600 and brings the new one from +600 to 0, 520 ms each.
     */
    private void runWizardStepTransition(UIStep prevStep, int prevIndex, boolean forward) {
        if (binding == null) {
            return;
        }
        // Panel width can still be 0 before layout.
        int panelW = getWizardPanelWidth();
        // Before layout the width may be unknown: retry once after a post, and if it is still
        // unmeasured show the new step without sliding.
        if (panelW <= 0) {
            binding.getRoot().post(() -> {
                if (!isAdded() || binding == null) {
                    return;
                }
                if (getWizardPanelWidth() <= 0) {
                    updateUIBasedOnCurrent();
                    return;
                }
                runWizardStepTransition(prevStep, prevIndex, forward);
            });
            return;
        }

        // Clears any earlier slide and offsets before setting the flag that blocks navigation.
        stopWizardViewAnimators();
        wizardAnimating = true;

        View outView = getRightPaneView(prevStep);
        // If the old panel is not showing, for example when restored state has not been applied
        // yet, the step is shown directly without a slide.
        if (outView.getVisibility() != View.VISIBLE) {
            wizardAnimating = false;
            updateUIBasedOnCurrent();
            return;
        }

        // Forward moves the old panel out to the left and backward to the right.
        float endOutX = forward ? (float) -panelW : (float) panelW;

        outView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        outView.animate()
                .translationX(endOutX)
                .setDuration(WIZARD_SLIDE_MS)
                .setInterpolator(new DecelerateInterpolator(1.2f))
                .withEndAction(() -> {
                    // If the dialog was closed during the slide, it only cleans up and clears the
                    // flag.
                    if (!isAdded() || binding == null) {
                        stopWizardViewAnimators();
                        wizardAnimating = false;
                        return;
                    }
                    outView.setLayerType(View.LAYER_TYPE_NONE, null);
                    // Passing true switches the content without zeroing translations; the incoming
                    // panel receives its start offset right after.
                    updateUIBasedOnCurrent(true);

                    // currentStep was already advanced by the caller, so this is the panel of the
                    // new step.
                    View inView = getRightPaneView(currentStep);
                    inView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    inView.setTranslationX(forward ? (float) panelW : (float) -panelW);
                    inView.setVisibility(View.VISIBLE);
                    inView.animate()
                            .translationX(0f)
                            .setDuration(WIZARD_SLIDE_MS)
                            .setInterpolator(new DecelerateInterpolator(1.2f))
                            .withEndAction(() -> {
                                inView.setLayerType(View.LAYER_TYPE_NONE, null);
                                // The navigation lock is released only after the incoming slide
                                // ends.
                                stopWizardViewAnimators();
                                wizardAnimating = false;
                            });
                });
    }

    /**
     * True from the start of a slide-out until the slide-in ends; Next, Back and Modify return
     * early while it is set.
     */
    private boolean wizardAnimating;

    /**
     * From ITEM or INGREDIENTS it enters the first condiment group, or finishes if there are none.
     * On CONDIMENTS it validates the current group, then advances or finishes on the last one. For
     * example, with three groups at index 2, sendResult(true) runs.
     */
    private void moveToNext() {
        if (wizardAnimating) {
            return;
        }

        UIStep prevStep = currentStep;
        int prevIndex = currentIndex;

        if(currentStep == UIStep.ITEM) {
            currentStep = UIStep.CONDIMENTS;
            currentIndex = 0;

            // A null list also covers groups not yet delivered by the observer; in that case the
            // wizard commits without a condiment step.
            if(condimentGroupList == null || condimentGroupList.size() == 0) {
                sendResult(true);
                return;
            }
        } else if(currentStep == UIStep.INGREDIENTS) {
            currentStep = UIStep.CONDIMENTS;
            currentIndex = 0;

            if(condimentGroupList == null || condimentGroupList.size() == 0) {
                sendResult(true);
                return;
            }
        } else if(currentStep == UIStep.CONDIMENTS) {
            if(condimentGroupList == null || condimentGroupList.size() == 0) {
                sendResult(true);
                return;
            }

            // A group that fails its minimum or maximum shows a toast and keeps the wizard on that
            // group.
            if(condimentGroupList.get(currentIndex) != null) {
                CondimentGroupViewModel activeGroup = condimentGroupList.get(currentIndex);
                if(!checkCurrentGroupRules(activeGroup))
                    return;
            }

            if(currentIndex + 1 < condimentGroupList.size()) {
                currentIndex = currentIndex + 1;
            } else {
                sendResult(true);
                return;
            }
        }

        // Reached only when the wizard stays open, since each finishing branch returns first.
        persistUiStep();

        // Portrait, and landscape moves that keep the same content, update in place without a
        // slide.
        if (isEditPluLandscape() && isDifferentWizardContent(prevStep, prevIndex, currentStep, currentIndex)) {
            runWizardStepTransition(prevStep, prevIndex, true);
        } else {
            updateUIBasedOnCurrent();
        }
    }

    /**
     * Extras groups always pass. Other groups must have between MinimumCondiments and
     * MaximumCondiments selected, inclusive; a maximum of 0 sets none. The first rule broken is
     * shown as a toast.
     */
    private boolean checkCurrentGroupRules(CondimentGroupViewModel currentGroup){
        if(currentGroup.condimentGroup.IsExtras)
            return true;

        int minCondiments = currentGroup.condimentGroup.MinimumCondiments;
        int maxCondiments = currentGroup.condimentGroup.MaximumCondiments;

        int selectedCondimentCount = currentGroup.condiments.stream().filter(condiment -> condiment.selected).collect(Collectors.toList()).size();

        String message;

        // For example, with a minimum of 1 and a maximum of 3, zero selected shows the at-least
        // message and four selected shows the at-most message.
        if(selectedCondimentCount < minCondiments) {
            message = "" + getResources().getString(R.string.dialog_Condiments_message_selectAtLeast, String.valueOf(minCondiments));
            CustomToast.makeText(getContext(), message, Toast.LENGTH_LONG, (int) getResources().getDimension(R.dimen.text_size_large)).show();
            return false;
        }

        if(maxCondiments > 0 && selectedCondimentCount > maxCondiments) {
            message = "" + getResources().getString(R.string.dialog_Condiments_message_selectAtMost, String.valueOf(maxCondiments));
            CustomToast.makeText(getContext(), message, Toast.LENGTH_LONG, (int) getResources().getDimension(R.dimen.text_size_large)).show();
            return false;
        }

        return true;
    }

    /**
     * ITEM cancels the wizard. INGREDIENTS returns to ITEM. CONDIMENTS goes to the previous group,
     * or from group 0 straight to ITEM, not to INGREDIENTS.
     */
    private void moveToBack() {
        if (wizardAnimating) {
            return;
        }
        if(currentStep == UIStep.ITEM) {
            sendResult(false);
            return;
        }

        UIStep prevStep = currentStep;
        int prevIndex = currentIndex;

        if(currentStep == UIStep.INGREDIENTS) {
            currentStep = UIStep.ITEM;
        } else if(currentStep == UIStep.CONDIMENTS) {
            if(currentIndex == 0)
                currentStep = UIStep.ITEM;

            // For example, index 2 becomes 1; index 0 becomes -1 with the step already set to
            // ITEM, matching the "no group" value.
            currentIndex = currentIndex - 1;
        }

        persistUiStep();

        if (isEditPluLandscape() && isDifferentWizardContent(prevStep, prevIndex, currentStep, currentIndex)) {
            runWizardStepTransition(prevStep, prevIndex, false);
        } else {
            updateUIBasedOnCurrent();
        }
    }

    private void updateUIBasedOnCurrent() {
        updateUIBasedOnCurrent(false);
    }

    /** @param fromWizardAnimation true when caller will slide panels (skip instant translation reset). */
    private void updateUIBasedOnCurrent(boolean fromWizardAnimation) {
        // CONDIMENTS with no groups leaves the screen as it is until groups arrive.
        if (currentStep == UIStep.CONDIMENTS && (condimentGroupList == null || condimentGroupList.isEmpty())) {
            return;
        }
        if (currentStep == UIStep.CONDIMENTS && condimentGroupList != null && !condimentGroupList.isEmpty()) {
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            if (currentIndex >= condimentGroupList.size()) {
                currentIndex = Math.max(0, condimentGroupList.size() - 1);
            }
        }

        // Direct calls zero panel offsets; the call made midway through a slide must not, because
        // the incoming panel is positioned right afterwards.
        if (!fromWizardAnimation && !wizardAnimating) {
            resetRightPaneTranslation();
        }

        // In landscape the image and item details stay beside the panel on every step; in portrait
        // they show only on the item step.
        int orientation = getResources().getConfiguration().orientation;

        if (currentStep == UIStep.ITEM) {
            binding.imageLayout.setVisibility(View.VISIBLE);
            binding.itemLayout.setVisibility(View.VISIBLE);
            binding.rvVariationItems.setVisibility(View.VISIBLE);
            binding.svCondiments.setVisibility(View.GONE);
            binding.svIngredients.setVisibility(View.GONE);
        } else if (currentStep == UIStep.INGREDIENTS) {
            binding.imageLayout.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
            binding.itemLayout.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
            binding.rvVariationItems.setVisibility(View.GONE);
            binding.svCondiments.setVisibility(View.GONE);
            binding.svIngredients.setVisibility(View.VISIBLE);
        } else if (currentStep == UIStep.CONDIMENTS) {
            binding.imageLayout.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
            binding.itemLayout.setVisibility(orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE);
            binding.rvVariationItems.setVisibility(View.GONE);
            binding.svCondiments.setVisibility(View.VISIBLE);
            binding.svIngredients.setVisibility(View.GONE);
        }

        // Done shows on the item step and on the last condiment group, Next otherwise. For
        // example, with three groups index 1 shows Next and index 2 shows Done; a null group list
        // always shows Done.
        if(currentStep != UIStep.ITEM && condimentGroupList != null && currentIndex != condimentGroupList.size() - 1) {
            binding.btDone.setText(getString(R.string.dialog_KioskEditPluLine_btNext));
        } else {
            binding.btDone.setText(getString(R.string.dialog_KioskEditPluLine_btDone));
        }

        // The Modify button mirrors whether the ingredient adapter holds any ingredients.
        if(adIngredientItems != null) {
            if(adIngredientItems.getItems() != null && adIngredientItems.getItems().size() != 0) {
                binding.btModify.setVisibility(View.VISIBLE);
            } else {
                binding.btModify.setVisibility(View.INVISIBLE);
            }
        }

        // A new adapter is built each time a group is shown, so selections are read fresh from the
        // group's condiment models.
        if(currentStep == UIStep.CONDIMENTS && currentIndex >= 0 && condimentGroupList != null) {
            CondimentGroupViewModel currentGroup = condimentGroupList.get(currentIndex);

            if (currentGroup != null) {
                binding.tvGroupName.setText(currentGroup.condimentGroup.Name);
                int maxCondimentsForGroup = currentGroup.condimentGroup.MaximumCondiments;
                int minCondimentsForGroup = currentGroup.condimentGroup.MinimumCondiments;

                String infoText = "";

                // A minimum of 0 shows the optional advice with the maximum; otherwise the
                // mandatory advice with the minimum, plus the maximum advice when the maximum is
                // above 0.
                if (minCondimentsForGroup == 0) {
                    infoText += getResources().getString(R.string.dialog_Condiments_message_adviceOptionalChoice, String.valueOf(maxCondimentsForGroup));
                } else {
                    infoText += getResources().getString(R.string.dialog_Condiments_message_adviceMandatoryChoice, String.valueOf(minCondimentsForGroup));
                    if (maxCondimentsForGroup > 0) {
                        infoText += getResources().getString(R.string.dialog_Condiments_message_adviceMaxChoice, String.valueOf(maxCondimentsForGroup));
                    }
                }

                binding.tvGroupDescription.setText(infoText);

                // A maximum of exactly 1 uses the single-choice adapter; any other maximum,
                // including 0 for no limit, uses the multiple-choice adapter.
                if (currentGroup.condimentGroup.MaximumCondiments == 1) {
                    if(currentGroup.condiments != null && currentGroup.condiments.size() > 0) {
                        GridLayoutManager layoutManager = new GridLayoutManager(binding.rvCondiments.getContext(), 1, RecyclerView.VERTICAL, false);
                        layoutManager.setInitialPrefetchItemCount(currentGroup.condiments.size());
                        KioskCondimentSingleChoiceAdapter adapter = new KioskCondimentSingleChoiceAdapter();
                        // Condiment prices follow the delivery-type price level of the activity's
                        // transaction and the line's selected variation combination.
                        adapter.setPriceLevel(transactionViewModel.currentTransaction.getPriceLevelBasedOnDeliveryType(), mViewModel.currentTransactionItem.getValue().SelectedVariationCombination);
                        adapter.setItems(currentGroup, currentGroup.condiments);
                        adapter.setOnItemClickListener((condimentGroup, condiment, isSelected, position) -> {
                            if (condimentGroup == null || condiment == null) {
                                return;
                            }

                            // In a one-pick group that is not extras, earlier picks are cleared
                            // first, so a new choice replaces the old one.
                            if (condimentGroup.condimentGroup.MaximumCondiments == 1 && !condimentGroup.condimentGroup.IsExtras) {
                                mViewModel.clearSelectedCondimentsByGroup(condimentGroup);
                            }

                            // When the maximum is exceeded, the working copy is left unchanged and
                            // only the toast is shown.
                            if (!checkGroupRulesForMax(condimentGroup)) {
                                return;
                            }

                            // A condiment may be both a modifier and a Plu, in which case both the
                            // modifier and the add-on are applied or removed.
                            if (isSelected) {
                                if (condiment.condiment.IsModifier) {
                                    mViewModel.transaction.addModifier(condiment.modifier, mViewModel.lineNumber);
                                }

                                if (condiment.condiment.IsPlu) {
                                    // The add-on is added with its list position and the line's
                                    // variation combination.
                                    mViewModel.transaction.addAddon(condiment.plu, mViewModel.lineNumber, position, mViewModel.currentTransactionItem.getValue().SelectedVariationCombination);
                                }
                            } else {
                                if (condiment.condiment.IsModifier) {
                                    mViewModel.transaction.deleteModifier(condiment.modifier, mViewModel.lineNumber);
                                }

                                if (condiment.condiment.IsPlu) {
                                    mViewModel.transaction.deleteAddon(condiment.plu, mViewModel.lineNumber);
                                }
                            }

                            mViewModel.setCurrentTransactionItem();
                        });

                        binding.rvCondiments.setVisibility(View.VISIBLE);
                        binding.rvCondiments.setLayoutManager(layoutManager);
                        binding.rvCondiments.setAdapter(adapter);
                    } else {
                        binding.rvCondiments.setVisibility(View.GONE);
                    }
                } else {
                    if(currentGroup.condiments != null && currentGroup.condiments.size() > 0) {
                        GridLayoutManager layoutManager = new GridLayoutManager(binding.rvCondiments.getContext(), 1, RecyclerView.VERTICAL, false);
                        layoutManager.setInitialPrefetchItemCount(currentGroup.condiments.size());
                        KioskCondimentMultipleChoiceAdapter adapter = new KioskCondimentMultipleChoiceAdapter();
                        adapter.setPriceLevel(transactionViewModel.currentTransaction.getPriceLevelBasedOnDeliveryType(), mViewModel.currentTransactionItem.getValue().SelectedVariationCombination);
                        adapter.setItems(currentGroup, currentGroup.condiments);
                        adapter.setOnItemClickListener((condimentGroup, condiment, isSelected, position) -> {
                            if (condimentGroup == null || condiment == null) {
                                return;
                            }

                            if (condimentGroup.condimentGroup.MaximumCondiments == 1 && !condimentGroup.condimentGroup.IsExtras) {
                                mViewModel.clearSelectedCondimentsByGroup(condimentGroup);
                            }

                            // Enforces the group's maximum after the adapter has marked the new
                            // choice, before the transaction is changed.
                            if (!checkGroupRulesForMax(condimentGroup)) {
                                return;
                            }

                            if (isSelected) {
                                if (condiment.condiment.IsModifier) {
                                    mViewModel.transaction.addModifier(condiment.modifier, mViewModel.lineNumber);
                                }

                                if (condiment.condiment.IsPlu) {
                                    mViewModel.transaction.addAddon(condiment.plu, mViewModel.lineNumber, position, mViewModel.currentTransactionItem.getValue().SelectedVariationCombination);
                                }
                            } else {
                                if (condiment.condiment.IsModifier) {
                                    mViewModel.transaction.deleteModifier(condiment.modifier, mViewModel.lineNumber);
                                }

                                if (condiment.condiment.IsPlu) {
                                    mViewModel.transaction.deleteAddon(condiment.plu, mViewModel.lineNumber);
                                }
                            }

                            mViewModel.setCurrentTransactionItem();
                        });

                        binding.rvCondiments.setVisibility(View.VISIBLE);
                        binding.rvCondiments.setLayoutManager(layoutManager);
                        binding.rvCondiments.setAdapter(adapter);
                    } else {
                        binding.rvCondiments.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Posted so each panel scrolls back to the top after the new content has been laid out;
        // skipped if the dialog or view is already gone.
        binding.getRoot().post(() -> {
            if (!isAdded() || binding == null) {
                return;
            }
            if (currentStep == UIStep.CONDIMENTS) {
                binding.svCondiments.scrollTo(0, 0);
            } else if (currentStep == UIStep.INGREDIENTS) {
                binding.svIngredients.scrollTo(0, 0);
            } else if (currentStep == UIStep.ITEM) {
                binding.rvVariationItems.scrollToPosition(0);
            }
        });
    }

    /**
     * Saves the open transaction locally before switching to the checkout screen.
     */
    private void attachCheckoutDialog() {
        if(transactionViewModel.IsTransactionOpen()) {
            transactionViewModel.saveTransactionLocal();
        }

        KioskCheckoutDialog kioskCheckoutDialog = KioskCheckoutDialog.newInstance("43000");
        MainKioskActivity activity = (MainKioskActivity) requireActivity();
        activity.replaceFragment(kioskCheckoutDialog);
    }

    /**
     * True commits: the new line may be merged when consolidation is on, the working copy becomes
     * the live transaction, then promotions, the viewer refresh and the local save follow. False
     * leaves the live transaction as it was. Both results are published and both navigate away.
     */
    private void sendResult(boolean result) {
        if (result) {
            // Merging needs a line this dialog added and a positive line number.
            if (addedNewLine
                    && paramLineNumber > 0
                    && ConfigurationManager.getConfig().isConsolidateItemsOnSales()) {
                mViewModel.transaction.mergeLineIntoExisting(paramLineNumber);
            }
            transactionViewModel.currentTransaction = mViewModel.transaction;
            transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
            transactionViewModel.setTransactionViewer();
            transactionViewModel.saveTransactionLocal();
        }

        Bundle model = new Bundle();
        model.putBoolean(KIOSK_EDIT_PLU_MODEL_RESULT_KEY, result);
        getParentFragmentManager().setFragmentResult(KIOSK_EDIT_PLU_REQUEST_CODE, model);

        // Navigation follows the result in both cases: to checkout if requested, otherwise back to
        // the key grid.
        if (backToCheckout) {
            attachCheckoutDialog();
        } else {
            MainKioskActivity activity = (MainKioskActivity) requireActivity();
            activity.replaceFragment(new KioskKeysFragment());
        }

        // Dismisses only a dialog that is still attached and showing, allowing state loss.
        if (isAdded() && getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies the custom window animation to the dialog's window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_kiosk_edit_plu, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A SavedStateViewModelFactory lets the step and index survive process recreation as well
        // as configuration changes.
        uiStateViewModel = new ViewModelProvider(this,
                new SavedStateViewModelFactory(requireActivity().getApplication(), this))
                .get(KioskEditPluUiStateViewModel.class);
        // Restored before prepareViewModel, so the condimentGroups observer already sees the
        // restored step.
        restoreUiStepFromSavedState();

        // Portrait fills the window. In landscape the root gets a minimum size; for example, a
        // 1920 by 1080 screen gives at least 640 wide and 900 high.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getDialog() != null) {
                requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else {
            int minimumWidth = requireActivity().getResources().getDisplayMetrics().widthPixels / 3;
            int minimumHeight = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels / 1.2);

            requireView().findViewById(R.id.rootLayout).setMinimumWidth(minimumWidth);
            requireView().findViewById(R.id.rootLayout).setMinimumHeight(minimumHeight);
        }

        // Applied here and again in onResume.
        KioskBottomBarLayoutHelper.applyStandardBottomBar(binding.rootLayout, R.id.kioskBottomBar);

        // On failure the listeners are never set and the dialog navigates away.
        if (!prepareViewModel()) {
            dismissEditPluUnsafeState();
            return;
        }

        // Only the kiosk activity has a loyalty coordinator, so other hosts skip the handler and
        // the simulate-scan button.
        if (requireActivity() instanceof MainKioskActivity) {
            MainKioskActivity ma = (MainKioskActivity) requireActivity();
            ma.getLoyaltyCoordinator().setEditPluHandler(editPluLoyaltyHandler);
            KioskLoyaltyScanDebugHelper.bindSimulateScanButton(binding.btSimulateLoyaltyScan, ma);
        }

        // LiveData delivers to observers only once the view lifecycle is started, so these
        // adapters exist before the allIngredients observer first uses adIngredientItems.
        prepareVariationView();
        prepareIngredientView();

        if(mViewModel.currentLinePlu != null && mViewModel.currentLinePlu.HideModifierSetDescriptionOnPos) {
            binding.tvGroupDescription.setVisibility(View.INVISIBLE);
        }

        // Closing cancels from any step and discards the working copy's changes.
        binding.ibClose.setOnClickListener(v -> {
            sendResult(false);
        });

        binding.btBack.setOnClickListener(v -> {
            moveToBack();
        });

        binding.btDone.setOnClickListener(v -> {
            moveToNext();
        });

        // Modify jumps to INGREDIENTS from any step and keeps currentIndex, so a later Next starts
        // again at the first condiment group.
        binding.btModify.setOnClickListener(v -> {
            if (wizardAnimating) {
                return;
            }
            UIStep prevStep = currentStep;
            int prevIndex = currentIndex;
            currentStep = UIStep.INGREDIENTS;
            persistUiStep();
            if (isEditPluLandscape() && isDifferentWizardContent(prevStep, prevIndex, currentStep, currentIndex)) {
                runWizardStepTransition(prevStep, prevIndex, true);
            } else {
                updateUIBasedOnCurrent();
            }
        });

        // Posted so the restored step is applied after the first layout; a restored CONDIMENTS
        // step without groups waits for the observer.
        binding.getRoot().post(() -> {
            if (!isAdded()) {
                return;
            }
            tryApplyRestoredUiStep();
        });
    }

    @Override
    public void onResume() {
        // Tells the loyalty coordinator that the edit screen is showing each time the dialog
        // resumes.
        super.onResume();
        if (binding != null) {
            KioskBottomBarLayoutHelper.applyStandardBottomBar(binding.rootLayout, R.id.kioskBottomBar);
        }
        if (requireActivity() instanceof MainKioskActivity) {
            ((MainKioskActivity) requireActivity()).getLoyaltyCoordinator()
                    .setScreen(KioskLoyaltyCoordinator.KioskScreen.EDIT_PLU);
        }
    }

    @Override
    public void onDestroyView() {
        if (requireActivity() instanceof MainKioskActivity) {
            ((MainKioskActivity) requireActivity()).getLoyaltyCoordinator().setEditPluHandler(null);
        }
        stopWizardViewAnimators();
        wizardAnimating = false;
        adTransactionItem = null;
        adVariationItems = null;
        adIngredientItems = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }
}
