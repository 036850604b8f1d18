package com.eldalix.app.savings.presentation.component

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class BannerShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density)
            : Outline
    {
        // Raw pixels, not dp, so the cut looks smaller on denser screens.
        val cornerCut = 4f
        return Outline.Generic(Path().apply {
            moveTo(0f, 0f)  // Top left corner
            lineTo(0f, 0f)
            lineTo(size.width - cornerCut,0f) // Top right edge
            lineTo(size.width, cornerCut)   // Top right corner
            // This slants the right edge inward. With width 200 the outline runs from (200,4) to
            // (170,height) and back to (200,height), cutting a notch.
            lineTo(size.width - 30f, size.height - cornerCut * 0)   // Bottom right edge
            lineTo(size.width - cornerCut * 0, size.height)   // Bottom right corner
            lineTo(0f, size.height) // Bottom left edge
            lineTo(0f, size.height - cornerCut * 0)
            close() // Close the shape
        })
    }
}
