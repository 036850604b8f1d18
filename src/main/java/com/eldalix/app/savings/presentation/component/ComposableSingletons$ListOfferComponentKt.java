/*
 * Holds one cached composable lambda that draws a small arrow icon. It is built once when the
 * class loads, so every caller of the getter reuses the same instance instead of allocating a new
 * one in each composition.
 */
package com.eldalix.app.savings.presentation.component;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import coil.compose.SingletonAsyncImagePainterKt;

import com.eldalix.savings.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ListOfferComponentKt {
    @NotNull
    public static final ComposableSingletons$ListOfferComponentKt INSTANCE = new ComposableSingletons$ListOfferComponentKt();
    /**
     * Wraps arrowIconContent in a composable lambda instance keyed 54922733, the same key the
     * trace event below uses. The second argument is false because the block captures nothing.
     */
    @NotNull

    private static Function2<Composer, Integer, Unit> arrowIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
        54922733,
        false,
        (Function2<Composer, Integer, Unit>) (composer, i) -> arrowIconContent(composer, (int) i)
    );

    /**
     * Body of the cached lambda; it returns Unit so it fits the Function2 shape.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit arrowIconContent(Composer composer, int i) {
        // Runs the body unless the change bits in i mark the input as unchanged. For example, i =
        // 2 gives (i & 3) == 2, so the composer may skip, while i = 0 or i = 3 asks it to execute.
        // The value of i & 1 is passed along as the composer's flags.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(54922733, i, -1, "com.eldalix.app.savings.presentation.component.ComposableSingletons$ListOfferComponentKt.lambda$54922733.<anonymous> (ListOfferComponent.kt:200)");
            }
            // Draws the arrow drawable through a remembered async image painter, with no content
            // description and a size modifier that makes the icon 15 dp wide and 15 dp high.
            IconKt.Icon_ww6aTOc_3(
                    SingletonAsyncImagePainterKt.rememberAsyncImagePainter_EHKIwbg(
                            R.drawable.ic_baseline_arrow,
                            null,
                            null,
                            null,
                            0,

                            null,
                            composer, 0, 62
                    ),
                null,
                    SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(15)),
                0L,
                composer,
                432,
                8
            );
            // Closes the trace section only when tracing is active, which keeps every start paired
            // with an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the composer jumps past this group and the earlier output stays.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each call returns the same shared lambda instance.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$54922733$savings_release() {
        return arrowIconLambda;
    }
}
