package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.cache.getKey
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.shopmenuredesign.ShopMenuScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * The requests of [screenModel]'s page that fetchBffResponseProducer starts, each a child of
 * this (supervisor) scope, their responses sent to [channel]: the AdButler ads and curated
 * products of a category, feature or shop-menu page, its Adobe products and curated ad, and the Criteo ads of a
 * feature or shop-menu page (the Criteo ads of a category or product page are asked for by
 * BffUseCaseImpl.fetchBffResponse itself).
 */
context(impl: BffUseCaseImpl, channel: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>)
internal fun CoroutineScope.fetchBffResponseBlock(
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
    when (screenModel) {
        is CategoryLandingScaffoldContentModel -> {
            this.launch { impl.collectAdButlerResponses(channel, entryId.orEmpty(), categoryId, searchKey) }
            this.launch { impl.collectCostcoCuratedProducts(channel, entryId.orEmpty()) }
        }
        is GenericScaffoldContentModel -> {
            this.launch { impl.fetchCuratedProducts(channel) }
            this.launch(block = FetchAdButlerBffResponse(impl, channel))
            this.launch { GenericCriteoProducer(impl, channel).fetch() }
        }
        is ShopMenuScaffoldContentModel -> {
            this.launch {
                impl.shopMenuAdButlerRequest(impl.shopMenuBffRequest, entryId.orEmpty())?.let {
                    impl.getBffResponse(BffResponseType.ADBUTLER, it).collect(AdButlerCollector(impl, channel))
                }
            }
            this.launch {
                impl.shopMenuCostcoCuratedProductsRequest(impl.shopMenuBffRequest, entryId.orEmpty())?.let {
                    impl.getBffResponse(BffResponseType.CURATE_PRODUCT, it).collect(CurateProductCollector(impl, channel))
                }
            }
            // Criteo's ads are personalized: asked for only while personalized advertising is on.
            if (impl.cookieUtil.isPersonalizedAdvertisingOn) {
                this.launch { impl.fetchShopMenuCriteo(entryId.orEmpty(), channel) }
            }
        }
        else -> Unit
    }
    // Adobe Target's product carousels and curated ad, as FetchBffResponsesForScreen asks for them: while
    // personalized advertising is on, the request built from the page's cached entry.
    if (impl.cookieUtil.isPersonalizedAdvertisingOn) this.launch {
        val adobeRequest = when (screenModel) {
            is CategoryLandingScaffoldContentModel -> impl.clpBffRequest.getAdobeRequest(impl.categoryLandingPageCache.getCache(entryId.orEmpty().getKey()))
            is GenericScaffoldContentModel -> impl.genericScaffoldBffRequest.getAdobeRequest(impl.genericScaffoldPageCache.getCache())
            is ShopMenuScaffoldContentModel -> impl.shopMenuBffRequest.getAdobeRequest(impl.categoryLandingPageCache.getCache(entryId.orEmpty().getKey()))
            else -> null
        } ?: return@launch
        launch { impl.fetchAdobeProducts(adobeRequest, channel) }
        launch { impl.sendAdobeTargetCuratedAd(adobeRequest, channel) }
    }
}
