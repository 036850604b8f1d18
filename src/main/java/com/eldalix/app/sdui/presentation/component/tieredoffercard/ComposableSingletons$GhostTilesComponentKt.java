/*
 * Keeps one composable lambda in a static field, built once and returned by the getter, so callers
 * share it. When run, the lambda renders GhostTilesComponent with a fixed block of hard-coded
 * text. Trace events wrap that call only while tracing is on.
 */
package com.eldalix.app.sdui.presentation.component.tieredoffercard;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.eldalix.app.sdui.contentstack.model.common.GhostTileBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$GhostTilesComponentKt {

    @NotNull
    public static final ComposableSingletons$GhostTilesComponentKt INSTANCE = new ComposableSingletons$GhostTilesComponentKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_235661636 = (Function2) ComposableLambdaKt.composableLambdaInstance(-235661636, false, new Function2() {
        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ComposableSingletons$GhostTilesComponentKt.lambda__235661636$lambda$0((Composer) obj, ((Integer) obj2).intValue());
        }
    });

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit lambda__235661636$lambda$0(Composer $composer, int $changed) {
        // Skips the whole group when $changed reports unchanged inputs and the composer permits
        // it, so the component is not recomposed needlessly.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-235661636, $changed, -1, "com.eldalix.app.sdui.presentation.component.tieredoffercard.ComposableSingletons$GhostTilesComponentKt.lambda$-235661636.<anonymous> (GhostTilesComponent.kt:94)");
            }
            // Builds a new GhostTileBlock on every execution, with fixed text and null in the
            // third position.
            GhostTilesComponentKt.GhostTilesComponent(new GhostTileBlock("Save $40", "Buy 2 Items", null, 4, null), "", $composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_235661636$sdui_release() {
        return _lambda$_235661636;
    }
}
