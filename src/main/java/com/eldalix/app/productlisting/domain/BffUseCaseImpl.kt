/*
 * Fetches server-driven content for three curation kinds (Criteo, Adobe product and AdButler) and
 * writes the results into the component lists of a ScreenModel. Callers first collect product id
 * lists per mbox through getAdobeTargetProductMultiItemResponse. They then pass those lists to
 * getBffResponse, which turns request DTOs built by the Contentstack repository into a flow of
 * responses. Each response is finally handed to updateScreenModel, which edits the model while
 * holding a caller-supplied Mutex. The deliveryStateCode field is shared mutable state:
 * updateScreenModel refreshes it first, and the Adobe product mapping then reads it, so that
 * mapping relies on this order of calls.
 */
package com.eldalix.app.productlisting.domain

import android.util.Log
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.adobeTarget.AdobeTargetImpl
import com.eldalix.app.sdui.bff.BffLayerRepository
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.common.AdobeProductMultiItemResponseDto
import com.eldalix.app.sdui.contentstack.model.common.ProductMultiItemCarouselSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.domain.AdobeResponse
import com.eldalix.app.sdui.contentstack.model.common.domain.AdobeResponsePair
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapProductCarouselResponse
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateAdButlerStrips
import com.eldalix.app.sdui.contentstack.model.common.repository.ContentstackRepository
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ColumnScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowComponentModel
import com.eldalix.app.sdui.contentstack.model.common.scaffold.RowScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.scaffold.ScaffoldComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenModel
import com.eldalix.app.sdui.domain.usecase.AdButlerUseCase
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.searchscreencomponent.CriteoContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.CriteoRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.GrsRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.remoteconfig.SearchRemoteConfigProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * Implements BffUseCase with injected collaborators, but it is not stateless because it keeps
 * deliveryStateCode between calls.
 */
