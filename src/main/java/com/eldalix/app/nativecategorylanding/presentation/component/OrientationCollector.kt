/*
 * Stores each emitted orientation value in shared state, then tells onScrollChanged whether the
 * list is scrolling down. The update is forced when orientation is 1 or the first visible item's
 * scroll offset is 0.
 */
package com.eldalix.app.nativecategorylanding.presentation.component

import androidx.compose.runtime.MutableIntState
import com.eldalix.app.nativecategorylanding.util.DirectionalLazyListState
import com.eldalix.app.nativecategorylanding.util.ScrollDirection
import kotlinx.coroutines.flow.FlowCollector

private class OrientationCollector<T>(
    private val onScrollChanged: (isScrollingDown: Boolean, forceUpdate: Boolean) -> Unit,
    private val directionalLazyListState: DirectionalLazyListState,
    private val orientation: MutableIntState,
    private val firstVisibleItemScrollOffset: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Written before forceUpdate is computed, so the check below sees the newly emitted value.
        orientation.intValue = value
        // For example, orientation 2 with offset 0 forces an update, but orientation 2 with offset
        // 15 does not.
        val forceUpdate =
            orientation.intValue == 1 || firstVisibleItemScrollOffset.intValue == 0
        onScrollChanged(
            directionalLazyListState.scrollDirection == ScrollDirection.Down,
            forceUpdate
        )
    }
}
