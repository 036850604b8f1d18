/*
 * Builds a Criteo request for a category landing page from the screen's category id and search
 * flag. It then collects the BFF response through FetchBffResponseCriteoCollector into this
 * ProducerScope.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.channels.ProducerScope

suspend fun ProducerScope<Pair<BffResponseType, ApiResponse<*>>>.fetchClpResponse(
    bffUseCaseImpl: BffUseCaseImpl,
    filterQuery: String?,
    pageNumber: Int,
    screenModel: SdUiScaffoldContentModel,
    clientInfo: SearchClientInfo?
) {
    // The screen model must be a CategoryLandingScaffoldContentModel; any other type throws
    // ClassCastException here, before any request is built.
    val categoryId =
        (screenModel as CategoryLandingScaffoldContentModel).categoryDetails?.categoryId
    val isSearchEnabled =
        (screenModel as CategoryLandingScaffoldContentModel).isSearchEnabled

    // A null clientInfo or a null built request returns early, so nothing is fetched or emitted; a
    // null filterQuery is sent as an empty string.
    val bffRequest = bffUseCaseImpl.clpCriteoRequest(
        bffUseCaseImpl.clpBffRequest,
        filterQuery.orEmpty(),
        pageNumber,
        categoryId,
        isSearchEnabled,
        clientInfo ?: return
    ) ?: return
    bffUseCaseImpl.getBffResponse(
        BffResponseType.CRITEO, bffRequest
    ).collect(FetchBffResponseCriteoCollector(bffUseCaseImpl, this))
}
