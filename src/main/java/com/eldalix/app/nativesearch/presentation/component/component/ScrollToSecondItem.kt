/*
 * Scrolls the list instantly, without animation, so that index 2 (zero-based) is the first visible
 * item.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollToSecondItem(private val lazyListState: LazyListState) {
    suspend fun execute() {
        lazyListState.scrollToItem(2)
    }
}
