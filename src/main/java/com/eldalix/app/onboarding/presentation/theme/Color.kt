/*
 * Defines fixed colors for the onboarding theme: a light background, a gray scale, a primary blue
 * and a green.
 */
package com.eldalix.app.onboarding.presentation.theme

import androidx.compose.ui.graphics.Color

/**
 * Each value is 0xAARRGGBB, and the leading FF makes every color here fully opaque.
 */
val Background = Color(0xFFF2F2F2)

val Gray300 = Color(0xFFEAEAEA)
val Gray500 = Color(0xFFCCCCCC)

val Gray600 = Color(0xFF909090)
val Gray800 = Color(0xFF5F5F5F)

val Gray900 = Color(0xFF333333)
val BluePrimary = Color(0xFF005DAB)

val GREEN500 = Color(0xFF008000)
