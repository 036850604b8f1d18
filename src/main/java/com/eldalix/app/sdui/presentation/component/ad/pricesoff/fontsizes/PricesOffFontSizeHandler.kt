package com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

/**
 * Text sizes for each part of a prices-off label (the Kotlin source of PricesOffFontSizeHandler.java,
 * which holds its compiler output). All six are composable and must be called during composition.
 */
interface PricesOffFontSizeHandler {
    @Composable
    fun getAppendTextSize(): TextUnit

    @Composable
    fun getDecimalTextSize(): TextUnit

    @Composable
    fun getNumberTextSize(): TextUnit

    @Composable
    fun getOffTextSize(): TextUnit

    @Composable
    fun getPrependTextSize(): TextUnit

    @Composable
    fun getSymbolTextSize(): TextUnit
}

// The property form that part of the callers read.
val PricesOffFontSizeHandler.appendTextSize: TextUnit
    @Composable get() = getAppendTextSize()

val PricesOffFontSizeHandler.decimalTextSize: TextUnit
    @Composable get() = getDecimalTextSize()

val PricesOffFontSizeHandler.numberTextSize: TextUnit
    @Composable get() = getNumberTextSize()

val PricesOffFontSizeHandler.offTextSize: TextUnit
    @Composable get() = getOffTextSize()

val PricesOffFontSizeHandler.prependTextSize: TextUnit
    @Composable get() = getPrependTextSize()

val PricesOffFontSizeHandler.symbolTextSize: TextUnit
    @Composable get() = getSymbolTextSize()
