/*
 * Measures and places the row's children through Measurer2 against an inline constraint set, then
 * sizes the layout to the size the measurer returns. In measure it reads contentTracker and
 * remeasureRequesterState, so a write to either state triggers this measurement again. Placement
 * uses the placeables produced by the same pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldalix.app.shop.presentation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class DepartmentItemMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is created on each pass, so placeables never carry over between measurements.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Reading the trackers ties measurement to content and helper changes
        contentTracker.value
        // Fills placeables while measuring and returns the overall size. optimizationLevel is
        // passed through unchanged.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // The value is read only to subscribe to it. Flipping it is enough to rerun this measure.
        @Suppress("UNUSED_EXPRESSION")
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                // Places each child using the placeables filled by performMeasure just above.
                performLayout(
                    measurables,
                    placeables
                )
            }
        }
    }
}
