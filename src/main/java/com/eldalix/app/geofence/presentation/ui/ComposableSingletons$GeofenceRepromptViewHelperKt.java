/*
 * Holds one shared composable lambda with no UI content, wrapped once by ComposableLambdaKt under
 * key 551878949 and returned by the accessor below. Because the static field builds the wrapper
 * when the class loads, every caller gets the same instance rather than a new lambda each time.
 */
package com.eldalix.app.geofence.presentation.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$GeofenceRepromptViewHelperKt {
    @NotNull
    public static final ComposableSingletons$GeofenceRepromptViewHelperKt INSTANCE = new ComposableSingletons$GeofenceRepromptViewHelperKt();
    /**
     * Passing false as the tracked flag means this wrapper is not tracked. The key 551878949 is
     * the same one used by the trace call below, so its trace events line up with this lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(
        551878949, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$GeofenceRepromptViewHelperKt::lambda$551878949
    );

    // Empty composable content; it only emits trace events.
    @Composable
    private static final Unit lambda$551878949(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2. For changed = 2, 2 & 3 = 2,
        // the test is false and the composer may skip; for changed = 0 it is true. The lowest bit
        // is passed on separately.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(551878949, changed, -1, "com.eldalix.app.geofence.presentation.ui.ComposableSingletons$GeofenceRepromptViewHelperKt.lambda$551878949.<anonymous> (GeofenceRepromptViewHelper.kt:38)");
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path the group still has to be closed, so the composer's position stays
            // in step.
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /**
     * Returns the single instance stored in the static field.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$551878949$geofence_release() {
        return lambda;
    }
}
