/*
 * Delegates search-history reads, inserts and deletions to the history repository, and reads
 * search terms from the IOH config provider. saveSearchHistory wraps plain text in an
 * IOHSearchHistory and sends it through insertSearchQuery, so both ways of saving share one insert
 * path.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.storage.database.entity.IOHSearchHistory
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHSearchHistoryRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IOHSearchHistoryUseCaseImpl @Inject constructor(
    private val iohConfigProvider: IOHConfigProvider,
    private val iohSearchHistoryRepository: IOHSearchHistoryRepository
) : IOHSearchHistoryUseCase {
    override fun getRecentSearchHistory() = iohSearchHistoryRepository.recentSearchHistory

    override suspend fun insertSearchQuery(searchHistory: IOHSearchHistory) =
        iohSearchHistoryRepository.insertSearchQuery(searchHistory)

    override suspend fun saveSearchHistory(query: String) =
        insertSearchQuery(IOHSearchHistory(searchQuery = query))

    override suspend fun deleteSearchHistoryById(id: Int) =
        iohSearchHistoryRepository.deleteSearchHistoryById(id)

    override suspend fun getFsaTerms(): List<String> {
        // A missing term list in the config gives an empty list rather than null.
        return iohConfigProvider.fsaTermsSearch ?: emptyList()
    }
}
