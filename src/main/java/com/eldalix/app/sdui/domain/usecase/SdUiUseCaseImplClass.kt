package com.eldalix.app.sdui.domain.usecase

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache
import com.eldalix.app.sdui.contentstack.cache.ModuleSettingsPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.cache.ZeroSearchPageCache
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToScreenModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapProductCarouselResponse
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapHeaderComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateBrandFolderCdn
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoryTileModel
import org.json.JSONObject
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapCriteoResponse
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapComDisplayBannerToSearchItemComponent
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapCriteoItemToSearchItemComponentModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateAdButlerStrips
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapAdobeResponseToAd
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdComponent
import com.eldalix.app.sdui.contentstack.model.common.AdobeTargetAdResponseDto
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.presentation.model.mapToCriteoImageComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.CategoryLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductDetailLandingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ProductListingPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShopMenuRedesignPageRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.mapToScreenComponentModel
import com.eldalix.app.sdui.contentstack.model.search.RuleEntry
import com.eldalix.app.sdui.data.repository.RedirectConfigProvider
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.ProductDetailLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.updateIngridButterflyComponents
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericPageSduiComponentModel
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemsContainerComponent
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.ProductLandingSduiComponentModel
import com.eldalix.app.sdui.presentation.model.shopmenuredesign.ShopMenuScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.sdui.util.ContentStackCriteoPlacementId
import com.eldalix.app.sdui.util.VastXMLParser
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex

/**
 * The SDUI use case: page entries through [contentStackUseCase], scaffolds built from them with
 * the content mappers (app header from its cache), then the page's BFF responses through
 * [bffUseCase]. Each handled BFF response is mapped into the scaffold (AdButler ads, Criteo
 * carousels) and the scaffold re-emitted, so collectors redraw it.
 * The constructor follows SdUiUseCaseImpl_Factory (the two Criteo providers are fifth and last).
 */
