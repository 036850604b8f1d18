/*
 * Shared default colors for text, buttons and backgrounds in the Compose UI.
 */
package com.eldalix.app.nativehome.ui

import androidx.compose.ui.graphics.Color
import com.eldalix.app.nativehome.presentation.component.util.hexToColor

val defaultTextColor = Color.Black
val defaultButtonTextColor = Color.White
/**
 * Compose's Unspecified means no color is set; it is not a real color.
 */
val defaultBgColor = Color.Unspecified
val defaultGradientBg = Color.White
val defaultButtonColor = hexToColor("#005DAB")
