/*
 * Draws content in grayscale by rendering it into an offscreen layer whose paint carries a
 * zero-saturation color filter.
 */
package com.eldalix.app.dmc.utils

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas

// Draws the content in grayscale
internal class SaturationFilteredModifier: DrawModifier {
    override fun ContentDrawScope.draw() {
        val matrix =  ColorMatrix().apply { setToSaturation(0f) }
        val grayOut = ColorFilter.colorMatrix(matrix)
        val paint = Paint().apply { colorFilter = grayOut }
        // saveLayer applies the paint's filter when the layer is composited at restore, so
        // drawContent must stay between the saveLayer and restore calls.
        drawIntoCanvas { canvas ->
            canvas.saveLayer(
                Rect(0f, 0f, size.width, size.height),
                paint,
            )
            drawContent()
            canvas.restore()
        }
    }
}
