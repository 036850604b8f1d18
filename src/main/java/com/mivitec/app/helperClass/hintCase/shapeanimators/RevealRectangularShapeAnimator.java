package com.mivitec.app.helperClass.hintCase.shapeanimators;

import android.animation.ValueAnimator;
import android.view.View;

/** Reveals the hint overlay by growing it from transparent to opaque. */
public class RevealRectangularShapeAnimator extends ShapeAnimator {
    @Override
    public ValueAnimator getAnimator(final View overlay) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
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
