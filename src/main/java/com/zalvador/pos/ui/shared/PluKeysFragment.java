/*
 * Shows the POS key grid: a strip of master tabs (tlKeysGroups), a side area and a detail grid
 * (rvDetailKeys). The side area is either a grid (rvSideKeys) or a tab strip (tlSideTabs), chosen
 * by the ShowPanelsPOSKeysAsTabs register setting. It observes the activity-scoped KeysViewModel's
 * master, side and detail key lists and its search results, and rebuilds tabs, constraint weights
 * and adapters from them. Taps flow back through the view model's setCurrentMaster/Side/Detail, or
 * go to KeysListener for action keys. A main-thread timer rechecks PLU sale schedules every
 * minute, and updatePluStatus patches availability flags in place.
 */
package com.zalvador.pos.ui.shared;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.MainDetailKeysAdapter;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.FragmentPluKeysBinding;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.TargetContainerType;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.Panel;
import com.zalvador.pos.ui.base.BaseFragment;
import com.zalvador.pos.ui.shared.viewmodels.KeysViewModel;
import com.zalvador.pos.utilities.ColorUtils;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Objects;

/**
 * The host creates this through newInstance and sets a KeysListener for action-key clicks and PLU
 * long-clicks. The host may also drive it from outside through refreshCurrentPage, setPriceLevel,
 * updatePluStatus and refreshAfterServerSync.
 */
public class PluKeysFragment extends BaseFragment {

    /**
     * Stays null until onCreateView inflates the layout. The timer runnable and updatePluStatus
     * check it before touching any view.
     */
    FragmentPluKeysBinding binding = null;

    /**
     * Both grids use the same adapter class. The side adapter gets smaller text and UseSelected in
     * prepareSideKeysView. Both stay null until onViewCreated reaches prepareSideKeysView and
     * prepareDetailKeysView, which is why the public entry points null-check them.
     */
    private MainDetailKeysAdapter adDetailKeys, adSideKeys;

    /**
     * Read once, when the fragment object is constructed, so a configuration change made later
     * does not affect this instance. When true, the side panel is rendered as tlSideTabs and
     * rvSideKeys is hidden.
     */
    private boolean departmentsAsTabs = ConfigurationManager.getConfig().getRegister().ShowPanelsPOSKeysAsTabs;

    /**
     * A synthetic master key whose linkPanelNumber points at the panel registered for the "SEARCH"
     * system default. Turning search mode on passes it to setCurrentMaster.
     */
    private KeyExtended searchKey;
    /**
     * These three fields record the panel that last filled the detail grid, and the detail
     * observer compares the next panel against them. For example, panel 12 at 4 rows by 5 columns
     * followed by panel 12 at 4 by 5 again takes the diff path. A switch to panel 13, or to 3
     * columns, forces a full rebind. An empty list resets all three to -1.
     */
    private int lastBoundDetailPanelNumber = -1;
    private int lastBoundDetailPanelRows = -1;
    private int lastBoundDetailPanelColumns = -1;

    /**
     * Bound to the main looper, so the schedule check runs on the UI thread, the same thread that
     * replaces the adapter's items.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set by startUpdatingKeysStatus and cleared by stopUpdatingKeysStatus. The runnable checks it
     * both on entry and before rescheduling, so clearing it ends the loop even when a pass is
     * already running.
     */
    private volatile boolean updateKeysStatus = false;  // volatile for thread safety
    /**
     * Each pass walks the detail adapter's current items and recomputes IsForbiddenBySchedule for
     * PLU keys from canSellProduct("pos"). It clears the flag for every other link type, then
     * re-posts itself. If the flag is off or the binding is gone on entry, nothing is rescheduled
     * and the loop stops.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {

            if (updateKeysStatus && binding != null && adDetailKeys != null) {
                try {
                    for (int i = 0; i < adDetailKeys.getItems().size(); i++) {
                        final KeyExtended keyExtended = adDetailKeys.getItems().get(i);

                        switch (keyExtended.key.linkType) {
                            case Plu:
                                // Check schedule
                                boolean wasForbidden = keyExtended.key.IsForbiddenBySchedule;
                                if (keyExtended.pluExtended != null) {
                                    if (keyExtended.pluExtended.plu.Schedule != null) {
                                        boolean canSell = keyExtended.pluExtended.plu.Schedule.canSellProduct("pos");
                                        keyExtended.key.IsForbiddenBySchedule = !canSell;

                                        // Only notify if schedule status changed
                                        if (wasForbidden != keyExtended.key.IsForbiddenBySchedule && binding != null && binding.rvDetailKeys != null) {
                                            final int finalPosition = i;
                                            // Posting defers the change notification to a later
                                            // main-thread message instead of issuing it in the
                                            // middle of the iteration. The captured index refers
                                            // to the list as it was during this pass.
                                            binding.rvDetailKeys.post(() -> {
                                                adDetailKeys.notifyItemChanged(finalPosition);
                                            });
                                        }
                                    } else {
                                        // A PLU without a schedule is never forbidden. When
                                        // pluExtended itself is null, the flag is left as it was.
                                        keyExtended.key.IsForbiddenBySchedule = false;
                                    }
                                }
                                break;

                            // Keys that are not PLUs can never be blocked by a schedule.
                            default:
                                keyExtended.key.IsForbiddenBySchedule = false;
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Schedule next run
                    if (updateKeysStatus && binding != null) {
                        // 60000 ms, so schedules are rechecked once a minute, not at the exact
                        // boundary of a schedule window.
                        handler.postDelayed(this, 60000);
                    }
                }
            }
        }
    };

    /**
     * May be null. Every caller in this class checks it before invoking it.
     */
    KeysListener listener;

    public void setKeysListener(KeysListener listener) {
        this.listener = listener;
    }

    public KeysViewModel keysViewModel;

    /**
     * Raised for the duration of clearSearch. While it is set, the setText("") there does not
     * start a new search and the search-results observer ignores whatever the view model emits.
     */
    private boolean isClearingSearch = false;

    /**
     * Hands the transaction to the detail adapter and redraws every detail key; the side adapter
     * is not touched. This needs keysViewModel and adDetailKeys, so it may only be called after
     * onViewCreated has run.
     */
    public void refreshCurrentPage(Transaction transaction)
    {
        Log.d("PluKeys", "CurrentTransaction Changed: isSyncingFromServer = " + keysViewModel.isSyncingFromServer() + ", isUpdatingFromIotHub = "+keysViewModel.isUpdatingFromIotHub());

        adDetailKeys.transaction = transaction;
        adDetailKeys.notifyDataSetChanged();
    }

