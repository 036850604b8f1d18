package com.eldalix.app.navheader.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The header's share glyph; the button around it carries the description.
 */
@Composable
internal fun ShareIcon(tint: Color, modifier: Modifier = Modifier) {
    Icon(imageVector = Icons.Filled.Share, contentDescription = null, modifier = modifier, tint = tint)
}
