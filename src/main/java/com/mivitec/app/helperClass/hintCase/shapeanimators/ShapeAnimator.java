package com.mivitec.app.helperClass.hintCase.shapeanimators;

import android.animation.ValueAnimator;
import android.view.View;

/** Animates the highlight window of a hint while it opens or closes. */
public abstract class ShapeAnimator {
    public static final long DEFAULT_DURATION = 300;

    /** Animation that runs the overlay from its start to its end state. */
    public abstract ValueAnimator getAnimator(View overlay);
}
