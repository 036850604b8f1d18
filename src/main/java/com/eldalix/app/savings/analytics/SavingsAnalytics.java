package com.eldalix.app.savings.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Injected as SavingsAnalyticsImpl through SavingsAnalyticsModule. Offer names are non-null for
 * savings clicks but nullable for in-warehouse clicks.
 */
public interface SavingsAnalytics {
    // Screen view to report savings offer page load event
    void reportSavingsPageLoadEvent();

    // Error to report network error when attempting to load savings offers
    void reportNoInternetError(@NotNull String errorMessage);

    // Screen view to report in warehouse savings offer page load event
    void reportInWarehouseSavingsPageLoadEvent();

    // Action to report savings offer click event
    void reportSavingsOfferClickEvent(@NotNull String offerName, @Nullable String offerPosition);

    // Action to report in warehouse savings offer click event
    void reportInWarehouseSavingsOfferClickEvent(@Nullable String offerName);

    // Action to report savings espot(banner) click event
    void reportSavingsEspotClickEvent(@Nullable String espotTitle);

    // Action to report savings category pill click event
    void reportSavingsPillClickEvent(@Nullable String categoryName);

    // Action to report region settings change
    void reportRegionSettingsClickEvent();
}
