package com.eldalix.app.sharednotification.inapp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InAppNotification {

    /**
     * A suspending call. The Object result may be the coroutine suspension marker rather than
     * Unit.
     */
    @Nullable
    Object schedule(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object cancel(@NotNull Continuation<? super Unit> continuation);

    boolean isEnabled();

}
