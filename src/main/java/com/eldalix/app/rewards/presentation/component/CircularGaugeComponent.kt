package com.eldalix.app.rewards.presentation.component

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
 * Circular gauge/progress bar composable that renders an arc gauge using [Canvas]
 *
 * @param modifier modifier to be applied to this composable
 * @param strokeWidth width of the arc [Stroke]
 * @param trackColor Color for the arc track
 * @param progressColor Color for the arc progress
 * @param strokeCap [StrokeCap] value to determine arc's end shape
 * @param startAngle start angle in degrees for the progress
 * @param sweepAngle sweep angle in degrees for the progress
 * @param value progress value
 * @param maxValue maximum value for the progress
 *
 */
@Composable
fun CircularGaugeComponent(
    modifier: Modifier = Modifier,
    strokeWidth: Float = 0f,
    trackColor: Color,
    progressColor: Color,
    strokeCap: StrokeCap,
    startAngle: Float = 0f,
    sweepAngle: Float = 0f,
    value: Float = 0f,
    maxValue: Float = 0f
) {

    // Read here because a CompositionLocal cannot be read inside the Canvas draw block.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Canvas(modifier = modifier) {

        // In landscape the gauge is based on three quarters of the width, centered on the canvas
        val landScapeOffset = this.size.width * 3 / 4
        // Offsets use the width only, which keeps the box square. Width 400 in portrait gives side
        // 200 and a top-left 100 up and left of center; width 800 in landscape gives side 300 and
        // offset 150.
        val startX = this.center.x - if (!isLandscape) this.size.width / 4 else landScapeOffset / 4
        val startY = this.center.y - if (!isLandscape) this.size.width / 4 else landScapeOffset / 4
        val sizeValue = if (!isLandscape) this.size.width / 2 else landScapeOffset / 2

        // The track is drawn first so the progress arc paints over it.
        drawArc(
            color = trackColor,
            startAngle = startAngle,
            sweepAngle = sweepAngle,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = strokeCap),
            topLeft = Offset(startX, startY),
            size = Size(sizeValue, sizeValue)
        )

        // The fraction is not clamped, so a value above maxValue runs past the track, and a
        // maxValue of 0 draws no progress. Example: 150 of 600 with sweep 270 gives 67.5
        // degrees.
        val valueFraction = if (maxValue != 0f) value / maxValue else 0f
        drawArc(
            color = progressColor,
            startAngle = startAngle,
            sweepAngle = valueFraction * sweepAngle,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = strokeCap),
            topLeft = Offset(startX, startY),
            size = Size(sizeValue, sizeValue)
        )
    }
}
