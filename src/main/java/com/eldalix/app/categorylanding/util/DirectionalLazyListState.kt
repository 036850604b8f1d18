/*
 * Derives whether a lazy list is scrolling Up or Down by comparing its first visible item index
 * and that item's scroll offset with the values saved at the previous evaluation. The
 * derivedStateOf block updates these private fields as a side effect. As a result, the direction
 * changes only while a scroll is in progress and otherwise repeats the last result.
 */
package com.eldalix.app.categorylanding.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

public class DirectionalLazyListState(
    private val lazyListState: LazyListState
) {
    private var positionY: Int = lazyListState.firstVisibleItemScrollOffset
    private var visibleItem: Int = lazyListState.firstVisibleItemIndex
    private var existingState: ScrollDirection = ScrollDirection.Down
    val scrollDirection: ScrollDirection by derivedStateOf {
        if (!lazyListState.isScrollInProgress) return@derivedStateOf existingState

        val currentYPosition = lazyListState.firstVisibleItemScrollOffset
        val firstVisibleItemIndex = lazyListState.firstVisibleItemIndex
        // If the same item is still first, compare offsets: 40 after 10 gives Up, while an equal
        // or smaller offset gives Down.
        if (firstVisibleItemIndex == visibleItem) {
            return@derivedStateOf if (currentYPosition > positionY) {
                existingState = ScrollDirection.Up
                ScrollDirection.Up
            } else {
                existingState = ScrollDirection.Down
                ScrollDirection.Down
            }.also {
                positionY = currentYPosition
            }
        } else {
            // If the first item has changed, a higher index (for example 5 after 3) gives Up, and
            // both saved values are reset to the new position.
            return@derivedStateOf if (firstVisibleItemIndex > visibleItem) {
                existingState = ScrollDirection.Up
                ScrollDirection.Up
            } else {
                existingState = ScrollDirection.Down
                ScrollDirection.Down
            }.also {
                positionY = currentYPosition
                visibleItem = firstVisibleItemIndex
            }
        }
    }
}
