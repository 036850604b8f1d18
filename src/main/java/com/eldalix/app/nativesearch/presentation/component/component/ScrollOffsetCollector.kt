/*
 * Collects first-visible-item scroll offsets and stores each one in a shared int state. It then
 * reports to onScrollChanged whether the list is scrolling down, along with a second flag.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import com.eldalix.app.nativesearch.data.enums.ScrollDirectionEnum
import com.eldalix.app.nativesearch.util.DirectionalLazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollOffsetCollector(
    private val directionalLazyListState: DirectionalLazyListState,
    private val onScrollChanged: (Boolean, Boolean) -> Unit,
    private val firstVisibleItemScrollOffsetDelegate: MutableIntState,
    private val orientationDelegate: MutableIntState
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        firstVisibleItemScrollOffsetDelegate.intValue = value

        // In portrait the second flag is always true. In any other orientation it repeats the
        // scroll-down flag, so scrolling up in landscape gives (false, false).
        val orientation = when (orientationDelegate.intValue) {
            Configuration.ORIENTATION_PORTRAIT -> true
            else -> directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down
        }
        onScrollChanged.invoke(directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down, orientation)
    }
}
