/*
 * Wraps an indefinite Snackbar that shows the current map-filter message. While it is visible, a
 * companion view is shifted up by the snackbar's height and restored on dismissal. toggle reads
 * MapFilterManager to refresh the text and decide whether to show or hide. The dismiss action runs
 * the caller's Runnable first. A non-zero pharmacy flag turns toggle into a no-op.
 */
package com.eldalix.app.android.ui.findastore.map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterManager;
import com.google.android.material.snackbar.Snackbar;

public class FilterSnackbarWrapper {

    private final Snackbar snackbar;
    private final Context context;
    /**
     * Zero enables toggle; any other value disables it.
     */
    private final int isForPharmacy;

    FilterSnackbarWrapper(@NonNull Context context,
                          @NonNull View view,
                          @NonNull final View sidekickView,
                          int isForPharmacyFlag,
                          Runnable runnable) {
        this.context = context;
        this.isForPharmacy = isForPharmacyFlag;
        // Empty text here; toggle sets the message before each show, and LENGTH_INDEFINITE keeps
        // it up until dismissed.
        this.snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setAction(context.getString(R.string.Gas_Diesel_Filter_Dismiss), v -> {
            // The caller's action runs before dismiss, so onDismissed then brings the companion
            // view back down.
            runnable.run();
            snackbar.dismiss();
        });
        snackbar.addCallback(new Snackbar.Callback() {

            private int height;

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                // Save height to know how much to animate next time
                height = snackbar.getView().getHeight();
                // A negative translationY moves the view up by the snackbar height.
                ViewCompat.animate(sidekickView).translationY(-height).start();
            }

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                ViewCompat.animate(sidekickView).translationY(0).start();
            }
        });
    }

    void toggle() {
        if (isForPharmacy != 0){
            return;
        }
        // Text is refreshed on every call, so a snackbar that is already showing updates in place.
        String message = MapFilterManager.getInstance().getFilterMsg(context);
        snackbar.setText(message);
        if (MapFilterManager.getInstance().hasCheckedFilter()) {
            snackbar.show();
        } else {
            snackbar.dismiss();
        }
    }
}
