/*
 * Defines the closed set of events a product carousel can emit. Because the class is sealed, a
 * `when` over ProductCarouselEvent can be exhaustive without an else branch.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType

sealed class ProductCarouselEvent {
    data class AddToCartClicked(val item: CartEvent) : ProductCarouselEvent()
    data class SignInClickEvent(val item: ProductCardComponentModel) : ProductCarouselEvent()
    /**
     * Both flags default to false, so callers pass only the ones that apply.
     */
    data class OnAddToCartEventForAnalytics(
        val item: ProductCardComponentModel,
        val actionType : AddToCartActionType,
        val isManuallyEntered: Boolean = false,
        val isQuantityIncreased: Boolean = false
    ) : ProductCarouselEvent()
}
