/*
 * Holds one Compose search icon, the filled Material search vector tinted white, wrapped once at
 * class load in a static composable lambda that callers fetch through a getter. Unlike the icons
 * in the other top bar, this one carries a localized content description, so screen readers
 * announce it instead of treating it as decorative.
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
import androidx.compose.ui.res.StringResources_androidKt;

import com.eldalix.app.ui.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ComposeDestinationTopAppBarPrimaryKt {
    @NotNull
    public static final ComposableSingletons$ComposeDestinationTopAppBarPrimaryKt INSTANCE = new ComposableSingletons$ComposeDestinationTopAppBarPrimaryKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> searchIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(311187238,
            false, (Function2<Composer, Integer, Unit>) (composer, i) -> searchIconContent(composer, (int) i));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit searchIconContent(Composer composer, int i) {
        // A value of 2 in the low two bits of i means the caller saw no change, so the composer
        // may skip to the group end. Any other value, for example i = 1, draws the icon.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(311187238, i, -1, "com.eldalix.app.ui.topbar.ComposableSingletons$ComposeDestinationTopAppBarPrimaryKt.lambda$311187238.<anonymous> (ComposeDestinationTopAppBarPrimary.kt:82)");
            }
            // The description is read through the composer, so the text follows the current locale
            // and configuration.
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.search, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$311187238$ui_release() {
        return searchIconLambda;
    }
}
