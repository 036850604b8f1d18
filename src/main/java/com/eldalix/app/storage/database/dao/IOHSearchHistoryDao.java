package com.eldalix.app.storage.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.eldalix.app.storage.database.entity.IOHSearchHistory;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data Access Object for IOH search history operations.
 */
@Dao
public interface IOHSearchHistoryDao {

    /**
     * Insert a new search query into history, replacing a row with the same ID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertSearchQuery(@NotNull IOHSearchHistory searchHistory, @NotNull Continuation<? super Unit> $completion);

    /**
     * Get recent search history (Last 5 searches) ordered by most recent first.
     */
    @Query("SELECT * FROM IOH_Search_History ORDER BY timestamp DESC LIMIT 5")
    @NotNull
    Flow<List<IOHSearchHistory>> getRecentSearchHistory();

    /**
     * Delete search history item by ID.
     */
    @Query("DELETE FROM IOH_Search_History WHERE id = :id")
    @Nullable
    Object deleteSearchHistoryById(int id, @NotNull Continuation<? super Unit> $completion);

    /**
     * Clear all search history.
     */
    @Query("DELETE FROM IOH_Search_History")
    @Nullable
    Object clearAllSearchHistory(@NotNull Continuation<? super Unit> $completion);

    /**
     * Keep only the most recent 5 search queries, delete older ones.
     */
    @Query("DELETE FROM IOH_Search_History WHERE id NOT IN (" +
            "SELECT id FROM IOH_Search_History ORDER BY timestamp DESC LIMIT 5)")
    @Nullable
    Object deleteOlderSearchQueries(@NotNull Continuation<? super Unit> $completion);
    
    /**
     * Check if a search query already exists.
     */
    @Query("SELECT COUNT(*) FROM IOH_Search_History WHERE searchQuery = :query COLLATE NOCASE")
    @Nullable
    Object isSearchExists(@NotNull String query, @NotNull Continuation<? super Integer> $completion);
    
    /**
     * Update timestamp for existing search query.
     */
    @Query("UPDATE IOH_Search_History SET timestamp = :newTimestamp, searchQuery = :query WHERE searchQuery = :query COLLATE NOCASE")
    @Nullable
    Object updateTimestamp(@NotNull String query, long newTimestamp, @NotNull Continuation<? super Unit> $completion);
    
    /**
     * Get search history by search query.
     */
    @Query("SELECT * FROM IOH_Search_History WHERE searchQuery = :query LIMIT 1")
    @Nullable
    Object getSearchHistoryByQuery(@NotNull String query, @NotNull Continuation<? super IOHSearchHistory> $completion);
}
