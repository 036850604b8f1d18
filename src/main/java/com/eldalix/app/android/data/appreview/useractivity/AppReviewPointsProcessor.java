package com.eldalix.app.android.data.appreview.useractivity;

import com.eldalix.app.android.data.appreview.config.model.UserActivityType;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract responsible for processing and aggregating user activity points
 * towards an App Review trigger.
 *
 * <p>
 * Responsibilities:
 * - Start asynchronous processing of a user activity event
 * - Cancel an in-progress activity
 * </p>
 */
public interface AppReviewPointsProcessor {

    /**
     * Starts processing a {@link UserActivityType}.
     *
     * @param userActivityType  the type of activity that starts
     * @param onCompleteListener callback invoked with the earned points once the activity completes
     * @return a {@link UUID} that can be used to cancel this activity, or {@code null} when no task was started
     */
    @Nullable
    UUID onUserActivityStarted(@NotNull UserActivityType userActivityType, @NotNull OnUserActivityCompleteListener onCompleteListener);

    /**
     * Cancels a previously started user activity, if it is still in progress.
     *
     * @param taskId the id returned by {@link #onUserActivityStarted(UserActivityType, OnUserActivityCompleteListener)}
     */
    void cancelTask(@NotNull UUID taskId);
}
