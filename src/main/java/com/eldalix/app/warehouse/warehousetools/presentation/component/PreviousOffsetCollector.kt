package com.eldalix.app.warehouse.warehousetools.presentation.component

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

// Hides the top bar when scrolling down, shows it when scrolling up or near the top.
internal class PreviousOffsetCollector(
	private val hideTopBarOnScroll: (Boolean) -> Unit,
	private val previousOffsetState: MutableState<Int>,
) : FlowCollector<Int> {
	override suspend fun emit(value: Int) {
		when {
			// Changes of 5 or less are ignored. From 100, 104 does nothing and 106 hides.
			value > previousOffsetState.value + 5 ->
				hideTopBarOnScroll(true)
			value < previousOffsetState.value - 5 ->
				hideTopBarOnScroll(false)
		}

		// Below 10 the bar is shown even if it was just hidden above.
		if (value < 10) hideTopBarOnScroll(false)
		previousOffsetState.value = value
	}
}
