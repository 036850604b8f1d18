/*
 * Declares category landing config: a nullable foreground color, plus a search-term map and two
 * string lists that are non-null and can be used without a null check.
 */
package com.eldalix.app.ui.remoteconfig;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CategoryLandingRemoteConfigProvider {
    @Nullable
    String getMarketingStatementAttributesForegroundColor();

    @NotNull
    HashMap<String, String> getCatalogSearchTerms();

    @NotNull
    List<String> getAnalyticsDisabledFilters();

    @NotNull
    List<String> getBlockedCategories();
}
