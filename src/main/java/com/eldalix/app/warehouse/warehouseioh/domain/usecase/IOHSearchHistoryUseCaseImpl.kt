/*
 * Domain facade that passes each call straight through to one dependency. FSA search terms come
 * from the config provider, and reading, inserting and deleting search history go to the history
 * repository. Marked as a singleton, so one instance is shared wherever it is injected.
 */
package com.eldalix.app.warehouse.warehouseioh.domain.usecase

import com.eldalix.app.storage.database.entity.IOHSearchHistory
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHSearchHistoryRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
class IOHSearchHistoryUseCaseImpl @Inject constructor(
        private val iohConfigProvider: IOHConfigProvider,
        private val iohSearchHistoryRepository: IOHSearchHistoryRepository
): IOHSearchHistoryUseCase {

    /**
     * A null result from the provider is returned unchanged.
     */
    override suspend fun getFsaTerms(): List<String>? {
        return iohConfigProvider.getFsaTermsSearch()
    }

    /**
     * The repository's flow is returned as is, so collectors get every update it emits.
     */
    override fun getRecentSearchHistory(): Flow<List<IOHSearchHistory>> {
        return iohSearchHistoryRepository.getRecentSearchHistory()
    }

    override suspend fun insertSearchQuery(iohSearchHistoryEntity: IOHSearchHistory) {
        return iohSearchHistoryRepository.insertSearchQuery(iohSearchHistoryEntity)
    }

    override suspend fun deleteSearchHistoryById(searchHistoryId: Int) {
        iohSearchHistoryRepository.deleteSearchHistoryById(searchHistoryId)
    }
}
