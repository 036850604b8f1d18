/*
 * Declares the reporting calls that the warehouse inventory screens make for analytics: the tools
 * screen, inventory search, product page, find-nearby, savings and barcode scanning. Callers
 * depend only on this contract. InventoryIOHAnalyticsImpl turns most calls into one event object
 * and hands it to the shared Analytics tracker. The declarations require no order between calls.
 */
package com.eldalix.app.warehouse.inventoryonhand.analytics

interface InventoryIOHAnalytics {
    fun reportBarcodeButtonClickFromToolsScreenEvent()
    fun reportBarcodeButtonClickFromSearchInventoryScreenEvent()
    fun reportWarehouseToolsScreenPageLoadEvent()
    fun reportWarehouseToolsMySavingsClickEvent()
    fun reportWarehouseToolsMyOrdersClickEvent()
    fun reportWarehouseToolsMyListsClickEvent()
    fun reportWarehouseToolsCakeOrdersClickEvent()
    fun reportWarehouseToolsLocatorButtonClickEvent()
    fun reportWarehouseToolsViewDetailsClickEvent()
    fun reportWarehouseToolsSpecialEventsSeeAllClickEvent()
    fun reportWarehouseToolsSpecialEventClick(eventTitle: String)
    fun reportWarehousePDPFindNearbyButtonClickEvent()
    fun reportWarehouseSearchInventoryFindNearbyButtonClickEvent()
    fun reportWarehouseIOHItemEventClick()
    fun reportWarehouseIOHSearchEvent()
    /**
     * The category text and the selected flag are both passed through to the event unchanged.
     */
    fun reportCategoryPillsClickEvent(categoryClicked: String, isCategoryPillSelected: Boolean)
    fun reportWarehouseInventorySearchEvent(searchQuery: String)
    fun reportWarehouseSearchInventorySortOptionClickEvent(sortText: String)
    fun reportWarehouseInventoryNoSearchResultEvent(searchQuery: String)
    fun reportWarehouseToolsSearchWarehouseInventoryClickEvent()
    fun reportWarehouseToolsChangeWarehouseClickEvent()
    fun reportCHDPDPPageLoadEvent(productSKU: String, displayRank: String, productImg: String, stockStatus: String)
    fun reportNonCHDPDPPageLoadEvent()
    /**
     * Unlike reportCHDPDPPageLoadEvent, the CHD click variants accept null product fields. The
     * implementation forwards them as they are, so null handling is left to the event classes.
     */
    fun reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?
    )

    fun reportCHDWarehousePDPFindNearbyButtonClickEvent(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?
    )

    /**
     * Takes the warehouse and item identifiers as strings, whereas
     * reportFindNearbySearchAndSelectWarehouseClickEvent takes the warehouse number as an Int.
     */
    fun reportCHDFindNearbyArrowDirectionClickEvent(
        warehouseId: String,
        itemNumber: String
    )

    /**
     * Both item-click variants take the product fields plus isChdFlagEnabled;
     * reportWarehouseIOHItemEventClick is the variant that carries no product detail.
     */
    fun reportWarehouseIOHItemEventClickCHD(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?,
        isChdFlagEnabled: Boolean
    )

    fun reportProductCarouselItemEventClickCHD(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?,
        isChdFlagEnabled: Boolean
    )
    fun reportChangeWarehouseSavingsButtonClick()
    fun reportSeeAllSavingsButtonClick()
    fun reportMySavingsProductClickEvent()
    fun reportInWarehouseSavingsPageLoadEvent()
    fun reportAncillaryTilesButtonClick(navName: String)
    fun reportWarehouseInventorySearchPageLoadEvent()
    /**
     * Takes the search results as one productList string, together with the search text and flags;
     * the non-CHD page load above takes no arguments.
     */
    fun reportWarehouseInventorySearchPageLoadEventCHD(
        productList: String,
        hasChd: Boolean,
        searchText: String,
        isChdFlagEnabled: Boolean,
        isIOHSearchHappened: Boolean
    )
    fun reportFindNearbySearchWarehouseClickEvent()
    fun reportFindNearbySearchWarehouseQueryEvent(searchQuery: String)
    fun reportFindNearbySearchAndSelectWarehouseClickEvent(warehouseNumber: Int)
    fun reportFindNearbyPageLoadEvent(whStockIOH: String)
    fun reportFindNearbyArrowDirectionClickEvent()
    fun reportBarcodeSuccessEvent()
    fun reportBarcodeErrorMessageShownEvent()
    fun reportInvalidBarcodeErrorScreenCancelButtonClickEvent()
    fun reportInvalidBarcodeScanAgainClickEvent()
}
