/*
 * Declares six composable getters, each returning a size as a long and taking the caller's
 * Composer and changed flags. DefaultFontSizeHandlerImpl picks most sizes by orientation, while
 * CouponSecondRowFontSizeHandlerImpl uses fixed resources.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.Nullable;

public interface PricesOffFontSizeHandler {
    @Composable
    long getAppendTextSize_5XXgJZs(@Nullable Composer composer, int changed);

    @Composable
    long getDecimalTextSize_5XXgJZs(@Nullable Composer composer, int changed);

    @Composable
    long getNumberTextSize_5XXgJZs(@Nullable Composer composer, int changed);

    @Composable
    long getOffTextSize_5XXgJZs(@Nullable Composer composer, int changed);

    @Composable
    long getPrependTextSize_5XXgJZs(@Nullable Composer composer, int changed);

    @Composable
    long getSymbolTextSize_5XXgJZs(@Nullable Composer composer, int changed);
}
