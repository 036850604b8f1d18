/*
 * Lets a flow of BFF responses be collected straight into the producer channel. Each value it
 * receives goes to the use case's mapApiResponse tagged as CRITEO, so an instance can be passed to
 * collect in place of a lambda.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class CriteoMoreResponseCollector(
    private val useCase: BffUseCaseImpl,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    override suspend fun emit(value: Response<BffResponseDto>) {
        useCase.mapApiResponse(producer, BffResponseType.CRITEO, value)
    }
}
