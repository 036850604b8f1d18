/*
 * Draws a gauge as two arcs on a Canvas. The first is a track over the full sweep. The second is a
 * progress arc from the same start angle, and its sweep is the fraction progress / progressMax of
 * the full sweep. Both arcs share one stroke and one square box centred in the canvas and sized
 * from the canvas width. The track is drawn first, so the progress arc paints over it.
 */
package com.eldalix.app.android.ui.digitalmembership.component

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

@Composable
fun CircularGaugeComponent(
    modifier: Modifier = Modifier,
    mStrokeWidth: Float = 0f,
    mStrokeColor: Color,
    mProgressColor: Color,
    mStrokeCap: StrokeCap,
    mStartAngle: Float = 0f,
    mSweepAngle: Float = 0f,
    progress: Float = 0f,
    progressMax: Float = 0f
) {
    val isLandScape =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Canvas(
        modifier = modifier
    ) {
        // Landscape shrinks the base to three quarters of the width.
        val diameter = if (isLandScape) size.width * 3 / 4 else size.width
        // The arc box spans half of this base; for a portrait width of 400, the base is 400, the
        // radius 100, and the box 200 by 200, placed at centre minus 100.
        val radius = diameter / 4
        val stroke = Stroke(width = mStrokeWidth, cap = mStrokeCap)

        val topLeft = Offset(
            x = center.x - radius,
            y = center.y - radius
        )

        val arcSize = Size(diameter / 2, diameter / 2)

        drawArc(
            color = mStrokeColor,
            startAngle = mStartAngle,
            sweepAngle = mSweepAngle,
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = stroke
        )

        drawArc(
            color = mProgressColor,
            startAngle = mStartAngle,
            sweepAngle = mSweepAngle * (progress / progressMax),
            useCenter = false,
            topLeft = topLeft,
            size = arcSize,
            style = stroke
        )
    }
}
