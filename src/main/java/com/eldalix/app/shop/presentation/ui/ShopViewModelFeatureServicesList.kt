/*
 * Passes the response data to fetchSdUiShopMenuScaffoldContentModel on success. On any other
 * response it passes a default-constructed ShopMenuRedesignPageRepoModel instead, so the scaffold
 * fetch runs in every case. getOrThrow is reached only after the Success check.
 */
package com.eldalix.app.shop.presentation.ui

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.common.network.getOrThrow
import com.eldalix.app.sdui.contentstack.model.common.SdUiRepoModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ShopMenuRedesignPageRepoModel

private suspend fun ShopViewModel.loadFeatureServices(result: ApiResponse<SdUiRepoModel>, pageId: String) {
    val resultData = if (result is ApiResponse.Success) {
        result.getOrThrow()
    } else {
        ShopMenuRedesignPageRepoModel()
    }
    fetchSdUiShopMenuScaffoldContentModel(resultData, pageId)
}
