/*
 * Interface for building shop analytics events. Each method returns an AnalyticsEvent for one shop
 * interaction: page loads, header, department, category, grid and featured-service clicks, back
 * presses, view toggles and the fulfillment info icon. Callers pass the names and page context the
 * event needs. Methods that take isNewDesign let one call describe either shop design.
 */
package com.eldalix.app.shop.analytics;

import com.eldalix.app.core.analytics.AnalyticsEvent;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ShopAnalyticsEventFactory {
    @NotNull
    AnalyticsEvent shopHeaderIconClickEvent();

    /**
     * Takes both a context data map and a page name, while the breadcrumb variant below takes only
     * the map.
     */
    @NotNull
    AnalyticsEvent shopPageLoadEvent(@NotNull Map<String, String> contextData, @NotNull String pageName);

    @NotNull
    AnalyticsEvent shopPageLoadEventWithBreadcrumb(@NotNull Map<String, String> contextData);

    /**
     * Also takes the previous page, unlike the espot variant, which records a department pick
     * without it.
     */
    @NotNull
    AnalyticsEvent shopScreenDepartmentSelectionEvent(@NotNull String departmentName, @NotNull String pageName,
            @NotNull String previousPage, boolean isNewDesign);

    @NotNull
    AnalyticsEvent shopScreenDepartmentSelectionEventForEspot(@NotNull String departmentName, @NotNull String pageName,
            boolean isNewDesign);

    /**
     * Breadcrumbs give the category path leading to categoryName; an empty list is allowed by the
     * type.
     */
    @NotNull
    AnalyticsEvent shopSubCategoryClickEvent(@NotNull List<String> breadcrumbs, @NotNull String categoryName, boolean isNewDesign);

    @NotNull
    AnalyticsEvent shopMainCategoryClickEvent(@NotNull String categoryName);

    @NotNull
    AnalyticsEvent shopCategoryClickEvent(@NotNull String categoryName, @NotNull String pageName, @NotNull String previousPage);

    @NotNull
    AnalyticsEvent shopFeaturedServicePageLoadEvent();

    @NotNull
    AnalyticsEvent shopFeaturedServiceSeeAllClickEvent();

    @NotNull
    AnalyticsEvent shopFeaturedServiceClickEvent(@NotNull String serviceName);

    @NotNull
    AnalyticsEvent shopFeaturedServiceSubCategoryClickEvent(@NotNull String subCategoryName);

    @NotNull
    AnalyticsEvent shopScreenGridItemClickEvent(@NotNull String itemName, @NotNull String pageName);

    @NotNull
    AnalyticsEvent shopScreenBackButtonPressEvent();

    @NotNull
    AnalyticsEvent shopScreenFeatureServiceClickEvent();

    /**
     * Takes both the view being left and the view chosen, so the event can record the switch.
     */
    @NotNull
    AnalyticsEvent shopScreenToggleSelectionEvent(@NotNull String previousView, @NotNull String selectedView);

    /**
     * Needs the category and page names so the back press can be tied to the sub-category screen
     * it left.
     */
    @NotNull
    AnalyticsEvent shopSubCategoryScreenBackButtonPressEvent(@NotNull String categoryName, @NotNull String pageName);

    @NotNull
    AnalyticsEvent shopFulfillmentDisclaimerInfoIconClickEvent();
}
