/*
 * Contract for persisted IOH search history: a live recent list, lookup and insert by query text,
 * pruning, and deletion of one entry or all of them.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

import com.eldalix.app.storage.database.entity.IOHSearchHistory
import kotlinx.coroutines.flow.Flow

interface IOHSearchHistoryRepository {
    val recentSearchHistory: Flow<List<IOHSearchHistory>>

    suspend fun getSearchHistoryByQuery(query: String): IOHSearchHistory?

    suspend fun insertSearchQuery(searchHistory: IOHSearchHistory)

    /**
     * Returns the FSA term list kept alongside the history, which may be null.
     */
    suspend fun getFsaTerms(): List<String>?

    suspend fun deleteOlderSearchQueries()

    suspend fun clearAllSearchHistory()

    /**Delete individual search term */
    suspend fun deleteSearchHistoryById(id: Int)
}
