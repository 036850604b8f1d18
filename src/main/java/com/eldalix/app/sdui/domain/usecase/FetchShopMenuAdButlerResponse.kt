/*
 * Derives an AdButler request from the shared shop menu request and the entry id, and returns
 * without emitting when none is produced. Otherwise every result is forwarded into the producer
 * scope, tagged ADBUTLER.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

private suspend fun fetchShopMenuAdButlerResponse(
    impl: BffUseCaseImpl,
    entryId: String,
    producerScope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    val adbutlerRequest = impl.shopMenuAdButlerRequest(impl.shopMenuBffRequest, entryId)
        ?: return
    impl.getBffResponse(BffResponseType.ADBUTLER, adbutlerRequest).collect { result ->
        impl.mapApiResponse(producerScope, BffResponseType.ADBUTLER, result)
    }
}
