package com.eldalix.app.nativecategorylanding.presentation.ui

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnFiltersCategoryClickAnalyticsEvent

internal fun NativeCategoryLandingViewModel.reportFilterCategoryClickIfNeeded(clickEvent: OnClickNetworkEvent) {
    // Callers must pass an OnFiltersCategoryClickAnalyticsEvent, otherwise this cast throws
    // ClassCastException.
    val filtersClickEvent = clickEvent as OnFiltersCategoryClickAnalyticsEvent
    if (!filtersClickEvent.leadsToFSAChdi) {
        reportFilterCategoryClick(filtersClickEvent.categoryLink)
    }
}
