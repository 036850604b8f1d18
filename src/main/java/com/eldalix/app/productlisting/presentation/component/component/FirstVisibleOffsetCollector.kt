/*
 * Collects first-visible-item scroll offsets. It stores each value in the offset state it shares
 * with OrientationCollector, then tells onScrollChanged whether the list is scrolling down and
 * whether the title should show.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.runtime.MutableIntState
import com.eldalix.app.productlisting.data.enums.ScrollDirectionEnum
import com.eldalix.app.productlisting.util.DirectionalLazyListState
import kotlinx.coroutines.flow.FlowCollector

class FirstVisibleOffsetCollector(
    private val directionalLazyListState: DirectionalLazyListState,
    private val onScrollChanged: (
        isScrollingDown: Boolean,
        isTitleVisible: Boolean
    ) -> Unit,
    private val firstVisibleItemScrollOffsetDelegate: MutableIntState,
    private val orientationDelegate: MutableIntState
) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        firstVisibleItemScrollOffsetDelegate.intValue = value
        // The title shows when orientationDelegate holds 1 or the list is scrolling down, whatever
        // the offset just stored.
        onScrollChanged(
            directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down,
            orientationDelegate.intValue == 1 || directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down,
        )
    }
}
