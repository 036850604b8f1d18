/*
 * Reports which filters the user applied unless the FSA/CHD item preference is "1", and then sets
 * the page-load report state.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersAppliedAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.returnNullIfEmpty

suspend fun NativeSearchViewModel.reportFiltersApplied(clickEvent: OnClickNetworkEvent) {
    if (getPrefIsFsaChdItem() != "1") {
        // The cast throws unless the event is an OnFiltersAppliedAnalyticsEvent, and a missing
        // filter group gives an empty filters string.
        val filters = (clickEvent as OnFiltersAppliedAnalyticsEvent).filterComponentModel
            .filterGroupComponentModel?.let { extractSelectedFilters(it) } ?: ""
        // The current sort state is turned into an analytics name, and an empty name is sent as
        // null.
        val searchSortName = nativeSearchAnalyticsEventProvider.processAnalyticsInfo(
            sortComponentModelState.value,
            SDUIComponentTypeEnum.DefaultAnalyticsEventType,
            stringResourceProvider
        ).returnNullIfEmpty()
        nativeSearchAnalytics.nativeSearchFilterApplied(
            filters,
            filterCategoryName.value.returnNullIfEmpty(),
            searchSortName,
        )
        // This is set only on the reporting path, so the state stays unchanged when the preference
        // is "1".
        pageLoadAnalyticsReportState.value =
            NativeSearchViewModel.PageLoadAnalyticsReportState.ReportReload
    }
}
