package com.eldalix.app.nativesearch.domain

import com.eldalix.app.featurehelper.nativecategorylanding.util.NativeCategoryLandingHelperUtil
import com.eldalix.app.nativesearch.data.PlacementId
import com.eldalix.app.nativesearch.presentation.model.InGridSponsoredProductComponentModel
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapComDisplayBannerToSearchItemComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapCriteoItemToSearchItemComponentModel
import com.eldalix.app.sdui.data.model.FusionModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchResponseRootDto
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow

class NativeSearchUseCaseImpl(
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val cookieUtil: CookieUtil,
    private val criteoConfigProvider: CriteoRemoteConfigProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val nativeCategoryLandingHelperUtil: NativeCategoryLandingHelperUtil,
    private val criteoSponsoredSearchResultsFlow: MutableStateFlow<InGridSponsoredProductComponentModel>,
    private var deliveryStateCode: String,
) : NativeSearchUseCase {

    private fun isRedirectToNativeCategoryLanding(responseData: FusionModel, searchItems: List<SearchItemComponentModel>): Boolean {
        // The redirect check runs first, so the `?: ""` fallback is never used.
        return !responseData.redirect.isNullOrEmpty() && searchItems.isEmpty() && nativeCategoryLandingHelperUtil.canNavigateToClp(
            responseData.redirect ?: "",
        )
    }

    /**
     * An empty list alone is not enough; the exit code must also be 6.
     */
    private fun isZeroSearchResult(searchItems: List<SearchItemComponentModel>, responseData: SearchResponseRootDto) = searchItems.isEmpty() && responseData.fusionExitCode == 6

    /**
     * The containsKey check comes first because getValue throws on a missing key. The comparison
     * ignores case.
     */
    private fun isPlacementItemInGridProduct(
        placementId: String,
    ): Boolean = criteoConfigProvider.searchCriteoMapping?.containsKey("inGrid") == true &&
        placementId.equals(criteoConfigProvider.searchCriteoMapping?.getValue("inGrid"), true)

    private fun isPlacementItemInGridBanner(
        placementId: String,
    ): Boolean = criteoConfigProvider.searchInGridCriteoMapping?.containsValue(placementId) == true

    /**
     * This is a substring match, unlike the exact match used for in-grid products.
     */
    private fun isPlacementItemButterfly(
        placementId: String,
    ): Boolean = criteoConfigProvider.searchCriteoMapping?.containsKey("criteo_butterFly") == true &&
        placementId.contains(criteoConfigProvider.searchCriteoMapping?.getValue("criteo_butterFly").toString())

    suspend fun loadMoreIngridItems(searchKey: String?, filterQuery: String? = null, isFsaCdhItem: Boolean = false, groupIds: String?, listSize: Int?) {
        // supervisorScope returns only after the launched load finishes. A failure in that child
        // does not cancel this scope.
        supervisorScope {
            // When any condition fails, nothing is loaded and the flow keeps its previous value.
            if (cookieUtil.isPersonalizedAdvertisingOn() && !isFsaCdhItem && searchKey != null && !isBlockedKeyword(searchKey)) {
                launch(ioDispatcher) {
                    loadMoreIngridItemsAction(searchKey, filterQuery, groupIds, listSize)
                }
            }
        }
    }

    fun mapIngridItemsToSearchItemComponentModel(bffCriteoResponseDto: BffResponseDto?) {
        // Starts empty rather than null so a response with no matching placement publishes an
        // empty list.
        var inGridSponsoredProducts: List<SearchItemComponentModel>? = emptyList()
        val mapSponsoredCriteoBanner: MutableList<SearchItemComponentModel> = mutableListOf()
        // Every placement is compared with every mapping value, so a placement listed under two
        // keys is mapped twice.
        bffCriteoResponseDto?.bffData?.homepage?.criteoData?.forEach { criteoItemData ->
            criteoConfigProvider.searchCriteoMapping?.keys?.forEach { key ->
                criteoItemData?.placements?.forEach { placement ->
                    if (placement.placementId == criteoConfigProvider.searchCriteoMapping?.get(key)) {
                        // The placement ID prefix decides the kind. Banners without a rendering
                        // are dropped, and the mapping key, not the raw ID, is passed on as
                        // placementId.
                        if (placement.placementId?.startsWith(PlacementId.SEARCH_COMMERCE_DISPLAY_BANNER_SUFFIX.placementIdKey) == true) {
                            placement.rendering?.let { rendering ->
                                mapSponsoredCriteoBanner.add(
                                    mapComDisplayBannerToSearchItemComponent(
                                        bffHomePageResponseRendering = rendering,
                                        placementOnViewBeaconUrl = placement.onViewBeacon,
                                        placementOnClickBeaconUrl = placement.onClickBeacon,
                                        productCarouselColors = homeRemoteConfigProvider.productCarouselColors,
                                        placementId = key,
                                    ),
                                )
                            }
                        } else {
                            // Each matching non-banner placement replaces this list instead of
                            // adding to it, so the last match wins. A placement with null items
                            // leaves it null.
                            inGridSponsoredProducts = placement.items?.map { item ->
                                mapCriteoItemToSearchItemComponentModel(
                                    item,
                                    homeRemoteConfigProvider = homeRemoteConfigProvider,
                                    onViewBeacon = placement.onViewBeacon,
                                    onClickBeacon = placement.onClickBeacon,
                                    deliveryStateCode = deliveryStateCode,
                                    searchRemoteConfigProvider = searchRemoteConfigProvider,
                                    grsRemoteConfigProvider = grsRemoteConfigProvider,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Always publishes, even for a null response or no matches. In that case it emits empty
        // products and banners, which replaces any earlier value.
        criteoSponsoredSearchResultsFlow.value = InGridSponsoredProductComponentModel(
            inGridSponsoredProducts = inGridSponsoredProducts,
            inGridSponsoredBanners = mapSponsoredCriteoBanner,
        )
    }
}
