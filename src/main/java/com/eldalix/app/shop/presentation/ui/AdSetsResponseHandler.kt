package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShopMenuRedesignPageRepoModel

/**
 * Handles the adsets API response:
 *   - Success: unwraps the model via getOrThrow()
 *   - Otherwise: falls back to an empty ShopMenuRedesignPageRepoModel
 * The resulting model is then passed to fetchSdUiShopMenuScaffoldContentModel().
 */
internal class AdSetsResponseHandler(
    private val viewModel: SubDepartmentViewModel,
    private val pageId: String
) {

    suspend fun handle(response: ApiResponse<SdUiRepoModel>) {
        // Any non-success response still drives the scaffold fetch, using an empty page model, so
        // the screen always receives a model.
        val shopMenuRedesignModel = when (response) {
            is ApiResponse.Success -> response.getOrThrow<SdUiRepoModel>()
            else -> ShopMenuRedesignPageRepoModel()
        }
        viewModel.fetchSdUiShopMenuScaffoldContentModel(shopMenuRedesignModel, pageId)
    }
}
