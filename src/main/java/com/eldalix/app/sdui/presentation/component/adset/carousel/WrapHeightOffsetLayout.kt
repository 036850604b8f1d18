/*
 * Lays out its children in a box as tall as their summed heights and as wide as the widest child,
 * drawing each one shifted down by y.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
fun WrapHeightOffsetLayout(
    modifier: Modifier = Modifier,
    y: Dp,
    content: @Composable () -> Unit
) {
    // Keyed on y so the policy is rebuilt only when the offset changes; toPx uses the density
    // current at placement.
    val measuredPolicy = remember(y) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Each child gets the incoming constraints unchanged.
                val placeables: List<Placeable> = measurables.map { it.measure(constraints) }
                // Children 40 and 60 px tall give a 100 px layout; y is not added, so shifted
                // content can extend past the bottom.
                val height = placeables.sumOf { it.height }
                // maxOf throws on an empty list, so at least one child is required.
                val width = placeables.maxOf { it.width }
                return layout(width, height) {
                    // Every child is shifted down by the given vertical offset
                    placeables.forEach { placeable ->
                        placeable.placeRelative(IntOffset(0, y.toPx().roundToInt()))
                    }
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measuredPolicy
    )
}
