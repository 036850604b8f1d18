/*
 * One composable that takes no arguments and draws the left handle arrow, labelled with the
 * previous-promo string resource so screen readers can announce it.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.eldalix.app.nativehome.R

object ComposableSingletonsLeftHandleIconKt {

    /**
     * Color.Unspecified tells the Material Icon to apply no tint, so the drawable keeps its own
     * colours.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_left_handle_arrow),
            contentDescription = stringResource(id = R.string.alt_text_previous_promo),
            tint = Color.Unspecified
        )
    }
}