class SdUiUseCaseImpl @Inject constructor(
    internal val contentStackUseCase: ContentStackUseCase,
    internal val bffUseCase: BffUseCase,
    internal val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    internal val pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    internal val criteoRemoteConfigProvider: CriteoRemoteConfigProvider,
    internal val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    internal val vastParser: VastXMLParser,
    internal val dataStorePrefManager: DataStorePrefManager,
    internal val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    internal val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    internal val store: Store<GlobalAppState>,
    internal val searchRulesCache: SearchRulesCache,
    internal val announcementBannerCache: AnnouncementBannerCache,
    internal val moduleSettingsPageCache: ModuleSettingsPageCache,
    internal val logger: Logger,
    internal val appHeaderScaffoldCache: AppHeaderScaffoldCache,
    internal val redirectConfigProvider: RedirectConfigProvider,
    internal val zeroSearchPageCache: ZeroSearchPageCache,
    internal val criteoConfigProvider: CriteoRemoteConfigProvider,
) : SdUiUseCase {

    companion object {
        private const val TAG = "SdUiUseCaseImpl"
        private const val INITIAL_PAGE_NUMBER = 1

        /**
         * Shared by every instance: true while a load-more request runs (the category page shows
         * its spinner meanwhile).
         */
        val isLoadMoreProcessingState: MutableState<Boolean> = mutableStateOf(false)
    }

    /** Guards the screen-component mappings (see mapToScreenComponentModel). */
    internal val mutex = Mutex()

    // region - content stack pages
    override fun fetchGenericPageRepoModel(url: String): Flow<ApiResponse<PageRepoModel>> =
        contentStackUseCase.fetchGenericPageRepoModel(url)

    override fun fetchCouponPageRepoModel(url: String): Flow<ApiResponse<PageRepoModel>> =
        contentStackUseCase.fetchCouponPageRepoModel(url)

    override fun fetchContentStackPageRepoModel(url: String): Flow<ApiResponse<SdUiRepoModel>> =
        contentStackUseCase.fetchClpContentStackPageRepoModel(url)

    override fun fetchSearchContentStackPageRepoModel(entry: RuleEntry?): Flow<ApiResponse<SdUiRepoModel>> =
        contentStackUseCase.fetchPlpContentStackPageRepoModel(entry)

    override fun fetchWhseToolsPageRepoModel(url: String, region: String): Flow<ApiResponse<AdSetRepoModel>> =
        contentStackUseCase.fetchWhseToolsPageRepoModel(url, region)

    override fun fetchProductDetailPageRepoModel(url: String): Flow<ApiResponse<SdUiRepoModel>> =
        contentStackUseCase.fetchProductDetailLandingPageRepoModel(url)
    // endregion

    // region - scaffolds
    override fun fetchSdUiScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        pageHeading: String,
        fileName: String?,
        deviceConfigInfo: ClientInfo,
        isDebug: Boolean,
    ): Flow<SdUiScaffoldContentModel> = flow {
        val scaffold = buildScaffold(pageRepoModel, pageHeading) ?: return@flow
        emit(scaffold)
        val categoryId = (scaffold as? CategoryLandingScaffoldContentModel)?.categoryDetails?.categoryId
        val searchConfig = when (scaffold) {
            is CategoryLandingScaffoldContentModel -> scaffold.searchConfig
            is ProductLandingScaffoldContentModel -> scaffold.searchConfig
            else -> null
        }
        // The category page hands its entry id in pageHeading, its Criteo filter query in fileName and
        // its FSA eligibility in isDebug (ScaffoldContentFetcher's entryId, filterQuery, fsaEligible).
        // BffUseCaseImpl reads these slots as: criteoSku = entry id, brandName = the category id of
        // the CLP Criteo request, sortOrder = filter query, callInitLandingPageBff = search enabled.
        bffUseCase.fetchBffResponse(
            sduiScaffoldContentModel = scaffold,
            criteoSku = pageHeading,
            category = null,
            brandName = categoryId,
            searchConfig = searchConfig,
            pageNumber = INITIAL_PAGE_NUMBER,
            sortComponentModel = null,
            shouldNotDelay = false,
            sortOrder = fileName.orEmpty(),
            nativeClientInfo = deviceConfigInfo,
            callInitLandingPageBff = (scaffold as? CategoryLandingScaffoldContentModel)?.isSearchEnabled ?: false,
            fsaEligible = isDebug,
        ).collect { pair -> emitHandled(pair, scaffold, pageHeading) }
    }

    override fun fetchSdUiScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        pageHeading: String,
        fileName: String,
        searchKeyword: String?,
        clientInfo: SearchClientInfo,
        isDebug: Boolean,
    ): Flow<SdUiScaffoldContentModel> = flow {
        val scaffold = buildScaffold(pageRepoModel, pageHeading) ?: return@flow
        emit(scaffold)
        // The callers hand their Criteo filter in fileName. BffUseCaseImpl reads category as the
        // keywords of the PLP Criteo request (the search key, as CriteoSearchFetcher asks) and
        // sortOrder as its filters.
        bffUseCase.fetchBffResponse(
            sduiScaffoldContentModel = scaffold,
            criteoSku = fileName,
            category = (scaffold as? CategoryLandingScaffoldContentModel)?.categoryDetails?.categoryId ?: searchKeyword,
            pageNumber = INITIAL_PAGE_NUMBER,
            sortComponentModel = null,
            sortOrder = fileName,
            clientInfo = clientInfo,
            shouldNotDelay = true,
        ).collect { pair -> emitHandled(pair, scaffold, fileName) }
    }

    override fun fetchSdUiShopMenuScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        fileName: String,
    ): Flow<SdUiScaffoldContentModel> = flow {
        val repo = pageRepoModel as? PageRepoModel ?: return@flow
        val screen = repo.toScreenComponentModel(brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo())
        val scaffold = ShopMenuScaffoldContentModel(
            topComponents = screen.topComponents,
            bottomComponents = screen.bottomComponents,
            criteoPageUid = fileName,
        )
        emit(scaffold)
        // The shop menu's Criteo, AdButler, curated and Adobe requests (FetchBffResponsesForScreen), by its
        // page id, each handled into the scaffold (as CollectShopMenuScaffoldContentResponses does).
        bffUseCase.fetchBffResponse(
            sduiScaffoldContentModel = scaffold,
            criteoSku = fileName,
            category = null,
            brandName = null,
            searchConfig = null,
            pageNumber = INITIAL_PAGE_NUMBER,
            sortComponentModel = null,
            shouldNotDelay = false,
            nativeClientInfo = null,
            callInitLandingPageBff = false,
        ).collect { pair -> emitHandled(pair, scaffold, fileName) }
    }

    override fun fetchSearchPage(
        clientInfo: SearchClientInfo,
        ruleEntry: RuleEntry?,
        keyword: String,
        activeFilter: String?,
    ): Flow<SdUiScaffoldContentModel> = flow {
        fetchSearchContentStackPageRepoModel(ruleEntry).collect { response ->
            if (response is ApiResponse.Success) {
                emitAll(
                    fetchSdUiScaffoldContentModel(
                        pageRepoModel = response.data,
                        fileName = activeFilter.orEmpty(),
                        searchKeyword = keyword,
                        clientInfo = clientInfo,
                        isDebug = false,
                    )
                )
            } else {
                logger.debug(TAG, "fetchSearchPage: no content page for $keyword")
            }
        }
    }

    override fun fetchSdUiGenericScaffoldContentModel(
        pageRepoModel: SdUiRepoModel,
        pageHeading: String,
    ): Flow<SdUiScaffoldContentModel> = flow {
        val repo = pageRepoModel as? PageRepoModel ?: return@flow
        val scaffold = buildGenericScaffold(repo, pageHeading)
        emit(scaffold)
        // The feature page's curated, AdButler, Adobe and Criteo requests (FetchBffResponsesForScreen), each
        // handled into the scaffold (as CollectGenericScaffoldResponses does).
        bffUseCase.fetchBffResponse(
            sduiScaffoldContentModel = scaffold,
            criteoSku = pageHeading,
            category = null,
            brandName = null,
            searchConfig = null,
            pageNumber = INITIAL_PAGE_NUMBER,
            sortComponentModel = null,
            shouldNotDelay = false,
            nativeClientInfo = null,
            callInitLandingPageBff = false,
        ).collect { pair -> emitHandled(pair, scaffold, pageHeading) }
    }

    override fun fetchPDPSdUiScaffoldContentModel(
        model: SdUiScaffoldContentModel,
        sku: String,
        seoNameKey: String?,
        clientInfo: ClientInfo?,
        region: String,
        language: String,
        isDebug: Boolean,
    ): Flow<SdUiScaffoldContentModel> = flow {
        emit(model)
        // BffUseCaseImpl reads transactionId as the item id of the PDP Criteo request, correlationId as its price.
        bffUseCase.fetchBffResponse(
            sduiScaffoldContentModel = model,
            criteoSku = seoNameKey.orEmpty(),
            category = null,
            brandName = null,
            searchConfig = null,
            pageNumber = INITIAL_PAGE_NUMBER,
            sortComponentModel = null,
            shouldNotDelay = false,
            nativeClientInfo = clientInfo,
            transactionId = sku,
            // The product page hands its price in the language slot (ProductDetailPageLandingUseCaseImpl).
            correlationId = language,
            callInitLandingPageBff = false,
            // The product page hands its FSA eligibility in the isDebug slot (ProductDetailPageLandingUseCaseImpl).
            fsaEligible = isDebug,
        ).collect { pair -> emitHandled(pair, model, sku) }
    }
    // endregion

    // region - Criteo
    override fun fetchCriteoResults(
        model: SdUiScaffoldContentModel,
        userToken: String,
        effectiveSearchTerms: String?,
        gid: String?,
        clientInfo: SearchClientInfo,
    ): Flow<SdUiScaffoldContentModel> = flow {
        // The listing hands its Criteo filter in gid and its search key in effectiveSearchTerms
        // (FetchCriteoResultsProducer's filterQuery and searchKey).
        bffUseCase.fetchFilteredCriteoResults(clientInfo, gid.orEmpty(), effectiveSearchTerms)
            .collect { pair -> emitHandled(pair, model, userToken) }
    }

    override fun fetchMoreCriteoResults(
        model: SdUiScaffoldContentModel,
        userToken: String,
        effectiveSearchTerms: String,
        clientInfo: ClientInfo,
    ): Flow<SdUiScaffoldContentModel> = flow {
        isLoadMoreProcessingState.value = true
        try {
            bffUseCase.fetchMoreCriteoResults(
                clientInfo,
                effectiveSearchTerms,
                (model as? CategoryLandingScaffoldContentModel)?.categoryDetails?.categoryId,
                (model as? CategoryLandingScaffoldContentModel)?.isSearchEnabled ?: false,
                "",
            ).collect { pair -> emitHandled(pair, model, userToken) }
        } finally {
            isLoadMoreProcessingState.value = false
        }
    }

    override fun fetchMoreCriteoResults(
        model: SdUiScaffoldContentModel,
        userToken: String,
        effectiveSearchTerms: String?,
        gid: String,
        clientInfo: SearchClientInfo,
    ): Flow<SdUiScaffoldContentModel> = flow {
        isLoadMoreProcessingState.value = true
        try {
            // The callers hand their Criteo filter in effectiveSearchTerms and the listing's search
            // key in gid: FetchMoreCriteoResultsProducer asks by category id for a category page and
            // by search key for a listing.
            emitAll(
                channelFlow {
                    FetchMoreCriteoResultsProducer(
                        model, this@SdUiUseCaseImpl, clientInfo, effectiveSearchTerms.orEmpty(), gid, userToken,
                    )(this)
                }.filterNotNull()
            )
        } finally {
            isLoadMoreProcessingState.value = false
        }
    }

    override fun mergeInGidCriteoProductsWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: ClientInfo?,
        isCriteoBeaconEnabled: Boolean,
    ): SearchItemsContainerComponent? =
        mergeItems(model, searchList, ContentStackCriteoPlacementId.IN_GRID, model.criteoContent()?.criteoInGridItems)

    override fun mergeInGidCriteoProductsWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        sdkCiInfo: SearchClientInfo?,
        isCriteoBeaconEnabled: Boolean,
    ): SearchItemsContainerComponent? =
        mergeItems(model, searchList, ContentStackCriteoPlacementId.IN_GRID, model.criteoContent()?.criteoInGridItems)

    override fun mergeInGidCriteoBannersWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: ClientInfo?,
        isDebug: Boolean,
    ): SearchItemsContainerComponent? =
        mergeItems(model, searchList, ContentStackCriteoPlacementId.IN_GRID, model.criteoContent()?.commerceDisplayBanner)

    override fun mergeInGidCriteoBannersWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: SearchClientInfo?,
        isDebug: Boolean,
    ): SearchItemsContainerComponent? =
        mergeItems(model, searchList, ContentStackCriteoPlacementId.IN_GRID, model.criteoContent()?.commerceDisplayBanner)

    override suspend fun triggerCriteoBeacon(name: String) {
        bffUseCase.triggerCriteoBeacon(name)
    }

    override suspend fun triggerAdButlerBeacon(name: String) {
        bffUseCase.triggerAdButlerBeacon(name)
    }

    override suspend fun triggerAddToCartCriteoBeacon(
        accountId: Int,
        cartProductIds: String,
        email: String,
        name: String,
    ) {
        bffUseCase.trigerAddToCartCriteoBecon(accountId, cartProductIds, email, name)
    }
    // endregion

    override fun mergeSduiComponentsWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: ClientInfo?,
        isDebug: Boolean,
    ): SearchItemsContainerComponent? =
        mergeItems(model, searchList, ContentStackCriteoPlacementId.BUTTERFLY, model.criteoContent()?.sduiSearchComponent)

    override fun mergeSduiComponentsWithSearchList(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        clientInfo: SearchClientInfo?,
        isDebug: Boolean,
    ): SearchItemsContainerComponent? =
        mergeItems(model, searchList, ContentStackCriteoPlacementId.BUTTERFLY, model.criteoContent()?.sduiSearchComponent)

    override suspend fun fetchPlPZeroResultsScaffolding(
        model: SdUiScaffoldContentModel?,
        userToken: String,
        effectiveSearchTerms: String,
        gid: String,
        isCriteoBeaconEnabled: Boolean,
        pageType: String,
    ): Flow<SdUiScaffoldContentModel>? {
        if (model !is ProductLandingScaffoldContentModel) return null
        // The caller passes the recently-viewed mbox id as userToken, the carousel title as
        // effectiveSearchTerms, the uid suffix as gid and the search term as pageType.
        return channelFlow<SdUiScaffoldContentModel?> {
            send(model)
            FetchPlPZeroResultsScaffoldingFlow(
                producerScope = this,
                sduiScaffolding = model,
                isPersonalizedAdvertisingOn = isCriteoBeaconEnabled,
                recentlyViewedMboxId = userToken,
                searchTerm = pageType,
                sufficeUid = gid,
                recentlyViewedTitle = effectiveSearchTerms,
            )
        }.filterNotNull()
    }

    /**
     * The zero-results product listing: the scaffold with the zero-search page's components, the
     * announcement banner and app header, and the recently viewed carousel from the Adobe
     * [response] (its uid is the mbox id with [sufficeUid]). Null for a scaffold of another kind.
     */
    internal suspend fun getProductsOnPl(
        response: Response<BffResponseDto>?,
        scaffoldingModel: SdUiScaffoldContentModel,
        plpComponent: ScreenSdUiComponentModel?,
        announcementComponent: AnnouncementAdComponentModel?,
        appHeaderScaffoldComponentModel: ScreenSdUiComponentModel?,
        recentlyViewedMboxId: String,
        sufficeUid: String,
        recentlyViewedTitle: String,
    ): SdUiScaffoldContentModel? {
        val model = scaffoldingModel as? ProductLandingScaffoldContentModel ?: return null
        val data = if (response is Response.Success) response.data else null
        val items = data?.bffData?.homepage?.productCarouselData?.firstOrNull()?.productItems
        val carousel = items?.let {
            val stateCode = dataStorePrefManager.getStateCode(store.state.provinceState.deviceProvince, "").orEmpty()
            ProductMultiItemCarouselComponentModel(
                productMultiItemIndex = 0,
                products = it.mapProductCarouselResponse(
                    mutableListOf(), homeRemoteConfigProvider, searchRemoteConfigProvider,
                    grsRemoteConfigProvider, stateCode, "adobe",
                ),
                itemCuration = "adobe",
                uid = recentlyViewedMboxId + sufficeUid,
                title = recentlyViewedTitle,
            )
        }
        return model.copy(
            productLandingSduiComponentModel = ProductLandingSduiComponentModel(
                announcementBanner = announcementComponent,
                appHeaderComponent = appHeaderScaffoldComponentModel,
                topComponents = plpComponent?.topComponents ?: mutableListOf(),
                bottomComponents = plpComponent?.bottomComponents ?: mutableListOf(),
                ingridComponents = plpComponent?.ingridComponents ?: mutableListOf(),
            ),
            recentlyViewedItems = carousel,
        )
    }

    /** The page's BFF responses are cached in the BFF layer: clearing it makes the next fetch read them afresh. */
    override suspend fun clearScreenCache(pageId: String) {
        logger.debug(TAG, "clearScreenCache: $pageId")
        bffUseCase.clearCache()
    }

    /**
     * One BFF response for [model]: a success is mapped into the model's components and gives the
     * model back (to redraw), anything else a failure. [cdn] is the brand-folder CDN the response's images are read from.
     */
    internal fun handleResponse(
        pair: Pair<BffResponseType, ApiResponse<*>?>,
        model: SdUiScaffoldContentModel?,
        entryId: String,
        cdn: BrandFolderCdn? = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo(),
    ): Flow<ApiResponse<SdUiScaffoldContentModel>> = flow {
        val (type, response) = pair
        when (response) {
            is ApiResponse.Success -> {
                logger.debug(TAG, "$entryId: bff ${type.name.lowercase()} success")
                val data = response.data as? BffResponseDto
                val items = model?.componentItems().orEmpty()
                when (type) {
                    // As the other BFF callers do: each row's or column's components through the ad mapper.
                    BffResponseType.ADBUTLER -> items.forEach { item ->
                        val list = item.sdUiComponentTypes.toMutableStateList()
                        updateAdButlerStrips(list, data, cdn)
                        item.sdUiComponentTypes.clear()
                        item.sdUiComponentTypes.addAll(list)
                    }
                    // As nativehome's BffUseCaseImpl fills its Criteo carousels: the placement mapped
                    // for the carousel's placement name gives its beacons, image and product cards.
                    BffResponseType.CRITEO -> {
                        val mapping = if (model is CategoryLandingScaffoldContentModel) criteoConfigProvider.categoryCriteoMapping
                            else criteoConfigProvider.searchCriteoMapping
                        val placements = data?.bffData?.homepage?.criteoData?.flatMap { it?.placements.orEmpty() }.orEmpty()
                        val stateCode = dataStorePrefManager.getStateCode(store.state.provinceState.deviceProvince, "").orEmpty()
                        items.flatMap { it.sdUiComponentTypes }.filterIsInstance<ProductMultiItemCarouselComponentModel>()
                            .filter { it.itemCuration == "criteo" }.forEach { carousel ->
                                val placement = placements.lastOrNull { it.placementId == mapping?.get(carousel.criteoPlacementName) }
                                    ?: return@forEach
                                carousel.onViewBeaconUrl = placement.onViewBeacon
                                carousel.onClickBeaconUrl = placement.onClickBeacon
                                carousel.criteoImageComponentModel = placement.rendering?.mapToCriteoImageComponentModel(
                                    carousel.productMultiItemIndex, carousel.adSetHeading, carousel.adSetStyle, carousel.title,
                                )
                                carousel.products = mapCriteoResponse(
                                    placement.items, mutableListOf(), homeRemoteConfigProvider,
                                    searchRemoteConfigProvider, grsRemoteConfigProvider, stateCode,
                                )
                            }
                        // The in-grid products and banners that the merge methods put into the results list, read
                        // as nativesearch's handleCriteoApiSuccess reads them; a response without them keeps the last.
                        val content = model?.criteoContent() ?: CriteoContentModel()
                        val inGridId = mapping?.get(ContentStackCriteoPlacementId.IN_GRID.placementIdKey)
                        placements.lastOrNull { it.placementId == inGridId }?.items?.let { items ->
                            content.criteoInGridItems = items.map {
                                it.mapCriteoItemToSearchItemComponentModel(
                                    homeRemoteConfigProvider, deliveryStateCode = stateCode,
                                    searchRemoteConfigProvider = searchRemoteConfigProvider, grsRemoteConfigProvider = grsRemoteConfigProvider,
                                )
                            }.toMutableList()
                        }
                        val bannerIds = (if (model is CategoryLandingScaffoldContentModel) criteoConfigProvider.categoryInGridCriteoMapping
                            else criteoConfigProvider.searchInGridCriteoMapping)?.values.orEmpty()
                        placements.filter { it.placementId in bannerIds }.mapNotNull { p ->
                            p.rendering?.mapComDisplayBannerToSearchItemComponent(
                                p.onViewBeacon, p.onClickBeacon, homeRemoteConfigProvider.getProductCarouselColors(), p.placementId.orEmpty(),
                            )
                        }.takeIf { it.isNotEmpty() }?.let { content.commerceDisplayBanner = it.toMutableList() }
                        when (model) {
                            is ProductLandingScaffoldContentModel -> model.criteoContentModel = content
                            is CategoryLandingScaffoldContentModel -> model.criteoContentModel = content
                            else -> Unit
                        }
                    }
                    // As nativehome's updateProductMultiItemScaffolding (and updateAdobeProductMultiItemScaffolding, where
                    // an Adobe carousel's uid and entry identifier are its mBox id): the carousel whose uid is a response
                    // carousel's entry identifier gets that carousel's product cards.
                    BffResponseType.CURATE_PRODUCT, BffResponseType.ADOBE_PRODUCT -> {
                        val stateCode = dataStorePrefManager.getStateCode(store.state.provinceState.deviceProvince, "").orEmpty()
                        val carousels = data?.bffData?.homepage?.productCarouselData.orEmpty()
                        items.flatMap { it.sdUiComponentTypes }.filterIsInstance<ProductMultiItemCarouselComponentModel>().forEach { carousel ->
                            val productItems = carousels.find { it?.entryIdentifier == carousel.uid }?.productItems ?: return@forEach
                            carousel.products = productItems.mapProductCarouselResponse(
                                mutableListOf(), homeRemoteConfigProvider, searchRemoteConfigProvider,
                                grsRemoteConfigProvider, stateCode, carousel.itemCuration.orEmpty(),
                            )
                        }
                    }
                    // As nativehome's updateAdobeBannerStrips: each Adobe ad set with an mBox id shows the Target ad.
                    BffResponseType.ADOBE_TARGET_CURATED_AD -> items.flatMap { it.sdUiComponentTypes }.filterIsInstance<AdSetAdComponentModel>()
                        .filter { it.itemCuration == "adobe" && it.mBoxId != null }.forEach { adSet ->
                            adSet.adComponentModel = listOf(
                                (response.data as? AdobeTargetAdResponseDto).mapAdobeResponseToAd(FixedStyleAdRepoModel(privacyToggle = adSet.privacyToggle))
                                    .mapToAdComponent(adSet.adSetComponentIndex, cdn),
                            )
                        }
                    // As nativehome's getAdobeTargetFrequentlyViewedCategoryResponse: the tiles of an mBox's Target payload
                    // fill the frequently viewed categories set of that mBox.
                    BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY -> (response.data as? Pair<*, *>)?.let { (mBox, payload) ->
                        val tiles = frequentlyViewedTiles(payload.toString(), cdn)
                        items.flatMap { it.sdUiComponentTypes }.filterIsInstance<FrequentlyViewedCategoriesComponentModel>()
                            .filter { it.mBox == mBox }.forEach { it.categories = tiles }
                    }
                    // As nativesearch's fetchTopDealsViewed: the search page's top deals, the carousel of the top-deals mBox.
                    BffResponseType.ADOBE_TOP_DEALS -> (model as? ProductLandingScaffoldContentModel)?.topDealsForYouItems =
                        data?.bffData?.homepage?.productCarouselData?.firstOrNull { it?.entryIdentifier == bffUseCase.YOUR_TOP_DEALS }
                            ?.productItems?.let {
                                ProductMultiItemCarouselComponentModel(
                                    0, "STATIC", null, mapHeaderComponent("Top Deals For You"),
                                    products = it.mapProductCarouselResponse(
                                        mutableListOf(), homeRemoteConfigProvider, searchRemoteConfigProvider, grsRemoteConfigProvider,
                                        dataStorePrefManager.getStateCode(store.state.provinceState.deviceProvince, "").orEmpty(), "adobe",
                                    ),
                                    uid = bffUseCase.YOUR_TOP_DEALS + bffUseCase.NATIVE_SEARCH_UID_SUFFICE,
                                )
                            }
                    else -> Unit
                }
                emit(
                    if (model != null) ApiResponse.Success(model)
                    else ApiResponse.Failure(IllegalStateException("$entryId: no scaffold"))
                )
            }
            is ApiResponse.Failure -> {
                logger.debug(TAG, "$entryId: bff ${type.name.lowercase()} error ${response.exception.message}")
                emit(ApiResponse.Failure(response.exception))
            }
            null -> emit(ApiResponse.Failure(IllegalStateException("$entryId: no ${type.name} response")))
        }
    }

    private suspend fun FlowCollector<SdUiScaffoldContentModel>.emitHandled(
        pair: Pair<BffResponseType, ApiResponse<*>>,
        model: SdUiScaffoldContentModel,
        entryId: String,
    ) {
        handleResponse(pair, model, entryId).collect { response ->
            if (response is ApiResponse.Success) emit(response.data)
        }
    }

    private suspend fun appHeaderComponent(cdn: BrandFolderCdn?): ScreenSdUiComponentModel? =
        appHeaderScaffoldCache.getCache()?.entries?.firstOrNull()
            ?.mapToAppHeaderRepoModel(homeRemoteConfigProvider)
            ?.mapToAppHeaderComponentModel(cdn, mutex)

    private suspend fun PageRepoModel.toScreenComponentModel(cdn: BrandFolderCdn?): ScreenSdUiComponentModel =
        mapToScreenModel(updatedCdnInfo = cdn).mapToScreenComponentModel(mutex)

    private suspend fun buildGenericScaffold(repo: PageRepoModel, pageHeading: String): GenericScaffoldContentModel {
        val screen = repo.toScreenComponentModel(brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo())
        val components = (screen.homeComponents + screen.topComponents + screen.bottomComponents)
        return GenericScaffoldContentModel(
            genericPageSduiComponentModel = GenericPageSduiComponentModel(components.toMutableList()),
            title = pageHeading.ifEmpty { repo.title.orEmpty() },
        )
    }

    /** The scaffold of a page entry; null for an entry of no page kind. */
    private suspend fun buildScaffold(repo: SdUiRepoModel, pageHeading: String): SdUiScaffoldContentModel? {
        val cdn = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
        return when (repo) {
            is CategoryLandingPageRepoModel -> {
                val screen = repo.mapToScreenModel(
                    brandFolderCdn = cdn,
                    multiScreenDataProvider = homeRemoteConfigProvider.getBrandFolderConfig(),
                ).mapToScreenComponentModel(mutex)
                CategoryLandingScaffoldContentModel(
                    appHeaderComponent = appHeaderComponent(cdn),
                    topComponents = screen.topComponents,
                    bottomComponents = screen.bottomComponents,
                    ingridComponents = screen.ingridComponents,
                    searchConfig = repo.searchConfig,
                    isSearchEnabled = repo.isSearchEnabled ?: false,
                    isSearchFilterEnabled = repo.isSearchFilterEnabled,
                    // "A>B>C" gives "C".
                    title = repo.title?.substringAfterLast('>'),
                    categoryDetails = repo.categoryDetails,
                )
            }
            is ProductListingPageRepoModel -> {
                val screen = repo.mapToScreenModel(
                    brandFolderCdn = cdn,
                    multiScreenDataProvider = homeRemoteConfigProvider.getBrandFolderConfig(),
                ).mapToScreenComponentModel(mutex)
                ProductLandingScaffoldContentModel(
                    productLandingSduiComponentModel = ProductLandingSduiComponentModel(
                        appHeaderComponent = appHeaderComponent(cdn),
                        topComponents = screen.topComponents,
                        bottomComponents = screen.bottomComponents,
                        ingridComponents = screen.ingridComponents,
                    ),
                    searchConfig = repo.searchConfig,
                    title = pageHeading.ifEmpty { repo.searchKey },
                )
            }
            is ShopMenuRedesignPageRepoModel -> {
                val screen = repo.toScreenComponentModel(cdn)
                ShopMenuScaffoldContentModel(
                    topComponents = screen.topComponents,
                    bottomComponents = screen.bottomComponents,
                )
            }
            is PageRepoModel -> buildGenericScaffold(repo, pageHeading)
            is ProductDetailLandingPageRepoModel -> ProductDetailLandingScaffoldContentModel(title = pageHeading)
            else -> null
        }
    }

    /** The rows and columns of a scaffold's component lists. */
    private fun SdUiScaffoldContentModel.componentItems(): List<ScreenSdUiComponentItemModel> = when (this) {
        is CategoryLandingScaffoldContentModel -> topComponents + bottomComponents + ingridComponents
        is ProductLandingScaffoldContentModel ->
            productLandingSduiComponentModel?.run { topComponents + bottomComponents + ingridComponents }.orEmpty()
        is GenericScaffoldContentModel -> genericPageSduiComponentModel?.components.orEmpty()
        is ShopMenuScaffoldContentModel -> topComponents + bottomComponents
        // The product page's ad rows (where its view model reads the filled carousels).
        is ProductDetailLandingScaffoldContentModel ->
            productDetailLandingScaffoldComponentModelList.orEmpty().flatMap { it.rowComponents?.homeComponents.orEmpty() }
        else -> emptyList()
    }

    /**
     * Of an Adobe Target payload's categoryDisplayProperties, the visitor's favourite ones (visitorFavCategories,
     * comma-separated), at most 15, as tiles; none for a payload that does not parse.
     */
    private fun frequentlyViewedTiles(payload: String, cdn: BrandFolderCdn?): List<FrequentlyViewedCategoryTileModel> = runCatching {
        val root = JSONObject(payload)
        val favourites = root.getString("visitorFavCategories").split(',')
        val details = root.optJSONObject("categoryDisplayProperties") ?: return emptyList()
        details.keys().asSequence().filter { it in favourites }.take(15).map { key ->
            val tile = details.optJSONObject(key)
            FrequentlyViewedCategoryTileModel(
                updateBrandFolderCdn(tile?.optString("tileImgSrc"), cdn), tile?.optString("tileTitle"), tile?.optString("catURL"),
            )
        }.toList()
    }.getOrElse {
        logger.debug(TAG, "frequently viewed categories: ${it.message}")
        emptyList()
    }

    private fun SdUiScaffoldContentModel.criteoContent(): CriteoContentModel? = when (this) {
        is ProductLandingScaffoldContentModel -> criteoContentModel
        is CategoryLandingScaffoldContentModel -> criteoContentModel
        else -> null
    }

    private fun SdUiScaffoldContentModel.searchConfigOrNull(): SearchConfig? = when (this) {
        is ProductLandingScaffoldContentModel -> searchConfig
        is CategoryLandingScaffoldContentModel -> searchConfig
        else -> null
    }

    /**
     * [items] placed into the list at the positions the page's search config gives for
     * [placement] (updateIngridButterflyComponents); without such positions or items the list is
     * returned as it is.
     */
    private fun mergeItems(
        model: SdUiScaffoldContentModel,
        searchList: SearchItemsContainerComponent?,
        placement: ContentStackCriteoPlacementId,
        items: List<ScreenComponentModel>?,
    ): SearchItemsContainerComponent? {
        if (searchList == null || items.isNullOrEmpty()) return searchList
        val positions = model.searchConfigOrNull()?.externalIngridPosition
            ?.firstOrNull { it?.placementType == placement.placementIdKey }
            ?.placementPositionNth
        if (positions.isNullOrEmpty()) return searchList
        return searchList.updateIngridButterflyComponents(searchList.searchItems, items, positions)
    }
}
