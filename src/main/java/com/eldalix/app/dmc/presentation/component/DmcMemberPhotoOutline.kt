/*
 * Builds a Compose shape whose outline is a rounded rectangle filling the whole layout size,
 * handed to Compose as a generic path outline. The shape carries no state, so one instance can be
 * reused for any size.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

@Deprecated("This was used for the old photo frame. Use DMCMemberPhotoShape instead.", ReplaceWith("DMCMemberPhotoShape"))
class DmcMemberPhotoOutline : Shape {
    /**
     * Compose calls this with the measured size in pixels; layoutDirection and density are
     * ignored, so the corner radius stays 100 pixels on every screen density.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val roundRectPath = Path().apply {

            val width = size.width
            val height = size.height

            // Rounded rectangle covering the whole size with a fixed corner radius
            addRoundRect(
                RoundRect(
                    Rect(0f, 0f, width, height),
                    CornerRadius(100f)
                )
            )
        }
        // Wrapping the path in Outline.Generic lets clipping and borders follow the rounded
        // corners exactly.
        return Outline.Generic(roundRectPath)
    }
}
