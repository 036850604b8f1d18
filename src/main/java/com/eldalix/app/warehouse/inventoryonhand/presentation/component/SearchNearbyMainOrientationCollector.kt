/*
 * A flow collector that stores each emitted orientation in a MutableIntState and shows the toolbar
 * whenever portrait arrives.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.content.res.Configuration
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

private class SearchNearbyMainOrientationCollector(
    private val showHideToolbar: Function1<Boolean, Unit>,
    private val orientationState: MutableIntState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        orientationState.intValue = value
        // Landscape and other values only update the state, and showHideToolbar is never called
        // with false here.
        if (value == Configuration.ORIENTATION_PORTRAIT) {
            showHideToolbar(true)
        }
    }
}
