/*
 * Applies a DesignToken as the app theme: its typography set is published through a composition
 * local and its font family becomes the default text style, then Material 3 gets the token's color
 * scheme and typography.
 */
package com.eldalix.app.pallet.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import com.eldalix.app.pallet.DesignToken
import com.eldalix.app.pallet.TypographySet

/**
 * Static local, so readers outside any provider get an empty TypographySet() default.
 */
val LocalCostcoTypography: ProvidableCompositionLocal<TypographySet> =
    staticCompositionLocalOf { TypographySet() }

@Composable
public fun CostcoTheme(
    designToken: DesignToken,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalCostcoTypography provides designToken.typographySet,
        LocalTextStyle provides TextStyle.Default.merge(fontFamily = designToken.typographySet.fontFamily),
    ) {
        // Color scheme follows the system dark-mode setting.
        MaterialTheme(
            colorScheme = designToken.getColorScheme(
                isSystemInDarkTheme(),
            ),
            typography = designToken.defaultFontTypography,
            content = content,
        )
    }
}
