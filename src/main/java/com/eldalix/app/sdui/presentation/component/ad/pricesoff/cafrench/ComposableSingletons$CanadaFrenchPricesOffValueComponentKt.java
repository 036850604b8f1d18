/*
 * Stores one composable lambda, created at class load, that draws
 * CanadaFrenchPricesOffValueComponent from a fixed model whose price list holds "1 999.99" twice,
 * with the text "Horizontal". The same price string is also passed on its own as a separate
 * argument. The getter exposes the stored lambda. When Compose invokes it, the anonymous Function2
 * converts the Object arguments to Composer and int and forwards them to the private static body.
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

public final class ComposableSingletons$CanadaFrenchPricesOffValueComponentKt {
    @NotNull
    public static final ComposableSingletons$CanadaFrenchPricesOffValueComponentKt INSTANCE = new ComposableSingletons$CanadaFrenchPricesOffValueComponentKt();
    /**
     * The key 874898109 used here matches the key the body passes when it starts a trace event.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(874898109, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit lambda$874898109$lambda$0;
            lambda$874898109$lambda$0 = ComposableSingletons$CanadaFrenchPricesOffValueComponentKt.lambda$874898109$lambda$0((Composer) obj, ((Integer) obj2).intValue());
            return lambda$874898109$lambda$0;
        }
    });

    /**
     * Hands back the shared static instance rather than a new one.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$874898109$sdui_release() {
        return lambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda$874898109$lambda$0(Composer composer, int i) {
        // Skipping is possible only when the low two bits of i equal 2. For example, i = 6 gives
        // (6 & 3) == 2, while i = 5 gives 1, so true is passed and the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(874898109, i, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.cafrench.ComposableSingletons$CanadaFrenchPricesOffValueComponentKt.lambda$874898109.<anonymous> (CanadaFrenchPricesOffValueComponent.kt:80)");
            }
            // The space inside "1 999.99" is kept exactly as given, since this code treats prices
            // only as text. The list repeats the same value, and that value is also sent as the
            // separate string argument.
            CanadaFrenchPricesOffValueComponentKt.CanadaFrenchPricesOffValueComponent(new PricesAndPercentagesModel(true, null, Boolean.TRUE, null, "Horizontal", null, CollectionsKt.listOf(new String[]{"1 999.99", "1 999.99"}), 42, null), "1 999.99", true, new DefaultFontSizeHandlerImpl(true), composer, 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the composer skips, earlier output for this group stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
