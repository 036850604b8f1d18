package com.eldalix.app.android.data.appreview.useractivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callback interface for the completion of a user activity task.
 *
 * <p>
 * Implementations of this interface are invoked when a user activity
 * finishes and the earned points have been calculated.
 * </p>
 */
public interface OnUserActivityCompleteListener {
    /**
     * Called when the user activity has completed and points have been calculated.
     *
     * @param points the number of points earned for this activity
     * @param continuation the continuation for the coroutine-based suspending function
     */
    @Nullable
    Object onActivityComplete(int points, @NotNull Continuation<? super Unit> continuation);
}
