/*
 * Supplies Compose drawing helpers: a vertical alpha gradient, a grayed translucent look, and a
 * loading mask that keeps content only where the gradient is opaque.
 */
package com.eldalix.app.dmc.utils

import android.annotation.SuppressLint
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer

/**
 * Alpha rises from 0 at the top to 0.9 at colorStopsFloat, then falls back to 0 at the bottom;
 * with .1f it peaks 10% of the way down. Mirror tiling is chosen only when the stop is exactly
 * .1f.
 */
fun dmcVerticalBrush(
    colorStopsFloat: Float
) = Brush.verticalGradient(
    0f to Color.Transparent,
    colorStopsFloat to Color.White.copy(alpha = .9f),
    colorStopsFloat to Color.White.copy(alpha = .9f),
    1f to Color.Transparent,
    tileMode = if (colorStopsFloat == .1f) TileMode.Mirror else TileMode.Clamp,
)

/**
 * Content is grayscaled first, and the grayed result is then drawn at 40% opacity.
 */
fun Modifier.fadeBlur(): Modifier = this.then(SaturationFilteredModifier()).then(alpha(.4f))

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.getGradientModifier(
    isLoading: Boolean,
    brushGradient: Brush = dmcVerticalBrush(.1f)
) = if (isLoading) {
    this.then(
        Modifier
            // offscreen layer so that the DstIn blend masks only this content
            .graphicsLayer { alpha = 0.99F }
            .drawWithContent {
                drawContent()
                // DstIn scales the content already drawn by the brush's alpha at each pixel, so
                // content fades wherever the gradient is transparent.
                drawRect(
                    brush = brushGradient,
                    blendMode = BlendMode.DstIn
                )
            }
    )
} else {
    this
}
