/*
 * Forwards each Response from a collected flow of Criteo BFF results to the use case's
 * mapApiResponse, tagged as CRITEO, with the shared producer channel.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

private class CriteoResultsCollector<T>(
    private val bffUseCase: BffUseCaseImpl,
    private val channelFlow: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    /**
     * Success and error values pass through unchanged, and emit returns only after mapApiResponse
     * finishes.
     */
    override suspend fun emit(value: Response<BffResponseDto>) {
        bffUseCase.mapApiResponse(
            channelFlow,
            BffResponseType.CRITEO,
            value,
        )
    }
}
