/*
 * Builds the BffRequest bodies the app sends for ads and product carousels, and serves search page
 * content from cached search page, zero-search page and search rule data. The ad placements in
 * those cached pages are walked to collect AdButler zone ids and Adobe Target mbox ids, which
 * become AdbutlerRequest, ProductCarouselRequest and AdobeRequest objects. These are then copied
 * onto a common BffRequest assembled by getBffRequest. Criteo data comes from a shared placement
 * list that fetchBffCriteoRequest replaces under a lock and getBffRequest reads as a snapshot, so
 * the base request carries Criteo data only after a search has set placements. Criteo visitor ids
 * come from a cookie session id, a stored id or a new UUID, and the chosen id is saved back to the
 * data store.
 */
package com.eldalix.app.productlisting.data.repo

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider
import com.eldalix.app.core.model.network.AdbutlerRequest
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.core.model.network.CriteoRequest
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.productlisting.data.cache.BffRequestCache
import com.eldalix.app.sdui.contentstack.SdUiContentstack
import com.eldalix.app.sdui.contentstack.cache.SearchPageCache
import com.eldalix.app.sdui.contentstack.cache.SearchRulesCache
import com.eldalix.app.sdui.contentstack.cache.ZeroSearchPageCache
import com.eldalix.app.sdui.contentstack.model.common.AdPlacement
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToRepoModel
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleDto
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RequestQueryUtil

import java.util.Locale
import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no cached results of its own apart from the placements list: every fetch method re-reads
 * the injected caches and config providers, so its output follows whatever those caches hold at
 * call time.
 */
