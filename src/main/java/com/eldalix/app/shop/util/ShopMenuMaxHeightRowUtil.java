package com.eldalix.app.shop.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShopMenuMaxHeightRowUtil {
    @Nullable
    Object clearMaxRowHeight(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object clearMaxRowHeightWhenListUpdated(@NotNull String key, int listSize, boolean isLandscape,
            @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getLoginState(@NotNull Continuation<? super Boolean> continuation);

    /**
     * Heights are kept per key and per orientation flag, so landscape and portrait hold separate
     * values.
     */
    @Nullable
    Object getMaxRowHeight(@NotNull String key, boolean isLandscape, @NotNull Continuation<? super Integer> continuation);

    @Nullable
    Object setLoginState(boolean isLoggedIn, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setMaxRowHeight(@NotNull String key, int value, boolean isLandscape, @NotNull Continuation<? super Unit> continuation);
}
