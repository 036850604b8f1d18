/*
 * Keeps one shared composable lambda that draws NoInternetScreen, so every caller of the getter
 * gets the same instance. The static field is built once when the class loads, and the getter
 * returns that object each time without creating a new one.
 */
package com.eldalix.app.android.nativesearch;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.eldalix.app.warehouse.warehouselocator.presentation.component.NoInternetComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$NativeSearchHelperKt {

    @NotNull
    public static final ComposableSingletons$NativeSearchHelperKt INSTANCE = new ComposableSingletons$NativeSearchHelperKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_1939587814 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1939587814, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer num) {
            // Bridges the boxed Integer form that Function2 requires to the int overload; a null
            // num would throw on unboxing.
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        @Composable
        @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
        public final void invoke(Composer composer, int i) {
            // When (i & 3) equals 2 the first argument is false and the composer may skip the
            // body; any other value, for example 0 or 1, forces it to run.
            if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1939587814, i, -1, "com.eldalix.app.android.nativesearch.ComposableSingletons$NativeSearchHelperKt.lambda$-1939587814.<anonymous> (NativeSearchHelper.kt:1263)");
                }
                NoInternetComponentKt.NoInternetScreen(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            }
            // On the skipped path the composer keeps what this group produced in the previous
            // composition.
            composer.skipToGroupEnd();
        }
    });

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1939587814$Costco_release() {
        return _lambda$_1939587814;
    }
}
