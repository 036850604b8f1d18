/*
 * Builds the request payloads that the home screen sends for its curated and third-party content.
 * It also exposes the cached homepage, announcement banner and app header as flows. getBffRequest
 * and getAdobeRequest walk the cached homepage tree (page entries, page composer rows, row items,
 * ad-set references) to collect carousel requests, ad-server zone ids, Criteo placements and Adobe
 * Target mbox ids, then store the result in their caches in the background. Each is started once
 * per instance through a lazily created Deferred. The public fetch methods await that shared
 * result and return copies cut down to one channel. If the homepage cache is empty when a request
 * is first built, its content sections come out empty or null.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.di.MainDispatcher
import com.eldalix.app.contentstack.SdUiContentstackConfigProvider
import com.eldalix.app.core.model.network.AdbutlerRequest
import com.eldalix.app.core.model.network.AdobeRequest
import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.core.model.network.CriteoRequest
import com.eldalix.app.core.model.network.Placement
import com.eldalix.app.core.model.network.ProductCarouselRequest
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.nativehome.data.repository.cache.AdobeRequestCache
import com.eldalix.app.nativehome.data.repository.cache.BffRequestCache
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.contentstack.cache.AnnouncementBannerCache
import com.eldalix.app.sdui.contentstack.cache.AppHeaderScaffoldCache
import com.eldalix.app.sdui.contentstack.cache.HomepageCache
import com.eldalix.app.sdui.contentstack.model.common.AdSetCostcoDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAnnouncementAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToHome
import com.eldalix.app.sdui.contentstack.model.common.screen.AnnouncementAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.AppHeaderRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetThirdPartyDto
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.RequestQueryUtil
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

@Singleton
class ContentStackRepositoryImpl @Inject constructor(
    private val homeConfigProvider: HomeConfigProvider,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val sdUiContentStackConfigProvider: SdUiContentstackConfigProvider,
    private val requestQueryUtil: RequestQueryUtil,
    internal val bffRequestCache: BffRequestCache,
    internal val adobeRequestCache: AdobeRequestCache,
    private val dataStorePrefManager: DataStorePrefManager,
    private val homepageCache: HomepageCache,
    private val announcementBannerCache: AnnouncementBannerCache,
    private val appHeaderScaffoldCache: AppHeaderScaffoldCache,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val cookieUtil: CookieUtil,
    private val store: Store<GlobalAppState>,
    private val adobeTarget: AdobeTarget
) : ContentStackRepository {

    /**
     * Starts as null, meaning no segments yet. getAjoSegmentsFlow hands out this same instance, so
     * writers and collectors share it.
     */
    private val ajoSegmentsFlow: MutableStateFlow<List<String>?> = MutableStateFlow(null)

    /**
     * Built on first access only. The async starts at once on the main dispatcher in its own
     * scope, and every later await gets the same BffRequest object.
     * getBffRequestWithUpdatedWarehouseId is its only reader.
     */
    private val bffRequest: Deferred<BffRequest> by lazy {
        CoroutineScope(mainDispatcher).async { getBffRequest() }
    }

    /**
     * Same memoization for the Adobe request. It is read by fetchAdobeMBoxIds and
     * fetchAdobeProductMultiItemParams, so both see the result of one walk over the homepage.
     */
    private val adobeRequest: Deferred<AdobeRequest> by lazy {
        CoroutineScope(mainDispatcher).async { getAdobeRequest() }
    }

    /**
     * Maps a first-party ad-set item to a carousel request keyed by its uid, listing item numbers
     * in product order. An explicitly empty product list returns null, and a missing
     * productContent or productList also yields null through the let. Null item numbers stay in
     * the list as null entries.
     */
    private fun createProductCarouselRequest(dto: AdSetCostcoDto): ProductCarouselRequest? {
        if (dto.productContent?.productList?.isEmpty() == true) return null

        return dto.productContent?.productList?.let {
            val list = arrayListOf<String?>().apply {
                for (product in it) {
                    add(product.itemNumber)
                }
            }
            ProductCarouselRequest(
                entryIdentifier = dto.uid,
                inventoryAwareListings = dto.productDisplayStyle?.inventoryAwareListings,
                productIds = list
            )
        }
    }

    /**
     * Third-party counterpart of the overload above. It has no empty-list check, so an empty
     * product list still produces a request with an empty productIds list, and only a missing list
     * gives null.
     */
    private fun createProductCarouselRequest(dto: AdSetThirdPartyDto): ProductCarouselRequest? {
        return dto.productContent?.productList?.let {
            val list = arrayListOf<String?>().apply {
                for (product in it) {
                    add(product.itemNumber)
                }
            }
            ProductCarouselRequest(
                entryIdentifier = dto.uid,
                inventoryAwareListings = dto.productDisplayStyle?.inventoryAwareListings,
                productIds = list
            )
        }
    }

    /**
     * Returns the stored request when the cache has one. Otherwise it walks every third-party
     * ad-set reference in the cached homepage and sorts Adobe-curated static or rotating items
     * into three mbox id sets by item type. Sets drop repeats, so two product refs sharing mbox id
     * m1 give a product list of just m1. With no homepage cached, all three lists and the params
     * map are empty, and that empty request is still cached.
     */
    suspend fun getAdobeRequest(): AdobeRequest {
        val existingAdobeRequest = adobeRequestCache.getCache()

        if (existingAdobeRequest != null) {
            return existingAdobeRequest
        }

        val curatedAdMBoxIds = mutableSetOf<String>()
        val productMultiItemMBoxIds = mutableSetOf<String>()
        val frequentlyViewedMBoxIds = mutableSetOf<String>()
        val params: MutableMap<String, Map<String, String>> = mutableMapOf()
        val homePageDto = homepageCache.getCache()

        homePageDto?.pageEntries?.forEach { pageEntry ->
            pageEntry.content?.pageComposer?.forEach { pageComposerItem ->
                pageComposerItem?.row?.rowComposerItems?.forEach { rowComposerItem ->
                    rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { itemRef ->
                        val hasStyle = itemRef.adSetStyle == "static" || itemRef.adSetStyle == "rotating"
                        // Only the adobe curation branch exists here, so refs curated by any other
                        // source add nothing to this request.
                        when {
                            itemRef.itemCuration == "adobe" -> {
                                when {
                                    itemRef.itemType.toString() == "ad" && hasStyle -> {
                                        addAdobeMBoxId(itemRef, curatedAdMBoxIds)
                                    }

                                    // Product refs are the only kind whose Adobe params are
                                    // recorded, keyed by mbox id for
                                    // fetchAdobeProductMultiItemParams.
                                    itemRef.itemType == "product" && hasStyle -> {
                                        addAdobeMBoxId(itemRef, productMultiItemMBoxIds)
                                        addAdobeParams(itemRef, params)
                                    }

                                    itemRef.itemType == "category" && hasStyle -> {
                                        addAdobeMBoxId(itemRef, frequentlyViewedMBoxIds)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // mutableSetOf keeps insertion order, so each list follows the order in which refs were
        // met during the page walk.
        val adobeRequest = AdobeRequest(
            productMultiItemMBoxIds = productMultiItemMBoxIds.toList(),
            frequentlyViewedMBoxIds = frequentlyViewedMBoxIds.toList(),
            curatedAdMBoxIds = curatedAdMBoxIds.toList(),
            params = params
        )
        // The cache write runs in a fresh scope on the IO dispatcher and is not awaited. The
        // request is therefore returned before it is stored, and a failure in the write does not
        // propagate to this caller.
        CoroutineScope(ioDispatcher).launch {
            adobeRequestCache.setCache(adobeRequest)
        }
        return adobeRequest
    }

    /**
     * On a cache hit, the stored object is updated in place with the current zipcode and warehouse
     * number, plus a fresh visitor id when it has a Criteo request, and is returned without
     * rebuilding. On a miss, it gathers ad-set data in two passes over the cached homepage and
     * assembles a new request.
     */
    suspend fun getBffRequest(): BffRequest {
        val existingBffRequest = bffRequestCache.getCache()

        if (existingBffRequest != null) {
            existingBffRequest.apply {
                zipcode = requestQueryUtil.getZipcode()
                warehouseNumber = requestQueryUtil.getWarehouseNumber()
                criteoRequest?.visitorId = getVisitorIdForCriteoRequest().await()
            }
            return existingBffRequest
        }

        // These accumulators are filled by the two passes below. The third-party pass appends to
        // productCarouselRequests after the first-party pass, so first-party carousels come first.
        val adButlerRequestZoneIds = ArrayList<String>()
        val productCarouselRequests = ArrayList<ProductCarouselRequest>()
        val placements = ArrayList<Placement>()
        val adobeProductCarouselRequests = ArrayList<ProductCarouselRequest>()

        updateAdSetCostcoBFFRequest(
            homepageCache.getCache(),
            productCarouselRequests
        )
        updateAdSetThirdPartyCostcoBFFRequest(
            homepageCache.getCache(), adButlerRequestZoneIds,
            adobeProductCarouselRequests, productCarouselRequests, placements
        )

        // Empty accumulators turn into null sections: no zone ids gives a null ad-server request,
        // no placements gives a null Criteo request, and empty carousel lists become null lists.
        val bffRequest = BffRequest(
            zipcode = requestQueryUtil.getZipcode(),
            productUrlHost = homeRemoteConfigProvider.productImageConfiguration?.productUrlHost,
            imagePath = homeRemoteConfigProvider.productImageConfiguration?.imagePath,
            imageProfileId = homeRemoteConfigProvider.productImageConfiguration?.imageProfileId,
            locale = requestQueryUtil.getLocale(),
            imageRecipe = homeRemoteConfigProvider.productImageConfiguration?.imageRecipe,
            warehouseNumber = requestQueryUtil.getWarehouseNumber(),
            adbutlerRequest = mapAdButlerRequest(
                adButlerRequestZoneIds
            ),
            productCarouselRequest = getProductCarouselRequest(productCarouselRequests),
            criteoRequest = getCriteoRequest(placements),
            adobeProductMultiItemRequest = getProductCarouselRequest(
                adobeProductCarouselRequests
            ),
            stateCode = if (homeRemoteConfigProvider.isStateCodeEnabled == true) {
                // The state code is looked up only when the remote flag is exactly true; false or
                // null leaves stateCode null.
                getDeliveryStateCode()
            } else {
                null
            }
        )
        // Stored without waiting, as in getAdobeRequest.
        CoroutineScope(ioDispatcher).launch {
            bffRequestCache.setCache(bffRequest)
        }
        return bffRequest
    }

    /**
     * Adds the item's extension as a zone id after passing it through toInt and back to text, so
     * the list holds integer text. A null extension adds nothing.
     */
    private fun addADButlerZoneId(
        dto: AdSetThirdPartyDto,
        adButlerRequestZoneIds: ArrayList<String>
    ) {
        val adButlerExtension = dto.thirdPartyCuration?.adButlerExtension
        adButlerExtension?.toInt()?.let {
            if (it.toString().isNotBlank()) {
                adButlerRequestZoneIds.add(it.toString())
            }
        }
    }

    /**
     * Blank or missing mbox ids are skipped, and the set argument absorbs repeats.
     */
    private fun addAdobeMBoxId(itemRef: AdSetThirdPartyDto, mBoxIDs: MutableSet<String>) {
        val mboxId = itemRef.thirdPartyCuration?.adobeTargetExtension?.mboxId

        if (!mboxId.isNullOrBlank()) {
            mBoxIDs.add(mboxId)
        }
    }

    /**
     * Records params only when both a non-blank mbox id and a params map exist. A later ref with
     * the same mbox id overwrites the earlier entry.
     */
    private fun addAdobeParams(
        itemRef: AdSetThirdPartyDto,
        productParams: MutableMap<String, Map<String, String>>
    ) {
        val mboxId = itemRef.thirdPartyCuration?.adobeTargetExtension?.mboxId

        if (!mboxId.isNullOrBlank()) {
            itemRef.thirdPartyCuration?.adobeTargetExtension?.params?.let {
                productParams[mboxId] = it
            }
        }
    }

    /**
     * Builds an entry keyed by the mbox id rather than the item uid, with no product ids.
     * mapProductIds fills those ids later by matching that key. A missing mbox id gives null.
     */
    private fun createAdobeProductMultiItemRequest(dto: AdSetThirdPartyDto) =
        dto.thirdPartyCuration?.adobeTargetExtension?.mboxId?.let {
            ProductCarouselRequest(
                entryIdentifier = it,
                inventoryAwareListings = dto.productDisplayStyle?.inventoryAwareListings,
                productIds = null
            )
        }

    /**
     * Awaits the shared request and returns a copy carrying the current warehouse number, leaving
     * the memoized object's warehouse field as it was. Other fields, zipcode included, keep
     * whatever values the request held when it was built.
     */
    private suspend fun getBffRequestWithUpdatedWarehouseId(): BffRequest {
        val bffRequest = bffRequest.await()

        return bffRequest.copy(
            warehouseNumber = requestQueryUtil.getWarehouseNumber()
        )
    }

    /**
     * With no placements there is no Criteo request at all, and neither the config nor the visitor
     * id is read. Otherwise partner id and app name come from home config, either may be null, and
     * nolog is always null.
     */
    private suspend fun getCriteoRequest(placements: List<Placement>): CriteoRequest? {
        if (placements.isEmpty()) {
            return null
        }

        val criteoRequestData = homeConfigProvider.criteoRequestData
        val criteoPartnerId = criteoRequestData?.criteoPartnerId
        val andEnvironment = criteoRequestData?.andEnvironment
        val visitorId = getVisitorIdForCriteoRequest().await()

        return CriteoRequest(
            appName = andEnvironment,
            criteoPartnerId = criteoPartnerId,
            nolog = null,
            placements = placements,
            visitorId = visitorId
        )
    }

    /**
     * Reads the device province from global state and asks the preference store for its state
     * code, doing both on the IO dispatcher.
     */
    private suspend fun getDeliveryStateCode(): String? {
        return withContext(ioDispatcher) {
            val province = store.state.provinceState.deviceProvince
            dataStorePrefManager.getStateCode(province, "")
        }
    }

    /**
     * Turns an empty list into null so the request omits that section. A non-empty list is
     * returned as the same object.
     */
    private fun getProductCarouselRequest(
        productCarouselRequest: List<ProductCarouselRequest>
    ): List<ProductCarouselRequest>? {
        return if (productCarouselRequest.isEmpty()) {
            null
        } else {
            productCarouselRequest
        }
    }

    /**
     * Each call starts a separate job in a new IO scope. The order of choice is a non-empty Criteo
     * session cookie, then a non-empty stored visitor id, then a new random UUID. Whichever wins
     * is written back as the stored visitor id, so a generated id is reused by later calls while
     * no session cookie exists.
     */
    private fun getVisitorIdForCriteoRequest(): Deferred<String> {
        return CoroutineScope(ioDispatcher).async {
            val criteoSessionId = cookieUtil.getCriteoSessionId()
            val visitorId = dataStorePrefManager.getVisitorId()
            return@async if (!criteoSessionId.isNullOrEmpty()) {
                criteoSessionId
            } else if (!visitorId.isNullOrEmpty()) {
                visitorId
            } else {
                UUID.randomUUID().toString()
            }.also {
                dataStorePrefManager.setVisitorId(it)
            }
        }
    }

    /**
     * Copies the given list into a new ArrayList; null gives an empty list rather than null.
     */
    private fun mapAdButlerProductIds(adButlerRequests: List<ProductCarouselRequest>?) =
        ArrayList<ProductCarouselRequest>().apply {
            adButlerRequests?.forEach {
                add(it)
            }
        }


    /**
     * Returns null when there are no zone ids. Otherwise the config flag picks the production or
     * QA account id, and every other field comes from the same home config data.
     */
    private fun mapAdButlerRequest(
        adButlerRequestZoneIds: ArrayList<String>
    ): AdbutlerRequest? {
        if (adButlerRequestZoneIds.isEmpty()) return null

        return if (sdUiContentStackConfigProvider.isProductionAdButler) {
            AdbutlerRequest(
                ID = homeConfigProvider.adbutlerRequestData?.adButlerId,
                ads = homeConfigProvider.adbutlerRequestData?.ads,
                output_json_native_data = homeConfigProvider.adbutlerRequestData?.outputJsonNativeTemplateMode,
                zoneIDs = adButlerRequestZoneIds,
                kw = homeConfigProvider.adbutlerRequestData?.kw
            )
        } else {
            AdbutlerRequest(
                ID = homeConfigProvider.adbutlerRequestData?.adButlerIdQa,
                ads = homeConfigProvider.adbutlerRequestData?.ads,
                output_json_native_data = homeConfigProvider.adbutlerRequestData?.outputJsonNativeTemplateMode,
                zoneIDs = adButlerRequestZoneIds,
                kw = homeConfigProvider.adbutlerRequestData?.kw
            )
        }
    }

    /**
     * For each request, scans the pairs whose first value equals its entryIdentifier and whose id
     * list is non-empty, sets productIds on the request object itself and adds it to the result.
     * Requests without a match are dropped. For example, requests m1 and m2 with pairs (m1, [p1])
     * and (m2, []) give only m1 with [p1]. A request matched by two pairs is added twice.
     */
    private fun mapProductIds(
        productRequests: List<ProductCarouselRequest>?,
        productIdsListFromCachedProduct: List<Pair<String, List<String>>>
    ): ArrayList<ProductCarouselRequest> {
        return ArrayList<ProductCarouselRequest>().apply {
            productRequests?.forEach {
                productIdsListFromCachedProduct.forEach { pair ->
                    if (it.entryIdentifier == pair.first) {
                        if (pair.second.isNotEmpty()) {
                            it.productIds = pair.second
                            add(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * First-party pass: only items of type product become carousel requests, and other item types
     * fall through the when with no effect.
     */
    private fun updateAdSetCostcoBFFRequest(
        homePageDto: HomepageDto?,
        productCarouselRequests: MutableList<ProductCarouselRequest>,
    ) {
        homePageDto?.pageEntries?.forEach { pageEntry ->
            pageEntry.content?.pageComposer?.forEach {
                it?.row?.rowComposerItems?.forEach {
                    it?.adSetCostcoBlock?.adSetCostcoRefItems?.forEach {
                        when (it.itemType) {
                            "product" -> {
                                val productCarouselRequest = createProductCarouselRequest(it)
                                productCarouselRequest?.let { productCarouselRequest ->
                                    productCarouselRequests.add(productCarouselRequest)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Third-party pass that routes each reference by its curation. Adobe product refs in static or
     * rotating style become mbox-keyed entries. Adbutler refs add a zone id and, for products, a
     * carousel request. Criteo refs fill placements. Unknown curations are ignored.
     */
    private fun updateAdSetThirdPartyCostcoBFFRequest(
        homePageDto: HomepageDto?,
        adButlerRequestZoneIds: ArrayList<String>,
        adobeProductCarouselRequests: MutableList<ProductCarouselRequest>,
        productCarouselRequests: MutableList<ProductCarouselRequest>,
        placements: MutableList<Placement>
    ) {
        homePageDto?.pageEntries?.forEach { pageEntry ->
            pageEntry.content?.pageComposer?.forEach {
                it?.row?.rowComposerItems?.forEach {
                    it?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach {
                        when (it.itemCuration) {
                            "adobe" -> {
                                when {
                                    ((it.adSetStyle == "static") ||
                                            (it.adSetStyle == "rotating")) &&
                                            it.itemType == "product" -> {
                                        val adobeProductRequest = createAdobeProductMultiItemRequest(it)
                                        adobeProductRequest?.let { adobeProductRequest ->
                                            adobeProductCarouselRequests.add(adobeProductRequest)
                                        }
                                    }
                                }
                            }

                            "adbutler" -> {
                                // Every adbutler ref contributes a zone id whatever its item type;
                                // only product refs also add a carousel request.
                                addADButlerZoneId(
                                    it, adButlerRequestZoneIds
                                )
                                when (it.itemType) {
                                    "product" -> {
                                        val productCarouselRequest = createProductCarouselRequest(it)
                                        productCarouselRequest?.let { productCarouselRequest ->
                                            productCarouselRequests.add(productCarouselRequest)
                                        }
                                    }
                                }
                            }

                            "criteo" -> {
                                // Placements are built from config only while the list is empty.
                                // The first criteo ref that yields placements therefore decides
                                // them, and its inventoryAwareListings is copied into each one.
                                // For example, a config with two placements and three criteo refs
                                // gives two placements, both carrying the first ref's setting.
                                if (placements.isEmpty()) {
                                    homeConfigProvider.criteoRequestData?.placements?.forEach { placement ->
                                        placements.add(
                                            Placement(
                                                category = placement?.category,
                                                eventType = placement?.eventType,
                                                inventoryAwareListings =
                                                it.productDisplayStyle?.inventoryAwareListings,
                                                pageId = placement?.pageId
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Invalidates both stored requests, so the next getBffRequest or getAdobeRequest call rebuilds
     * from the homepage instead of returning the cached one.
     */
    override suspend fun clearCache() {
        bffRequestCache.invalidate()
        adobeRequestCache.invalidate()
    }

    /**
     * Chooses the mbox id list by response type. Any type other than the curated-ad and product
     * types gets the frequently viewed list.
     */
    override suspend fun fetchAdobeMBoxIds(type: BffResponseType): List<String>? {
        val adobeRequest = adobeRequest.await()
        return when (type) {
            BffResponseType.ADOBE_TARGET_CURATED_AD -> adobeRequest.curatedAdMBoxIds
            BffResponseType.ADOBE_PRODUCT -> adobeRequest.productMultiItemMBoxIds
            else -> adobeRequest.frequentlyViewedMBoxIds
        }
    }

    /**
     * Returns the params recorded for that mbox id, or null when the map is null or lacks the key.
     */
    override suspend fun fetchAdobeProductMultiItemParams(mboxId: String): Map<String, String>? {
        val adobeRequest = adobeRequest.await()
        if (adobeRequest.params?.containsKey(mboxId) == true) {
            return adobeRequest.params?.get(mboxId)
        }
        return null
    }

    /**
     * Returns null when the request has no Adobe multi-item entries. Otherwise it fills those
     * entries' product ids from the given pairs and moves them into the carousel slot, clearing
     * every other channel. The entries are keyed by mbox id, so only pairs whose first value is an
     * mbox id can match.
     */
    override suspend fun fetchAdobeProductRequest(
        productIdsListFromCachedProduct: List<Pair<String, List<String>>>
    ): BffRequest? {
        val bffRequest = getBffRequestWithUpdatedWarehouseId()
        return if (bffRequest.adobeProductMultiItemRequest.isNullOrEmpty()) {
            null
        } else {
            bffRequest.copy(
                adbutlerRequest = null,
                criteoRequest = null,
                productCarouselRequest = mapProductIds(
                    bffRequest.adobeProductMultiItemRequest,
                    productIdsListFromCachedProduct
                ),
                adobeProductMultiItemRequest = null
            )
        }
    }

    /**
     * Emits at most one value, and nothing when the banner cache is empty or the mapper returns
     * null.
     */
    override fun fetchAnnouncementAd(): Flow<AnnouncementAdRepoModel> = flow {
        announcementBannerCache.getCache()?.let { dto ->
            dto.mapToAnnouncementAdRepoModel(
                homeRemoteConfigProvider
            )?.let { emit(it) }
        }
    }

    /**
     * Emits nothing when the header cache is empty. When it holds data, it emits one value, which
     * is null if the folder has no entries.
     */
    override fun fetchAppHeaderScaffold(): Flow<AppHeaderRepoModel?> = flow {
        appHeaderScaffoldCache.getCache()?.let { scaffoldFolderDto ->
            emit(
                scaffoldFolderDto.entries?.firstOrNull()?.let { scaffold ->
                    scaffold.mapToAppHeaderRepoModel(
                        homeRemoteConfigProvider
                    )
                }
            )
        }
    }

    /**
     * Never returns null. It keeps only the carousel channel and replaces it with a copy of the
     * given list; an empty list stays empty rather than becoming null.
     */
    override suspend fun fetchBffAdButlerProductRequest(
        productIdsListFromCachedProduct: List<ProductCarouselRequest>
    ) = getBffRequestWithUpdatedWarehouseId().copy(
        adbutlerRequest = null,
        criteoRequest = null,
        productCarouselRequest = mapAdButlerProductIds(productIdsListFromCachedProduct),
        adobeProductMultiItemRequest = null
    )

    /**
     * Returns null when the built request has no ad-server section; otherwise a copy keeping that
     * section and the shared fields only.
     */
    override suspend fun fetchBffAdButlerRequest() =
        getBffRequestWithUpdatedWarehouseId().let { request ->
            request.adbutlerRequest?.let {
                request.copy(
                    criteoRequest = null,
                    productCarouselRequest = null,
                    adobeProductMultiItemRequest = null
                )
            }
        }

    /**
     * Returns null when the built request has no Criteo section; otherwise a copy keeping that
     * section and the shared fields only.
     */
    override suspend fun fetchBffCriteoRequest() =
        getBffRequestWithUpdatedWarehouseId().let { request ->
            request.criteoRequest?.let {
                request.copy(
                    adbutlerRequest = null,
                    productCarouselRequest = null,
                    adobeProductMultiItemRequest = null
                )
            }
        }

    /**
     * Returns null when the carousel list is null or empty; otherwise a copy keeping only the
     * carousel channel.
     */
    override suspend fun fetchBffCurateProductRequest() =
        getBffRequestWithUpdatedWarehouseId().let { request ->
            if (!request.productCarouselRequest.isNullOrEmpty()) {
                request.copy(
                    adbutlerRequest = null,
                    criteoRequest = null,
                    adobeProductMultiItemRequest = null
                )
            } else {
                null
            }
        }

    /**
     * Always emits exactly one value, mapping only the first page entry. It emits null when
     * nothing is cached or there are no entries.
     */
    override fun fetchHomepage(): Flow<PageRepoModel?> = flow {
        emit(
            homepageCache.getCache()?.pageEntries?.firstOrNull()?.let {
                it.mapToHome(
                    remoteConfigProvider = homeRemoteConfigProvider
                )
            }
        )
    }

    override fun fetchProductEntryId(): Flow<String> = flow {
        // Each third-party item uid is emitted in page order; with none, nothing is emitted.
        homepageCache.getCache()?.pageEntries?.forEach { pageEntry ->
            pageEntry.content?.pageComposer?.forEach { pageComposerItem ->
                pageComposerItem?.row?.rowComposerItems?.forEach { rowComposerItem ->
                    rowComposerItem?.adSetThirdPartyBlock?.adSetThirdPartyRef?.forEach { itemRef ->
                        emit(itemRef.uid)
                    }
                }
            }
        }
    }

    /**
     * Returns the mutable flow itself rather than a read-only view, so any caller can set the
     * segments that every collector sees.
     */
    override fun getAjoSegmentsFlow(): MutableStateFlow<List<String>?> {
        return ajoSegmentsFlow
    }

    /**
     * Delegates to fetchProductEntryId; the nullable element type only widens the declared return
     * type.
     */
    override fun getProductEntryId(): Flow<String?> {
        return fetchProductEntryId()
    }

    /**
     * Emits once: true when fetchHomepage produced a mapped page, false when it emitted null.
     */
    override fun isHomeScreenReady(): Flow<Boolean> {
        val homePageRepoModelFlow = fetchHomepage()

        return homePageRepoModelFlow.map { it != null }
    }
}
