/*
 * Works out whether a LazyList is moving up or down by comparing its first visible index and
 * offset against the last values it saw. Those values live in plain fields that the derivedStateOf
 * block both reads and updates. When no scroll is in progress, it returns the last direction it
 * computed, which starts as Down.
 */
package com.eldalix.app.nativesearch.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

import com.eldalix.app.nativesearch.data.enums.ScrollDirectionEnum

class DirectionalLazyListState(private val lazyListState: LazyListState) {
    /**
     * These are plain vars, not snapshot state, so updating them inside the derived block does not
     * itself trigger recomputation. They start from the list position at construction.
     */
    private var positionY: Int = lazyListState.firstVisibleItemScrollOffset
    private var visibleItem: Int = lazyListState.firstVisibleItemIndex
    private var existingState = ScrollDirectionEnum.Down

    val scrollDirection by derivedStateOf {
        if (!lazyListState.isScrollInProgress) {
            existingState
        } else {
            val firstVisibleItem = lazyListState.firstVisibleItemIndex
            val firstVisibleOffset =
                lazyListState.firstVisibleItemScrollOffset
            // On the same item, a growing offset means Up; for example, 40 to 90 gives Up, while
            // an equal or smaller offset gives Down.
            if (firstVisibleItem == visibleItem) {
                val direction = if (firstVisibleOffset > positionY) {
                    ScrollDirectionEnum.Up.also { existingState = it }
                } else {
                    ScrollDirectionEnum.Down.also { existingState = it }
                }
                positionY = firstVisibleOffset
                direction
            } else {
                // When the first visible item changes, only the index is compared, for example 3
                // to 5 gives Up. The offset is still stored so the next same-item comparison
                // starts from the new position.
                val direction = if (firstVisibleItem > visibleItem) {
                    ScrollDirectionEnum.Up.also { existingState = it }
                } else {
                    ScrollDirectionEnum.Down.also { existingState = it }
                }
                positionY = firstVisibleOffset
                visibleItem = firstVisibleItem
                direction
            }
        }

    }

    /**
     * True while the latest scroll moved the content up (the list advanced).
     */
    val isScrollingUp: Boolean
        get() = scrollDirection == ScrollDirectionEnum.Up
}
