/*
 * Collects orientation values. It stores each value in the orientation state shared with
 * FirstVisibleOffsetCollector and reports scroll direction and title visibility to onScrollChanged
 * again.
 */
package com.eldalix.app.productlisting.presentation.component.component

import androidx.compose.runtime.MutableIntState
import com.eldalix.app.productlisting.data.enums.ScrollDirectionEnum
import com.eldalix.app.productlisting.util.DirectionalLazyListState
import kotlinx.coroutines.flow.FlowCollector

class OrientationCollector(
    private val onScrollChanged: (
        isScrollingDown: Boolean,
        isTitleVisible: Boolean
    ) -> Unit,
    private val directionalLazyListState: DirectionalLazyListState,
    private val orientationDelegate: MutableIntState,
    private val firstVisibleItemScrollOffsetDelegate: MutableIntState
) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        orientationDelegate.intValue = value
        // The title shows when the orientation is 1 or the list sits at offset 0. For example,
        // orientation 0 with offset 0 gives true, and offset 40 gives false.
        onScrollChanged(
            directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down,
            orientationDelegate.intValue == 1 || firstVisibleItemScrollOffsetDelegate.intValue == 0
        )

    }
}
