/*
 * Compose helpers that size wallet content from the current device configuration. isTablet and
 * isLandscape read LocalConfiguration, so they must be called during composition. walletWidth
 * takes both flags as parameters, while addPaymentButtonSize queries them itself.
 */
package com.eldalix.app.dmc.presentation.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.walletWidth(
    isTablet: Boolean,
    isLandscape: Boolean,
): Modifier {
    // Only landscape caps the width, at 450dp on a tablet and 333dp otherwise; portrait always
    // fills the available width.
    return if (isLandscape) {
        widthIn(max = (if (isTablet) 450 else 333).dp)
    } else {
        fillMaxWidth()
    }
}

@Composable
fun isTablet(): Boolean {
    // The tablet threshold depends on orientation, so a screen 700dp wide counts as a tablet in
    // portrait (700 >= 600) but not in landscape (700 < 800).
    return when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> {
            LocalConfiguration.current.screenWidthDp >= 800
        }
        else -> {
            LocalConfiguration.current.screenWidthDp >= 600
        }
    }
}

@Composable
fun isLandscape(): Boolean {
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

@Composable
fun Modifier.addPaymentButtonSize(): Modifier {
    // Only a landscape tablet gets a minimum width of 450dp; every other combination fills the
    // width.
    return if (!isTablet() || !isLandscape()) {
        fillMaxWidth()
    } else {
        widthIn(min = 450.dp)
    }
}
