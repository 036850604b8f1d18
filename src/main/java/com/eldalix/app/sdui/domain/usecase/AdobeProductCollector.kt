/*
 * Forwards every Response<BffResponseDto> collected from the flow to BffUseCaseImpl.mapApiResponse
 * with the ADOBE_PRODUCT tag, writing into the producer scope the fetcher was given, so consumers
 * can tell sources apart.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class AdobeProductCollector(
    private val impl: BffUseCaseImpl,
    private val scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    override suspend fun emit(value: Response<BffResponseDto>) {
        impl.mapApiResponse(scope, BffResponseType.ADOBE_PRODUCT, value)
    }
}
