/*
 * Declares search-history operations: saving a query and deleting one by its int id as suspend
 * calls, a Flow of recent entries that callers collect, and a suspend lookup of FSA terms as
 * strings.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase;

import com.eldalix.app.storage.database.entity.IOHSearchHistory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IOHSearchHistoryUseCase {
   Object insertSearchQuery(@NotNull IOHSearchHistory searchHistory, @NotNull Continuation<? super Unit> continuation);

   Object deleteSearchHistoryById(int id, @NotNull Continuation<? super Unit> continuation);

   @NotNull
   Flow<List<IOHSearchHistory>> getRecentSearchHistory();

   Object getFsaTerms(@NotNull Continuation<? super List<String>> continuation);
}
