/*
 * Persists IOH search queries through IOHSearchHistoryDao as an injected singleton. When a query
 * is inserted that already exists, only its timestamp is refreshed; a new query is inserted and
 * older entries are pruned straight after. FSA terms come from IOHConfigProvider, not from the
 * DAO.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

import com.eldalix.app.storage.database.dao.IOHSearchHistoryDao
import com.eldalix.app.storage.database.entity.IOHSearchHistory
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IOHSearchHistoryRepositoryImpl @Inject constructor(
    private val dao: IOHSearchHistoryDao,
    private val iohConfigProvider: IOHConfigProvider,
) : IOHSearchHistoryRepository {

    /**
     * The getter calls the DAO on every access, so each read returns a new Flow.
     */
    override val recentSearchHistory: Flow<List<IOHSearchHistory>>
        get() = dao.getRecentSearchHistory()
    override suspend fun getFsaTerms(): List<String>? {
        /**inject and use iohConfigProvider to get the FSA term*/
        return iohConfigProvider.fsaTermsSearch
    }

    override suspend fun getSearchHistoryByQuery(query: String): IOHSearchHistory? {
        return dao.getSearchHistoryByQuery(query)
    }

    override suspend fun insertSearchQuery(searchHistory: IOHSearchHistory) {
        val queryString = searchHistory.searchQuery
        // Existence is decided by a count of rows that match the query string, where any count
        // above zero means the query is present.
        val isExists = dao.isSearchExists(queryString) > 0
        if (isExists) {
            // Keeps one row per query and stamps it with the current wall-clock time in
            // milliseconds.
            dao.updateTimestamp(queryString, System.currentTimeMillis())
        } else {
            dao.insertSearchQuery(searchHistory)
            // Pruning runs only on this branch, because a timestamp update does not add a row.
            dao.deleteOlderSearchQueries()
        }
    }

    override suspend fun deleteOlderSearchQueries() {
        dao.deleteOlderSearchQueries()
    }

    override suspend fun clearAllSearchHistory() {
        dao.clearAllSearchHistory()
    }

    override suspend fun deleteSearchHistoryById(id: Int) {
        dao.deleteSearchHistoryById(id)
    }
}
