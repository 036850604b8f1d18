/*
 * Declares suspending operations that store, read and clear a maximum row height for a row name
 * and list orientation, plus a stored login flag. Each method follows Kotlin's suspend convention:
 * the result is passed to the Continuation, and the returned Object is either that result or the
 * coroutine suspension marker.
 */
package com.eldalix.app.nativecategorylanding.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CategoryLandingMaxHeightRowUtil {
    @Nullable
    Object setMaxRowHeight(@NotNull String rowName,
                           int maxHeight,
                           boolean isHorizontalList,
                           @NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object clearMaxRowHeight(@NotNull Continuation<? super Unit> $completion);

    @Nullable
    Object clearMaxRowHeightWhenListUpdated(@NotNull String rowName,
                                            int maxHeight,
                                            boolean isHorizontalList,
                                            @NotNull Continuation<? super Unit> $completion);

    /**
     * Takes the row name and orientation but no height, and hands the height back as an Integer
     * through the Continuation.
     */
    @Nullable
    Object getMaxRowHeight(@NotNull String rowName,
                           boolean isHorizontalList,
                           @NotNull Continuation<? super Integer> $completion);

    @Nullable
    Object getLoginState(@NotNull Continuation<? super Boolean> $completion);

    @Nullable
    Object setLoginState(boolean loggedIn,
                         @NotNull Continuation<? super Unit> $completion);
}
