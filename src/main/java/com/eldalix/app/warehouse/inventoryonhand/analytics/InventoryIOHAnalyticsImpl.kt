/*
 * Implements InventoryIOHAnalytics by mapping each reporting call to its own AnalyticsEvent class
 * and passing a new instance to the injected Analytics tracker. Most event classes come from the
 * warehouseioh analytics package. The savings change-warehouse, product-click and page-load events
 * are declared in this package. No state is kept between calls: each reporting method builds its
 * event from its own arguments alone, so calls may come in any order and repeat without affecting
 * one another. Arguments reach the event constructors without checks.
 */
package com.eldalix.app.warehouse.inventoryonhand.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.warehouse.warehouseioh.analytics.AncillaryTilesButtonClick
import com.eldalix.app.warehouse.warehouseioh.analytics.CategoryPillsClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.FindNearbyArrowDirectionClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.FindNearbyCHDArrowDirectionClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.FindNearbyPageLoadEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.FindNearbySearchAndSelectWarehouseClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.FindNearbySearchWarehouseClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.FindNearbySearchWarehouseQueryEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.MySavingsSeeAllSavingsButtonClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseCHDPDPFindNearbyClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseCHDSearchInventoryFindNearbyClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHBarcodeErrorScreenCancelButtonClick
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHBarcodeScanAgainButtonClick
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHBarcodeScannerClickEventFromSearchInventory
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHBarcodeScannerClickEventFromToolsScreen
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHBarcodeSuccessEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHCHDPDPPageLoadEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHInvalidBarcodeEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHItemEventClick
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHItemEventClickCHD
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHNonCHDPDPPageLoadEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseIOHSearchEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseInventoryNoSearchResultEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseInventorySearchPageLoadEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseInventorySearchPageLoadEventCHD
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehousePDPFindNearbyClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseSearchInventoryFindNearbyClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseSearchInventorySortOptionClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsCakeOrderClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsChangeWarehouseClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsLocatorButtonClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsMyListsClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsMyOrdersClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsProductCarouselItemEventClickCHD
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsMySavingsClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsScreenPageLoadEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsSearchWarehouseInventoryClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsSpecialEventClick
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsSpecialEventsSeeAllClickEvent
import com.eldalix.app.warehouse.warehouseioh.analytics.WarehouseToolsViewDetailsClickEvent
import javax.inject.Inject

/**
 * Analytics is the only dependency and is supplied by injection. The class holds no other fields,
 * so sharing one instance across callers keeps no per-screen data.
 */
