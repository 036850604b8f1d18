/*
 * Static helpers that act on a view's window. One hides the soft keyboard for the window that a
 * given view belongs to. The other turns autofill off for an activity and for every view in its
 * window.
 */
package com.eldalix.app.android.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

public class ToolsHelper {
    /**
     * Common method to hide the keyboard
     *
     * @param view The view that are shown the keyboard (as the edittext)
     */
    public static void hideSoftKeyBoard(View view) {
        if (view != null) {
            // A null view is skipped. Otherwise the keyboard is hidden for the window that owns
            // the view, which is found through the view's window token.
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void disableAutoFill(final Context context) {
        if (context == null) {
            return;
        }
        AutofillManager mgr = context.getSystemService(AutofillManager.class);
        if (mgr != null && mgr.isAutofillSupported()) {
            mgr.disableAutofillServices();
            mgr.cancel();
        }

        // The cast requires context to be an Activity. The decor view flag excludes the whole view
        // tree from autofill, and it is applied even when no autofill manager is available.
        final View decorView = ((Activity) context).getWindow().getDecorView();
        decorView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
}
