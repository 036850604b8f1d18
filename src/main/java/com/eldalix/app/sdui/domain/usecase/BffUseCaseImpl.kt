/*
 * Builds requests to the backend-for-frontend layer for Criteo ads, AdButler zones, curated
 * product carousels and Adobe Target recommendations, runs them at the same time, and streams each
 * result as a pair of its BffResponseType and an ApiResponse. Every request builder starts from
 * the shared base BffRequest and returns a copy with one sub-request filled in. A builder returns
 * null when its placements, zone ids, carousels, config or cached page are missing, and the caller
 * then skips that request. Page data comes from the category, search and generic scaffold page
 * caches. Results pass through getBffResponse to the repository, and mapApiResponse turns them
 * into emitted pairs.
 */
package com.eldalix.app.sdui.domain.usecase

import android.util.Log
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider
import com.eldalix.app.core.model.network.AdbutlerRequest
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.core.model.network.CriteoRequest
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.APICallException
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.bff.AdButlerBeaconTrigger
import com.eldalix.app.sdui.bff.AdButlerRepository
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.CategoryLandingBffRequest
import com.eldalix.app.sdui.bff.GenericScaffoldBffRequest
import com.eldalix.app.sdui.bff.PDPLandingBffRequest
import com.eldalix.app.sdui.bff.ProductLandingBffRequest
import com.eldalix.app.sdui.bff.ShopMenuRedesignBffRequest
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.cache.CategoryLandingPageCache
import com.eldalix.app.sdui.contentstack.cache.GenericScaffoldPageCache
import com.eldalix.app.sdui.contentstack.cache.ProductDetailLandingPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.cache.getKey
import com.eldalix.app.sdui.contentstack.model.GenericPlacement
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.AdobeProductMultiItemResponseDto
import com.eldalix.app.sdui.contentstack.model.common.AdobeTargetAdResponseDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.contentstack.model.common.domain.AdobeResponse
import com.eldalix.app.sdui.contentstack.model.common.domain.AdobeResponsePair
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.data.repository.RedirectConfigProvider
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.PdpRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RequestQueryUtil
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Two constructor parameters, criteoRemoteConfigProvider and criteoConfigProvider, have the same
 * type. The first supplies the add-to-cart page id and the second supplies the blocked-keyword
 * list.
 */
