/*
 * Runs one GRS search for a fixed set of query parameters and forwards every response to
 * handleGrsResponse on the caller's producer scope. A new search first clears the saved GRS
 * request info, then the cached search service config supplies the personalization flag before the
 * fetch flow is collected.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal class GrsSearchResultsProducer(
    private val isNewSearch: Boolean,
    private val useCase: SearchUseCaseImpl,
    private val searchKey: String,
    private val sortQuery: String,
    private val appliedFilterList: List<String>,
    private val categoryHierarchy: String,
    private val isFSAExceptionFromContentStack: Boolean
) {
    /**
     * Inside with(useCase), grsUseCase and searchServiceConfigCache resolve against the use case.
     * The call suspends until the fetch flow completes.
     */
    suspend fun emitResults(scope: ProducerScope<ApiResponse<SearchItemsContainerComponent>>) {
        with(useCase) {
            // Clearing runs before the fetch starts, so a new search begins with no saved request
            // info.
            if(isNewSearch) {
                grsUseCase.clearSavedGrsRequestInfo()
            }
            // If the cache is empty, the personalization flag is passed as null. A non-null cached
            // value of another type makes this assignment throw.
            val searchServiceConfig = searchServiceConfigCache.getCache()
            // The rethrowing catch makes upstream errors end emitResults with that exception.
            // collectLatest cancels the handling of a response when a newer one arrives, so only
            // the newest handling is sure to finish.
            grsUseCase
                .fetchGrsSearchResults(
                    searchKey,
                    sortQuery,
                    appliedFilterList,
                    null,
                    categoryHierarchy,
                    searchServiceConfig?.entry?.requiredRequestParams?.isPersonalizationEnabled
                )
                .catch { throw it }
                .collectLatest { response ->
                    scope.handleGrsResponse(
                        useCase,
                        isNewSearch,
                        searchKey,
                        appliedFilterList,
                        isFSAExceptionFromContentStack,
                        response
                    )
                }
        }
    }
}
