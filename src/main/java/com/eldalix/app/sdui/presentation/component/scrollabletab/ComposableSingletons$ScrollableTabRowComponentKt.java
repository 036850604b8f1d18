/*
 * Holds one composable lambda, created once in a static field and returned by the getter, so every
 * caller shares the same instance instead of building one per composition. When run, the lambda
 * only opens and closes a trace event while tracing is active, and emits no content.
 */
package com.eldalix.app.sdui.presentation.component.scrollabletab;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ScrollableTabRowComponentKt {

    @NotNull
    public static final ComposableSingletons$ScrollableTabRowComponentKt INSTANCE = new ComposableSingletons$ScrollableTabRowComponentKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$1604404991 = (Function2) ComposableLambdaKt.composableLambdaInstance(1604404991, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ComposableSingletons$ScrollableTabRowComponentKt.lambda_1604404991$lambda$0((Composer) obj, ((Integer) obj2).intValue());
        }
    });

    @Composable
    private static final Unit lambda_1604404991$lambda$0(Composer $composer, int $changed) {
        // Runs the body unless the low two bits of $changed report unchanged inputs and the
        // composer allows skipping; otherwise the whole group is skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1604404991, $changed, -1, "com.eldalix.app.sdui.presentation.component.scrollabletab.ComposableSingletons$ScrollableTabRowComponentKt.lambda$1604404991.<anonymous> (ScrollableTabRowComponent.kt:312)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1604404991$sdui_release() {
        return lambda$1604404991;
    }
}
