/*
 * Collects orientation values and stores each one. It then calls onScrollChanged with the
 * scroll-down flag and a flag for showing the header.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import com.eldalix.app.nativesearch.data.enums.ScrollDirectionEnum
import com.eldalix.app.nativesearch.util.DirectionalLazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollOrientationCollector(
    private val onScrollChanged: (Boolean, Boolean) -> Unit,
    private val directionalLazyListState: DirectionalLazyListState,
    private val orientationDelegate: MutableIntState,
    private val firstVisibleItemScrollOffsetDelegate: MutableIntState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The value is stored before the check below, so the check sees the new orientation.
        orientationDelegate.intValue = value

        // In portrait the header flag is true. Otherwise it is true only while the last stored
        // offset is 0, so landscape with an offset of 40 gives false.
        val showHeader = when (orientationDelegate.intValue) {
            Configuration.ORIENTATION_PORTRAIT -> true
            else -> firstVisibleItemScrollOffsetDelegate.intValue == 0
        }
        onScrollChanged.invoke(
            directionalLazyListState.scrollDirection == ScrollDirectionEnum.Down,
            showHeader
        )
    }
}
