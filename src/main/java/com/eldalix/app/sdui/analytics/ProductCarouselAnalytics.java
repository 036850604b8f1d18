/*
 * Declares the analytics events a product carousel can report: add-to-cart taps, the heart toggle,
 * save-to-list and create-list flows with their errors, and detail or option taps. Tile events
 * pass a ProductTileAnalyticsData, while list errors pass only a message string.
 */
package com.eldalix.app.sdui.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProductCarouselAnalytics {
    void addToCartClick(@NotNull ProductTileAnalyticsData analyticsData);

    /**
     * Unlike the list error methods, error may be null here, so implementations must handle a
     * missing message.
     */
    void addToCartErrorMessage(@Nullable String error);

    void addToCartMinusClick(@NotNull ProductTileAnalyticsData analyticsData);

    void addToCartPlusClick(@NotNull ProductTileAnalyticsData analyticsData);

    void addToCartTrashClick(@NotNull ProductTileAnalyticsData analyticsData);

    void addToCartTypedClick(@NotNull ProductTileAnalyticsData analyticsData);

    /**
     * badgeText may be null, while pillName and pageName may not.
     */
    void nativeSearchPillBadgeClick(@NotNull String pillName, @Nullable String badgeText, @NotNull String pageName);

    void reportCreateNewListClickEvent();

    /**
     * Every argument is nullable, so a page load can be reported with no filter pill, error,
     * position or price. reportSaveToListOnPageLoadEvent takes the same four values in the same
     * order.
     */
    void reportCreateNewListOnPageLoadEvent(@Nullable String filterPillSelection, @Nullable String error, @Nullable Integer productPosition, @Nullable Double price);

    void reportHeartClickEvent(@NotNull ProductTileAnalyticsData analyticsData);

    void reportHeartClickRemoveEvent(@NotNull ProductTileAnalyticsData analyticsData);

    void reportItemNotSavedErrorEvent(@NotNull String error);

    void reportListAlreadyExistsErrorEvent(@NotNull String error);

    void reportListNameRequiredErrorEvent(@NotNull String error);

    void reportListNotCreatedErrorEvent(@NotNull String error);

    void reportListNotLoadedErrorEvent(@NotNull String error);

    void reportSaveToListClickEvent();

    void reportSaveToListClickFromCreateListPageEvent();

    void reportSaveToListOnPageLoadEvent(@Nullable String filterPillSelection, @Nullable String error, @Nullable Integer productPosition, @Nullable Double price);

    void reportSelectAListErrorEvent(@NotNull String error);

    void seeDetailsClick(@NotNull ProductTileAnalyticsData analyticsData);

    void selectOptionsClick(@NotNull ProductTileAnalyticsData analyticsData);

    void signInForDetailsClick(@NotNull ProductTileAnalyticsData analyticsData);
}
