/*
 * Compose colors for the shop theme, kept internal to the module; primary and see-all text share
 * one value.
 */
@file:JvmName("ColorKt")

package com.eldalix.app.shop.presentation.theme

import androidx.compose.ui.graphics.Color

internal val COLOR_PRIMARY = Color(0xFF005DAB)
internal val SEE_ALL_TXT_COLOR: Color = Color(0xFF005DAB)
internal val GRAY_COLOR = Color(0xFF5F5F5F)
internal val TEXT_COLOR = Color(0xFF333333)
internal val DIVIDER_COLOR = Color(0xFFEAEAEA)
