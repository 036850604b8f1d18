/*
 * Declares two Kotlin suspend operations, seen from Java as methods taking a Continuation:
 * shouldFallbackToLogin yields a Boolean and resetFallbackCount yields Unit.
 */
package com.eldalix.app.auth.passkey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PasskeyFallbackUtil {
    @Nullable
    Object shouldFallbackToLogin(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object resetFallbackCount(@NotNull Continuation<? super Unit> continuation);
}
