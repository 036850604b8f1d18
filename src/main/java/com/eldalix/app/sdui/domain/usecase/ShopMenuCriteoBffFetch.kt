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
        ) ?: return
    // A null request (no placements or config) sends nothing; every result is tagged CRITEO.
    getBffResponse(
        BffResponseType.CRITEO,
        bffRequest,
    ).collect(
        CriteoResponseCollector(this, scope),
    )
}
