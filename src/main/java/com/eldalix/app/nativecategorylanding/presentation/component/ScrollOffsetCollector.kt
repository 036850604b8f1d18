/*
 * Stores each emitted scroll offset of the first visible item, then tells onScrollChanged whether
 * the list is scrolling down. The update is forced when orientation is 1 or the direction is down.
 * Scrolling up in any other orientation passes false.
 */
package com.eldalix.app.nativecategorylanding.presentation.component

import androidx.compose.runtime.MutableIntState
import com.eldalix.app.nativecategorylanding.util.DirectionalLazyListState
import com.eldalix.app.nativecategorylanding.util.ScrollDirection
import kotlinx.coroutines.flow.FlowCollector

private class ScrollOffsetCollector<T>(
    private val directionalLazyListState: DirectionalLazyListState,
    private val onScrollChanged: (isScrollingDown: Boolean, forceUpdate: Boolean) -> Unit,
    private val firstVisibleItemScrollOffset: MutableIntState,
    private val orientation: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        firstVisibleItemScrollOffset.intValue = value
        // The offset value itself is not part of this rule. For example, offset 0 while scrolling
        // up with orientation 2 still gives false.
        val forceUpdate =
            orientation.intValue == 1 || directionalLazyListState.scrollDirection == ScrollDirection.Down
        onScrollChanged(
            directionalLazyListState.scrollDirection == ScrollDirection.Down,
            forceUpdate
        )
    }
}
