/*
 * Turns one GRS response into at most one event on a producer channel. Loading sends nothing,
 * Success is mapped through GrsSearchMapper with config and locale taken from the use case, and
 * Error or Exception becomes an ApiResponse.Failure wrapping an APICallException. The use case
 * supplies the config providers, the logger and the error-message cleanup, so the collector keeps
 * no state beyond the channel and the use case it was built with.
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

internal class GrsCategoryResponseCollector(
    private val scope: ProducerScope<ApiResponse<SearchItemsContainerComponent>>,
    private val useCase: SearchUseCaseImpl
) {
    suspend fun emitCategoryResponse(response: Response<GrsResponseDto>) {
        // Loading is ignored here, so the consumer of this channel only receives mapped results or
        // failures.
        when (response) {
            is Response.Loading -> {}
            is Response.Success -> {
                // Mapping happens outside the try below, so an exception thrown by the mapper
                // leaves this method instead of being turned into a Failure.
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
                    // By this point the response is neither Loading nor Success, so the error()
                    // branch fires only for some other Response subtype; its IllegalStateException
                    // is then caught below.
                    val exception: APICallException = when (response) {
                        is Response.Error -> {
                            val errorMessage = useCase.searchErrorMessage(response.message)
                            buildAPICallException(
                                response.code,
                                errorMessage
                            )
                        }
                        is Response.Exception -> {
                            // Exception carries no code, and the throwable may be null, so the raw
                            // message can be null. If the cleaned message is null or equals
                            // "Unknown API error", the fallback text is sent instead.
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
                    // The failure built here has no code and carries the caught exception's
                    // message.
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
