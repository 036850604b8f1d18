/*
 * Gives every text-size getter of PricesOffFontSizeHandler a fixed dimension resource, and nothing
 * such as orientation affects which resource is chosen. Each getter opens one replaceable
 * composition group, reads its resource through ComposeUtilKt.dimenToSp with the caller's
 * Composer, and closes the group before returning the value. The number and decimal getters share
 * dimen_size_16sp, the prepend, append and off getters share dimen_size_12sp, and only the symbol
 * getter uses dimen_size_10sp. Editing one of those resources therefore changes every getter that
 * shares it.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;

import com.eldalix.app.sdui.R;
import com.eldalix.app.sdui.util.ComposeUtilKt;

import org.jetbrains.annotations.Nullable;

/**
 * Has no instance fields, so every call on any instance returns results from resources alone.
 */
@StabilityInferred(parameters = 1)
public final class CouponSecondRowFontSizeHandlerImpl implements PricesOffFontSizeHandler {
    public static final int $stable = 0;

    /**
     * Returns the append size from dimen_size_12sp. $changed is passed only to the trace event, so
     * the result does not depend on it.
     */
    @Override
    @Composable
    public long getAppendTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        // Opens the group that endReplaceGroup closes below. Both must run on every call, or the
        // Composer's group stack stays unbalanced for the rest of the composition.
        $composer.startReplaceGroup(1551246287);
        // Trace start and trace end are each guarded by the same check, so both are skipped when
        // no trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1551246287, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl.getAppendTextSize (CouponSecondRowFontSizeHandlerImpl.kt:13)");
        }
        // The resource is read inside the open group with the caller's Composer, and 0 is passed
        // as its changed flags.
        long dimenToSp = ComposeUtilKt.dimenToSp(R.dimen.dimen_size_12sp, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Returns the number size from dimen_size_16sp, the same resource the decimal getter reads.
     */
    @Override
    @Composable
    public long getNumberTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(-738069122);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-738069122, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl.getNumberTextSize (CouponSecondRowFontSizeHandlerImpl.kt:23)");
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(R.dimen.dimen_size_16sp, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Returns the decimal size, which equals the number size because both read dimen_size_16sp.
     */
    @Override
    @Composable
    public long getDecimalTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(1667268150);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1667268150, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl.getDecimalTextSize (CouponSecondRowFontSizeHandlerImpl.kt:28)");
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(R.dimen.dimen_size_16sp, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Returns the symbol size from dimen_size_10sp, the only getter here that uses that resource.
     */
    @Override
    @Composable
    public long getSymbolTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(399746381);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(399746381, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl.getSymbolTextSize (CouponSecondRowFontSizeHandlerImpl.kt:18)");
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(R.dimen.dimen_size_10sp, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Returns the prepend size from dimen_size_12sp, so it matches the append and off sizes.
     */
    @Override
    @Composable
    public long getPrependTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(1599278835);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1599278835, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl.getPrependTextSize (CouponSecondRowFontSizeHandlerImpl.kt:9)");
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(R.dimen.dimen_size_12sp, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    @Override
    @Composable
    public long getOffTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(1807691604);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1807691604, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.CouponSecondRowFontSizeHandlerImpl.getOffTextSize (CouponSecondRowFontSizeHandlerImpl.kt:33)");
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(R.dimen.dimen_size_12sp, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }
}
