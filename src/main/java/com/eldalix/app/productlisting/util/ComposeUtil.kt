package com.eldalix.app.productlisting.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Screen-size helpers for Compose UI code.
 */

/**
 * Width in dp at or below which a screen is not treated as a tablet.
 */
const val MEDIUM_BREAKPOINT_WIDTH_DP = 600

/**
 * Reads LocalConfiguration, so a width change such as a rotation recomposes callers with a
 * fresh answer.
 */
@Composable
@ReadOnlyComposable
// The comparison is strict: exactly 600dp counts as not a tablet, while 601dp does.
fun isTablet(): Boolean = LocalConfiguration.current.screenWidthDp > MEDIUM_BREAKPOINT_WIDTH_DP
