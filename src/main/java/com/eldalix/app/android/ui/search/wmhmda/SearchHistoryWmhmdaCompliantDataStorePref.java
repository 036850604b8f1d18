/*
 * Three suspend-style operations: delete search history, read a Boolean flag, and set that flag.
 * Each result comes back through the continuation, or the call returns the suspension marker.
 */
package com.eldalix.app.android.ui.search.wmhmda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchHistoryWmhmdaCompliantDataStorePref {

    @Nullable
    Object deleteSearchHistory(@NotNull Continuation<? super Unit> continuation);

    /**
     * The only operation with a result: a Boolean delivered through the continuation.
     */
    @Nullable
    Object getSearchHistoryWmhmdaCompliantThenInvoke(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object setSearchHistoryWmhmdaCompliant(@NotNull Continuation<? super Unit> continuation);

}
