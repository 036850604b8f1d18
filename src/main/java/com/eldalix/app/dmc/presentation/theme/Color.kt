/*
 * Declares the app's Compose color palette as top-level constants in ARGB hex, where the first
 * byte after 0x is alpha; several names are aliases of others.
 */
package com.eldalix.app.dmc.presentation.theme

import androidx.compose.ui.graphics.Color

val COLOR_PRIMARY = Color(0xFF005DAB)
val BLACK_COLOR = Color(0xFF333333)
val GRAY_COLOR = Color(0xFF5F5F5F)
val GRAY_500 = Color(0xFFCCCCCC)
val YELLOW = Color(0xFFFFCC00)
val RED = Color(0xFFC13533)
val BLACK = Color(0xFF000000)
val DARK_GRAY = Color(0xFF909090)
/**
 * GRAY_600, GRAY_800 and GRAY_900 point to existing constants, so changing DARK_GRAY, GRAY_COLOR
 * or BLACK_COLOR changes them too.
 */
val GRAY_600 = DARK_GRAY
val GRAY_100 = Color(0xFFFAFAFA)
val GRAY_800 = GRAY_COLOR
val GRAY_COLOR_100 = Color(0xFFF2F2F2)
val white = Color(0xFFFFFFFF)
val GRAY_300 = Color(0xFFEAEAEA)
/**
 * SCRIM_COLOR, SEAL_BROWN and DIALOG_BACKGROUND have alpha below FF, so they draw as partly
 * transparent overlays.
 */
val SCRIM_COLOR = Color(0xDD000000)
val GREEN_100 = Color(0xFFDFF0D8)
val GREEN_500 = Color(0xff008000)
val SHADE_TREE_GREEN = Color(0xFF0B6E22)
val RED_100 = Color(0xFFFDD6D6)
val LIGHT_GRAY = Color(0xFF888888)
val GRAY_900 = BLACK_COLOR
val GRANITE_GRAY = Color(0xFF636363)
val YELLOW_100 = Color(0xFFFFF8D2)
val SEAL_BROWN = Color(0x26000000)
val GRAY_44 = Color(0xFF707070)
val DARK_SILVER_COLOR = Color(0xFF707070)
val ALERT_COLOR = Color(0xFFD32029)
val RED_BACKGROUND_COLOR = Color(0xFFFDD6D6)
val DIALOG_BACKGROUND = Color(0x99FFFFFF)
