/*
 * Implements WarehouseAnalytics by turning each warehouse screen action into a newly built event
 * object and handing it to the injected Analytics through trackEvent. Methods that take isSelector
 * or isCakeOrder choose between two event classes for the same action, so selector screens are
 * reported apart from the regular ones. A few reports fetch the last visited page from
 * AnalyticsDataHelper instead of using a warehouse number. The two back-click reports check
 * FeatureFlag first and send nothing while isWmhmdaFlagOn is true. No state is kept between calls
 * beyond the three injected collaborators, so the reports can be called in any order.
 */
package com.eldalix.app.warehouse.warehousemain.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject

/**
 * featureFlag is read only by the two back-click reports, and analyticsDataHelper only to get the
 * last visited page for the selector detail load and the plain search load.
 */
class WarehouseAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
    private val featureFlag: FeatureFlag,
    private val analyticsDataHelper: AnalyticsDataHelper
) : WarehouseAnalytics {

    override fun reportWarehousePageLoadEvent() {
        analytics.trackEvent(WarehousePageLoadEvent())
    }

    /**
     * With isSelector, warehouseNumber is not used and the selector event is built from the last
     * visited page; otherwise the number goes into the details page load event.
     */
    override fun reportWarehouseDetailsPageLoadEvent(warehouseNumber: Int, isSelector: Boolean) {
        if (isSelector) {
            analytics.trackEvent(
                WarehouseSelectorDetailPageLoadEvent(
                    analyticsDataHelper.getLastVisitedPage()
                )
            )
        } else {
            analytics.trackEvent(WarehouseDetailsPageLoadEvent(warehouseNumber))
        }
    }

    /**
     * The cake order event takes no arguments, while the plain search load carries the last
     * visited page.
     */
    override fun reportWarehouseSearchPageLoadEvent(isCakeOrder: Boolean) {
        if (isCakeOrder) {
            analytics.trackEvent(
                WarehouseSearchCakeOrderPageLoadEvent()
            )
        } else {
            analytics.trackEvent(
                WarehouseSearchPageLoadEvent(
                    analyticsDataHelper.getLastVisitedPage()
                )
            )
        }
    }

    override fun reportWarehouseFilterPageLoadEvent() {
        analytics.trackEvent(WarehouseFilterPageLoadEvent())
    }

    override fun reportSetAsMyWarehouseClick(warehouseNumber: Int?) {
        // A null warehouseNumber is still reported, with 0 in place of the number.
        analytics.trackEvent(WarehouseSelectorSetAsMyWarehouseClickEvent(warehouseNumber ?: 0))
    }

    override fun reportWarehousePinClickEvent() {
        analytics.trackEvent(WarehousePinClickEvent())
    }

    override fun reportCurrentLocationClickEvent() {
        analytics.trackEvent(CurrentLocationClickEvent())
    }

    override fun reportWarehouseSelectorRowClicked() {
        analytics.trackEvent(WarehouseSelectorRowClickEvent())
    }

    /**
     * As with the set-as-my-warehouse report, a null number is sent as 0 rather than being
     * skipped.
     */
    override fun reportWarehouseDetailSheetCloseClick(warehouseNumber: Int?) {
        analytics.trackEvent(WarehouseSelectorDetailsXCloseClickEvent(warehouseNumber ?: 0))
    }

    /**
     * While isWmhmdaFlagOn returns true the back click is dropped without any event; the flag is
     * checked on every call.
     */
    override fun reportWarehouseDetailSheetBackClick(warehouseNumber: Int?) {
        if (featureFlag.isWmhmdaFlagOn()) return
        analytics.trackEvent(WarehouseSelectorDetailsBackClickEvent(warehouseNumber ?: 0))
    }

    override fun reportWarehouseDetailsArrowClick() {
        analytics.trackEvent(WarehouseDetailArrowClickEvent())
    }

    override fun reportSetMyWarehouseEvent(warehouseNumber: Int) {
        analytics.trackEvent(WarehouseDetailsSetMyWarehouseClickEvent(warehouseNumber))
    }

    override fun reportSetMyWarehouseClickEvent(warehouseNumber: Int) {
        analytics.trackEvent(WarehouseSearchSetMyWarehouseClickEvent(warehouseNumber))
    }

    override fun reportChangeWarehousePageLoad() {
        analytics.trackEvent(ChangeWarehouseButtonPageLoadEvent())
    }

    override fun reportChangeWarehouseButtonClick() {
        analytics.trackEvent(ChangeWarehouseButtonClickEvent())
    }

    /**
     * This uses the same flag gate as the detail sheet back click, but here the number is non-null
     * and is passed unchanged.
     */
    override fun reportWarehouseDetailsBackEvent(warehouseNumber: Int) {
        if (featureFlag.isWmhmdaFlagOn()) return
        analytics.trackEvent(WarehouseDetailsBackClickEvent(warehouseNumber))
    }

    override fun reportEventToggleReminderEvent(warehouseNumber: Int, isChecked: Boolean) {
        analytics.trackEvent(EventToggleReminderEvent(warehouseNumber, isChecked))
    }

    /**
     * Both branches receive the same number and department name, and only the event class differs.
     */
    override fun reportWarehouseDepartmentClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isSelector: Boolean
    ) {
        if (isSelector) {
            analytics.trackEvent(
                WarehouseSelectorDepartmentClickEvent(warehouseNumber, departmentName)
            )
        } else {
            analytics.trackEvent(
                WarehouseDepartmentClickEvent(warehouseNumber, departmentName)
            )
        }
    }

    override fun reportWarehouseDirectionClickEvent(warehouseNumber: Int, isSelector: Boolean) {
        if (isSelector) {
            analytics.trackEvent(
                WarehouseSelectorDirectionClickEvent(warehouseNumber)
            )
        } else {
            analytics.trackEvent(
                WarehouseDirectionClickEvent(warehouseNumber)
            )
        }
    }

    override fun reportWarehouseCallEvent(warehouseNumber: Int, isSelector: Boolean) {
        if (isSelector) {
            analytics.trackEvent(
                WarehouseSelectorCallEvent(warehouseNumber)
            )
        } else {
            analytics.trackEvent(
                WarehouseCallEvent(warehouseNumber)
            )
        }
    }

    override fun reportZeroSearchResultEvent() {
        analytics.trackEvent(WarehouseSearchZeroResultEvent())
    }

    override fun reportWarehouseBottomSheetPageLoadEvent(
        warehouseNumber: Int,
        departmentName: String
    ) {
        analytics.trackEvent(
            BottomSheetPageLoadEvent(
                warehouseNumber,
                departmentName
            )
        )
    }

    /**
     * On the selector path departmentName is dropped and the same WarehouseSelectorCallEvent as
     * reportWarehouseCallEvent is sent, so there a bottom-sheet call cannot be told apart from a
     * main call; the other path keeps the department.
     */
    override fun reportBottomSheetCallButtonClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isSelector: Boolean
    ) {
        if (isSelector) {
            analytics.trackEvent(
                WarehouseSelectorCallEvent(warehouseNumber)
            )
        } else {
            analytics.trackEvent(
                CallInWarehouseButtonEvent(
                    warehouseNumber,
                    departmentName
                )
            )
        }
    }

    override fun reportBottomSheetCloseButtonClickEvent(
        warehouseNumber: Int,
        departmentName: String
    ) {
        analytics.trackEvent(
            CloseBottomSheetButtonEvent(
                warehouseNumber,
                departmentName
            )
        )
    }

    /**
     * Unlike the call report, both branches here keep the department name.
     */
    override fun reportBottomSheetGoToHomeButtonClickEvent(
        warehouseNumber: Int,
        departmentName: String,
        isSelector: Boolean
    ) {
        if (isSelector) {
            analytics.trackEvent(
                SelectorGoToBottomSheetButtonEvent(
                    warehouseNumber,
                    departmentName
                )
            )
        } else {
            analytics.trackEvent(
                GoToBottomSheetButtonEvent(
                    warehouseNumber,
                    departmentName
                )
            )
        }
    }

    /**
     * Opening and applying filters each have a selector variant chosen by isSelector, and none of
     * these four events takes arguments.
     */
    override fun reportFilterClickEvent(isSelector: Boolean) {
        if (isSelector) {
            analytics.trackEvent(WarehouseSelectorFilterClickEvent())
        } else {
            analytics.trackEvent(FilterClickEvent())
        }
    }

    override fun reportApplyFilterClickEvent(isSelector: Boolean) {
        if (isSelector) {
            analytics.trackEvent(WarehouseSelectorApplyFilterClickEvent())
        } else {
            analytics.trackEvent(ApplyFilterClickEvent())
        }
    }

    override fun reportDeliveryTabClick() {
        analytics.trackEvent(DeliveryTabClickEvent())
    }

    override fun reportDeliveryChangeZipCodeClick() {
        analytics.trackEvent(DeliveryTabChangeZipCodeClickEvent())
    }

    override fun reportDeliveryUpdateLocationClick() {
        analytics.trackEvent(DeliveryTabUpdateDeliveryLocationClickEvent())
    }

    override fun reportClearSearchResultClickEvent() {
        analytics.trackEvent(WarehouseSearchResultCloseClickEvent())
    }

    /**
     * The term is passed on exactly as received, with no trimming or empty check at this point.
     */
    override fun reportSearchTermEvent(searchTerm: String) {
        analytics.trackEvent(SearchTermClickEvent(searchTerm))
    }

    override fun reportSearchResultBackClickEvent() {
        analytics.trackEvent(BackClickEvent())
    }

    override fun reportSeeAllEventClicked(warehouseNumber: Int) {
        analytics.trackEvent(SeeAllClickEvent(warehouseNumber))
    }

    /**
     * These two reports build the special event classes defined alongside, which put the warehouse
     * number into their Adobe names.
     */
    override fun reportSpecialEventClicked(warehouseNumber: Int) {
        analytics.trackEvent(SpecialEventClickEvent(warehouseNumber))
    }

    override fun reportSpecialEventDetailPageLoad(warehouseNumber: Int) {
        analytics.trackEvent(SpecialEventPageLoadEvent(warehouseNumber))
    }

    override fun reportWarehouseTabClick() {
        analytics.trackEvent(WarehouseTabClickEvent())
    }

    override fun reportWarehouseSearchEvent(query: String) {
        analytics.trackEvent(WarehouseSearchEvent(query))
    }

    override fun reportWarehouseSearchSheetCloseClick() {
        analytics.trackEvent(WarehouseSearchResultSheetCloseEvent())
    }
}
