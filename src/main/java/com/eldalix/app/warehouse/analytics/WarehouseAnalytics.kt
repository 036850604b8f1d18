/*
 * Declares the reporting contract the warehouse screens call, with one method per user action or
 * page load and none returning a value. The methods are grouped by screen: selector and details,
 * department bottom sheets, search, special events, change-warehouse and delivery. Several methods
 * take an isFromWarehouseSelector flag next to the warehouse number.
 */
package com.eldalix.app.warehouse.analytics

interface WarehouseAnalytics {
    // Warehouse Selector Analytics events
    fun reportWarehouseFilterPageLoadEvent()

    fun reportWarehouseDirectionClickEvent(
        warehouseNumber: Int,
        isFromWarehouseSelector: Boolean
    )
    fun reportWarehouseCallEvent(
        warehouseNumber: Int,
        isFromWarehouseSelector: Boolean
    )

    fun reportWarehousePageLoadEvent()
    fun reportWarehouseDetailsPageLoadEvent(
        warehouseNumber: Int,
        isFromWarehouseSelector: Boolean
    )

    fun reportWarehouseDetailsArrowClick()

    fun reportWarehouseDetailsBackEvent(warehouseNumber: Int)

    fun reportWarehouseSelectorRowClicked()

    /**
     * The bottom-sheet methods that follow all take a warehouse number and a department name,
     * which GoToBottomSheetButtonEvent shows being formatted into a single label.
     */
    fun reportWarehouseBottomSheetPageLoadEvent(
        warehouseNumber: Int,
        departmentName: String
    )

    fun reportWarehouseDepartmentClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isFromWarehouseSelector: Boolean
    )

    /**
     * The flag matches the split in this package, where GoToBottomSheetButtonEvent and
     * SelectorGoToBottomSheetButtonEvent build different labels for the same button.
     */
    fun reportBottomSheetGoToHomeButtonClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isFromWarehouseSelector: Boolean
    )

    fun reportBottomSheetCloseButtonClickEvent(
        warehouseNumber: Int,
        departmentName: String
    )

    fun reportBottomSheetCallButtonClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isFromWarehouseSelector: Boolean
    )

    /**
     * This method's single string parameter matches the one searchTerm value that
     * SearchTermClickEvent records.
     */
    fun reportSearchTermEvent(searchTerm: String)

    fun reportSearchResultBackClickEvent()

    fun reportWarehouseSearchPageLoadEvent()

    fun reportWarehouseSearchEvent(query: String)

    fun reportClearSearchResultClickEvent()

    fun reportZeroSearchResultEvent()

    fun reportCurrentLocationClickEvent()

    fun reportSetMyWarehouseEvent(warehouseNumber: Int)
    fun reportWarehouseSearchSheetCloseClick()

    // Warehouse tab click
    fun reportWarehouseTabClick()

    // Warehouse Page - See All Events clicked
    fun reportSeeAllEventClicked(warehouseNumber: Int)

    // Warehouse Page - Special Event clicked
    fun reportSpecialEventClicked(warehouseNumber: Int)

    // Special Event Details Page Load
    fun reportSpecialEventDetailPageLoad(warehouseNumber: Int)

    // Warehouse Page - on toggle reminder click
    fun reportEventToggleReminderEvent(
        warehouseNumber: Int,
        toggle: Boolean
    )

    // Mark current warehouse as my warehouse
    fun reportSetMyWarehouseClickEvent(warehouseNumber: Int)

    // Change Warehouse button click
    fun reportChangeWarehouseButtonClick()

    /**
     * These three methods take a nullable id, unlike the Int warehouse numbers above, so
     * implementations must handle a null id.
     */
    fun reportSetAsMyWarehouseClick(warehouseId: Int?)
    fun reportWarehouseDetailSheetBackClick(warehouseId: Int?)
    fun reportWarehouseDetailSheetCloseClick(warehouseId: Int?)

    // Change warehouse screen
    fun reportChangeWarehousePageLoad()
    fun reportWarehousePinClickEvent()
    /**
     * Both filter methods take the selector flag, while FilterClickEvent takes no arguments and
     * always carries the same label.
     */
    fun reportFilterClickEvent(isFromWarehouseSelector: Boolean)
    fun reportApplyFilterClickEvent(isFromWarehouseSelector: Boolean)

    /**
     * The delivery-tab methods take no arguments, so callers pass them no warehouse number or
     * location data.
     */
    fun reportDeliveryTabClick()
    fun reportDeliveryChangeZipCodeClick()
    fun reportDeliveryUpdateLocationClick()
}
