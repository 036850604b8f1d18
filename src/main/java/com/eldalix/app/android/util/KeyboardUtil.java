package com.eldalix.app.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Soft keyboard helpers.
 */
@Singleton
public class KeyboardUtil {

    @Inject
    public KeyboardUtil() {
    }

    /**
     * Hides the soft keyboard from the activity's focused view (or its window, when nothing has
     * focus).
     */
    public void hideSoftKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        View target = focused != null ? focused : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
