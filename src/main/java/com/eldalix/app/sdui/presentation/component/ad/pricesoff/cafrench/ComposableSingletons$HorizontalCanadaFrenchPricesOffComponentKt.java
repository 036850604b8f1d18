/*
 * Keeps one composable lambda, built once when the class loads, that renders
 * HorizontalCanadaFrenchPricesOffComponent with a hard-coded model whose price list contains "1
 * 999.99" twice and whose text is "Horizontal". Callers reach the lambda only through the getter.
 * When Compose invokes it, the anonymous Function2 unboxes the Integer flags and calls the private
 * static body, which either composes the component or skips to the end of its group.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.eldalix.app.sdui.presentation.component.ad.pricesoff.fontsizes.DefaultFontSizeHandlerImpl;
import com.eldalix.app.sdui.presentation.model.ad.PricesAndPercentagesModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$HorizontalCanadaFrenchPricesOffComponentKt {
    @NotNull
    public static final ComposableSingletons$HorizontalCanadaFrenchPricesOffComponentKt INSTANCE = new ComposableSingletons$HorizontalCanadaFrenchPricesOffComponentKt();
    /**
     * The key 1852292117 is passed again to traceEventStart inside the body, and false is given
     * for tracking.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1852292117, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit lambda$1852292117$lambda$0;
            lambda$1852292117$lambda$0 = ComposableSingletons$HorizontalCanadaFrenchPricesOffComponentKt.lambda$1852292117$lambda$0((Composer) obj, ((Integer) obj2).intValue());
            return lambda$1852292117$lambda$0;
        }
    });

    /**
     * Returns the same static lambda on every call.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1852292117$sdui_release() {
        return lambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda$1852292117$lambda$0(Composer composer, int i) {
        // Passing (i & 3) != 2 means that only a value of 2 in the low bits lets the composer
        // skip. For example, i = 2 may skip, while i = 0 passes true and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1852292117, i, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench.ComposableSingletons$HorizontalCanadaFrenchPricesOffComponentKt.lambda$1852292117.<anonymous> (HorizontalCanadaFrenchPricesOffComponent.kt:113)");
            }
            // A fresh model and DefaultFontSizeHandlerImpl(true) are created each time the body
            // runs. The prices stay strings with a space in them.
            HorizontalCanadaFrenchPricesOffComponentKt.HorizontalCanadaFrenchPricesOffComponent(new PricesAndPercentagesModel(true, null, Boolean.TRUE, null, "Horizontal", null, CollectionsKt.listOf(new String[]{"1 999.99", "1 999.99"}), 42, null), true, new DefaultFontSizeHandlerImpl(true), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // The skipped group keeps its previous content.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
