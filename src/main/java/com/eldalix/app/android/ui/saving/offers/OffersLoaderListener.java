package com.eldalix.app.android.ui.saving.offers;

import androidx.annotation.ColorInt;

/**
 * Interface used to update/access the action bar
 */
public interface OffersLoaderListener {
    /**
     * Sets the action bar background color.
     *
     * @param presetColor An integer value representing the color of the background.
     */
    void setActionBarBackground(@ColorInt int presetColor);
}
