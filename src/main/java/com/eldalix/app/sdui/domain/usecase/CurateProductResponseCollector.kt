/*
 * Forwards each curated-product BFF response to the use case's mapApiResponse, tagged
 * CURATE_PRODUCT, so that it is mapped and sent on the shared producer channel.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class CurateProductResponseCollector(
    private val useCase: BffUseCaseImpl,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    override suspend fun emit(value: Response<BffResponseDto>) {
        // The CURATE_PRODUCT tag is fixed, and the flow upstream waits until this suspending call
        // returns.
        useCase.mapApiResponse(producer, BffResponseType.CURATE_PRODUCT, value)
    }
}
