package com.eldalix.app.productlisting.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.eldalix.app.productlisting.data.enums.ScrollDirectionEnum

/**
 * Determines the current scroll direction of a [LazyListState].
 */
class DirectionalLazyListState(private val lazyListState: LazyListState) {
    /**
     * Baseline captured at construction, so the first scroll is compared against the initial
     * position.
     */
    private var positionY: Int = lazyListState.firstVisibleItemScrollOffset
    private var visibleItem: Int = lazyListState.firstVisibleItemIndex
    private var existingState: ScrollDirectionEnum = ScrollDirectionEnum.Down

    /**
     * Recomputed whenever a state read inside computeScrollDirection changes: the
     * scroll-in-progress flag, the first visible index or its offset.
     */
    private val scrollDirectionState: State<ScrollDirectionEnum> = derivedStateOf {
        computeScrollDirection()
    }

    val scrollDirection: ScrollDirectionEnum
        get() = scrollDirectionState.value

    private fun computeScrollDirection(): ScrollDirectionEnum {
        // While idle, keep the last direction so the list settling does not flip it.
        if (!lazyListState.isScrollInProgress) return existingState
        // Read the current values once so both comparisons use the same snapshot.
        val lazyListStateFirstVisibleItemIndex = lazyListState.firstVisibleItemIndex
        val lazyListStateFirstVisibleItemScrollOffset = lazyListState.firstVisibleItemScrollOffset

        //If index remains same, then compare the scroll offsets to determine scroll direction.
        if (lazyListStateFirstVisibleItemIndex == visibleItem) {
            // Same item: a larger offset means Up, and an unchanged offset counts as Down. Offset
            // 40 to 55 gives Up.
            val state =
                if (lazyListStateFirstVisibleItemScrollOffset > positionY) ScrollDirectionEnum.Up else ScrollDirectionEnum.Down
            existingState = state
            positionY = lazyListStateFirstVisibleItemScrollOffset
            return state
        }

        //If index changes, simply compare the indexes to determine the scroll direction.
        val state =
            if (lazyListStateFirstVisibleItemIndex > visibleItem) ScrollDirectionEnum.Up else ScrollDirectionEnum.Down
        existingState = state
        visibleItem = lazyListStateFirstVisibleItemIndex
        // Reset the offset baseline too, since the new offset is measured from the new first item.
        positionY = lazyListStateFirstVisibleItemScrollOffset
        return state
    }

    /** True while the latest scroll moved the content up (the list advanced). */
    val isScrollingUp: Boolean
        get() = scrollDirection == ScrollDirectionEnum.Up

    /** True while the latest scroll moved the content down (back towards the top). */
    val isScrollingDown: Boolean
        get() = scrollDirection == ScrollDirectionEnum.Down
}
