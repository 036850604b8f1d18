/*
 * Resolves the text sizes for a prices-off ad from dimension resources, choosing them by the
 * orientation flag given at construction. Each getter is composable, so it can only be read from
 * composable code.
 */
package com.eldalix.app.nativehome.presentation.component.compose.ad.pricesoff.fontsizes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import com.eldalix.app.nativehome.R
import com.eldalix.app.nativehome.presentation.component.util.dimenToSp

class FontSizeHandler(
    private val isPortrait: Boolean
){

    /**
     * In landscape this reuses the prepend dimension, so append and prepend text match.
     */
    val appendTextSize: TextUnit
        @Composable
        get() = dimenToSp(if (isPortrait) R.dimen.append_text_size else R.dimen.prepend_text_size)

    /**
     * Does not depend on orientation.
     */
    val prependTextSize: TextUnit
        @Composable
        get() = dimenToSp(R.dimen.prepend_text_size)

    /**
     * Off, symbol and decimal sizes read the same resources, so editing those dimensions changes
     * all three.
     */
    val offTextSize: TextUnit
        @Composable
        get() = dimenToSp(if (isPortrait) R.dimen.dimen_size_14sp else R.dimen.dimen_size_18sp)

    val numberTextSize: TextUnit
        @Composable
        get() = dimenToSp(if (isPortrait) R.dimen.dimen_size_24sp else R.dimen.dimen_size_28sp)

    val symbolTextSize: TextUnit
        @Composable
        get() = dimenToSp(if (isPortrait) R.dimen.dimen_size_14sp else R.dimen.dimen_size_18sp)

    val decimalTextSize: TextUnit
        @Composable
        get() = dimenToSp(if (isPortrait) R.dimen.dimen_size_14sp else R.dimen.dimen_size_18sp)
}
