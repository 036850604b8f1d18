package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlin.Pair
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class AdobeProductCollector(
    private val impl: BffUseCaseImpl,
    private val channel: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    /**
     * Each emitted response is tagged ADOBE_PRODUCT and handed to mapApiResponse; emit suspends
     * until that call returns, pacing the upstream flow.
     */
    override suspend fun emit(value: Response<BffResponseDto>) {
        impl.mapApiResponse(channel, BffResponseType.ADOBE_PRODUCT, value)
    }
}
