/*
 * Scrolls a lazy list forward 150 pixels only when isExpanded is true, suspending until the scroll
 * finishes.
 */
package com.eldalix.app.sdui.presentation.component.filter

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

internal suspend fun expandableFilterListScroll(
    isExpanded: Boolean,
    listState: LazyListState
) {
    if (isExpanded) {
        listState.scrollBy(150f)
    }
}
