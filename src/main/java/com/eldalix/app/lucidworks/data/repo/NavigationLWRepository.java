package com.eldalix.app.lucidworks.data.repo;

import com.eldalix.app.model.util.Response;
import com.eldalix.app.ui.search.model.SearchResponseRootDto;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each method that takes a Continuation is a Kotlin suspend function. It returns Object because
 * the call may suspend instead of returning the Flow or String directly.
 */
public interface NavigationLWRepository {
    @Nullable
    Object fetchNavigationFilters(@Nullable String filterValues, @NotNull Continuation<? super Flow<? extends Response<SearchResponseRootDto>>> continuation);

    @Nullable
    Object fetchMoreNavigationResults(@NotNull String locale, @NotNull Continuation<? super Flow<? extends Response<SearchResponseRootDto>>> continuation);

    @Nullable
    Object fetchNavigationResult(@NotNull String categoryId, @Nullable String filterValues, @Nullable String keywords, boolean isLoadMore, @NotNull Continuation<? super Flow<? extends Response<SearchResponseRootDto>>> continuation);

    @Nullable
    Object getFullNavigationSearchApi(@NotNull Continuation<? super String> continuation);

    /**
     * Paging state read by callers; resetCurrentNavigationParams clears it before a fresh query.
     */
    int getCurrentOffset();

    void resetCurrentNavigationParams();

    int getCurrentPageNumber();
}
