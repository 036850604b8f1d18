// Replacement for Raizlabs CoreUtils (no registry serves the library): the members the app calls.
package com.raizlabs.android.coreutils.view;

import android.view.View;

public class ViewUtils {
    public static void setVisibleOrGone(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisibleOrInvisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
