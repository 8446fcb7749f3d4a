/*
 * Turns a child view of a ConstraintLayout into a full-width bar pinned to the parent's bottom
 * edge, waiting through post() until the host has a measured height. The public entry points only
 * schedule applyStandardBottomBarNow, which posts itself again while the height is zero and then
 * rewrites the child's constraints and padding. The bar's top comes from the first guideline in
 * TOP_GUIDELINE_IDS found in the host; if there is none, the bar gets a fixed pixel height of a
 * tenth of the host height. A second posted pass checks the laid-out bar, switches it to the fixed
 * height if it came out with no height, and then runs the optional callback.
 */
package com.zalvador.pos.ui.kiosk;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalvador.pos.R;

/**
 * Pins the kiosk bottom bar to the bottom of its ConstraintLayout host.
 */
public final class KioskBottomBarLayoutHelper {

    /** Bottom bar height as a fraction of the host height when no top guideline exists. */
    public static final float BOTTOM_BAR_HEIGHT_FRACTION = 0.1f;

    /**
     * The IDs are checked in order, and the first one that resolves to a Guideline in the host
     * becomes the bar's top anchor.
     */
    private static final int[] TOP_GUIDELINE_IDS = {
            R.id.guidelineH90,
            R.id.guideline90,
    };

    private KioskBottomBarLayoutHelper() {
    }

    /**
     * Same as the three-argument form, with no completion callback.
     */
    public static void applyStandardBottomBar(View host, int bottomBarViewId) {
        applyStandardBottomBar(host, bottomBarViewId, null);
    }

    public static void applyStandardBottomBar(View host, int bottomBarViewId, Runnable onApplied) {
        // A host that is not a ConstraintLayout is ignored, and the callback is never run for it.
        if (!(host instanceof ConstraintLayout)) {
            return;
        }
        ConstraintLayout self = (ConstraintLayout) host;
        self.post(() -> applyStandardBottomBarNow(self, bottomBarViewId, onApplied));
    }

    private static void applyStandardBottomBarNow(ConstraintLayout self, int bottomBarViewId, Runnable onApplied) {
        // A zero height means the host has not been laid out yet. Posting again retries on each
        // message-queue turn until it has, with no limit on attempts.
        if (self.getHeight() <= 0) {
            self.post(() -> applyStandardBottomBarNow(self, bottomBarViewId, onApplied));
            return;
        }

        View bottomBar = self.findViewById(bottomBarViewId);
        // If the view is missing or its params are not ConstraintLayout params, the layout is left
        // untouched and the callback is not run.
        if (bottomBar == null || !(bottomBar.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }

        int horizontal = self.getResources().getDimensionPixelSize(R.dimen.kiosk_bottom_bar_margin);
        int vertical = self.getResources().getDimensionPixelSize(R.dimen.kiosk_bottom_bar_padding_vertical);
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) bottomBar.getLayoutParams();

        // A width of 0 is match-constraint, so the bar spans from the parent's start to its end.
        params.width = 0;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // Clearing topToBottom and every margin removes any anchor or offset the layout XML gave,
        // so only the constraints set here apply.
        params.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        params.bottomMargin = 0;
        params.topMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        // A bias of 1 keeps the bar against the bottom whenever its height is smaller than its
        // constrained span.
        params.verticalBias = 1f;
        params.matchConstraintPercentHeight = -1f;

        int topGuideline = findBottomBarTopGuideline(self);
        // With a guideline, height 0 stretches the bar between the guideline and the parent's
        // bottom. Without one, the height is fixed in pixels; for example, a 1080-pixel host gives
        // Math.round(108.0) = 108.
        if (topGuideline != 0) {
            params.topToTop = topGuideline;
            params.height = 0;
        } else {
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            params.height = Math.round(self.getHeight() * BOTTOM_BAR_HEIGHT_FRACTION);
        }

        bottomBar.setPadding(horizontal, vertical, horizontal, vertical);
        if (bottomBar instanceof ViewGroup) {
            ((ViewGroup) bottomBar).setClipToPadding(true);
        }
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setLayoutParams(params);
        self.requestLayout();

        // If the guideline constraint left the bar collapsed, fall back to a fixed height.
        self.post(() -> {
            // This runs after the layout requested above. A bar still at height 0 here did not get
            // room from its guideline anchor.
            if (self.getHeight() > 0 && bottomBar.getHeight() <= 0) {
                ConstraintLayout.LayoutParams fallback =
                        (ConstraintLayout.LayoutParams) bottomBar.getLayoutParams();
                fallback.topToTop = ConstraintLayout.LayoutParams.UNSET;
                fallback.height = Math.round(self.getHeight() * BOTTOM_BAR_HEIGHT_FRACTION);
                bottomBar.setLayoutParams(fallback);
                self.requestLayout();
            }
            // The callback runs whether or not the fallback height was needed.
            if (onApplied != null) {
                onApplied.run();
            }
        });
    }

    /**
     * Returns 0 when no listed ID is a Guideline in the host, and the caller treats 0 as having no
     * anchor.
     */
    private static int findBottomBarTopGuideline(ConstraintLayout self) {
        for (int id : TOP_GUIDELINE_IDS) {
            if (self.findViewById(id) instanceof Guideline) {
                return id;
            }
        }
        return 0;
    }
}
