package com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.util.dimenToSp

/**
 * Fixed sizes for the coupon's second row (the Kotlin source of
 * CouponSecondRowFontSizeHandlerImpl.java, which holds its compiler output).
 */
class CouponSecondRowFontSizeHandlerImpl : PricesOffFontSizeHandler {

    @Composable
    override fun getPrependTextSize(): TextUnit = dimenToSp(R.dimen.dimen_size_12sp)

    @Composable
    override fun getAppendTextSize(): TextUnit = dimenToSp(R.dimen.dimen_size_12sp)

    @Composable
    override fun getSymbolTextSize(): TextUnit = dimenToSp(R.dimen.dimen_size_10sp)

    @Composable
    override fun getNumberTextSize(): TextUnit = dimenToSp(R.dimen.dimen_size_16sp)

    @Composable
    override fun getDecimalTextSize(): TextUnit = dimenToSp(R.dimen.dimen_size_16sp)

    @Composable
    override fun getOffTextSize(): TextUnit = dimenToSp(R.dimen.dimen_size_12sp)
}
