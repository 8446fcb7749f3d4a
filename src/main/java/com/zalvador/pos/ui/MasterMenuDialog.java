/*
 * Shows a dialog of action tiles built from the menu_master resource and returns the id of the
 * tapped item to the parent as a fragment result. onCreateView inflates root. onViewCreated then
 * sizes the window, calls buildActions to fill llActions and actionTiles, and calls
 * fitActionsToScreen, which posts a measuring pass that sets each tile's height. buildActions
 * first runs applyPermissions to hide a group based on the current clerk, then adds a separator
 * between visible items of different groups. onDestroyView nulls root and clears actionTiles, and
 * the posted pass checks both before it touches any view.
 */
package com.zalvador.pos.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.ui.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MasterMenuDialog extends BaseDialog {

    /**
     * Key that sendResult posts under; a parent listening on it finds the chosen item id in
     * MASTER_MENU_ITEM_ID_KEY.
     */
    public static final String MASTER_MENU_REQUEST_CODE = "30000";
    public static final String MASTER_MENU_ITEM_ID_KEY = "MASTER_MENU_ITEM_ID_KEY";
    public static final String MASTER_MENU_REQUEST_TAG = "MASTER_MENU_REQUEST_TAG";

    public static MasterMenuDialog newInstance() {
        return new MasterMenuDialog();
    }

    public MasterMenuDialog() {

    }

    /**
     * Shows the group_Pora items only when no clerk is current or the current clerk has IsPoRa
     * set; other groups are left as they are. It is static and public, so any Menu containing that
     * group can be filtered the same way.
     */
    public static void applyPermissions(Menu menu) {
        Clerk clerk = ConfigurationManager.getConfig().getCurrentClerk();
        boolean isPoraVisible = clerk == null || clerk.IsPoRa;
        menu.setGroupVisible(R.id.group_Pora, isPoraVisible);
    }

    private View root;
    /**
     * Tiles from the last buildActions, in menu order. Separators are not in this list, which lets
     * fitActionsToScreen tell them apart from the other children of llActions.
     */
    private final List<View> actionTiles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_master_menu, container, false);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling root and clearing the tiles lets a runnable already posted by fitActionsToScreen
        // see that the view is gone and return.
        root = null;
        actionTiles.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
        int displayWidth = metrics.widthPixels;
        // Portrait uses 90% of the display width and landscape uses the width divided by 1.6. For
        // example, 1080 px in portrait gives 972 px, and 1920 px in landscape gives 1200 px.
        int dialogWidth = (int) (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT ? displayWidth * 0.9 : displayWidth / 1.6);

        requireDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Must run before fitActionsToScreen, which returns at once while actionTiles is empty.
        buildActions();

        root.findViewById(R.id.btCancel).setOnClickListener(v -> dismiss());

        fitActionsToScreen(metrics);
    }

    /**
     * Shares the available height equally between the action tiles. Measurements are taken
     * after layout and the tile height is clamped between a preferred cap and a minimum floor.
     */
    private void fitActionsToScreen(DisplayMetrics metrics) {
        if (actionTiles.isEmpty()) {
            return;
        }
        LinearLayout scrollContainer = root.findViewById(R.id.llActions);
        View header = root.findViewById(R.id.tvTitle);
        View cancel = root.findViewById(R.id.btCancel);

        // Posting defers the measuring until after layout; before that, getHeight returns 0 for
        // the header, the cancel button and the separators.
        root.post(() -> {
            // The view can be destroyed between posting and running, and onDestroyView signals
            // that by nulling root and clearing the list.
            if (root == null || actionTiles.isEmpty()) {
                return;
            }
            // Height consumed by everything except the tiles, plus padding.
            int nonTile = header.getHeight() + cancel.getHeight()
                    + root.getPaddingTop() + root.getPaddingBottom()
                    + verticalMargins(cancel) + (int) (32 * metrics.density);
            for (int i = 0; i < scrollContainer.getChildCount(); i++) {
                View child = scrollContainer.getChildAt(i);
                // The children that are not tiles are the separators buildActions adds, and their
                // heights and margins count as fixed space.
                if (!actionTiles.contains(child)) {
                    nonTile += child.getHeight() + verticalMargins(child);
                }
            }

            // Example at density 2: usable 1600 px, nonTile 400 px and 4 tiles give perTile 300.
            // With 8 px of margins that leaves 292, which is capped at 192 px (96 dp) and stays
            // above the 112 px (56 dp) floor, so each tile is 192 px. With 10 tiles, perTile is
            // 120 and 112 after margins, so tiles land on the floor. A negative perTile, when
            // nonTile exceeds the usable height, also ends at the floor.
            int perTile = (usableHeight(metrics) - nonTile) / actionTiles.size();
            // The first tile's margins stand for all tiles, since buildActionTile inflates each
            // one from the same layout.
            int marginPerTile = verticalMargins(actionTiles.get(0));
            int maxHeight = (int) (PREFERRED_TILE_HEIGHT_DP * metrics.density);
            int minHeight = (int) (MINIMUM_TILE_HEIGHT_DP * metrics.density);
            int tileHeight = Math.max(Math.min(maxHeight, perTile - marginPerTile), minHeight);

            for (View tile : actionTiles) {
                ViewGroup.LayoutParams params = tile.getLayoutParams();
                // Setting params only when the height differs avoids a needless layout request per
                // tile.
                if (params.height != tileHeight) {
                    params.height = tileHeight;
                    tile.setLayoutParams(params);
                }
            }
        });
    }

    /** Usable height: the window's decor view height once laid out, capped by the display height,
     * falling back to the display height before the window has been measured. */
    private int usableHeight(DisplayMetrics metrics) {
        // The decor view height is 0 until the activity window has been laid out, which is when
        // the display height is used instead.
        int windowHeight = requireActivity().getWindow().getDecorView().getHeight();
        return windowHeight > 0 ? Math.min(windowHeight, metrics.heightPixels) : metrics.heightPixels;
    }

    private static int verticalMargins(View view) {
        // A view without MarginLayoutParams counts as having no margin.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) lp).topMargin
                + ((ViewGroup.MarginLayoutParams) lp).bottomMargin
                : 0;
    }

    /**
     * Both sizes are in dp and are multiplied by the display density in fitActionsToScreen.
     */
    private static final int PREFERRED_TILE_HEIGHT_DP = 96;
    private static final int MINIMUM_TILE_HEIGHT_DP = 56;

    /**
     * Builds the action tiles from {@code menu_master}.
     *
     * Tapping a tile forwards that item's {@code itemId} as the fragment result.
     *
     * Only items that remain visible after the permission check are rendered. A separator is
     * added whenever the next visible item belongs to a different menu group.
     */
    private void buildActions() {
        LinearLayout scrollContainer = root.findViewById(R.id.llActions);
        // Clearing both the container and the list keeps them in step if the actions are built
        // again.
        scrollContainer.removeAllViews();
        actionTiles.clear();

        // Inflate the menu resource, then apply group visibility for permissions.
        Menu menu = new MenuBuilder(requireContext());
        // The items go into a standalone MenuBuilder rather than the activity's options menu, so
        // the visibility changes affect only this dialog.
        requireActivity().getMenuInflater().inflate(R.menu.menu_master, menu);
        applyPermissions(menu);

        boolean firstVisible = true;
        int activeGroupId = -1;

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }

            // Example: visible items A and B in group 1, then D in group 3, give A, B, separator,
            // D. A hidden item in between adds nothing, and firstVisible keeps a separator from
            // ever preceding the first tile.
            if (!firstVisible && item.getGroupId() != activeGroupId) {
                scrollContainer.addView(buildSeparator(scrollContainer));
            }

            View tile = buildActionTile(scrollContainer, item);
            actionTiles.add(tile);
            scrollContainer.addView(tile);
            activeGroupId = item.getGroupId();
            firstVisible = false;
        }
    }

    private View buildActionTile(ViewGroup parent, MenuItem item) {
        View tile = LayoutInflater.from(requireContext())
                .inflate(R.layout.master_menu_action, parent, false);

        ((TextView) tile.findViewById(R.id.tvActionName)).setText(item.getTitle());

        ImageView icon = tile.findViewById(R.id.ivActionIcon);
        icon.setImageDrawable(item.getIcon());
        // GONE rather than INVISIBLE, so a tile without an icon reserves no icon space.
        icon.setVisibility(item.getIcon() == null ? View.GONE : View.VISIBLE);

        // Copied to a local before the lambda so each tile's listener keeps its own item id.
        int itemId = item.getItemId();
        tile.setOnClickListener(v -> sendResult(itemId));
        return tile;
    }

    private View buildSeparator(ViewGroup parent) {
        return LayoutInflater.from(requireContext())
                .inflate(R.layout.master_menu_separator, parent, false);
    }

    private void sendResult(int itemId) {
        Bundle result = new Bundle();
        result.putInt(MASTER_MENU_ITEM_ID_KEY, itemId);
        // The result goes to the parent fragment manager and the dialog then dismisses itself, so
        // one tap yields one result.
        getParentFragmentManager().setFragmentResult(MASTER_MENU_REQUEST_CODE, result);
        dismiss();
    }
}
