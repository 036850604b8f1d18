package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each `Response<BffResponseDto>` to [BffUseCaseImpl.mapApiResponse], tagged as
 * [BffResponseType.ADBUTLER].
 */
internal class AdbutlerResponseCollector(
    private val impl: BffUseCaseImpl,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    override suspend fun emit(value: Response<BffResponseDto>) {
        // The tag is what lets the consumer of [producer] tell ADBUTLER results apart from other
        // types sent into that channel.
        impl.mapApiResponse(producer, BffResponseType.ADBUTLER, value)
    }
}
