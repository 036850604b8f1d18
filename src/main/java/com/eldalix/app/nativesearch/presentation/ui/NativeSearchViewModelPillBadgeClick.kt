/*
 * Reports a pill badge click to analytics, but skips the "FSA Eligible" label and any click made
 * while the FSA/CHD item preference is "1".
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnSearchWithPillBadgeLabel

suspend fun NativeSearchViewModel.reportPillBadgeClick(clickEvent: OnClickNetworkEvent) {
    val label = (clickEvent as OnSearchWithPillBadgeLabel).label

    if (label == "FSA Eligible") return

    // Analytics are skipped when the FSA/CHD item preference is set
    if (getPrefIsFsaChdItem() != "1") {
        // The shared field is read again before each report, so the report carries the stored
        // header type.
        responseHeaderName = dataStorePrefManager.getResponseHeaderType()
        nativeSearchAnalytics.nativeSearchPillBadgeClick(
            label, responseHeaderName, searchTerm.value
        )
    }
}