    /**
     * Refresh UI after server synchronization completes.
     * Rebuilds the search key and master tabs and re-applies the current selections.
     */
    public void refreshAfterServerSync() {
        // Re-posts itself to the main thread and returns, so a sync finishing on a background
        // thread can call this directly while all view work still happens on the UI thread.
        if (!Looper.getMainLooper().isCurrentThread()) {
            new Handler(Looper.getMainLooper()).post(this::refreshAfterServerSync);
            return;
        }

        if (keysViewModel != null) {
            // Rebuild search key in memory (panel numbers may have changed after sync)
            buildSearchKeyInMemory();

            // Rebuild tabs to ensure labels/content are up-to-date
            if (keysViewModel.getMasterKeys() != null && keysViewModel.getMasterKeys().getValue() != null) {
                // buildMasterTabs keeps the previously selected tab index when it is still in
                // range.
                buildMasterTabs(keysViewModel.getMasterKeys().getValue());
            }

            KeyExtended currentMaster = keysViewModel.getCurrentMaster();
            KeyExtended currentSide = keysViewModel.getCurrentSide();

            // Restore master key selection
            if (currentMaster != null) {
                // The same selections are re-applied through the view model setters, so whatever
                // those setters derive is recomputed against the freshly synced data.
                keysViewModel.setCurrentMaster(currentMaster);
            }

            // Restore side key selection
            if (currentSide != null) {
                keysViewModel.setCurrentDetail(currentSide);
            }
        }

        // Refresh adapters
        if (adDetailKeys != null && adDetailKeys.getItems() != null) {
            adDetailKeys.notifyDataSetChanged();
        }
        if (adSideKeys != null && adSideKeys.getItems() != null) {
            adSideKeys.notifyDataSetChanged();
        }
    }

    /**
     * Selecting a tab fires the listener installed in prepareMasterKeysView. Selecting the tab
     * that is already selected still runs masterTabSelected, through onTabReselected.
     */
    public void setCurrentTab(int index){
        binding.tlKeysGroups.selectTab(binding.tlKeysGroups.getTabAt(index));
    }

    public static PluKeysFragment newInstance() {
       return new PluKeysFragment();
    }

    /**
     * Forwards the price level to both grids. The adapters only exist after onViewCreated, so each
     * call is guarded.
     */
    public void setPriceLevel(int priceLevel) {
        if (keysViewModel != null) {
            Log.d("PluKeys", "PriceLevel Changed: isSyncingFromServer = " + keysViewModel.isSyncingFromServer() + ", isUpdatingFromIotHub = "+keysViewModel.isUpdatingFromIotHub());
        }

        if(adSideKeys != null) {
            adSideKeys.setPriceLevel(priceLevel);
        }

        if(adDetailKeys != null) {
            adDetailKeys.setPriceLevel(priceLevel);
        }
    }

    /**
     * The guard keeps a second copy of the runnable from being queued, which would double the
     * check rate. postAtFrontOfQueue runs the first pass ahead of the other pending main-thread
     * messages.
     */
    public void startUpdatingKeysStatus() {
        if (!updateKeysStatus) {  // Only start if not already running
            updateKeysStatus = true;
            handler.postAtFrontOfQueue(runnable);
        }
    }

    /**
     * removeCallbacks drops a queued run, and the cleared flag stops a run in progress from
     * re-posting. This is called from both onDestroyView and onDestroy; the second call finds
     * nothing left to stop.
     */
    public void stopUpdatingKeysStatus() {
        updateKeysStatus = false;
        handler.removeCallbacks(runnable);
    }

