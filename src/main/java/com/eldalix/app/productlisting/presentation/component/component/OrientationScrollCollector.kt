/*
 * Collects orientation values, stores each one in the orientation state and reports two flags to
 * onScrollChanged. The first flag is true when the list is scrolling down. The second is true in
 * portrait or when the first visible item's scroll offset is zero. It only reads the offset state
 * and never writes it.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import com.eldalix.app.productlisting.data.enums.ScrollDirectionEnum
import com.eldalix.app.productlisting.util.DirectionalLazyListState
import kotlinx.coroutines.flow.FlowCollector

private class OrientationScrollCollector(
    private val onScrollChanged: (pullToRefresh: Boolean, promoBanner: Boolean) -> Unit,
    private val directionalLazyListState: DirectionalLazyListState,
    private val orientation: MutableIntState,
    private val firstVisibleItemScrollOffset: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        orientation.intValue = value
        // Second flag is set in portrait or when the list is scrolled to the top of its first item
        val isPortraitOrAtTop = orientation.intValue == Configuration.ORIENTATION_PORTRAIT ||
            firstVisibleItemScrollOffset.intValue == 0
        // For example, in landscape with an offset of 12 the second flag is false, while in
        // portrait it is true at any offset.
        onScrollChanged(
            directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down,
            isPortraitOrAtTop
        )
    }
}