class InventoryIOHAnalyticsImpl @Inject constructor(
    private val analytics: Analytics
) : InventoryIOHAnalytics {
    override fun reportWarehouseToolsScreenPageLoadEvent() {
        // The older tools screen has no cookie order and records no previous page.
        analytics.trackEvent(WarehouseToolsScreenPageLoadEvent(false, ""))
    }

    /**
     * Every no-argument report below follows this pattern: one new event object per call, so the
     * event's mutable data map starts from its defaults each time.
     */
    override fun reportWarehouseToolsMySavingsClickEvent() {
        analytics.trackEvent(WarehouseToolsMySavingsClickEvent())
    }

    override fun reportBarcodeButtonClickFromToolsScreenEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeScannerClickEventFromToolsScreen())
    }

    override fun reportBarcodeButtonClickFromSearchInventoryScreenEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeScannerClickEventFromSearchInventory())
    }

    override fun reportWarehouseToolsMyOrdersClickEvent() {
        analytics.trackEvent(WarehouseToolsMyOrdersClickEvent())
    }

    override fun reportWarehouseToolsMyListsClickEvent() {
        analytics.trackEvent(WarehouseToolsMyListsClickEvent())
    }

    override fun reportWarehouseToolsCakeOrdersClickEvent() {
        analytics.trackEvent(WarehouseToolsCakeOrderClickEvent())
    }

    override fun reportWarehouseToolsLocatorButtonClickEvent() {
        analytics.trackEvent(WarehouseToolsLocatorButtonClickEvent())
    }

    override fun reportWarehouseToolsViewDetailsClickEvent() {
        analytics.trackEvent(WarehouseToolsViewDetailsClickEvent())
    }

    override fun reportWarehouseToolsSpecialEventsSeeAllClickEvent() {
        analytics.trackEvent(WarehouseToolsSpecialEventsSeeAllClickEvent())
    }

    /**
     * eventTitle is the only per-call data and goes straight into the event constructor, so an
     * empty title is reported as empty.
     */
    override fun reportWarehouseToolsSpecialEventClick(eventTitle: String) {
        analytics.trackEvent(WarehouseToolsSpecialEventClick(eventTitle))
    }

    /**
     * The product-page and search-inventory find-nearby clicks have CHD counterparts below that
     * carry product fields; these plain versions send no product data.
     */
    override fun reportWarehousePDPFindNearbyButtonClickEvent() {
        analytics.trackEvent(WarehousePDPFindNearbyClickEvent())
    }

    override fun reportWarehouseSearchInventoryFindNearbyButtonClickEvent() {
        analytics.trackEvent(WarehouseSearchInventoryFindNearbyClickEvent())
    }

    override fun reportWarehouseIOHItemEventClick() {
        analytics.trackEvent(WarehouseIOHItemEventClick())
    }

    override fun reportWarehouseIOHSearchEvent() {
        analytics.trackEvent(WarehouseIOHSearchEvent())
    }

    /**
     * The category text and the selected flag are forwarded in the order the event constructor
     * takes them.
     */
    override fun reportCategoryPillsClickEvent(categoryClicked: String, isCategoryPillSelected: Boolean) {
        analytics.trackEvent(CategoryPillsClickEvent(categoryClicked, isCategoryPillSelected))
    }

    override fun reportWarehouseInventorySearchEvent(searchQuery: String) {
    }

    /**
     * sortText is passed as given; no mapping from the UI option to an analytics value happens
     * here.
     */
    override fun reportWarehouseSearchInventorySortOptionClickEvent(sortText: String) {
        analytics.trackEvent(WarehouseSearchInventorySortOptionClickEvent(sortText))
    }

    /**
     * The query that returned no results is attached to the event exactly as the caller passes it.
     */
    override fun reportWarehouseInventoryNoSearchResultEvent(searchQuery: String) {
        analytics.trackEvent(WarehouseInventoryNoSearchResultEvent(searchQuery))
    }

    override fun reportWarehouseToolsSearchWarehouseInventoryClickEvent() {
        analytics.trackEvent(WarehouseToolsSearchWarehouseInventoryClickEvent())
    }

    override fun reportWarehouseToolsChangeWarehouseClickEvent() {
        analytics.trackEvent(WarehouseToolsChangeWarehouseClickEvent())
    }

    override fun reportCHDPDPPageLoadEvent(productSKU: String, displayRank: String, productImg: String, stockStatus: String) {
        analytics.trackEvent(
            WarehouseIOHNonCHDPDPPageLoadEvent(productSKU, displayRank, productImg, stockStatus)
        )
    }

    override fun reportNonCHDPDPPageLoadEvent() {
        analytics.trackEvent(WarehouseIOHCHDPDPPageLoadEvent())
    }

    /**
     * Null product fields are passed to the event unchanged, so any default for a missing value
     * has to come from the event class.
     */
    override fun reportCHDWarehouseSearchInventoryFindNearbyButtonClickEvent(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?
    ) {
        analytics.trackEvent(
            WarehouseCHDSearchInventoryFindNearbyClickEvent(productSKU, displayRank, productImg, stockStatus)
        )
    }

    /**
     * Takes the same four nullable fields, in the same order, as the search-inventory variant but
     * reports them with the product-page event class.
     */
    override fun reportCHDWarehousePDPFindNearbyButtonClickEvent(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?
    ) {
        analytics.trackEvent(
            WarehouseCHDPDPFindNearbyClickEvent(productSKU, displayRank, productImg, stockStatus)
        )
    }

    /**
     * Passes warehouseId and then itemNumber. Swapping the two would still compile, since both are
     * String, so callers must keep the order.
     */
    override fun reportCHDFindNearbyArrowDirectionClickEvent(
        warehouseId: String,
        itemNumber: String
    ) {
        analytics.trackEvent(
            FindNearbyCHDArrowDirectionClickEvent(warehouseId, itemNumber)
        )
    }

    /**
     * The event constructor takes five values: productSKU, a fixed "1", then displayRank,
     * productImg and stockStatus. Its argument order therefore differs from this method's own
     * parameter list.
     */
    override fun reportWarehouseIOHItemEventClickCHD(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?,
        isChdFlagEnabled: Boolean
    ) {
        analytics.trackEvent(
            WarehouseIOHItemEventClickCHD(productSKU, "1", displayRank, productImg, stockStatus)
        )
    }

    /**
     * Takes the same product fields as the item click, but the carousel event receives them in
     * their original order with no inserted value.
     */
    override fun reportProductCarouselItemEventClickCHD(
        productSKU: String?,
        displayRank: String?,
        productImg: String?,
        stockStatus: String?,
        isChdFlagEnabled: Boolean
    ) {
        analytics.trackEvent(
            WarehouseToolsProductCarouselItemEventClickCHD(productSKU, displayRank, productImg, stockStatus)
        )
    }

    /**
     * This report, the product-click report and the page-load report use event classes declared in
     * this package. Their data maps are fixed, so every call sends the same values.
     */
    override fun reportChangeWarehouseSavingsButtonClick() {
        analytics.trackEvent(MySavingsChangeWarehouseButtonClickEvent())
    }

    override fun reportSeeAllSavingsButtonClick() {
        analytics.trackEvent(MySavingsSeeAllSavingsButtonClickEvent())
    }

    override fun reportMySavingsProductClickEvent() {
        analytics.trackEvent(MySavingsProductClickEvent())
    }

    override fun reportInWarehouseSavingsPageLoadEvent() {
        analytics.trackEvent(InWarehouseSavingsPageLoadEvent())
    }

    /**
     * navName is forwarded to the event as given.
     */
    override fun reportAncillaryTilesButtonClick(navName: String) {
        analytics.trackEvent(AncillaryTilesButtonClick(navName))
    }

    override fun reportWarehouseInventorySearchPageLoadEvent() {
        analytics.trackEvent(WarehouseInventorySearchPageLoadEvent())
    }

    /**
     * The event receives productList, hasChd, searchText and isIOHSearchHappened, in that order.
     */
    override fun reportWarehouseInventorySearchPageLoadEventCHD(
        productList: String,
        hasChd: Boolean,
        searchText: String,
        isChdFlagEnabled: Boolean,
        isIOHSearchHappened: Boolean
    ) {
        analytics.trackEvent(
            WarehouseInventorySearchPageLoadEventCHD(productList, hasChd, searchText, isIOHSearchHappened)
        )
    }

    override fun reportFindNearbySearchWarehouseClickEvent() {
        analytics.trackEvent(FindNearbySearchWarehouseClickEvent())
    }

    override fun reportFindNearbySearchWarehouseQueryEvent(searchQuery: String) {
        analytics.trackEvent(FindNearbySearchWarehouseQueryEvent(searchQuery))
    }

    /**
     * The Int goes to the event unchanged; any conversion to text is up to the event class.
     */
    override fun reportFindNearbySearchAndSelectWarehouseClickEvent(warehouseNumber: Int) {
        analytics.trackEvent(FindNearbySearchAndSelectWarehouseClickEvent(warehouseNumber))
    }

    override fun reportFindNearbyPageLoadEvent(whStockIOH: String) {
        analytics.trackEvent(FindNearbyPageLoadEvent(whStockIOH))
    }

    override fun reportFindNearbyArrowDirectionClickEvent() {
        analytics.trackEvent(FindNearbyArrowDirectionClickEvent())
    }
    /**
     * The four barcode reports cover a successful scan, the invalid-barcode message being shown,
     * and the cancel and scan-again buttons on that error screen.
     */
    override fun reportBarcodeSuccessEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeSuccessEvent())
    }

    override fun reportBarcodeErrorMessageShownEvent() {
        analytics.trackEvent(WarehouseIOHInvalidBarcodeEvent())
    }

    override fun reportInvalidBarcodeErrorScreenCancelButtonClickEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeErrorScreenCancelButtonClick())
    }

    override fun reportInvalidBarcodeScanAgainClickEvent() {
        analytics.trackEvent(WarehouseIOHBarcodeScanAgainButtonClick())
    }
}
