package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class CriteoResponseCollector(
    private val useCase: BffUseCaseImpl,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    /**
     * Every emitted value is tagged CRITEO; handing it on to the producer is left to
     * mapApiResponse.
     */
    override suspend fun emit(value: Response<BffResponseDto>) {
        useCase.mapApiResponse(producer, BffResponseType.CRITEO, value)
    }
}
