package com.eldalix.app.sdui.presentation.component.ui

import androidx.compose.ui.graphics.Color

import com.eldalix.app.sdui.util.hexToColor

/**
 * Top-level values are built once, when this file's class is first loaded, and then shared
 * everywhere.
 */
val defaultTextColor: Color = Color.Black
val defaultButtonTextColor: Color = Color.White
/**
 * Unspecified is a marker meaning no colour was chosen, not a real colour.
 */
val defaultBgColor: Color = Color.Unspecified
val defaultGradientBg: Color = "#FAFAFA".hexToColor()
val defaultTransparentColor = "#0000000".hexToColor()
/**
 * Same hex as defaultHeaderBgBulletCard, but a separate value, so changing one leaves the other
 * alone.
 */
val defaultButtonColor: Color = "#005DAB".hexToColor()
val defaultTextColorBulletCard: Color = "#FFFFFF".hexToColor()
val defaultHeaderBgBulletCard: Color = "#005DAB".hexToColor()
val defaultFeatureBgBulletCard: Color = "#CCCCCC".hexToColor()
val defaultBgColorBulletCardTopStrip: Color = "#E51937".hexToColor()
val defaultDarkGray: Color = "#B7B7B7".hexToColor()
val defaultLightGray: Color = "#C7C7C7".hexToColor()
val defaultGray: Color = "#5F5F5F".hexToColor()
val defaultCouponGray: Color = "#F5F5F5".hexToColor()
val defaultOverlayTileColor: Color = "#333333".hexToColor()
val defaultCouponColor: Color = "#0B6E22".hexToColor()
val defaultBadgeBgColor: Color = "#0060a9".hexToColor()
val chipSelectedTextColor: Color = "#004C8A".hexToColor()
