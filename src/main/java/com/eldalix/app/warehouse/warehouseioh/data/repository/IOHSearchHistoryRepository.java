/*
 * Declares storage operations for recent warehouse inventory searches. getRecentSearchHistory is a
 * Flow that callers observe. The other members are suspend calls to look up, insert, delete one
 * entry, clear all entries and prune older queries, and getFsaTerms returns a list of strings.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository;

import com.eldalix.app.storage.database.entity.IOHSearchHistory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IOHSearchHistoryRepository {
    @NotNull Flow<List<IOHSearchHistory>> getRecentSearchHistory();

    /**
     * The continuation carries an IOHSearchHistory; whether an unmatched query yields null is left
     * to the implementation.
     */
    Object getSearchHistoryByQuery(@NotNull String query, @NotNull Continuation<? super IOHSearchHistory> $completion);

    Object insertSearchQuery(@NotNull IOHSearchHistory searchHistory, @NotNull Continuation<? super Unit> $completion);

    Object deleteSearchHistoryById(int id, @NotNull Continuation<? super Unit> $completion);

    Object clearAllSearchHistory(@NotNull Continuation<? super Unit> $completion);

    Object deleteOlderSearchQueries(@NotNull Continuation<? super Unit> $completion);

    Object getFsaTerms(@NotNull Continuation<? super List<String>> $completion);
}
