/*
 * Wraps an indefinite snackbar that reports the active map filters and moves a companion view out
 * of its way. The constructor wires a dismiss action that runs the caller's runnable, and a
 * callback that lifts the companion view by the snackbar's height when the bar is shown and drops
 * it back when the bar is dismissed. toggle() refreshes the text from the shared filter manager,
 * then shows or hides the bar depending on whether any filter is checked.
 */
package com.eldalix.app.android.findastore.map;

import android.content.Context;
import android.graphics.Color;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.view.ViewCompat;
import android.view.View;

import com.eldalix.app.android.R;
import com.eldalix.app.android.findastore.map.filter.MapFilterManager;

public class FilterSnackbarWrapper {
    private final Snackbar snackbar;
    /**
     * Nonzero means the pharmacy locator, for which toggle() does nothing.
     */
    private final int isForPharmacy;
    private final Context context;

    FilterSnackbarWrapper(Context context, View view, View sideKickView, int isForPharmacy, Runnable runnable) {
        this.context = context;
        this.isForPharmacy = isForPharmacy;
        snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);
        // The caller's runnable runs first, and only then is the bar dismissed.
        snackbar.setAction(context.getString(R.string.Gas_Diesel_Filter_Dismiss), v -> {
            runnable.run();
            snackbar.dismiss();
        });
        snackbar.addCallback(new Snackbar.Callback() {
            private int height;

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                // The height is read once the bar is shown and laid out; the companion view slides
                // up by that many pixels.
                height = snackbar.getView().getHeight();
                ViewCompat.animate(sideKickView).translationY(-height).start();
            }

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                ViewCompat.animate(sideKickView).translationY(0).start();
            }
        });
    }

    /**
     * Shows the snackbar with the current filter message, or hides it when no filter is checked.
     * Does nothing for the pharmacy locator.
     */
    void toggle() {
        if (isForPharmacy != 0) {
            return;
        }
        String msg = MapFilterManager.getInstance().getFilterMsg(context);
        // The text is updated even when the bar is about to be dismissed.
        snackbar.setText(msg);
        if (MapFilterManager.getInstance().hasCheckedFilter()) {
            snackbar.show();
        } else {
            snackbar.dismiss();
        }
    }

}