    /**
     * Rebuilds the master strip from scratch. A tab's label is taken from key.text if it is not
     * blank, otherwise from staticPanel.linkId for StaticPanel keys, otherwise from group.Name; a
     * key with none of these gets no tab. A null or empty list leaves the existing tabs untouched.
     */
    private void buildMasterTabs(List<KeyExtended> keyExtendeds) {
        if (keyExtendeds != null && keyExtendeds.size() > 0) {

            // Captured before removeAllTabs, because removing the tabs discards the selection.
            int selectedMasterIndex = binding.tlKeysGroups.getSelectedTabPosition();

            binding.tlKeysGroups.removeAllTabs();

            for (KeyExtended master: keyExtendeds) {
                TabLayout.Tab tab = binding.tlKeysGroups.newTab();
                tab.setTag(master);
                // Blank text counts as missing, so a key whose text is "  " falls through to the
                // panel or group name.
                if(!(master.key.text == null || master.key.text.trim().equals("")))
                {
                    tab.setText(master.key.text);
                }
                else if(master.key.linkType == LinkType.StaticPanel)
                {
                    if(master.staticPanel ==null || master.staticPanel.linkId == null)
                        continue;//KEY WILL NOT BE ADDED TO THE LIST

                    tab.setText(master.staticPanel.linkId);
                }
                else{
                    if(master.group == null || master.group.Name == null)
                        continue;//KEY WILL NOT BE ADDED TO THE LIST

                    tab.setText(master.group.Name);
                }

                // Each tab gets its own rounded rectangle: transparent by default, filled with
                // backColor1 when present. markTab later casts this background to GradientDrawable
                // and mutates it, so it must be installed before markTab runs.
                final GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setColor(Color.TRANSPARENT);
                gradientDrawable.setCornerRadius(10);
                gradientDrawable.setStroke(1, Color.TRANSPARENT );
                if (master.key.backColor1 != null) {
                    gradientDrawable.setColor(ColorUtils.toIntColor(master.key.backColor1));
                }
                tab.view.setBackground(gradientDrawable);

                // The font colour is applied as a span over the whole label; markTab removes it
                // again when the tab is selected.
                if (master.key.fontColor != null) {
                    SpannableString spanString = new SpannableString(tab.getText());
                    spanString.setSpan(new ForegroundColorSpan(ColorUtils.toIntColor(master.key.fontColor)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tab.setText(spanString);
                }

                binding.tlKeysGroups.addTab(tab);

                // Only the first tab added is styled as selected, matching TabLayout selecting the
                // first tab added to an empty strip. Every later tab is styled as unselected.
                markTab(tab,binding.tlKeysGroups.getTabCount() == 1);

                LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
                // The 5 dp margin is converted to pixels; for example, a density of 2.0 gives 10
                // px on every side.
                int margin = (int) (5 * getResources().getDisplayMetrics().density); // Convert dp to pixels
                layout.setMargins(margin, margin, margin, margin);
                // -1 is MATCH_PARENT, so the tab view fills the height of the strip.
                layout.height = -1;
                tab.view.setLayoutParams(layout);
            }

            // The old index is restored only if it still exists. If the rebuilt strip has fewer
            // tabs, the selection TabLayout made while adding tabs stays.
            if (selectedMasterIndex > -1 && selectedMasterIndex < binding.tlKeysGroups.getTabCount()) {
                binding.tlKeysGroups.selectTab(binding.tlKeysGroups.getTabAt(selectedMasterIndex));
            }
        }
    }

    private void prepareViewModel() {

        // Scoped to the activity, so this view model instance is shared with anything else in the
        // activity that asks for KeysViewModel.
        keysViewModel = new ViewModelProvider(requireActivity()).get(KeysViewModel.class);

        // Observers registered with the view lifecycle owner are only delivered once that
        // lifecycle is started, which is after onViewCreated has created both adapters.
        keysViewModel.getMasterKeys().observe(getViewLifecycleOwner(), new Observer<List<KeyExtended>>() {
            @Override
            public void onChanged(List<KeyExtended> keyExtendeds) {


                Log.d("PluKeys", "Master-Keys Changed: pendingCount = " + keysViewModel.getPendingIotHubUpdateCount());

                buildMasterTabs(keyExtendeds);
            }
        });

        // Decides how the side area is presented for the current master's linked panel. This
        // depends on whether side keys are shown as tabs or as a grid, and on the panel's column
        // count.
        keysViewModel.getSideKeys().observe(getViewLifecycleOwner(), new Observer<List<KeyExtended>>() {

            @Override
            public void onChanged(List<KeyExtended> keyExtendeds) {

                Log.d("PluKeys", "Side-Keys Changed: pendingCount = " + keysViewModel.getPendingIotHubUpdateCount());

                // FAVORITE masters and search mode have no side area, so the detail grid takes the
                // full vertical space and the side list is ignored.
                if (keysViewModel.getCurrentMaster().key.linkId.equals("FAVORITE")) {
                    applyVerticalKeysChain(false, false);
                    return;
                }
                if (Boolean.TRUE.equals(keysViewModel.getIsSearchMode().getValue())) {
                    applyVerticalKeysChain(false, true);
                    return;
                }


                // With no panel for the master's link, nothing here changes and the previous side
                // layout stays on screen.
                Panel panel = keysViewModel.getPanel(keysViewModel.getCurrentMaster().key.linkPanelNumber);

                if (panel != null) {
                    // Tab mode: the side grid is hidden, and side keys become tabs above the
                    // detail grid.
                    if (departmentsAsTabs) {
                        binding.rvSideKeys.setVisibility(View.GONE);

                        // With no side keys, the detail grid is reloaded with the empty list.
                        // Detaching and reattaching the adapter makes the RecyclerView rebind from
                        // scratch.
                        if (keyExtendeds == null || keyExtendeds.size() <= 0) {
                            applyVerticalKeysChain(false, false);
                            binding.rvSideKeys.setAdapter(adSideKeys);
                            binding.rvDetailKeys.setAdapter(null);
                            adDetailKeys.setItems(keyExtendeds);
                            binding.rvDetailKeys.setAdapter(adDetailKeys);
                            return;
                        }

                        // The side tab strip is shown only for panels with 1 or 2 columns. For
                        // example, a 3-column panel still has its tabs rebuilt below, but
                        // tlSideTabs stays gone.
                        applyVerticalKeysChain(panel.columns == 1 || panel.columns == 2, false);

                        // Same pattern as the master strip: remember the index, rebuild, then
                        // restore it.
                        int selectedTabPosition = binding.tlSideTabs.getSelectedTabPosition();

                        binding.tlSideTabs.removeAllTabs();
                        for (KeyExtended sideKey : keyExtendeds) {
                            TabLayout.Tab tab = binding.tlSideTabs.newTab();
                            tab.setTag(sideKey);
                            if(!(sideKey.key.text == null || sideKey.key.text.trim().equals("")))
                            {
                                tab.setText(sideKey.key.text);
                            }else{
                                // Keys with neither text nor a department name get no tab, so tab
                                // indexes can drift from list positions here as well.
                                if(sideKey.department == null || sideKey.department.Name == null)
                                    continue;//KEY WILL NOT BE ADDED TO THE LIST

                                tab.setText(sideKey.department.Name);
                            }

                            final GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                            gradientDrawable.setColor(Color.TRANSPARENT);
                            // A radius of 50 px gives a pill shape. The border uses the theme's
                            // posButtonNormalColor attribute.
                            gradientDrawable.setCornerRadius(50);
                            gradientDrawable.setStroke(1, Misctool.getColorFromAttr(requireContext(), R.attr.posButtonNormalColor));
                            if (sideKey.key.backColor1 != null) {
                                gradientDrawable.setColor(ColorUtils.toIntColor(sideKey.key.backColor1));
                            }
                            tab.view.setBackground(gradientDrawable);

                            if (sideKey.key.fontColor != null) {
                                SpannableString spanString = new SpannableString(tab.getText());
                                spanString.setSpan(new ForegroundColorSpan(ColorUtils.toIntColor(sideKey.key.fontColor)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tab.setText(spanString);
                            }

                            binding.tlSideTabs.addTab(tab);

                            // Every tab is added in its unselected style; the chosen tab is
                            // restyled below.
                            markTab(tab, false);

                            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) tab.view.getLayoutParams();
                            int margin = (int) (5 * getResources().getDisplayMetrics().density); // Convert dp to pixels
                            layout.setMargins(margin, margin, margin, margin);
                            layout.height = -1;
                            tab.view.setLayoutParams(layout);
                        }

                        // The previous selection is restored when it is still in range. In the
                        // fallback, only the first tab's styling is set here.
                        if (selectedTabPosition > -1 && selectedTabPosition < binding.tlSideTabs.getTabCount()) {
                            binding.tlSideTabs.selectTab(binding.tlSideTabs.getTabAt(selectedTabPosition));
                            markTab(binding.tlSideTabs.getTabAt(selectedTabPosition), true);
                        } else {
                            if (binding.tlSideTabs.getTabCount() > 0) {
                                markTab(binding.tlSideTabs.getTabAt(0), true);
                            }
                        }
                    } else {
                        // Grid mode: the adapter is detached while its items change and reattached
                        // further down, so the grid rebinds with the new layout manager.
                        binding.rvSideKeys.setAdapter(null);
                        adSideKeys.setItems(keyExtendeds);
                        // No side keys: the side grid is given weight 0 and the detail grid weight
                        // 100, so the detail grid takes the whole width and is reloaded with the
                        // empty list.
                        if (keyExtendeds == null || keyExtendeds.size() <= 0) {
                            binding.rvSideKeys.setVisibility(View.INVISIBLE);
                            ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) binding.rvSideKeys.getLayoutParams();
                            layoutParam.horizontalWeight = 0; // Set horizontal weight
                            binding.rvSideKeys.requestLayout();
                            layoutParam = (ConstraintLayout.LayoutParams) binding.rvDetailKeys.getLayoutParams();
                            layoutParam.horizontalWeight = 100; // Set horizontal weight
                            binding.rvDetailKeys.requestLayout();
                            binding.rvSideKeys.setAdapter(adSideKeys);
                            binding.rvDetailKeys.setAdapter(null);
                            adDetailKeys.setItems(keyExtendeds);
                            binding.rvDetailKeys.setAdapter(adDetailKeys);
                        } else {
                            // The panel's row count is passed to the side adapter along with the
                            // new items.
                            adSideKeys.setRowsCount(panel.rows);

                            // A 0-column panel also collapses the side grid to weight 0, leaving
                            // only the detail grid visible.
                            if (panel.columns == 0) {
                                //This will prevent the side keys blueprint in the bottom of the display
                                binding.rvSideKeys.setVisibility(View.INVISIBLE);
                                ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) binding.rvSideKeys.getLayoutParams();
                                layoutParam.horizontalWeight = 0; // Set horizontal weight
                                binding.rvSideKeys.requestLayout();
                                layoutParam = (ConstraintLayout.LayoutParams) binding.rvDetailKeys.getLayoutParams();
                                layoutParam.horizontalWeight = 100; // Set horizontal weight
                                binding.rvDetailKeys.requestLayout();
                            } else {

                                // One column uses a narrower side strip: 35/65 in portrait and
                                // 17.5/82.5 in landscape. All four horizontal links are unset
                                // first, so a link left over from the other handedness cannot
                                // survive.
                                if (panel.columns == 1) {//simplest alignment
                                    binding.rvSideKeys.setVisibility(View.VISIBLE);
                                    ConstraintLayout.LayoutParams sideParams = (ConstraintLayout.LayoutParams) binding.rvSideKeys.getLayoutParams();
                                    ConstraintLayout.LayoutParams detailParams = (ConstraintLayout.LayoutParams) binding.rvDetailKeys.getLayoutParams();

                                    sideParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                                    sideParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                                    sideParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                                    sideParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                                    detailParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                                    detailParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                                    detailParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                                    detailParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                                    sideParams.horizontalWeight = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 35 : 17.5f);
                                    detailParams.horizontalWeight = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 65 : 82.5f);

                                    // A left-handed clerk gets the side grid at the parent's start
                                    // and the detail grid after it; otherwise the order is
                                    // reversed. With no current clerk, the right-handed order is
                                    // used.
                                    if (ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsSideKeysLeftHanded) {
                                        sideParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                        sideParams.endToStart = binding.rvDetailKeys.getId();
                                        detailParams.startToEnd = binding.rvSideKeys.getId();
                                        detailParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                    } else {
                                        detailParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                        detailParams.endToStart = binding.rvSideKeys.getId();
                                        sideParams.startToEnd = binding.rvDetailKeys.getId();
                                        sideParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                    }
                                    binding.rvSideKeys.setLayoutParams(sideParams);
                                    binding.rvDetailKeys.setLayoutParams(detailParams);
                                    binding.getRoot().requestLayout();

                                    // The side grid's span count becomes the panel's column count,
                                    // replacing the default of 5 set in prepareSideKeysView.
                                    binding.rvSideKeys.setLayoutManager(new GridLayoutManager(getContext(), panel.columns, GridLayoutManager.VERTICAL, false));
                                } else {
                                    binding.rvSideKeys.setVisibility(View.VISIBLE);
                                    ConstraintLayout.LayoutParams sideParams = (ConstraintLayout.LayoutParams) binding.rvSideKeys.getLayoutParams();
                                    ConstraintLayout.LayoutParams detailParams = (ConstraintLayout.LayoutParams) binding.rvDetailKeys.getLayoutParams();

                                    sideParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                                    sideParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                                    sideParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                                    sideParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                                    detailParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
                                    detailParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                                    detailParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                                    detailParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                                    sideParams.horizontalWeight = 35;  // Adjust as needed
                                    detailParams.horizontalWeight = 65; // Adjust as needed

                                    if (ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsSideKeysLeftHanded) {
                                        sideParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                        sideParams.endToStart = binding.rvDetailKeys.getId();
                                        detailParams.startToEnd = binding.rvSideKeys.getId();
                                        detailParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                    } else {
                                        detailParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                        detailParams.endToStart = binding.rvSideKeys.getId();
                                        sideParams.startToEnd = binding.rvDetailKeys.getId();
                                        sideParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                    }
                                    binding.rvSideKeys.setLayoutParams(sideParams);
                                    binding.rvDetailKeys.setLayoutParams(detailParams);
                                    binding.getRoot().requestLayout();

                                    binding.rvSideKeys.setLayoutManager(new GridLayoutManager(getContext(), panel.columns, GridLayoutManager.VERTICAL, false));
                                }
                            }

                            // If the remembered side key belongs to this same panel, it is
                            // re-applied as the detail selection and highlighted. The panel is
                            // identified by comparing panelNumber with the first item's.
                            if (keysViewModel.getCurrentSide() != null && keysViewModel.getCurrentSide().key.panelNumber == keyExtendeds.get(0).key.panelNumber) {
                                keysViewModel.setCurrentDetail(keysViewModel.getCurrentSide());
                                adSideKeys.setSelectedItem(keysViewModel.getCurrentSide());
                            } else {
                                // If no current side key is set or it's from a different panel,
                                // look at the first item
                                if (adSideKeys.getItems() != null && !adSideKeys.getItems().isEmpty()) {
                                    KeyExtended firstKey = adSideKeys.getItems().get(0);

                                    // Otherwise, KeysPanelNavigation decides from the first key
                                    // and its linked panel whether the first key opens by default;
                                    // if it does not, nothing is highlighted.
                                    if (KeysPanelNavigation.shouldAutoSelectAsDetail(firstKey,
                                            linkedPanelOf(firstKey))) {
                                        // Treat the first key as the default detail panel.
                                        keysViewModel.setCurrentDetail(firstKey);
                                        adSideKeys.setSelectedItem(firstKey);
                                    } else {
                                        // Otherwise leave nothing selected by default.
                                        adSideKeys.setSelectedItem(null);
                                    }
                                } else {
                                    adSideKeys.setSelectedItem(null);
                                }
                            }

                            // The adapter is reattached only after items, rows, layout manager and
                            // selection are all set.
                            binding.rvSideKeys.setAdapter(adSideKeys);
                        }
                    }
                }
            }
        });

