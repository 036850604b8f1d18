/*
 * Holds small Compose and Android helpers for screen-dependent UI: orientation and a width
 * breakpoint read from LocalConfiguration, a default 24dp size for painters with no usable
 * intrinsic size, an accessibility check, and dp-to-pixel conversion at the current density.
 */
package com.eldalix.app.nativesearch.util

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The check is strictly greater, so a screen exactly 600dp wide is not treated as a tablet.
 */
const val MEDIUM_BREAKPOINT_WIDTH_DP = 600

@Composable
@ReadOnlyComposable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

@Composable
@ReadOnlyComposable
fun isTablet(): Boolean = LocalConfiguration.current.screenWidthDp > MEDIUM_BREAKPOINT_WIDTH_DP

/**
 * Both dimensions must be infinite, so a size that is unbounded in only one direction returns
 * false.
 */
fun Size.isInfinite(): Boolean = width.isInfinite() && height.isInfinite()

private val DefaultIconSizeModifier = Modifier.size(24.dp)

/**
 * A painter with a finite intrinsic size such as 24x24 adds no size constraint. An unspecified or
 * fully infinite size gets the 24dp fallback.
 */
fun Modifier.defaultSizeFor(painter: Painter): Modifier {
    // Only apply the default size if the painter doesn't have an intrinsic size.
    val modifier = if (painter.intrinsicSize != Size.Unspecified && !painter.intrinsicSize.isInfinite()) {
        Modifier
    } else {
        DefaultIconSizeModifier
    }
    return this.then(modifier)
}

fun isAccessibilityEnabled(context: Context): Boolean {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Both must be on, so a running accessibility service without touch exploration returns false.
    return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}

@Composable
fun Dp.toPx(): Float {
    // For example, 16.dp at density 2.625 gives 42.0f. Reading LocalDensity is why this must be
    // called from composition.
    return this.value * LocalDensity.current.density
}
