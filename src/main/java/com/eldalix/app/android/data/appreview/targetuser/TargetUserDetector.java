/*
 * Declares two suspend functions resolving to Boolean: whether the user is a target user, and one
 * reporting a completed task of a UserType.
 */
package com.eldalix.app.android.data.appreview.targetuser;

import com.eldalix.app.common.util.UserType;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TargetUserDetector {
    /**
     * The Object return holds either the Boolean result or the coroutine suspension marker.
     */
    @Nullable
    Object isTargetUser(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object onTaskCompleted(@NotNull UserType userType, @NotNull Continuation<? super Boolean> continuation);

}
