package com.mivitec.app.helperClass.hintCase.shapeanimators;

import android.animation.ValueAnimator;
import android.view.View;

/** Hides the hint overlay by fading it out. */
public class UnrevealRectangularShapeAnimator extends ShapeAnimator {
    @Override
    public ValueAnimator getAnimator(final View overlay) {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DEFAULT_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                overlay.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
