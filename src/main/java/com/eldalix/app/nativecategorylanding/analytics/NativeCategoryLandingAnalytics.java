/*
 * Declares one void analytics report per user action or page event on the native category landing
 * page, covering product taps, cart changes, filter and sort use, carousel and tab clicks, and
 * page loads. Most methods take a Map<String, String> of extra properties, and many also take a
 * List<String> of items. Nothing is returned, so the implementation alone decides how the
 * arguments become events.
 */
package com.eldalix.app.nativecategorylanding.analytics;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NativeCategoryLandingAnalytics {
    void categoryRedirectAnalytics(@NotNull String categoryName, @NotNull String targetUrl, @NotNull String searchTerm);

    void commerceDisplayBannerClick(@NotNull String title, @NotNull Map<String, String> map);

    void filterCategoryClick(@NotNull String categoryName);

    /**
     * Takes no arguments, so this failure report carries no page context from the caller.
     */
    void nativeSearchPageFailureEvent();

    /**
     * The nullable title lets a component without a heading still be reported. The map and item
     * list are non-null, so pass empty ones when there is nothing to send.
     */
    void reportAdComponentBannerClicked(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportAdSetCategoryClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportAdSetCategorySeeAllClick(@Nullable String title, @NotNull Map<String, String> map);

    /**
     * Shares its shape with the minus, plus and trash cart reports: an optional title, a property
     * map, an item list, and the itemNumber of the product acted on.
     */
    void reportAddToCartClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items, @NotNull String itemNumber);

    void reportAddToCartErrorMsg(@NotNull Map<String, String> map);

    void reportAddToCartMinusClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items, @NotNull String itemNumber);

    void reportAddToCartPlusClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items, @NotNull String itemNumber);

    void reportAddToCartTrashClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items, @NotNull String itemNumber);

    /**
     * Adds the boolean increased before the item list, so its argument order differs from the
     * other cart reports.
     */
    void reportAddToCartTypedClick(@Nullable String title, @NotNull Map<String, String> map, boolean increased, @NotNull List<String> items, @NotNull String itemNumber);

    void reportBulletDetailCardClick(@Nullable String title);

    void reportButtonSliderClick(@Nullable String title);

    void reportCLPCampaignSliderBannerClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportCLPCampaignSliderBtnClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportCLPCampaignSliderItemBtnClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportCLPFilterClick(@NotNull Map<String, String> map, @NotNull List<String> items);

    /**
     * Takes a required filterName first, unlike the other CLP filter reports, which carry only the
     * map and, for some, an item list.
     */
    void reportCLPSearchFilterApplied(@NotNull String filterName, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportCLPSearchFilterLoaded(@NotNull Map<String, String> map, @NotNull List<String> items);

    void reportCLPSearchFiltersCleared(@NotNull Map<String, String> map);

    void reportCLPSortAndFilterClick(@NotNull Map<String, String> map);

    void reportCLPSortAndFilterPageLoaded(@NotNull Map<String, String> map);

    void reportCLPVideoComponentClick(@NotNull Map<String, String> map);

    /**
     * The widest report. categoryId is nullable, and resultCount and pageNumber are boxed Integers
     * so they can be null, unlike the primitive isSearchResult. pageType is always required.
     */
    void reportCategoryLandingPageLoad(@Nullable String title, @NotNull Map<String, String> map, @Nullable String categoryId, @NotNull List<String> items, boolean isSearchResult, @NotNull String pageType, @Nullable Integer resultCount, @Nullable Integer pageNumber);

    void reportClpSectionSponseredAndCommerceDisplayClick(@NotNull String title, @NotNull Map<String, String> map);

    void reportImageWithLegendViewItemClick(@NotNull String title, @Nullable String url);

    void reportLoadMoreClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportNativeClpPillBadgeClick(@NotNull String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportProductExcessSwatchItemUIClick(@Nullable String title, @NotNull Map<String, String> map);

    void reportProductItemUIClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportProductSwatchItemUIClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items);

    void reportSelectOptionsClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items, @NotNull String itemNumber);

    void reportSignInForDetailsClick(@Nullable String title, @NotNull Map<String, String> map, @NotNull List<String> items, @NotNull String itemNumber);

    /**
     * This and the next five tab-section reports each take a required title and a property map,
     * but no item list.
     */
    void reportTabSectionAdMultiItemCarouselComponentClick(@NotNull String title, @NotNull Map<String, String> map);

    void reportTabSectionSingleItemCarouselComponentClick(@NotNull String title, @NotNull Map<String, String> map);

    void reportTabSectionSponseredAndCommerceDisplayClick(@NotNull String title, @NotNull Map<String, String> map);

    void reportTabSectionTabAdComponentClick(@NotNull String title, @NotNull Map<String, String> map);

    void reportTabSectionTabAdSetAdComponentClick(@NotNull String title, @NotNull Map<String, String> map);

    void reportTabSectionTabClick(@NotNull String title, @NotNull Map<String, String> map);

    /**
     * One of the few reports with no property map: it takes only a required title.
     */
    void reportTieredOfferCardItemClick(@NotNull String title);

    void sortOptionSelected(@NotNull String sortOption, @NotNull Map<String, String> map);

    /**
     * Unlike textSectionLinkClicked, which takes only the link text, this report also carries a
     * property map and an item list.
     */
    void textBuilderLinkClicked(@NotNull String linkText, @NotNull Map<String, String> map, @NotNull List<String> items);

    void textSectionLinkClicked(@NotNull String linkText);
}
