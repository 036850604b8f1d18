/*
 * Fixed, fully opaque colors (alpha byte FF in each ARGB literal), shared as top-level Compose
 * values.
 */
@file:JvmName("ColorKt")

package com.eldalix.app.savings.theme

import androidx.compose.ui.graphics.Color

val BluePrimary = Color(0xFF005DAB)
val White = Color(0xFFFFFFFF)
val ShoppingListBackground = Color(0xFFF2F2F2)
val GRAY = Color(0xFF707070)
val ShoppingItemTitle = Color(0xFF333333)
val RED = Color(0xFFC13533)
val BLACK = Color(0xFF000000)
