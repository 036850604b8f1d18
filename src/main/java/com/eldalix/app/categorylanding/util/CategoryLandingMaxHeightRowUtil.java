package com.eldalix.app.categorylanding.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface is used to track the height of product in category landing.
 */
public interface CategoryLandingMaxHeightRowUtil {

    /**
     * used to store maximum height of product tile.
     */
    @Nullable
    Object setMaxRowHeight(
            @NotNull String key,
            int maxHeight,
            boolean isLoggedInFlow,
            @NotNull Continuation<? super Unit> $completion
    );

    /**
     * Used for retrieve the maximum height of product tile.
     */
    @Nullable
    Object getMaxRowHeight(
            @NotNull String key,
            boolean isLoggedInState,
            @NotNull Continuation<? super Integer> $completion
    );

    /**
     * Used for delete the maximum height of all the products.
     */
    @Nullable
    Object clearMaxRowHeight(@NotNull Continuation<? super Unit> $completion);

    /**
     * Used to clear the stored max row height when the list is updated.
     */
    @Nullable
    Object clearMaxRowHeightWhenListUpdated(
            @NotNull String key,
            int rowTag,
            boolean isLoggedInFlow,
            @NotNull Continuation<? super Unit> $completion
    );

    /**
     * This method is used to store the login state.
     */
    @Nullable
    Object setLoginState(
            boolean isLoggedIn,
            @NotNull Continuation<? super Unit> $completion
    );

    /**
     * This method is used to read the login state.
     */
    @Nullable
    Object getLoginState(@NotNull Continuation<? super Boolean> $completion);

}
