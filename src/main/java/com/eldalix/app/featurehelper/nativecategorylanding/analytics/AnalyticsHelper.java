/*
 * Contract for reshaping analytics data: category paths or search breadcrumbs become string-keyed
 * breadcrumb maps, and filter groups become a list of facet names.
 */
package com.eldalix.app.featurehelper.nativecategorylanding.analytics;

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel;
import com.eldalix.app.ui.search.model.Breadcrumb;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Helper for NCL analytics post-processing.
 */
public interface AnalyticsHelper {
    @NotNull
    Map<String, String> getShopAnalyticsBreadcrumb(@NotNull List<String> categoryPath);

    @NotNull
    Map<String, String> getSearchAnalyticsBreadcrumb(@NotNull List<Breadcrumb> breadcrumbs);

    /**
     * Accepts a null filter list but is declared to return a non-null list.
     */
    @NotNull
    List<String> getFacetName(@Nullable List<FilterGroupComponentModel> filters);
}
