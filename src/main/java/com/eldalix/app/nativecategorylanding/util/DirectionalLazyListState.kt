/*
 * Tracks whether a LazyListState is scrolling up or down as Compose derived state, comparing the
 * current first visible index and offset with the last values it stored. While no scroll is in
 * progress it returns the last direction; during a scroll it updates the stored index, offset and
 * direction as it evaluates. Callers read scrollDirection.
 */
package com.eldalix.app.nativecategorylanding.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

class DirectionalLazyListState(
    private val lazyListState: LazyListState
) {
    private var positionY = lazyListState.firstVisibleItemScrollOffset
    private var visibleItem = lazyListState.firstVisibleItemIndex

    /**
     * Reported until the first scroll sets a direction.
     */
    private var existingState = ScrollDirection.Down

    private val scrollDirectionState: State<ScrollDirection> = derivedStateOf {
        if (!lazyListState.isScrollInProgress) {
            existingState
        } else {
            val currentVisibleItem = lazyListState.firstVisibleItemIndex
            val currentPositionY = lazyListState.firstVisibleItemScrollOffset

            // Same first item, so the offset decides: 40 to 60 gives Up, while an unchanged offset
            // gives Down.
            if (currentVisibleItem == visibleItem) {
                val scrollDirection = if (currentPositionY > positionY) {
                    ScrollDirection.Up
                } else {
                    ScrollDirection.Down
                }
                existingState = scrollDirection
                positionY = currentPositionY
                scrollDirection
            } else {
                // The first item changed, so the index alone decides: 3 to 4 gives Up. The stored
                // offset is also reset so the next same-item comparison uses it.
                val scrollDirection = if (currentVisibleItem > visibleItem) {
                    ScrollDirection.Up
                } else {
                    ScrollDirection.Down
                }
                existingState = scrollDirection
                positionY = currentPositionY
                visibleItem = currentVisibleItem
                scrollDirection
            }
        }
    }

    val scrollDirection: ScrollDirection
        get() = scrollDirectionState.value
}
