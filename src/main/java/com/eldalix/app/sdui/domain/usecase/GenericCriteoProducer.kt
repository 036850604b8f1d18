package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

internal class GenericCriteoProducer(
    private val impl: BffUseCaseImpl,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    /**
     * As in PdpCriteoProducer, a null request (no placements or config) sends nothing; every
     * result is sent tagged CRITEO.
     */
    suspend fun fetch() {
        val criteoRequest = impl.genericPageCriteoRequest() ?: return
        impl.getBffResponse(BffResponseType.CRITEO, criteoRequest)
            .collect(CriteoResponseCollector(impl, producer))
    }
}
