/*
 * A private flow collector that stores each emitted Int in the given MutableIntState, so Compose
 * code reading intValue sees the latest emitted value.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.category.adsetcategory

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

private class CategoryItemOrientationCollector(
    private val orientationState: MutableIntState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        orientationState.intValue = value
    }
}
