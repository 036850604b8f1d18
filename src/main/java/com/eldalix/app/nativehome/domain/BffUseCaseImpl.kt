/*
 * Fills a server-driven ScreenModel with content from several backends: ad placements, curated,
 * targeted and sponsored product carousels, banners, category tiles and segment-based entries.
 * getBffResponse picks the request for one BffResponseType, collects the repository flow and, for
 * each response, updates the caller's ScreenModel in place and emits it. updateHomeScreenModel
 * holds the caller's Mutex, refreshes the shared deliveryStateCode and then dispatches to one
 * update routine per type. Each routine walks the row and column scaffolds, gathers new values by
 * list index, and then writes copied models back into the SnapshotStateList.
 */
package com.eldalix.app.nativehome.domain

import android.util.Log
import com.eldalix.app.common.util.LocaleUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.nativehome.data.repository.ContentStackRepository
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.nativehome.data.repository.mapper.mapAdButlerResponseToAd
import com.eldalix.app.sdui.adobeTarget.AdobeTarget
import com.eldalix.app.sdui.bff.AdButlerBeaconTrigger
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.model.AdButlerDataItem
import com.eldalix.app.sdui.bff.model.CriteoPlacement
import com.eldalix.app.sdui.bff.model.PlacementsItem
import com.eldalix.app.sdui.bff.model.Rendering
import com.eldalix.app.sdui.contentstack.model.common.AdobeProductMultiItemResponseDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToAdComponent
import com.eldalix.app.sdui.contentstack.model.common.screen.FixedStyleAdRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.presentation.model.CriteoVideoContentModel
import com.eldalix.app.sdui.util.ContentStackCriteoPlacementId
import com.eldalix.app.sdui.util.VastXMLParser
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.AppConfigRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CategoryLandingRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import javax.inject.Inject
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.data.repository.mapper.mapCriteoResponse
import com.eldalix.app.sdui.bff.model.BffCriteoResponseDto
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowScaffoldComponentType
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.nativehome.data.repository.mapper.mapProductCarouselResponse
import com.eldalix.app.sdui.contentstack.model.common.AdMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategoryItemSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AdSetCategorySdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementAdSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.CriteoImageComponentType
import com.eldalix.app.sdui.contentstack.model.common.CustomHtmlMarkdownComponentType
import com.eldalix.app.sdui.contentstack.model.common.FeatureHighlightCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.FrequentlyViewedCategoriesSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.HeadingComponentType
import com.eldalix.app.sdui.contentstack.model.common.PillBadgeSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductCardSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.ProgramCardComponentType
import com.eldalix.app.sdui.contentstack.model.common.RowMixComponentModel
import com.eldalix.app.sdui.contentstack.model.common.SingleItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateBrandFolderCdn
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateComponents
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.presentation.model.adset.ad.AdSetAdComponentModel
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.carousel.SingleItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryComponentModel
import com.eldalix.app.sdui.presentation.model.adset.category.AdSetCategoryItemComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.sdui.contentstack.model.common.AdobeTargetAdResponseDto
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapAdobeResponseToAd
import com.eldalix.app.nativehome.domain.mapper.mapToCriteoImageComponentModel
import com.eldalix.app.sdui.presentation.model.segmentbasedentry.SegmentBasedEntryComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoryTileModel
import org.json.JSONObject
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel

/**
 * One instance keeps deliveryStateCode between calls, so updates that may run at the same time
 * should share one Mutex. Otherwise one update can overwrite the code while another is still
 * mapping products. The public flows emit the same ScreenModel instance they were given, after
 * changing its component lists in place, so a collector that keeps that instance sees later
 * updates to it as well.
 */
