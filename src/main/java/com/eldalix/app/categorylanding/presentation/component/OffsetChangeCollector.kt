/*
 * Collects first-visible-item scroll offsets and stores each one in firstVisibleItemScrollOffset.
 * It then tells onScrollChanged whether the list scrolls down, and whether it is in portrait or at
 * offset zero. OrientationChangeCollector computes the same pair when the orientation changes;
 * given the same two states, each collector reads the value the other last stored.
 */
package com.eldalix.app.categorylanding.presentation.component

import android.content.res.Configuration

import androidx.compose.runtime.MutableIntState

import com.eldalix.app.categorylanding.util.DirectionalLazyListState
import com.eldalix.app.categorylanding.util.ScrollDirection

import kotlinx.coroutines.flow.FlowCollector

internal class OffsetChangeCollector<T>(
	private val directionalLazyListState: DirectionalLazyListState,
	private val onScrollChanged: (isScrollingDown: Boolean, isScrollAtZeroOffset: Boolean) -> Unit,
	private val firstVisibleItemScrollOffset: MutableIntState,
	private val orientation: MutableIntState
) : FlowCollector<Int> {
	override suspend fun emit(value: Int) {
		firstVisibleItemScrollOffset.intValue = value
		// The second flag is true in portrait, or when the first visible item's offset is zero.
		onScrollChanged(
			directionalLazyListState.scrollDirection == ScrollDirection.Down,
			orientation.intValue == Configuration.ORIENTATION_PORTRAIT || value == 0,
		)
	}
}
