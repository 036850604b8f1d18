package com.eldalix.app.android.data.appreview.points;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manages the process of collecting and aggregating points.
 */
public interface ReviewPointsAggregator {
    /**
     * The flow to be collected an generate the points that are accumulated.
     */
    @NotNull
    Flow<Integer> getPoints();

    /**
     * Called to add a value to be accumulated.
     */
    @Nullable
    Object collectPoints(int points, @NotNull Continuation<? super Unit> continuation);

}
