package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.storage.database.entity.IOHSearchHistory
import kotlinx.coroutines.flow.Flow

/**
 * Recent search history and FSA search terms for inventory on hand search.
 */
interface IOHSearchHistoryUseCase {

    fun getRecentSearchHistory(): Flow<List<IOHSearchHistory>>
    suspend fun insertSearchQuery(searchHistory: IOHSearchHistory)

    /**
     * Stores one searched text as a history entry (the search view model calls it after a search
     * that found items).
     */
    suspend fun saveSearchHistory(query: String)
    suspend fun deleteSearchHistoryById(id: Int)

    suspend fun getFsaTerms(): List<String>
}
