/*
 * Starts the product-detail flow. For a product-detail landing model, it requests the BFF response
 * with the item id and price passed as transaction and correlation ids, then hands each emission
 * to handlePdpResponse. Any other model sends one null.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun fetchPdpScaffoldContent(
    scope: ProducerScope<SdUiScaffoldContentModel?>,
    impl: SdUiUseCaseImpl,
    model: SdUiScaffoldContentModel,
    entryId: String,
    filterQuery: String,
    itemId: String,
    price: String,
    fsaEligible: Boolean,
) {
    if (model is ProductDetailLandingScaffoldContentModel) {
        // Read once before collecting, so every emission in this call reuses the same CDN info.
        val updatedCdnInfo = impl.brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
        impl.bffUseCase.fetchBffResponse(
            model,
            entryId,
            null,
            filterQuery,
            null,
            1,
            null,
            false,
            null,
            nativeClientInfo = null,
            transactionId = itemId,
            correlationId = price,
            callInitLandingPageBff = false,
            fsaEligible = fsaEligible
        ).collectLatest {
            // collectLatest cancels an unfinished handler when the next BFF emission arrives.
            handlePdpResponse(it,impl,model,entryId,updatedCdnInfo,scope)
        }
    } else {
        scope.send(null)
    }
}
