/*
 * Runs fetchBffResponseBlock for one screen inside a supervisorScope and passes every request
 * parameter through unchanged. It needs a BffUseCaseImpl in context, and the receiving
 * ProducerScope stays in scope for the block.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.supervisorScope

context(_: BffUseCaseImpl)
suspend fun ProducerScope<Pair<BffResponseType, ApiResponse<*>>>.fetchBffResponseProducer(
    screenModel: SdUiScaffoldContentModel?,
    clientInfo: ClientInfo?,
    entryId: String?,
    fsaEligible: Boolean,
    filterQuery: String?,
    pageNumber: Int,
    categoryId: String?,
    isSearchEnabled: Boolean,
    searchKey: String?,
    itemId: String?,
    price: String?
) {
    // A null screen model ends the call without any request or emission.
    screenModel?.let {
        // supervisorScope keeps a failing child coroutine from cancelling its siblings, and it
        // suspends until every child started inside it finishes.
        supervisorScope {
            fetchBffResponseBlock(
                screenModel,
                clientInfo,
                entryId,
                fsaEligible,
                filterQuery,
                pageNumber,
                categoryId,
                isSearchEnabled,
                searchKey,
                itemId,
                price
            )
        }
    }
}
