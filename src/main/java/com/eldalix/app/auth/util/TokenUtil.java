/*
 * Suspending store for auth token data: token type, sub value, the keep-me-signed-in flag, and
 * separate passkey and non-passkey refresh tokens, plus a reset. Each method is the Java view of a
 * Kotlin suspend function: the trailing Continuation receives the result, and the returned Object
 * is either that result or the coroutine suspension marker, which is why every return type is a
 * nullable Object.
 */
package com.eldalix.app.auth.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TokenUtil {
    @Nullable
    Object getTokenType(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object setTokenType(@NotNull String value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteTokenType(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getSubValue(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object setSubValue(@NotNull String value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteSubValue(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object initKmsiValue(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object getKmsiValue(@NotNull Continuation<? super Boolean> continuation);

    /**
     * The value may be null, unlike the String setters, whose values are non-null.
     */
    @Nullable
    Object setKmsiValue(@Nullable Boolean value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteKmsi(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getNonPasskeyRefreshToken(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object setNonPasskeyRefreshToken(@NotNull String value, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object deleteRefreshToken(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getPasskeyRefreshToken(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object setPasskeyRefreshToken(@NotNull String value, @NotNull Continuation<? super Unit> continuation);

    /**
     * Unit result; callers resume once the reset completes.
     */
    @Nullable
    Object reset(@NotNull Continuation<? super Unit> continuation);
}
