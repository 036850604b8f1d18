/*
 * Holds two Compose icon contents, a back arrow drawn from the app's ic_back drawable and the
 * filled Material search icon, both tinted white and with no content description. Each is wrapped
 * once, when the class loads, in a static composable lambda. Callers fetch that lambda through a
 * getter, so every use shares the same object instead of allocating a new one on each
 * recomposition.
 */
package com.eldalix.app.ui.topbar;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.eldalix.app.ui.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ComposeDestinationTopAppBarKt {
    @NotNull
    public static final ComposableSingletons$ComposeDestinationTopAppBarKt INSTANCE = new ComposableSingletons$ComposeDestinationTopAppBarKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> backIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1188407711,
            false, (Function2<Composer, Integer, Unit>) (composer, i) -> backIconContent(composer, (int) i));

    @NotNull
    private static Function2<Composer, Integer, Unit> searchIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-560741267,
            false, (Function2<Composer, Integer, Unit>) (composer, i) -> searchIconContent(composer, (int) i));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit backIconContent(Composer composer, int i) {
        // The low two bits of i are change flags. When they equal 2 the caller reports no change,
        // so the composer may skip and control goes to skipToGroupEnd. For example, i = 2 gives (2
        // & 3) == 2, a skip candidate, while i = 0 makes the first argument true and the icon is
        // drawn.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1188407711, i, -1, "com.eldalix.app.ui.topbar.ComposableSingletons$ComposeDestinationTopAppBarKt.lambda$1188407711.<anonymous> (ComposeDestinationTopAppBar.kt:55)");
            }
            // A null content description leaves the icon decorative to accessibility services. The
            // drawable goes through the Painter overload of Icon because it comes from resources.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_back, composer, 0), null, null, Color.Companion.getWhite_0d7_KjU(), composer, Painter.$stable | 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps what this group already emitted instead of drawing the icon again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit searchIconContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-560741267, i, -1, "com.eldalix.app.ui.topbar.ComposableSingletons$ComposeDestinationTopAppBarKt.lambda$-560741267.<anonymous> (ComposeDestinationTopAppBar.kt:65)");
            }
            // Follows the same pattern as the back icon, but the image is a vector from the
            // Material icons set, so the plain Icon overload is used instead of the Painter one.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.Filled.INSTANCE), null, null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_560741267$ui_release() {
        return searchIconLambda;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1188407711$ui_release() {
        return backIconLambda;
    }
}