class ContentstackRepositoryImpl @Inject constructor(
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val sdUiContentStackConfigProvider: SdUiContentstackConfigProvider,
    private val requestQueryUtil: RequestQueryUtil,
    private val bffRequestCache: BffRequestCache,
    private val dataStorePrefManager: DataStorePrefManager,
    private val searchPageCache: SearchPageCache,
    private val zeroSearchPageCache: ZeroSearchPageCache,
    private val searchRulesCache: SearchRulesCache,
    private val sduiContentStack: SdUiContentstack,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val cookieUtil: CookieUtil,
    private val localeUtil: LocaleUtil,
    private val store: Store<GlobalAppState>
) : ContentstackRepository {

    /**
     * Shared between fetchBffCriteoRequest, which writes it, and getBffRequest, which reads it.
     * Every access goes through synchronized(placements), and readers take a copy with toList() so
     * later replacement cannot change a list already handed to getCriteoRequest.
     */
    private val placements = mutableListOf<Placement>()

    /**
     * Returns null when there are no zone ids, which lets callers treat a null AdbutlerRequest as
     * "no AdButler ads on this page". Otherwise every request asks for 4 ads on page id "all".
     */
    private fun mapAdButlerRequest(adbutlerZoneIds: List<String>): AdbutlerRequest? {
        val pageId = "all"
        val numberOfAds = 4
        val adZoneIds = adbutlerZoneIds
        return if (adZoneIds.isNotEmpty()) {
            // The account id string is picked by the isProductionAdButler flag from the
            // Contentstack config provider; pageId, ad count and zone ids are the same for both
            // branches.
            if (sdUiContentStackConfigProvider.isProductionAdButler) AdbutlerRequest("YOUR_ADBUTLER_PRODUCTION_ID", pageId, numberOfAds, adZoneIds)
            else AdbutlerRequest("YOUR_ADBUTLER_TEST_ID", pageId, numberOfAds, adZoneIds)
        } else null
    }

    private fun addAdobeMBoxId(
        data: AdSetThirdPartyDto,
        inMboxIdList: MutableSet<String>
    ) {
        // Adds the mbox id only when it is present and not blank. Because the target is a set, an
        // id that appears in several placements is recorded once.
        data.thirdPartyCuration
            ?.adobeTargetExtension
            ?.mboxId
            ?.takeIf {
                it.isNotBlank()
            }?.let {
                inMboxIdList.add(it)
            }
    }

    /**
     * Stores the Adobe params under their mbox id. A second ad set with the same mbox id
     * overwrites the earlier params, and ad sets with a blank or missing mbox id, or with no
     * params, add nothing.
     */
    private fun addAdobeParams(
        data: AdSetThirdPartyDto,
        paramsList: MutableMap<String, Map<String, String>>
    ) {
        val mboxId = data.thirdPartyCuration?.adobeTargetExtension?.mboxId
        if (mboxId.isNullOrBlank()) return

        data.thirdPartyCuration
            ?.adobeTargetExtension
            ?.params
            ?.let {
                paramsList[mboxId] = it
            }
    }

    /**
     * Sorts one Adobe-curated ad set into exactly one of three buckets by item type. Only the
     * "static" and "rotating" styles count, and any other curation, type or style is ignored.
     */
    private fun handleAdobeInfo(
        data: AdSetThirdPartyDto,
        inMboxIdList: MutableSet<String>,
        inProductMboxIdList: MutableSet<String>,
        inProductParamsList: MutableMap<String, Map<String, String>>,
        inCuratedAdsList: MutableSet<String>
    ) {
        // For example, itemType "product" with style "rotating" adds its mbox id to the product
        // set and its params to the params map, while itemType "category" with style "static" adds
        // only to the curated set.
        if (data.itemCuration == "adobe") {
            // itemType is compared through toString(), so a null itemType becomes the text "null"
            // and does not match "ad".
            val isFrequentlyViewed =
                data.itemType.toString() == "ad" &&
                (
                    data.adSetStyle == "static" ||
                    data.adSetStyle == "rotating"
                )
            val isMultiItemProduct =
                data.itemType == "product" &&
                (
                    data.adSetStyle == "static" ||
                    data.adSetStyle == "rotating"
                )
            val isCuratedAd =
                data.itemType == "category" &&
                (
                    data.adSetStyle == "static" ||
                    data.adSetStyle == "rotating"
                )

            // handling frequentlyViewedMBoxIds
            if (isFrequentlyViewed) addAdobeMBoxId(
                data,
                inMboxIdList
            ) else if (isMultiItemProduct) {
                // handling productMultiItemProduct and params
                addAdobeMBoxId(
                    data,
                    inProductMboxIdList
                )
                addAdobeParams(
                    data,
                    inProductParamsList
                )
            } else if (isCuratedAd) {
                addAdobeMBoxId(
                    data,
                    inCuratedAdsList
                )
            }
        }
    }

    /**
     * Fills the two mutable lists passed in as a side effect, then builds an AdbutlerRequest from
     * the collected zone ids. A null page or a page with no AdButler zones leaves the lists
     * unchanged and returns null, and callers rely on that null.
     */
    private fun updateAdSetThirdPartyCostcoBFFRequest(
        page: SearchPageDto?,
        adbutlerZoneIdList: MutableList<String>,
        adobeProductRequests: MutableList<ProductCarouselRequest>
    ): AdbutlerRequest? {
        // Each page entry is scanned in the order above, below, then in-grid, so zone ids keep
        // that order in the list and duplicates are kept.
        page?.let { p ->
            p.pageEntries?.map {
                updateAdButlerZoneId(
                    it.aboveSearchResults?.adPlacements,
                    adbutlerZoneIdList,
                    adobeProductRequests
                )
                updateAdButlerZoneId(
                    it.belowSearchResults?.adPlacements,
                    adbutlerZoneIdList,
                    adobeProductRequests
                )
                updateAdButlerZoneId(
                    it.ingridSearchResults?.adPlacements,
                    adbutlerZoneIdList,
                    adobeProductRequests
                )
            }
        }
        return mapAdButlerRequest(adbutlerZoneIdList)
    }

    /**
     * Routes each third-party ad set either to the AdButler zone list or, for Adobe product ad
     * sets in "static" or "rotating" style, to a new carousel request. Other Adobe item types are
     * skipped here and picked up only by getAdobeRequest.
     */
    private fun updateAdButlerZoneId(
        adPlacements: List<AdPlacement>?,
        adbutlerZoneIds: MutableList<String>,
        adobeProductRequests: MutableList<ProductCarouselRequest>
    ) {
        adPlacements?.map {
            it.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { data ->
                val itemCuration = data.itemCuration
                if (itemCuration == "adbutler") {
                    addADButlerZoneId(data, adbutlerZoneIds)
                } else if (itemCuration == "adobe" &&
                    data.itemType == "product" &&
                    (
                        data.adSetStyle == "static" ||
                        data.adSetStyle == "rotating"
                    )
                ) {
                    val request = createAdobeProductMultiItemRequest(data)
                    request?.let {
                        adobeProductRequests.add(it)
                    }
                }
            }
        }
    }

    /**
     * Builds a carousel request that has no product ids yet; mapProductIds fills them in later.
     * Returns null when the mbox id is missing, so such ad sets produce no request.
     */
    private fun createAdobeProductMultiItemRequest(
        data: AdSetThirdPartyDto
    ): ProductCarouselRequest? {
        val mboxId = data.thirdPartyCuration?.adobeTargetExtension?.mboxId

        if (mboxId == null) return null

        val inventoryAwareListings = data.productDisplayStyle?.inventoryAwareListings

        // The mbox id doubles as the request's entryIdentifier, which is the key mapProductIds
        // matches on.
        return ProductCarouselRequest(
            mboxId,
            inventoryAwareListings,
            null
        )
    }

    /**
     * Does nothing when the ad set has no AdButler extension. The value is normalised through
     * toInt() before it is added.
     */
    private fun addADButlerZoneId(
        data: AdSetThirdPartyDto,
        adbutlerZoneIds: MutableList<String>
    ) {
        data.thirdPartyCuration?.adButlerExtension?.let {
            val adButlerZoneId = it.toInt().toString()
            if (adButlerZoneId.isNotBlank()) {
                adbutlerZoneIds.add(adButlerZoneId)
            }
        }
    }

    /**
     * Clears only the BFF request cache; the search page, zero-search page and search rule caches
     * are left as they are.
     */
    override suspend fun clearCache() {
        bffRequestCache.invalidate()
    }

    /**
     * Recomputed on every call from the current search page cache and search rules cache, and
     * results from both caches merge into the same sets and map. Only the above- and below-results
     * placements are read here.
     */
    private suspend fun getAdobeRequest(): AdobeRequest {
        val frequentlyViewedMBoxIds = mutableSetOf<String>()
        val productMultiItemMBoxIds = mutableSetOf<String>()
        val curatedAdMBoxIds = mutableSetOf<String>()
        val params = mutableMapOf<String, Map<String, String>>()

        searchPageCache.getCache()?.let { searchPage ->
            searchPage.pageEntries?.map {
                it.aboveSearchResults?.adPlacements?.map { adPlacement ->
                    adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { data ->
                        handleAdobeInfo(
                            data,
                            frequentlyViewedMBoxIds,
                            productMultiItemMBoxIds,
                            params,
                            curatedAdMBoxIds
                        )
                    }
                }
                it.belowSearchResults?.adPlacements?.map { adPlacement ->
                    adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { data ->
                        handleAdobeInfo(
                            data,
                            frequentlyViewedMBoxIds,
                            productMultiItemMBoxIds,
                            params,
                            curatedAdMBoxIds
                        )
                    }
                }
            }
        }

        searchRulesCache.getCache()?.let { searchRulePage ->
            searchRulePage.pageEntries?.map { rule ->
                rule.aboveSearchResults?.adPlacements?.map { adPlacement ->
                    adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { data ->
                        handleAdobeInfo(
                            data,
                            frequentlyViewedMBoxIds,
                            productMultiItemMBoxIds,
                            params,
                            curatedAdMBoxIds
                        )
                    }
                }
                rule.belowSearchResults?.adPlacements?.map { adPlacement ->
                    adPlacement.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { data ->
                        handleAdobeInfo(
                            data,
                            frequentlyViewedMBoxIds,
                            productMultiItemMBoxIds,
                            params,
                            curatedAdMBoxIds
                        )
                    }
                }
            }
        }

        // The sets become lists here, so each list holds distinct ids in first-seen order, with
        // the search page's ids before the search rules' ids.
        return AdobeRequest(
            productMultiItemMBoxIds.toList(),
            curatedAdMBoxIds.toList(),
            frequentlyViewedMBoxIds.toList(),
            params
        )
    }

    /**
     * Maps the response type to one of the three mbox id lists. ADOBE_PRODUCT gives the product
     * carousel ids, ADOBE_TARGET_CURATED_AD gives the curated ad ids, and every other type falls
     * back to the frequently viewed ids.
     */
    override suspend fun fetchAdobeMBoxIds(type: BffResponseType): List<String>? {
        val response = getAdobeRequest()

        val result = when (type) {
            BffResponseType.ADOBE_PRODUCT -> {
                response.productMultiItemMBoxIds?.let {
                    response.productMultiItemMBoxIds
                }
            }

            BffResponseType.ADOBE_TARGET_CURATED_AD -> {
                return response.curatedAdMBoxIds
            }

            else -> {
                response.frequentlyViewedMBoxIds?.let {
                    response.frequentlyViewedMBoxIds
                }
            }
        }
        return result
    }

    /**
     * Returns the params saved by addAdobeParams for this mbox id, or null when the id was never
     * seen. Because getAdobeRequest is rebuilt on each call, this reflects the caches as they are
     * now.
     */
    override suspend fun fetchAdobeProductMultiItemParams(mboxId: String): Map<String, String>? {
        val response = getAdobeRequest()

        return if (response.params != null && response.params!!
            .containsKey(mboxId)
        ) response.params!![mboxId] else null
    }

    /**
     * Wraps the given product ids in a single carousel request with inventory-aware listings set
     * to false. AdButler and Criteo parts of the base request are cleared, so only the carousel is
     * requested.
     */
    override suspend fun fetchAdobeTargetRequest(
        productIds: List<String>,
        mboxId: String,
    ): BffRequest? {
        val productCarouselRequests = listOf(
            ProductCarouselRequest(
                mboxId,
                false,
                productIds
            )
        )

        return if (productCarouselRequests.isEmpty()) null else
            getBffRequest()
                .copy(
                    adbutlerRequest = null,
                    criteoRequest = null,
                    productCarouselRequests = productCarouselRequests
                )
    }

    // Attaches the matching product ids to each carousel request and keeps only the requests that received ids
    private fun mapProductIds(
        products: List<ProductCarouselRequest>?,
        productIds: List<Pair<String, List<String>?>>
    ): List<ProductCarouselRequest> {
        // Example: products [A, B] with productIds [(A, [1, 2]), (B, null)] gives [A] with
        // productIds [1, 2], and B is dropped. The product objects are changed in place, so the
        // caller's original list also sees the assigned ids.
        val result = mutableListOf<ProductCarouselRequest>()

        products?.map { product ->
            productIds.forEach { ids ->
                if (product.entryIdentifier == ids.first &&
                    !ids.second.isNullOrEmpty()
                ) {
                    product.productIds = ids.second
                    result += product
                }
            }
        }

        return result
    }

    /**
     * Each pair maps a carousel entry identifier, which is an mbox id, to its product ids.
     */
    override suspend fun fetchAdobeProductRequest(productIds: List<Pair<String, List<String>?>>): BffRequest? {
        val adobeProductRequests = mutableListOf<ProductCarouselRequest>()
        val adbutlerZoneIds = mutableListOf<String>()
        val adbutlerRequest = getBffRequest()
        // The AdButler request built here serves mainly to run the page walk that fills
        // adobeProductRequests. It is cleared again in the final copy below.
        val request = searchPageCache.getCache().let { searchPage ->
            adbutlerRequest.copy(
                adbutlerRequest = updateAdSetThirdPartyCostcoBFFRequest(
                    searchPage,
                    adbutlerZoneIds,
                    adobeProductRequests
                ),
                criteoRequest = null,
                productCarouselRequests = null,
            )
        }
        val mappedProducts = mapProductIds(adobeProductRequests, productIds)
        // Returns null when the page has no Adobe product ad sets or none of them received product
        // ids. Otherwise the request carries only the matched carousels, together with the full
        // list of Adobe product requests.
        return if (adobeProductRequests.isEmpty() || mappedProducts.isEmpty()) null
        else request.copy(
            adbutlerRequest = null,
            criteoRequest = null,
            productCarouselRequests = mappedProducts,
            adobeProductRequests = adobeProductRequests
        )
    }

    /**
     * Returns null when the cached search page yields no AdButler zones. Otherwise the AdButler
     * request is tagged with the search query as its kw and placed on the base request, with
     * Criteo and carousel parts cleared.
     */
    override suspend fun fetchBffAdButlerRequest(searchQuery: String?): BffRequest? {
        val adbutlerZoneIds = mutableListOf<String>()
        val adobeProductRequests = mutableListOf<ProductCarouselRequest>()
        val bffRequest = searchPageCache.getCache().let { searchPage ->
            updateAdSetThirdPartyCostcoBFFRequest(
                searchPage,
                adbutlerZoneIds,
                adobeProductRequests
            )?.apply {
                kw = searchQuery
            }
        }

        return if (bffRequest == null) null else
            getBffRequest()
                .copy(
                    adbutlerRequest = bffRequest,
                    criteoRequest = null,
                    productCarouselRequests = null,
                )
    }

    /**
     * Returns null when there are no placements or the remote config has no Criteo data. Opt-out
     * is sent as 1 only when the user's locale country matches Canada's country code and the
     * cookie opt-out flag is set; every other case sends 0.
     */
    private suspend fun getCriteoRequest(placements: List<Placement>): CriteoRequest? {
        return if (placements.isEmpty() || homeRemoteConfigProvider.criteoRequestData == null) null else {
            val partnerId = homeRemoteConfigProvider.criteoRequestData?.criteoPartnerId
            val andEnvironment = homeRemoteConfigProvider.criteoRequestData?.andEnvironment
            CriteoRequest(
                environment = andEnvironment,
                sessionId = null,
                partnerId = partnerId,
                placements = placements,
                visitorId = getVisitorIdForCriteoRequest().await(),
                legacyUserOptOut = if ((localeUtil.getUserLocale()?.country == Locale.CANADA.country) && cookieUtil.isCookieOptOut) 1 else 0
            )
        }
    }

    /**
     * Looks up the state code for the device province held in the global store, using "" as the
     * default, and runs the read on the IO dispatcher.
     */
    private suspend fun getDeliveryStateCode(): String? = withContext(ioDispatcher) {
        val selectedProvince = store.getState().provinceState.deviceProvince
        dataStorePrefManager.getStateCode(selectedProvince, "")
    }
    /**
     * Assembles the fields that every BFF request shares: location, locale, warehouse, image
     * settings and optional Criteo and delivery state data. Callers then copy() it and null out
     * the parts they don't need.
     */
    private suspend fun getBffRequest(): BffRequest {
        val postalCode = requestQueryUtil.getZipcode()
        val productUrlHost = homeRemoteConfigProvider.productImageConfiguration?.productUrlHost
        val imagePath = homeRemoteConfigProvider.productImageConfiguration?.imagePath
        val currentImageProfileId =
            homeRemoteConfigProvider.productImageConfiguration?.imageProfileId
        val locale = requestQueryUtil.getLocale()
        val imageRecipe = homeRemoteConfigProvider.productImageConfiguration?.imageRecipe
        val warehouseNumber = requestQueryUtil.getWarehouseNumber()
        val criteoRequest = getCriteoRequest(synchronized(placements) { placements.toList() })
        // The state code is sent only when the flag is exactly true; a null flag counts as off.
        val deliveryStateCode = if (homeRemoteConfigProvider.isStateCodeEnabled == true) getDeliveryStateCode() else null
        return BffRequest(
            criteoRequest = criteoRequest,
            warehouseNumber = warehouseNumber,
            postalCode = postalCode,
            productUrlHost = productUrlHost,
            imageProfileId = currentImageProfileId,
            imageRecipe = imageRecipe,
            locale = locale,
            imagePath = imagePath,
            deliveryStateCode = deliveryStateCode
        )
    }

    override suspend fun fetchSearchRule(searchQuery: String): Flow<Response<SearchRuleDto>> {
        return sduiContentStack.fetchSearchRuleContent(searchQuery)
    }

    /**
     * Returns a cold flow: the cache is read when the flow is collected, not when this method is
     * called, and only the first page entry is mapped. It emits null when the cache or its entries
     * are empty.
     */
    override suspend fun fetchSearchPage(): Flow<PageRepoModel?> {
        return flow {
            val result = searchPageCache.getCache()?.pageEntries?.firstOrNull()
                ?.mapToRepoModel(homeRemoteConfigProvider.brandFolderConfig)
            emit(result)
        }
    }
    /**
     * Follows the same rule as fetchSearchPage, but reads the zero-search page cache.
     */
    override suspend fun fetchZeroSearchPage(): Flow<PageRepoModel?> {
        return flow {
            val result = zeroSearchPageCache.getCache()?.pageEntries?.firstOrNull()
                ?.mapToRepoModel(homeRemoteConfigProvider.brandFolderConfig)
            emit(result)
        }
    }

    /**
     * Builds one search placement for this query and saves it as the shared placement list before
     * building the base request, so getBffRequest sees the new placement. Returns null when no
     * Criteo request can be built, for example when Criteo config is missing.
     */
    override suspend fun fetchBffCriteoRequest(
        searchQuery: String?,
        queryCount: Int,
        categoryFilter: String?,
        pageUid: String?,
        pageNumber: Int?
    ): BffRequest? {
        val searchPlacements = listOf(
            Placement(
                pageId = SEARCH_RESULT_PAGE_ID,
                resizeImage = false,
                zoneId = REQUEST_ZONE_ID,
                keywords = searchQuery,
                queryCount = queryCount,
                pageUid = pageUid,
                pageNumber = pageNumber
            ).apply { filters = categoryFilter ?: "" }
        )
        synchronized(placements) {
            placements.clear()
            placements.addAll(searchPlacements)
        }

        return getBffRequest().let { request ->
            val criteoRequest = getCriteoRequest(searchPlacements)
            // The Criteo request is built again from the local placement list and replaces the
            // base request's Criteo request, so this result does not depend on the snapshot read
            // inside getBffRequest.
            if (criteoRequest != null) request.copy(criteoRequest = criteoRequest, adbutlerRequest = null, productCarouselRequests = null) else null
        }
    }

    // Builds the Criteo add-to-cart beacon parameters.
    override suspend fun getAddToCartCriteoBeconRequest(quantity: Int, price: String, item: String, pageUid: String): Map<String, String> {
        // If the Criteo config is missing, toString() on these null values sends the text "null"
        // for partner id and environment.
        val partnerId = homeRemoteConfigProvider.criteoRequestData?.criteoPartnerId
        val environment = homeRemoteConfigProvider.criteoRequestData?.andEnvironment
        val visitorId = getVisitorIdForCriteoRequest().await()
        return mapOf(
            "event-type" to EVENT_ID_ADD_TO_CART,
            "page-id" to REQUEST_PAGE_ID,
            "criteo-partner-id" to partnerId.toString(),
            "environment" to environment.toString(),
            "visitor-id" to visitorId,
            "quantity" to quantity.toString(),
            "price" to price,
            "item" to item,
            "page-uid" to pageUid
        )
    }

    /**
     * Each call starts a fresh coroutine on the IO dispatcher. The id is chosen in this priority
     * order: the cookie session id, then the stored id, then a new random UUID. The chosen id is
     * always written back, so a generated UUID is reused on later calls when no cookie session id
     * exists.
     */
    private fun getVisitorIdForCriteoRequest(): Deferred<String> = CoroutineScope(ioDispatcher).async {
        val criteoSessionId = cookieUtil.getCriteoSessionId()
        val storedVisitorId = dataStorePrefManager.getVisitorId()
        val visitorId = when {
            // prefer the Criteo session id from the cookies
            !criteoSessionId.isNullOrEmpty() -> criteoSessionId
            // otherwise use the visitor id stored in the data store
            (storedVisitorId.length > 0) -> storedVisitorId
            // otherwise create a new visitor id
            else -> UUID.randomUUID().toString()
        }
        dataStorePrefManager.setVisitorId(visitorId)
        return@async visitorId
    }

    companion object {
        const val EVENT_ID_ADD_TO_CART = "addToCart"
        const val KEY_VISITOR_ID = "visitor_id"
        private const val SEARCH_RESULT_PAGE_ID = "viewSearchResult"
        /**
         * Used as the page id in the add-to-cart beacon; REQUEST_ZONE_ID has the same text and is
         * used as the Criteo placement zone.
         */
        private const val REQUEST_PAGE_ID = "viewSearchResults_API_app"
        private const val REQUEST_ZONE_ID = "viewSearchResults_API_app"
    }
}
