package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/** Collector for an Adobe-product response — hands it to [BffUseCaseImpl.mapApiResponse]. */
internal class AdobeProductResponseCollector(
    private val impl: BffUseCaseImpl,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) : FlowCollector<Response<BffResponseDto>> {
    /**
     * Called once per upstream value. The flow waits for this call to return, so slow mapping
     * delays the next response.
     */
    override suspend fun emit(value: Response<BffResponseDto>) {
        impl.mapApiResponse(producer, BffResponseType.ADOBE_PRODUCT, value)
    }
}
