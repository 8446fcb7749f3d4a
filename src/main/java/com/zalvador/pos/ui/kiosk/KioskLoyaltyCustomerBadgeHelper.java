/*
 * Shows the assigned loyalty customer as a badge: initials from
 * KioskLoyaltyCoordinator.buildInitials inside a border image that keeps spinning while visible.
 * update and hide switch visibility and start or stop the spin, and hasAnimatedIn makes the
 * slide-in transition play at most once until the badge is hidden or resetAnimationState is
 * called.
 */
package com.zalvador.pos.ui.kiosk;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;

public class KioskLoyaltyCustomerBadgeHelper {

    /**
     * One full turn every 3000 ms, a steady 120 degrees per second.
     */
    private static final long ROTATION_DURATION_MS = 3000L;
    private static final long SLIDE_DURATION_MS = 450L;

    private final View badgeRoot;
    private final ViewGroup actionsContainer;
    private final TextView tvInitials;
    private final ImageView ivBorder;

    private ObjectAnimator rotationAnimator;
    private boolean visible;
    private boolean hasAnimatedIn;

    public KioskLoyaltyCustomerBadgeHelper(View badgeRoot, ViewGroup actionsContainer) {
        this.badgeRoot = badgeRoot;
        this.actionsContainer = actionsContainer;
        this.tvInitials = badgeRoot.findViewById(R.id.tvLoyaltyCustomerInitials);
        this.ivBorder = badgeRoot.findViewById(R.id.ivLoyaltyCustomerBorder);
    }

    public void update(SeldatecUser user, boolean canShow, boolean animateSlideIn) {
        // A null user or a false canShow hides the badge without animation.
        if (!canShow || user == null) {
            hide(false);
            return;
        }

        // Initials are refreshed even when the badge is already visible, so a user change updates
        // the text without restarting the spin.
        tvInitials.setText(KioskLoyaltyCoordinator.buildInitials(user));

        if (visible) {
            return;
        }

        visible = true;
        boolean slideIn = animateSlideIn && !hasAnimatedIn;
        badgeRoot.setVisibility(View.VISIBLE);
        if (slideIn) {
            // The transition must begin before the visibility change so TransitionManager can
            // capture the layout before it and animate to the result.
            TransitionManager.beginDelayedTransition(actionsContainer);
        }
        // Resets alpha and offset in case another animation left the badge faded or shifted.
        badgeRoot.setAlpha(1f);
        badgeRoot.setTranslationX(0f);
        if (slideIn) {
            hasAnimatedIn = true;
        }
        startRotation();
    }

    public void hide(boolean animateExit) {
        // Already hidden: only the one-time slide-in flag is reset, so the next show may animate
        // again.
        if (!visible && badgeRoot.getVisibility() != View.VISIBLE) {
            hasAnimatedIn = false;
            return;
        }
        stopRotation();
        visible = false;
        hasAnimatedIn = false;
        if (animateExit && actionsContainer != null) {
            TransitionManager.beginDelayedTransition(actionsContainer);
        }
        // Offset and alpha are reset while hidden, so the next show starts from the resting
        // position.
        badgeRoot.setVisibility(View.GONE);
        badgeRoot.setTranslationX(0f);
        badgeRoot.setAlpha(1f);
    }

    public void resetAnimationState() {
        hasAnimatedIn = false;
    }

    private void startRotation() {
        // Cancels any running animator first, so at most one spin runs on the border.
        stopRotation();
        rotationAnimator = ObjectAnimator.ofFloat(ivBorder, View.ROTATION, 0f, 360f);
        rotationAnimator.setDuration(ROTATION_DURATION_MS);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.start();
    }

    private void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (ivBorder != null) {
            // Puts the border back upright, so the next spin starts from 0 degrees instead of
            // where it was cancelled.
            ivBorder.setRotation(0f);
        }
    }
}
