/*
 * Declares a store for per-key maximum row heights, kept apart by logged-in state, together with a
 * saved login flag. Every method takes a Continuation and returns Object, the suspend-call form,
 * so its result comes back either as the return value or later through the continuation.
 */
package com.eldalix.app.nativehome.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MaxHeightRowUtil {
    @Nullable
    Object setMaxRowHeight(@NotNull String key, int height, boolean isLoggedIn, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getMaxRowHeight(@NotNull String key, boolean isLoggedIn, @NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object clearMaxRowHeightWhenListUpdated(@NotNull String key, int listSize, boolean isLoggedIn, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object clearMaxRowHeight(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setLoginState(boolean isLoggedIn, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getLoginState(@NotNull Continuation<? super Boolean> continuation);
}
