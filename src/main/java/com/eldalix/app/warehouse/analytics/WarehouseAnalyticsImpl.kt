/*
 * Turns warehouse screen actions into analytics events: each report method builds one event object
 * and passes it to the injected Analytics tracker, or sends nothing when a feature-flag check
 * returns early. Many methods take isFromWarehouseSelector and choose between a selector event and
 * a general one, so the same click is tracked under different event classes depending on where it
 * came from. Nullable warehouse ids are sent as 0 rather than skipped. The class keeps no state
 * beyond its two injected collaborators, so it imposes no call order.
 */
package com.eldalix.app.warehouse.analytics

import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.ui.featureflag.FeatureFlag
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseSelectorDirectionClickEvent
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseSelectorFilterClickEvent
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseSelectorRowClickEvent
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseSelectorSetAsMyWarehouseClickEvent
import com.eldalix.app.warehouse.warehousemain.analytics.WarehouseTabClickEvent
import javax.inject.Inject

/**
 * Built by injection; analytics receives every event, and featureFlag is read only by the two
 * back-click methods.
 */
class WarehouseAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
    private val featureFlag: FeatureFlag
) : WarehouseAnalytics {

    /**
     * The boolean only picks the event class; exactly one event goes out either way, and the same
     * split recurs in every method below that takes isFromWarehouseSelector.
     */
    override fun reportApplyFilterClickEvent(isFromWarehouseSelector: Boolean) {
        if (isFromWarehouseSelector) {
            analytics.trackEvent(WarehouseSelectorApplyFilterClickEvent())
        } else {
            analytics.trackEvent(ApplyFilterClickEvent())
        }
    }

    /**
     * The selector branch drops departmentName and sends the same WarehouseSelectorCallEvent as
     * the selector branch of reportWarehouseCallEvent, so the two calls cannot be told apart by
     * event class.
     */
    override fun reportBottomSheetCallButtonClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isFromWarehouseSelector: Boolean
    ) {
        if (isFromWarehouseSelector) {
            analytics.trackEvent(WarehouseSelectorCallEvent(warehouseNumber))
        } else {
            analytics.trackEvent(CallInWarehouseButtonEvent(warehouseNumber, departmentName))
        }
    }

    /**
     * Unlike the other bottom sheet methods, this one has no selector switch and always sends the
     * same event class.
     */
    override fun reportBottomSheetCloseButtonClickEvent(warehouseNumber: Int, departmentName: String) {
        analytics.trackEvent(CloseBottomSheetButtonEvent(warehouseNumber, departmentName))
    }

    override fun reportBottomSheetGoToHomeButtonClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isFromWarehouseSelector: Boolean
    ) {
        // Both branches pass the warehouse number and department name unchanged; only the event
        // class differs.
        if (isFromWarehouseSelector) {
            analytics.trackEvent(SelectorGoToBottomSheetButtonEvent(warehouseNumber, departmentName))
        } else {
            analytics.trackEvent(GoToBottomSheetButtonEvent(warehouseNumber, departmentName))
        }
    }

    override fun reportChangeWarehouseButtonClick() {
        analytics.trackEvent(ChangeWarehouseButtonClickEvent())
    }

    override fun reportChangeWarehousePageLoad() {
        analytics.trackEvent(ChangeWarehouseButtonPageLoadEvent())
    }

    override fun reportClearSearchResultClickEvent() {
        analytics.trackEvent(WarehouseSearchResultCloseClickEvent())
    }

    override fun reportCurrentLocationClickEvent() {
        analytics.trackEvent(CurrentLocationClickEvent())
    }

    override fun reportDeliveryChangeZipCodeClick() {
        analytics.trackEvent(DeliveryTabChangeZipCodeClickEvent())
    }

    override fun reportDeliveryTabClick() {
        analytics.trackEvent(DeliveryTabClickEvent())
    }

    override fun reportDeliveryUpdateLocationClick() {
        analytics.trackEvent(DeliveryTabUpdateDeliveryLocationClickEvent())
    }

    override fun reportEventToggleReminderEvent(warehouseNumber: Int, toggle: Boolean) {
        // Both on and off states go through the same event class, with toggle passed as given.
        analytics.trackEvent(EventToggleReminderEvent(warehouseNumber, toggle))
    }

    override fun reportFilterClickEvent(isFromWarehouseSelector: Boolean) {
        if (isFromWarehouseSelector) {
            analytics.trackEvent(WarehouseSelectorFilterClickEvent())
        } else {
            analytics.trackEvent(FilterClickEvent())
        }
    }

    override fun reportSearchResultBackClickEvent() {
        analytics.trackEvent(BackClickEvent())
    }

    override fun reportSearchTermEvent(searchTerm: String) {
        // The term is forwarded as given, with no trimming or empty check here.
        analytics.trackEvent(SearchTermClickEvent(searchTerm))
    }

    override fun reportSeeAllEventClicked(warehouseNumber: Int) {
        analytics.trackEvent(SeeAllClickEvent(warehouseNumber))
    }

    /**
     * A null warehouseId is still reported, with 0 in place of the id.
     */
    override fun reportSetAsMyWarehouseClick(warehouseId: Int?) {
        analytics.trackEvent(WarehouseSelectorSetAsMyWarehouseClickEvent(warehouseId ?: 0))
    }

    override fun reportSetMyWarehouseClickEvent(warehouseNumber: Int) {
        // The three set-my-warehouse methods each send a different event class, so the method
        // chosen decides which event is recorded.
        analytics.trackEvent(WarehouseSearchSetMyWarehouseClickEvent(warehouseNumber))
    }

    override fun reportSetMyWarehouseEvent(warehouseNumber: Int) {
        analytics.trackEvent(WarehouseDetailsSetMyWarehouseClickEvent(warehouseNumber))
    }

    override fun reportSpecialEventClicked(warehouseNumber: Int) {
        analytics.trackEvent(SpecialEventClickEvent(warehouseNumber))
    }

    override fun reportSpecialEventDetailPageLoad(warehouseNumber: Int) {
        analytics.trackEvent(SpecialEventPageLoadEvent(warehouseNumber))
    }

    override fun reportWarehouseBottomSheetPageLoadEvent(warehouseNumber: Int, departmentName: String) {
        analytics.trackEvent(BottomSheetPageLoadEvent(warehouseNumber, departmentName))
    }

    override fun reportWarehouseCallEvent(warehouseNumber: Int, isFromWarehouseSelector: Boolean) {
        // Example: (12, false) tracks WarehouseCallEvent(12), whose interaction name is Warehouse
        // Details | 12 | Call Warehouse.
        if (isFromWarehouseSelector) {
            analytics.trackEvent(WarehouseSelectorCallEvent(warehouseNumber))
        } else {
            analytics.trackEvent(WarehouseCallEvent(warehouseNumber))
        }
    }

    override fun reportWarehouseDepartmentClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isFromWarehouseSelector: Boolean
    ) {
        if (isFromWarehouseSelector) {
            analytics.trackEvent(WarehouseSelectorDepartmentClickEvent(warehouseNumber, departmentName))
        } else {
            analytics.trackEvent(WarehouseDepartmentClickEvent(warehouseNumber, departmentName))
        }
    }

    override fun reportWarehouseDetailSheetBackClick(warehouseId: Int?) {
        // When isWmhmdaFlagOn() returns true the method returns before tracking, so no back-click
        // event is recorded; otherwise a null id is sent as 0.
        if (featureFlag.isWmhmdaFlagOn()) {
            return
        }
        analytics.trackEvent(WarehouseSelectorDetailsBackClickEvent(warehouseId ?: 0))
    }

    override fun reportWarehouseDetailSheetCloseClick(warehouseId: Int?) {
        // Not flag-guarded, unlike the back click above, so the close is tracked whatever the flag
        // says; a null id becomes 0.
        analytics.trackEvent(WarehouseSelectorDetailsXCloseClickEvent(warehouseId ?: 0))
    }

    override fun reportWarehouseDetailsArrowClick() {
        analytics.trackEvent(WarehouseDetailArrowClickEvent())
    }

    override fun reportWarehouseDetailsBackEvent(warehouseNumber: Int) {
        // Same guard as the detail sheet back click: with the flag on, no
        // WarehouseDetailsBackClickEvent is created or tracked.
        if (featureFlag.isWmhmdaFlagOn()) {
            return
        }
        analytics.trackEvent(WarehouseDetailsBackClickEvent(warehouseNumber))
    }

    override fun reportWarehouseDetailsPageLoadEvent(warehouseNumber: Int, isFromWarehouseSelector: Boolean) {
        // The selector event takes no number, so warehouseNumber reaches an event only in the
        // other branch, where WarehouseDetailsPageLoadEvent stores it as an Int.
        if (isFromWarehouseSelector) {
            analytics.trackEvent(WarehouseSelectorDetailPageLoadEvent())
        } else {
            analytics.trackEvent(WarehouseDetailsPageLoadEvent(warehouseNumber))
        }
    }

    override fun reportWarehouseDirectionClickEvent(warehouseNumber: Int, isFromWarehouseSelector: Boolean) {
        if (isFromWarehouseSelector) {
            analytics.trackEvent(WarehouseSelectorDirectionClickEvent(warehouseNumber))
        } else {
            analytics.trackEvent(WarehouseDirectionClickEvent(warehouseNumber))
        }
    }

    override fun reportWarehouseFilterPageLoadEvent() {
        analytics.trackEvent(WarehouseFilterPageLoadEvent())
    }

    override fun reportWarehousePageLoadEvent() {
        analytics.trackEvent(WarehousePageLoadEvent())
    }

    override fun reportWarehousePinClickEvent() {
        analytics.trackEvent(WarehousePinClickEvent())
    }

    override fun reportWarehouseSearchEvent(query: String) {
        // The query is passed unchanged, so an empty or blank string is tracked like any other.
        analytics.trackEvent(WarehouseSearchEvent(query))
    }

    override fun reportWarehouseSearchPageLoadEvent() {
        analytics.trackEvent(WarehouseSearchPageLoadEvent())
    }

    override fun reportWarehouseSearchSheetCloseClick() {
        analytics.trackEvent(WarehouseSearchResultSheetCloseEvent())
    }

    override fun reportWarehouseSelectorRowClicked() {
        analytics.trackEvent(WarehouseSelectorRowClickEvent())
    }

    override fun reportWarehouseTabClick() {
        analytics.trackEvent(WarehouseTabClickEvent())
    }

    override fun reportZeroSearchResultEvent() {
        // No search term or result count is passed along; the event is built with no arguments.
        analytics.trackEvent(WarehouseSearchZeroResultEvent())
    }
}
