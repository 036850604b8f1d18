/*
 * Wraps content in MaterialTheme and passes only the design token's global font as typography, so
 * colors and shapes keep Material's defaults.
 */
package com.eldalix.app.designtoken.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

import com.eldalix.app.designtoken.DesignToken

@Composable
fun CostcoTheme(
    designToken: DesignToken,
    content: @Composable () -> Unit
) {

    val globalFont = designToken.globalFont

    MaterialTheme(
        typography = globalFont,
        content = content
    )
}
