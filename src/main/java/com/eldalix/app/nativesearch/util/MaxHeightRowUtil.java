package com.eldalix.app.nativesearch.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are suspend functions seen from Java. Each takes a Continuation and returns either its
 * result or the coroutine suspension marker, so the returned Object cannot be cast directly.
 */
public interface MaxHeightRowUtil {
    @Nullable
    Object getMaxRowHeight(@NotNull String searchKey, boolean isSearchShown, @NotNull Continuation<? super Integer> $completion);

    @Nullable
    Object setMaxRowHeight(@NotNull String searchKey, int height, boolean isSearchShown, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object setLoginState(boolean isLoggedIn, @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object getLoginState(@NotNull Continuation<? super Boolean> $completion);

    @Nullable
    Object clearMaxRowHeight(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object clearMaxRowHeightWhenListUpdated(@NotNull String searchKey, int totalItems, boolean isSearchShown, @NotNull Continuation<? super Unit> $completion);
}
