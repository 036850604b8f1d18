package com.eldalix.app.android.offers;

/**
 * Callers pass a packed color int, such as one from PaletteUtils.getToolbarShade.
 */
public interface OffersLoaderListener {
    /**
     * Sets the background shade of the action bar
     * @param shade The background color to set the action bar
     */
    void setActionBarBackground(int shade);
}
