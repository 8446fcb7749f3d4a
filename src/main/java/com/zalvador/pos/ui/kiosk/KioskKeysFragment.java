/*
 * Kiosk product-selection screen with a list of master (department) keys and a grid of detail keys
 * for the selected master, plus a bottom bar showing the running total, a charge button and a
 * start-over button. onViewCreated sets it up in a fixed order: activity-scoped view models, the
 * master list layout, the detail grid, then LiveData observers that fill both adapters and keep
 * the total and charge button in sync with TransactionViewModel. Tapping a sellable PLU opens a
 * transaction if needed, stores a clone of it and moves to the PLU edit screen; charge saves
 * locally and moves to checkout. A main-thread runnable rechecks PLU sale schedules once a minute
 * while updateKeysStatus is set, and a loyalty badge follows the coordinator's assigned user.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvador.pos.MainKioskActivity;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.FragmentKioskKeysBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutPosition;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Panel;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.ui.base.BaseFragment;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.shared.PluSchedulerDetailsDialog;
import com.zalvador.pos.ui.transactions.TransactionReceiptDialog;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.MainKioskViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.List;

public class KioskKeysFragment extends BaseFragment {
    /**
     * Static, so the value outlives any single fragment instance. It is written from the side
     * tabs' selected position when a PLU is tapped, and read when master keys arrive to reselect
     * and scroll back to that tab; values outside 0..itemCount-1 are ignored there.
     */
    static int SELECTED_TAB_INDEX = 0;
    private FragmentKioskKeysBinding binding;
    private MainKioskViewModel mainKioskViewModel;
    private TransactionViewModel transactionViewModel;
    private KioskMasterKeysAdapter adMasterKeys;
    private KioskDetailKeysAdapter adDetailKeys;
    private KioskKeysViewModel keysViewModel;
    /**
     * Bound to the main looper, so the schedule runnable reads and writes adapter items on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in prepareDetailKeysView to the fragment's own handler; detail keys that are neither
     * Department nor StaticPanel are forwarded here.
     */
    PluKeysFragment.KeysListener listener;
    /**
     * Gates both the body of the schedule runnable and its rescheduling; volatile so a change is
     * seen by whichever thread reads it next.
     */
    private volatile boolean updateKeysStatus = false;
    private KioskLoyaltyCustomerBadgeHelper loyaltyBadgeHelper;
    /** Key of the loyalty user currently shown in the badge; used to decide whether to animate. */
    private String shownLoyaltyUserKey;
    /**
     * Walks every detail item and recomputes IsForbiddenBySchedule. PLU keys with a schedule get
     * the inverse of canSellProduct("kiosk"), PLU keys without one are cleared to false, and all
     * non-PLU keys are cleared to false. PLU keys whose pluExtended is null are left unchanged.
     * Only rows whose flag actually flipped are redrawn.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // When the flag is off or the view is gone, the run does nothing and does not
            // reschedule, which ends the chain.
            if (updateKeysStatus && binding != null && adDetailKeys != null) {
                try {
                    for (int a = 0; a < adDetailKeys.getItems().size(); a++) {
                        final KeyExtended keyExtended = adDetailKeys.getItems().get(a);

                        switch (keyExtended.key.linkType) {
                            case Plu:
                                // Kept so the row is redrawn only when the schedule result
                                // changes, not on every pass.
                                boolean oldStatus = keyExtended.key.IsForbiddenBySchedule;

                                if (keyExtended.pluExtended != null) {
                                    if (keyExtended.pluExtended.plu.Schedule != null) {
                                        boolean canBeSold = keyExtended.pluExtended.plu.Schedule.canSellProduct("kiosk");
                                        keyExtended.key.IsForbiddenBySchedule = !canBeSold;

                                        // Refresh UI if status changed
                                        if (oldStatus != keyExtended.key.IsForbiddenBySchedule) {
                                            if (binding != null && binding.rvDetailKeys != null) {
                                                // Copied into an effectively final local because the
                                                // lambda below cannot capture the loop counter.
                                                int finalA = a;
                                                // Posted to the RecyclerView rather than called
                                                // inline, so the change notification runs after this
                                                // pass finishes updating the items.
                                                binding.rvDetailKeys.post(() ->
                                                        adDetailKeys.notifyItemChanged(finalA)
                                                );
                                            }
                                        }
                                    } else {
                                        keyExtended.key.IsForbiddenBySchedule = false;
                                    }
                                }
                                break;

                            default:
                                keyExtended.key.IsForbiddenBySchedule = false;
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends this pass early; the finally block below still schedules
                    // the next pass.
                    e.printStackTrace();
                } finally {
                    // Schedule next run if still enabled AND binding is valid
                    if (updateKeysStatus && binding != null) {
                        // 60 * 1000 ms = one minute between passes, re-checked against the flag
                        // and the binding so a stop or a destroyed view ends the chain.
                        handler.postDelayed(this, 60 * 1000);
                    }
                }
            }
        }
    };

    public void setKeysListener(PluKeysFragment.KeysListener l){this.listener = l;}
    /**
     * Before prepareDetailKeysView creates the adapter, this silently does nothing.
     */
    public void setPriceLevel(int priceLevel){
        if(adDetailKeys != null)
        adDetailKeys.setPriceLevel(priceLevel);
    }
    /**
     * The guard keeps a second call from posting another copy of the runnable, which would start a
     * second one-minute chain alongside the first. Posting at the front of the queue makes the
     * first check run before other pending messages.
     */
    public void startUpdatingKeysStatus() {
        if (!updateKeysStatus) {
            updateKeysStatus = true;
            handler.postAtFrontOfQueue(runnable);
        }
    }

    /**
     * Clearing the flag stops a pass that is already running from rescheduling, and
     * removeCallbacks drops the delayed pass that is waiting.
     */
    public void stopUpdatingKeysStatus() {
        updateKeysStatus = false;
        handler.removeCallbacks(runnable);
    }
    /**
     * Requires adDetailKeys to exist (it is created in prepareDetailKeysView). Hands the
     * transaction to the adapter and rebinds every row so the keys reflect it.
     */
    public void refreshCurrentPage(Transaction transaction){
        adDetailKeys.transaction = transaction;
        adDetailKeys.notifyDataSetChanged();
    }
    /**
     * Maps a delivery type to the price level configured for it and applies it to the detail
     * adapter. For example, Takeaway uses PriceLevelTakeaway; any type not listed keeps the
     * default level 1.
     */
    private void updateDeliveryType(DeliveryType deliveryType){

        int priceLevel = 1;
        switch (deliveryType){
            case EatIn:
                priceLevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelEatin;
                break;
            case Takeaway:
                priceLevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelTakeaway;
                break;
            case Table:
                priceLevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelTable;
                break;
            case DirectSell:
                priceLevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelDirectSale;
                break;
        }
        setPriceLevel(priceLevel);
    }
    /**
     * All three view models are scoped to the activity, so this fragment shares the same instances
     * with the activity and any other fragment that asks for them.
     */
    private void prepareViewModel(){
        mainKioskViewModel = (new ViewModelProvider(this.requireActivity())).get(MainKioskViewModel.class);
        transactionViewModel = (new ViewModelProvider(this.requireActivity())).get(TransactionViewModel.class);
        keysViewModel = (new ViewModelProvider(this.requireActivity())).get(KioskKeysViewModel.class);
    }
    private void observeData(){
        // Applies the price level for the delivery type chosen in the kiosk view model before the
        // first keys are bound.
        updateDeliveryType(mainKioskViewModel.selectedDeliveryType);

        // Observed with the activity as owner, not the view lifecycle, so this observer outlives
        // the view; onDestroyView removes the activity-owned observers, and
        // bindKeysTransactionAmountUi returns early when binding is null.
        transactionViewModel.transactionViewer.observe(requireActivity(), this::bindKeysTransactionAmountUi);

        keysViewModel.getMasterKeys().observe(this.getViewLifecycleOwner(), new Observer<List<KeyExtended>>() {
            @Override
            public void onChanged(List<KeyExtended> keyExtendeds) {
                // Updates are skipped while the keys view model reports UpdatingKeys and when the
                // list is null or empty, so the master list keeps its previous contents in those
                // cases.
                if (!keysViewModel.UpdatingKeys && keyExtendeds != null && keyExtendeds.size() > 0) {
                    // The adapter is detached while its items and selection change and reattached
                    // at the end of this callback.
                    binding.rvMasterKeys.setAdapter(null);
                    adMasterKeys.setItems(keyExtendeds);
                    // Restores the last remembered tab. For example, with SELECTED_TAB_INDEX 2 and
                    // five master keys, the third key becomes selected and current, and the list
                    // scrolls to position 2 after 100 ms.
                    if (SELECTED_TAB_INDEX > -1 && SELECTED_TAB_INDEX < adMasterKeys.getItemCount()) {
                        adMasterKeys.setSelectedItem(SELECTED_TAB_INDEX);
                        keysViewModel.setCurrentMaster(adMasterKeys.getSelectedItem());
                        if (adMasterKeys.getSelectedItem() != null) {
                            Handler handler = new Handler();
                            handler.postDelayed(() -> binding.rvMasterKeys.scrollToPosition(SELECTED_TAB_INDEX), 100);
                        }
                    }
                    // Falls back to the first master key when nothing could be made current above,
                    // so the detail grid always has a master to follow.
                    if (keysViewModel.getCurrentMaster() == null) {
                        adMasterKeys.setSelectedItem(0);
                        keysViewModel.setCurrentMaster(adMasterKeys.getSelectedItem());
                    }
                    binding.rvMasterKeys.setAdapter(adMasterKeys);
                }
            }
        });
        // Rebuilds the detail grid whenever detail keys are published: filters by delivery type,
        // sets the title from the current master, and picks the grid shape from that master's
        // panel.
        keysViewModel.getDetailKeys().observe(this.getViewLifecycleOwner(), new Observer<List<KeyExtended>>() {
            @Override
            public void onChanged(List<KeyExtended> keyExtendeds) {
                Panel panel = null;
                binding.rvDetailKeys.setAdapter(null);
                // Only PLU keys are filtered, and only for EatIn (keeps PLUs flagged
                // IsSeldatecEatin) and Takeaway (keeps PLUs flagged IsSeldatecTakeaway); other
                // delivery types show every key. The published list itself is modified in place by
                // removeIf.
                if(keyExtendeds != null && keyExtendeds.size() > 0){
                    switch (mainKioskViewModel.selectedDeliveryType) {
                        case EatIn:
                            keyExtendeds.removeIf(x -> x.key.linkType == LinkType.Plu && !x.pluExtended.plu.IsSeldatecEatin);
                            break;
                        case Takeaway:
                            keyExtendeds.removeIf(x -> x.key.linkType == LinkType.Plu && !x.pluExtended.plu.IsSeldatecTakeaway);
                            break;
                    }
                }

                adDetailKeys.setItems(keyExtendeds);
                // The title and panel come from the current master; without one the title is blank
                // and the default grid below is used.
                KeyExtended masterKey = keysViewModel.getCurrentMaster();
                if(masterKey != null && masterKey.key != null) {
                    binding.tvTitle.setText(masterKey.key.text);
                    panel = keysViewModel.getPanel(masterKey.key.linkPanelNumber);
                }
                else{
                    binding.tvTitle.setText("");

                }
                // A panel supplies key style, rows and columns; without one the grid uses 3
                // columns in portrait and 5 in landscape.
                if(panel != null){
                    adDetailKeys.setKeyStyle(panel.keyStyle);
                    adDetailKeys.setRowsCount(panel.rows);
                    adDetailKeys.setColumnsCount(panel.columns);
                    binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), panel.columns, GridLayoutManager.VERTICAL, false));
                }
                else {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                    } else {
                        binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
                    }
                }
                binding.rvDetailKeys.setAdapter(adDetailKeys);
            }
        });
    }

    /** Binds the transaction total and dependent key state to the UI. */
    private void bindKeysTransactionAmountUi(@Nullable TransactionViewerDto viewer) {
        // Nothing is bound once the view is gone, when there is no viewer, or when there is no
        // current transaction.
        if (binding == null || viewer == null || transactionViewModel.currentTransaction == null) {
            return;
        }
        // Rebinding the keys first lets them reflect the transaction before the price level and
        // total change.
        refreshCurrentPage(transactionViewModel.currentTransaction);
        // The price level follows the delivery type stored on the transaction's current detail,
        // which can differ from the kiosk view model's selection applied in observeData.
        updateDeliveryType(DeliveryType.getByValue(transactionViewModel.currentTransaction.getCurrentTransactionDetail().DeliveryType));
        binding.tvTransactionTotalAmount.setText(NumberUtils.ConvertAmountToString(viewer.Total));
        updateActionsState();
    }

    /**
     * Uses the viewer already cached in the LiveData when present; otherwise asks the view model
     * to build one, and the result arrives through the observer registered in observeData.
     */
    private void refreshKeysTransactionAmountDisplay() {
        if (binding == null || transactionViewModel == null) {
            return;
        }
        final TransactionViewerDto viewer = transactionViewModel.transactionViewer.getValue();
        if (viewer != null) {
            bindKeysTransactionAmountUi(viewer);
        } else {
            transactionViewModel.setTransactionViewer();
        }
    }

    /**
     * Lays out master keys, detail content and the actions bar from the configured departments
     * position. The int sides follow ConstraintSet: 3 = TOP, 4 = BOTTOM, 6 = START, 7 = END. Any
     * position other than Top or Bottom puts the master list in a side column beside the content;
     * Top and Bottom stack them vertically. It also creates the master adapter, which observeData
     * needs.
     */
    private void prepareMasterKeysViewNew(){
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout constraintLayout = binding.constraintLayout;
        constraintSet.clone(constraintLayout);

        // Side layout: master list and content both run from the parent top down to the top of the
        // actions bar, with width and height set to 0 so the constraints size them.
        if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition != LayoutPosition.Top && ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition != LayoutPosition.Bottom) {
            constraintSet.clear(R.id.rvMasterKeys);
            constraintSet.connect(R.id.rvMasterKeys, 3, ConstraintSet.PARENT_ID, 3, 0);
            constraintSet.connect(R.id.rvMasterKeys, 4, R.id.actions_layout, 3, 0);
            constraintSet.constrainWidth(R.id.rvMasterKeys, 0);
            constraintSet.constrainHeight(R.id.rvMasterKeys, 0);

            constraintSet.clear(R.id.fullscreen_content);
            constraintSet.connect(R.id.fullscreen_content, 3, ConstraintSet.PARENT_ID, 3, 0);
            constraintSet.connect(R.id.fullscreen_content, 4, R.id.actions_layout, 3, 0);
            constraintSet.constrainWidth(R.id.fullscreen_content, 0);
            constraintSet.constrainHeight(R.id.fullscreen_content, 0);

            constraintSet.clear(R.id.actions_layout);
            constrainKeysBottomBarBand(constraintSet);

            // Left: the split is guideline30 in portrait and guideline20 in landscape; the divider
            // line is shown only in landscape.
            if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Left) {
                constraintSet.connect(R.id.rvMasterKeys, 6, ConstraintSet.PARENT_ID, 6, 0);
                constraintSet.connect(R.id.rvMasterKeys, 7, isPortrait ? R.id.guideline30 : R.id.guideline20, 6, 0);
                constraintSet.connect(R.id.fullscreen_content, 6, isPortrait ? R.id.guideline30 : R.id.guideline20, 7, 0);
                constraintSet.connect(R.id.fullscreen_content, 7, ConstraintSet.PARENT_ID, 7, 0);

                binding.deprtmentsLine20.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            } else { //else RIGHT
                constraintSet.connect(R.id.rvMasterKeys, 6, isPortrait ? R.id.guideline70 : R.id.guideline80, 7, 0);
                constraintSet.connect(R.id.rvMasterKeys, 7, ConstraintSet.PARENT_ID, 7, 0);
                constraintSet.connect(R.id.fullscreen_content, 6, ConstraintSet.PARENT_ID, 6, 0);
                constraintSet.connect(R.id.fullscreen_content, 7, isPortrait ? R.id.guideline70 : R.id.guideline80, 6, 0);

                binding.deprtmentsLine80.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            }
        } else {
            // Stacked layout: full-width master strip at 10% of the parent height and content at
            // 80%, chained top to bottom into the actions bar band that starts at guideline90.
            constraintSet.clear(R.id.rvMasterKeys);
            constraintSet.connect(R.id.rvMasterKeys, 6, ConstraintSet.PARENT_ID, 6, 0);
            constraintSet.connect(R.id.rvMasterKeys, 7, ConstraintSet.PARENT_ID, 7, 0);
            constraintSet.constrainPercentHeight(R.id.rvMasterKeys, 0.1f);

            constraintSet.clear(R.id.fullscreen_content);
            constraintSet.connect(R.id.fullscreen_content, 6, ConstraintSet.PARENT_ID, 6, 0);
            constraintSet.connect(R.id.fullscreen_content, 7, ConstraintSet.PARENT_ID, 7, 0);
            constraintSet.constrainPercentHeight(R.id.fullscreen_content, 0.8f);

            constraintSet.clear(R.id.actions_layout);
            constraintSet.connect(R.id.actions_layout, 6, ConstraintSet.PARENT_ID, 6, 0);
            constraintSet.connect(R.id.actions_layout, 7, ConstraintSet.PARENT_ID, 7, 0);
            constraintSet.constrainWidth(R.id.actions_layout, 0);
            constraintSet.constrainHeight(R.id.actions_layout, 0);

            constraintSet.connect(R.id.rvMasterKeys, 3, ConstraintSet.PARENT_ID, 3, 0);
            constraintSet.connect(R.id.rvMasterKeys, 4, R.id.fullscreen_content, 3, 0);
            constraintSet.connect(R.id.fullscreen_content, 3, R.id.rvMasterKeys, 4, 0);
            constraintSet.connect(R.id.fullscreen_content, 4, R.id.actions_layout, 3, 0);
            constrainKeysBottomBarBand(constraintSet);
        }

        constraintSet.connect(R.id.actions_layout, 6, ConstraintSet.PARENT_ID, 6, 0);
        constraintSet.connect(R.id.actions_layout, 7, ConstraintSet.PARENT_ID, 7, 0);

        // The constraints are applied before the bottom-bar helper runs, so the helper works on
        // the layout as set here.
        constraintSet.applyTo(constraintLayout);
        applyKeysActionsBottomBar();
        // Top and Bottom give a horizontal master strip; side positions give a vertical column.
        if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Top || ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Bottom) {
            binding.rvMasterKeys.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        } else {
            binding.rvMasterKeys.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        binding.rvMasterKeys.setHasFixedSize(true);

        adMasterKeys = new KioskMasterKeysAdapter();
        binding.rvMasterKeys.setAdapter(adMasterKeys);
        // A tapped master key becomes the current master in the shared view model; null items are
        // ignored.
        adMasterKeys.setOnItemClickListener((item, view) -> {
            if(item != null) {
                keysViewModel.setCurrentMaster(item);
            }
        });
    }

    /**
     * Places the actions bar as a full-width band from guideline90 down to the parent bottom,
     * sized by its constraints (0 width and height).
     */
    private static void constrainKeysBottomBarBand(ConstraintSet constraintSet) {
        constraintSet.connect(R.id.actions_layout, 6, ConstraintSet.PARENT_ID, 6, 0);
        constraintSet.connect(R.id.actions_layout, 7, ConstraintSet.PARENT_ID, 7, 0);
        constraintSet.connect(R.id.actions_layout, 3, R.id.guideline90, 3, 0);
        constraintSet.connect(R.id.actions_layout, 4, ConstraintSet.PARENT_ID, 4, 0);
        constraintSet.constrainWidth(R.id.actions_layout, 0);
        constraintSet.constrainHeight(R.id.actions_layout, 0);
    }

    /**
     * Also called from onResume, so it returns when the view is gone or the fragment is detached.
     * The helper receives refreshKeysTransactionAmountDisplay as its callback.
     */
    private void applyKeysActionsBottomBar() {
        if (binding == null || !isAdded()) {
            return;
        }
        KioskBottomBarLayoutHelper.applyStandardBottomBar(
                binding.constraintLayout,
                R.id.actions_layout,
                this::refreshKeysTransactionAmountDisplay);
    }

    @Override
    public void onDestroyView() {
        // Badge state is cleared so the next view binds a fresh helper and shows the current user
        // with animation.
        loyaltyBadgeHelper = null;
        shownLoyaltyUserKey = null;
        super.onDestroyView();
        // Stops the schedule runnable, whose passes read the binding and adapter of this view.
        stopUpdatingKeysStatus(); // stop periodic runnable
        // Needed because the transaction viewer observer was registered with the activity as owner
        // and would otherwise stay attached after the view is gone.
        transactionViewModel.transactionViewer.removeObservers(requireActivity());
    }
    /**
     * Creates the detail adapter and its initial grid from the current master's panel, or 3
     * columns in portrait and 5 in landscape. Department and StaticPanel keys act as navigation by
     * becoming the current master; every other key goes to the listener.
     */
    private void prepareDetailKeysView(){
        adDetailKeys = new KioskDetailKeysAdapter();
        Panel panel = null;
        if(keysViewModel.getCurrentMaster() != null && keysViewModel.getCurrentMaster().key != null){
            panel = keysViewModel.getPanel(keysViewModel.getCurrentMaster().key.linkPanelNumber);
        }
        if(panel != null){
            adDetailKeys.setColumnsCount(panel.columns);
            adDetailKeys.setRowsCount(panel.rows);
            binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), panel.columns, GridLayoutManager.VERTICAL, false));
        }
        else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
            else
                binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        }
        binding.rvDetailKeys.setHasFixedSize(true);
        binding.rvDetailKeys.setAdapter(adDetailKeys);

        adDetailKeys.setOnItemClickListener(new KioskDetailKeysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KeyExtended item, View view) {
                if(item != null) {
                    if (item.key.linkType == LinkType.Department || item.key.linkType == LinkType.StaticPanel) {
                        keysViewModel.setCurrentMaster(item);
                    } else {
                        if (listener != null)
                            listener.onKeyClick(item, view);
                    }
                }
            }

            @Override
            public void onDisabledItemClick(KeyExtended item, View view, String title, String message) {
                // The schedule explanation dialog opens only when there is an item and a non-empty
                // message.
                if (item == null || message == null || message.isEmpty()) return;
                showPluSchedulerDetailsDialog(title, message);
            }
        });

        // Handles PLU taps: remembers the selected side tab, then acts only for PLUs that are not
        // IsLinked. If no transaction is open, it opens a cash sale with -1 for both numbers and
        // the kiosk's delivery type, refreshes the viewer and charge button, stores a clone of the
        // transaction as it is before editing, and moves to the PLU edit screen.
        setKeysListener(new PluKeysFragment.KeysListener() {
            @Override
            public void onKeyClick(KeyExtended item, View view) {
                // Read here so the observer on master keys can restore this tab when the keys are
                // published again.
                SELECTED_TAB_INDEX = binding.tlSideTabs.getSelectedTabPosition();
                if(item.pluExtended != null && item.pluExtended.plu != null && !item.pluExtended.plu.IsLinked) {
                    Plu plu = item.pluExtended.plu;
                    if(!transactionViewModel.IsTransactionOpen()) {
                        transactionViewModel.OpenTransaction(-1, -1, null, TransactionType.CashSale,mainKioskViewModel.selectedDeliveryType);
                    }
                    transactionViewModel.setTransactionViewer();
                    updateActionsState();
                    // The clone is taken after the transaction is guaranteed open, so
                    // currentTransaction is set at this point.
                    Transaction transactionCopy = transactionViewModel.currentTransaction.clone();
                    transactionViewModel.setCopyOfCurrentTransaction(transactionCopy);
                    ((MainKioskActivity)requireActivity()).replaceFragment(KioskEditPluDialog.newInstance(plu,false));

                }

            }

            @Override
            public void onKeyLongClick(KeyExtended item, View view) {
            }
        });
    }
    /**
     * Enables the charge button and colors the total from the theme's normal or disabled button
     * color, so both always show the same state.
     */
    private void setChargeButtonEnable(boolean enable){
        binding.btCharge.setEnabled(enable);
        if(enable) {
            binding.tvTransactionTotalAmount.setTextColor(Misctool.getColorFromAttr(requireContext(), R.attr.posButtonNormalColor));
        }else{
            binding.tvTransactionTotalAmount.setTextColor(Misctool.getColorFromAttr(requireContext(), R.attr.posButtonDisabledColor));
        }
    }
    private void updateActionsState(){
        // Charging is possible only while a transaction is open.
        setChargeButtonEnable(transactionViewModel.IsTransactionOpen());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentKioskKeysBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    /**
     * Runs only under MainKioskActivity, whose loyalty coordinator owns the assigned user. The
     * observer is tied to the view lifecycle, and the coordinator is refreshed from the
     * transaction before the badge is first drawn.
     */
    private void bindLoyaltyBadge() {
        if (!(requireActivity() instanceof MainKioskActivity main)) {
            return;
        }
        loyaltyBadgeHelper = new KioskLoyaltyCustomerBadgeHelper(
                binding.loyaltyCustomerBadge, binding.actionsLayout);
        main.getLoyaltyCoordinator().getAssignedUser().observe(getViewLifecycleOwner(),
                user -> refreshLoyaltyBadge(user, main.getLoyaltyCoordinator().canShowBadgeNow()));
        main.getLoyaltyCoordinator().refreshFromTransaction(false);
        SeldatecUser initialUser = main.getLoyaltyCoordinator().getAssignedUser().getValue();
        // Pre-seeding the shown key means the first refresh below finds the same key and draws the
        // badge without animation; later changes of user still animate.
        if (initialUser != null) {
            shownLoyaltyUserKey = loyaltyUserKey(initialUser);
        }
        refreshLoyaltyBadge(initialUser, main.getLoyaltyCoordinator().canShowBadgeNow());
    }

    /**
     * Shows the badge only when allowed and a user is set. Animation happens only when the user
     * key differs from the one shown, for example the first show after a hide or a switch to
     * another customer; the same user again is redrawn without animation.
     */
    private void refreshLoyaltyBadge(SeldatecUser user, boolean canShow) {
        if (loyaltyBadgeHelper == null) {
            return;
        }
        if (canShow && user != null) {
            String key = loyaltyUserKey(user);
            boolean animate = shownLoyaltyUserKey == null || !shownLoyaltyUserKey.equals(key);
            shownLoyaltyUserKey = key;
            loyaltyBadgeHelper.update(user, true, animate);
        } else {
            // Clearing the key on hide makes the next show of any user, including the same one,
            // animate.
            shownLoyaltyUserKey = null;
            loyaltyBadgeHelper.hide(false);
        }
    }

    /**
     * Identifies a loyalty user by trimmed QrCode when it has non-blank text, otherwise by UserId
     * as a string; null gives "".
     */
    private static String loyaltyUserKey(@Nullable SeldatecUser user) {
        if (user == null) {
            return "";
        }
        if (user.QrCode != null && !user.QrCode.trim().isEmpty()) {
            return user.QrCode.trim();
        }
        return String.valueOf(user.UserId);
    }

    /**
     * Shows an informational dialog when a product is blocked by schedule.
     *
     * @param title   Plu name
     * @param message Reason message
     */
    public void showPluSchedulerDetailsDialog(String title, String message) {
        // Any exception here, such as getParentFragmentManager throwing when the fragment is not
        // attached, is printed and the dialog is not shown.
        try {
            FragmentManager fm = getParentFragmentManager();

            // Prevent duplicates if the dialog is already shown
            if (fm.findFragmentByTag("PLU_SCHEDULER_DETAILS_REQUEST_TAG") != null) return;

            PluSchedulerDetailsDialog
                    .newInstance(title, message)
                    .show(fm.beginTransaction(), "PLU_SCHEDULER_DETAILS_REQUEST_TAG");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An open transaction is saved locally first, then the screen is replaced by the checkout
     * dialog.
     */
    private void attachCheckoutDialog() {
        if(transactionViewModel.IsTransactionOpen()) {
            transactionViewModel.saveTransactionLocal();
        }
        KioskCheckoutDialog checkoutDialogFragment = KioskCheckoutDialog.newInstance("43000");

        ((MainKioskActivity)requireActivity()).replaceFragment(checkoutDialogFragment);
    }

    /**
     * Shows a non-cancelable progress dialog and runs the cloud save on a new thread. Both
     * callbacks dismiss the progress dialog and move their UI work onto the UI thread with
     * runOnUiThread. Success optionally confirms payment and shows a receipt; failure opens the
     * retry/cancel dialog.
     */
    private void tryToSaveTransaction(boolean printReceipt, boolean startNewCheck){
        CustomProgressDialog progressDialog = new CustomProgressDialog(requireContext());
        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Create a new thread to handle the transaction process
        Thread transactionThread = new Thread(() -> {
            transactionViewModel.SaveTransactionToCloud(true, null, new TaskCallback<>() {
                @Override
                public void onSuccess(PostTransactionResult data) {
                    progressDialog.dismiss();
                    requireActivity().runOnUiThread(() -> {
                        // The success toast needs printReceipt and a receipt in the result; the
                        // receipt dialog additionally needs ShowReceiptFinalizedDialog enabled for
                        // the register.
                        if (printReceipt) {
                            if(data != null && data.Receipt != null)
                            {
                                Toast.makeText(requireContext(), getResources().getString(R.string.activity_main_message_payedSuccessfully), Toast.LENGTH_SHORT).show();
                                if(ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog) {
                                    transactionReceiptHandler(data.Receipt.ReceiptNumber, data);
                                }
                            }
                        }
                        // Both outcomes refresh the viewer and the charge button; only success
                        // also refreshes the current keys page.
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                        keysViewModel.refreshCurrentPage();
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    progressDialog.dismiss();
                    requireActivity().runOnUiThread(() -> {
                        // Display error message inside runOnUiThread
                        Toast.makeText(requireContext(), getResources().getString(R.string.global_serverRequestSendingError_message), Toast.LENGTH_SHORT).show();
                        failToSaveTransaction(printReceipt, startNewCheck, t.getMessage());
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                    });
                }
            });
        });
        transactionThread.start();  // Start the thread
    }
    /**
     * Delegates to TransactionReceiptDialog.showWhenPossible with this fragment and a tag string;
     * the receipt number argument is not passed on.
     */
    private void transactionReceiptHandler(int transactionNumber, PostTransactionResult data){

        TransactionReceiptDialog.showWhenPossible(
                getParentFragmentManager(),
                this,
                data,
                "KioskKeysFragment"
        );
    }
    /**
     * Retry re-runs the save only if the transaction is still open; an exception thrown straight
     * out of tryToSaveTransaction reopens this dialog with that exception's message. Cancel asks
     * the view model whether cancelling after a failure is allowed: yes clears and closes the
     * local transaction, while no or an error shows a dialog whose only button retries the save.
     */
    private void failToSaveTransaction(boolean printReceipt, boolean startNewCheck, String message) {
        new AlertDialog.Builder(requireContext())
                .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                .setMessage(getResources().getString(R.string.activity_main_failToSaveDialog_message) + "\n" + message)
                .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialogInterface, i) -> {
                    if (transactionViewModel.IsTransactionOpen()) {
                        try {
                            tryToSaveTransaction(printReceipt, startNewCheck);
                        } catch (Exception e) {
                            e.printStackTrace();
                            failToSaveTransaction(printReceipt, startNewCheck, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialogInterface, i) -> transactionViewModel.CanCancelOnFail(new TaskCallback<>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (data) {
                            // Closes using the current transaction's number and register number,
                            // then refreshes the viewer and charge button on the UI thread.
                            transactionViewModel.ClearTransactionFormLocalAndCloseIt(transactionViewModel.currentTransaction.getCurrentTransactionNumber(), transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                            requireActivity().runOnUiThread(() -> {
                                transactionViewModel.setTransactionViewer();
                                updateActionsState();
                            });
                        } else {
                            new AlertDialog.Builder(requireContext())
                                    .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                    .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                    .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialogInterface1, i1) -> {
                                        if (transactionViewModel.IsTransactionOpen()) {
                                            try {
                                                tryToSaveTransaction(printReceipt, startNewCheck);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                failToSaveTransaction(printReceipt, startNewCheck, ex.getMessage());
                                            }
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        new AlertDialog.Builder(requireContext())
                                .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialogInterface1, i1) -> {
                                    if (transactionViewModel.IsTransactionOpen()) {
                                        try {
                                            tryToSaveTransaction(printReceipt, startNewCheck);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            failToSaveTransaction(printReceipt, startNewCheck, ex.getMessage());
                                        }
                                    }
                                })
                                .show();
                    }
                }))
                .show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order below matters: view models must exist before any adapter or observer, and both
        // adapters must exist before observeData binds LiveData into them.
        super.onViewCreated(view, savedInstanceState);
        prepareViewModel();
        prepareMasterKeysViewNew();
        prepareDetailKeysView();
        observeData();

        // Sets the charge button from the transaction state before any viewer update arrives.
        updateActionsState();
        bindLoyaltyBadge();
        // The simulated loyalty scan button is bound only when hosted by MainKioskActivity.
        if (requireActivity() instanceof MainKioskActivity) {
            KioskLoyaltyScanDebugHelper.bindSimulateScanButton(
                    binding.btSimulateLoyaltyScan,
                    (MainKioskActivity) requireActivity());
        }
        // Started after the detail adapter exists, since each pass reads its items.
        startUpdatingKeysStatus();

        binding.btCharge.setOnClickListener(view1 -> attachCheckoutDialog());
        // Start over asks for confirmation only while a transaction is open; confirming clears and
        // closes it and returns to the landing screen, the negative button just closes the dialog,
        // and with no open transaction the landing screen opens at once.
        binding.btStartOver.setOnClickListener(view1 -> {
            if(transactionViewModel.IsTransactionOpen()) {
                View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_transaction_timeout, null);
                RelativeLayout progressBarView = customView.findViewById(R.id.progressBarView);
                // The timeout dialog layout is reused with its progress bar hidden, leaving only
                // the message.
                progressBarView.setVisibility(View.GONE);

                TextView messageTextView = customView.findViewById(R.id.messageTextView);
                messageTextView.setText(getResources().getString(R.string.fragment_KioskPluKeys_TransactionCancelDialog_message));

                new AlertDialog.Builder(requireContext(), R.style.RoundedCornerDialog)
                        .setTitle(getResources().getString(R.string.fragment_KioskPluKeys_TransactionCancelDialog_title))
                        .setMessage(getResources().getString(R.string.fragment_KioskPluKeys_TransactionCancelDialog_message))
                        .setView(customView)
                        .setPositiveButton(getResources().getString(R.string.fragment_KioskPluKeys_TransactionCancelDialog_positive), (dialogInterface, i) -> {
                            transactionViewModel.ClearTransactionFormLocalAndCloseIt(transactionViewModel.currentTransaction.getCurrentTransactionNumber(), transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                            transactionViewModel.setTransactionViewer();
                            ((MainKioskActivity)requireActivity()).replaceFragment(new KioskLandingFragment());
                        })
                        .setNegativeButton(getResources().getString(R.string.fragment_KioskPluKeys_TransactionCancelDialog_negative), (dialogInterface, i) -> {
                        })
                        .show();

            } else {
                ((MainKioskActivity)requireActivity()).replaceFragment(new KioskLandingFragment());
            }
        });
        // Shows the total right away, building the viewer if none is cached yet.
        refreshKeysTransactionAmountDisplay();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the bottom bar and total when returning to this screen.
        applyKeysActionsBottomBar();
        refreshKeysTransactionAmountDisplay();
        if (requireActivity() instanceof MainKioskActivity main) {
            // The coordinator is told the keys screen is active before it refreshes, so
            // canShowBadgeNow reflects this screen.
            main.getLoyaltyCoordinator().setScreen(KioskLoyaltyCoordinator.KioskScreen.KEYS);
            main.getLoyaltyCoordinator().refreshFromTransaction(false);
            refreshLoyaltyBadge(
                    main.getLoyaltyCoordinator().getAssignedUser().getValue(),
                    main.getLoyaltyCoordinator().canShowBadgeNow());
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the runnable again; repeating a stop only clears the flag and removes callbacks,
        // so it is harmless after onDestroyView.
        stopUpdatingKeysStatus();
    }
}
