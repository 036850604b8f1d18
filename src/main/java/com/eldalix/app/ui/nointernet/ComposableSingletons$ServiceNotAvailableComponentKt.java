/*
 * Holds one cached composable lambda that renders ServiceNotAvailableComponent with false as its
 * first argument, the default font family and a callback that does nothing. The lambda is built
 * once in a static field under the key 752742641, and composableLambdaBody is its body.
 * getLambda$752742641$ui_release returns that field, so every caller gets the same instance.
 */
package com.eldalix.app.ui.nointernet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ServiceNotAvailableComponentKt {
    @NotNull
    public static final ComposableSingletons$ServiceNotAvailableComponentKt INSTANCE = new ComposableSingletons$ServiceNotAvailableComponentKt();
    @NotNull
    private static Function2<Composer, Integer, Unit> composableLambda = (Function2)ComposableLambdaKt.composableLambdaInstance(752742641, false, (Function2<Composer, Integer, Unit>)(composer, changed) -> composableLambdaBody(composer, changed));

    @Composable
    @ComposableTarget(
        applier = "androidx.compose.ui.UiComposable"
    )
    private static final Unit composableLambdaBody(Composer it, int $changed) {
        // The first argument is true unless the two low change bits equal 2, so $changed = 2 lets
        // Compose skip the body and keep the previous output.
        if (it.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(752742641, $changed, -1, "com.eldalix.app.ui.nointernet.ComposableSingletons$ServiceNotAvailableComponentKt.lambda$752742641.<anonymous> (ServiceNotAvailableComponent.kt:333)");
            }
            FontFamily fontFamily = FontFamily.Companion.getDefault();
            // On the first run the slot is empty and the callback is stored; on later
            // recompositions it is read back, so the component gets the same Function0 instance
            // each time.
            Object callback = it.rememberedValue();
            if (callback == Composer.Companion.getEmpty()) {
                callback = (Function0<Unit>)(ComposableSingletons$ServiceNotAvailableComponentKt::emptyCallback);
                it.updateRememberedValue(callback);
            }

            ServiceNotAvailableComponentKt.ServiceNotAvailableComponent(false, fontFamily, (Function0)callback, it, 384, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            it.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Used as the remembered callback, so invoking it has no effect.
     */
    private static final Unit emptyCallback() {
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$752742641$ui_release() {
        return composableLambda;
    }
}
