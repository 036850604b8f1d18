/*
 * Holds one composable lambda, built once when the class loads, that draws
 * HorizontalPricesOffValueComponent with a fixed model holding the prices "1999.99" and "2999.99"
 * and the text "Horizontal". Callers get it through the getter. When Compose invokes it, the
 * anonymous Function2 casts the raw arguments to Composer and int and passes them to the private
 * static body.
 */
package com.eldalix.app.sdui.presentation.component.ad.pricesoff;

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

public final class ComposableSingletons$HorizontalPricesOffValueComponentKt {
    @NotNull
    public static final ComposableSingletons$HorizontalPricesOffValueComponentKt INSTANCE = new ComposableSingletons$HorizontalPricesOffValueComponentKt();
    /**
     * The key -1833656991 given here is the same one the body passes to traceEventStart.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1833656991, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit lambda$_1833656991$lambda$0;
            lambda$_1833656991$lambda$0 = ComposableSingletons$HorizontalPricesOffValueComponentKt.lambda$_1833656991$lambda$0((Composer) obj, ((Integer) obj2).intValue());
            return lambda$_1833656991$lambda$0;
        }
    });

    /**
     * Returns the stored static instance, so every caller gets the same lambda object.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1833656991$sdui_release() {
        return lambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda$_1833656991$lambda$0(Composer composer, int i) {
        // The body runs unless the low two bits of i equal 2 and the composer chooses to skip. For
        // example, i = 2 gives (2 & 3) == 2, so false is passed in, while i = 1 passes true and
        // the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1833656991, i, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.ComposableSingletons$HorizontalPricesOffValueComponentKt.lambda$-1833656991.<anonymous> (HorizontalPricesOffValueComponent.kt:166)");
            }
            // The model and the font handler are rebuilt each time the body runs. The prices are
            // plain strings that nothing here parses or formats.
            HorizontalPricesOffValueComponentKt.HorizontalPricesOffValueComponent(new PricesAndPercentagesModel(true, null, Boolean.TRUE, null, "Horizontal", null, CollectionsKt.listOf(new String[]{"1999.99", "2999.99"}), 42, null), true, false, new DefaultFontSizeHandlerImpl(true), composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, this group keeps what it composed before.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
