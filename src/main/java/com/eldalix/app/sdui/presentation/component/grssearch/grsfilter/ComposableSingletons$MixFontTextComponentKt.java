/*
 * Keeps one shared composable lambda that renders MixFontTextComponent with two fixed strings,
 * wrapped in optional trace markers. The lambda is built once in a static field and reached
 * through the getter, so every caller gets the same instance.
 */
package com.eldalix.app.sdui.presentation.component.grssearch.grsfilter;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$MixFontTextComponentKt {
    @NotNull
    public static final ComposableSingletons$MixFontTextComponentKt INSTANCE = new ComposableSingletons$MixFontTextComponentKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_284212251 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-284212251, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // The body is skipped only when the low two bits of changed equal 2 and the composer
        // chooses to skip. It then jumps to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-284212251, changed, -1, "com.eldalix.app.sdui.presentation.component.grssearch.grsfilter.ComposableSingletons$MixFontTextComponentKt.lambda$-284212251.<anonymous> (MixFontTextComponent.kt:116)");
            }
            // Both strings and the flags value 54 are constants, so this call always shows the
            // same text.
            MixFontTextComponentKt.MixFontTextComponent("Delivery Location", "07305", composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_284212251$sdui_release() {
        return _lambda$_284212251;
    }
}
