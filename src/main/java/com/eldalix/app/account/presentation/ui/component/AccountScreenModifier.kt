/*
 * Sizes the account screen from tablet and compact flags; isTablet derives the tablet flag from
 * the current screen configuration.
 */
package com.eldalix.app.account.presentation.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun Modifier.accountScreenModifier(
    width: Int,
    isCompact: Boolean,
    isTablet: Boolean,
) = when {
    // A non-compact tablet gets a fixed width, so 700 gives 700.dp; compact tablets fall through
    // to the padded branch.
    isTablet && !isCompact -> padding(top = 0.dp).width(width.dp)
    // Compact screens get equal side padding: 150dp per side on tablets and 80dp on phones.
    isCompact -> padding(
        start = if (isTablet) 150.dp else 80.dp,
        end = if (isTablet) 150.dp else 80.dp
    )
    else -> fillMaxWidth()
}

@Composable
fun isTablet(): Boolean {
    val configuration = LocalConfiguration.current
    // Landscape needs 800dp of width to count as a tablet and portrait needs 600dp, so a
    // 700dp-wide screen is a tablet only in portrait.
    return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        configuration.screenWidthDp >= 800
    } else {
        configuration.screenWidthDp >= 600
    }
}

/**
 * The account card's modifier from [modifier]: a landscape screen counts as compact.
 */
@Composable
@JvmName("accountScreenModifierOf")
fun accountScreenModifier(
    modifier: Modifier,
    screenWidth: Int,
    isTablet: Boolean,
    isOrientationLandscape: Boolean,
): Modifier = modifier.accountScreenModifier(screenWidth, isOrientationLandscape, isTablet)
