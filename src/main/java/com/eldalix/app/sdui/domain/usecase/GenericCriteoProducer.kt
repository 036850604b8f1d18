package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

internal class GenericCriteoProducer(
    private val impl: BffUseCaseImpl,
    private val producer: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    /**
     * There is no null check, unlike PdpCriteoProducer: a request is always issued and every
     * result is sent tagged CRITEO.
     */
    suspend fun fetch() {
        val criteoRequest = impl.genericPageCriteoRequest()
        impl.getBffResponse(BffResponseType.CRITEO, criteoRequest)
            .collect(CriteoResponseCollector(impl, producer))
    }
}
