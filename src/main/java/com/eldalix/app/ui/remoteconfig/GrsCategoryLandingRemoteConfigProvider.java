/*
 * Declares GRS category landing config with the same shape as CategoryLandingRemoteConfigProvider,
 * except that getBlockedCategories may return null here.
 */
package com.eldalix.app.ui.remoteconfig;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GrsCategoryLandingRemoteConfigProvider {
    @Nullable
    String getMarketingStatementAttributesForegroundColor();

    @NotNull
    HashMap<String, String> getCatalogSearchTerms();

    @NotNull
    List<String> getAnalyticsDisabledFilters();

    @Nullable
    List<String> getBlockedCategories();
}
