/*
 * Makes a node clickable with no ripple indication and an empty handler, so taps have no visible
 * effect.
 */
package com.eldalix.app.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

fun Modifier.onClickDoNothing(): Modifier = clickable(
    indication = null,
    interactionSource = MutableInteractionSource(),
    onClick = { },
)
