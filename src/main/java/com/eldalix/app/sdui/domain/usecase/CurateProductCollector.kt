/*
 * Acts as the collector for a response flow and forwards each value into the shared producer
 * channel, so curated-product results join the other BFF response types.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class CurateProductCollector(
    private val impl: BffUseCaseImpl,
    private val scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>
) : FlowCollector<Response<BffResponseDto>> {
    override suspend fun emit(value: Response<BffResponseDto>) {
        // Every collected value is tagged CURATE_PRODUCT, and mapping and sending are left to
        // mapApiResponse.
        impl.mapApiResponse(scope, BffResponseType.CURATE_PRODUCT, value)
    }
}
