package com.eldalix.app.warehouse.warehouseioh.domain.usecase;

import com.eldalix.app.storage.database.entity.IOHSearchHistory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IOHSearchHistoryUseCase {
   @Nullable
   Object insertSearchQuery(@NotNull IOHSearchHistory searchHistory, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object deleteSearchHistoryById(int id, @NotNull Continuation<? super Unit> continuation);

   /**
    * This is not a suspend call. Results arrive through the returned flow once it is collected.
    */
   @NotNull
   Flow<List<IOHSearchHistory>> getRecentSearchHistory();

   @Nullable
   Object getFsaTerms(@NotNull Continuation<? super List<String>> continuation);
}
