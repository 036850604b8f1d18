/*
 * Groups the save-to-list and create-list analytics callbacks into one data class; each defaults
 * to a no-op lambda, so a caller can supply only the events it reports.
 */
package com.eldalix.app.sdui.analytics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class SaveToListAnalyticsActions(
    val reportSaveToListOnPageLoadEvent: (String?, String?, Int?, Double?) -> Unit = { _, _, _, _ -> },
    val reportListNotLoadedErrorEvent: (String) -> Unit = {},
    val reportItemNotSavedErrorEvent: (String) -> Unit = {},
    val reportSaveToListClickEvent: () -> Unit = {},
    val reportSelectAListErrorEvent: (String) -> Unit = {},
    val reportCreateNewListClickEvent: () -> Unit = {},
    val reportCreateNewListOnPageLoadEvent: (String?, String?, Int?, Double?) -> Unit = { _, _, _, _ -> },
    val reportListAlreadyExistsErrorEvent: (String) -> Unit = {},
    val reportSaveToListClickFromCreateListPageEvent: () -> Unit = {},
    val reportListNameRequiredErrorEvent: (String) -> Unit = {}
)
