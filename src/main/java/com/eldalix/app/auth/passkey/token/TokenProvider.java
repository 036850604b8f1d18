/*
 * Contract that yields an auth token state for a given activity and offers a clear operation.
 */
package com.eldalix.app.auth.passkey.token;

import android.app.Activity;

import com.eldalix.app.model.auth.AuthTokenState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TokenProvider {

    /**
     * Kotlin suspend form: the returned Object is either the result or a suspension marker, and
     * the Continuation receives the outcome.
     */
    @Nullable
    Object get(@NotNull Activity activity, @NotNull Continuation<? super AuthTokenState> continuation);

    @Nullable
    Object clear(@NotNull Continuation<? super Unit> continuation);

}
