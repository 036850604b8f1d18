/*
 * Declares storage for two boolean flags, each read as a Flow that emits its current value and
 * changed through a suspending setter that takes a Continuation.
 */
package com.eldalix.app.android.data.featurehighlights;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeatureHighlightsDataStore {

    @NotNull
    Flow<Boolean> isFeatureHighlightsCompleted();

    @NotNull
    Flow<Boolean> isFirstLaunchForFeatureHighlights();

    /**
     * The result is Object because, under the Kotlin coroutine convention, the call returns either
     * its result or a suspension marker.
     */
    @Nullable
    Object setFirstLaunchForFeatureHighlights(boolean isFirstLaunch, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object setFeatureHighlightsCompleted(boolean isCompleted, @NotNull Continuation<? super Unit> $completion);

}
