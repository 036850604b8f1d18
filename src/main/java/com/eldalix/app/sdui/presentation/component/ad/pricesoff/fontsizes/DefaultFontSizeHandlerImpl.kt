package com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.dimenToSp

/**
 * Sizes depend on the orientation passed at construction (the Kotlin source of
 * DefaultFontSizeHandlerImpl.java, which holds its compiler output).
 */
class DefaultFontSizeHandlerImpl(val isPortrait: Boolean) : PricesOffFontSizeHandler {

    @Composable
    override fun getPrependTextSize(): TextUnit = dimenToSp(R.dimen.prepend_text_size)

    // In landscape the append text reads prepend_text_size.
    @Composable
    override fun getAppendTextSize(): TextUnit =
        dimenToSp(if (isPortrait) R.dimen.append_text_size else R.dimen.prepend_text_size)

    @Composable
    override fun getSymbolTextSize(): TextUnit =
        dimenToSp(if (isPortrait) R.dimen.dimen_size_14sp else R.dimen.dimen_size_18sp)

    @Composable
    override fun getNumberTextSize(): TextUnit =
        dimenToSp(if (isPortrait) R.dimen.dimen_size_24sp else R.dimen.dimen_size_28sp)

    @Composable
    override fun getDecimalTextSize(): TextUnit =
        dimenToSp(if (isPortrait) R.dimen.dimen_size_14sp else R.dimen.dimen_size_18sp)

    @Composable
    override fun getOffTextSize(): TextUnit =
        dimenToSp(if (isPortrait) R.dimen.dimen_size_14sp else R.dimen.dimen_size_18sp)

    /** Spacing beside the highlighted text: 0 dp for a header, else 8 dp narrow or 10 dp wide. */
    @Composable
    fun getHighlightSpacing(isNarrow: Boolean, isHeader: Boolean): Dp =
        if (isHeader) {
            0.dp
        } else if (isNarrow) {
            dimensionResource(R.dimen.dimen_size_8dp)
        } else {
            dimensionResource(R.dimen.dimen_size_10dp)
        }
}
