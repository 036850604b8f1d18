/*
 * Keeps a search history through the DAO, refreshing the timestamp of a repeated query instead of
 * storing a duplicate row, and reads search terms from the config provider.
 */
package com.eldalix.app.warehouse.warehouseioh.data.repository

import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao
import com.eldalix.app.storage.database.entity.IOHSearchHistory
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IOHSearchHistoryRepositoryImpl @Inject constructor(
    private val dao: IOHSearchHistoryDao,
    private val iohConfigProvider: IOHConfigProvider
) : IOHSearchHistoryRepository {

    override fun getRecentSearchHistory(): Flow<List<IOHSearchHistory>> {
        return dao.getRecentSearchHistory()
    }

    override suspend fun insertSearchQuery(history: IOHSearchHistory) {
        // isSearchExists returns a count, so any value above zero means the query is already
        // stored.
        val exists = dao.isSearchExists(history.searchQuery)
        if (exists > 0) {
            dao.updateTimestamp(history.searchQuery, System.currentTimeMillis())
        } else {
            dao.insertSearchQuery(history)
            // Trimming runs only after a new row is inserted, since a timestamp update leaves the
            // row count unchanged.
            dao.deleteOlderSearchQueries()
        }
    }

    override suspend fun getSearchHistoryByQuery(query: String): IOHSearchHistory? {
        return dao.getSearchHistoryByQuery(query)
    }

    override suspend fun deleteSearchHistoryById(id: Int) {
        dao.deleteSearchHistoryById(id)
    }

    override suspend fun clearAllSearchHistory() {
        dao.clearAllSearchHistory()
    }

    override suspend fun deleteOlderSearchQueries() {
        dao.deleteOlderSearchQueries()
    }

    override suspend fun getFsaTerms(): List<String> {
        // A null result from the provider becomes an empty list, so callers never receive null.
        return iohConfigProvider.getFsaTermsSearch() ?: emptyList()
    }
}
