/*
 * Draws a ring gauge on a Canvas: a background arc, then a progress arc on top of it. Both arcs
 * share the same centered square, start angle, stroke width and cap. The size of the square comes
 * from the canvas width, which is reduced in landscape.
 */
package com.eldalix.app.dmc.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration

/**
 * The progress sweep is sweepAngle scaled by value/maxValue with no clamping: a sweepAngle of 270
 * with value 50 and maxValue 200 gives 67.5 degrees. A maxValue of 0 draws no progress instead of
 * dividing by zero.
 */
@Composable
fun CircularGaugeComponent(
    modifier: Modifier = Modifier,
    strokeWidth: Float = 0f,
    backgroundColor: Color,
    progressColor: Color,
    strokeCap: StrokeCap,
    startAngle: Float = 0f,
    sweepAngle: Float = 0f,
    value: Float = 0f,
    maxValue: Float = 0f,

    ) {
    // The orientation is read here because a composition local can't be read inside the
    // non-composable draw lambda.
    val isLandscape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    Canvas(modifier = modifier) {
        val canvasSize = if (isLandscape) {
            size.width * 3 / 4 // Shrink width in landscape
        } else {
            size.width // Fill width in portrait
        }

        // arcSize is exactly twice the radius, so offsetting by the radius centers the square. For
        // example, a portrait width of 800 gives a radius of 200 and a 400-pixel square.
        val radius = canvasSize / 4

        val left = center.x - radius
        val top = center.y - radius
        val arcSize = canvasSize / 2

        // Background arc
        drawArc(
            color = backgroundColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(left, top),
            size = Size(arcSize, arcSize),
            style = Stroke(width = strokeWidth, cap = strokeCap)
        )

        // Highlight (progress) arc
        drawArc(
            color = progressColor,
            startAngle = startAngle,
            sweepAngle = if (maxValue != 0f) sweepAngle * (value / maxValue) else 0f,
            useCenter = false,
            topLeft = Offset(left, top),
            size = Size(arcSize, arcSize),
            style = Stroke(width = strokeWidth, cap = strokeCap)
        )

    }
}
