/*
 * Top-level default colors shared by the SDUI components, created once when this file's class is
 * first loaded. Most are parsed from hex strings with hexToColorExtension; the black, white and
 * unspecified defaults use Compose's built-in constants instead.
 */
package com.eldalix.app.sdui.presentation.component.ui

import androidx.compose.ui.graphics.Color

import com.eldalix.app.sdui.util.hexToColorExtension

val defaultTextColor: Color = Color.Black
val defaultButtonTextColor: Color = Color.White
/**
 * Color.Unspecified is Compose's marker for "no color", so a component can check isSpecified and
 * fall back to its own background.
 */
val defaultBgColor: Color = Color.Unspecified
val defaultGradientBg: Color = "#FAFAFA".hexToColorExtension()
val defaultTransparentColor = "#0000000".hexToColorExtension()
val defaultButtonColor: Color = "#005DAB".hexToColorExtension()
val defaultTextColorBulletCard: Color = "#FFFFFF".hexToColorExtension()
val defaultHeaderBgBulletCard: Color = "#005DAB".hexToColorExtension()
val defaultFeatureBgBulletCard: Color = "#CCCCCC".hexToColorExtension()
val defaultBgColorBulletCardTopStrip: Color = "#E51937".hexToColorExtension()
val defaultDarkGray: Color = "#B7B7B7".hexToColorExtension()
val defaultLightGray: Color = "#C7C7C7".hexToColorExtension()
val defaultGray: Color = "#5F5F5F".hexToColorExtension()
val defaultCouponGray: Color = "#F5F5F5".hexToColorExtension()
val defaultOverlayTileColor: Color = "#333333".hexToColorExtension()
val defaultCouponColor: Color = "#0B6E22".hexToColorExtension()
val defaultBadgeBgColor: Color = "#0060a9".hexToColorExtension()
val chipSelectedTextColor: Color = "#004C8A".hexToColorExtension()
