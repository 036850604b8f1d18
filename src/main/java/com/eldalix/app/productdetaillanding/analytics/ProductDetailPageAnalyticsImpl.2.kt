package com.eldalix.app.productdetaillanding.analytics

import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.sdui.analytics.ProductsAnalytics
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType

/**
 * Collects the data required for creating the product object attached to Analytics events
 * */
fun getProductsForAnalytics(productDetailPageLandingViewModel: ProductDetailPageLandingViewModel, addToCartViewModel: ProductAddToCartViewModel): ProductsAnalytics {
    // Values are read once here, so the event reflects the page state at the moment it is built.
    val productId = productDetailPageLandingViewModel.productId.value
    val itemId = addToCartViewModel.itemID
    val quantity = addToCartViewModel.itemCount.value
    val productRating = productDetailPageLandingViewModel.ratings.value
    // A null fulfillment type is sent as an empty string rather than null.
    val fulfillmentType = productDetailPageLandingViewModel.fulfillmentType.value?.type ?: ""
    // productName receives the product id and productinstoreOnly the fulfillment type string.
    return ProductsAnalytics(
        productName = productId,
        itemId = itemId,
        quantity = quantity,
        productRating = productRating,
        productinstoreOnly = fulfillmentType
    )
}
