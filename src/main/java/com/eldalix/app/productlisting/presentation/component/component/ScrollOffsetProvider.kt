/*
 * Returns the list's current first-visible-item scroll offset, read fresh from the LazyListState
 * on every call.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.foundation.lazy.LazyListState

private class ScrollOffsetProvider(
    private val lazyListState: LazyListState
) : () -> Int {
    override fun invoke(): Int = lazyListState.firstVisibleItemScrollOffset
}
