package com.eldalix.app.android.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Helper class containing a set of non-view-specific tools
 */
public class ToolsHelper {

    /**
     * Hides the soft keyboard from the window of the given view.
     */
    public static void hideSoftKeyBoard(View view) {
        // A null view is ignored.
        if (view != null) {
            Context context = view.getContext();
            View v = view;
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the view's window token, so the view must be attached for the keyboard to be
            // hidden.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * This annotation only silences lint and adds no runtime version check. Callers must run on a
     * release that provides AutofillManager.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void disableAutoFill(Context context) {
        // A non-null context must be an Activity, because it is later cast to reach the window's
        // decor view.
        if (context == null) {
            return;
        }
        // Disables Android Autofill to prevent showing auto-fill pop-up
        AutofillManager afm = context.getSystemService(AutofillManager.class);
        // The services are turned off and the session cancelled only when autofill is supported.
        // The decor view and all its descendants are excluded from autofill in either case.
        if (afm != null && afm.isAutofillSupported()) {
            afm.disableAutofillServices();
            //Cancels the current autofill context
            afm.cancel();
        }
        ((Activity)context).getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }
}
