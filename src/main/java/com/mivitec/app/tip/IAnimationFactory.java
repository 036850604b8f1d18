package com.mivitec.app.tip;

import android.graphics.Point;
import android.view.View;

/**
 * Animates a showcase target in, out or to a point, and reports the start or end through the
 * listeners below.
 */
public interface IAnimationFactory {
    void animateInView(View target, Point point, long duration, AnimationStartListener listener);
    void animateOutView(View target, Point point, long duration, AnimationEndListener listener);

    /**
     * Called when an animation starts
     */
    interface AnimationStartListener {
        void onAnimationStart();
    }

    /**
     * Called when an animation completes
     */
    interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Moves the target to the specified x,y coordinates
     *
     * @param targetView The view to be moved
     * @param point The x,y coordinate of the view target
     */
    void animateTargetToPoint(MaterialShowcaseView targetView, Point point);
}
