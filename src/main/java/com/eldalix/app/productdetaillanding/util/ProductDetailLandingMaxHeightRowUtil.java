package com.eldalix.app.productdetaillanding.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method here is a suspend function seen from Java. The result comes through the trailing
 * Continuation, and the returned Object may be the coroutine suspension marker rather than the
 * value.
 */
public interface ProductDetailLandingMaxHeightRowUtil {
    /**
     * Function to set the maximum height of the row in the list from UI Layer
     * @param warehouseId the warehouse ID
     * @param maxHeight the maximum height of the row
     * */
    @Nullable
    Object setMaxRowHeight(@NotNull String warehouseId, int maxHeight,
                                                         boolean isLoggedIn,
                           @NotNull Continuation<? super Unit> continuation);
    /**
     * Function to get the maximum height of the row in the list from UI Layer
     * */
    @Nullable
    Object getMaxRowHeight(@NotNull String warehouseId, boolean isLoggedIn, @NotNull Continuation<? super Integer> continuation);

    /**
     * Function to clear existing max row height
     * */
    @Nullable
    Object clearMaxRowHeight(@NotNull Continuation<? super Unit> continuation);

    /**
     * Function to clear max row height when list is updated
     * */
    @Nullable
    Object clearMaxRowHeightWhenListUpdated(@NotNull String warehouseId,
                                            int listSize, boolean needToCheckWHID,
                                            @NotNull Continuation<? super Unit> continuation);

    /**
     * Set the login state from product detail page for later reference
     * */
    @Nullable
    Object setLoginState(boolean isLoggedIn, @NotNull Continuation<? super Unit> continuation);

    /**
     * Get the login state saved from product detail page
     * */
    @Nullable
    Object getLoginState(@NotNull Continuation<? super Boolean> continuation);
}
