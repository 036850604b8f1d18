package com.eldalix.app.common.account;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An interface for managing the user session.
 */
public interface SessionManager {
    /**
     * Signs out the user.
     */
    void signOut();

    /**
     * Retrieves a shared flow of sign-out events.
     *
     * @param continuation the continuation for coroutine execution
     * @return the mutable shared flow of sign-out events
     */
    @Nullable
    Object getSignOutEvents(@NotNull Continuation<? super MutableSharedFlow<Unit>> continuation);

    /**
     * Registers a listener to be notified when the user signs out.
     *
     * @param listener the listener to register
     */
    void setSignOutListener(@NotNull SignOutListener listener);
}
