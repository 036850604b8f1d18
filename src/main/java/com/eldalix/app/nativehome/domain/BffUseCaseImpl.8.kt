package com.eldalix.app.nativehome.domain

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.model.util.Response
import com.eldalix.app.nativehome.data.repository.ContentStackRepository
import com.eldalix.app.nativehome.data.repository.HomeConfigProvider
import com.eldalix.app.sdui.bff.AdButlerBeaconTrigger
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.sdui.util.ContentStackCriteoPlacementId
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.util.CookieUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex

/**
 * Fetches each curated home section from the BFF layer and merges it into the caller's
 * ScreenModel, re-emitting that same model after every successful merge.
 */
class BffUseCaseImpl(
    private val bffLayerRepository: BffLayerRepository,
    private val contentStackRepository: ContentStackRepository,
    private val adButlerUseCase: AdButlerUseCase,
    private val homeConfig: HomeConfigProvider,
    private val cookieUtil: CookieUtil,
    private val adButlerBeaconTrigger: AdButlerBeaconTrigger,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
) : BffUseCase {
    /**
     * Beacons fire only while personalized advertising is on; otherwise the call does nothing and
     * reports nothing.
     */
    override suspend fun triggerCriteoBeacon(url: String) {
        if (cookieUtil.isPersonalizedAdvertisingOn) {
            bffLayerRepository.triggerCriteoBeacon(url)
        }
    }

    override suspend fun triggerAdButlerBeacon(url: String) {
        if (cookieUtil.isPersonalizedAdvertisingOn) {
            adButlerBeaconTrigger.triggerAdButlerBeacon(url)
        }
    }

    /**
     * Empty result: a missing request, a null flow, a null adobeResponse, an empty carousel
     * request, a failed zip check or an unhandled type completes the flow without emitting
     * anything.
     */
    override suspend fun getBffResponse(
        curationType: BffResponseType,
        data: ScreenModel,
        adobeResponse: List<Pair<String, List<String>>>?,
        mutex: Mutex,
    ): Flow<Response<ScreenModel>> = channelFlow {
        // Read once per collection, before branching, so every update in this run uses the same
        // CDN info.
        val brandFolderCdn = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
        when (curationType) {
            BffResponseType.ADBUTLER -> {
                val adButlerRequest = adButlerUseCase.fetchAdButlerRequest()
                // collectLatest cancels the block still running for an older emission when a newer
                // one arrives, so only the latest response finishes its update and send.
                adButlerRequest?.let { request ->
                    adButlerUseCase.fetchAdButlerContent(request)?.collectLatest { response ->
                        if (response is Response.Success) {
                            // The caller's mutex is handed to every update. The emitted value is
                            // the same `data` instance passed in, not a new model.
                            updateHomeScreenModel(curationType, response.data, data, brandFolderCdn, mutex)
                            send(Response.Success(data))
                        } else {
                            // Failures are still emitted, so collectors see an error instead of
                            // silence.
                            send(handleErrorOrException(response))
                        }
                    }
                }
            }

            BffResponseType.CURATE_PRODUCT -> {
                // Null when no cache config exists; it is passed on unchanged.
                val isCacheEnabled = homeConfig.getBffCacheConfig()?.cacheEnabled
                contentStackRepository.fetchBffCurateProductRequest()?.let { request ->
                    bffLayerRepository.fetchCuratedProductContent(
                        isCacheEnabled,
                        request
                    )?.collectLatest { response ->
                        if (response is Response.Success) {
                            updateHomeScreenModel(curationType, response.data, data, brandFolderCdn, mutex)
                            send(Response.Success(data))
                        } else {
                            send(handleErrorOrException(response))
                        }
                    }
                }
            }

            BffResponseType.ADOBE_PRODUCT -> {
                adobeResponse?.let {
                    val adobeProductRequest =
                        contentStackRepository.fetchAdobeProductRequest(adobeResponse)
                    // `== true` treats both a null request and a null or empty carousel list as
                    // nothing to fetch.
                    if (adobeProductRequest?.productCarouselRequest?.isNotEmpty() == true) {
                        bffLayerRepository.fetchAdobeProductContent(
                            adobeProductRequest
                        ).collectLatest { response ->
                            if (response is Response.Success) {
                                updateHomeScreenModel(curationType, response.data, data, brandFolderCdn, mutex)
                                send(Response.Success(data))
                            } else {
                                send(handleErrorOrException(response))
                            }
                        }
                    }
                }
            }

            BffResponseType.CRITEO -> {
                val criteoRequest = contentStackRepository.fetchBffCriteoRequest()
                // Both the zip check and the null check must pass before any Criteo call is made.
                if (isValidZipCode(criteoRequest?.zipcode) && criteoRequest != null) {
                    bffLayerRepository.fetchCriteoContent(criteoRequest)?.collectLatest { response ->
                        if (response is Response.Success) {
                            updateHomeScreenModel(curationType, response.data, data, brandFolderCdn, mutex)
                            send(Response.Success(data))
                        } else {
                            send(handleErrorOrException(response))
                        }
                    }
                }
            }

            // Types without a fetch call updateHomeScreenModel with a null dto and always emit
            // exactly one Success.
            BffResponseType.ADOBE_FREQUENTLY_VIEWED_CATEGORY -> {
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
     * Test hooks: lint flags calls from production code, since the intended visibility is private.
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
}
