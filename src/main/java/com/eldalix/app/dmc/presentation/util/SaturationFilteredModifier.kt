package com.eldalix.app.dmc.presentation.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Modifier to apply saturation to the content
internal class SaturationFilteredModifier : DrawModifier {
    override fun ContentDrawScope.draw() {

        // create a new color matrix at run time and set the saturation to 0f
        val colorMatrix = ColorMatrix()
        // Saturation 0 removes all color, giving grayscale.
        colorMatrix.setToSaturation(0f)
        val colorFilter = ColorFilter.colorMatrix(colorMatrix)

        // set the color filter to the paint
        val paint = Paint()
        paint.colorFilter = colorFilter
        val canvas = drawContext.canvas

        // With the below lines we are setting black and white effect for the whole composable content.
        canvas.saveLayer(Rect(0f, 0f, size.width, size.height), paint)
        // Content drawn here lands in the layer saved above. restore() composites it through the
        // filtered paint. Anything outside the layer bounds is clipped.
        drawContent()
        canvas.restore()
    }

}
