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

class BffUseCaseImpl @Inject constructor(
    private val bffLayerRepository: BffLayerRepository,
    private val contentStackRepository: ContentStackRepository,
    private val adButlerUseCase: AdButlerUseCase,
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
    }

    private var deliveryStateCode = ""

    // Map to match criteo placementId from backend with criteo placementId from contentstack
    private val criteoPlacementMap = mapOf(
        "Carousel" to "viewHome_API_app-Carousel",
        "SpecialtyCarousel" to "viewSpecialtyHome_API_app-SpecialtyCarousel",
        "CommerceDisplay" to "viewHome_API_app-CommerceDisplay",
        ContentStackCriteoPlacementId.VIDEO_SPOTLIGHT.placementIdKey to "viewHome_API_app-Video"
    )

    private suspend fun fetchAdobeProductMultiItemResponse(entryId: String?): AdobeResponsePair {
        val params =
            contentStackRepository.fetchAdobeProductMultiItemParams(entryId)
        val jsonString = adobeTargetImpl.getTargetData(
            entryId,
            params,
            null,
            null
        )
        // A missing or malformed Adobe Target payload is logged and treated as no products. It is
        // not thrown, so one bad entry cannot fail the whole screen load.
        val productMultiItemResponseDto = try {
            jsonString?.let {
                json.decodeFromString<AdobeProductMultiItemResponseDto>(it)
            }
        } catch (e: Exception) {
            Log.d(TAG, "fetchAdobeProductMultiItemResponse: ${e.message}")
            null
        }
        // This is null when the target data was null, failed to decode, or had no products list.
        // An empty list means the response decoded but held no products.
        val productsIds = productMultiItemResponseDto?.products?.map { it.id }
        // The entry id is returned even when the product id list is null, so callers can still
        // match the result to its entry.
        return AdobeResponsePair(productsIds, entryId)
    }

    private fun fetchFixedStyleBannerDataFromBff(
        placement: PlacementsItem,
        adData:FixedStyleAdRepoModel

    ): FixedStyleAdRepoModel {
        return placement.mapAdButlerResponseToAd(adData)
    }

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
     * Only the first screen whose zone matches and whose status is exactly "SUCCESS" is used. If
     * there is none, or it has no placements, the result is null rather than an empty list.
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
                val data = FixedStyleAdRepoModel(
                    privacyToggle = it?.privacyToggle,
                    zoneId = zone
                )

                // Null placements are dropped by mapNotNull, so the list can be shorter than the
                // placement count. Every remaining ad gets the same position.
                it?.let {
                    fetchFixedStyleBannerDataFromBff(it, data)
                }
            }
            ?.map { component ->
                mapToAdComponent(component, position, fallBackCdnFolderData)
            }

    /**
     * Fetch video details in case of Criteo video ad.
     */
    private suspend fun getCriteoVideoComponentModel(
        placement: CriteoPlacement,
        vastXml: String?,
        rendering: Rendering
    ): CriteoVideoContentModel? {
        // This is null when the placement has no id, is not a video placement per
        // criteoPlacementMap, or the VAST XML is null or empty.
        return placement.placementId?.let { placementId ->
            if (isCriteoVideoAd(
                    placementId,
                    criteoPlacementMap
                ) && vastXml != null && vastXml.isNotEmpty()
            ) {
                vastXMLParser
                    .fetchVideoDetails(
                        vastXml,
                        rendering
                    )
                    .firstOrNull()
            } else {
                null
            }
        }
    }

    private suspend fun getDeliveryStateCode(): String {
        // The preference read runs on the IO dispatcher. The device province from global state is
        // the key, and the empty string is the default when nothing is stored.
        return withContext(Dispatchers.IO) {
            dataStorePrefManager.getStateCode(
                store.state.provinceState.deviceProvince,
                ""
            )
        }
    }

}
