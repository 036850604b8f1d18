/*
 * Defines top-level Compose Color constants as 32-bit ARGB literals, with the top byte as alpha,
 * so 0xFF entries are fully opaque. Several names share one value.
 */
package com.eldalix.app.account.presentation.theme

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
 * Same value as DARK_GRAY, so changing one leaves the other unchanged.
 */
val GRAY_600 = Color(0xFF909090)
val GRAY_100 = Color(0xFFFAFAFA)
val GRAY_800 = Color(0xFF5F5F5F)
val GRAY_COLOR_100 = Color(0xFFF2F2F2)
val white = Color(0xFFFFFFFF)
val GRAY_300 = Color(0xFFEAEAEA)
/**
 * Alpha 0xDD is 221 of 255, about 87% opaque black.
 */
val SCRIM_COLOR = Color(0xDD000000)
val GRAY_900 = Color(0xFF333333)
val COLOR_BLUE_LINK = Color(0xFF0060A9)
/**
 * Black at alpha 0x26, which is 38 of 255, about 15% opaque.
 */
val SEAL_BROWN = Color(0x26000000)
val GREEN_100 = Color(0xFFDFF0D8)
val SHADE_TREE_GREEN = Color(0xFF0B6E22)
val RED_100 = Color(0xFFFDD6D6)
val LIGHT_GRAY = Color(0xFF888888)
val GRANITE_GRAY = Color(0xFF636363)
val DARK_SILVER_COLOR = Color(0xFF707070)
/**
 * Alpha 0x80 is 128 of 255, about half-opaque black. The next line uses 0x4D, about 30%.
 */
val COLOR_DARK_TRANSPARENT_BLACK = Color(0x80000000)
val COLOR_LIGHT_TRANSPARENT_BLACK = Color(0x4D000000)
val COLOR_WHITE_SMOKE = Color(0xFFF5F5F5)
val COLOR_FOREST_GREEN = Color(0xFF008000)
val COLOR_GRAY_7F = Color(0XFF7F7F7F)
