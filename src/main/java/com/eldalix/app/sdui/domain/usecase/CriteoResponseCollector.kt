/*
 * Forwards each BFF response collected from a flow to BffUseCaseImpl.mapApiResponse, together with
 * the producer scope it was built with.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class CriteoResponseCollector(
    private val impl: BffUseCaseImpl,
    private val scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    override suspend fun emit(value: Response<BffResponseDto>) {
        // Every element gets the fixed CRITEO tag whatever it holds, and this collector keeps no
        // state of its own.
        impl.mapApiResponse(
            scope,
            BffResponseType.CRITEO,
            value,
        )
    }
}