        // Fills the detail grid. It picks a fast diff update when the same panel and dimensions
        // are shown again, and a full rebind otherwise.
        keysViewModel.getDetailKeys().observe(getViewLifecycleOwner(), new Observer<List<KeyExtended>>() {
            @Override
            public void onChanged(List<KeyExtended> keyExtendeds) {

                Log.d("PluKeys", "Detail-Keys Changed: pendingCount = " + keysViewModel.getPendingIotHubUpdateCount());

                if(keyExtendeds == null)
                    return;

                // FAVORITE and search mode re-apply their vertical chain before every detail
                // update, so a side-tab layout cannot linger above these keys.
                if (keysViewModel.getCurrentMaster().key.linkId.equals("FAVORITE")) {
                    applyVerticalKeysChain(false, false);
                } else if (Boolean.TRUE.equals(keysViewModel.getIsSearchMode().getValue())) {
                    applyVerticalKeysChain(false, true);
                }

                // Captured before any change. The adapter is missing after the side observer or
                // the search-results observer has detached it, and then a full setItems plus
                // reattach is needed.
                final boolean adapterMissing = binding.rvDetailKeys.getAdapter() == null;
                boolean layoutChanged = false;

                // An empty list resets the panel tracker and falls back to the default grid: 4
                // rows in 3 columns in portrait or 5 columns in landscape, as in
                // prepareDetailKeysView.
                if (keyExtendeds == null || keyExtendeds.isEmpty()) {
                    lastBoundDetailPanelNumber = -1;
                    lastBoundDetailPanelRows = -1;
                    lastBoundDetailPanelColumns = -1;
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        adDetailKeys.setRowsCount(4);
                        binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                    }
                    else{
                        adDetailKeys.setRowsCount(4);
                        binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
                    }
                } else {
                    // The panel is looked up from the first item's panelNumber. If it is unknown,
                    // the method returns without touching the adapter, so the previous keys
                    // remain.
                    Panel panel = keysViewModel.getPanel(keyExtendeds.get(0).key.panelNumber);
                    if (panel == null) {
                        return;
                    }

                    // Any difference in panel number, rows or columns counts as a layout change.
                    // For example, going from 4x5 to 3x3 sets it even when the panel number is the
                    // same.
                    layoutChanged = panel.number != lastBoundDetailPanelNumber
                            || panel.rows != lastBoundDetailPanelRows
                            || panel.columns != lastBoundDetailPanelColumns;

                    lastBoundDetailPanelNumber = panel.number;
                    lastBoundDetailPanelRows = panel.rows;
                    lastBoundDetailPanelColumns = panel.columns;
                    adDetailKeys.setRowsCount(panel.rows);
                    // A 0-column panel is shown as one column, because GridLayoutManager rejects a
                    // span count below 1.
                    binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), panel.columns == 0? 1 : panel.columns, GridLayoutManager.VERTICAL, false));
                }

                // The diff path keeps the existing item views and only updates what differs.
                if (!adapterMissing && !layoutChanged) {
                    adDetailKeys.updateItemsWithDiff(keyExtendeds);
                } else {
                    // After a layout change, recycled views sized for the old grid are discarded
                    // so they are not reused in the new one.
                    if (layoutChanged && binding.rvDetailKeys.getAdapter() != null) {
                        binding.rvDetailKeys.getRecycledViewPool().clear();
                    }
                    adDetailKeys.setItems(keyExtendeds);
                    if (adapterMissing) {
                        binding.rvDetailKeys.setAdapter(adDetailKeys);
                    }
                }
            }
        });
    }

    /**
     * Returns null for a missing item, key or linkPanelNumber instead of asking the view model, so
     * callers can pass the result on unchecked.
     */
    private Panel linkedPanelOf(KeyExtended item) {
        if (item == null || item.key == null || item.key.linkPanelNumber == null) {
            return null;
        }
        return keysViewModel.getPanel(item.key.linkPanelNumber);
    }

    /**
     * Routes a tapped key by the target KeysPanelNavigation resolves from the key and its linked
     * panel. DETAIL and SIDE update the view model's selection; ACTION goes to the listener and is
     * silently dropped when no listener is set.
     */
    private void handlePanelOrActionKey(KeyExtended item, View view) {
        if (item == null) {
            return;
        }

        switch (KeysPanelNavigation.resolveClickTarget(item, linkedPanelOf(item))) {
            case DETAIL:
                // Keys whose target belongs to the detail area.
                keysViewModel.setCurrentDetail(item);
                break;
            case SIDE:
                // Keys whose target belongs to the side-key area.
                keysViewModel.setCurrentSide(item);
                break;
            case ACTION:
                // Keys whose target is not a panel surface.
                if (listener != null) {
                    listener.onKeyClick(item, view);
                }
                break;
        }
    }

    /**
     * Rewires the vertical chain under the master strip. In search mode, searchContainer (weight
     * 8) sits above the detail grid (82). With side tabs shown, tlSideTabs (10) sits above the
     * detail grid (82). Otherwise the detail grid (90) follows the master strip directly. Search
     * mode always wins: side tabs are hidden while searching even when requested.
     */
    private void applyVerticalKeysChain(boolean sideTabsVisible, boolean isSearchMode) {
        boolean showSideTabs = sideTabsVisible && !isSearchMode;

        ConstraintLayout.LayoutParams detailKeysParams = (ConstraintLayout.LayoutParams) binding.rvDetailKeys.getLayoutParams();
        ConstraintLayout.LayoutParams masterTabsParams = (ConstraintLayout.LayoutParams) binding.tlKeysGroups.getLayoutParams();
        ConstraintLayout.LayoutParams searchButtonParams = (ConstraintLayout.LayoutParams) binding.btSearch.getLayoutParams();
        ConstraintLayout.LayoutParams sideTabsParams = (ConstraintLayout.LayoutParams) binding.tlSideTabs.getLayoutParams();
        ConstraintLayout.LayoutParams searchContainerParams = (ConstraintLayout.LayoutParams) binding.searchContainer.getLayoutParams();

        binding.searchContainer.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        binding.tlSideTabs.setVisibility(showSideTabs ? View.VISIBLE : View.GONE);

        sideTabsParams.topToBottom = R.id.tlKeysGroups;
        sideTabsParams.bottomToTop = R.id.rvDetailKeys;
        sideTabsParams.verticalWeight = showSideTabs ? 10f : 0f;

        searchContainerParams.topToBottom = R.id.tlKeysGroups;
        searchContainerParams.bottomToTop = R.id.rvDetailKeys;
        searchContainerParams.verticalWeight = isSearchMode ? 8f : 0f;

        // The master strip and the search button end above whichever view sits directly on top of
        // the detail grid. That is the detail grid itself when neither the search box nor the side
        // tabs are shown.
        int detailTopTarget = R.id.rvDetailKeys;
        if (isSearchMode) {
            detailKeysParams.verticalWeight = 82f;
            detailKeysParams.topToBottom = R.id.searchContainer;
            detailTopTarget = R.id.searchContainer;
        } else if (showSideTabs) {
            detailKeysParams.verticalWeight = 82f;
            detailKeysParams.topToBottom = R.id.tlSideTabs;
            detailTopTarget = R.id.tlSideTabs;
        } else {
            detailKeysParams.verticalWeight = 90f;
            detailKeysParams.topToBottom = R.id.tlKeysGroups;
        }

        masterTabsParams.bottomToTop = detailTopTarget;
        searchButtonParams.bottomToTop = detailTopTarget;

        // Each modified LayoutParams object is set back on its view, and a layout pass is then
        // requested on the root.
        binding.tlKeysGroups.setLayoutParams(masterTabsParams);
        binding.btSearch.setLayoutParams(searchButtonParams);
        binding.tlSideTabs.setLayoutParams(sideTabsParams);
        binding.searchContainer.setLayoutParams(searchContainerParams);
        binding.rvDetailKeys.setLayoutParams(detailKeysParams);
        binding.getRoot().requestLayout();
    }

    /**
     * Styles a master or side tab by hand. Unselected: the background is opaque, the border uses
     * the theme colour only when there is no backColor1, the fill is backColor1 or transparent,
     * and the font colour span is re-added. Selected: colour spans are dropped and the background
     * alpha goes to 0. The tab must carry a KeyExtended tag and a GradientDrawable background.
     */
    private void markTab(TabLayout.Tab tab, boolean isSelected) {

        KeyExtended master = (KeyExtended) Objects.requireNonNull(tab.getTag());

        if (!isSelected) {
            int defaultBorder = master.key.backColor1 == null ? Misctool.getColorFromAttr(requireContext(), R.attr.posButtonNormalColor) : Color.TRANSPARENT;
            int defaultTint = master.key.backColor1 != null ? ColorUtils.toIntColor(master.key.backColor1) : Color.TRANSPARENT;

            ((GradientDrawable) tab.view.getBackground()).setAlpha(255);
            ((GradientDrawable) tab.view.getBackground()).setStroke(1, defaultBorder);
            ((GradientDrawable) tab.view.getBackground()).setColor(defaultTint);

            if (master.key.fontColor != null) {
                SpannableString spanString = new SpannableString(tab.getText());
                spanString.setSpan(new ForegroundColorSpan(ColorUtils.toIntColor(master.key.fontColor)), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(spanString);
            }
        } else {
            tab.setText(tab.getText().toString());//Drops any colour span from the tab text
            ((GradientDrawable) tab.view.getBackground()).setAlpha(0);
        }

        tab.view.requestLayout();
    }

    /**
     * Leaves search mode, then decides where the master's panel opens. A StaticPanel targeting
     * Center, or a panel whose linkId is FAVORITE, becomes the current master with the side grid
     * collapsed. Anything else, including a master with no panel, becomes the current side key and
     * hides the search box.
     */
    private void masterTabSelected(TabLayout.Tab tab) {
        markTab(tab, true);

        keysViewModel.setIsSearchMode(false);

        Panel panel = keysViewModel.getPanel(((KeyExtended) Objects.requireNonNull(tab.getTag())).key.linkPanelNumber);

        //Detail keys list might be presented by side or in the middle
        KeyExtended keyExtended = (KeyExtended) tab.getTag();

        if (panel != null) {
            // The FAVORITE check reads panel.linkId, so it applies whatever the panel's link type
            // or target container is.
            if ((panel.linkType == LinkType.StaticPanel && panel.targetContainer == TargetContainerType.Center) || panel.linkId.equals("FAVORITE")/*Hardcoded to always be presented in the center*/) {

                keysViewModel.setCurrentMaster(keyExtended);

                binding.rvSideKeys.setVisibility(View.INVISIBLE);
                ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) binding.rvSideKeys.getLayoutParams();
                layoutParam.horizontalWeight = 0; // Set horizontal weight
                binding.rvSideKeys.requestLayout();
                layoutParam = (ConstraintLayout.LayoutParams) binding.rvDetailKeys.getLayoutParams();
                layoutParam.horizontalWeight = 100; // Set horizontal weight
                binding.rvDetailKeys.requestLayout();

                // In tab mode, a centred panel must also hide the side tabs, or the detail grid
                // would stay chained below a strip that no longer applies.
                if (departmentsAsTabs) {
                    //If central content applies to the tabs view it requires some additional reconfiguration of the layout content
                    applyVerticalKeysChain(false, false);
                }
            } else {
                binding.searchContainer.setVisibility(View.GONE);
                keysViewModel.setCurrentSide(keyExtended);
            }
        } else {
            binding.searchContainer.setVisibility(View.GONE);
            keysViewModel.setCurrentSide(keyExtended);
        }
    }

    /**
     * Reselecting the current tab runs the same handler as selecting it, so tapping an active
     * master reloads its panel and also leaves search mode.
     */
    private void prepareMasterKeysView() {

        binding.tlKeysGroups.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                masterTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                markTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                masterTabSelected(tab);
            }
        });

        binding.tlKeysGroups.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * Styles the tab as selected, then ignores it unless its key links to a panel number. A
     * StaticPanel opens in the detail area when it targets Center and in the side area otherwise.
     * Any other link type, or a number with no panel behind it, opens in the detail area.
     */
    private void sideTabSelected(TabLayout.Tab tab) {
        markTab(tab, true);

        KeyExtended keyExtended = (KeyExtended) tab.getTag();

        if(keyExtended==null || keyExtended.key == null || keyExtended.key.linkPanelNumber == null)
            return;

        Panel panel = keysViewModel.getPanel(keyExtended.key.linkPanelNumber);
        KeyExtended keyExtended1 = (KeyExtended) tab.getTag();

        if (panel != null) {
            if (panel.linkType == LinkType.StaticPanel) {

                if (panel.targetContainer == TargetContainerType.Center) {
                    keysViewModel.setCurrentDetail(keyExtended1);
                } else {
                    keysViewModel.setCurrentSide(keyExtended1);
                }
            }
            else{
                //All other cases ignore the target container and take the panel content to center.
                keysViewModel.setCurrentDetail(keyExtended1);
            }
        }
        else{
            //No panel defined in the tab.
            keysViewModel.setCurrentDetail(keyExtended1);
        }
    }

    /**
     * Same listener scheme as the master strip: reselecting a side tab runs sideTabSelected again.
     */
    private void prepareSideTabsView() {
        binding.tlSideTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                sideTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                markTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                sideTabSelected(tab);
            }
        });

        binding.tlKeysGroups.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
    }

    /**
     * Sets up the detail grid with a default of 3 columns in portrait and 5 in landscape; the
     * detail observer replaces this per panel. Taps are routed through handlePanelOrActionKey.
     */
    private void prepareDetailKeysView() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        }
        else{
            binding.rvDetailKeys.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        }
        binding.rvDetailKeys.setHasFixedSize(true);

        adDetailKeys = new MainDetailKeysAdapter();
        binding.rvDetailKeys.setAdapter(adDetailKeys);

        // Reacts only to real size changes of a visible grid. A 0x0 pass, or a pass with unchanged
        // dimensions, is skipped. A rotation that changes the grid size triggers a recalculation
        // of item heights.
        binding.rvDetailKeys.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int newHeight = bottom - top;
            int newWidth = right - left;
            int oldHeight = oldBottom - oldTop;
            int oldWidth = oldRight - oldLeft;

            // Ensure that the RecyclerView has a valid size
            if (newHeight > 0 && newWidth > 0 && (newHeight != oldHeight || newWidth != oldWidth)) {
                // Use post to ensure it runs after the RecyclerView has been fully laid out
                v.post(() -> {
                    if (adDetailKeys != null && adDetailKeys.getItemCount() > 0) {
                        adDetailKeys.refreshItemHeights();
                    }
                });
            }
        });

        adDetailKeys.setOnItemClickListener(new MainDetailKeysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KeyExtended keyExtended, View view) {
                handlePanelOrActionKey(keyExtended, view);
            }

            @Override
            public void onDisabledItemClick(KeyExtended keyExtended, View view, String schedulerName, String scheduleDetails) {

                // A disabled key opens the schedule dialog only when schedule details were
                // supplied; otherwise the tap does nothing.
                if (keyExtended == null)
                    return;

                if (scheduleDetails != null && !scheduleDetails.isEmpty()) {
                    showPluSchedulerDetailsDialog(schedulerName, scheduleDetails);
                }
            }
        });

        adDetailKeys.setOnItemLongClickListener(new MainDetailKeysAdapter.OnItemLongClickListener() {

            @Override
            public void onItemLongClick(KeyExtended keyExtended, View view) {
                // Only PLU keys are forwarded on long press, and only when a listener is set.
                if (keyExtended == null || keyExtended.key.linkType != LinkType.Plu || listener == null)
                    return;

                listener.onKeyLongClick(keyExtended, view);
            }
        });
    }

    private void prepareSideKeysView() {
        // Starts at 5 columns; the side-keys observer replaces the layout manager with one using
        // the panel's column count.
        binding.rvSideKeys.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        binding.rvSideKeys.setHasFixedSize(true);
        adSideKeys = new MainDetailKeysAdapter();
        adSideKeys.setTextSize(12);
        // Only the side adapter enables this; it is also the adapter that receives setSelectedItem
        // calls from the side-keys observer.
        adSideKeys.UseSelected = true;
        binding.rvSideKeys.setAdapter(adSideKeys);

        adSideKeys.setOnItemClickListener(new MainDetailKeysAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(KeyExtended keyExtended, View view) {
                handlePanelOrActionKey(keyExtended, view);
            }

            @Override
            public void onDisabledItemClick(KeyExtended keyExtended, View view, String schedulerName, String scheduleDetails) {

                if (keyExtended == null)
                    return;

                if (scheduleDetails != null && !scheduleDetails.isEmpty()) {
                    showPluSchedulerDetailsDialog(schedulerName, scheduleDetails);
                }
            }
        });

        // Same rule as the detail grid: only PLU keys are forwarded on long press, and only when a
        // listener is set.
        adSideKeys.setOnItemLongClickListener(new MainDetailKeysAdapter.OnItemLongClickListener() {

            @Override
            public void onItemLongClick(KeyExtended keyExtended, View view) {

                if (keyExtended == null || keyExtended.key.linkType != LinkType.Plu || listener == null)
                    return;

                listener.onKeyLongClick(keyExtended, view);
            }
        });
    }

    /**
     * The fixed tag lets the dialog check find a dialog that is already open, so repeated taps on
     * a disabled key do not stack copies. Any exception, such as getParentFragmentManager throwing
     * when the fragment is not attached, is printed and the dialog is skipped.
     */
    public void showPluSchedulerDetailsDialog(String schedulerName, String scheduleDetails) {
        try {
            FragmentManager fm = getParentFragmentManager();

            Fragment alreadyExists = fm.findFragmentByTag("PLU_SCHEDULER_DETAILS_REQUEST_TAG");
            if (alreadyExists != null) {
                return;
            }

            PluSchedulerDetailsDialog dialog = PluSchedulerDetailsDialog.newInstance(schedulerName, scheduleDetails);
            dialog.show(fm.beginTransaction(), "PLU_SCHEDULER_DETAILS_REQUEST_TAG");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bare key whose linkPanelNumber is the number of the panel registered as the
     * "SEARCH" system default. This needs keysViewModel to be set, and getPanelBySystemDefault's
     * result is dereferenced without a check.
     */
    private void buildSearchKeyInMemory() {
        searchKey = new KeyExtended();
        searchKey.key = new Key();
        searchKey.key.linkId = "SEARCH";
        searchKey.key.linkPanelNumber = keysViewModel.getPanelBySystemDefault("SEARCH").number;
    }

    /**
     * When this turns search off, the current master tab is selected again, or tab 0 if none is
     * valid. Because reselection fires onTabReselected, masterTabSelected restores that master's
     * panel.
     */
    public void toggleIsSearchMode() {
        keysViewModel.toggleIsSearchMode();

        if(Boolean.FALSE.equals(keysViewModel.getIsSearchMode().getValue())){

            int selectedMasterIndex = binding.tlKeysGroups.getSelectedTabPosition();

            setCurrentTab((selectedMasterIndex > -1 && selectedMasterIndex < binding.tlKeysGroups.getTabCount()) ? selectedMasterIndex : 0);
        }
    }

    private void prepareSearchView() {
        buildSearchKeyInMemory();
        // Search off: clears the query, restores the plain chain and hides the keyboard. Search
        // on: unstyles the active master tab, shows the search box, and makes searchKey the
        // current master with the side grid collapsed.
        keysViewModel.getIsSearchMode().observe(getViewLifecycleOwner(), isSearchMode -> {
            if (!isSearchMode) {
                clearSearch();
                applyVerticalKeysChain(false, false);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);
            }else{
                int selectedMasterIndex = binding.tlKeysGroups.getSelectedTabPosition();
                if (selectedMasterIndex > -1 && selectedMasterIndex < binding.tlKeysGroups.getTabCount()) {
                    TabLayout.Tab tab = binding.tlKeysGroups.getTabAt(selectedMasterIndex);
                    if (tab != null) {
                        markTab(tab, false);
                    }
                }

                applyVerticalKeysChain(false, true);

                // The keyboard is shown 100 ms after requestFocus, so the field has taken focus
                // first. API 30 and later use the window insets controller; older versions use
                // InputMethodManager.
                binding.etSearch.requestFocus();
                binding.etSearch.postDelayed(() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        binding.etSearch.getWindowInsetsController().show(WindowInsets.Type.ime());
                    } else {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 100);

                keysViewModel.setCurrentMaster(searchKey);

                binding.rvSideKeys.setVisibility(View.INVISIBLE);
                ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) binding.rvSideKeys.getLayoutParams();
                layoutParam.horizontalWeight = 0; // Set horizontal weight
                binding.rvSideKeys.requestLayout();
                layoutParam = (ConstraintLayout.LayoutParams) binding.rvDetailKeys.getLayoutParams();
                layoutParam.horizontalWeight = 100; // Set horizontal weight
                binding.rvDetailKeys.requestLayout();
            }
        });

        binding.btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleIsSearchMode();
            }
        });

        binding.etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Log to debug if BACKSPACE is detected
                Log.d("SearchDebug", "BACKSPACE detected");
            }
            // The listener only logs Backspace; returning false lets the field delete characters
            // normally.
            return false; // Allow default behavior otherwise
        });

        // Hide the keyboard when SEARCH or ENTER is pressed on soft keyboard
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The IME search action, or a hardware Enter key-down, is consumed here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0);

                // Don't close search mode - just hide the keyboard
                return true; // Consume the event
            }
            return false; // Allow default behavior otherwise
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignored while clearSearch empties the field, so clearing does not start a
                // search.
                if (isClearingSearch) return;

                String query = s.toString();
                // Queries shorter than 2 characters are not sent: "a" does nothing, while "ab"
                // calls searchPlus("ab"). Deleting back to one character leaves the previous
                // results on screen.
                if(query.length() >= 2) {

                    keysViewModel.searchPlus(query);
                }
            }


        });

        // The clear button only empties the query; search mode stays on.
        binding.btnClearSearch.setOnClickListener(v -> {
            clearSearch();
        });

        // Results replace the detail grid only while search mode is on and no clear is in
        // progress. The clear button is shown whenever the field has text. Detaching and
        // reattaching the adapter forces a full rebind.
        keysViewModel.getSearchResults().observe(getViewLifecycleOwner(), keyExtendeds -> {
            if (!isClearingSearch && Boolean.TRUE.equals(keysViewModel.getIsSearchMode().getValue())) {
                binding.btnClearSearch.setVisibility(binding.etSearch.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
                binding.rvDetailKeys.setAdapter(null);
                adDetailKeys.setItems(keyExtendeds);
                binding.rvDetailKeys.setAdapter(adDetailKeys);
            }
        });
    }

    /**
     * The guard makes a nested call return at once. The flag is raised before setText("") so that
     * afterTextChanged and the results observer both ignore the clear, and it is lowered once the
     * field is empty.
     */
    private void clearSearch() {
        if (isClearingSearch) return;
        isClearingSearch = true;
        binding.btnClearSearch.setVisibility(View.GONE);
        keysViewModel.clearSearch();
        binding.etSearch.setText("");
        isClearingSearch = false;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Kept in the binding field, which the rest of the class uses to reach every view.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_plu_keys, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model comes first because prepareSearchView, including buildSearchKeyInMemory,
        // uses keysViewModel. The schedule timer starts last, once the detail adapter it walks
        // exists.
        prepareViewModel();



        prepareMasterKeysView();

        prepareSideTabsView();

        prepareSideKeysView();

        prepareDetailKeysView();

        prepareSearchView();

        startUpdatingKeysStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer when the view goes away, because the runnable reads binding and the
        // detail adapter.
        stopUpdatingKeysStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the stop for the case where the fragment is destroyed; with the flag already
        // cleared, this changes nothing.
        stopUpdatingKeysStatus();
    }

    /**
     * Implemented by the host: onKeyClick receives keys resolved as ACTION, and onKeyLongClick
     * receives long-pressed PLU keys from either grid.
     */
    public interface KeysListener{
        void onKeyClick(KeyExtended keyExtended, View view);
        void onKeyLongClick(KeyExtended keyExtended, View view);
    }

    /**
     * Incrementally update PLU availability (is_disabled / inventory) for a single product
     * across the detail and side key adapters.
     *
     * @param pluRandom  Product identifier (PLU Random)
     * @param isDisabled New disabled flag (nullable)
     * @param inventory  New inventory value (nullable if not provided)
     */
    public void updatePluStatus(String pluRandom, Boolean isDisabled, Float inventory) {
        // A null or empty id matches no key, so nothing is updated.
        if (pluRandom == null || pluRandom.isEmpty()) return;

        // Iterate through detail keys (currently displayed keys)
        if (adDetailKeys != null && adDetailKeys.getItems() != null) {
            // The loop does not stop at the first match, so every detail key showing this PLU is
            // updated and redrawn separately.
            for (int i = 0; i < adDetailKeys.getItems().size(); i++) {
                KeyExtended keyExtended = adDetailKeys.getItems().get(i);
                if (keyExtended.key.linkType != LinkType.Plu || keyExtended.pluExtended == null || keyExtended.pluExtended.plu == null) {
                    continue;
                }
                String currentPluRandom = keyExtended.pluExtended.plu.Random;
                if (pluRandom.equals(currentPluRandom)) {
                    // A null argument means the value was not supplied, and both the PLU and its
                    // key keep the values they already had.
                    if (isDisabled != null) {
                        keyExtended.pluExtended.plu.IsDisabled = isDisabled;
                    }
                    if (inventory != null) {
                        keyExtended.pluExtended.plu.Inventory = inventory;
                    }
                    if (isDisabled != null) {
                        keyExtended.key.IsDisabled = isDisabled;
                    }
                    if (inventory != null) {
                        // A key is out of stock only when inventory is tracked, negative stock is
                        // not allowed, and the new count is at most 0. For example, inventory 0
                        // gives true and 3 gives false; with negative stock allowed, even -5 gives
                        // false.
                        boolean isOutOfStock = keyExtended.pluExtended.plu.IsInventory
                                && !keyExtended.pluExtended.plu.IsNegativeInventoryAllowed
                                && inventory <= 0;
                        keyExtended.key.IsOutOfStock = isOutOfStock;
                    }
                    // Notify specific position
                    if (binding != null && binding.rvDetailKeys != null) {
                        final int pos = i;
                        // Each match gets its own posted notifyItemChanged for its position,
                        // instead of a full-list refresh.
                        binding.rvDetailKeys.post(() -> adDetailKeys.notifyItemChanged(pos));
                    }
                }
            }
        }

        // Also update side keys
        if (adSideKeys != null && adSideKeys.getItems() != null) {
            // The side grid applies the same matching and flag rules, since the same PLU can also
            // appear as a side key.
            for (int i = 0; i < adSideKeys.getItems().size(); i++) {
                KeyExtended keyExtended = adSideKeys.getItems().get(i);
                if (keyExtended.key.linkType != LinkType.Plu || keyExtended.pluExtended == null || keyExtended.pluExtended.plu == null) {
                    continue;
                }
                String currentPluRandom = keyExtended.pluExtended.plu.Random;
                if (pluRandom.equals(currentPluRandom)) {
                    if (isDisabled != null) {
                        keyExtended.pluExtended.plu.IsDisabled = isDisabled;
                    }
                    if (inventory != null) {
                        keyExtended.pluExtended.plu.Inventory = inventory;
                    }
                    if (isDisabled != null) {
                        keyExtended.key.IsDisabled = isDisabled;
                    }
                    if (inventory != null) {
                        boolean isOutOfStock = keyExtended.pluExtended.plu.IsInventory
                                && !keyExtended.pluExtended.plu.IsNegativeInventoryAllowed
                                && inventory <= 0;
                        keyExtended.key.IsOutOfStock = isOutOfStock;
                    }
                    if (binding != null && binding.rvSideKeys != null) {
                        final int pos = i;
                        // The side grid gets its own posted notification, for its own position.
                        binding.rvSideKeys.post(() -> adSideKeys.notifyItemChanged(pos));
                    }
                }
            }
        }
    }
}
