package com.eldalix.app.productlisting.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method takes a Continuation, so these are Kotlin suspend functions and must be called from
 * a coroutine.
 */
public interface MaxHeightRowUtil {
    @Nullable
    Object clearMaxRowHeight(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object clearMaxRowHeightWhenListUpdated(@NotNull String query, int page, boolean isLogin, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getLoginState(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Takes the same query and isAppLaunched pair that setMaxRowHeight stores with.
     */
    @Nullable
    Object getMaxRowHeight(@NotNull String query, boolean isAppLaunched, @NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object setLoginState(boolean isLogin, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setMaxRowHeight(@NotNull String query, int maxHeight, boolean isAppLaunched, @NotNull Continuation<? super Unit> continuation);
}
