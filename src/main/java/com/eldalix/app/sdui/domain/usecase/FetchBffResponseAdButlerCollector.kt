/*
 * Forwards each response collected from a BFF flow to mapApiResponse tagged as ADBUTLER, along
 * with the producer scope that its result pairs go out through.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class FetchBffResponseAdButlerCollector(
    private val bffUseCaseImpl: BffUseCaseImpl,
    private val coroutineScope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>
) : FlowCollector<Response<BffResponseDto?>?> {
    override suspend fun emit(value: Response<BffResponseDto?>?) {
        // Null becomes Response.Error(); the unchecked cast only relabels the payload as non-null
        // to fit mapApiResponse.
        @Suppress("UNCHECKED_CAST")
        bffUseCaseImpl.mapApiResponse(
            coroutineScope, BffResponseType.ADBUTLER, (value ?: Response.Error()) as Response<BffResponseDto>
        )
    }
}
