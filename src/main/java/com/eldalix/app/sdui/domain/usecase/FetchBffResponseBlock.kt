package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/**
 * The requests of [screenModel]'s page that fetchBffResponseProducer starts, each a child of
 * this (supervisor) scope, their responses sent to [channel]: FetchBffResponsesForScreen's (the
 * AdButler ads, curated products, Criteo ads and Adobe Target carousels, curated ad and frequently
 * viewed categories of a category, feature, shop-menu or product page).
 */
context(impl: BffUseCaseImpl, channel: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>)
internal suspend fun CoroutineScope.fetchBffResponseBlock(
    screenModel: SdUiScaffoldContentModel,
    clientInfo: ClientInfo?,
    entryId: String?,
    fsaEligible: Boolean,
    filterQuery: String?,
    pageNumber: Int,
    categoryId: String?,
    isSearchEnabled: Boolean,
    searchKey: String?,
    itemId: String?,
    price: String?,
) {
    FetchBffResponsesForScreen(
        screenModel, clientInfo, impl, entryId.orEmpty(), fsaEligible, filterQuery, pageNumber, categoryId,
        isSearchEnabled, channel, searchKey, itemId, price,
    ).fetch(this)
}
