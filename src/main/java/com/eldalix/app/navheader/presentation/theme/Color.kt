/*
 * Defines fixed Compose colors as fully opaque ARGB values.
 */
package com.eldalix.app.navheader.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * COLOR_PRIMARY equals PRIMARY_BLUE, and GRAY_SEARCH equals Gray900.
 */
val COLOR_PRIMARY = Color(0xFF005DAB)
val GRAY_HINT = Color(0xFF5F5F5F)
val GRAY_SEARCH = Color(0xFF333333)
val PRIMARY_BLUE = Color(0xFF005DAB)

val Gray300 = Color(0xFFEAEAEA)

val Gray900 = Color(0xFF333333)

/** Lower-case name the search components import for [Gray900]. */
@get:JvmName("getGray900Alias")
val gray900 = Gray900

val COLOR_CYAN = Color(0xFF00FFFF)
