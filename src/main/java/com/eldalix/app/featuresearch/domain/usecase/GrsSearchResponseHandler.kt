/*
 * Turns one search response into channel output. Loading sends nothing. Success maps the data
 * transfer object to a container component, attaches a filter model carrying the total result
 * count, sets the direct-details-page and FSA flags, records qualifying searches in history, and
 * sends ApiResponse.Success. Error and Exception responses become ApiResponse.Failure with a
 * mapped message. If building that failure throws, a fallback failure is sent with the thrown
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
 * The appliedFilterList passed here already contains the merged category filter, and it marks
 * which facets appear as selected.
 */
internal suspend fun ProducerScope<ApiResponse<SearchItemsContainerComponent>>.handleGrsResponse(
    impl: SearchUseCaseImpl,
    isNewSearch: Boolean,
    searchKey: String,
    appliedFilterList: List<String>?,
    isFSAExceptionFromContentStack: Boolean,
    response: Response<GrsResponseDto>
) {
    when (response) {
        is Response.Loading -> Unit

        is Response.Success -> {
            val dto = response.data
            val component = with(GrsSearchMapper) { dto.mapToSearchItemsContainerComponent(
                homeRemoteConfigProvider = impl.homeRemoteConfigProvider,
                searchRemoteConfigProvider = impl.searchRemoteConfigProvider,
                userLocale = impl.localeUtil.getUserLocale(),
                warehouseConfigHandler = impl.warehouseConfigHandler,
                grsConfigProvider = impl.grsConfigProvider
            ) }
            val searchResult = dto.searchResult
            val filterComponentModel =
                impl.filterUseCase.getFilterComponentModel(
                    facets = searchResult?.facets?.filterNotNull(),
                    selected = appliedFilterList.orEmpty()
                )
            // If no filter model is produced, the component keeps whatever filter model the mapper
            // gave it.
            val updatedFilterComponentModel = filterComponentModel?.copy(numOfResultsFound = searchResult?.totalSize)
            updatedFilterComponentModel?.computeSelectedFiltersCount()
            updatedFilterComponentModel?.let { component.filterComponentModel = it }
            // Product IDs with a trailing space use their own check. Otherwise the flag is true
            // only for exactly one result with a non-empty key on a new search. For example,
            // totalSize 1 while refining filters, with isNewSearch false, gives false.
            component.loadDetailsPageDirectly = if (impl.isProductIdWithTrailingSpace(searchKey)) {
                impl.shouldLoadProductDetailsPageContainer(dto.searchResult, searchKey)
            } else {
                searchResult?.totalSize == 1L && searchKey.isNotEmpty() &&
                    isNewSearch
            }
            component.isFsaCdhItem = impl.isFsaCdhItem(searchResult?.facets)
            component.isFsaCdhException = isFSAExceptionFromContentStack
            // History is written only for new searches with a non-empty key whose results are not
            // FSA items, so refinements and page updates do not add duplicate entries.
            if (!component.isFsaCdhItem && isNewSearch && searchKey.isNotEmpty()) {
                impl.searchHistoryProvider.addToHistoryUsingSearchHistoryDb(
                    searchKey, null
                )
            }
            impl.logger.debug(
                impl.TAG, "searchItemContainer filterComponentModel: " +
                        "${component.filterComponentModel}"
            )
            send(ApiResponse.Success(component))
        }

        else -> try {
            // Error responses keep their server code, and Exception responses carry none. The
            // fallback branch throws IllegalStateException, which the catch below turns into a
            // failure with that message.
            val apiFailure = when (response) {
                is Response.Error -> {
                    val mappedMessage = impl.searchErrorMessage(response.message)
                    buildAPICallException(response.code, mappedMessage)
                }

                is Response.Exception -> {
                    // The generic "unknown" message is replaced by a timeout hint
                    val errorMessage = impl.searchErrorMessage(response.e?.message).takeIf { it != "Unknown API error" }
                        ?: "Network timeout or unknown error"
                    // For example, an exception whose mapped message is exactly "Unknown API
                    // error" is reported as "Network timeout or unknown error".
                    buildAPICallException(null, errorMessage)
                }

                else -> throw IllegalStateException("Unexpected response type")
            }
            send(ApiResponse.Failure(apiFailure))
        } catch (exception: Exception) {
            // The fallback failure has no code, and its message is the thrown exception's message,
            // which may be null.
            impl.logger.error(impl.TAG, "Exception while building API failure response", exception)
            send(ApiResponse.Failure(buildAPICallException(null, exception.message)))
        }
    }
}
