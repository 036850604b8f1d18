/*
 * Builds an AdButler request for a product listing page from the search key and, when one results,
 * collects its BFF response flow through FetchBffResponseAdButlerCollector into this
 * ProducerScope.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

context(bffUseCaseImpl: BffUseCaseImpl)
suspend fun ProducerScope<Pair<BffResponseType, ApiResponse<*>>>.fetchPlpAdButlerResponse(
    searchKey: String?,
) {

    val bffRequest: BffRequest? = bffUseCaseImpl.plpAdButlerRequest(
        bffUseCaseImpl.plpBffRequest,
        searchKey
    )
    // A null request skips the fetch entirely, so nothing is emitted.
    bffRequest?.let {
        bffUseCaseImpl.getBffResponse(
            BffResponseType.ADBUTLER, it
        ).collect(FetchBffResponseAdButlerCollector(bffUseCaseImpl, this))
    }
}
