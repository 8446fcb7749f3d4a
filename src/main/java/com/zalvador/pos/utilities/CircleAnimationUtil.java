/*
 * Copies one view into a round bitmap and flies that copy across the activity's window toward a
 * second view, then removes it. Callers chain the setters, each of which returns this, and then
 * call startAnimation. startAnimation uses activity, targetView and destView without checks, so
 * all three must be set first. The duration and the listener are optional. Every call builds its
 * own overlay view and AnimatorSet, and nothing is kept between calls, so one configured instance
 * can start several flights.
 */
package com.zalvador.pos.utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Flies a round copy of a view (a pressed key) onto another view (the transaction list): the copy
 * moves from the target's place to the destination's centre while it shrinks, then disappears.
 * The listener hears the end of the flight.
 */
public class CircleAnimationUtil {
    private Activity activity;
    private View targetView;
    private View destView;
    /**
     * Milliseconds for the whole flight when setMoveDuration is never called.
     */
    private int moveDuration = 300;
    private Animator.AnimatorListener animationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    public CircleAnimationUtil setDestView(View view) {
        this.destView = view;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int duration) {
        this.moveDuration = duration;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        this.animationListener = listener;
        return this;
    }

    public void startAnimation() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, which a view has before it is laid
        // out, so each side is kept at one pixel or more.
        int width = Math.max(1, targetView.getWidth());
        int height = Math.max(1, targetView.getHeight());
        // The circle's diameter is the shorter side. A 120 x 80 key gives an 80 px circle, and
        // CENTER_CROP fills that square from the middle of the snapshot.
        int size = Math.min(width, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Captures how the target looks at this moment. Later changes to the key do not reach the
        // flying copy.
        targetView.draw(new Canvas(bitmap));
        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
        circle.setCircular(true);
        ImageView flyingView = new ImageView(activity);
        flyingView.setImageDrawable(circle);
        flyingView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        int[] rootLocation = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        root.getLocationInWindow(rootLocation);
        targetView.getLocationInWindow(start);
        destView.getLocationInWindow(end);
        // Window positions are made relative to the decor view and then moved in by half the size
        // difference, so the square sits centred on the target. A target at window x 200 with the
        // root at 0, width 120 and size 80 gives startX = 200 + 20 = 220.
        float startX = start[0] - rootLocation[0] + (width - size) / 2f;
        float startY = start[1] - rootLocation[1] + (height - size) / 2f;
        // The end point centres the same square on the destination using the destination's own
        // size. A wide list therefore still gets the circle in its middle.
        float endX = end[0] - rootLocation[0] + (destView.getWidth() - size) / 2f;
        float endY = end[1] - rootLocation[1] + (destView.getHeight() - size) / 2f;

        // The copy goes into the decor view, which is a FrameLayout, so it draws above all
        // content. It is positioned after being added, at the start point the animators also begin
        // from.
        root.addView(flyingView, new FrameLayout.LayoutParams(size, size));
        flyingView.setX(startX);
        flyingView.setY(startY);

        AnimatorSet flight = new AnimatorSet();
        // The five animators run together. Scaling uses the view's default centre pivot, so the
        // circle ends at 20 % of its size and half opacity, still centred on the destination.
        flight.playTogether(
                ObjectAnimator.ofFloat(flyingView, View.X, startX, endX),
                ObjectAnimator.ofFloat(flyingView, View.Y, startY, endY),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_X, 1f, 0.2f),
                ObjectAnimator.ofFloat(flyingView, View.SCALE_Y, 1f, 0.2f),
                ObjectAnimator.ofFloat(flyingView, View.ALPHA, 1f, 0.5f));
        flight.setDuration(moveDuration);
        // Animator calls onAnimationEnd after a cancel as well, so the overlay is removed from the
        // decor view whether the flight finishes or is cancelled. This listener is added before
        // the caller's.
        flight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flyingView);
            }
        });
        if (animationListener != null) flight.addListener(animationListener);
        flight.start();
    }
}
