package com.eldalix.app.ui.theme

import androidx.compose.ui.graphics.Color

val Transparent = Color(0x00000000)

val White = Color(0xFFFFFFFF)
val CostcoBlue = Color(0xFF005DAB)
val Blue100 = Color(0xFFEFF7FB)
val Blue500 = Color(0xFF3071A9)
val BLACK = Color(0xFF000000)
val DarkGray = Color(0xFF333333)
val LightGray = Color(0xFF707070)
val Gray500 = Color(0xFFCCCCCC)
val Success = Color(0xFF008000)
val TextLinkColor = Color(0xFF0060A9)
val Caution = Color(0xFFCA4D00)
/**
 * Alpha byte 0x40 is 64 of 255, about 25% opaque black.
 */
val DarkGrayShadow = Color(0x40000000)
/**
 * Alpha byte 0xBF is 191 of 255, about 75% opaque.
 */
val dialogBackground = Color(0xBFEEEEEE)
val GRAY_300 = Color(0xFFEAEAEA)
val GRAY_200 = Color(0xFFC7C7C7)
val GRAY_600 = Color(0xFF909090)
/**
 * Same value as LightGray, but a separate constant, so changing one leaves the other.
 */
val GRAY_700 = Color(0xFF707070)
val GRAY_800 = Color(0xFF5F5F5F)
val RedFavorite = Color(0xFFC13533)
val buttonSliderBackground = Color(0xFFF8F1E1)
val CostcoPrimary = Color(0xFF005DAB)
val CostcoWhite = Color(0xFFFFFFFF)
val CostcoBlack = Color(0xFF000000)
/**
 * Light fill of an unselected chip, under CostcoBlack text.
 */
val Charcoal4 = Color(0xFFEAEAEA)
/**
 * Hex-named like GreyA2: #121212, a near-black for text.
 */
val Black12 = Color(0xFF121212)
val GreyA2 = Color(0xFFA2A2A2)
/**
 * Blue 700 (#1976D2) with alpha byte 0x55, 85 of 255, about 33% opaque.
 */
val Blue70055 = Color(0x551976D2)
