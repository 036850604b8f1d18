package com.eldalix.app.android.ui.main;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for reporting analytics events
 */
public interface DeeplinkAnalyticsManager {
    /**
     * Reports that the Region Mismatch Dialog has been shown to the user
     */
    void reportRegionMismatchDialogOpened();

    /**
     * Reports the action of the user clicking “Yes” on the Region Mismatch Dialog
     */
    void reportRegionMismatchDialogYesClicked();

    /**
     * Reports the action of the user clicking “No” on the Region Mismatch Dialog
     */
    void reportRegionMismatchDialogNoClicked();

    /**
     * Reports that a deeplink page has been found.
     *
     * @param pageUrl The url of the page
     */
    void reportDeepLinkPageFound(@NotNull String pageUrl);

    /**
     * Reports that a deeplink page was not found.
     */
    void reportDeeplinkPageNotFound();
}
