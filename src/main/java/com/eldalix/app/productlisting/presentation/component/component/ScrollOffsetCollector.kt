/*
 * Collects first-visible-item scroll offsets, stores each one in the offset state and reports two
 * flags to onScrollChanged. It reads the orientation state without writing it. Both flags depend
 * on whether the list is scrolling down; the second is also forced true in portrait.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import com.eldalix.app.productlisting.data.enums.ScrollDirectionEnum
import com.eldalix.app.productlisting.util.DirectionalLazyListState
import kotlinx.coroutines.flow.FlowCollector

private class ScrollOffsetCollector(
    private val directionalLazyListState: DirectionalLazyListState,
    private val onScrollChanged: (pullToRefresh: Boolean, promoBanner: Boolean) -> Unit,
    private val firstVisibleItemScrollOffset: MutableIntState,
    private val orientation: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The offset is stored before the flags are worked out, so other readers of this state see
        // the new value.
        firstVisibleItemScrollOffset.intValue = value
        val currentOrientation = orientation.intValue
        // Second flag is set in portrait or while scrolling down
        val isPortraitOrScrollingDown = currentOrientation == Configuration.ORIENTATION_PORTRAIT ||
            directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down

        // In landscape both flags are equal, so scrolling up gives false twice; in portrait the
        // second flag stays true.
        onScrollChanged(
            directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down,
            isPortraitOrScrollingDown
        )
    }
}
