/*
 * Top-level Compose Color constants, all fully opaque ARGB values; several names share one value,
 * so changing one name leaves its twin unchanged.
 */
package com.eldalix.app.apptutorial.presentation.theme

import androidx.compose.ui.graphics.Color

val COLOR_PRIMARY: Color = Color(0xFF005DAB)
val BLACK_COLOR: Color = Color(0xFF333333)
val GRAY_COLOR: Color = Color(0xFF5F5F5F)
val Gray800: Color = Color(0xFF5F5F5F)
val White: Color = Color(0xFFFFFFFF)
val Gray900: Color = Color(0xFF333333)
val Gray500: Color = Color(0xFFCCCCCC)
/**
 * Holds the same value as COLOR_PRIMARY.
 */
val CostcoBlue: Color = Color(0xFF005DAB)
val GREEN500: Color = Color(0xFF008000)
val GREEN100: Color = Color(0xFFDFF0D8)
val ICON_BG_COLOR: Color = Color(0xFFEFF7FB)
/**
 * Text of the tutorial styles (TypeKt): the same dark grey as BLACK_COLOR.
 */
val TEXT_COLOR: Color = Color(0xFF333333)