class BffUseCaseImpl @Inject constructor(
    private val bffLayerRepository: BffLayerRepository,
    internal val contentStackRepository: ContentStackRepository,
    internal val adButlerUseCase: AdButlerUseCase,
    private val homeRemoteConfig: HomeRemoteConfigProvider,
    private val homeConfig: HomeConfigProvider,
    private val categoryLandingRemoteConfigProvider: CategoryLandingRemoteConfigProvider,
    private val adobeTargetImpl: AdobeTarget,
    private val json: Json,
    private val cookieUtil: CookieUtil,
    private val adButlerBeaconTrigger: AdButlerBeaconTrigger,
    private val vastXMLParser: VastXMLParser,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val localeUtil: LocaleUtil,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val dataStorePrefManager: DataStorePrefManager,
    private val store: Store<GlobalAppState>,
    private val appConfigRemoteConfigProvider: AppConfigRemoteConfigProvider,
    private val logger: Logger
) : BffUseCase {

    companion object {
        private const val TAG = "BffUseCaseImpl"
        // Most category tiles kept from one Adobe Target response
        private const val FREQUENTLY_VIEWED_TILE_LIMIT = 15
    }

    /**
     * Province or state code passed to every product mapper. It is empty until the first
     * updateHomeScreenModel call. That call rewrites it inside the lock before any mapping starts,
     * so every mapper in one update sees the same value.
     */
    private var deliveryStateCode = ""

    // Map to match criteo placementId from backend with criteo placementId from contentstack
    private val criteoPlacementMap = mapOf(
        "Carousel" to "viewHome_API_app-Carousel",
        "SpecialtyCarousel" to "viewSpecialtyHome_API_app-SpecialtyCarousel",
        "CommerceDisplay" to "viewHome_API_app-CommerceDisplay",
        ContentStackCriteoPlacementId.VIDEO_SPOTLIGHT.placementIdKey to "viewHome_API_app-Video"
    )

    /**
     * Asks the content repository for the parameters of this entry, requests the target data for
     * the entry with those parameters, and reduces the JSON reply to the list of product ids. A
     * null entryId is sent and returned as an empty string.
     */
    private suspend fun fetchAdobeProductMultiItemResponse(entryId: String?): AdobeResponsePair {
        val params =
            contentStackRepository.fetchAdobeProductMultiItemParams(entryId.orEmpty())
        val jsonString = adobeTargetImpl.getTargetData(
            entryId.orEmpty(),
            params,
            null,
            null
        )
        // A null reply, or JSON that does not decode, gives a null DTO. A decode failure is also
        // logged at debug level. In both cases the method still returns a pair whose id list is
        // null, and no exception reaches the caller.
        val productMultiItemResponseDto = try {
            jsonString?.let {
                json.decodeFromString<AdobeProductMultiItemResponseDto>(it)
            }
        } catch (e: Exception) {
            Log.d(TAG, "fetchAdobeProductMultiItemResponse: ${e.message}")
            null
        }
        // Products whose id is null are dropped by filterNotNull. For example, ids [a, null, b]
        // become [a, b], and a null products list stays null.
        val productsIds = productMultiItemResponseDto?.products?.map { it.id }
        return AdobeResponsePair(productsIds?.filterNotNull(), entryId.orEmpty())
    }

    /**
     * Thin wrapper: the placement's fields are mapped onto the given model, and the result is
     * returned in its place.
     */
    private fun fetchFixedStyleBannerDataFromBff(
        placement: PlacementsItem,
        adData:FixedStyleAdRepoModel

    ): FixedStyleAdRepoModel {
        return mapAdButlerResponseToAd(placement, adData)
    }

    /**
     * Applies the given audience list to both component lists of the screen through
     * updateAjoSegments. The only caller passes segmentKey.orEmpty(), so the list is never null
     * here.
     */
    private fun getAJOsegment(
        homeModel: ScreenModel,
        adobeAudiences: List<String>
    ) {
        updateAjoSegments(
            homeModel,
            adobeAudiences,
        )
    }

    /**
     * Uses the first entry whose zoneId equals zone and whose status is exactly "SUCCESS". It
     * returns null when no entry matches or that entry's placements are null. It returns an empty
     * list when the placements list is empty, which the caller still stores and applies. Null
     * placements are skipped. Every resulting ad gets the same position, so three placements for a
     * component at index 2 all become ads mapped with position 2.
     */
    private fun getAdSetBlockDataFromADButler(
        screens: List<AdButlerDataItem?>,
        zone: String,
        position: Int,
        fallBackCdnFolderData: BrandFolderCdn? = null
    ): List<SdUiComponentType>? =
        screens
            .find { it?.zoneId == zone && it?.status == "SUCCESS" }
            ?.placements
            ?.mapNotNull {
                // Each placement starts from a fresh model that carries only its privacyToggle and
                // the zone id; mapAdButlerResponseToAd fills in the rest from the placement.
                val data = FixedStyleAdRepoModel(
                    privacyToggle = it?.privacyToggle,
                    zoneId = zone
                )

                it?.let {
                    fetchFixedStyleBannerDataFromBff(it, data)
                }
            }
            ?.map { component ->
                component.mapToAdComponent(position, fallBackCdnFolderData)
            }

    /**
     * Fetch video details in case of Criteo video ad.
     */
    private suspend fun getCriteoVideoComponentModel(
        placement: CriteoPlacement,
        vastXml: String?,
        rendering: Rendering?
    ): CriteoVideoContentModel? {
        // Returns the first video detail parsed from vastXml only when three things hold: the
        // placement id is present, isCriteoVideoAd accepts it, and vastXml is non-null and
        // non-empty. Otherwise it returns null, and the parser is never called for non-video
        // placements.
        return placement.placementId?.let { placementId ->
            if (placementId.isCriteoVideoAd(
                    criteoPlacementMap
                ) && vastXml != null && vastXml.isNotEmpty()
            ) {
                vastXMLParser
                    .fetchVideoDetails(
                        vastXml,
                        rendering
                    )
                    ?.firstOrNull()
            } else {
                null
            }
        }
    }

    /**
     * The stored code is looked up for the device province from the global store, on
     * Dispatchers.IO because the data store is read from disk. The empty default and orEmpty mean
     * the result is never null; it is an empty string when nothing is stored.
     */
    private suspend fun getDeliveryStateCode(): String {
        return withContext(Dispatchers.IO) {
            dataStorePrefManager.getStateCode(
                store.state.provinceState.deviceProvince,
                ""
            ).orEmpty()
        }
    }

    private fun getProductsFromBffCriteo(
        responses: List<BffCriteoResponseDto?>,
        placementKey: String
    ): List<ProductCardComponentModel> {
        // Collects product cards from every response, in order, for placements whose id equals the
        // backend id mapped from placementKey. mapCriteoResponse appends into the shared list. For
        // example, key "Carousel" selects placements with id "viewHome_API_app-Carousel" in all
        // responses. A key missing from criteoPlacementMap, or no matching placement, gives an
        // empty list.
        return mutableListOf<ProductCardComponentModel>().also { products ->
            responses.forEach { response: BffCriteoResponseDto? ->
                response?.placements?.forEach { placement: CriteoPlacement ->
                    if (placement.placementId == criteoPlacementMap[placementKey]) {
                        mapCriteoResponse(
                            placement.items,
                            products,
                            homeRemoteConfig,
                            homeConfig,
                            deliveryStateCode, searchRemoteConfigProvider,
                            grsRemoteConfigProvider
                        )
                    }
                }
            }
        }
    }
    /**
     * Converts a failed data response into a failed screen response, keeping the code and message
     * or the exception. A success or null input also becomes an Error with the message "Unknown",
     * so callers must only pass failures they want reported.
     */
    internal fun handleErrorOrException(response: Response<BffResponseDto>?): Response<ScreenModel> {
        return when (response) {
            is Response.Error -> Response.Error(response.code, response.message)
            is Response.Exception -> Response.Exception(response.e)
            else -> Response.Error(message = "Unknown")
        }
    }
    /**
     * Finds the first key in criteoMapping whose value is this placement id, then checks whether
     * the flagship mapping contains that key. Example: criteoMapping {"X" to "p1"} with "X" in the
     * flagship mapping gives true for "p1". The "== true" turns a null mapping into false.
     */
    private fun isCriteoFlagshipPlacement(placement: String): Boolean {
        return homeConfig.criteoFlagshipMapping?.contains(
            homeConfig.criteoMapping?.filter { it.value == placement }?.keys?.firstOrNull()
        ) == true
    }

    /**
     * A zip code counts as valid only if it is non-blank and has at least one letter or digit.
     * "98027" and "A1B" pass, while "" and "  -  " fail, which stops the sponsored-product request
     * from being sent.
     */
    private fun isValidZipCode(zipCode: String?): Boolean {
        return !zipCode.isNullOrBlank() && zipCode.any { it.isLetterOrDigit() }
    }

    /**
     * Only the top-level components are walked; topComponents are not. A row updates its single
     * component list. A column updates its left and right lists separately, and each list keeps
     * its own indices.
     */
    private fun updateAdButlerScaffolding(
        bffScreenDto: BffResponseDto?,
        screenModel: ScreenModel,
        brandFolderCdn: BrandFolderCdn? = null
    ) {
        screenModel.components?.forEach { componentType ->
            if (componentType is RowScaffoldComponentType) {
                updateAdButlerStrips(
                    (componentType as RowComponentModel).rowComponents,
                    bffScreenDto,
                    componentType,
                    brandFolderCdn
                )
            }
            if (componentType is ColumnScaffoldComponentType) {
                updateAdButlerStrips(
                    (componentType as ColumnComponentModel).leftComposer,
                    bffScreenDto,
                    componentType,
                    brandFolderCdn
                )
                updateAdButlerStrips(
                    componentType.rightComposer,
                    bffScreenDto,
                    componentType,
                    brandFolderCdn
                )
            }
        }
    }

    /**
     * Fills AdButler and product carousel data into the matching components of [list],
     * then applies the collected results to the list and refreshes its components.
     */
    private fun updateAdButlerStrips(
        list: SnapshotStateList<SdUiComponentType>?,
        dto: BffResponseDto?,
        type: ScaffoldComponentType,
        cdn: BrandFolderCdn?
    ) {
        // Results are keyed by index in list and written only after the loop. Writing during
        // forEachIndexed would change the SnapshotStateList while its iterator is still walking
        // it. Ad results and product-carousel results are kept in separate maps because they are
        // applied through different copy calls.
        val pairs = HashMap<Int, List<SdUiComponentType>>()
        val productCarouselMultiPairs = HashMap<Int, List<ProductCardComponentModel>?>()
        list?.forEachIndexed { index, sdUiComponentType ->

            when (sdUiComponentType) {
                is AdSetAdSdUiComponentType -> {
                    val model = sdUiComponentType as AdSetAdComponentModel
                    // Only components curated as "adbutler" are filled. A missing adbutlerData, a
                    // null zoneId or no matching zone leaves no entry, so that component keeps its
                    // current ads.
                    if (model.itemCuration == "adbutler") {
                        dto?.bffData?.homepage?.adbutlerData?.let { adButlerList ->
                            model.zoneId?.let { zoneId ->
                                getAdSetBlockDataFromADButler(
                                    adButlerList, zoneId, index, cdn
                                )
                            }
                        }?.let { pairs.put(index, it) }
                    }
                }

                is SingleItemCarouselSdUiComponentType -> {
                    val model = sdUiComponentType as SingleItemCarouselComponentModel
                    if (model.itemCuration == "adbutler") {
                        dto?.bffData?.homepage?.adbutlerData?.let { adButlerList ->
                            model.zoneId?.let { zoneId ->
                                getAdSetBlockDataFromADButler(
                                    adButlerList, zoneId, index, cdn
                                )
                            }
                        }?.let { pairs.put(index, it) }
                    }
                }

                is AdMultiItemCarouselSdUiComponentType -> {
                    // Unlike the neighbouring branches, this case has no itemCuration check: any
                    // multi-item ad carousel whose zone matches a successful entry gets its ads
                    // replaced.
                    val model = sdUiComponentType as AdMultiItemCarouselComponentModel
                    dto?.bffData?.homepage?.adbutlerData?.let { adButlerList ->
                        model.zoneId?.let { zoneId ->
                            getAdSetBlockDataFromADButler(
                                adButlerList, zoneId, index, cdn
                            )
                        }
                    }?.let { pairs.put(index, it) }
                }

                is ProductMultiItemCarouselSdUiComponentType -> {
                    val model = sdUiComponentType as ProductMultiItemCarouselComponentModel
                    if (model.itemCuration == "adbutler") {
                        // This branch reads the items of the first productCarouselData entry,
                        // whatever its entryIdentifier. The uid only decides whether mapping
                        // happens. The model's current products are passed as a mutable copy so
                        // the mapper can work from them.
                        val product = if (model.uid != null) {
                            val itemList =
                                dto?.bffData?.homepage?.productCarouselData?.firstOrNull()?.productItems
                            mapProductCarouselResponse(
                                productItems = itemList,
                                productCards = model.products?.toMutableList(),
                                homeRemoteConfig = homeRemoteConfig,
                                homeConfig = homeConfig,
                                brandFolderCdn = cdn,
                                itemCuration = "adbutler",
                                deliveryStateCode = deliveryStateCode,
                                searchRemoteConfigProvider = searchRemoteConfigProvider,
                                grsRemoteConfigProvider = grsRemoteConfigProvider
                            )
                        } else {
                            null
                        }
                        // A null result is stored too, so an "adbutler" carousel without a uid has
                        // its products set to null in the apply step below.
                        productCarouselMultiPairs[index] = product
                    }
                }

                is AdSdUiComponentType -> {

                }

                is AdSetCategoryItemSdUiComponentType -> {
                    val model = sdUiComponentType as AdSetCategoryItemComponentModel
                    dto?.bffData?.homepage?.adbutlerData?.let { adbutlerData ->
                        model.zoneId?.let { zoneId ->
                            getAdSetBlockDataFromADButler(
                                adbutlerData, zoneId, index, cdn
                            )
                        }
                    }?.let { pairs.put(index, it) }

                }

                is AdSetCategorySdUiComponentType -> {
                    // Category sets are filled in place on the model itself rather than through
                    // the pairs map. Tiles from every successful entry with the same zone are
                    // gathered into categoryItems.
                    val model = sdUiComponentType as AdSetCategoryComponentModel
                    val categoryItems = mutableListOf<AdSetCategoryItemComponentModel>()
                    dto?.bffData?.homepage?.adbutlerData?.let { adbutlerData ->
                        adbutlerData.forEach { adButler ->
                            if (adButler?.zoneId == model.zoneId && adButler?.status == "SUCCESS") {
                                // For each placement, the background colours, custom-background
                                // flag and (for the "STATIC" style) the header title are
                                // overwritten. When there are several placements, the last one's
                                // values remain.
                                adButler.placements?.map { item ->
                                    model.titleBgColor =
                                        item?.costcoNativeJson?.adSetBackground?.titleBackgroundColor?.hex
                                    model.bodyBgColor =
                                        item?.costcoNativeJson?.adSetBackground?.bodyBackgroundColor?.hex
                                    model.bgColor =
                                        item?.costcoNativeJson?.backgroundColor?.hex
                                    model.customBackgroundEnabled =
                                        item?.costcoNativeJson?.customBackground
                                    if (model.adSetStyle == "STATIC") {
                                        model.adSetHeaderTitle =
                                            item?.costcoNativeJson?.adSetHeadingAndUrl?.title
                                    }

                                    if (model.adSetStyle == "STATIC") {
                                        // For the STATIC style, one tile is built per category of
                                        // the placement's categoryContent, using the URL of that
                                        // category's first icon. For any other style, the branch
                                        // below builds one tile per placement from its own first
                                        // icon's cdnUrl. Both pass 0 as the first argument.
                                        item.let { placements ->

                                            placements?.costcoNativeJson?.categoryContent?.categoryItems?.map { category ->
                                                val categoryIcon = updateBrandFolderCdn(
                                                    category?.categoryIcon?.firstOrNull()?.url,
                                                    cdn
                                                )
                                                categoryItems.add(
                                                    AdSetCategoryItemComponentModel(
                                                        0,
                                                        categoryTitle = category?.categoryUrl?.title,
                                                        foregroundImageUrl = categoryIcon,
                                                        navigationUrl = category?.categoryUrl?.href
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        val categoryIcon = updateBrandFolderCdn(
                                            item?.costcoNativeJson?.categoryIcon?.firstOrNull()?.cdnUrl,
                                            cdn
                                        )
                                        categoryItems.add(
                                            AdSetCategoryItemComponentModel(
                                                0,
                                                categoryTitle = item?.costcoNativeJson?.categoryUrl?.title,
                                                foregroundImageUrl = categoryIcon,
                                                navigationUrl = item?.costcoNativeJson?.categoryUrl?.href
                                            )
                                        )
                                    }
                                }

                                // The new tiles are appended to the existing ones. If
                                // model.categoryItems is null it stays null, and the collected
                                // tiles are not kept.
                                model.categoryItems = model.categoryItems?.plus(categoryItems)
                            }

                        }
                    }
                }

                is AnnouncementAdSdUiComponentType -> {

                }

                is CustomHtmlMarkdownComponentType -> {

                }

                is FeatureHighlightCardComponentType -> {

                }

                is FrequentlyViewedCategoriesSdUiComponentType -> {

                }

                is HeadingComponentType -> {

                }

                is PillBadgeSdUiComponentType -> {

                }

                is ProductCardSdUiComponentType -> {

                }

                is RowMixComponentModel -> {

                }

                is CriteoImageComponentType -> {

                }

                is ProgramCardComponentType -> {

                }

                is BulletDetailCardSdUiComponentType -> {

                }

                is BulletAccordionSdUiComponentType -> {

                }
                else -> {}
            }
        }

        // Apply step: the type is checked again at the stored index, and only the three ad-holding
        // types are written. Each write sets a copy at that index, so the SnapshotStateList
        // registers a changed element for its observers.
        pairs.map {
            val type = list?.get(it.key)
            when (type) {
                is AdSetAdSdUiComponentType -> {
                    // The ad set's whole ad list is replaced by the placements mapped for its
                    // zone. An empty list from a successful entry with no placements clears the
                    // ads.
                    list[it.key] =
                        (list[it.key] as AdSetAdComponentModel).copy(adComponentModel = it.value)
                }

                is SingleItemCarouselSdUiComponentType -> {
                    val model = (list[it.key] as SingleItemCarouselComponentModel)
                    list[it.key] = model.copy(
                        adComponents = it.value
                    )
                }

                is AdMultiItemCarouselSdUiComponentType -> {
                    list[it.key] = (list[it.key] as AdMultiItemCarouselComponentModel).copy(
                        adComponentModel = it.value
                    )
                }

                is ProductMultiItemCarouselSdUiComponentType -> {}

                is AdSdUiComponentType -> {}
                is AdSetCategoryItemSdUiComponentType -> {}
                is AdSetCategorySdUiComponentType -> {
                    @Suppress("UNCHECKED_CAST")
                    list[it.key] = (list[it.key] as AdSetCategoryComponentModel).copy(
                        categoryItems = it.value as MutableList<AdSetCategoryItemComponentModel>
                    )
                }

                is CriteoImageComponentType -> {}
                is ProgramCardComponentType -> {}
                is AnnouncementAdSdUiComponentType -> {

                }

                is BulletAccordionSdUiComponentType -> {}
                is BulletDetailCardSdUiComponentType -> {}
                is CustomHtmlMarkdownComponentType -> {}
                is FeatureHighlightCardComponentType -> {}
                is FrequentlyViewedCategoriesSdUiComponentType -> {}
                is HeadingComponentType -> {}
                is PillBadgeSdUiComponentType -> {}
                is ProductCardSdUiComponentType -> {}
                is RowMixComponentModel -> {}
                null -> {}
                else -> {}
            }
        }

        // Product carousels are written after the ad components, with the mapped cards or null as
        // stored above.
        productCarouselMultiPairs.forEach { (index, products) ->

            val productCarouselModel = list?.get(index)
            when (productCarouselModel) {
                is ProductMultiItemCarouselSdUiComponentType -> {
                    list[index] = (list[index] as ProductMultiItemCarouselComponentModel).copy(
                        products = products
                    )
                }

                is AdSdUiComponentType -> {

                }

                is AdSetAdSdUiComponentType -> {

                }

                is AdSetCategoryItemSdUiComponentType -> {

                }

                is AdSetCategorySdUiComponentType -> {

                }

                is AnnouncementAdSdUiComponentType -> {

                }

                is BulletAccordionSdUiComponentType -> {

                }

                is BulletDetailCardSdUiComponentType -> {

                }

                is CustomHtmlMarkdownComponentType -> {

                }

                is FeatureHighlightCardComponentType -> {

                }

                is FrequentlyViewedCategoriesSdUiComponentType -> {

                }

                is HeadingComponentType -> {

                }

                is PillBadgeSdUiComponentType -> {

                }

                is ProductCardSdUiComponentType -> {

                }

                is RowMixComponentModel -> {

                }

                is SingleItemCarouselSdUiComponentType -> {

                }

                is AdMultiItemCarouselSdUiComponentType -> {

                }

                is CriteoImageComponentType -> {

                }

                is ProgramCardComponentType -> {

                }

                null -> {

                }
                else -> {}
            }

        }


        // updateComponents runs once, after both maps have been written back to this list.
        list?.let { updateComponents(it) }
    }

    /**
     * Only row scaffolds are visited; columns and topComponents are left as they are. The same
     * model instance is returned after its rows have been changed in place.
     */
    private fun updateAdobeBannerScaffolding(
        dto: AdobeTargetAdResponseDto?,
        model: ScreenModel,
        cdn: BrandFolderCdn? = null
    ): ScreenModel {
        model.components?.forEach {
            when (it) {
                is RowScaffoldComponentType -> {
                    updateAdobeBannerStrips(
                        (it as RowComponentModel).rowComponents,
                        dto,
                        cdn
                    )
                }
                else -> {}
            }
        }
        return model
    }

    // Replaces the ads of each Adobe-curated ad set with the ad built from the Adobe Target response.
    private fun updateAdobeBannerStrips(
        rowComponents: SnapshotStateList<SdUiComponentType>?,
        dto: AdobeTargetAdResponseDto?,
        cdn: BrandFolderCdn? = null
    ) {
        // Built ads are held by row index and written after the loop, so the row list is not
        // changed while forEachIndexed walks it.
        val adComponents = hashMapOf<Int, SdUiComponentType>()

        rowComponents?.forEachIndexed { index, sdUiComponentType ->
            sdUiComponentType.let {
                when (it) {
                    is AdSetAdSdUiComponentType -> {
                        it as AdSetAdComponentModel
                        // Only ad sets curated as "adobe" that have an mBoxId are filled. With a
                        // null dto nothing is built, so the row is left unchanged.
                        if (it.itemCuration == "adobe" && it.mBoxId != null) {
                            dto?.let { dto ->
                                dto.mapAdobeResponseToAd(
                                    FixedStyleAdRepoModel(privacyToggle = it.privacyToggle)
                                )
                            }?.let {
                                // The privacyToggle of the existing ad set is carried into the new
                                // ad, which is then mapped with this row index and the CDN
                                // settings.
                                it.mapToAdComponent(
                                    index,
                                    cdn
                                )
                            }?.let { comp -> adComponents[index] = comp }
                        }
                    }
                    else -> {}
                }
            }
        }

        // Each matched ad set gets a list holding exactly one ad, replacing whatever ads it had.
        // Every matching ad set in the row receives an ad built from the same response.
        adComponents.entries.map { (i, comp) ->
            rowComponents?.let {
                it.set(
                    i, ((it[i] as AdSetAdComponentModel).copy(
                        adComponentModel = mutableListOf(comp)
                    ))
                )
            }
        }
    }

    /**
     * Fills "adobe"-curated product carousels in rows with the productCarouselData entry whose
     * entryIdentifier equals the carousel's uid. Columns and topComponents are not visited.
     */
    private fun updateAdobeProductMultiItemScaffolding(
        dto: BffResponseDto?,
        model: ScreenModel,
        cdn: BrandFolderCdn? = null
    ) {
        model.components?.forEach {
            when (it) {
                is RowScaffoldComponentType -> {
                    val productCarouselComponents = hashMapOf<Int, List<ProductCardComponentModel>?>()
                    val rowComponents = (it as RowComponentModel).rowComponents

                    rowComponents?.forEachIndexed { index, sdUiComponentType ->
                        sdUiComponentType.let { sdUIComponentType ->
                            when(sdUIComponentType) {
                                is ProductMultiItemCarouselSdUiComponentType -> {
                                    // The check on the model class guards the later cast in the
                                    // apply step; carousels with any other curation are skipped
                                    // and keep their products.
                                    if (sdUIComponentType is ProductMultiItemCarouselComponentModel && sdUIComponentType.itemCuration == "adobe") {
                                        var productCardComponents: List<ProductCardComponentModel>? = null
                                        // With a null uid the cards stay null, and that null is
                                        // still stored, so the carousel's products become null.
                                        sdUIComponentType.uid?.let { uid ->
                                            productCardComponents = mapProductCarouselResponse(dto?.bffData?.homepage?.productCarouselData?.find {
                                                it?.entryIdentifier == uid
                                            }?.productItems, sdUIComponentType.products?.toMutableList(), homeRemoteConfig, homeConfig, cdn, "adobe", deliveryStateCode, searchRemoteConfigProvider, grsRemoteConfigProvider)
                                        }
                                        productCarouselComponents[index] = productCardComponents
                                    }
                                }
                                else -> {}
                            }
                        }
                    }

                    // Writes happen after the row has been walked, one copied carousel per stored
                    // index.
                    productCarouselComponents.entries.map { (i, comp) ->
                        rowComponents?.let { components ->
                            components.set(i, ((components[i] as ProductMultiItemCarouselComponentModel).copy(
                                products = comp
                            )))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Segments are applied to both components and topComponents, each of which is processed only
     * when non-null.
     */
    private fun updateAjoSegments(model: ScreenModel, segments: List<String>?) {
        model.components?.let {
            updateScreenModelWithAjoSegments(it, segments)
        }
        model.topComponents?.let {
            updateScreenModelWithAjoSegments(it, segments)
        }
    }


    /**
     * Attaches Criteo placements and their products to the Criteo carousels in the screen's rows.
     */
    private suspend fun updateCriteoScaffolding(
        bffResponse: BffResponseDto?,
        screenModel: ScreenModel,
        cdnModel: BrandFolderCdn? = null
    ) {
        // A screen without components is left unchanged. A fresh index map is made for each
        // scaffold, because indices refer to positions in that scaffold's own row list.
        val scaffolds = screenModel.components ?: return
        scaffolds.forEach { componentType ->
            val carouselProductCards = HashMap<Int, List<ProductCardComponentModel>>()
            if (componentType is RowScaffoldComponentType) {
                (componentType as RowComponentModel).rowComponents?.let { rowComponents ->
                    rowComponents.forEachIndexed { index, item ->
                        if (item is ProductMultiItemCarouselSdUiComponentType) {
                            (item as ProductMultiItemCarouselComponentModel).let { carousel ->
                                if (carousel.itemCuration == "criteo") {
                                    // Only "criteo"-curated carousels are touched, and only when
                                    // the response has criteoData; otherwise the carousel keeps
                                    // all its fields.
                                    bffResponse?.bffData?.homepage?.criteoData?.let { criteoData ->
                                        criteoData.forEach { criteo ->
                                            criteo?.placements?.forEach {
                                                // A placement matches when its id equals the backend
                                                // id mapped from the carousel's criteoPlacementName.
                                                // Every matching placement in every response writes
                                                // to the same carousel fields, so the last match
                                                // wins.
                                                if (it.placementId == criteoPlacementMap[carousel.criteoPlacementName]) {
                                                    carousel.onViewBeaconUrl = it.onViewBeacon
                                                    carousel.onClickBeaconUrl = it.onClickBeacon
                                                    // The beacon URLs, image model, video flags,
                                                    // flagship flag and text colour are set directly on
                                                    // the existing carousel object; only the product
                                                    // list goes through copy.
                                                    carousel.criteoImageComponentModel = it.rendering?.let {
                                                        it.mapToCriteoImageComponentModel(
                                                            carousel.productMultiItemIndex,
                                                            carousel.adSetHeading,
                                                            carousel.adSetStyle,
                                                            carousel.title,
                                                            cdnModel
                                                        )
                                                    }
                                                    carousel.shouldContainCriteoVideo =
                                                        it.placementId?.let { id -> id.isCriteoVideoAd(criteoPlacementMap) }
                                                    // The video model is non-null only for video
                                                    // placements with a non-empty VAST string; see
                                                    // getCriteoVideoComponentModel.
                                                    carousel.criteoVideoComponentModel =
                                                        this@BffUseCaseImpl.getCriteoVideoComponentModel(
                                                            it,
                                                            it.tagVideoVast,
                                                            it.rendering
                                                        )
                                                    // A placement with a null id never shows the
                                                    // flagship component.
                                                    carousel.showFlagshipComponent =
                                                        (it.placementId?.let { isCriteoFlagshipPlacement(it) }
                                                            ?: false)
                                                    carousel.marketingTextColor =
                                                        categoryLandingRemoteConfigProvider.marketingStatementAttributesForegroundColor
                                                }
                                            }
                                        }
                                        // Products are stored whenever criteoData exists, even if
                                        // no placement matched. In that case the carousel's
                                        // products become an empty list.
                                        carouselProductCards[index] = getProductsFromBffCriteo(criteoData, carousel.criteoPlacementName.orEmpty())
                                    }
                                }
                            }
                        }
                    }
                    // Each stored carousel is replaced with a copy that holds its new product
                    // cards.
                    carouselProductCards.map { (index, productCards) ->
                        (rowComponents[index] as ProductMultiItemCarouselComponentModel).copy(
                            products = productCards
                        ).let { rowComponents[index] = it }
                    }
                }
            }
        }
    }

    /**
     * This is the entry point that writes backend results into model. bffResponseDto is needed
     * only by the ADBUTLER, CURATE_PRODUCT, ADOBE_PRODUCT and CRITEO types; the target and segment
     * types fetch their own data or use segmentKey.
     */
    internal suspend fun updateHomeScreenModel(
        bffResponseType: BffResponseType,
        bffResponseDto: BffResponseDto? = null,
        model: ScreenModel,
        homepageResponse: BrandFolderCdn? = null,
        mutex: Mutex,
        segmentKey: List<String>? = null,
    ) {
        // kotlinx Mutex is not reentrant, so code that already holds this mutex must not call this
        // method, or it will suspend forever. The lock also keeps deliveryStateCode from being
        // changed by another update while this one maps products.
        mutex.withLock {
            // The code is refreshed before dispatching because the product mappers in the branches
            // below read it.
            deliveryStateCode = getDeliveryStateCode()
            when (bffResponseType) {
                BffResponseType.ADBUTLER -> updateAdButlerScaffolding(
                    bffResponseDto,
                    model,
                    homepageResponse
                )

                BffResponseType.CURATE_PRODUCT -> updateProductMultiItemScaffolding(
                    bffResponseDto,
                    model,
                    homepageResponse
                )

                BffResponseType.ADOBE_PRODUCT -> updateAdobeProductMultiItemScaffolding(
                    bffResponseDto,
                    model,
                    homepageResponse
                )

                BffResponseType.CRITEO -> updateCriteoScaffolding(
                    bffResponseDto,
                    model,
                    homepageResponse
                )

                BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY -> getAdobeTargetFrequentlyViewedCategoryResponse(
                    model,
                    homepageResponse
                )

                BffResponseType.ADOBE_TARGET_CURATED_AD -> getAdobeTargetResponseForAd(
                    model,
                    homepageResponse
                )

                // ADOBE_TOP_DEALS changes nothing; the lock is taken and the code refreshed, and
                // then the model is left untouched.
                BffResponseType.ADOBE_TOP_DEALS -> {
                }

                // A null segment list becomes empty. With personalization enabled, empty segments
                // select the first "exclusionRule" content of each entry.
                BffResponseType.AJO_BASED_SEGMENTS -> getAJOsegment(
                    model,
                    segmentKey.orEmpty()
                )
            }
        }
    }

    /**
     * Fills every product multi-item carousel in rows, whatever its itemCuration, by matching its
     * uid against entryIdentifier in productCarouselData. The mapper receives an empty curation
     * string.
     */
    private fun updateProductMultiItemScaffolding(
        bffResponseDto: BffResponseDto?,
        model: ScreenModel,
        homepageResponse: BrandFolderCdn? = null
    ) {
        model.components?.forEach { sdUiComponentType ->
            if (sdUiComponentType is RowScaffoldComponentType) {
                val rowComponents = (sdUiComponentType as RowComponentModel).rowComponents
                val processedRow = rowComponents?.run {
                    this.withIndex()
                        .filter {
                            // Both checks are needed: the interface selects the carousel type, and
                            // the model class makes the later cast and copy valid.
                            it.value is ProductMultiItemCarouselSdUiComponentType &&
                                it.value is ProductMultiItemCarouselComponentModel
                        }
                        .associate { indexedValue ->
                            indexedValue.index to indexedValue.value
                        }
                        .mapValues {
                            (it.value as? ProductMultiItemCarouselComponentModel)?.uid?.let { uid ->
                                val productCardComponentModels = bffResponseDto
                                    ?.bffData
                                    ?.homepage
                                    ?.productCarouselData
                                    ?.find { carousel ->
                                        carousel?.entryIdentifier == uid
                                    }
                                    ?.productItems
                                // A carousel with a null uid maps to null, so the write below sets
                                // its products to null. A uid with no matching entry passes null
                                // items to the mapper.
                                mapProductCarouselResponse(
                                    productCardComponentModels,
                                    (it.value as ProductMultiItemCarouselComponentModel).products?.toMutableList(),
                                    homeRemoteConfig,
                                    homeConfig,
                                    homepageResponse,
                                    "",
                                    deliveryStateCode,
                                    searchRemoteConfigProvider,
                                    grsRemoteConfigProvider
                                )
                            }
                        }
                }

                // Writes happen after the row has been fully read, one copy per carousel index.
                processedRow?.forEach { entry ->
                    rowComponents?.set(
                        entry.key,
                        rowComponents[entry.key].let {
                            (it as ProductMultiItemCarouselComponentModel).copy(products = entry.value)
                        }
                    )
                }
            }
        }
    }

    /**
     * Picks one content for every SegmentBasedEntryComponentModel in rows, storing it in
     * baseSegmentBasedContent. Because the choice overwrites that field, a later call falls back
     * to the content chosen earlier rather than the first base content.
     */
    private fun updateScreenModelWithAjoSegments(
        model: SnapshotStateList<ScaffoldComponentType>,
        segmentKey: List<String>?
    ) {
        model.forEach { scaffoldComponentType ->
            if (scaffoldComponentType is RowScaffoldComponentType) {
                val processedRow = (scaffoldComponentType as RowComponentModel).rowComponents
                val entry = processedRow?.run {
                    this.withIndex()
                        .filter { it.value is SegmentBasedEntryComponentModel }
                        .associate { indexedValue ->
                            indexedValue.index to indexedValue.value
                        }
                        .mapValues {
                            (it.value as? SegmentBasedEntryComponentModel)?.let {
                                // A missing entry list counts as empty, which leads to the base
                                // content through the fallback at the end.
                                val value = it.segmentBasedEntry ?: emptyList()
                                // Content of the first entry whose rule matches one of the user's segments,
                                // in segment order; without segments the first exclusion rule applies.
                                val respective =
                                    if (!appConfigRemoteConfigProvider.isPersonalizationAbTestingEnabled()) {
                                        // With personalization A/B testing switched off, the base
                                        // content is kept, so the entry is rewritten with its own
                                        // current value.
                                        it.baseSegmentBasedContent
                                    } else if (!segmentKey.isNullOrEmpty()) {
                                        // Segments are tried in order, and within each segment the
                                        // entries are tried in order. Example: segments [s1, s2]
                                        // with entries (inclusion s2 gives A, exclusion s1 gives
                                        // B). For s1, the first entry fails and the second is
                                        // excluded; for s2, the first entry matches, so A is
                                        // chosen. With segments [s3], the exclusion on s1 applies
                                        // and B is chosen.
                                        segmentKey.firstNotNullOfOrNull { segment ->
                                            value.firstNotNullOfOrNull { abValue ->
                                                logger.debug(
                                                    "BffUseCaseImpl",
                                                    "value: ${abValue.rule}: ${abValue.segmentId}"
                                                )
                                                val segmentId = abValue.segmentId
                                                when (abValue.rule) {
                                                    "inclusionRule" ->
                                                        if (segmentId == segment) abValue.content else null

                                                    "exclusionRule" ->
                                                        if (segmentId != segment) abValue.content else null

                                                    else -> null
                                                }
                                            }
                                        }
                                    } else {
                                        // Without segments, the first exclusion entry wins, since
                                        // no segment can be excluded. Inclusion entries are
                                        // ignored here.
                                        value.firstOrNull { segmentBased ->
                                            segmentBased.rule == "exclusionRule"
                                        }?.content
                                    }
                                // When no rule produced content, the entry keeps its base content.
                                respective ?: it.baseSegmentBasedContent
                            }
                        }
                }
                // Each chosen content is written as a copy at its own index in the row.
                entry?.forEach {
                    processedRow?.set(
                        it.key,
                        (processedRow[it.key] as SegmentBasedEntryComponentModel).copy(
                            baseSegmentBasedContent = it.value
                        )
                    )
                }
            }
        }
    }


    /**
     * Delegates to the repository, which owns any cached responses.
     */
    override suspend fun clearCache() {
        bffLayerRepository.clearCache()
    }

    /**
     * Each mbox id configured for ADOBE_PRODUCT is fetched one after another, in list order,
     * adding one id pair per mbox. When the repository returns no id list, the response is empty.
     */
    override suspend fun getAdobeTargetProductMultiItemResponse(
        bffResponseType: BffResponseType,
    ): AdobeResponse {
        val adobeAPIs = arrayListOf<AdobeResponsePair>()
        contentStackRepository.fetchAdobeMBoxIds(BffResponseType.ADOBE_PRODUCT)?.map {
            adobeAPIs.add(fetchAdobeProductMultiItemResponse(it))
        } ?: return AdobeResponse(adobeAPIs)
        return AdobeResponse(adobeAPIs)
    }

    /**
     * For each mbox id for ADOBE_FREQUENTLY_VIEWED_CATEGORY, the target data is fetched and turned
     * into tiles. Those tiles are then written into every matching component. Each mbox overwrites
     * the previous one's tiles, so the last mbox id's result stays on screen.
     */
    override suspend fun getAdobeTargetFrequentlyViewedCategoryResponse(
        screenModel: ScreenModel,

        brandFolderCdn: BrandFolderCdn?
    ) {
        contentStackRepository.fetchAdobeMBoxIds(BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY)?.map {
            val response = adobeTargetImpl.getTargetData(it, null, null, null)
            val tileModelMap: LinkedHashMap<String, FrequentlyViewedCategoryTileModel> = linkedMapOf()
            try {
                // A null reply becomes an empty string; JSONObject then throws, the catch logs the
                // error, and an empty tile map is still applied below, clearing the categories.
                val jsonRootObject = JSONObject(response ?: "")
                val categoryDetailsJson =
                    jsonRootObject.optJSONObject("categoryDisplayProperties")
                val visitorFavCategories =
                    jsonRootObject.getString("visitorFavCategories")
                // Favourites are matched as exact strings after splitting on commas, with no
                // trimming. In "a, b" the second name is " b" and does not match the key "b". A
                // missing visitorFavCategories field throws from getString and ends in the catch.
                val favCategoryList = visitorFavCategories.split(',')
                categoryDetailsJson?.let { categoryDetails ->
                    val categories = categoryDetails.keys()
                    for (category in categories) {
                        val categoryInfo =
                            categoryDetails.optJSONObject(category)

                        // The limit is checked before the favourite test, so at most 15 tiles are
                        // kept. Tile order follows the key order of categoryDisplayProperties, not
                        // the order of the favourites list.
                        if (tileModelMap.size >= FREQUENTLY_VIEWED_TILE_LIMIT) break
                        if (category in favCategoryList) {
                            val catUrl = categoryInfo?.optString("catURL")
                            tileModelMap.put(
                                category,
                                FrequentlyViewedCategoryTileModel(
                                    updateBrandFolderCdn(
                                        categoryInfo?.optString("tileImgSrc"), brandFolderCdn),
                                    categoryInfo?.optString("tileTitle"),
                                    catUrl
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(BffUseCaseImpl::class.simpleName, "getAdobeTargetFrequentlyViewedCategoryResponse() exception occurs : ${e.localizedMessage}")
            }
            // The update runs after the try block, so a parse failure still replaces the
            // categories, with whatever tiles were built before the exception.
            updateAdobeTargetFrequentlyViewedCategoryResponse(tileModelMap, screenModel)
        }
    }


    override suspend fun getAdobeTargetResponseForAd(
        screenModel: ScreenModel,
        brandFolderCdn: BrandFolderCdn?
    ) {

        // Each mbox id for ADOBE_TARGET_CURATED_AD is handled on its own: a failed request or
        // decode is logged and does not stop the remaining ids.
        contentStackRepository.fetchAdobeMBoxIds(BffResponseType.ADOBE_TARGET_CURATED_AD)?.map { pair ->
            try {
                val response = adobeTargetImpl.getTargetData(pair, null, null, null)
                var responseDT : AdobeTargetAdResponseDto? = null
                response?.let {
                    // With a null reply, responseDT stays null, and the update below leaves every
                    // ad set unchanged.
                    responseDT = json.decodeFromString<AdobeTargetAdResponseDto>(it)
                }

                // Every "adobe" ad set with an mBoxId receives this reply, so the last mbox id
                // that decodes successfully decides the ad shown.
                updateAdobeBannerScaffolding(responseDT, screenModel,brandFolderCdn)
            } catch (e: Exception) {
                Log.e(
                    BffUseCaseImpl::class.simpleName,
                    "getAdobeTargetResponseForBanner() exception occurs : ${e.localizedMessage}"
                )
            }
        }
    }

    /**
     * The beacon URL is sent only while personalized advertising is on; otherwise the call returns
     * without doing anything.
     */
    override suspend fun triggerCriteoBeacon(url: String) {
        if (cookieUtil.isPersonalizedAdvertisingOn) {
            bffLayerRepository.triggerCriteoBeacon(url)
        }
    }

    /**
     * Same consent check as above, but the request goes through the AdButlerBeaconTrigger.
     */
    override suspend fun triggerAdButlerBeacon(url: String) {
        if (cookieUtil.isPersonalizedAdvertisingOn) {
            adButlerBeaconTrigger.triggerAdButlerBeacon(url)
        }
    }

    /**
     * The returned flow is cold: each collection fetches the CDN settings and runs the request for
     * curationType again. Types with no request, or with a failed precondition, complete without
     * emitting anything.
     */
    override suspend fun getBffResponse(
        curationType: BffResponseType,
        data: ScreenModel,
        adobeResponse: List<Pair<String, List<String>>?>?,
        mutex: Mutex,
    ): Flow<Response<ScreenModel?>> = channelFlow {
        // These CDN settings are read once per collection and passed to every update made during
        // it.
        val brandFolderCdn = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
        when (curationType) {
            BffResponseType.ADBUTLER -> {
                val adButlerRequest = adButlerUseCase.fetchAdButlerRequest()
                // With no request, nothing is fetched or emitted.
                adButlerRequest?.let { request ->
                    // The caller's mutex is handed to every update. The emitted value is the same
                    // `data` instance passed in, not a new model; failures are still emitted, so
                    // collectors see an error instead of silence. After a success the collector
                    // also asks for the products of the AdButler placements (adbutler carousels).
                    adButlerUseCase.fetchAdButlerContent(request)?.collectLatest(
                        CarouselResponseCollector(this@BffUseCaseImpl, curationType, data, brandFolderCdn, mutex, this@channelFlow)
                    )
                }
            }

            BffResponseType.CURATE_PRODUCT -> {
                // A null cache config passes null for isCacheEnabled; the repository decides what
                // that means.
                val isCacheEnabled = homeConfig.getBffCacheConfig()?.cacheEnabled
                // collectLatest cancels the handling of a response when a newer one arrives, so
                // only the latest response is guaranteed to be fully applied and sent.
                contentStackRepository.fetchBffCurateProductRequest()?.let { request ->
                    bffLayerRepository.fetchCuratedProductContent(
                        isCacheEnabled,
                        request
                    )?.collectLatest { response ->
                        sendBffResponseAlt(response, this@channelFlow, curationType, data, brandFolderCdn, mutex)
                    }
                }
            }

            BffResponseType.ADOBE_PRODUCT -> {
                // A null adobeResponse emits nothing. Null pairs are dropped before the request is
                // built.
                adobeResponse?.let {
                    val adobeProductRequest =
                        contentStackRepository.fetchAdobeProductRequest(adobeResponse.filterNotNull())
                    // The request is sent only when it has at least one carousel request; an empty
                    // list emits nothing.
                    if (adobeProductRequest?.productCarouselRequest?.isNotEmpty() == true) {
                        bffLayerRepository.fetchAdobeProductContent(
                            adobeProductRequest
                        ).collectLatest { response ->
                            sendBffResponseAlt(response, this@channelFlow, curationType, data, brandFolderCdn, mutex)
                        }
                    }
                }
            }

            BffResponseType.CRITEO -> {
                val criteoRequest = contentStackRepository.fetchBffCriteoRequest()
                // The sponsored-product request needs a zip code with a letter or digit; otherwise
                // the flow completes without emitting.
                if (isValidZipCode(criteoRequest?.zipcode) && criteoRequest != null) {
                    bffLayerRepository.fetchCriteoContent(criteoRequest)?.collectLatest { response ->
                        sendBffResponseAlt(response, this@channelFlow, curationType, data, brandFolderCdn, mutex)
                    }
                }
            }

            // This type and the two that follow fetch or compute their data inside
            // updateHomeScreenModel. The same data instance is then emitted once as a success.
            BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY -> {
                updateHomeScreenModel(
                    curationType,
                    null,
                    data,
                    brandFolderCdn,
                    mutex
                )
                // The emitted value is the data instance passed in, now updated in place. The
                // target fetch catches its own exceptions, so a failed request still ends in a
                // success.
                send(
                    Response.Success(
                        data
                    )
                )
            }

            BffResponseType.ADOBE_TARGET_CURATED_AD -> {
                updateHomeScreenModel(
                    curationType,
                    null,
                    data,
                    brandFolderCdn,
                    mutex
                )
                send(
                    Response.Success(
                        data
                    )
                )
            }

            BffResponseType.AJO_BASED_SEGMENTS -> {
                // No segment list is passed here, so with personalization enabled each entry gets
                // its first exclusion rule's content.
                updateHomeScreenModel(
                    curationType,
                    null,
                    data,
                    brandFolderCdn,
                    mutex
                )
                send(
                    Response.Success(
                        data
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Test hooks like this one call the private routine directly with the same arguments and do
     * not take the mutex.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleErrorOrExceptionTest(response: Response<BffResponseDto>?): Response<ScreenModel> =
        handleErrorOrException(response)

    // True when this placement id is the one configured for the video spotlight placement.
    fun String.isCriteoVideoAd(placementIds: Map<String, String>?): Boolean =
        placementIds != null && placementIds.containsKey("VideoSpotlight") &&
            this == placementIds.getValue(ContentStackCriteoPlacementId.VIDEO_SPOTLIGHT.placementIdKey)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateAdButlerStripsTest(
        list: SnapshotStateList<SdUiComponentType>?,
        dto: BffResponseDto?,
        componentType: ScaffoldComponentType,
        cdn: BrandFolderCdn?,
    ) {
        updateAdButlerStrips(list, dto, componentType, cdn)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateAdobeProductMultiItemScaffoldingTest(
        dto: BffResponseDto?,
        screenModel: ScreenModel,
        cdn: BrandFolderCdn?,
    ) {
        updateAdobeProductMultiItemScaffolding(dto, screenModel, cdn)
    }


    /**
     * Replaces the products of every Adobe-curated frequently viewed categories
     * component in each row with the tiles returned by Adobe Target.
     */
    fun updateAdobeTargetFrequentlyViewedCategoryResponse(
        atResponseString: LinkedHashMap<String, FrequentlyViewedCategoryTileModel>,
        screenModel: ScreenModel,
    ) {
        // Only row scaffolds are visited, and indices are collected per row before any writes.
        screenModel.components?.forEach { component ->
            if (component is RowScaffoldComponentType) {
                val frequentlyComponentsIndex =
                    hashMapOf<Int, List<FrequentlyViewedCategoryTileModel>>()
                val rowComponents =
                    (component as RowComponentModel).rowComponents
                rowComponents?.forEachIndexed { index, component ->
                    if (
                        component is FrequentlyViewedCategoriesSdUiComponentType
                    ) {
                        val frequentlyViewedCategoriesComponentModel =
                            component as FrequentlyViewedCategoriesComponentModel
                        if (
                            frequentlyViewedCategoriesComponentModel.itemCuration == "adobe"
                            && frequentlyViewedCategoriesComponentModel.mBox != null
                        ) {
                            // Every "adobe" component with an mBox in the screen gets the same
                            // tiles, in the map's insertion order. An empty map clears its
                            // categories.
                            frequentlyComponentsIndex[index] =
                                atResponseString.values.toList()
                        }
                    }
                }
                // Each matched component is replaced with a copy that holds the new tiles.
                frequentlyComponentsIndex.map { (index, value) ->
                    rowComponents?.set(
                        index,
                        (rowComponents.get(index) as FrequentlyViewedCategoriesComponentModel).copy(
                            categories = value,
                        ),
                    )
                }
            }
        }
    }

    /**
     * Applies segments to the screen's components only, not to topComponents, while holding the
     * caller's mutex, then emits one success. A null screenModel emits nothing, and the flow
     * completes.
     */
    override suspend fun updateAjoItems(
        screenModel: ScreenModel?,
        segments: List<String>?,
        mutex: Mutex,
        brandFolderCdn: BrandFolderCdn?,
    ): Flow<Response<ScreenModel>> = channelFlow {
        mutex.withLock {
            screenModel?.also {
                val updatedScreenModel = it
                // The components list is changed in place and then placed in a copy of the screen.
                // The emitted copy and the original therefore share the same updated list.
                it.components?.let {
                    val components = it
                    updateScreenModelWithAjoSegments(components, segments)
                    // send runs while the mutex is still held, so a collector that suspends here
                    // delays other updates waiting on the same mutex.
                    send(
                        Response.Success(
                            updatedScreenModel.copy(components = components),
                        ),
                    )
                } ?: send(Response.Success(updatedScreenModel))
            }
        }
    }

    /**
     * Suspending because the routine it wraps can parse video details.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun updateCriteoScaffoldingTest(
        bffResponseDto: BffResponseDto?,
        screenModel: ScreenModel,
        brandFolderCdn: BrandFolderCdn?,
    ) {
        updateCriteoScaffolding(bffResponseDto, screenModel, brandFolderCdn)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateScreenModelWithAjoSegmentsTest(
        list: SnapshotStateList<ScaffoldComponentType>,
        items: List<String>?,
    ) {
        updateScreenModelWithAjoSegments(list, items)
    }

}
