/*
 * Supplies Compose drawing modifiers and device-shape checks. The checks read LocalConfiguration:
 * a tablet has a smallestScreenWidthDp of at least 600, and any orientation other than portrait
 * counts as landscape. landscapeScreenModifier sizes modal content with the component package's
 * own isLandscape and isTablet instead. dmcVerticalBrush builds a fade mask that
 * getGradientModifier applies to its content, and fadeBlur dims content with a saturation filter
 * and 40% alpha.
 */
package com.eldalix.app.dmc.presentation.util

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.eldalix.app.dmc.presentation.component.isLandscape
import com.eldalix.app.dmc.presentation.component.isTablet as isWalletTablet
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * composed lets this read LocalDensity, so width and radius become pixels, while the dash stays a
 * fixed 10 px on and 10 px off at every density.
 */
fun Modifier.dashedBorder(width: Dp, color: Color, radius: Dp): Modifier = composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { width.toPx() }
    val dashedRadius = with(density) { radius.toPx() }

    this.then(
        Modifier.drawWithCache {
            onDrawBehind {
                val stroke = Stroke(
                    width = strokeWidthPx,
                    pathEffect = PathEffect
                        .dashPathEffect(intervals = floatArrayOf(10f, 10f), phase = 0f),
                )

                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(x = dashedRadius.toFloat()),
                    style = stroke,
                )
            }
        }
    )
}

/**
 * The smallest width does not change on rotation: a 411dp phone gives false and an 800dp tablet
 * gives true.
 */
@Composable
fun isTablet(): Boolean = LocalConfiguration.current.smallestScreenWidthDp >= 600

@Composable
fun isPortrait(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT

@Composable
fun isTabletPortrait(): Boolean = isTablet() && isPortrait()

/**
 * Undefined orientation also lands here as landscape.
 */
@Composable
fun isTabletLandscape(): Boolean = isTablet() && !isPortrait()

@Composable
fun isMobilePortrait(): Boolean = !isTablet() && isPortrait()

@Composable
fun isMobileLandscape(): Boolean = !isTablet() && !isPortrait()

/**
 * A non-tablet in landscape gets the screen width minus 200dp, so an 800dp screen gives a 600dp
 * modal. Tablets get 150dp side padding in landscape and 80dp in portrait, and everything else
 * fills the width.
 */
@Composable
fun Modifier.landscapeScreenModifier(): Modifier {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val modalWidth = screenWidth - 200

    return when {
        isLandscape() && !isWalletTablet() -> this
            .padding(top = 0.dp)
            .width(modalWidth.dp)

        isWalletTablet() -> {
            this.padding(
                start = if (isLandscape()) 150.dp else 80.dp,
                end = if (isLandscape()) 150.dp else 80.dp
            )
        }

        else -> this.fillMaxWidth()
    }
}

/**
 * The mask is clear at the top, peaks at 90% white at the given fraction and is clear again at the
 * bottom. With 0.10, the fade-in covers the top tenth and the fade-out covers the rest. Mirror
 * tiling needs an exact float match on 0.10f.
 */
fun dmcVerticalBrush(
    individualColorStopPercentage: Float
): Brush = Brush.verticalGradient(
    colorStops = arrayOf(
        0.0f to Color.Transparent,
        individualColorStopPercentage to PalletColor.white.copy(alpha = 0.9f),
        individualColorStopPercentage to PalletColor.white.copy(alpha = 0.9f),
        1.0f to Color.Transparent

    ),
    tileMode = if (individualColorStopPercentage == 0.10f) TileMode.Mirror else TileMode.Clamp
)

@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.getGradientModifier(
    shouldApplyGradient: Boolean,
    brushGradient: Brush = dmcVerticalBrush(0.10f)
): Modifier {
    if (!shouldApplyGradient) return this
    // The 0.99 alpha forces an offscreen layer, so DstIn blends only with this content, keeping it
    // where the brush is opaque and scaling it by the brush alpha.
    return this.then(
        Modifier.graphicsLayer { alpha = 0.99f }
            .drawWithContent {
                // Content is drawn first so that the brush rect masks it.
                drawContent()
                drawRect(
                    brush = brushGradient,
                    blendMode = BlendMode.DstIn
                )
            }
    )
}

fun Modifier.fadeBlur() = this
    .then(SaturationFilteredModifier())
    .then(Modifier.alpha(0.4f))
