/*
 * One composable that takes no arguments and draws the right handle arrow, labelled with the
 * next-promo string resource.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldalix.app.nativehome.R

/**
 * Modifier.rotate changes only how the icon is drawn, so its layout size and bounds stay the same
 * as the left icon's. Color.Unspecified again leaves the drawable's own colours untinted.
 */
object ComposableSingletonsRightHandleIconKt {

    // Reuses the left arrow drawable, turned around to point right
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_left_handle_arrow),
            contentDescription = stringResource(id = R.string.alt_text_next_promo),
            tint = Color.Unspecified,
            modifier = Modifier.rotate(degrees = 180f)
        )
    }
}
