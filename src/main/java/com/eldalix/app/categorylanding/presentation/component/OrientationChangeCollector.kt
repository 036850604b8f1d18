/*
 * Collects orientation values, stores each one in the orientation state, and passes
 * onScrollChanged the downward-scroll flag plus a flag that is true in portrait or when the stored
 * first-visible offset is zero. For example, landscape with offset 12 gives false, and rotating to
 * portrait gives true whatever the offset.
 */
package com.eldalix.app.categorylanding.presentation.component

import android.content.res.Configuration

import androidx.compose.runtime.MutableIntState

import com.eldalix.app.categorylanding.util.DirectionalLazyListState
import com.eldalix.app.categorylanding.util.ScrollDirection

import kotlinx.coroutines.flow.FlowCollector

internal class OrientationChangeCollector<T>(
	private val onScrollChanged: (isScrollingDown: Boolean, isScrollAtZeroOffset: Boolean) -> Unit,
	private val directionalLazyListState: DirectionalLazyListState,
	private val orientation: MutableIntState,
	private val firstVisibleItemScrollOffset: MutableIntState
) : FlowCollector<Int> {

	override suspend fun emit(value: Int) {
		orientation.intValue = value
		onScrollChanged(
			directionalLazyListState.scrollDirection == ScrollDirection.Down,
			orientation.intValue == Configuration.ORIENTATION_PORTRAIT || firstVisibleItemScrollOffset.intValue == 0,
		)
	}
}
