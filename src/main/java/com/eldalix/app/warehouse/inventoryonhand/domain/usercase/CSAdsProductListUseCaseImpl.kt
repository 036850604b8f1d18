/*
 * Loads the warehouse-tools ad carousel for a state code and publishes it in a state flow held by
 * this singleton. The fetch gets a ref id and base URL from IOHConfigProvider and collects the
 * SDUI repo flow. It maps each success with the current CDN info and publishes null for failures
 * or empty carousels. It also fills in an image for IOH items that have none.
 */
package com.eldalix.app.warehouse.inventoryonhand.domain.usercase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.sdui.contentstack.model.common.mapper.mapToWarehouseToolsCarouselUI
import com.eldalix.app.sdui.contentstack.model.common.screen.AdSetRepoModel
import com.eldalix.app.sdui.domain.usecase.SdUiUseCase
import com.eldalix.app.sdui.presentation.model.adset.admultiitem.AdMultiItemCarouselComponentModel
import com.eldalix.app.ui.remoteconfig.BrandFolderCdnRemoteConfigProvider
import com.eldalix.app.warehouse.inventoryonhand.data.model.InventoryOHItem
import com.eldalix.app.warehouse.inventoryonhand.data.repository.IOHConfigProvider
import com.eldalix.app.warehouse.util.extensions.getCSBaseUrl
import com.eldalix.app.warehouse.util.extensions.getCSRefIdByRegionCode

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

@Singleton
class CSAdsProductListUseCaseImpl @Inject constructor(
    private val sdUiUseCase: SdUiUseCase,
    private val brandFolderCdnRemoteConfigProvider: BrandFolderCdnRemoteConfigProvider,
    private val iohConfigProvider: IOHConfigProvider
) : CSAdsProductListUseCase {

    override val whseToolsScreenComponentModelFlow =
        MutableStateFlow<AdMultiItemCarouselComponentModel?>(null)

    override suspend fun fetchWhseToolsAdsListScreen(stateCode: String) {

        val csRefId = iohConfigProvider.getCSRefIdByRegionCode(stateCode)
        val baseURL = iohConfigProvider.getCSBaseUrl()

        // If either lookup is null or empty, nothing is fetched and the flow keeps its previous
        // value instead of being reset.
        if (!csRefId.isNullOrEmpty() && !baseURL.isNullOrEmpty()) {
            // collectLatest suspends until the upstream flow completes, and it cancels handling of
            // an older emission when a newer one arrives.
            sdUiUseCase.fetchWhseToolsPageRepoModel(csRefId, baseURL)
                .collectLatest { response ->
                    val updatedCdnDomain =
                        brandFolderCdnRemoteConfigProvider.getUpdatedCdnInfo()

                    if (response is ApiResponse.Success) {
                        response.getOrThrow().let { adSetRepoModel: AdSetRepoModel ->
                            whseToolsScreenComponentModelFlow.value = (
                                    mapToWarehouseToolsCarouselUI(
                                        adSetRepoModel, updatedCdnDomain
                                    )
                                    ).let {
                                    // An empty adComponentModel list publishes null, the same as a
                                    // failed response, so observers treat both as no carousel.
                                    if (it.adComponentModel.isEmpty()) null else it
                                }
                        }
                    } else {
                        whseToolsScreenComponentModelFlow.value = null
                    }
                }
        }
    }

    override fun handleNoImageConditionForIOH(
        iohItem: InventoryOHItem?,
        csImageURL: String?
    ): InventoryOHItem? {
        // Changes the given item in place and returns the same instance; a null item returns null.
        // With a null csImageURL, imageUrl stays null and images becomes a list holding one empty
        // string.
        iohItem?.apply {
            if (this.imageUrl.isNullOrEmpty()) {
                this.imageUrl = csImageURL
                this.images = mutableListOf(csImageURL ?: "")
            }
        }
        return iohItem
    }

}
