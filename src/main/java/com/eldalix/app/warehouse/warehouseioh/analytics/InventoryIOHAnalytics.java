/*
 * Declares the reporting hooks for the warehouse inventory screens. Every method returns void, so
 * the caller gets nothing back and each implementation decides how an event is recorded. Most
 * hooks take no arguments and mark a single page load or click. The others carry warehouse, item,
 * search or sort context. Nullability annotations separate the context values a caller may leave
 * null from those it must always supply.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InventoryIOHAnalytics {
    void reportWarehouseInventorySearchPageLoadEvent();

    void reportInventoryWarehouseHeaderClickEvent();

    void reportMySavingsProductClickEvent();

    void reportSeeAllSavingsButtonClick();

    void reportChangeWarehouseSavingsButtonClick();

    void reportInWarehouseSavingsPageLoadEvent();

    void reportWarehouseIOHItemEventClick();

    void reportWarehouseIOHSearchEvent();

    void reportInvalidBarcodeErrorScreenCancelButtonClickEvent();

    void reportInvalidBarcodeScanAgainClickEvent();

    void reportBarcodeButtonClickFromSearchInventoryScreenEvent();

    void reportBarcodeErrorMessageShownEvent();

    void reportBarcodeButtonClickFromToolsScreenEvent();

    void reportBarcodeSuccessEvent();

    /**
     * All four strings may be null, so a carousel click can be reported before warehouse details
     * are known; isOfferingItem is a primitive and must always be given.
     */
    void reportProductCarouselItemEventClickCHD(
            @Nullable String title,
            @Nullable String warehouseNumber,
            @Nullable String warehouseName,
            @Nullable String warehouseAddress,
            boolean isOfferingItem
    );

    /**
     * Item and warehouse strings may be null here too, but isDelivery is a primitive flag that
     * must always be passed as true or false.
     */
    void reportWarehouseIOHItemEventClickCHD(
            @Nullable String itemNumber,
            @Nullable String description,
            @Nullable String warehouseNumber,
            @Nullable String warehouseName,
            boolean isDelivery
    );

    /**
     * Unlike the click events, every argument is non-null, so callers must know the warehouse and
     * item before sending this report; the non-CHD page-load hook below takes no context at all.
     */
    void reportCHDPDPPageLoadEvent(
            @NotNull String warehouseNumber,
            @NotNull String warehouseName,
            @NotNull String itemNumber,
            @NotNull String itemName
    );

    void reportNonCHDPDPPageLoadEvent();

    /**
     * Two required strings, warehouseNumber and screen, travel with three flags, so one call
     * describes the whole page state at load time.
     */
    void reportWarehouseInventorySearchPageLoadEventCHD(
            @NotNull String warehouseNumber,
            boolean isFirstTimeUser,
            @NotNull String screen,
            boolean isRecentSearchVisible,
            boolean isWarehouseInventoryView
    );

    void reportCHDFindNearbyArrowDirectionClickEvent(
            @NotNull String currentWarehouse,
            @NotNull String nearbyWarehouse
    );

    void reportFindNearbyPageLoadEvent(@NotNull String source);

    void reportFindNearbySearchWarehouseQueryEvent(
            @NotNull String query
    );

    /**
     * Takes the warehouse number as an int, while the other hooks pass warehouse numbers as
     * strings, so a caller holding a string must convert it first.
     */
    void reportFindNearbySearchAndSelectWarehouseClickEvent(int warehouseNumber);

    void reportFindNearbySearchWarehouseClickEvent();

    void reportFindNearbyArrowDirectionClickEvent();

    /**
     * The boolean travels with the category code, so a single hook covers both values of
     * isClicked.
     */
    void reportCategoryPillsClickEvent(@NotNull String categoryCode, boolean isClicked);

    void reportWarehouseInventorySearchEvent(@NotNull String searchText);

    void reportWarehouseInventoryNoSearchResultEvent(@NotNull String searchText);

    void reportAncillaryTilesButtonClick(@NotNull String selectedTile);

    void reportWarehouseToolsScreenPageLoadEvent(boolean isCHD);

    void reportWarehouseToolsSearchWarehouseInventoryClickEvent();

    void reportWarehouseToolsLocatorButtonClickEvent();

    void reportWarehouseToolsMyListsClickEvent();

    void reportWarehouseToolsChangeWarehouseClickEvent();

    void reportWarehouseToolsCakeOrdersClickEvent();

    void reportWarehouseToolsMySavingsClickEvent();

    void reportWarehouseToolsCookiesOrdersClickEvent();

    void reportWarehouseToolsViewDetailsClickEvent();

    void reportWarehouseToolsSpecialEventClick(@NotNull String eventName);

    void reportWarehouseToolsSpecialEventsSeeAllClickEvent();

    void reportWarehouseToolsMyOrdersClickEvent();

    void reportWarehouseSearchInventorySortOptionClickEvent(@NotNull String option);

    void reportWarehouseSearchInventoryFindNearbyButtonClickEvent();

    void reportWarehousePDPFindNearbyButtonClickEvent();

    /**
     * Both CHD find-nearby hooks take the same four nullable strings; their non-CHD counterparts
     * above take none, so callers choose a variant by whether they have this context to attach.
     */
    void reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(
            @Nullable String warehouseNumber,
            @Nullable String warehouseName,
            @Nullable String warehouseAddress,
            @Nullable String departmentName
    );

    void reportCHDWarehousePDPFindNearbyButtonClickEvent(
            @Nullable String warehouseNumber,
            @Nullable String warehouseName,
            @Nullable String warehouseAddress,
            @Nullable String departmentName
    );

    void reportWarehouseCakeOrderPickUpLocationSelectorEvent();
}
