/*
 * Runs the type-ahead search panel: it fetches query suggestions and matching products from the
 * search repository, reads and edits stored search history, and publishes each result as a state
 * flow. fetchTypeAheadData is the entry point; it cancels any running network jobs, resets state,
 * then starts a products job and a suggestions job in the injected scope. Each response goes to a
 * handler class built with this instance. Most flow writes switch to the main dispatcher first.
 * The history methods suspend until the database work is done, and cancelAllJobs stops both
 * network jobs.
 */
package com.eldalix.app.topbar.presentation.domain.usecase

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.grs.client.GrsClientInfoHelper
import com.eldalix.app.grs.config.GrsConfigProvider
import com.eldalix.app.grs.repo.GrsRepository
import com.eldalix.app.topbar.presentation.source.local.SearchHistoryDb
import com.eldalix.app.topbar.presentation.source.model.SearchHistory
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.MatchingProductsUiState
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.RecentHistoryUiState
import com.eldalix.app.topbar.presentation.viewmodel.TypeAheadViewModel.SuggestionsUiState
import com.eldalix.app.ui.featureflag.FeatureFlagImpl
import com.eldalix.app.ui.util.RequestQueryUtil
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Jobs launched here run in the injected scope rather than the caller's coroutine, so they keep
 * running until cancelled here or until that scope ends.
 */
