/*
 * Builds a Material Colors palette from a ColorSet, using its dark or light string group depending
 * on a flag. Each color string is parsed with Android's Color.parseColor and wrapped as a Compose
 * Color. The dark and light builders fill the same twelve slots, each from its own group.
 */
package com.eldalix.app.designtoken.util

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

import com.eldalix.app.designtoken.model.ColorSet

/**
 * parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException on any
 * other string, so one bad token breaks the whole palette.
 */
private fun String.getColor() = Color(android.graphics.Color.parseColor(this))

fun ColorSet.getColorPalette(isDarkTheme: Boolean): Colors =
    if (isDarkTheme) getDarkColorPalette() else getLightColorPalette()

private fun ColorSet.getDarkColorPalette() =
    darkColors(
        primary = dark.primary.getColor(),
        primaryVariant = dark.primaryVariant.getColor(),
        secondary = dark.secondary.getColor(),
        secondaryVariant = dark.secondaryVariant.getColor(),
        background = dark.background.getColor(),
        surface = dark.surface.getColor(),
        error = dark.error.getColor(),
        onPrimary = dark.onPrimary.getColor(),
        onSecondary = dark.onSecondary.getColor(),
        onBackground = dark.onBackground.getColor(),
        onSurface = dark.onSurface.getColor(),
        onError = dark.onError.getColor(),
    )

private fun ColorSet.getLightColorPalette() =
    lightColors(
        primary = light.primary.getColor(),
        primaryVariant = light.primaryVariant.getColor(),
        secondary = light.secondary.getColor(),
        secondaryVariant = light.secondaryVariant.getColor(),
        background = light.background.getColor(),
        surface = light.surface.getColor(),
        error = light.error.getColor(),
        onPrimary = light.onPrimary.getColor(),
        onSecondary = light.onSecondary.getColor(),
        onBackground = light.onBackground.getColor(),
        onSurface = light.onSurface.getColor(),
        onError = light.onError.getColor(),
    )
