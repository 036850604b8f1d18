package com.eldalix.app.pallet.designtokens.semantic

import androidx.compose.ui.graphics.Color
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * Pallet semantic color tokens.
 * These are context-based tokens that map to base colors.
 */
object PalletColorScheme {
    /** Light theme color scheme */
    object Light {
        @get:JvmName("getPrimary_0d7_KjU")
        val primary: Color = PalletColor.blue40
        @get:JvmName("getOnPrimary_0d7_KjU")
        val onPrimary: Color = PalletColor.white
        @get:JvmName("getPrimaryContainer_0d7_KjU")
        val primaryContainer: Color = PalletColor.blue90
        @get:JvmName("getOnPrimaryContainer_0d7_KjU")
        val onPrimaryContainer: Color = PalletColor.white
        @get:JvmName("getSecondary_0d7_KjU")
        val secondary: Color = PalletColor.green40
        @get:JvmName("getOnSecondary_0d7_KjU")
        val onSecondary: Color = PalletColor.white
        @get:JvmName("getSecondaryContainer_0d7_KjU")
        val secondaryContainer: Color = PalletColor.green90
        @get:JvmName("getOnSecondaryContainer_0d7_KjU")
        val onSecondaryContainer: Color = PalletColor.white
        @get:JvmName("getBackground_0d7_KjU")
        val background: Color = PalletColor.white
        @get:JvmName("getOnBackground_0d7_KjU")
        val onBackground: Color = PalletColor.gray20
        @get:JvmName("getSurface_0d7_KjU")
        val surface: Color = PalletColor.gray95
        @get:JvmName("getOnSurface_0d7_KjU")
        val onSurface: Color = PalletColor.gray20
        @get:JvmName("getError_0d7_KjU")
        val error: Color = PalletColor.Text.error
        @get:JvmName("getOnError_0d7_KjU")
        val onError: Color = PalletColor.white
    }
}
