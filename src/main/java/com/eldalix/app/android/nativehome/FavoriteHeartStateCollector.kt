/*
 * Sets the heart icon of one product card from the latest map of favorite states.
 */
package com.eldalix.app.android.nativehome

import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel

internal class FavoriteHeartStateCollector(
    val productId: String,
    val handler: NativeHomeHelper.NativeHomeClickHandler,
    val data: SdUiComponentType,
) {
    /**
     * A productId absent from map yields false, and the cast throws ClassCastException unless data
     * is a ProductCardComponentModel.
     */
    suspend fun collect(map: Map<String, Boolean>) {
        handler.nativeHomeViewModel.setHeartIconState(
            data as ProductCardComponentModel,
            map[productId] ?: false
        )
    }
}
