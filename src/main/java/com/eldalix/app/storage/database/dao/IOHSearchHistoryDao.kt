package com.eldalix.app.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eldalix.app.storage.database.entity.IOHSearchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface IOHSearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchQuery(searchHistory: IOHSearchHistory)

    @Query("SELECT * FROM IOH_Search_History ORDER BY timestamp DESC LIMIT 5")
    fun getRecentSearchHistory(): Flow<List<IOHSearchHistory>>

    @Query("DELETE FROM IOH_Search_History WHERE id = :id")
    suspend fun deleteSearchHistoryById(id: Int)

    @Query("DELETE FROM IOH_Search_History")
    suspend fun clearAllSearchHistory()

    @Query(
        "DELETE FROM IOH_Search_History WHERE id NOT IN (" +
            "SELECT id FROM IOH_Search_History ORDER BY timestamp DESC LIMIT 5)",
    )
    suspend fun deleteOlderSearchQueries()

    @Query("SELECT COUNT(*) FROM IOH_Search_History WHERE searchQuery = :query COLLATE NOCASE")
    suspend fun isSearchExists(query: String): Int

    @Query("UPDATE IOH_Search_History SET timestamp = :newTimestamp, searchQuery = :query WHERE searchQuery = :query COLLATE NOCASE")
    suspend fun updateTimestamp(query: String, newTimestamp: Long)

    @Query("SELECT * FROM IOH_Search_History WHERE searchQuery = :query LIMIT 1")
    suspend fun getSearchHistoryByQuery(query: String): IOHSearchHistory?
}