class TypeAheadUsecaseImpl @Inject constructor(
    searchHistoryDb: SearchHistoryDb,
    private val logger: Logger,
    private val grsRepository: GrsRepository,
    private val grsConfigProvider: GrsConfigProvider,
    private val requestQueryUtil: RequestQueryUtil,
    private val featureFlagImpl: FeatureFlagImpl,
    private val analytics: Analytics,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher internal val mainDispatcher: CoroutineDispatcher,
    private val scope: CoroutineScope,
) : TypeAheadUsecase {

    private val searchHistoryDao = searchHistoryDb.searchHistoryDao()


    // Jobs
    private var suggestionsApiJob: Job? = null
    /**
     * Each job field holds only the latest launch, and the old job is cancelled before it is
     * replaced, so only the newest query's responses reach the handlers.
     */
    private var matchingProductsApiJob: Job? = null


    /**
     * All three flows start Idle, and observers read the latest state from them.
     */
    override val suggestionFlow: MutableStateFlow<SuggestionsUiState> =
        MutableStateFlow(SuggestionsUiState.Idle)

    override val matchingProductsFlow: MutableStateFlow<MatchingProductsUiState> =
        MutableStateFlow(MatchingProductsUiState.Idle)

    override val recentHistoryFlow: MutableStateFlow<RecentHistoryUiState> =
        MutableStateFlow(RecentHistoryUiState.Idle)


    private suspend fun getDeliveryLocation(): List<String> {
        val warehouseNumber = requestQueryUtil.getWarehouseNumber()
        return requestQueryUtil.getDistributionCentersListWithWarehouseNumber(warehouseNumber)
    }

    /**
     * Returns null when the feature flag is off or the pickup location is blank, so the request
     * carries no pickup location.
     */
    private suspend fun mdoLocation(): String? {
        if (!featureFlagImpl.isMDOEnabled()) return null

        val location = requestQueryUtil.getDistributionCentersPickup()
        return location.takeUnless { it.isNullOrBlank() }
    }

    private suspend fun requestMatchingProductsResponse(searchKey: String, visitorId: String) {
        // Both early returns leave the previous job alone; fetchTypeAheadData has already
        // cancelled it before calling here.
        if (!grsConfigProvider.isMatchingProductsSearchApiEnabled()) return
        if (searchKey.isBlank()) return

        matchingProductsApiJob?.cancel()
        matchingProductsApiJob = scope.launch(ioDispatcher) {
            try {
                val warehouseNumber = warehouseId()
                // A null or blank zipcode is sent as null.
                val zipcode = requestQueryUtil.getZipcode().let { if (it.isNullOrBlank()) null else it }
                val userState = userState()
                val distributionCenters = getDeliveryLocation()
                val pickupLocation = mdoLocation()
                val grsParameters = GrsClientInfoHelper.getGrsClientInfo(
                    visitorIdValue = visitorId,
                    searchKey = searchKey,
                    pageSizeValue = SEARCH_PAGE_SIZE,
                    offsetValue = OFFSET,
                    searchModeValue = SEARCH_MODE,
                    warehouseIdValue = warehouseNumber,
                    shipToPostalValue = zipcode,
                    shipToStateValue = userState,
                    deliveryLocationsValue = distributionCenters,
                    mdoLocationIdValue = pickupLocation,
                )
                // collectLatest cancels an unfinished handle call when a newer response is
                // emitted.
                grsRepository.fetchGrsSearchResults(
                    grsRequestInfo = grsParameters.grsRequestInfo,
                    visitorId = visitorId
                ).collectLatest { response ->
                    MatchingProductsResponseHandler(this@TypeAheadUsecaseImpl).handle(response)
                }
            } catch (cancellation: CancellationException) {
                // Rethrowing stops a cancel from a newer keystroke or from cancelAllJobs being
                // logged and shown as Error.
                throw cancellation
            } catch (exception: Exception) {
                logger.error(TAG, "Error fetching matching products: ${exception.message}", exception)
                // withContext throws right away if this job was cancelled while it was failing, so
                // that case is caught and dropped.
                try {
                    withContext(mainDispatcher) {
                        matchingProductsFlow.value = MatchingProductsUiState.Error
                    }
                } catch (cancellation: CancellationException) {
                    // Cancelled while reporting the failure; nothing left to update.
                }
            }
        }
    }


    private suspend fun warehouseId(): String? {
        val value = requestQueryUtil.getWarehouseNumber()
        return if (value.isNullOrBlank()) null else value
    }

    private suspend fun userState(): String? {
        val value = requestQueryUtil.getUserStateLocation()
        // A blank state is sent as null, like the warehouse and zipcode.
        return if (value.isBlank()) null else value
    }

    /**
     * Publishes Loading, then Ready with every stored row, or Error. A null result from the DAO
     * becomes Ready with an empty list.
     */
    override suspend fun fetchRecentHistoryData() {
        withContext(ioDispatcher) {
            recentHistoryFlow.value = RecentHistoryUiState.Loading
            try {
                val results = searchHistoryDao.getAllSearchHistory().orEmpty()
                withContext(mainDispatcher) {
                    recentHistoryFlow.value = RecentHistoryUiState.Ready(results)
                }
            } catch (exception: Exception) {
                logger.error(TAG, "Error loading recent history: ${exception.message}", exception)
                try {
                    withContext(mainDispatcher) {
                        recentHistoryFlow.value = RecentHistoryUiState.Error
                    }
                } catch (cancellation: CancellationException) {
                    // Cancelled while reporting the failure; nothing left to update.
                }
            }
        }
    }

    /**
     * Example: searchKey "  " cancels both jobs, sets both flows to Idle and returns without a
     * network call. Any other key launches both requests and returns without waiting for them.
     */
    override suspend fun fetchTypeAheadData(searchKey: String, query: String) {
        val adobeVisitorId = analytics.getAdobeMCMIDValue()
        suggestionsApiJob?.cancel()
        matchingProductsApiJob?.cancel()
        withContext(mainDispatcher) {
            // Products already in Ready stay on screen while the new query loads; Loading or Error
            // goes back to Idle.
            if (matchingProductsFlow.value !is MatchingProductsUiState.Ready) {
                matchingProductsFlow.value = MatchingProductsUiState.Idle
            }
        }

        if (searchKey.isBlank()) {
            withContext(mainDispatcher) {
                suggestionFlow.value = SuggestionsUiState.Idle
                matchingProductsFlow.value = MatchingProductsUiState.Idle
            }
            return
        }

        // This only launches the products job and returns, so the suggestions job below starts
        // without waiting for it.
        requestMatchingProductsResponse(searchKey,adobeVisitorId)

        suggestionsApiJob = scope.launch(ioDispatcher) {
            try {
                // Loading is published before the request, so the panel shows progress until the
                // handler or the catch sets a new state.
                withContext(mainDispatcher) {
                    suggestionFlow.value = SuggestionsUiState.Loading
                }
                grsRepository.fetchTypeAheadSuggestions(searchKey, adobeVisitorId)
                    .collectLatest { suggestions ->
                        SuggestionResponseHandler(this@TypeAheadUsecaseImpl).execute(suggestions)
                    }
            } catch (error: CancellationException) {
                throw error
            } catch (exception: Exception) {
                logger.error(TAG, "Error fetching suggestions: ${exception.message}", exception)
                try {
                    withContext(mainDispatcher) {
                        suggestionFlow.value = SuggestionsUiState.Error
                    }
                } catch (cancellation: CancellationException) {
                    // Cancelled while reporting the failure; nothing left to update.
                }
            }
        }
    }

    /**
     * Runs without waiting and does not reload recentHistoryFlow, so new entries appear only on
     * the next fetchRecentHistoryData.
     */
    override fun addToSearchHistory(item: SearchHistory) {
        scope.launch(ioDispatcher) {
            try {
                searchHistoryDao.insert(item)
            } catch (exception: Exception) {
                logger.error(TAG, "Error adding to search history: ${exception.message}", exception)
            }
        }
    }

    override suspend fun deleteSearchHistoryItem(history: SearchHistory) {
        withContext(ioDispatcher) {
            try {
                searchHistoryDao.delete(history)
                // Reloads the history so the flow drops the deleted item. If the delete throws,
                // this step is skipped and the flow keeps its old list.
                fetchRecentHistoryData()
            } catch (exception: Exception) {
                logger.error(TAG, "Error deleting history item: ${exception.message}", exception)
            }
        }
    }

    /**
     * Stops only the two network jobs; flow values stay as they are, and history inserts are not
     * cancelled.
     */
    override fun cancelAllJobs() {
        suggestionsApiJob?.cancel()
        matchingProductsApiJob?.cancel()
    }

    fun clear() {
        cancelAllJobs()
    }

    companion object {
        private const val TAG = "TypeAheadUsecaseImpl"
        private const val SEARCH_MODE = "typeahead"
        /**
         * With offset 0, each products request asks only for the first 20 results.
         */
        private const val SEARCH_PAGE_SIZE = 20
        private const val OFFSET = 0
    }

}
