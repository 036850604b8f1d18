/*
 * Turns each GRS search response into an event on a channel whose payload is nullable. Loading is
 * reported as a Success carrying null, Success is mapped with GrsSearchMapper using providers and
 * locale from the use case, and Error or Exception is wrapped as an ApiResponse.Failure. All
 * configuration and error-message cleanup come from the shared use case.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.featuresearch.domain.mapper.GrsSearchMapper
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.model.util.buildAPICallException
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import kotlinx.coroutines.channels.ProducerScope

internal class GrsSearchResponseCollector(
    private val scope: ProducerScope<ApiResponse<SearchItemsContainerComponent?>>,
    private val useCase: SearchUseCaseImpl
) {
    suspend fun emitSearchResponse(response: Response<GrsResponseDto>) {
        when (response) {
            is Response.Loading -> {
                // A null payload marks the loading state rather than an empty result, which is why
                // the channel element type is nullable.
                scope.send(ApiResponse.Success(null))
            }
            is Response.Success -> {
                // An exception from the mapper is not caught here and propagates out of
                // emitSearchResponse.
                val mapped = with(GrsSearchMapper) { response.data.mapToSearchItemsContainerComponent(
                    useCase.homeRemoteConfigProvider,
                    useCase.searchRemoteConfigProvider,
                    useCase.localeUtil.getUserLocale(),
                    useCase.warehouseConfigHandler,
                    grsConfigProvider = useCase.grsConfigProvider
                ) }
                scope.send(ApiResponse.Success(mapped))
            }
            else -> {
                // Only building and sending the failure is guarded; errors there are reported as a failure too
                try {
                    // Loading and Success are handled above, so the error() branch only fires for
                    // any other Response subtype, and the catch below turns it into a Failure.
                    val exception: APICallException = when (response) {
                        is Response.Error -> {
                            // Error keeps the response's code alongside the cleaned message.
                            val errorMessage = useCase.searchErrorMessage(response.message)
                            buildAPICallException(
                                response.code,
                                errorMessage
                            )
                        }
                        is Response.Exception -> {
                            // For example, if searchErrorMessage returns "Unknown API error" or
                            // null, the exception message becomes "Network timeout or unknown
                            // error"; otherwise the cleaned text is kept.
                            val cleanMessage = useCase.searchErrorMessage(response.e?.message)
                            buildAPICallException(
                                null,
                                cleanMessage?.takeIf { it != "Unknown API error" }
                                    ?: "Network timeout or unknown error"
                            )
                        }
                        else -> error("Unexpected response type")
                    }
                    scope.send(ApiResponse.Failure(exception))
                } catch (e: Exception) {
                    // The replacement failure has a null code and the caught exception's message.
                    useCase.logger.error(useCase.TAG, "Exception while building API failure response", e)
                    val exception = buildAPICallException(
                        null,
                        e.message
                    )
                    scope.send(ApiResponse.Failure(exception))
                }
            }
        }
    }
}
