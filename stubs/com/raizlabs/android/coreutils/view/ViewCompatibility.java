package com.raizlabs.android.coreutils.view;

import android.view.ViewTreeObserver;

/**
 * Replacement for Raizlabs CoreUtils' ViewCompatibility (no registry serves it).
 */
public class ViewCompatibility {

    public static void removeGlobalOnLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (observer != null && observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }
}
