/*
 * Adapter with no-op bodies for all four Animator.AnimatorListener callbacks. Subclass it and
 * override only the events of interest, such as onAnimationEnd.
 */
package com.quararen.ut.anim;

import android.animation.Animator;

/**
 * Animator.AnimatorListener with empty callbacks, to override only the ones needed.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
