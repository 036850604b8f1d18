/*
 * Turns warehouse inventory-on-hand, find-nearby, tools, savings and barcode interactions into
 * analytics events and hands each one to the injected Analytics tracker. The reporting methods
 * build a new event object from their arguments and pass it straight to trackEvent. The class
 * keeps no state between calls, so callers may invoke the methods in any order. The one read of
 * shared data is the tools page-load report, which asks AnalyticsDataHelper for the last visited
 * page at the moment it runs.
 */
package com.eldalix.app.warehouse.warehouseioh.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.warehouse.warehousecakeorder.analytics.WarehouseCakeOrderLocationSelectorEvent
import javax.inject.Inject

/**
 * Implements InventoryIOHAnalytics purely by delegation: analytics receives each built event, and
 * analyticsDataHelper is used only by the tools page-load report. Both come from injection, so
 * tests can supply fakes for either.
 */
class InventoryIOHAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
    private val analyticsDataHelper: AnalyticsDataHelper
) : InventoryIOHAnalytics {
    /**
     * A new event instance is made on each call. Event classes expose mutable eventData maps, so a
     * reused object would carry a change made during one report into the next.
     */
    override fun reportFindNearbyArrowDirectionClickEvent() {
        analytics.trackEvent(FindNearbyArrowDirectionClickEvent())
    }

    /**
     * The stock text is passed into the event exactly as received; the parameter is a non-null
     * String, so no null handling is needed.
     */
    override fun reportFindNearbyPageLoadEvent(whStockIOH: String) {
        analytics.trackEvent(FindNearbyPageLoadEvent(whStockIOH))
    }

    /**
     * adapterPosition is forwarded with no range check, so any Int, including a negative value,
     * reaches the event unchanged.
     */
    override fun reportFindNearbySearchAndSelectWarehouseClickEvent(adapterPosition: Int) {
        analytics.trackEvent(FindNearbySearchAndSelectWarehouseClickEvent(adapterPosition))
    }

    override fun reportFindNearbySearchWarehouseClickEvent() {
        analytics.trackEvent(FindNearbySearchWarehouseClickEvent())
    }

    /**
     * The raw query goes into the event untouched, so an empty or whitespace-only string is still
     * tracked; any filtering of such input happens before this call or not at all.
     */
    override fun reportFindNearbySearchWarehouseQueryEvent(searchQuery: String) {
        analytics.trackEvent(FindNearbySearchWarehouseQueryEvent(searchQuery))
    }

    override fun reportInventoryWarehouseHeaderClickEvent() {
        analytics.trackEvent(InventoryWarehouseHeaderClickEvent())
    }

    override fun reportWarehouseIOHSearchEvent() {
        analytics.trackEvent(WarehouseIOHSearchEvent())
    }

    override fun reportWarehouseIOHItemEventClick() {
        analytics.trackEvent(WarehouseIOHItemEventClick())
    }

    override fun reportWarehouseInventorySearchPageLoadEvent() {
        analytics.trackEvent(WarehouseInventorySearchPageLoadEvent())
    }

    override fun reportWarehouseToolsMyListsClickEvent() {
        analytics.trackEvent(WarehouseToolsMyListsClickEvent())
    }

    override fun reportWarehouseToolsCakeOrdersClickEvent() {
        analytics.trackEvent(WarehouseToolsCakeOrderClickEvent())
    }

    override fun reportWarehouseToolsCookiesOrdersClickEvent() {
        analytics.trackEvent(WarehouseToolsCookieOrderClickEvent())
    }

    override fun reportWarehouseToolsViewDetailsClickEvent() {
        analytics.trackEvent(WarehouseToolsViewDetailsClickEvent())
    }

    override fun reportWarehouseToolsMySavingsClickEvent() {
        analytics.trackEvent(WarehouseToolsMySavingsClickEvent())
    }

    override fun reportWarehouseToolsMyOrdersClickEvent() {
        analytics.trackEvent(WarehouseToolsMyOrdersClickEvent())
    }

    override fun reportWarehouseInventorySearchEvent(searchQuery: String) {
    }

    /**
     * Works like the query report above: the text that produced no results is sent without
     * trimming or an emptiness check.
     */
    override fun reportWarehouseInventoryNoSearchResultEvent(searchQuery: String) {
        analytics.trackEvent(WarehouseInventoryNoSearchResultEvent(searchQuery))
    }

    override fun reportWarehousePDPFindNearbyButtonClickEvent() {
        analytics.trackEvent(WarehousePDPFindNearbyClickEvent())
    }

    override fun reportWarehouseSearchInventoryFindNearbyButtonClickEvent() {
        analytics.trackEvent(WarehouseSearchInventoryFindNearbyClickEvent())
    }

    /**
     * sortText is not mapped to a fixed code here, so changing the label a caller passes changes
     * the tracked value.
     */
    override fun reportWarehouseSearchInventorySortOptionClickEvent(sortText: String) {
        analytics.trackEvent(WarehouseSearchInventorySortOptionClickEvent(sortText))
    }

    override fun reportWarehouseToolsChangeWarehouseClickEvent() {
        analytics.trackEvent(WarehouseToolsChangeWarehouseClickEvent())
    }

    override fun reportWarehouseToolsLocatorButtonClickEvent() {
        analytics.trackEvent(WarehouseToolsLocatorButtonClickEvent())
    }

    /**
     * The helper is read when this method runs, not when the screen was created. For example, if
     * the helper last recorded the search screen, a load with an inventory error sends true
     * together with that search page. Where this call sits relative to any update of the helper
     * therefore decides which page is reported.
     */
    override fun reportWarehouseToolsScreenPageLoadEvent(isInventoryError: Boolean) {
        analytics.trackEvent(
            WarehouseToolsScreenPageLoadEvent(
                isInventoryError, (analyticsDataHelper.getLastVisitedPage())
            )
        )
    }

    override fun reportWarehouseToolsSpecialEventsSeeAllClickEvent() {
        analytics.trackEvent(WarehouseToolsSpecialEventsSeeAllClickEvent())
    }

    /**
     * eventTitle is the only value sent, so two special events that share a title cannot be told
     * apart in the tracked data.
     */
    override fun reportWarehouseToolsSpecialEventClick(eventTitle: String) {
        analytics.trackEvent(WarehouseToolsSpecialEventClick(eventTitle))
    }

    override fun reportWarehouseToolsSearchWarehouseInventoryClickEvent() {
        analytics.trackEvent(WarehouseToolsSearchWarehouseInventoryClickEvent())
    }

    override fun reportWarehouseIOHItemEventClickCHD(
        itemNumber: String?,
        warehouseId: String?,
        warehouse_status: String?,
        departmentName: String?,
        productToggleStatus: Boolean
    ) {
        // The event is built from item number, the fixed string "1" (the same on every call),
        // warehouse id, warehouse status and department name, in that constructor order. Null
        // values are forwarded as null.
        analytics.trackEvent(
            WarehouseIOHItemEventClickCHD(
                itemNumber,
                "1",
                warehouseId,
                warehouse_status,
                departmentName
            )
        )
    }

    override fun reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(
        warehouseStockStatus: String?,
        warehouseId: String?,
        itemNumber: String?,
        otherWarehouseStockStatus: String?
    ) {
        // The constructor order is stock status, warehouse id, item number, then other-warehouse
        // status, which differs from the arrow report below. All four are nullable Strings, so
        // swapping two of them still compiles; match argument names carefully when editing.
        analytics.trackEvent(
            WarehouseCHDSearchInventoryFindNearbyClickEvent(
                warehouseStockStatus,
                warehouseId,
                itemNumber,
                otherWarehouseStockStatus
            )
        )
    }

    override fun reportCHDWarehousePDPFindNearbyButtonClickEvent(
        warehouseStockStatus: String?,
        warehouseId: String?,
        itemNumber: String?,
        otherWarehouseStockStatus: String?
    ) {
        // The argument mapping is identical to the search-inventory report above; only the event
        // class differs. The product-page and search-list entry points are therefore told apart
        // solely by event type.
        analytics.trackEvent(
            WarehouseCHDPDPFindNearbyClickEvent(
                warehouseStockStatus,
                warehouseId,
                itemNumber,
                otherWarehouseStockStatus
            )
        )
    }

    /**
     * Unlike the nullable find-nearby reports, both identifiers here are non-null Strings. A
     * caller holding null values has to resolve them before calling.
     */
    override fun reportCHDFindNearbyArrowDirectionClickEvent(
        warehouseId: String,
        itemNumber: String,
    ) {
        analytics.trackEvent(
            FindNearbyCHDArrowDirectionClickEvent(
                warehouseId,
                itemNumber
            )
        )
    }

    override fun reportWarehouseInventorySearchPageLoadEventCHD(
        productList: String,
        isUpcSearch: Boolean,
        searchText: String,
        fromOOSHomepage: Boolean,
        isFromCategoryFlow: Boolean
    ) {
        analytics.trackEvent(
            WarehouseInventorySearchPageLoadEventCHD(
                productList,
                isUpcSearch,
                searchText,
                isFromCategoryFlow
            )
        )
    }

    override fun reportNonCHDPDPPageLoadEvent() {
        analytics.trackEvent(WarehouseIOHCHDPDPPageLoadEvent())
    }

    override fun reportCHDPDPPageLoadEvent(
        productSKU: String,
        displayRank: String,
        productImg: String,
        stockStatus: String
    ) {
        analytics.trackEvent(
            WarehouseIOHNonCHDPDPPageLoadEvent(
                productSKU,
                displayRank,
                productImg,
                stockStatus
            )
        )
    }

    override fun reportProductCarouselItemEventClickCHD(
        contentType: String?,
        warehouseId: String?,
        warehouse_status: String?,
        departmentName: String?,
        productToggleStatus: Boolean
    ) {
        // contentType takes the first constructor position, followed by warehouse id, warehouse
        // status and department name; nulls pass through as they are.
        analytics.trackEvent(
            WarehouseToolsProductCarouselItemEventClickCHD(
                contentType,
                warehouseId,
                warehouse_status,
                departmentName
            )
        )
    }

    /**
     * navName is the only value that varies between calls, and it is sent as given.
     */
    override fun reportAncillaryTilesButtonClick(navName: String) {
        analytics.trackEvent(AncillaryTilesButtonClick(navName))
    }

    /**
     * The savings click reports take no arguments. Their event classes carry fixed page and nav
     * labels, so each call of one method sends the same data.
     */
    override fun reportMySavingsProductClickEvent() {
        analytics.trackEvent(MySavingsProductClickEvent())
    }

    override fun reportSeeAllSavingsButtonClick() {
        analytics.trackEvent(MySavingsSeeAllSavingsButtonClickEvent())
    }

    override fun reportChangeWarehouseSavingsButtonClick() {
        analytics.trackEvent(MySavingsChangeWarehouseButtonClickEvent())
    }

    override fun reportInWarehouseSavingsPageLoadEvent() {
        analytics.trackEvent(InWarehouseSavingsPageLoadEvent())
    }

    /**
     * The event class comes from the cake-order analytics package, so any change made there also
     * changes what this report sends.
     */
    override fun reportWarehouseCakeOrderPickUpLocationSelectorEvent() {
        analytics.trackEvent(WarehouseCakeOrderLocationSelectorEvent())
    }

    /**
     * The scanner button has a separate event class for each launch screen, which records where a
     * scan started; keep each call on its own screen.
     */
    override fun reportBarcodeButtonClickFromSearchInventoryScreenEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeScannerClickEventFromSearchInventory())
    }

    override fun reportBarcodeButtonClickFromToolsScreenEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeScannerClickEventFromToolsScreen())
    }

    /**
     * reportInvalidBarcodeScanAgainClickEvent and
     * reportInvalidBarcodeErrorScreenCancelButtonClickEvent report the choices made on the error
     * screen that this event marks as shown.
     */
    override fun reportBarcodeErrorMessageShownEvent() {
        analytics.trackEvent(WarehouseIOHInvalidBarcodeEvent())
    }

    override fun reportInvalidBarcodeScanAgainClickEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeScanAgainButtonClick())
    }

    override fun reportInvalidBarcodeErrorScreenCancelButtonClickEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeErrorScreenCancelButtonClick())
    }

    /**
     * Both the pill label and the filter flag are sent. The same pill therefore yields distinct
     * tracked data depending on isFilterSelected.
     */
    override fun reportCategoryPillsClickEvent(categoryClicked: String, isFilterSelected: Boolean) {
        analytics.trackEvent(CategoryPillsClickEvent(categoryClicked, isFilterSelected))
    }

    override fun reportBarcodeSuccessEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeSuccessEvent())
    }
}
