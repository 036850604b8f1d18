/*
 * Turns each Response from the CLP navigation-filter search into an ApiResponse sent on a
 * ProducerScope channel. A success is mapped through GrsSearchMapper into a
 * SearchItemsContainerComponent. When the search result carries facets, a filter model is built
 * from them and the applied filters, stamped with the total result count, and replaces the
 * container's model. Error and exception responses become ApiResponse.Failure. Each invoke reads
 * only collaborators held by SearchUseCaseImpl and keeps no state between calls.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.featuresearch.domain.mapper.GrsSearchMapper
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.sdui.presentation.model.filterComponent.computeSelectedFiltersCount
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import kotlinx.coroutines.channels.ProducerScope

/**
 * Maps each GRS response of fetchClpNavigationFiltersResults and sends the result to the channel.
 */
private class SearchUseCaseImplFetchClpNavigationFiltersResultsCollector(
    private val useCase: SearchUseCaseImpl,
    private val producerScope: ProducerScope<ApiResponse<SearchItemsContainerComponent>>,
    private val appliedFilters: List<String>
) {
    /**
     * Sends at most one ApiResponse per call.
     */
    suspend operator fun invoke(response: Response<GrsResponseDto>) {
        val logger = useCase.logger
        // Loading sends nothing on the channel.
        when (response) {
            is Response.Loading -> return
            is Response.Success -> {
                val searchContainerData =
                    with(GrsSearchMapper) { response.data.mapToSearchItemsContainerComponent(
                        useCase.homeRemoteConfigProvider,
                        useCase.searchRemoteConfigProvider,
                        useCase.localeUtil.userLocale,
                        useCase.warehouseConfigHandler,
                        grsConfigProvider = useCase.grsConfigProvider,
                    ) }
                val facets = response.data.searchResult?.facets
                // If facets is null, the filter model built by the mapper is kept. If
                // getFilterComponentModel returns null, it is also kept.
                // computeSelectedFiltersCount runs only after numOfResultsFound is set on the
                // copy.
                val filterComponentModel =
                    facets?.let { facetList ->
                        useCase.filterUseCase
                            .getFilterComponentModel(facetList.filterNotNull(), appliedFilters)
                            ?.copy(
                                numOfResultsFound = response.data.searchResult?.totalSize,
                            )?.also { result -> result.computeSelectedFiltersCount() }
                    }
                searchContainerData.apply {
                    filterComponentModel?.let { componentModel ->
                        this.filterComponentModel = componentModel
                    }
                }
                logger.debug(
                    "GRS",
                    "searchItemContainer filterComponentModel: ${searchContainerData.filterComponentModel}",
                )
                // send suspends until the channel accepts the value, so the upstream collection
                // waits for the consumer.
                producerScope.send(ApiResponse.Success(searchContainerData))
            }

            else -> {
                try {
                    // For an Exception whose searchErrorMessage yields exactly "Unknown API
                    // error", takeIf turns it into null, so the sent message becomes "Network
                    // timeout or unknown error". Any other text is passed on unchanged, and no
                    // code is attached.
                    val apiCallException =
                        when (response) {
                            is Response.Error ->
                                buildAPICallException(
                                    response.code,
                                    useCase.searchErrorMessage(response.message),
                                )

                            is Response.Exception -> {
                                // The generic fallback message replaces the unknown-error text
                                val message =
                                    useCase.searchErrorMessage(response.e?.message)
                                        .takeIf { it != "Unknown API error" }
                                buildAPICallException(null, message ?: "Network timeout or unknown error")
                            }

                            else -> throw IllegalStateException("Unexpected response type")
                        }
                    producerScope.send(ApiResponse.Failure(apiCallException))
                } catch (e: Exception) {
                    // The catch also receives the IllegalStateException from an unexpected
                    // Response subtype. That case still reaches the consumer as a Failure with
                    // message "Unexpected response type", so a failure is always sent instead of
                    // the producer dying.
                    logger.error(useCase.TAG, "Exception while building API failure response", e)
                    producerScope.send(ApiResponse.Failure(buildAPICallException(null, e.message)))
                }
            }
        }
    }
}
