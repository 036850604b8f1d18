package com.eldalix.app.featuresnavigationinfo.data;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FeaturesNavigationInfoEventsProvider {
    @NotNull
    Flow<FeatureEntity> getEventsObserver();

    /**
     * Suspend-style signature: the result is either the Boolean or a suspension marker, hence
     * Object.
     */
    @Nullable
    Object navigateToFeature(@NotNull FeatureEntity feature, @NotNull Continuation<? super Boolean> continuation);
}
