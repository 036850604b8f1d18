/*
 * Holds the warehouse screens' shared colors as ARGB hex values, the top byte being alpha;
 * @file:JvmName fixes the generated Java class name as ColorKt.
 */
@file:JvmName("ColorKt")

package com.eldalix.app.warehouse.presentation.theme

import androidx.compose.ui.graphics.Color
import com.eldalix.app.ui.theme.DarkGray

val Gray300 = Color(0xFFEAEAEA)

/**
 * Shares its value 0xFF5F5F5F with Gray700.
 */
val Gray800 = Color(0xFF5F5F5F)

val BluePrimary = Color(0xFF005DAB)

val White = Color(0xFFFFFFFF)

val Gray900 = Color(0xFF333333)

val Gray500 = Color(0xFFCCCCCC)

val Gray600 = Color(0xFF909090)

val Gray700 = Color(0xFF5F5F5F)

val RedFavorite = Color(0xFFC13533)

val CostcoDarkerBlue = Color(0xFF004C8A)

/**
 * Same value as BluePrimary.
 */
val CostcoBlue = Color(0xFF005DAB)

val Blue400 = Color(0xFF0074CC)

val Blue100 = Color(0xFFEFF7FB)

val ScreenBackground2 = Color(0xFFFAFAFA)

val BLACK = Color(0xFF000000)

val GREEN500 = Color(0xFF008000)

val Blue500 = Color(0xFF3071A9)

/**
 * Same value as RedFavorite, and distinct from RedError.
 */
val ErrorRed = Color(0xFFC13533)

val ScreenBackground = Color(0xFFF2F2F2)

/**
 * The 0x8C alpha, 140 of 255, makes this black about 55 percent opaque, so content behind it shows
 * through dimmed.
 */
val BOTTOM_SHEET_BG_COLOR = Color(0x8C000000)

val LIGHT_BLUE_BG_COLOR = Color(0xFFEFF7FB)

val LOW_STOCK_COLOR = Color(0xFFCA4D00)

val IN_STOCK_COLOR = Color(0xFF008000)

val Blue600 = Color(0xFF005FCC)

val GRAY200 = Color(0xFFEEEEEE)

val RedError = Color(0xFFD32029)

val RedLightError = Color(0xFFFDD6D6)

val Gray750 = Color(0xFF707070)

/**
 * The dark gray of the older IOH offline card's border and icon (inventoryonhand NoInternetConnectionWarehouse): the
 * app theme's DarkGray.
 */
val DarkGray100 = DarkGray
