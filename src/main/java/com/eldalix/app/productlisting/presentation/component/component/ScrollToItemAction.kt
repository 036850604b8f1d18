/*
 * Jumps the list straight to index 2 without animation; it must run in a coroutine.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemAction(
    private val lazyListState: LazyListState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        lazyListState.scrollToItem(2)
    }
}
