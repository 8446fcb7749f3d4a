/*
 * Runs a looping heartbeat on the loyalty header, pulsing the main star's scale twice per cycle
 * while each sparkle fades in and out with its own start delay. start always stops any running
 * animation first and resets every view to its resting scale and alpha. It does this before
 * building the sparkle animators, because each one takes its range from that resting alpha. stop
 * cancels and restores the same resting state. Missing sparkle views are skipped, while a missing
 * header or main star disables the animation entirely.
 */
package com.zalvador.pos.ui.kiosk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvador.pos.R;

/**
 * Owns only the decorative star + sparkle heartbeat animation used in the
 * loyalty header.
 */
public class KioskLoyaltyStarHeaderHelper {

	/**
	 * Length of one beat cycle, shared by the star and all sparkles so that they stay in step.
	 */
	private static final long HEARTBEAT_DURATION_MS = 1_400L;

	private final View headerRoot;
	private final ImageView ivMainStar;
	private final ImageView ivSparkleLeftTop;
	private final ImageView ivSparkleLeftBottom;
	private final ImageView ivSparkleRightTop;
	private final ImageView ivSparkleDotRight;
	private final ImageView ivSparkleDotLeft;

	private AnimatorSet heartbeatAnimator;

	public KioskLoyaltyStarHeaderHelper(View headerRoot) {
		this.headerRoot = headerRoot;
		ivMainStar = headerRoot.findViewById(R.id.ivLoyaltyStarMain);
		ivSparkleLeftTop = headerRoot.findViewById(R.id.ivLoyaltySparkleLeftTop);
		ivSparkleLeftBottom = headerRoot.findViewById(R.id.ivLoyaltySparkleLeftBottom);
		ivSparkleRightTop = headerRoot.findViewById(R.id.ivLoyaltySparkleRightTop);
		ivSparkleDotRight = headerRoot.findViewById(R.id.ivLoyaltySparkleDotRight);
		ivSparkleDotLeft = headerRoot.findViewById(R.id.ivLoyaltySparkleDotLeft);
	}

	public void start() {
		if (headerRoot == null || ivMainStar == null) {
			return;
		}

		// Stopping first keeps repeated start calls from stacking several animator sets. The reset
		// is needed because each sparkle's range is computed from its current alpha, which would
		// otherwise be a mid-animation value.
		stop();
		headerRoot.setVisibility(View.VISIBLE);
		resetVisualState();

		// Five evenly spaced keyframes under a linear interpolator give four 350 ms segments: a
		// strong beat to 1.14, then a weaker one to 1.07.
		ObjectAnimator main = ObjectAnimator.ofPropertyValuesHolder(
				ivMainStar,
				PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.14f, 1f, 1.07f, 1f),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.14f, 1f, 1.07f, 1f)
		);
		main.setDuration(HEARTBEAT_DURATION_MS);
		main.setRepeatCount(ValueAnimator.INFINITE);
		main.setInterpolator(new LinearInterpolator());

		heartbeatAnimator = new AnimatorSet();
		// The sparkles are attached to play with the star. Their start delays offset only the
		// first cycle, because a repeating animator does not delay its repeats again.
		AnimatorSet.Builder builder = heartbeatAnimator.play(main);
		addSparkleAnimator(builder, ivSparkleLeftTop, 0L);
		addSparkleAnimator(builder, ivSparkleLeftBottom, 180L);
		addSparkleAnimator(builder, ivSparkleRightTop, 90L);
		addSparkleAnimator(builder, ivSparkleDotRight, 260L);
		addSparkleAnimator(builder, ivSparkleDotLeft, 320L);
		heartbeatAnimator.start();
	}

	private void addSparkleAnimator(AnimatorSet.Builder builder, @Nullable View sparkle, long startDelayMs) {
		if (sparkle != null) {
			builder.with(buildSparkleAlphaAnimator(sparkle, startDelayMs));
		}
	}

	/**
	 * Cancelling leaves the views at whatever frame they had reached, so the resting state is
	 * restored explicitly.
	 */
	public void stop() {
		if (heartbeatAnimator != null) {
			heartbeatAnimator.cancel();
			heartbeatAnimator = null;
		}
		resetVisualState();
	}

	@NonNull
	private ObjectAnimator buildSparkleAlphaAnimator(View sparkle, long startDelayMs) {
		// The current alpha is the peak. A resting 0.85 yields a cycle of 0.3825, 0.85, 0.3825,
		// 0.6375, 0.3825.
		float base = sparkle.getAlpha();
		ObjectAnimator animator = ObjectAnimator.ofFloat(
				sparkle,
				View.ALPHA,
				base * 0.45f,
				base,
				base * 0.45f,
				base * 0.75f,
				base * 0.45f
		);
		animator.setDuration(HEARTBEAT_DURATION_MS);
		animator.setStartDelay(startDelayMs);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		return animator;
	}

	/**
	 * These resting alphas are both the idle look and the peak values that the next start animates
	 * from.
	 */
	private void resetVisualState() {
		if (ivMainStar != null) {
			ivMainStar.setScaleX(1f);
			ivMainStar.setScaleY(1f);
		}

		resetSparkleAlpha(ivSparkleLeftTop, 0.85f);
		resetSparkleAlpha(ivSparkleLeftBottom, 0.70f);
		resetSparkleAlpha(ivSparkleRightTop, 0.80f);
		resetSparkleAlpha(ivSparkleDotRight, 0.65f);
		resetSparkleAlpha(ivSparkleDotLeft, 0.55f);
	}

	private void resetSparkleAlpha(@Nullable ImageView sparkle, float alpha) {
		if (sparkle != null) {
			sparkle.setAlpha(alpha);
		}
	}
}
