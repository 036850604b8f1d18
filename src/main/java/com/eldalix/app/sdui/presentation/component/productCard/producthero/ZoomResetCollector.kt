/*
 * Flow collector that resets zoom to scale 1 and a zero offset on each emission.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomResetCollector(
    private val offset: MutableState<Offset>,
    private val scale: MutableFloatState
) : FlowCollector<Int> {
    /**
     * The emitted value is ignored; only the arrival of an event matters.
     */
    override suspend fun emit(value: Int) {
        scale.floatValue = 1f
        offset.value = Offset.Zero
    }
}
