/*
 * Keeps a single composable lambda, created when the class loads, that renders
 * VerticalPricesOffValueComponent with a hard-coded model: the prices "1999.99" and "2999.99" and
 * the text "Vertical". The getter returns that stored object. Compose calls it through an
 * anonymous Function2, which unboxes the Integer flags before it hands control to the private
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

public final class ComposableSingletons$VerticalPricesOffValueComponentKt {
    @NotNull
    public static final ComposableSingletons$VerticalPricesOffValueComponentKt INSTANCE = new ComposableSingletons$VerticalPricesOffValueComponentKt();
    /**
     * The same key -1407879227 appears again in the body's traceEventStart call, and false is
     * given as the tracking flag.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1407879227, false, new Function2() {
        public final Object invoke(Object obj, Object obj2) {
            Unit lambda$_1407879227$lambda$0;
            lambda$_1407879227$lambda$0 = ComposableSingletons$VerticalPricesOffValueComponentKt.lambda$_1407879227$lambda$0((Composer) obj, ((Integer) obj2).intValue());
            return lambda$_1407879227$lambda$0;
        }
    });

    /**
     * Each call returns the one static instance instead of building a new lambda.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1407879227$sdui_release() {
        return lambda;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda$_1407879227$lambda$0(Composer composer, int i) {
        // When (i & 3) equals 2, the composer may skip the body. Any other value, such as 0, 1 or
        // 3, passes true, so the body runs.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1407879227, i, -1, "com.eldalix.app.sdui.presentation.component.ad.pricesoff.ComposableSingletons$VerticalPricesOffValueComponentKt.lambda$-1407879227.<anonymous> (VerticalPricesOffValueComponent.kt:136)");
            }
            // This component takes only one boolean before the font handler, while the horizontal
            // variant takes two.
            VerticalPricesOffValueComponentKt.VerticalPricesOffValueComponent(new PricesAndPercentagesModel(true, null, Boolean.TRUE, null, "Vertical", null, CollectionsKt.listOf(new String[]{"1999.99", "2999.99"}), 42, null), true, new DefaultFontSizeHandlerImpl(true), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped group keeps the UI it emitted earlier.
            composer.skipToGroupEnd();
        }
        // Unit comes back on both paths so that the Function2 bridge can return it as an Object.
        return Unit.INSTANCE;
    }
}