class BffUseCaseImpl @Inject constructor(
    private val adButlerUseCase: AdButlerUseCase,
    private val bffLayerRepository: BffLayerRepository,
    private val contentStackRepository: ContentstackRepository,
    private val homeRemoteConfigProvider: HomeRemoteConfigProvider,
    private val criteoConfigProvider: CriteoRemoteConfigProvider,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val adobeTargetImpl: AdobeTargetImpl,
    private val json: Json,
    private val logger: Logger,
    private val dataStorePrefManager: DataStorePrefManager,
    private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
    private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
    private val store: Store<GlobalAppState>
): BffUseCase {

    companion object {
        /**
         * Tag used both for the injected logger and for the direct android.util.Log call in
         * fetchAdobeProductMultiItemResponse.
         */
        const val TAG = "BffUseCase"
    }

    /**
     * Stays empty until the first updateScreenModel call, which overwrites it under the lock;
     * bundleProductsToProductMultiItemComponent passes it into the product card mapping.
     */
    private var deliveryStateCode = ""

    override suspend fun clearCache() {
        bffLayerRepository.clearCache()
    }

    /**
     * Asks the repository for the ADOBE_PRODUCT mbox ids and fetches each one in sequence, adding
     * one AdobeResponsePair per id in the same order; when the repository returns null the result
     * holds an empty list.
     */
    override suspend fun getAdobeTargetProductMultiItemResponse(type: BffResponseType)
            : AdobeResponse {
        val adobeResponse =  mutableListOf<AdobeResponsePair>()

        contentStackRepository.fetchAdobeMBoxIds(BffResponseType.ADOBE_PRODUCT)?.map { mBoxId ->
            adobeResponse.add(fetchAdobeProductMultiItemResponse(mBoxId))
        }
        return AdobeResponse(
            adobeResponsePair = adobeResponse
        )
    }

    /**
     * Produces a channelFlow whose branch is chosen by curationType; any other type, or a null
     * request DTO from the repository, gives a flow that completes without emitting anything.
     */
    override suspend fun getBffResponse(curationType: BffResponseType,
                                        adobeResponse: List<Pair<String, List<String>>>?,
                                        putOfExecution: Mutex,
                                        searchKey: String?,
                                        pageNumber: Int,
                                        filterQuery: String?,
                                        groupIds: String?,
                                        listSize: Int?
    ): Flow<Response<BffResponseDto>> = channelFlow {

            when (curationType) {
                BffResponseType.CRITEO -> {
                    // Criteo is the only branch that forwards Error and Exception results to the
                    // collector; other response kinds are only logged. Because collectLatest is
                    // used, a new upstream value cancels a block still suspended in send for the
                    // previous one.
                    contentStackRepository.fetchBffCriteoRequest(
                        searchKey, pageNumber, filterQuery, groupIds, listSize
                    )?.let { requestDto ->
                        bffLayerRepository.fetchCriteoContent(requestDto)?.collectLatest { response ->
                            when (response) {
                                is Response.Success -> {
                                    logger.debug(TAG, "Search RESPONSE: ${response.data}")
                                    send(Response.Success(response.data))
                                }

                                is Response.Error -> send(
                                    Response.Error(
                                        code = response.code,
                                        message = response.message
                                    )
                                )

                                is Response.Exception -> send(Response.Exception(response.e))
                                else -> logger.debug(TAG, "RESPONSE: $response")
                            }

                        }
                    }
                }

                BffResponseType.ADOBE_PRODUCT -> {
                    // Runs only when Adobe id pairs were supplied. Only Success is forwarded, so
                    // on failure the collector sees the flow complete with no emission.
                    adobeResponse?.let { pairList ->
                        contentStackRepository.fetchAdobeProductRequest(pairList)?.let { requestDto ->
                            bffLayerRepository.fetchAdobeProductContent(requestDto)
                                ?.collectLatest { response ->
                                    if (response is Response.Success) {
                                        send(Response.Success(data = response.data))
                                    } else {
                                        logger.debug(TAG, "RESPONSE: $response")
                                    }
                                }
                        }
                    }
                }

                BffResponseType.ADBUTLER -> {
                    // Goes through adButlerUseCase instead of the BFF repository and, as in the
                    // Adobe branch, forwards only Success results.
                    contentStackRepository.fetchBffAdButlerRequest(searchKey)?.let { requestDto ->
                        adButlerUseCase.fetchAdButlerContent(requestDto)?.collectLatest {
                            if (it is Response.Success) {
                                logger.debug(TAG, "ADBUTLER Search RESPONSE: ${it.data}")
                                send(Response.Success(data = it.data))
                            } else
                                logger.debug(TAG, "RESPONSE: $it")
                        }
                    }
                }

                else -> {}
            }
    }

    /**
     * Builds an Adobe Target request from the given product ids and mbox, then re-emits successful
     * BFF responses; every other result is logged and dropped.
     */
    override suspend fun getRecentlyViewed(
        productIdList: List<String>,
        mboxId: String
    ): Flow<Response<BffResponseDto>> = channelFlow {
        contentStackRepository.fetchAdobeTargetRequest(
            productIdList,
            mboxId
        )?.let { requestDto ->
            bffLayerRepository.fetchAdobeProductContent(requestDto).collectLatest { response ->
                when (response) {
                  is Response.Success -> {
                    logger.debug(TAG, "BFF RESPONSE: ${response.data}")
                    send(Response.Success(response.data))
                  }
                  else -> {
                    logger.debug(TAG, "error RESPONSE: $response")
                  }
                }
            }
        }
    }

    override suspend fun trigerAddToCartCriteoBecon(
        positionInCarousel: Int,
        id: String,
        setName: String,
        productUrl: String
    ) {
        // The repository may return null for these inputs, in which case no beacon is sent.
        val criteoAddToCartEventRequest =
            contentStackRepository.getAddToCartCriteoBeconRequest(
            positionInCarousel,
            id,
            setName,
            productUrl
        )
        criteoAddToCartEventRequest?.let {
            bffLayerRepository.triggerAddToCartCriteoBeacon(it)
        }
    }

    /**
     * Passes the beacon URL straight to the repository, with no request building.
     */
    override suspend fun triggerCriteoBeacon(url: String) {
        bffLayerRepository.triggerCriteoBeacon(url)
    }

    /**
     * Applies one response to the model inside putOfExecution.withLock. This serializes concurrent
     * updates that read and replace elements of the same component lists and overwrite
     * deliveryStateCode.
     */
    override suspend fun updateScreenModel(
        type: BffResponseType,
        data: BffResponseDto?,
        model: ScreenModel,
        putOfExecution: Mutex,
        criteoResponseModel: CriteoContentModel?
    ) {
        putOfExecution.withLock {
            // Refreshed before the when, so the Adobe product mapping below sees the current state
            // code; a null stored value becomes an empty string.
            deliveryStateCode = getDeliveryStateCode().orEmpty()
            // Fetched for every type, although only the ADBUTLER branch uses it.
            val cdnBrandFolder = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
            when(type) {
                BffResponseType.CRITEO -> {
                    updateCriteoScaffolding(model, criteoResponseModel)
                }
                BffResponseType.ADOBE_PRODUCT -> {
                    updateAdobeProductMultiItemScaffolding(data, model)
                }
                BffResponseType.ADBUTLER -> {
                    updateAdButlerScaffolding(data, model, cdnBrandFolder)
                }
                else -> {}
            }
        }
    }
    //CRITEO
    private fun updateCriteoScaffolding(
        rootCommerceSlideScreenModel: ScreenModel,
        criteoResponseModel: CriteoContentModel?
    ) {
        // Criteo carousels are bundled only in the top and bottom component lists;
        // ingridComponents is not visited here.
        rootCommerceSlideScreenModel.topComponents?.let { topComponent ->
            bundleCriteoProductsToProductMultiItemComponent(
                screenScaffold = topComponent,
                criteoResponseModel = criteoResponseModel
            )
        }

        rootCommerceSlideScreenModel.bottomComponents?.let { bottomComponent ->
            bundleCriteoProductsToProductMultiItemComponent(
                screenScaffold = bottomComponent,
                criteoResponseModel = criteoResponseModel
            )
        }
    }
    //ADOBEPRODUCT
    private fun updateAdobeProductMultiItemScaffolding(
        data: BffResponseDto?,
        model: ScreenModel
    ) {
        model.topComponents?.let { topComponents ->
            bundleProductsToProductMultiItemComponent(
                screenScaffold = topComponents,
                productOfferingData = data
            )
        }

        model.bottomComponents?.let { bottomComponents ->
            bundleProductsToProductMultiItemComponent(
                screenScaffold = bottomComponents,
                productOfferingData = data
            )
        }
    }
    //ADBUTLER
    private fun updateAdButlerScaffolding(
        data: BffResponseDto?,
        model: ScreenModel,
        brandFolderCdn: BrandFolderCdn? = null
    ) {
        // Unlike the Criteo and Adobe paths, AdButler strips are applied to top, bottom and ingrid
        // lists.
        model.topComponents?.let { topComponents ->
            mapToAdButlerStrips(
                screenScaffold = topComponents,
                data = data,
                brandFolderCdn = brandFolderCdn
            )
        }

        model.bottomComponents?.let { bottomComponents ->
            mapToAdButlerStrips(
                screenScaffold = bottomComponents,
                data = data,
                brandFolderCdn = brandFolderCdn
            )
        }
        model.ingridComponents?.let { ingridComponents ->
            mapToAdButlerStrips(
                screenScaffold = ingridComponents,
                data = data,
                brandFolderCdn = brandFolderCdn
            )
        }
    }
    //HELPERFUNCTION
    private fun bundleCriteoProductsToProductMultiItemComponent(
        screenScaffold: SnapshotStateList<ScaffoldComponentType>,
        criteoResponseModel: CriteoContentModel?
    ) {
        // The outer scaffold list is iterated but never structurally changed; only elements of
        // each row's nested rowComponents are replaced.
        for (component in screenScaffold) {
            when(component) {
                is RowScaffoldComponentType -> {
                    // Replacements are gathered by index and applied after forEachIndexed
                    // finishes, so the row list is not modified while it is being iterated.
                    val map = HashMap<Int, ProductMultiItemCarouselComponentModel>()
                    (component as RowComponentModel).rowComponents?.forEachIndexed { index, rowComponent ->
                        when(rowComponent) {
                            is ProductMultiItemCarouselSdUiComponentType -> {
                                // Only carousels curated as "criteo" are touched. Their products
                                // are cleared in place first, so a carousel whose placement gets
                                // no match ends up empty instead of keeping stale products.
                                if ((rowComponent as ProductMultiItemCarouselComponentModel).itemCuration == "criteo") {
                                    rowComponent.products = emptyList()
                                    // A carousel's criteoPlacementName is mapped through the
                                    // search Criteo mapping to a placement key, and a response
                                    // item matches when its placement equals that key. If two
                                    // items matched, the later one would overwrite map[index].
                                    criteoResponseModel?.criteoItems?.forEach { (placement, item) ->
                                       if(placement ==
                                           criteoConfigProvider.getSearchCriteoMapping()?.get( rowComponent.criteoPlacementName)){
                                           // copy produces a new model carrying the Criteo
                                           // products, media, beacon URLs and text color; the loop
                                           // after this forEachIndexed then stores it at the same
                                           // index.
                                           map[index] = rowComponent.copy(
                                               products = item.products,
                                               criteoVideoComponentModel = item.criteoVideoComponentModel,
                                               criteoImageComponentModel = item.criteoImageComponentModel,
                                               onViewBeaconUrl = item.onViewBeaconUrl,
                                               onClickBeaconUrl = item.onClickBeaconUrl,
                                               showFlagshipComponent = rowComponent.criteoPlacementName?.let {
                                                   // Left null when the carousel has no placement name.
                                                   isCriteoFlagshipPlacement(it)
                                               },
                                               marketingTextColor = criteoConfigProvider
                                                   .getMarketingStatementAttributesForegroundColor()
                                           )
                                       }
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                    for (pair in map) {
                        component.rowComponents?.set(pair.key, pair.value)
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Returns false when the remote config supplies no flagship mapping.
     */
    private fun isCriteoFlagshipPlacement(criteoPlacementName: String): Boolean {
        val flagShipPlacements = criteoConfigProvider.getCriteoFlagshipMapping()
        return flagShipPlacements?.contains(criteoPlacementName) ?: false
    }

    private fun bundleProductsToProductMultiItemComponent(
        screenScaffold: SnapshotStateList<ScaffoldComponentType>,
        productOfferingData: BffResponseDto?
    ) {
        for (component in screenScaffold) {
            when(component) {
                is RowScaffoldComponentType -> {
                    // The value is nullable: a carousel without a uid maps to null, and its
                    // products are later set to null.
                    val map = HashMap<Int, List<ProductCardComponentModel>?>()
                    (component as RowComponentModel).rowComponents?.forEachIndexed { index, rowComponent ->
                        when(rowComponent) {
                            is ProductMultiItemCarouselSdUiComponentType -> {
                                if (rowComponent is ProductMultiItemCarouselComponentModel &&
                                    rowComponent.itemCuration == "adobe") {
                                    // Finds the carousel data entry whose entryIdentifier equals
                                    // this carousel's uid and maps its productItems, passing the
                                    // current products as cardList. If no entry matches, the
                                    // mapping runs on a null receiver.
                                    map[index] = rowComponent.uid?.let { uid ->
                                        productOfferingData
                                            ?.bffData?.homepage
                                            ?.productCarouselData?.firstOrNull {
                                                it?.entryIdentifier == uid }
                                            ?.productItems.mapProductCarouselResponse(
                                                cardList = rowComponent.products?.toMutableList(),
                                                homeRemoteConfig = homeRemoteConfigProvider,
                                                searchRemoteConfigProvider = searchRemoteConfigProvider,
                                                grsRemoteConfigProvider = grsRemoteConfigProvider,
                                                deliveryStateCode = deliveryStateCode,
                                                itemCuration = "adobe"
                                            )
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                    for (pair in map) {
                        component.rowComponents?.let { rowComponent ->
                            rowComponent[pair.key] =
                                (rowComponent[pair.key] as ProductMultiItemCarouselComponentModel).copy(
                                    products = pair.value
                                )
                        }

                    }
                }
                else -> {

                }
            }

        }
    }

    /**
     * Rows pass their rowComponents, and columns pass both leftComposer and rightComposer, to
     * updateAdButlerStrips; every other scaffold type is skipped.
     */
    private fun mapToAdButlerStrips(
        screenScaffold: SnapshotStateList<ScaffoldComponentType>,
        data: BffResponseDto?,
        brandFolderCdn: BrandFolderCdn? = null
    ) {
        for (component in screenScaffold) {
            when(component) {
                is RowScaffoldComponentType -> {
                    updateAdButlerStrips((component as RowComponentModel).rowComponents, data, brandFolderCdn)
                }

                is ColumnScaffoldComponentType -> {
                    updateAdButlerStrips((component as ColumnComponentModel).leftComposer, data, brandFolderCdn)
                    updateAdButlerStrips(component.rightComposer, data,brandFolderCdn)
                }
                else -> {

                }
            }
        }
    }

    private suspend fun fetchAdobeProductMultiItemResponse(mBoxId: String): AdobeResponsePair {
        // Extra request parameters for this mbox come from Contentstack and are sent along with
        // the Target call.
        val addParams = contentStackRepository.fetchAdobeProductMultiItemParams(mBoxId)

        val adobeResponse = adobeTargetImpl.getTargetData(
            mBoxName = mBoxId,
            requestParameters = addParams,
            categoryId = null,
            productId = null
        )
        // A null Target response or a JSON decode failure both yield null products; the failure is
        // only logged. Null ids are dropped, so products with ids "a", null and "b" give ["a",
        // "b"].
        val productIds = adobeResponse?.let {
            try {
                json.decodeFromString<AdobeProductMultiItemResponseDto>(it)
            } catch (e: Exception){
                Log.d(TAG, "fetchAdobeProductMultiItemResponse: ${e.message}")
                null
            }
        }?.products?.mapNotNull { it.id }
        // The mbox id is always returned, even when products is null, so callers can still tell
        // which mbox produced no ids.
        return AdobeResponsePair(
            products = productIds?.toMutableList(),
            mBoxId = mBoxId
        )
    }

    /**
     * Runs on Dispatchers.IO. It reads the device province from the global store's current state
     * and uses it as the key for the stored state code lookup.
     */
    private suspend fun getDeliveryStateCode() = withContext(Dispatchers.IO) {
        val stateCode = store.getState().provinceState.deviceProvince
        dataStorePrefManager.getStateCode(stateCode, "")
    }
}
