/*
 * Holds one shared composable lambda for the FSA bottom sheet that draws nothing. When it runs, it
 * only opens and closes a trace section if tracing is on. The lambda is built once in a static
 * field, and the getter always returns that same instance.
 */
package com.eldalix.app.sdui.presentation.component.fsabottomsheet;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$FsaBottomSheetComponentKt {
    @NotNull
    public static final ComposableSingletons$FsaBottomSheetComponentKt INSTANCE = new ComposableSingletons$FsaBottomSheetComponentKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_202472969 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-202472969, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // The low two bits of changed decide whether to skip. With changed = 2 the first argument
        // is false and the composer may jump to the group end. With 0, 1 or 3 the body runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-202472969, changed, -1, "com.eldalix.app.sdui.presentation.component.fsabottomsheet.ComposableSingletons$FsaBottomSheetComponentKt.lambda$-202472969.<anonymous> (FsaBottomSheetComponent.kt:131)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_202472969$sdui_release() {
        return _lambda$_202472969;
    }
}
