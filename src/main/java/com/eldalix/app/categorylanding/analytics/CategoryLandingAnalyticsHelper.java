/*
 * Declares how category landing analytics turns filter groups and breadcrumb lists into facet
 * names and analytics breadcrumb maps.
 */
package com.eldalix.app.categorylanding.analytics;

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel;
import com.eldalix.app.ui.search.model.Breadcrumb;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CategoryLandingAnalyticsHelper {
    /**
     * The argument may be null, but the result may not, so implementations have to map null to
     * some non-null list.
     */
    @NotNull
    List<String> getFacetName(@Nullable List<FilterGroupComponentModel> list);

    /**
     * Takes plain strings for shop pages, where the search variant below takes Breadcrumb objects.
     */
    @NotNull
    Map<String, String> getShopAnalyticsBreadcrumb(@NotNull List<String> list);

    @NotNull
    Map<String, String> getSearchAnalyticsBreadcrumb(@NotNull List<Breadcrumb> list);
}
