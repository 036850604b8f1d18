/*
 * Turns each Response from a GRS search call into an ApiResponse sent on the given producer
 * channel. Loading states send nothing. A success is mapped into a SearchItemsContainerComponent,
 * given a filter model built from the response facets and the applied filter list, then logged and
 * sent. Error and exception states become a Failure carrying an API call exception. If building
 * that failure throws, a second Failure is sent instead, built from the thrown exception's
 * message.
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
 * Keeps no state beyond its constructor arguments. The use case supplies the config providers, the
 * filter use case, the logger and the error-message lookup, while appliedFilters is passed as the
 * selected values when the filter model is built.
 */
internal class  FetchNavigationFiltersResultsCollector(
    private val useCase: SearchUseCaseImpl,
    private val scope: ProducerScope<ApiResponse<SearchItemsContainerComponent>>,
    private val appliedFilters:List<String>
) {

    suspend operator fun invoke(response: Response<GrsResponseDto>) {
        when (response) {
            is Response.Loading -> {}

            is Response.Success -> {
                // Mapping runs before the facets are read, so the container is built and sent even
                // when the response has no facets and no filter model is rebuilt.
                val containerComponent = with(GrsSearchMapper) { response.data.mapToSearchItemsContainerComponent(
                    homeRemoteConfigProvider = useCase.homeRemoteConfigProvider,
                    searchRemoteConfigProvider = useCase.searchRemoteConfigProvider,
                    userLocale = useCase.localeUtil.getUserLocale(),
                    warehouseConfigHandler = useCase.warehouseConfigHandler,
                    grsConfigProvider = useCase.grsConfigProvider
                ) }
                val searchResult = response.data.searchResult
                val facets = searchResult?.facets
                if (facets != null) {
                    // Null facet entries are dropped before the model is built, and a null result
                    // leaves the container's filter model as the mapper set it.
                    val model = useCase.filterUseCase.getFilterComponentModel(facets = facets.filterNotNull(), selected = appliedFilters)
                    // The copy records the total result count from the search result, which may
                    // itself be null.
                    val modelWithTotalItems = model?.copy(numOfResultsFound = searchResult?.totalSize)

                    modelWithTotalItems?.computeSelectedFiltersCount()
                    modelWithTotalItems?.let { containerComponent.filterComponentModel = it }
                }

                useCase.logger.debug("GRS", "searchItemContainer filterComponentModel: ${containerComponent.filterComponentModel}")
                scope.send(ApiResponse.Success(containerComponent))
            }

            is Response.Error -> {
                try {
                    val apiError = useCase.searchErrorMessage(response.message)
                    scope.send(
                        ApiResponse.Failure(
                            buildAPICallException(
                                response.code,
                                apiError
                            )
                        )
                    )
                } catch (ex: Exception) {
                    // The fallback Failure has no code and uses the caught exception's message, so
                    // a failure is still sent when the error lookup or exception building throws.
                    val tag = useCase.TAG
                    useCase.logger.error(
                        tag,
                        "Exception while building API failure response",
                        ex
                    )
                    scope.send(
                        ApiResponse.Failure(
                            buildAPICallException(
                                null,
                                ex.message
                            )
                        )
                    )
                }
            }

            is Response.Exception -> {
                try {
                    // The generic fallback message is replaced by the network-specific one
                    val errorMessage = useCase.searchErrorMessage(response.e?.message)
                        .takeIf { it != "Unknown API error" } ?: "Network timeout or unknown error"

                    scope.send(
                        ApiResponse.Failure(
                            buildAPICallException(
                                null,
                                errorMessage
                            )
                        )
                    )
                } catch (ex: Exception) {
                    val tag = useCase.TAG
                    useCase.logger.error(
                        tag,
                        "Exception while building API failure response",
                        ex
                    )
                    scope.send(
                        ApiResponse.Failure(
                            buildAPICallException(
                                null,
                                ex.message
                            )
                        )
                    )
                }

            }

        }
    }
}
