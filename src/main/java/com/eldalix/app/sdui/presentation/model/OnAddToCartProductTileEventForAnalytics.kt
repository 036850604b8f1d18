/*
 * Carries a product card model and its AddToCartActionType as an OnUiClickEvent; isManuallyEntered
 * and isQuantityIncreased both default to false when a caller omits them.
 */
package com.eldalix.app.sdui.presentation.model

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType

class OnAddToCartProductTileEventForAnalytics(
    val productCardComponentModel: ProductCardComponentModel,
    val actionType: AddToCartActionType,
    val isManuallyEntered : Boolean = false,
    val isQuantityIncreased: Boolean = false,
) : OnUiClickEvent
