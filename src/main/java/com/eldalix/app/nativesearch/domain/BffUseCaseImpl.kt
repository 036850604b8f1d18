/*
 * Fetches sponsored and recommended product content from a backend-for-frontend layer for three
 * sources (Adobe product, AdButler and Criteo) and merges it into a ScreenModel's scaffold lists
 * in place. getBffResponse and getRecentlyViewed build a request through ContentstackRepository,
 * collect the repository's flow and re-emit its results as a channelFlow. updateScreenModel then
 * takes the caller's mutex, refreshes the shared deliveryStateCode and walks the row and column
 * components, replacing matching carousel entries with updated copies.
 * getAdobeTargetProductMultiItemResponse queries Adobe Target once per mbox id and keeps only the
 * product ids from each decoded reply.
 */
package com.eldalix.app.nativesearch.domain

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
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.domain.AdobeResponse
import com.eldalix.app.sdui.contentstack.model.common.domain.AdobeResponsePair
import com.eldalix.app.sdui.contentstack.model.common.mapper.updateAdButlerStrips
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapProductCarouselResponse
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import org.jetbrains.annotations.VisibleForTesting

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
  private val searchRemoteConfigProvider: SearchRemoteConfigProvider,
  private val grsRemoteConfigProvider: GrsRemoteConfigProvider,
  private val dataStorePrefManager: DataStorePrefManager,
  private val store: Store<GlobalAppState>,
) : BffUseCase {

  /**
   * Shared between calls: it is refreshed at the start of every updateScreenModel while the mutex
   * is held and read later in that same update by bundleProductsToProductMultiItemComponent. It
   * stays empty until the first update runs.
   */
  private var deliveryStateCode = ""

  /**
   * Each branch first asks contentStackRepository for a request object. If that request, or the
   * repository flow, is null, the channelFlow completes without emitting anything. Any type other
   * than the three handled emits nothing.
   */
  override suspend fun getBffResponse(
    type: BffResponseType,
    adobeResponse: List<Pair<String, List<String>>>?,
    mutex: Mutex,
    searchKey: String?,
    pageNumber: Int,
    filterQuery: String?,
    groupIds: String?,
    listSize: Int?,
  ): Flow<Response<BffResponseDto>> = channelFlow {
    when (type) {
      BffResponseType.ADOBE_PRODUCT -> {
        // Runs only when adobeResponse is non-null. collectLatest cancels the block still handling
        // an earlier upstream value as soon as a newer value arrives.
        adobeResponse?.let { response -> contentStackRepository.fetchAdobeProductRequest(response) }?.let { bffRequest ->
          bffLayerRepository.fetchAdobeProductContent(bffRequest)?.collectLatest { result ->
            when (result) {
              is Response.Success -> {
                // The payload is rewrapped in a new Success. Error and Exception keep their code,
                // message or throwable, and any other Response subtype is only logged.
                send(
                  Response.Success(
                    result.data,
                  ),
                )
              }

              is Response.Exception -> {
                send(Response.Exception(result.e))
              }

              is Response.Error -> {
                send(Response.Error(result.code, result.message))
              }

              else -> logger.debug(TAG, "RESPONSE: $result")
            }
          }
        }
      }

      // Only successes reach the collector in this branch. Errors and exceptions fall to the else
      // branch and are logged, so a collector sees the flow complete with no value.
      BffResponseType.ADBUTLER -> {
        contentStackRepository.fetchBffAdButlerRequest(searchKey)
          ?.let { bffRequest ->
            adButlerUseCase.fetchAdButlerContent(bffRequest)?.collectLatest { result ->
              when (result) {
                is Response.Success -> {
                  logger.debug(TAG, "ADBUTLER Search RESPONSE: ${result.data}")
                  send(
                    Response.Success(
                      result.data,
                    ),
                  )
                }

                else -> {
                  logger.debug(TAG, "RESPONSE: $result")
                }
              }
            }
          }
      }

      // Forwards success, error and exception results in the same way as the Adobe branch.
      BffResponseType.CRITEO -> {
        // The repository's parameters are named for another request; the order is search key, page, filter, ids, size.
        contentStackRepository.fetchBffCriteoRequest(
          searchKey,
          pageNumber,
          filterQuery,
          groupIds,
          listSize,
        )?.let { bffRequest ->
          bffLayerRepository.fetchCriteoContent(bffRequest)?.collectLatest { result ->
            when (result) {
              is Response.Success -> {
                logger.debug(TAG, "Search RESPONSE: ${result.data}")
                send(
                  Response.Success(
                    result.data,
                  ),
                )
              }

              is Response.Exception -> {
                send(Response.Exception(result.e))
              }

              is Response.Error -> {
                send(Response.Error(result.code, result.message))
              }

              else -> logger.debug(TAG, "RESPONSE: $result")
            }
          }
        }
      }

      else -> {}
    }
  }

  /**
   * The request is built from the viewed product ids and the mbox id. A null request ends the flow
   * with no emission. Otherwise all three result kinds are forwarded.
   */
  override suspend fun getRecentlyViewed(productIdList: List<String>, mboxId: String): Flow<Response<BffResponseDto>> =
    channelFlow {
      val bffRequest = contentStackRepository.fetchAdobeTargetRequest(productIdList, mboxId)
      bffRequest?.let {
        bffLayerRepository.fetchAdobeProductContent(it).collectLatest { result ->
          when (result) {
            is Response.Success -> {
              logger.debug(TAG, "BFF RESPONSE: ${result.data}")
              send(
                Response.Success(
                  result.data,
                ),
              )
            }

            is Response.Error -> {
              send(Response.Error(result.code, result.message))
            }

            is Response.Exception -> {
              send(Response.Exception(result.e))
            }

            else -> logger.debug(TAG, "error RESPONSE: $result")
          }
        }
      }
    }

  override suspend fun updateScreenModel(
    type: BffResponseType,
    data: BffResponseDto?,
    screenModel: ScreenModel,
    mutex: Mutex,
    productCarousel: CriteoContentModel?,
  ) {
    // Holding the lock for the whole update keeps concurrent callers sharing this mutex from
    // editing the same SnapshotStateLists at once. It also stops them from overwriting
    // deliveryStateCode in the middle of an update. The lock is released even if a step throws.
    return mutex.withLock {
      // Read before the branch because the Adobe path passes it into product mapping. It is
      // fetched on every call, whatever the type.
      deliveryStateCode = getDeliveryStateCode()
      // Read once per update and passed only to the AdButler path.
      val cdnInfo: BrandFolderCdn? = brandFolderCdnRemoteConfigProvider.updatedCdnInfo
      when (type) {
        BffResponseType.CRITEO -> {
          updateCriteoScaffolding(screenModel, productCarousel)
        }

        BffResponseType.ADBUTLER -> {
          updateAdButlerScaffolding(data, screenModel, cdnInfo)
        }

        BffResponseType.ADOBE_PRODUCT -> {
          updateAdobeProductMultiItemScaffolding(data, screenModel)
        }

        else -> {}
      }
    }
  }

  override suspend fun triggerCriteoBeacon(beaconUrl: String) {
    bffLayerRepository.triggerCriteoBeacon(beaconUrl)
  }

  /**
   * The beacon is sent only when the repository builds a request from the position, product id,
   * category and brand. A null request sends nothing.
   */
  override suspend fun trigerAddToCartCriteoBecon(position: Int, productId: String, category: String, brand: String) {
    contentStackRepository.getAddToCartCriteoBeconRequest(
      position,
      productId,
      category,
      brand,
    )?.let {
      bffLayerRepository.triggerAddToCartCriteoBeacon(it)
    }
  }

  /**
   * Mbox ids are looked up for the Adobe product type, and each one is fetched one after another
   * rather than in parallel. The result holds one pair per id, in list order. A null id list gives
   * an AdobeResponse with an empty list.
   */
  override suspend fun getAdobeTargetProductMultiItemResponse(type: BffResponseType): AdobeResponse {
    val pairAdobeResponse = mutableListOf<AdobeResponsePair>()
    contentStackRepository.fetchAdobeMBoxIds(BffResponseType.ADOBE_PRODUCT)?.let {
      for (mBoxId in it) {
        val adobeResponsePair = fetchAdobeProductMultiItemResponse(mBoxId)
        pairAdobeResponse.add(adobeResponsePair)
      }
    }

    return AdobeResponse(pairAdobeResponse)
  }

  /**
   * AdButler strips are applied to the top, bottom and ingrid lists. The Adobe and Criteo paths
   * touch only the top and bottom lists. A null list is skipped.
   */
  private fun updateAdButlerScaffolding(
    data: BffResponseDto?,
    screenModel: ScreenModel,
    cdnInfo: BrandFolderCdn? = null,
  ) {
    screenModel.topComponents?.let { mapToAdButlerStrips(it, data, cdnInfo) }
    screenModel.bottomComponents?.let { mapToAdButlerStrips(it, data, cdnInfo) }
    screenModel.ingridComponents?.let { mapToAdButlerStrips(it, data, cdnInfo) }
  }

  /**
   * A row updates its rowComponents. A column updates its left and right composers separately. The
   * casts assume that every row or column marker type is the matching model class; any other
   * implementation would throw ClassCastException.
   */
  private fun mapToAdButlerStrips(
    component: SnapshotStateList<ScaffoldComponentType>,
    data: BffResponseDto?,
    cdnInfo: BrandFolderCdn? = null,
  ) {
    component.run {
      for (element in this) {
        if (element is RowScaffoldComponentType) {
          element as RowComponentModel
          updateAdButlerStrips(element.rowComponents, data, cdnInfo)
        }
        if (element is ColumnScaffoldComponentType) {
          element as ColumnComponentModel
          updateAdButlerStrips(element.leftComposer, data, cdnInfo)
          updateAdButlerStrips(element.rightComposer, data, cdnInfo)
        }
      }
    }
  }

  private fun updateAdobeProductMultiItemScaffolding(
    data: BffResponseDto?,
    screenModel: ScreenModel,
  ) {
    screenModel.topComponents?.let { bundleProductsToProductMultiItemComponent(it, data) }
    screenModel.bottomComponents?.let { bundleProductsToProductMultiItemComponent(it, data) }
  }

  private fun updateCriteoScaffolding(screenModel: ScreenModel, productCarousel: CriteoContentModel?) {
    screenModel.topComponents?.let {
      bundleCriteoProductsToProductMultiItemComponent(
        it,
        productCarousel,
      )
    }
    screenModel.bottomComponents?.let {
      bundleCriteoProductsToProductMultiItemComponent(
        it,
        productCarousel,
      )
    }
  }

  /**
   * Works in two passes per row. The first pass records index to mapped products for each
   * Adobe-curated carousel. The second replaces those entries with copies, so the list is not
   * changed during forEachIndexed. Assigning a new instance also lets observers of the
   * SnapshotStateList see the change. Example: a row of [banner, carousel uid "x"] yields the map
   * {1: products of BFF entry "x"}, and index 1 is replaced.
   */
  private fun bundleProductsToProductMultiItemComponent(
    scaffoldComponentType: SnapshotStateList<ScaffoldComponentType>,
    data: BffResponseDto?,
  ) {
    for (component in scaffoldComponentType) {
      if (component is RowScaffoldComponentType) {
        component as RowComponentModel
        val rowComponents: SnapshotStateList<SdUiComponentType>? =
          component.rowComponents
        val map: HashMap<Int, List<ProductCardComponentModel>?> = hashMapOf()
        rowComponents?.forEachIndexed { index, rowComponent ->
          if (rowComponent is ProductMultiItemCarouselSdUiComponentType) {
            // Only carousels whose itemCuration equals "adobe" are touched. If uid is null,
            // mappedProducts is null and the carousel's products are set to null.
            if (rowComponent is ProductMultiItemCarouselComponentModel &&
              rowComponent.itemCuration == "adobe"
            ) {
              // Products of the BFF carousel entry that matches this component's uid
              val mappedProducts = rowComponent.uid?.let { entryUid ->
                val products =
                  data?.bffData?.homepage?.productCarouselData?.firstOrNull { it?.entryIdentifier == entryUid }?.productItems
                // products is null when no BFF carousel entry has a matching entryIdentifier. The
                // call is still made on that null receiver, along with the carousel's current
                // products as a mutable list and the current delivery state code.
                products.mapProductCarouselResponse(
                  rowComponent.products?.toMutableList(),
                  homeRemoteConfigProvider,
                  searchRemoteConfigProvider,
                  grsRemoteConfigProvider,
                  deliveryStateCode,
                  "adobe",
                )
              }
              map[index] = mappedProducts
            }
          }
        }

        map.forEach { (index, products) ->
          rowComponents?.let { componentList ->
            val component = componentList[index] as ProductMultiItemCarouselComponentModel
            componentList[index] =
              component.copy(
                products = products,
              )
          }
        }
      }
    }
  }

  /**
   * The index map is recreated for each scaffold component, so indexes from one row never reach
   * another. The cast assumes that every carousel marker type is a
   * ProductMultiItemCarouselComponentModel.
   */
  private fun bundleCriteoProductsToProductMultiItemComponent(
    scaffoldComponentType: SnapshotStateList<ScaffoldComponentType>,
    productCarousel: CriteoContentModel?,
  ) {
    for (component in scaffoldComponentType) {
      val map: HashMap<Int, ProductMultiItemCarouselComponentModel> = hashMapOf()
      if (component is RowScaffoldComponentType) {
        component as RowComponentModel
        val rowComponents: SnapshotStateList<SdUiComponentType>? = component.rowComponents
        rowComponents?.forEachIndexed { index, rowComponent ->
          if (rowComponent is ProductMultiItemCarouselSdUiComponentType) {
            rowComponent as ProductMultiItemCarouselComponentModel
            if (rowComponent.itemCuration == "criteo") {
              // Cleared on the existing instance before any match is tried. A carousel with no
              // matching Criteo item stays in the list with no products, not with those from an
              // earlier update.
              rowComponent.products = emptyList()
              // Only the Criteo item mapped to this component's placement is applied
              productCarousel?.criteoItems?.forEach { item ->
                if (item.key == (
                    criteoConfigProvider.searchCriteoMapping?.get(
                      rowComponent.criteoPlacementName,
                    )
                    )
                ) {
                  // The Criteo item's key must equal the value that searchCriteoMapping gives for
                  // this carousel's placement name. If several items match, the last one in
                  // iteration order wins.
                  map[index] =
                    rowComponent.copy(
                      products = item.value.products,
                      onViewBeaconUrl = item.value.onViewBeaconUrl,
                      onClickBeaconUrl = item.value.onClickBeaconUrl,
                      criteoImageComponentModel = item.value.criteoImageComponentModel,
                      criteoVideoComponentModel = item.value.criteoVideoComponentModel,
                      showFlagshipComponent = rowComponent.criteoPlacementName?.let { isCriteoFlagshipPlacement(it) },
                      marketingTextColor =
                        criteoConfigProvider.marketingStatementAttributesForegroundColor,
                    )
                }
              }
            }
          }
        }
        // Replacements are written only after the row has been fully scanned, so the list is never
        // changed during forEachIndexed.
        map.forEach { (index, component) ->
          rowComponents?.set(index, component)
        }
      }
    }
  }

  /**
   * Request params come from Contentstack and are sent to Adobe Target together with the mbox id.
   * A null reply, or one that fails to decode, is logged and gives a pair with null products but
   * the mbox id kept. Products without an id are dropped by mapNotNull.
   */
  private suspend fun fetchAdobeProductMultiItemResponse(mboxId: String): AdobeResponsePair {
    val params = contentStackRepository.fetchAdobeProductMultiItemParams(mboxId)
    val adobeResponse = adobeTargetImpl.getTargetData(mboxId, params, null, null)

    val adobeResponseDto = adobeResponse?.let { response ->
      try {
        json.serializersModule
        json.decodeFromString(
          AdobeProductMultiItemResponseDto.serializer(),
          response,
        )
      } catch (e: Exception) {
        Log.d(TAG, "fetchAdobeProductMultiItemResponse: ${e.message}")
        null
      }
    }

    return AdobeResponsePair(
      products = adobeResponseDto?.products?.mapNotNull { it.id }?.toMutableList(),
      mBoxId = mboxId,
    )
  }

  /**
   * Runs on the IO dispatcher because it reads from DataStorePrefManager. The province comes from
   * the global app store, and a missing state code becomes an empty string.
   */
  private suspend fun getDeliveryStateCode(): String = withContext(Dispatchers.IO) {
    val provinceCode = store.state.provinceState.deviceProvince
    dataStorePrefManager.getStateCode(provinceCode, "") ?: ""
  }

  /**
   * Returns true only when the flagship mapping exists and contains the name. A null mapping gives
   * false.
   */
  private fun isCriteoFlagshipPlacement(criteoPlacementName: String): Boolean =
    criteoConfigProvider.criteoFlagshipMapping?.contains(criteoPlacementName) == true

  override suspend fun clearCache() {
    bffLayerRepository.clearCache()
  }

  companion object {
    const val TAG = "BffUseCase"
  }

  /**
   * Test hooks that expose the private helpers unchanged. Those taking a nullable list skip the
   * call when the list is null.
   */
  @VisibleForTesting
  suspend fun test_fetchAdobeProductMultiItemResponse(mboxId: String): AdobeResponsePair =
    fetchAdobeProductMultiItemResponse(mboxId)

  @VisibleForTesting
  suspend fun test_bundleProductsToProductMultiItemComponent(
    data: BffResponseDto,
    scaffoldComponentType: SnapshotStateList<ScaffoldComponentType>?,
  ) {
    scaffoldComponentType?.let { bundleProductsToProductMultiItemComponent(it, data) }
  }

  @VisibleForTesting
  fun test_updateAdButlerScaffolding(
    data: BffResponseDto?,
    searchScreenModel: ScreenModel,
    cdnInfo: BrandFolderCdn? = null,
  ) {
    updateAdButlerScaffolding(data, searchScreenModel, cdnInfo)
  }

  @VisibleForTesting
  fun test_mapToAdButlerStrips(
    data: BffResponseDto?,
    cdnInfo: BrandFolderCdn? = null,
    list: SnapshotStateList<ScaffoldComponentType>,
  ) {
    mapToAdButlerStrips(list, data, cdnInfo)
  }

  /**
   * Same as the production Criteo path, but the list can be supplied directly, without a
   * ScreenModel or the mutex.
   */
  @VisibleForTesting
  suspend fun test_bundleCriteoProductsToProductMultiItemComponent(
    productCarousel: CriteoContentModel?,
    scaffoldComponentType: SnapshotStateList<ScaffoldComponentType>?,
  ) {
    scaffoldComponentType?.let { bundleCriteoProductsToProductMultiItemComponent(it, productCarousel) }
  }

  @VisibleForTesting
  fun test_isCriteoFlagshipPlacement(criteoPlacementName: String): Boolean =
    isCriteoFlagshipPlacement(criteoPlacementName)
}
