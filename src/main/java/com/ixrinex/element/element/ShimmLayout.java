/*
 * Animates the view's own alpha between 1 and 0.3, so the frame and all its children pulse
 * together; a non-null animator also serves as the running flag.
 */
package com.ixrinex.element.element;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that pulses (fades in and out) while its content is loading.
 */
public class ShimmLayout extends FrameLayout {

    private ObjectAnimator animator;

    public ShimmLayout(Context context) {
        super(context);
    }

    public ShimmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmerAnimation() {
        if (animator != null) {
            return;
        }
        animator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.3f);
        animator.setDuration(700);
        // REVERSE with INFINITE repeats makes each 700 ms fade run back the other way, a 1.4 s
        // cycle.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Cancel leaves alpha wherever the animation stopped, so it is reset to opaque.
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the endless animator from running for a view no longer shown.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
