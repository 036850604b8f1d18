package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

suspend fun BffUseCaseImpl.fetchShopMenuCriteo(
    entryId: String,
    scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    val bffRequest =
        shopMenuCriteoRequest(
            shopMenuBffRequest,
            entryId,
        )
    // There is no early return here, so getBffResponse runs for every entryId, tagged CRITEO.
    getBffResponse(
        BffResponseType.CRITEO,
        bffRequest,
    ).collect(
        CriteoResponseCollector(this, scope),
    )
}
