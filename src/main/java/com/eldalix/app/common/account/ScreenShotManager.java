package com.eldalix.app.common.account;

/**
 * Manages the QR code visibility state used for screenshots.
 */
public interface ScreenShotManager {
    /**
     * Returns the current visibility state of the QR code.
     * @return True if the QR code is visible, false otherwise.
     */
    boolean isQRCodeVisible();

    /**
     * Sets the visibility state of the QR code.
     * @param isVisible True to make the QR code visible, false to hide it.
     */
    void setQRCodeVisibility(boolean isVisible);
}
