/*
 * Hands a top-deals response to the shared mapApiResponse, tagged with ADOBE_TOP_DEALS, for a
 * channel that carries pairs of response type and ApiResponse.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

private suspend fun sendTopDealsResponse(
    impl: BffUseCaseImpl,
    response: Response<BffResponseDto>,
    channelFlow: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    impl.mapApiResponse(
        channelFlow,
        BffResponseType.ADOBE_TOP_DEALS,
        response
    )
}
