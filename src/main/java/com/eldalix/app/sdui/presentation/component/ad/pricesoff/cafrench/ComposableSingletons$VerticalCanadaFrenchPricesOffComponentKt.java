/*
 * Holds one composable lambda, created at class load, that draws
 * VerticalCanadaFrenchPricesOffComponent with a fixed model: the price list contains "1 999.99"
 * twice and the text is "Vertical". The getter gives out that stored lambda. When Compose calls
 * it, the anonymous Function2 casts the arguments to Composer and int, and the private static body
 * then either composes the component once or skips its group.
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

public final class ComposableSingletons$VerticalCanadaFrenchPricesOffComponentKt {
    @NotNull
    public static final ComposableSingletons$VerticalCanadaFrenchPricesOffComponentKt INSTANCE = new ComposableSingletons$VerticalCanadaFrenchPricesOffComponentKt();
    /**
     * This is the same key, 1178316657, that the body uses when it starts its trace event.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1178316657, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit lambda$1178316657$lambda$0;
            lambda$1178316657$lambda$0 = ComposableSingletons$VerticalCanadaFrenchPricesOffComponentKt.lambda$1178316657$lambda$0((Composer) obj, ((Integer) obj2).intValue());
            return lambda$1178316657$lambda$0;
        }
    });

    /**
     * Each caller receives the single stored instance, not a copy.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1178316657$sdui_release() {
        return lambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda$1178316657$lambda$0(Composer composer, int i) {
        // The first argument is false only when (i & 3) equals 2, and only then may the composer
        // skip. For example, i = 3 gives 3, so true is passed and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1178316657, i, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench.ComposableSingletons$VerticalCanadaFrenchPricesOffComponentKt.lambda$1178316657.<anonymous> (VerticalCanadaFrenchPricesOffComponent.kt:96)");
            }
            // The arguments match the horizontal Canada French variant except that the model's
            // text is "Vertical" instead of "Horizontal".
            VerticalCanadaFrenchPricesOffComponentKt.VerticalCanadaFrenchPricesOffComponent(new PricesAndPercentagesModel(true, null, Boolean.TRUE, null, "Vertical", null, CollectionsKt.listOf(new String[]{"1 999.99", "1 999.99"}), 42, null), true, new DefaultFontSizeHandlerImpl(true), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped group leaves what it composed before unchanged.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
