package com.mivitec.app.helperClass.hintCase.contentholderanimators;

import android.view.View;

/** Fades the hint's content block in. */
public class FadeInContentHolderAnimator {
    public static final long DEFAULT_DURATION = 300;

    public void animate(View contentView) {
        contentView.setAlpha(0f);
        contentView.animate().alpha(1f).setDuration(DEFAULT_DURATION).start();
    }
}