class BffUseCaseImpl @Inject constructor(
    internal val clpBffRequest: CategoryLandingBffRequest,
    internal val plpBffRequest: ProductLandingBffRequest,
    internal val pdpLandingBffRequest: PDPLandingBffRequest,
    @IoDispatcher internal val ioDispatcher: CoroutineDispatcher,
    internal val dataStorePrefManager: DataStorePrefManager,
    internal val requestQueryUtil: RequestQueryUtil,
    internal val bffLayerRepository: BffLayerRepository,
    internal val adButlerRepository: AdButlerRepository,
    internal val cookieUtil: CookieUtil,
    internal val contentStackRepository: ContentstackRepository,
    internal val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    internal val adobeTargetImpl: AdobeTarget,
    internal val pdpRemoteConfigProvider: PdpRemoteConfigProvider,
    internal val sdUiContentStackConfigProvider: SdUiContentstackConfigProvider,
    internal val categoryLandingPageCache: CategoryLandingPageCache,
    internal val productDetailLandingPageCache: ProductDetailLandingPageCache,
    internal val searchPageCache: SearchPageCache,
    internal val criteoRemoteConfigProvider: CriteoRemoteConfigProvider,
    internal val json: Json,
    internal val adButlerBeaconTrigger: AdButlerBeaconTrigger,
    internal val localeUtil: LocaleUtil,
    internal val criteoConfigProvider: CriteoRemoteConfigProvider,
    internal val store: Store<GlobalAppState>,
    internal val genericScaffoldBffRequest: GenericScaffoldBffRequest,
    internal val genericScaffoldPageCache: GenericScaffoldPageCache,
    internal val redirectConfigProvider: RedirectConfigProvider,
    internal val shopMenuBffRequest: ShopMenuRedesignBffRequest,
) : BffUseCase {

    // Adobe Target mBox id that the search-page fetchBffResponse passes to fetchTopDeals.
    override val YOUR_TOP_DEALS: String = "cs-your-top-deals"

    override val NATIVE_SEARCH_UID_SUFFICE: String = "_native_search"

    // Shared base request, built once on the IO dispatcher and awaited by every request builder.
    internal val bffRequest: Deferred<BffRequest> by lazy {
        // The lazy delegate creates the Deferred on first access, so getBffRequest runs once per
        // instance. Every later await returns that same BffRequest, and zipcode, warehouse or
        // state-code changes made afterwards do not appear in requests from this instance.
        CoroutineScope(ioDispatcher).async { getBffRequest() }
    }

    // channelFlow makes this a cold flow, so nothing is requested until it is collected. Each
    // collection starts a fresh set of requests, and the flow completes only after the launched
    // producer and all of its children finish.
    override fun fetchBffResponse(
        scaffoldContent: SdUiScaffoldContentModel?,
        entryId: String,
        searchInfo: String?,
        query: String?,
        searchConfig: SearchConfig?,
        pageNumber: Int,
        sortUiModel: SortComponentModel?,
        isFilterApplied: Boolean,
        filters: List<Pair<String, List<String>>>?,
        searchKey: String,
        clientInfo: ClientInfo?,
        itemId: String,
        price: String,
        useNativeSearchEnabled: Boolean,
        fsaEligible: Boolean,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>> =
        channelFlow {
            // A supervisor scope keeps one failing request from cancelling its siblings; emissions arrive in
            // completion order.
            supervisorScope {
                // The page's requests (FetchBffResponsesForScreen: its Criteo ads, the category and product page's
                // among them, AdButler, curated and Adobe), by the same slots.
                launch {
                    fetchBffResponseProducer(
                        scaffoldContent, clientInfo, entryId, fsaEligible, searchKey, pageNumber, query,
                        useNativeSearchEnabled, searchInfo, itemId, price,
                    )
                }
            }
        }

    // Takes ClientInfo, while the overload of the same name further down takes SearchClientInfo
    // and builds its CLP request inline.
    override fun fetchMoreCriteoResults(
        clientInfo: ClientInfo,
        filterQuery: String,
        categoryId: String?,
        isSearchEnabled: Boolean,
        searchKey: String,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>> =
        channelFlow {
            // CriteoMoreFetcher is invoked with the supervisor scope as its receiver and gets the
            // channelFlow scope to send into.
            supervisorScope {
                // CriteoMoreFetcher: the current page's ads, only while personalized advertising is on. A null categoryId
                // ends with no emission.
                categoryId?.let { CriteoMoreFetcher(this@BffUseCaseImpl, clientInfo, filterQuery, it, isSearchEnabled, this@channelFlow)(this) }
            }
        }

    // Partner id and environment come from the home remote config. fetchBffCriteoRequest calls
    // this only after it has checked that criteoRequestData is non-null.
    internal suspend fun getCriteoRequest(placement: List<Placement>?): CriteoRequest {
        val criteoPartnerId = homeRemoteConfigProvider.criteoRequestData?.criteoPartnerId
        val environment = homeRemoteConfigProvider.criteoRequestData?.andEnvironment
        // Awaiting this also writes the chosen id back to preferences, so repeated Criteo requests
        // keep the same visitor id.
        val getVisitorId = getVisitorIdForCriteoRequest().await()
        return CriteoRequest(
            appName = environment,
            criteoPartnerId = criteoPartnerId,
            placements = placement,
            visitorId = getVisitorId,
            nolog = if (localeUtil.getUserLocale() == Locale.CANADA) {
                // nolog is set only for the Canada locale: 1 when the user opted out of cookies,
                // otherwise 0. For example, a Canadian user who opted out sends nolog = 1, and a
                // user in any other locale sends null.
                if (cookieUtil.isCookieOptOut()) 1 else 0
            } else {
                null
            },
        )
    }

    // Builds the same request as getCriteoRequest, including the Canada nolog rule, but takes the
    // partner id and environment from the feature-page Criteo data in redirectConfigProvider.
    internal suspend fun getGenericPageCriteoRequest(placement: List<Placement>?): CriteoRequest {
        val criteoPartnerId = redirectConfigProvider.featurePageCriteoRequestData?.criteoPartnerId
        val environment = redirectConfigProvider.featurePageCriteoRequestData?.andEnvironment
        val getVisitorId = getVisitorIdForCriteoRequest().await()
        return CriteoRequest(
            appName = environment,
            criteoPartnerId = criteoPartnerId,
            placements = placement,
            visitorId = getVisitorId,
            nolog = if (localeUtil.getUserLocale() == Locale.CANADA) {
                if (cookieUtil.isCookieOptOut()) 1 else 0
            } else {
                null
            },
        )
    }

    // Takes its config from the PDP remote config and never sets nolog, whatever the locale or
    // cookie choice.
    internal suspend fun getPDPCriteoRequest(placement: List<Placement>?): CriteoRequest {
        val criteoPartnerId = pdpRemoteConfigProvider.criteoRequestData?.criteoPartnerId
        val environment = pdpRemoteConfigProvider.criteoRequestData?.andEnvironment
        val getVisitorId = getVisitorIdForCriteoRequest().await()
        return CriteoRequest(
            appName = environment,
            criteoPartnerId = criteoPartnerId,
            placements = placement,
            visitorId = getVisitorId,
            nolog = null,
        )
    }

    // Prefers the Criteo session id, then the stored visitor id, else a new random id; the result is stored.
    internal fun getVisitorIdForCriteoRequest(): Deferred<String> =
        CoroutineScope(ioDispatcher).async {
            // An empty session id counts as missing and falls through to the stored visitor id,
            // and an empty stored id falls through to a new UUID.
            val criteoSessionId = cookieUtil.getCriteoSessionId()
            val visitorId = dataStorePrefManager.getVisitorId()
            (criteoSessionId.takeUnless { criteoSessionId.isNullOrEmpty() }
                ?: visitorId.takeIf { !visitorId.isNullOrEmpty() }
                ?: UUID.randomUUID().toString()).also {
                // The id is written back even when it came from preferences. A freshly generated
                // UUID is therefore reused by the next call instead of being replaced.
                dataStorePrefManager.setVisitorId(value = it)
            }
        }

    // Reads the product image configuration once per field. stateCode is filled only when
    // isStateCodeEnabled is exactly true, so a null flag counts as off.
    internal suspend fun getBffRequest(): BffRequest {
        val zipcode: String = requestQueryUtil.getZipcode()
        val productUrlHost =
            homeRemoteConfigProvider.getProductImageConfiguration()?.productUrlHost
        val imagePath = homeRemoteConfigProvider.getProductImageConfiguration()?.imagePath
        val imageProfileId =
            homeRemoteConfigProvider.getProductImageConfiguration()?.imageProfileId
        val locale: String = requestQueryUtil.getLocale()
        val imageRecipe = homeRemoteConfigProvider.getProductImageConfiguration()?.imageRecipe
        val warehouseNumber: String = requestQueryUtil.getWarehouseNumber()
        val stateCode: String? =
            if (homeRemoteConfigProvider.isStateCodeEnabled() == true) {
                getDeliveryStateCode()
            } else {
                null
            }
        return BffRequest(
            zipcode = zipcode,
            productUrlHost = productUrlHost,
            imageProfileId = imageProfileId,
            imageRecipe = imageRecipe,
            locale = locale,
            imagePath = imagePath,
            warehouseNumber = warehouseNumber,
            stateCode = stateCode,
        )
    }

    // Looks up the stored state code for the province held in the global store's provinceState,
    // with an empty default. orEmpty turns a null lookup into a non-null String for the
    // BffRequest.
    internal suspend fun getDeliveryStateCode(): String =
        withContext(Dispatchers.IO) {
            val provinceStateCode = store.state.provinceState.deviceProvince
            dataStorePrefManager.getStateCode(provinceStateCode, "").orEmpty()
        }

    // Search-page variant. Each launch emits on its own schedule, so CRITEO, ADBUTLER, curated and
    // Adobe pairs can reach the collector in any order. A Criteo branch that builds no request
    // sends nothing.
    override fun fetchBffResponse(
        scaffoldContent: SdUiScaffoldContentModel?,
        entryId: String,
        categoryId: String?,
        pageNumber: Int,
        sortUiModel: SortComponentModel?,
        filters: List<Pair<String, List<String>>>?,
        searchKey: String,
        clientInfo: SearchClientInfo,
        useNativeSearchEnabled: Boolean,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>> =
        channelFlow {
            supervisorScope {
                launch {
                    // searchKey is passed as the query. plpCriteoRequest returns null for a null
                    // categoryId, and also when the placements or the home Criteo config are
                    // missing; in those cases no CRITEO pair is sent.
                    plpCriteoRequest(plpBffRequest, searchKey, pageNumber, categoryId, clientInfo)?.let { request ->
                        getBffResponse(BffResponseType.CRITEO, request).collectLatest { response ->
                            mapApiResponse(this@channelFlow, BffResponseType.CRITEO, response)
                        }
                    }
                }
                // categoryId holds the search key (the keywords of the Criteo request above), searchKey its filters.
                launch { fetchPlpAdButlerResponse(categoryId) }
                launch { CurateProductFetcher(this@BffUseCaseImpl, this@channelFlow).fetch() }
                // Adobe Target's product carousels (asked with the search key) and curated ad, while personalized advertising is on.
                if (cookieUtil.isPersonalizedAdvertisingOn) plpBffRequest.getAdobeRequest(searchPageCache.getCache())?.let {
                    launch { AdobeProductFetch(this@BffUseCaseImpl, it, categoryId.orEmpty(), this@channelFlow).fetch() }
                    launch { sendAdobeTargetCuratedAd(it, this@channelFlow) }
                }
                // Adobe Target's top deals for the search key (the mBox YOUR_TOP_DEALS), while personalized advertising is on.
                if (cookieUtil.isPersonalizedAdvertisingOn && !categoryId.isNullOrEmpty()) launch {
                    // Pairs are forwarded as they arrive. When Adobe Target returns no data,
                    // fetchTopDeals sends a single ADOBE_TOP_DEALS failure pair.
                    fetchTopDeals(YOUR_TOP_DEALS, categoryId).collect { this@channelFlow.send(it) }
                }
            }
        }

    // Always asks for page 0 and passes filterQuery as the query of the CLP Criteo placements.
    override fun fetchMoreCriteoResults(
        clientInfo: SearchClientInfo,
        filterQuery: String,
        categoryId: String?,
        isSearchEnabled: Boolean,
        searchKey: String?,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>> =
        channelFlow {
            supervisorScope {
                launch {
                    // Uses the SearchClientInfo overload of clpCriteoRequest, so group ids and
                    // item count come from searchResponseInfo.
                    clpCriteoRequest(clpBffRequest, filterQuery, 0, categoryId, isSearchEnabled, clientInfo)
                        ?.let { request ->
                            getBffResponse(BffResponseType.CRITEO, request).collectLatest { response ->
                                mapApiResponse(this@channelFlow, BffResponseType.CRITEO, response)
                            }
                        }
                }
            }
        }

    // Placements are derived from the item id and price. fetchPDPBffCriteoRequest returns null
    // when that list is null or empty, or when the PDP Criteo config is missing.
    internal suspend fun pdpCriteoRequest(itemId: String, price: String): BffRequest? {
        val placements = pdpLandingBffRequest.getCriteoPlacements(itemId, price)
        return fetchPDPBffCriteoRequest(placements)
    }

    // A null categoryId gives null without any placement lookup. Otherwise the placements use the
    // page number, the query, and the group ids and item count of the current search response.
    internal suspend fun plpCriteoRequest(
        request: ProductLandingBffRequest,
        query: String,
        pageNumber: Int,
        categoryId: String?,
        clientInfo: SearchClientInfo,
    ): BffRequest? =
        categoryId?.let {
            fetchBffCriteoRequest(
                request.getPlpCriteoPlacements(
                    pageNumber,
                    categoryId,
                    query,
                    clientInfo.searchResponseInfo.groupIds,
                    clientInfo.searchResponseInfo.searchItemSize(),
                ),
            )
        }

    // Takes ClientInfo and reads its lucidWorksResponseInfo. The overload below is the same except
    // that it reads SearchClientInfo.searchResponseInfo.
    internal suspend fun clpCriteoRequest(
        request: CategoryLandingBffRequest,
        query: String,
        pageNumber: Int,
        categoryId: String?,
        isSearchEnabled: Boolean,
        clientInfo: ClientInfo,
    ): BffRequest? =
        categoryId?.let {
            fetchBffCriteoRequest(
                request.getClpCriteoPlacements(
                    pageNumber,
                    categoryId,
                    query,
                    isSearchEnabled,
                    clientInfo.lucidWorksResponseInfo.groupIds,
                    clientInfo.lucidWorksResponseInfo.searchItemSize(),
                ),
            )
        }

    // Chosen by overload resolution whenever the caller holds a SearchClientInfo.
    internal suspend fun clpCriteoRequest(
        request: CategoryLandingBffRequest,
        query: String,
        pageNumber: Int,
        categoryId: String?,
        isSearchEnabled: Boolean,
        clientInfo: SearchClientInfo,
    ): BffRequest? =
        categoryId?.let {
            fetchBffCriteoRequest(
                request.getClpCriteoPlacements(
                    pageNumber,
                    categoryId,
                    query,
                    isSearchEnabled,
                    clientInfo.searchResponseInfo.groupIds,
                    clientInfo.searchResponseInfo.searchItemSize(),
                ),
            )
        }

    // Zone ids come from the cached search page. When nothing is cached, no request is built, and
    // an empty zone list also ends in null.
    internal suspend fun plpAdButlerRequest(
        request: ProductLandingBffRequest,
        searchTerm: String?,
    ): BffRequest? {
        val searchPageDto = searchPageCache.getCache()
        return searchPageDto?.let {
            val plpADButlerZoneIdsList = request.getPlpADButlerZoneIds(searchPageDto)
            fetchBffAdbutlerRequest(plpADButlerZoneIdsList, searchTerm)
        }
    }

    // Returns early when the search page yields no curated product list. An empty list becomes
    // null in fetchCostcoCuratedProductsRequest.
    internal suspend fun plpCostcoCuratedProductsRequest(request: ProductLandingBffRequest): BffRequest? {
        val searchPageDto = searchPageCache.getCache()
        val plpCuratedProductsList = request.getPlpCuratedProducts(searchPageDto) ?: return null
        return fetchCostcoCuratedProductsRequest(plpCuratedProductsList)
    }

    // The category landing cache is keyed by entryId.getKey(), the same key that
    // getCategoryLandingPageCache uses, so both read the same cached page.
    internal suspend fun clpCostcoCuratedProductsRequest(
        request: CategoryLandingBffRequest,
        entryId: String,
    ): BffRequest? {
        val clpCuratedProductsList =
            categoryLandingPageCache.getCache(entryId.getKey())?.let {
                request.getClpCuratedProducts(it)
            }
        return clpCuratedProductsList?.let { fetchCostcoCuratedProductsRequest(clpCuratedProductsList) }
    }

    // Zones come from the cached category page. The search term reaches AdButler only through the
    // production branch of getAdbutlerRequest.
    internal suspend fun clpAdButlerRequest(
        request: CategoryLandingBffRequest,
        entryId: String,
        query: String?,
        searchTerm: String?,
    ): BffRequest? =
        categoryLandingPageCache.getCache(entryId.getKey())?.let {
            fetchBffAdbutlerRequest(request.getClpADButlerZoneIds(it), searchTerm)
        }

    // Reads the generic scaffold page cache; a null cached page or null product list gives no
    // request.
    internal suspend fun curatedProductsRequest(request: GenericScaffoldBffRequest): BffRequest? =
        genericScaffoldPageCache.getCache()?.let {
            val curatedProducts = request.getCuratedProducts(it)
            curatedProducts?.let { products -> fetchCostcoCuratedProductsRequest(products) }
        }

    // Reads the category landing cache by the key of query instead of an entry id.
    internal suspend fun shopMenuCostcoCuratedProductsRequest(
        request: ShopMenuRedesignBffRequest,
        query: String,
    ): BffRequest? {
        val shopMenuCuratedProductsList =
            categoryLandingPageCache.getCache(query.getKey())?.let {
                request.getShopMenuCuratedProducts(it)
            }
        return shopMenuCuratedProductsList?.let { fetchCostcoCuratedProductsRequest(shopMenuCuratedProductsList) }
    }

    // Picks the first configured page whose contentTypeId is "feature_page"; null entries are
    // skipped by the safe call. A missing page, missing criteoRequestData or missing placements
    // passes null on, and the builder then returns null.
    internal suspend fun genericPageCriteoRequest(): BffRequest? {
        val genericPagePlacementList = redirectConfigProvider.pages.firstOrNull { it?.contentTypeId == "feature_page" }
            ?.criteoRequestData
            ?.placements
            ?.map { it.toPlacement() }
        return fetchGenericPageBffCriteoRequest(genericPagePlacementList)
    }

    // Whatever getAdButlerZoneIds returns for the cached scaffold page is checked by
    // fetchBffAdbutlerRequest, which returns null for null or empty zones. No search term is sent.
    internal suspend fun genericPageAdButlerRequest(request: GenericScaffoldBffRequest): BffRequest? {
        val adButlerZoneIds = request.getAdButlerZoneIds(genericScaffoldPageCache.getCache())
        return fetchBffAdbutlerRequest(adButlerZoneIds, null)
    }

    // Like the shop-menu curated request, this looks up the category page by the key of query and
    // sends no search term.
    internal suspend fun shopMenuAdButlerRequest(request: ShopMenuRedesignBffRequest, query: String): BffRequest? {
        return categoryLandingPageCache.getCache(query.getKey())?.let {
            fetchBffAdbutlerRequest(request.getShopMenuADButlerZoneIds(it), null)
        }
    }

    // Placements come from the home Criteo config, converted one by one. Null entries stay null in
    // the list handed to getShopMenuCriteoPlacements.
    internal suspend fun shopMenuCriteoRequest(request: ShopMenuRedesignBffRequest, query: String): BffRequest? {
        val shopMenuPlacementList = homeRemoteConfigProvider.criteoRequestData?.placements
            ?.map { placement -> placement?.toShopMenuPlacement() }
        return fetchBffCriteoRequest(request.getShopMenuCriteoPlacements(shopMenuPlacementList))
    }

    // Null or empty zones return before the base request is awaited. A null search term becomes an
    // empty string for getAdbutlerRequest.
    internal suspend fun fetchBffAdbutlerRequest(zoneIds: List<String>?, searchTerm: String?): BffRequest? {
        if (zoneIds.isNullOrEmpty()) return null
        return bffRequest.await().copy(adbutlerRequest = getAdbutlerRequest(zoneIds, searchTerm ?: ""))
    }

    // An empty carousel list returns null without awaiting the base request.
    internal suspend fun fetchCostcoCuratedProductsRequest(
        productCarouselRequest: List<ProductCarouselRequest>,
    ): BffRequest? {
        if (productCarouselRequest.isEmpty()) return null
        return bffRequest.await().copy(productCarouselRequest = productCarouselRequest)
    }

    // All three Criteo builders follow the same guard: both the placements and their config source
    // must be present before the base request is awaited and copied. For example, placement =
    // emptyList() returns null at once.
    internal suspend fun fetchGenericPageBffCriteoRequest(placement: List<Placement>?): BffRequest? {
        if (placement.isNullOrEmpty() || redirectConfigProvider.featurePageCriteoRequestData == null) return null
        val request = bffRequest.await()
        return request.copy(criteoRequest = getGenericPageCriteoRequest(placement))
    }

    // Same guard as above, checked against the PDP Criteo config.
    internal suspend fun fetchPDPBffCriteoRequest(placement: List<Placement>?): BffRequest? {
        if (placement.isNullOrEmpty() || pdpRemoteConfigProvider.criteoRequestData == null) return null
        val request = bffRequest.await()
        return request.copy(criteoRequest = getPDPCriteoRequest(placement))
    }

    // Same guard, checked against the home Criteo config. This builder is shared by the PLP, CLP
    // and shop-menu requests.
    suspend fun fetchBffCriteoRequest(placement: List<Placement>?): BffRequest? {
        if (placement.isNullOrEmpty() || homeRemoteConfigProvider.criteoRequestData == null) return null
        val request = bffRequest.await()
        return request.copy(criteoRequest = getCriteoRequest(placement))
    }

    // The production branch passes searchTerm as the fifth argument, and the test branch leaves it
    // out. The other arguments are identical in both branches.
    internal fun getAdbutlerRequest(zoneIds: List<String>, searchTerm: String): AdbutlerRequest {
        if (sdUiContentStackConfigProvider.isProductionAdButler()) {
            return AdbutlerRequest("ADBUTLER_PRODUCTION_ACCOUNT_ID", "all", 4, zoneIds, searchTerm)
        }
        return AdbutlerRequest("ADBUTLER_TEST_ACCOUNT_ID", "all", 4, zoneIds)
    }

    // The mBox ids are tried in order. The return inside runCatching is inlined, so it exits the
    // whole method with the first result that is non-null and decodes. A failure is logged and the
    // next id is tried, and null is returned when no id succeeds.
    internal suspend fun getAdobeAdsRequest(request: AdobeRequest?): AdobeTargetAdResponseDto? {
        if (request == null) return null
        val curatedAdMBoxIds = request.curatedAdMBoxIds ?: return null
        curatedAdMBoxIds.forEach { mBoxId ->
            runCatching {
                val jsonString = adobeTargetImpl.getTargetData(mBoxId, null, null, "")
                if (jsonString != null) {
                    return json.decodeFromString<AdobeTargetAdResponseDto>(jsonString)
                }
                null
            }.onFailure {
                Log.e(TAG, "Error fetching Adobe ads: ${it.localizedMessage}")
            }
        }
        return null
    }

    // The search key is sent both as the searchTerm mBox parameter and as the last argument of
    // getTargetData. A null or empty answer sends one failure pair and ends the flow.
    internal suspend fun fetchTopDeals(
        mboxId: String,
        searchKey: String,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>> = channelFlow {
        val jsonString =
            adobeTargetImpl.getTargetData(mboxId, mapOf("searchTerm" to searchKey), null, "", searchKey)
        if (jsonString.isNullOrEmpty()) {
            mapApiResponse(this, BffResponseType.ADOBE_TOP_DEALS, Response.Error<BffResponseDto>())
            return@channelFlow
        }
        // Product ids parsed from the answer are resolved into products. Null responses are
        // dropped, and getRecentlyViewed emits nothing when no Adobe Target request can be built.
        getRecentlyViewed(getAdobeProductIds(jsonString), mboxId).collectLatest { response ->
            response?.let { mapApiResponse(this@channelFlow, BffResponseType.ADOBE_TOP_DEALS, it) }
        }
    }

    // Any type other than CRITEO, ADBUTLER and CURATE_PRODUCT goes to the Adobe product endpoint.
    // With collectLatest, a slow send can be cancelled when the repository emits again.
    internal suspend fun getBffResponse(
        type: BffResponseType,
        request: BffRequest,
    ): Flow<Response<BffResponseDto>> = channelFlow {
        when (type) {
            BffResponseType.CRITEO -> bffLayerRepository.fetchCriteoContent(request)
            BffResponseType.ADBUTLER -> bffLayerRepository.fetchAdButlerContent(request)
            BffResponseType.CURATE_PRODUCT -> bffLayerRepository.fetchCuratedProductContent(bffRequest = request)
            else -> bffLayerRepository.fetchAdobeProductContent(request)
        }.collectLatest { send(it) }
    }

    // Success sends its data; Loading, and any type not listed here, send nothing. Error and
    // Exception become a Failure holding an APICallException. For example, Error code 500 with
    // message "Down" gives "ResponseCode: 500 :: Message: Down".
    internal suspend fun mapApiResponse(
        scope: ProducerScope<Pair<BffResponseType, ApiResponse<BffResponseDto>>>,
        type: BffResponseType,
        response: Response<BffResponseDto>,
    ) {
        when (response) {
            is Response.Success -> scope.send(Pair(type, ApiResponse.Success(response.data)))
            is Response.Loading -> Unit
            is Response.Error, is Response.Exception -> {
                // The outer branch allows only Error and Exception, so the else branch below it is
                // never reached.
                val exception = when (response) {
                    is Response.Error ->
                        APICallException("ResponseCode: ${response.code} :: Message: ${response.message}")
                    is Response.Exception -> APICallException("Message: ${response.e.message}")
                    else -> throw IllegalStateException("Unexpected response type")
                }
                scope.send(Pair(type, ApiResponse.Failure(exception)))
            }
            else -> Unit
        }
    }

    // Always builds a map. A null partner id or environment turns into the text "null" through
    // toString, and a null page id becomes empty through orEmpty. Awaiting the visitor id stores
    // it, as in the Criteo requests.
    suspend fun getAddToCartCriteoBeconRequest(
        itemQuantity: Int,
        unitPriceFormatted: String,
        productId: String,
        pageUid: String,
    ): Map<String, String>? {
        val viewCategoryPageId = criteoRemoteConfigProvider.viewCategoryPageId

        return mapOf(
            PARAM_EVENT_TYPE to EVENT_ID_ADD_TO_CART,
            PARAM_PAGE_ID to viewCategoryPageId.orEmpty(),
            PARAM_CRITEO_PARTNER_ID to homeRemoteConfigProvider.criteoRequestData?.criteoPartnerId.toString(),
            PARAM_ENVIRONMENT to homeRemoteConfigProvider.criteoRequestData?.andEnvironment.toString(),
            PARAM_VISITOR_ID to getVisitorIdForCriteoRequest().await(),
            PARAM_QUANTITY to itemQuantity.toString(),
            PARAM_PRICE to unitPriceFormatted,
            PARAM_ITEM to productId,
            PARAM_PAGE_UID to pageUid,
        )
    }

    override suspend fun clearCache() {
        bffLayerRepository.clearCache()
    }

    override suspend fun triggerCriteoBeacon(url: String) {
        bffLayerRepository.triggerCriteoBeacon(url)
    }

    // Builds the beacon map and passes it on to the repository's add-to-cart beacon.
    override suspend fun trigerAddToCartCriteoBecon(
        itemQuantity: Int,
        unitPriceFormatted: String,
        productId: String,
        pageUid: String,
    ) {
        val criteoMap =
            getAddToCartCriteoBeconRequest(
                itemQuantity,
                unitPriceFormatted,
                productId,
                pageUid
            )
        criteoMap?.let { bffLayerRepository.triggerAddToCartCriteoBeacon(criteoMap) }
    }

    // Unlike fetchTopDeals, this sends null for an empty Target answer and forwards repository
    // responses unmapped, Loading states included.
    override suspend fun fetchPlPAdobeResults(mboxId: String, searchTerm: String): Flow<Response<BffResponseDto>?> = channelFlow {
        val jsonString = adobeTargetImpl.getTargetData(mboxId, null, null, "", searchTerm)

        if (jsonString.isNullOrEmpty()) {
            send(null)
            return@channelFlow
        }

        val productIds = getAdobeProductIds(jsonString)
        getRecentlyViewed(productIds, mboxId)
            .collectLatest { response ->
                send(response)
            }
    }

    // The comparison ignores case, so a blocked entry "Beer" matches the keyword "beer". A null
    // blocked list gives false.
    internal fun isBlockedKeyword(ratedKeyword: String): Boolean {
        val ratingList =
            criteoConfigProvider.blockedCriteoKeywordsList?.filter {
                ratedKeyword.equals(it, true)
            }
        return !ratingList.isNullOrEmpty()
    }

    // Backs both fetchFilteredCriteoResults and fetchPlpMoreCriteoResults, so those two return
    // identical flows for identical arguments.
    internal fun fetchCriteoResults(clientInfo: SearchClientInfo, filterQuery: String, searchKey: String?) =
        channelFlow<Pair<BffResponseType, ApiResponse<*>>> {
            supervisorScope {
                // CriteoSearchFetcher: the current page's ads for the key, none while personalized advertising is off, for an
                // FSA/CDH item or a null or blocked key.
                CriteoSearchFetcher(this@BffUseCaseImpl, clientInfo, searchKey, filterQuery, this@channelFlow)(this)
            }
        }

    override fun fetchFilteredCriteoResults(
        clientInfo: SearchClientInfo,
        filterQuery: String,
        searchKey: String?,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>> =
        fetchCriteoResults(clientInfo, filterQuery, searchKey)

    // Reads the id of each element of the top-level "products" array. For example,
    // {"products":[{"id":"12"},{"id":"34"}]} gives ["12","34"]. A missing array gives an empty
    // list, and a parse error is printed and returns the ids collected so far.
    internal fun getAdobeProductIds(jsonString: String): List<String> {
        val list = mutableListOf<String>()
        try {
            val jsonObject = JSONObject(jsonString)
            val productsArray = jsonObject.optJSONArray("products")

            productsArray?.let {
                for (i in 0 until it.length()) {
                    val jsonObject = it.getJSONObject(i)
                    list.add(
                        jsonObject.optString("id")
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    // The beacon is skipped entirely while personalized advertising is off.
    override suspend fun triggerAdButlerBeacon(url: String) {
        if (cookieUtil.isPersonalizedAdvertisingOn().not()) return
        adButlerBeaconTrigger.triggerAdButlerBeacon(url)
    }

    override fun getCategoryLandingPageCache(entryId: String): CategoryLandingPageDto? =
        categoryLandingPageCache.getCache(entryId.getKey())

    // contentStackRepository builds the Adobe Target request from the product ids and mBox id.
    // When that request is null, the flow completes without emitting.
    override suspend fun getRecentlyViewed(productIdList: List<String>, mboxId: String): Flow<Response<BffResponseDto>> =
        channelFlow {
            val data: BffRequest? =
                contentStackRepository.fetchAdobeTargetRequest(
                    productIdList,
                    mboxId
                )
            data?.let { adobeTargetRequest ->
                bffLayerRepository.fetchAdobeProductContent(adobeTargetRequest).collectLatest { response ->
                    send(response)
                }
            }
        }

    // The Target parameters are looked up in request.params by mBox id. A decode failure is logged
    // and leaves products null, and products without an id are dropped. The pair is always
    // returned, even when products is null.
    internal suspend fun fetchAdobeProductMultiItemResponse(
        mBoxId: String,
        request: AdobeRequest?,
        pageUid: String = "",
        contentStackScreenKey: String? = null,
    ): AdobeResponsePair {
        val jsonString =
            adobeTargetImpl.getTargetData(
                mBoxId,
                request?.params?.get(mBoxId),
                request?.category,
                pageUid,
                contentStackScreenKey,
            )

        val adobeProductMultiItemResponse =
            jsonString?.let {
                try {
                    json.decodeFromString<AdobeProductMultiItemResponseDto>(it)
                } catch (e: Exception) {
                    Log.d(TAG, "fetchAdobeProductMultiItemResponse: ${e.message}")
                    null
                }
            }

        return AdobeResponsePair(
            products = adobeProductMultiItemResponse?.products?.mapNotNull { it.id }?.toMutableList(),
            mBoxId = mBoxId,
        )
    }

    // mBox ids are queried one at a time in list order, so the pairs keep the order of
    // productMultiItemMBoxIds. A null request gives an empty AdobeResponse. entryId is passed on
    // as the content-stack screen key.
    internal suspend fun getAdobeTargetResponsePairs(
        request: AdobeRequest?,
        pageUid: String = "",
        entryId: String? = null,
    ): AdobeResponse {
        val adobeResponsePairs = mutableListOf<AdobeResponsePair>()
        request?.productMultiItemMBoxIds?.forEach { productMultiItemMBoxId ->
            adobeResponsePairs.add(
                fetchAdobeProductMultiItemResponse(
                    productMultiItemMBoxId,
                    request,
                    pageUid,
                    entryId
                )
            )
        }
        return AdobeResponse(adobeResponsePairs)
    }

    // Only mBoxes with non-empty product lists become carousel sources. For example, mBox A with
    // [1, 2] and mBox B with no products give the single source (A, [1, 2]). With no sources at
    // all, the method returns null.
    internal suspend fun getAdobeProductMultiItemsRequest(
        request: AdobeRequest?,
        pageUid: String = "",
        contentStackScreenKey: String? = null,
    ): BffRequest? {
        val pairMultiItemResponseList =
            getAdobeTargetResponsePairs(
                request,
                pageUid,
                contentStackScreenKey
            ).adobeResponsePair

        val productIdsSources = mutableListOf<Pair<String, List<String>>>()
        pairMultiItemResponseList.filter { adobeResponsePair ->
            !adobeResponsePair.products.isNullOrEmpty()
        }.map { adobeTarget ->
            val products = adobeTarget.products
            if (!products.isNullOrEmpty()) {
                productIdsSources.add(Pair(adobeTarget.mBoxId, products))
            }
        }

        if (productIdsSources.isEmpty()) return null
        return getAdobeProductBffRequest(productIdsSources)
    }

    // Each source becomes one ProductCarouselRequest carrying the mBox id, false and the product
    // ids, in the order of the sources.
    internal suspend fun getAdobeProductBffRequest(productIdsSources: List<Pair<String, List<String>>>): BffRequest {
        val productCarouselRequest: MutableList<ProductCarouselRequest> =
            mutableListOf<ProductCarouselRequest>()
        productIdsSources.mapTo(productCarouselRequest) {
            return@mapTo ProductCarouselRequest(
                it.first,
                false,
                it.second,
            )
        }
        return bffRequest.await().copy(productCarouselRequest = productCarouselRequest)
    }

    // Copies category, eventType and pageId from a configured generic placement into the network
    // Placement.
    internal fun GenericPlacement.toPlacement() = Placement(
        category = category,
        eventType = eventType,
        pageId = pageId
    )

    // Does the same for the remote-config placements used in the shop-menu Criteo request.
    internal fun com.eldalix.app.ui.remoteconfig.model.Placement.toShopMenuPlacement() = Placement(
        category = category,
        eventType = eventType,
        pageId = pageId
    )

    // Delegates to fetchCriteoResults exactly as fetchFilteredCriteoResults does.
    override fun fetchPlpMoreCriteoResults(
        clientInfo: SearchClientInfo,
        filterQuery: String,
        searchKey: String?,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>> =
        fetchCriteoResults(clientInfo, filterQuery, searchKey)

    // Holds the parameter names and event id of the add-to-cart beacon map, plus the log TAG used
    // for Adobe Target errors.
    companion object {
        private const val EVENT_ID_ADD_TO_CART = "addToCart"
        const val KEY_VISITOR_ID = "visitor_id"
        private const val PARAM_CRITEO_PARTNER_ID = "criteo-partner-id"
        private const val PARAM_ENVIRONMENT = "environment"
        private const val PARAM_EVENT_TYPE = "event-type"
        private const val PARAM_ITEM = "item"
        private const val PARAM_PAGE_ID = "page-id"
        private const val PARAM_PAGE_UID = "page-uid"
        private const val PARAM_PRICE = "price"
        private const val PARAM_QUANTITY = "quantity"
        private const val PARAM_VISITOR_ID = "visitor-id"
        const val TAG = "BffUseCase"
    }
}
