/*
 * Declares a coroutine-based store for per-key maximum row heights and a login flag. Each method
 * is a Kotlin suspend function as seen from Java: it takes a Continuation and returns either its
 * result or the coroutine suspension marker.
 */
package com.eldalix.app.genericscaffold.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericPageMaxHeightRowUtil {

    @Nullable
    Object getMaxRowHeight(@NotNull String key, boolean isLoggedIn, @NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object setMaxRowHeight(@NotNull String key, int height, boolean isLoggedIn, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object clearMaxRowHeight(@NotNull Continuation<? super Unit> continuation);

    /**
     * Takes the same key, height and login-flag arguments as setMaxRowHeight.
     */
    @Nullable
    Object clearMaxRowHeightWhenListUpdated(@NotNull String key, int height, boolean isLoggedIn, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getLoginState(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object setLoginState(boolean isLoggedIn, @NotNull Continuation<? super Unit> continuation);
}
