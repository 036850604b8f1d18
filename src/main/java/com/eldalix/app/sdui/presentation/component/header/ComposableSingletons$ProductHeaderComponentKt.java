/*
 * Supplies two shared composable lambdas for the product header: one draws a white back icon and
 * the other a white close icon, each from a drawable resource. Each lambda is created once in a
 * static field with its own group key and returned by its own getter. The header therefore reuses
 * the same two objects instead of allocating new ones.
 */
package com.eldalix.app.sdui.presentation.component.header;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.eldalix.app.sdui.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ProductHeaderComponentKt {
    @NotNull
    public static final ComposableSingletons$ProductHeaderComponentKt INSTANCE = new ComposableSingletons$ProductHeaderComponentKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_567700972 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-567700972, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // Uses the same skip rule as the close icon below: when changed & 3 equals 2, the composer
        // may go straight to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-567700972, changed, -1, "com.eldalix.app.sdui.presentation.component.header.ComposableSingletons$ProductHeaderComponentKt.lambda$-567700972.<anonymous> (ProductHeaderComponent.kt:90)");
            }
            // "Back" is the content description given to accessibility services, and the tint is
            // fixed to white whatever the theme.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_back, composer, 0), "Back", null, Color.Companion.getWhite_0d7_KjU(), composer, Painter.$stable | 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_436197904 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-436197904, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-436197904, changed, -1, "com.eldalix.app.sdui.presentation.component.header.ComposableSingletons$ProductHeaderComponentKt.lambda$-436197904.<anonymous> (ProductHeaderComponent.kt:76)");
            }
            // Mirrors the back icon and changes only the drawable and the "Close" description, so
            // a change to the tint or flags must be made in both lambdas.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close, composer, 0), "Close", null, Color.Companion.getWhite_0d7_KjU(), composer, Painter.$stable | 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    /**
     * Returns the close-icon lambda, the same object on every call.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_436197904$sdui_release() {
        return _lambda$_436197904;
    }

    /**
     * Returns the back-icon lambda, which all callers share.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_567700972$sdui_release() {
        return _lambda$_567700972;
    }
}
