package com.eldalix.app.topbar.presentation.domain.usecase;

import com.eldalix.app.topbar.presentation.source.model.SearchHistory;
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspend members are seen from Java as taking a Continuation and returning Object, which may be a
 * suspension marker rather than a finished result.
 */
public interface TypeAheadUsecase {

    @NotNull
    MutableStateFlow<TypeAheadViewModel.SuggestionsUiState> getSuggestionFlow();

    @NotNull
    MutableStateFlow<TypeAheadViewModel.RecentHistoryUiState> getRecentHistoryFlow();

    @NotNull
    MutableStateFlow<TypeAheadViewModel.MatchingProductsUiState> getMatchingProductsFlow();

    @Nullable
    Object fetchTypeAheadData(@NotNull String text, @NotNull String baseUrl, @NotNull Continuation<? super Unit> continuation);

    void addToSearchHistory(@NotNull SearchHistory searchHistory);

    @Nullable
    Object deleteSearchHistoryItem(@NotNull SearchHistory searchHistory, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object fetchRecentHistoryData(@NotNull Continuation<? super Unit> continuation);

    /**
     * No suspend marker here; this call returns without waiting.
     */
    void cancelAllJobs();
}
