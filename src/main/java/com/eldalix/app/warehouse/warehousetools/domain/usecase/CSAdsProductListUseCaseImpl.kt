/*
 * Builds an ad carousel for the warehouse tools screen and publishes it through one shared state
 * flow. It also fills in a placeholder image on inventory items. fetchWhseToolsAdsListScreen reads
 * config values, collects the SD UI page fetch and maps each response. It then writes either the
 * model or null into the flow that getWhseToolsScreenComponentModelFlow returns.
 */
package com.eldalix.app.warehouse.warehousetools.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToWarehouseToolsCarouselUI
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.warehousemain.util.extensions.getCSBaseUrl
import com.eldalix.app.warehouse.warehousemain.util.extensions.getCSRefIdByRegionCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CSAdsProductListUseCaseImpl @Inject constructor(
    private val sdUiUseCase: SdUiUseCase,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val iohConfigProvider: IOHConfigProvider,
) : CSAdsProductListUseCase {

    /**
     * Starts as null and is set back to null whenever a response fails or maps to an empty ad
     * list.
     */
    private val whseToolsScreenComponentModelFlow = MutableStateFlow<AdMultiItemCarouselComponentModel?>(null)

    /**
     * Returns the same flow instance on every call, so all observers share the latest value.
     */
    override fun getWhseToolsScreenComponentModelFlow() = whseToolsScreenComponentModelFlow

    override suspend fun fetchWhseToolsAdsListScreen(regionCode: String) {
        val csRefIdByRegionCode = iohConfigProvider.getCSRefIdByRegionCode(regionCode)
        val csBaseUrl = iohConfigProvider.getCSBaseUrl()
        // If either value is null or empty, nothing is fetched and the flow keeps whatever value
        // it already held.
        if (!csRefIdByRegionCode.isNullOrEmpty() && !csBaseUrl.isNullOrEmpty()) {
            // collectLatest suspends the caller until the fetch flow completes.
            sdUiUseCase.fetchWhseToolsPageRepoModel(csRefIdByRegionCode, csBaseUrl).collectLatest { whseToolsPageRepoModel ->
                val cdnInfoModel = brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()
                // CDN info is re-read for every emission, and any non-success response clears the
                // carousel.
                if (whseToolsPageRepoModel is ApiResponse.Success) {
                    val whseToolsPageModel = mapToWarehouseToolsCarouselUI(whseToolsPageRepoModel.getOrThrow(), cdnInfoModel)
                    if (whseToolsPageModel.adComponentModel.isNotEmpty()) {
                        whseToolsScreenComponentModelFlow.value = whseToolsPageModel
                    } else {
                        whseToolsScreenComponentModelFlow.value = null
                    }
                } else {
                    whseToolsScreenComponentModelFlow.value = null
                }
            }
        }
    }

    /**
     * Mutates the given item in place and returns the same reference, so a null item returns null.
     */
    override fun handleNoImageConditionForIOH(inventoryOHItem: InventoryOHItem?, noImageURL: String?): InventoryOHItem? {
        inventoryOHItem?.let { item ->
            if ((item.imageUrl).isNullOrEmpty()) {
                item.imageUrl = noImageURL
                // With a null noImageURL, imageUrl becomes null while images holds a single empty
                // string.
                item.images = mutableListOf(noImageURL ?: "")
            }
        }
        return inventoryOHItem
    }
}
