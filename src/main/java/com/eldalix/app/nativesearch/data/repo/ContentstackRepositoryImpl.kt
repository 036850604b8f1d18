/*
 * Builds the request bodies that native search sends to the BFF for ads and product carousels, and
 * exposes the cached search, zero-search and rule pages. It reads content already held in
 * SearchPageCache, SearchRulesCache and ZeroSearchPageCache and walks their ad placements. Each
 * third-party ad set is sorted by its curation, item type and style into AdButler zone ids, Adobe
 * mbox ids or product-carousel entries. Every BFF request starts from getBffRequest, and each
 * public fetch copies it, keeping only the sub-request it is responsible for. The placements list
 * is the one state shared across calls: fetchBffCriteoRequest replaces it, and every later
 * getBffRequest builds a Criteo block from it. Nothing here fills the page caches, so ad requests
 * find placements only after the search page has been cached elsewhere.
 */
package com.eldalix.app.nativesearch.data.repo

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
import com.eldalix.app.nativesearch.data.cache.BffRequestCache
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
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * Repository over the search content caches that turns their ad placements into BFF, AdButler,
 * Adobe Target and Criteo request models.
 */
@Suppress("TooManyFunctions", "LongParameterList")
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

    companion object {
        /**
         * Sent as the event-type value of the add-to-cart Criteo beacon.
         */
        const val EVENT_ID_ADD_TO_CART = "addToCart"
        const val KEY_VISITOR_ID = "visitor_id"
    }

    /**
     * Criteo placements sent with the next BFF request.
     */
    private val placements: MutableList<Placement> = mutableListOf()

    /**
     * Adds the AdButler extension as a decimal string only when it is present and converts with
     * toInt; a missing curation or extension adds nothing.
     */
    private fun addADButlerZoneId(dto: AdSetThirdPartyDto, list: ArrayList<String>) {
        dto.thirdPartyCuration?.adButlerExtension?.toInt()?.takeIf { it.toString().isNotBlank() }?.let {
            list.add(it.toString())
        }
    }

    /**
     * Adds a non-blank Adobe mbox id to the given set, so an id seen in several placements is
     * stored once.
     */
    private fun addAdobeMBoxId(dto: AdSetThirdPartyDto, set: MutableSet<String>) {
        dto.thirdPartyCuration?.adobeTargetExtension?.mboxId?.takeIf { it.isNotBlank() }?.let {
            set.add(it)
        }
    }

    /**
     * Keys the mbox's params by its id; a later ad set with the same id replaces earlier params,
     * and null params leave the map unchanged.
     */
    private fun addAdobeParams(dto: AdSetThirdPartyDto, map: MutableMap<String, Map<String, String>>) {
        dto.thirdPartyCuration?.adobeTargetExtension?.mboxId?.takeIf { it.isNotBlank() }?.let { mboxId ->
            dto.thirdPartyCuration?.adobeTargetExtension?.params.let { params ->
                params?.let {
                    map[mboxId] = it
                }
            }
        }
    }

    /**
     * The mbox id becomes the carousel's entryIdentifier and product ids start null; mapProductIds
     * fills them in later by matching that identifier.
     */
    private fun createAdobeProductMultiItemRequest(dto: AdSetThirdPartyDto): ProductCarouselRequest? {
        dto.thirdPartyCuration?.adobeTargetExtension?.mboxId?.let { adobeMboxId ->
            return ProductCarouselRequest(
                adobeMboxId,
                dto.productDisplayStyle?.inventoryAwareListings,
                null
            )
        }

        return null
    }

    /**
     * Rebuilt from the caches on every call, so results follow whatever the caches hold at that
     * moment; only placements above and below the results are scanned here, not the in-grid ones.
     */
    private suspend fun getAdobeRequest(): AdobeRequest {
        val productMBoxIds = mutableSetOf<String>()
        val curatedAdMBoxIds = mutableSetOf<String>()
        val frequentlyViewedMBoxIds = mutableSetOf<String>()
        val params = mutableMapOf<String /*mBoxId*/, Map<String, String>>()

        /**
         * Search page
         */
        (searchPageCache.getCache() as? SearchPageDto)?.pageEntries?.map {
            it.aboveSearchResults?.adPlacements?.map {
                it.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { dto ->
                    handleAdobeInfo(
                        dto,
                        productMBoxIds,
                        curatedAdMBoxIds,
                        params,
                        frequentlyViewedMBoxIds
                    )
                }
            }

            it.belowSearchResults?.adPlacements?.map {
                it.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { dto ->
                    handleAdobeInfo(
                        dto,
                        productMBoxIds,
                        curatedAdMBoxIds,
                        params,
                        frequentlyViewedMBoxIds
                    )
                }
            }
        }

        /**
         * Search page rules
         */
        (searchRulesCache.getCache() as? SearchRulesDto)?.pageEntries?.map {
            it.aboveSearchResults?.adPlacements?.map {
                it.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { dto ->
                    handleAdobeInfo(
                        dto,
                        productMBoxIds,
                        curatedAdMBoxIds,
                        params,
                        frequentlyViewedMBoxIds
                    )
                }
            }

            it.belowSearchResults?.adPlacements?.map {
                it.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { dto ->
                    handleAdobeInfo(
                        dto,
                        productMBoxIds,
                        curatedAdMBoxIds,
                        params,
                        frequentlyViewedMBoxIds
                    )
                }
            }
        }

        return AdobeRequest(
            productMultiItemMBoxIds = productMBoxIds.toList(),
            frequentlyViewedMBoxIds = frequentlyViewedMBoxIds.toList(),
            curatedAdMBoxIds = curatedAdMBoxIds.toList(),
            params = params
        )
    }

    @Suppress("DEPRECATION")
    private suspend fun getBffRequest(): BffRequest {
        // Every public fetch copies this base and clears the sub-requests it does not own.
        return BffRequest(
            zipcode = requestQueryUtil.getZipcode(),
            productUrlHost = homeRemoteConfigProvider.getProductImageConfiguration()?.productUrlHost,
            imagePath = homeRemoteConfigProvider.getProductImageConfiguration()?.imagePath,
            imageProfileId = homeRemoteConfigProvider.getProductImageConfiguration()?.imageProfileId,
            locale = requestQueryUtil.getLocale(),
            imageRecipe = homeRemoteConfigProvider.getProductImageConfiguration()?.imageRecipe,
            warehouseNumber = requestQueryUtil.getWarehouseNumber(),
            criteoRequest = getCriteoRequest(placements),
            stateCode = if (homeRemoteConfigProvider.isStateCodeEnabled() == true) {
                getDeliveryStateCode()
            } else {
                null
            }
        )
    }

    private suspend fun getCriteoRequest(criteoPlacements: List<Placement>): CriteoRequest? {
        // Either no placements or no Criteo config drops the whole Criteo block. Because
        // fetchBffCriteoRequest always adds one placement, only a missing config makes it null
        // there.
        return if (criteoPlacements.isEmpty() || homeRemoteConfigProvider.getCriteoRequestData() == null) {
            null
        } else {
            CriteoRequest(
                criteoPartnerId = homeRemoteConfigProvider.getCriteoRequestData()?.criteoPartnerId,
                // The request model names the Android environment appName (guessed pairing).
                appName = homeRemoteConfigProvider.getCriteoRequestData()?.andEnvironment,
                placements = criteoPlacements,
                visitorId = getVisitorIdForCriteoRequest().await(),
                // Canadian users who opted out of cookies are excluded from tracking
                nolog = if (
                    Locale.CANADA.country == localeUtil.getUserLocale()?.country &&
                    cookieUtil.isCookieOptOut()
                ) {
                    1
                } else {
                    0
                }
            )
        }
    }

    private suspend fun getDeliveryStateCode(): String? {
        // Reads the device province from the global store, then looks up the saved state code on
        // the IO dispatcher, passing an empty string as the default.
        return withContext(ioDispatcher) {
            val deviceProvince = store.state.provinceState.deviceProvince
            dataStorePrefManager.getStateCode(deviceProvince, "")
        }
    }

    /**
     * Picks the cookie session id first, then the stored id, then a fresh random UUID. The winner
     * is written back, so later calls reuse it even when the cookie is absent. Example: empty
     * cookie and stored "abc" gives "abc".
     */
    private fun getVisitorIdForCriteoRequest(): Deferred<String> {
        return CoroutineScope(ioDispatcher).async {
            val visitorIdFromCookie = cookieUtil.getCriteoSessionId()
            val visitorIdFromDataStore = dataStorePrefManager.getVisitorId()
            val visitorId = when {
                !visitorIdFromCookie.isNullOrEmpty() -> visitorIdFromCookie
                // A blank stored id falls through to a new UUID.
                visitorIdFromDataStore?.isNotEmpty() == true && visitorIdFromDataStore.length > 0 -> visitorIdFromDataStore
                else -> UUID.randomUUID().toString()
            }
            // Stores the id on every call, including when it came from the cookie.
            dataStorePrefManager.setVisitorId(visitorId)
            return@async visitorId
        }
    }

    private fun handleAdobeInfo(
        dto: AdSetThirdPartyDto,
        productMboxIds: MutableSet<String>,
        curatedAdIds: MutableSet<String>,
        paramsMap: MutableMap<String, Map<String, String>>,
        frequentlyViewedMBoxIds: MutableSet<String>
    ) {
        // Only Adobe-curated ad sets count; for those, the item type picks the bucket and the
        // style must be static or rotating.
        if (dto.itemCuration == "adobe") {
            val isCuratedAd = dto.itemType.toString() == "ad" &&
                (dto.adSetStyle == "static" || dto.adSetStyle == "rotating")
            val isProductMultiItem = dto.itemType == "product" &&
                (dto.adSetStyle == "static" || dto.adSetStyle == "rotating")
            val isFrequentlyViewed = dto.itemType == "category" &&
                (dto.adSetStyle == "static" || dto.adSetStyle == "rotating")

            // Example: item type product with style rotating adds the mbox id to the product set
            // and records its params; a product with any other style matches no branch and is
            // ignored.
            when {
                isCuratedAd -> addAdobeMBoxId(dto, curatedAdIds)
                isProductMultiItem -> {
                    addAdobeMBoxId(dto, productMboxIds)
                    addAdobeParams(dto, paramsMap)
                }
                isFrequentlyViewed -> addAdobeMBoxId(dto, frequentlyViewedMBoxIds)
            }
        }
    }

    /**
     * An empty zone list means no AdButler request at all; otherwise the account id string is
     * chosen by the production flag from the config provider.
     */
    private fun mapAdButlerRequest(adButlerList: ArrayList<String>): AdbutlerRequest? {
        return if (adButlerList.isNotEmpty()) {
            AdbutlerRequest(
                "ADBUTLER_PRODUCTION_ID".takeIf { sdUiContentStackConfigProvider.isProductionAdButler() }
                    ?: "ADBUTLER_TEST_ID",
                "all",
                4,
                adButlerList
            )
        } else {
            null
        }
    }

    /**
     * Keeps only carousel requests that have a matching pair with non-empty ids, and sets those
     * ids on the same object, so callers that still hold the input list see the ids too. Example:
     * requests A and B with pairs (A,[1,2]) and (B,[]) yield [A] carrying ids 1 and 2.
     */
    private fun mapProductIds(
        productRequest: List<ProductCarouselRequest>?,
        productIdsList: List<Pair<String, List<String>>?>
    ): MutableList<ProductCarouselRequest> {
        val productCarouselRequest = ArrayList<ProductCarouselRequest>()

        // Each matching pair adds the request again, so duplicate identifiers in productIdsList
        // add the same object more than once.
        productRequest?.forEach { product ->
            productIdsList.forEach { productIds ->
                if (product.entryIdentifier == productIds?.first && productIds?.second?.isNotEmpty() == true) {
                    product.productIds = productIds?.second
                    productCarouselRequest.add(product)
                }
            }
        }

        return productCarouselRequest
    }

    /**
     * Appends into the caller's lists instead of returning new ones, so several placement groups
     * can accumulate into one zone list and one carousel list.
     */
    private fun updateAdButlerZoneId(
        adPlacements: List<AdPlacement>?,
        list: ArrayList<String>,
        productCarouselRequests: MutableList<ProductCarouselRequest>
    ) {
        adPlacements?.map {
            it.adSetThirdPartyBlock?.adSetThirdPartyRef?.map { thirdPartyRef ->
                when {
                    thirdPartyRef.itemCuration == "adbutler" -> addADButlerZoneId(thirdPartyRef, list)

                    // Adobe product sets become carousel requests here, while Adobe ad and
                    // category sets are left to handleAdobeInfo.
                    thirdPartyRef.itemCuration == "adobe" &&
                        thirdPartyRef.itemType == "product" &&
                        (thirdPartyRef.adSetStyle == "static" || thirdPartyRef.adSetStyle == "rotating") -> {
                        createAdobeProductMultiItemRequest(thirdPartyRef)?.let {
                            productCarouselRequests.add(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike getAdobeRequest, this also scans in-grid placements, and it reads only the search
     * page, not the rules. The AdButler request is built from everything accumulated in list.
     */
    private fun updateAdSetThirdPartyCostcoBFFRequest(
        searchPageDto: SearchPageDto?,
        list: ArrayList<String>,
        productCarouselRequests: MutableList<ProductCarouselRequest>
    ): AdbutlerRequest? {
        searchPageDto?.pageEntries?.map {
            updateAdButlerZoneId(it.aboveSearchResults?.adPlacements, list, productCarouselRequests)

            updateAdButlerZoneId(it.belowSearchResults?.adPlacements, list, productCarouselRequests)

            updateAdButlerZoneId(it.ingridSearchResults?.adPlacements, list, productCarouselRequests)
        }

        return mapAdButlerRequest(list)
    }

    /**
     * Any response type other than Adobe product or curated ad falls back to the frequently viewed
     * ids.
     */
    override suspend fun fetchAdobeMBoxIds(type: BffResponseType): List<String> {
        val adobeRequest = getAdobeRequest()
        return when (type) {
            BffResponseType.ADOBE_PRODUCT -> adobeRequest.productMultiItemMBoxIds
            BffResponseType.ADOBE_TARGET_CURATED_AD -> adobeRequest.curatedAdMBoxIds
            else -> adobeRequest.frequentlyViewedMBoxIds
        }.orEmpty()
    }

    override suspend fun fetchAdobeProductMultiItemParams(mboxId: String): Map<String, String> {
        // Empty when the mbox id has no stored params, including ids whose params were null.
        return getAdobeRequest().params?.takeIf { it.containsKey(mboxId) }?.get(mboxId).orEmpty()
    }

    /**
     * Collects Adobe product carousels from the search page, then gives them product ids from
     * productIdsList. When nothing matches, the result is the base request with every sub-request
     * cleared.
     */
    override suspend fun fetchAdobeProductRequest(
        productIdsList: List<Pair<String, List<String>>>
    ): BffRequest {
        val productCarouselRequest = mutableListOf<ProductCarouselRequest>()
        val adButlerList = ArrayList<String>()
        val bffRequest = getBffRequest()
        var adButlerRequest: AdbutlerRequest? = null

        (searchPageCache.getCache() as? SearchPageDto).let { searchPageDto ->
            adButlerRequest = updateAdSetThirdPartyCostcoBFFRequest(
                searchPageDto,
                adButlerList,
                productCarouselRequest
            )
        }

        // The Criteo block from getBffRequest is always cleared here, whatever the placements
        // hold.
        val updatedRequest = bffRequest.copy(
            adbutlerRequest = adButlerRequest,
            criteoRequest = null,
            productCarouselRequest = null
        )

        val mappedProductRequest = mapProductIds(productCarouselRequest, productIdsList)

        // The interface returns a request in every case: with nothing to ask for, it carries no sub-request.
        return if (productCarouselRequest.isEmpty() || mappedProductRequest.isEmpty()) {
            updatedRequest.copy(adbutlerRequest = null)
        } else {
            // Both lists hold the same request objects, so the Adobe list also carries the ids set
            // by mapProductIds, including carousels that had no match.
            updatedRequest.copy(
                adbutlerRequest = null,
                criteoRequest = null,
                productCarouselRequest = mappedProductRequest,
                adobeProductMultiItemRequest = productCarouselRequest
            )
        }
    }

    override suspend fun fetchAdobeTargetRequest(
        productIds: List<String>,
        entryIdentifier: String
    ): BffRequest? {
        // The caller supplies the entry identifier and product ids directly, with inventory
        // awareness turned off.
        val productCarouselRequest = listOf(
            ProductCarouselRequest(
                entryIdentifier = entryIdentifier,
                inventoryAwareListings = false,
                productIds = productIds
            )
        )

        return if (productCarouselRequest.isEmpty()) {
            null
        } else {
            val bffRequest = getBffRequest()
            val updatedRequest = bffRequest.copy(
                adbutlerRequest = null,
                criteoRequest = null,
                productCarouselRequest = productCarouselRequest
            )

            updatedRequest
        }
    }

    /**
     * Returns null when the search page has no AdButler zone ids; otherwise the base request
     * carrying only the AdButler part, tagged with the keyword.
     */
    override suspend fun fetchBffAdButlerRequest(keyword: String?): BffRequest? {
        val adButlerList = ArrayList<String>()
        val productCarouselRequests = ArrayList<ProductCarouselRequest>()
        var adButlerRequest: AdbutlerRequest? = null
        (searchPageCache.getCache() as? SearchPageDto).let { searchPageDto ->
            adButlerRequest = updateAdSetThirdPartyCostcoBFFRequest(
                searchPageDto = searchPageDto,
                list = adButlerList,
                productCarouselRequests = productCarouselRequests
            )
            // Sets the keyword on the built request; a null keyword is passed through as null.
            adButlerRequest?.kw = keyword
        }

        return if (adButlerRequest == null) {
            null
        } else {
            var bffRequest = getBffRequest()
            bffRequest = bffRequest.copy(
                adbutlerRequest = adButlerRequest,
                criteoRequest = null,
                productCarouselRequest = null
            )
            bffRequest
        }
    }

    override suspend fun fetchBffCriteoRequest(
        keyword: String?,
        pageIndex: Int,
        filters: String?,
        sort: String?,
        limit: Int?
    ): BffRequest? {
        // Replaces any earlier placement, so at most one search-result placement is ever sent, and
        // later getBffRequest calls from other methods also see it.
        placements.clear()
        placements.add(
            // The placement model has no required flag nor sort; the sort is not sent.
            Placement(
                eventType = "viewSearchResult",
                pageId = "viewSearchResults_API_app",
                keywords = keyword,
                pageNumber = pageIndex,
                listSize = limit
            ).apply {
                // A null filter string is sent as an empty string.
                this.filters = (filters ?: "")
            }
        )

        // A missing Criteo block, meaning no Criteo config, makes the whole request null instead
        // of a request without Criteo.
        return getBffRequest().let { bffRequest ->
            if (bffRequest.criteoRequest != null) {
                bffRequest.copy(
                    adbutlerRequest = null,
                    productCarouselRequest = null
                )
            } else {
                null
            }
        }
    }

    /**
     * Invalidates only the BFF request cache; the search, zero-search and rules caches are left as
     * they are.
     */
    override suspend fun clearCache() {
        bffRequestCache.invalidate()
    }

    override suspend fun fetchSearchPage(): Flow<PageRepoModel> {
        // The flow is cold, so the cache is read when it is collected, not when this method
        // returns.
        return flow {
            val pageRepoModel = (searchPageCache.getCache() as? SearchPageDto).let { searchPageDto ->
                if (searchPageDto != null &&
                    searchPageDto.pageEntries != null &&
                    searchPageDto.pageEntries?.firstOrNull() != null
                ) {
                    // Only the first page entry is mapped, using the brand folder config from
                    // remote config.
                    searchPageDto.pageEntries?.firstOrNull()?.mapToRepoModel(
                        homeRemoteConfigProvider.getBrandFolderConfig()
                    )
                } else {
                    null
                }
            }
            // The interface's flow holds no null: an empty cache emits nothing.
            pageRepoModel?.let { emit(it) }
        }
    }

    override suspend fun fetchZeroSearchPage(): Flow<PageRepoModel> {
        // Same flow as fetchSearchPage, but reading the zero-results page cache.
        return flow {
            val pageRepoModel = (zeroSearchPageCache.getCache() as? ZeroSearchPageDto).let { zeroSearchPageDto ->
                if (zeroSearchPageDto != null &&
                    zeroSearchPageDto.pageEntries != null &&
                    zeroSearchPageDto.pageEntries?.firstOrNull() != null
                ) {
                    zeroSearchPageDto.pageEntries?.firstOrNull()?.mapToRepoModel(
                        homeRemoteConfigProvider.getBrandFolderConfig()
                    )
                } else {
                    null
                }
            }
            // The interface's flow holds no null: an empty cache emits nothing.
            pageRepoModel?.let { emit(it) }
        }
    }

    override suspend fun fetchSearchRule(keyword: String): Flow<Response<SearchRuleDto>> {
        // Passes the keyword straight to the content client and returns its flow unchanged,
        // without touching the caches here.
        return sduiContentStack.fetchSearchRuleContent(keyword)
    }

    /**
     * Returns Criteo beacon values as a mutable map, so callers can add or change entries before
     * sending.
     */
    override suspend fun getAddToCartCriteoBeconRequest(
        quantity: Int,
        price: String,
        item: String,
        pageUid: String
    ): MutableMap<String, String> {
        val criteoHeaderParams: Map<String, String> = mapOf(
            "event-type" to EVENT_ID_ADD_TO_CART,
            "page-id" to "viewSearchResults_API_app",
            "criteo-partner-id" to "${homeRemoteConfigProvider.getCriteoRequestData()?.criteoPartnerId}",
            "environment" to "${homeRemoteConfigProvider.getCriteoRequestData()?.andEnvironment}",
            "visitor-id" to getVisitorIdForCriteoRequest().await(),
            "quantity" to quantity.toString(),
            "price" to price,
            "item" to item,
            "page-uid" to pageUid
        )

        return criteoHeaderParams.toMutableMap()
    }
}
