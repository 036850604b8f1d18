package com.eldalix.app.sdui.presentation.component

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Clips to the leading [fraction] of the width (0..1, clamped), full height: a star drawn under it
 * shows as partly filled.
 */
class FractionalClipShape(private val fraction: Float) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val width = size.width * fraction.coerceIn(0f, 1f)
        return if (layoutDirection == LayoutDirection.Ltr) {
            Outline.Rectangle(Rect(0f, 0f, width, size.height))
        } else {
            Outline.Rectangle(Rect(size.width - width, 0f, size.width, size.height))
        }
    }
}
