/*
 * Maps each list of visible grid items to a Boolean and sends it to the wrapped collector. The
 * result is false when the target entry is missing, and otherwise tells whether that entry lies
 * fully inside the viewport height.
 */
package com.eldalix.app.inbox.presentation.component

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the List<LazyStaggeredGridItemInfo> flow that checks if the item at [index + 1]
 * is fully visible in the LazyStaggeredGrid's viewport.
 */
private class OnScreenVisibilityMapCollector(
    private val collector: FlowCollector<Boolean>,
    private val listState: LazyStaggeredGridState,
    private val index: Int
) : FlowCollector<List<LazyStaggeredGridItemInfo>> {
    override suspend fun emit(value: List<LazyStaggeredGridItemInfo>) {
        // Finds the entry one past the stored index. If it is not in the list, false is sent.
        val item = value.firstOrNull { it.index == index + 1 }
        collector.emit(if (item == null) {
            false
        } else {
            val viewHeight =
                listState.layoutInfo.viewportEndOffset - listState.layoutInfo.viewportStartOffset

            // Example: a viewport from 0 to 1000 gives a height of 1000. An item at y 900 with
            // height 200 ends at 1100, so the result is false.
            val isFullyVisible = item.offset.y >= 0 && item.offset.y + item.size.height <= viewHeight

            isFullyVisible
        }
        )
    }
}
