/*
 * Chooses price text sizes by orientation, using the isPortrait flag fixed at construction, and
 * also computes a highlight spacing. Each orientation-dependent getter opens an outer replaceable
 * group and then a branch group with its own key. It reads the chosen resource through
 * ComposeUtilKt.dimenToSp and closes the branch group before the outer one. The prepend getter has
 * no branch and always reads prepend_text_size. In landscape the append getter reads that same
 * resource, so the two sizes are equal there. getHighlightSpacing_DwT6o7Y is not part of the
 * interface and opens only branch groups.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.eldalix.app.sdui.R;
import com.eldalix.app.sdui.util.ComposeUtilKt;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class DefaultFontSizeHandlerImpl implements PricesOffFontSizeHandler {
    public static final int $stable = 0;
    /**
     * Final, so an instance's orientation never changes. A caller that needs the other orientation
     * must build a new handler.
     */
    private final boolean isPortrait;

    public DefaultFontSizeHandlerImpl(boolean isPortrait) {
        this.isPortrait = isPortrait;
    }

    public final boolean isPortrait() {
        return this.isPortrait;
    }

    /**
     * Returns append_text_size in portrait and prepend_text_size otherwise. For example,
     * isPortrait false gives the same resource as the prepend getter.
     */
    @Override
    @Composable
    public long getAppendTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1869538415);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1869538415, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl.getAppendTextSize (DefaultFontSizeHandlerImpl.kt:16)");
        }
        int dimenRes;
        if (isPortrait()) {
            // Each branch opens a group under its own key. If the branch taken at a call site
            // changes, the composition replaces that group's contents instead of reusing them.
            $composer.startReplaceGroup(-1330084103);
            dimenRes = R.dimen.append_text_size;
        } else {
            $composer.startReplaceGroup(-1330082630);
            dimenRes = R.dimen.prepend_text_size;
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(dimenRes, $composer, 0);
        // Closes whichever branch group was opened above. It must come before the outer
        // endReplaceGroup so that the groups nest correctly.
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Number size is dimen_size_24sp in portrait and dimen_size_28sp otherwise.
     */
    @Override
    @Composable
    public long getNumberTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(637283136);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(637283136, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl.getNumberTextSize (DefaultFontSizeHandlerImpl.kt:26)");
        }
        int dimenRes;
        if (isPortrait()) {
            $composer.startReplaceGroup(-1751226649);
            dimenRes = R.dimen.dimen_size_24sp;
        } else {
            $composer.startReplaceGroup(-1751225209);
            dimenRes = R.dimen.dimen_size_28sp;
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(dimenRes, $composer, 0);
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Decimal size is dimen_size_14sp in portrait and dimen_size_18sp otherwise, the same pair
     * that the symbol and off getters use.
     */
    @Override
    @Composable
    public long getDecimalTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(1479746552);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1479746552, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl.getDecimalTextSize (DefaultFontSizeHandlerImpl.kt:31)");
        }
        int dimenRes;
        if (isPortrait()) {
            $composer.startReplaceGroup(402264511);
            dimenRes = R.dimen.dimen_size_14sp;
        } else {
            $composer.startReplaceGroup(402265951);
            dimenRes = R.dimen.dimen_size_18sp;
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(dimenRes, $composer, 0);
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Symbol size is dimen_size_14sp or dimen_size_18sp by orientation, exactly as for the decimal
     * getter.
     */
    @Override
    @Composable
    public long getSymbolTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(1450006799);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1450006799, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl.getSymbolTextSize (DefaultFontSizeHandlerImpl.kt:21)");
        }
        int dimenRes;
        if (isPortrait()) {
            $composer.startReplaceGroup(1887132918);
            dimenRes = R.dimen.dimen_size_14sp;
        } else {
            $composer.startReplaceGroup(1887134358);
            dimenRes = R.dimen.dimen_size_18sp;
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(dimenRes, $composer, 0);
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Ignores isPortrait and always reads prepend_text_size, so only one group is opened here.
     */
    @Override
    @Composable
    public long getPrependTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(-749678923);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-749678923, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl.getPrependTextSize (DefaultFontSizeHandlerImpl.kt:12)");
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(R.dimen.prepend_text_size, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Off size is chosen by orientation from the same resource pair as the decimal and symbol
     * getters.
     */
    @Override
    @Composable
    public long getOffTextSize_5XXgJZs(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceGroup(27513110);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(27513110, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl.getOffTextSize (DefaultFontSizeHandlerImpl.kt:36)");
        }
        int dimenRes;
        if (isPortrait()) {
            $composer.startReplaceGroup(670297821);
            dimenRes = R.dimen.dimen_size_14sp;
        } else {
            $composer.startReplaceGroup(670299261);
            dimenRes = R.dimen.dimen_size_18sp;
        }
        long dimenToSp = ComposeUtilKt.dimenToSp(dimenRes, $composer, 0);
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return dimenToSp;
    }

    /**
     * Returns a Dp spacing: 0 dp for a header whatever isNarrow is, otherwise dimen_size_8dp when
     * narrow and dimen_size_10dp when not. For example, isHeader false with isNarrow true yields
     * the dimen_size_8dp value, while isHeader true with isNarrow true yields 0. Unlike the size
     * getters, it ignores isPortrait.
     */
    @Composable
    public final float getHighlightSpacing_DwT6o7Y(boolean isNarrow, boolean isHeader, @Nullable Composer $composer, int $changed) {
        float highlightSpacing;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(976547409, $changed, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl.getHighlightSpacing (DefaultFontSizeHandlerImpl.kt:41)");
        }
        if (isHeader) {
            // The header branch opens and at once closes an empty group, so this branch keeps its
            // own group even though it reads no resource.
            $composer.startReplaceGroup(-1784460843);
            $composer.endReplaceGroup();
            highlightSpacing = Dp.constructor_impl(0);
        } else {
            $composer.startReplaceGroup(-1784421690);
            // The isNarrow test runs only inside the non-header group, so its two nested groups
            // sit inside that group.
            if (isNarrow) {
                $composer.startReplaceGroup(-1784395805);
                highlightSpacing = PrimitiveResources_androidKt.dimensionResource(R.dimen.dimen_size_8dp, $composer, 0);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1784312446);
                highlightSpacing = PrimitiveResources_androidKt.dimensionResource(R.dimen.dimen_size_10dp, $composer, 0);
                $composer.endReplaceGroup();
            }
            $composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return highlightSpacing;
    }
}
