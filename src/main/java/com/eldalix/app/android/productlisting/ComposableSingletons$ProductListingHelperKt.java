/*
 * Holds one shared composable lambda that draws NoInternetScreen. The static initializer wraps
 * noInternetScreenContent in a composableLambdaInstance under a fixed key and stores it, and the
 * getter hands out that same object each time, so callers reuse one lambda instead of making a new
 * one per composition.
 */
package com.eldalix.app.android.productlisting;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.eldalix.app.warehouse.warehouselocator.presentation.component.NoInternetComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ProductListingHelperKt {

    @NotNull
    public static final ComposableSingletons$ProductListingHelperKt INSTANCE;

    @NotNull
    private static Function2<Composer, Integer, Unit> noInternetScreenLambda;

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit noInternetScreenContent(Composer $composer, int $changed) {
        // The first argument is false only when the low two bits of $changed equal 2; for example,
        // $changed 6 gives 6 & 3 = 2. The composer may then skip, and skipToGroupEnd keeps the
        // earlier output of this group.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // The key matches the one passed to composableLambdaInstance in the static block.
                ComposerKt.traceEventStart(1830892152, $changed, -1,
                        "com.eldalix.app.android.productlisting.ComposableSingletons$ProductListingHelperKt.lambda$1830892152.<anonymous> (ProductListingHelper.kt:1192)");
            }
            // Passes 0 as the changed flags, so no parameter state is forwarded to
            // NoInternetScreen.
            NoInternetComponentKt.NoInternetScreen($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1830892152$Costco_release() {
        return noInternetScreenLambda;
    }

    static {

        ComposableSingletons$ProductListingHelperKt instance = new ComposableSingletons$ProductListingHelperKt();
        INSTANCE = instance;
        
        noInternetScreenLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(1830892152, false, (Function2<Composer, Integer, Unit>)  (composer, i) -> {
            return ComposableSingletons$ProductListingHelperKt.noInternetScreenContent(composer, (int) i);
        });

    }
}
