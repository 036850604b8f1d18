package com.eldalix.app.nativesearch.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativesearch.presentation.model.InGridSponsoredProductComponentModel
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapComDisplayBannerToSearchItemComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapCriteoItemToSearchItemComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapCriteoProductsResponse
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.domain.usecase.getCriteoButterflyConfig
import com.eldalix.app.sdui.domain.usecase.isCriteoVideoAd
import com.eldalix.app.sdui.presentation.model.mapToCriteoImageComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ItemType
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

@StabilityInferred(parameters = 0)
class NativeSearchUseCaseImpl(
    private val logger: Logger,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val criteoConfigProvider: CriteoRemoteConfigProvider
) : NativeSearchUseCase {

    private var deliveryStateCode: String = ""
    /**
     * Starts with empty lists, so collectors see an empty result before the first Criteo placement
     * response.
     */
    private val criteoSponsoredSearchResultsFlow: MutableStateFlow<InGridSponsoredProductComponentModel> =
        MutableStateFlow(InGridSponsoredProductComponentModel(products = emptyList(), banners = emptyList()))
    private val criteoSearchConfig: MutableStateFlow<SearchConfig?> = MutableStateFlow(null)
    /**
     * Read by handleCriteoApiSuccess for carousel positions. In handleResponse, the parameter of
     * the same name shadows this field.
     */
    private var searchConfig: SearchConfig? = null

    private suspend fun handleResponse(
        responseFlow: Flow<Response<BffResponseDto>>,
        bffResponseType: BffResponseType,
        screenModel: ScreenModel,
        searchConfig: SearchConfig,
        isCriteoPlacement: Boolean = false
    ) {
        // Only non-Criteo calls record the config. A Criteo placement call keeps whatever config
        // the last non-Criteo call stored.
        if (!isCriteoPlacement) {
            criteoSearchConfig.value = searchConfig
        }

        // collectLatest cancels this block when a newer response arrives, but the work launched
        // below lives in its own scope, so an earlier success can still finish after a later one.
        responseFlow.collectLatest { response ->
            when (response) {
                is Response.Loading -> {
                    logger.verbose(
                        TAG,
                        "HomeScreen: bff content API loading for ${bffResponseType.name.lowercase()}"
                    )
                }

                is Response.Success -> {
                    logger.debug(
                        TAG,
                        "Searchresults: bff content response ${bffResponseType.name.lowercase()} success"
                    )
                    // Each success gets a fresh SupervisorJob scope with no dispatcher, so the
                    // launch runs on Dispatchers.Default. A thrown exception is only logged by the
                    // handler and never reaches the collector. Nothing here cancels these scopes.
                    val componentJob = SupervisorJob()
                    val context = CoroutineExceptionHandler { _, throwable ->
                        logger.debug(
                            TAG,
                            "NetworkCall: exception in ${bffResponseType.name.lowercase()}: ${throwable.message}"
                        )
                    } + componentJob
                    val componentScope = CoroutineScope(context)
                    componentScope.launch {
                        handleApiSuccess()
                        if (isCriteoPlacement) {
                            handleCriteoApiSuccess(
                                response!!.data,
                                isCriteoPlacement
                            )
                        }
                    }
                }

                else -> {
                    logger.debug(
                        TAG,
                        "Searchresults: bff content api error for ${bffResponseType.name.lowercase()}"
                    )
                    handleApiError()
                }
            }
        }
    }

    /**
     * Maps placements into in-grid products, in-grid banners, butterfly carousels and keyed
     * carousels. Publishes them according to isCriteoPlacement and returns the same model.
     */
    private suspend fun handleCriteoApiSuccess(
        response: BffResponseDto,
        isCriteoPlacement: Boolean = false
    ): CriteoContentModel {
        val hashMapCriteo: HashMap<String, ProductMultiItemCarouselComponentModel> = hashMapOf()
        var ingridItems: List<SearchItemComponentModel?>? = emptyList()
        val commerceDisplayBanner = mutableListOf<SearchItemComponentModel?>()
        var butterflyItems = mutableListOf<SearchItemComponentModel?>()
        // Only the first criteoData entry is read. The index is the placement's position in that
        // list and is the fallback carousel position.
        response.bffData?.homepage?.criteoData?.firstOrNull()?.placements?.forEachIndexed { index, placement ->
            placement.placementId?.let {
                if (isPlacementItemInGridProduct(it)) {
                    // Assigned, not appended: with several in-grid product placements, the last
                    // one wins. A placement with null items sets this to null.
                    ingridItems = placement.items?.map { item ->
                        item.mapCriteoItemToSearchItemComponentModel(
                            homeRemoteConfigProvider,
                            placement.onViewBeacon,
                            placement.onClickBeacon,
                            deliveryStateCode,
                            searchRemoteConfigProvider,
                            grsRemoteConfigProvider
                        )
                    }
                } else if (isPlacementItemInGridBanner(it)) {
                    // Banners accumulate across placements. A placement without rendering adds
                    // nothing.
                    placement.rendering?.let { item ->
                        commerceDisplayBanner.add(
                            item.mapComDisplayBannerToSearchItemComponent(
                                placement.onViewBeacon,
                                placement.onClickBeacon,
                                homeRemoteConfigProvider.getProductCarouselColors(),
                                itemName = it
                            )
                        )
                    }
                } else {
                    val imageContentModel = placement.rendering?.let { item ->
                        item.mapToCriteoImageComponentModel()
                    }
                    val videoContentModel = getCriteoVideoComponentModel(
                        placement = placement,
                        tagVideoVast = placement.tagVideoVast,
                        criteoResponseDto = placement.rendering
                    )
                    // The suffixed name goes on the model only. The map below is still keyed by
                    // the raw placement id.
                    val itemName = it + "_native_search"
                    // When the butterfly config has an nth position, its first value is used for
                    // every carousel. Otherwise the placement index is used, e.g. the third
                    // placement gets position 2.
                    val multiItemAdSet = ProductMultiItemCarouselComponentModel(
                        adsProvider = "criteo",
                        itemName = itemName,
                        criteoViewBeacon = placement.onViewBeacon,
                        criteoClickBeacon = placement.onClickBeacon,
                        products = placement.items.mapCriteoProductsResponse(
                            arrayListOf(),
                            homeRemoteConfigProvider = homeRemoteConfigProvider,
                            deliveryStateCode = deliveryStateCode,
                            searchRemoteConfigProvider = searchRemoteConfigProvider,
                            grsRemoteConfigProvider = grsRemoteConfigProvider
                        ),
                        carouselPosition = searchConfig?.getCriteoButterflyConfig()?.placementPositionNth?.firstOrNull()
                            ?: index,
                        carouselType = "slider",
                        isVideoAd = it.isCriteoVideoAd(criteoConfigProvider.getSearchCriteoMapping()),
                        imageContentModel = imageContentModel,
                        videoContentModel = videoContentModel
                    )

                    if (isPlacementItemButterfly(it)) {
                        butterflyItems.add(
                            SearchItemComponentModel(
                                itemType = ItemType.SDUI,
                                adSet = multiItemAdSet
                            )
                        )
                    } else {
                        // A repeated placement id overwrites the earlier carousel.
                        hashMapCriteo[it] = multiItemAdSet
                    }
                }
            }

        }
        logger.debug(TAG, "hashMapCriteo keys: ${hashMapCriteo.keys}")
        logger.debug(TAG, "commerceDisplayBanner: ${commerceDisplayBanner.size}")
        logger.debug(TAG, "ingridItems: ${ingridItems?.size}")
        val contentModel = CriteoContentModel(
            hashMapCriteo = hashMapCriteo,
            ingridProductItems = ingridItems,
            ingridBannerItems = commerceDisplayBanner,
            butterflyItems = butterflyItems
        )
        // Missing criteo data yields an empty pageUid rather than null.
        val pageUid =
            response.bffData?.homepage?.criteoData?.firstOrNull()?.pageUid.orEmpty()
        // Criteo placement results go only to the sponsored flow. Other results update the screen
        // model on the main thread.
        if (isCriteoPlacement) {
            criteoSponsoredSearchResultsFlow.value = InGridSponsoredProductComponentModel(
                products = ingridItems,
                banners = commerceDisplayBanner
            )
        } else withContext(Dispatchers.Main) {
            updateSearchScreenComponentModelFlow(contentModel, pageUid)
        }
        return contentModel
    }

    private fun isBlockedKeyword(
        keyword: String
    ): Boolean {
        val blockKeywordsList = criteoConfigProvider.getBlockedCriteoKeywordsList()
        // Exact whole-keyword match, ignoring case. A null list means nothing is blocked.
        return blockKeywordsList?.any {
            it.equals(keyword, ignoreCase = true)
        } ?: false
    }

    companion object {
        private const val TAG = "NativeSearchUseCaseImpl"
    }
}
