/*
 * Adapts a flow of Response<BffResponseDto> to the shared producer channel: each emitted value
 * goes to BffUseCaseImpl.mapApiResponse tagged ADBUTLER, so consumers can tell this source's
 * results apart.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class AdButlerCollector(
    private val impl: BffUseCaseImpl,
    private val scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    override suspend fun emit(value: Response<BffResponseDto>) {
        impl.mapApiResponse(scope, BffResponseType.ADBUTLER, value)
    }
}
