/*
 * Wraps content in a MaterialTheme that replaces only the typography, so colors and shapes come
 * from any enclosing theme.
 */
package com.eldalix.app.shop.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CustomHeading(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Styles other than titleMedium revert to Material defaults here, because headingTypo sets
    // only that one.
    MaterialTheme(
        typography = headingTypo,
        content = content
    )
}

@Composable
fun CustomThemeGridView(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        typography = gridviewTypo,
        content = content
    )
}

@Composable
fun CustomToolbar(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        typography = toolbarTypo,
        content = content
    )
}
