/*
 * Shows the add-to-cart bottom sheet on the product detail page, and shows nothing while the UI
 * state's sheet flag is false. When the flag is set, it gathers delivery, image, description and
 * price data from the add-to-cart view model, page and URL data from the UI state, and dismiss and
 * navigate handlers from the callbacks. It then hands all of these, with recommendation and
 * variant-selection state from the landing view model, to the shared bottom sheet component.
 */
package com.eldalix.app.productdetaillanding.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailCallbacks
import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailUiState
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart.AddToCartBottomSheetComponent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Nothing is cached here, so each recomposition while the sheet is open reads the add-to-cart view
 * model's getters again.
 */
@Composable
fun AddToCartBottomSheet(
    uiState: ProductDetailUiState,
    addToCartButtonModel: AddToCartButtonModel?,
    addToCartViewModel: ProductAddToCartViewModel,
    addToCartState: AddToCartState,
    callbacks: ProductDetailCallbacks,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    showMembersAlsoBought: () -> ProductMultiItemCarouselComponentModel?,
    featureFlagHandler: FeatureFlagHandler,
    beaconHandler: NativeComponentBeaconHandler,
    productDetailPageLandingViewModel: ProductDetailPageLandingViewModel,
    recommendationProduct: List<String?>,
    productPricingCardModel: ProductPricingCardModel
) {
    // Read before the visibility check, so the flag is queried on every composition, even while
    // the sheet is hidden.
    val wapoPdpEnabled = productDetailPageLandingViewModel.isWapoPdpEnabled()
    if (uiState.addToCartSheet) {
        val addToCartSheet = uiState.addToCartSheet
        val deliveryDate = addToCartViewModel.getDeliveryDate()
        val imageUrl = addToCartViewModel.getImageUrl()
        val productDescription = addToCartViewModel.getProductDescription()
        val deliveredPrice = addToCartViewModel.getDeliveredPrice()
        val productId = uiState.productId
        val pageCrumbs = uiState.pageCrumbs
        val pageCrumbsTop = uiState.pageCrumbsTop
        val fullUrl = uiState.fullUrl
        val dismissAddToCartSheet = callbacks.dismissAddToCartSheet
        val navigateToCart = callbacks.navigateToCart
        // Keyed on the landing view model and the recommendation list, so recompositions reuse the
        // same lambda instance until either key changes.
        val productRecommendationProduct: () -> Unit = remember(
            productDetailPageLandingViewModel, recommendationProduct
        ) {
            {
                // Null product identifiers are dropped first: a list of ["a", null, "b"] fetches
                // recommendations for ["a", "b"].
                productDetailPageLandingViewModel.fetchRecommendation(recommendationProduct.filterNotNull())
                productDetailPageLandingViewModel.productRecommendation.value
            }
        }
        // Passes the holder itself rather than its current value, so the component can read
        // recommendations that arrive after the fetch.
        val productRecommendation = productDetailPageLandingViewModel.productRecommendation
        val userVariantSelection = productDetailPageLandingViewModel.userVariantSelection


        // Arguments are positional, so any reordering here must match the component's parameter
        // order exactly.
        AddToCartBottomSheetComponent(
            addToCartSheet,
            addToCartButtonModel,
            deliveryDate,
            imageUrl,
            productDescription,
            deliveredPrice,
            addToCartState,
            @Suppress("UNCHECKED_CAST") (onUiClickEventState as MutableStateFlow<OnUiClickEvent>),
            beaconHandler,
            featureFlagHandler, productId, pageCrumbs, pageCrumbsTop, fullUrl,
            dismissAddToCartSheet, navigateToCart, showMembersAlsoBought,
            productRecommendationProduct,
            productRecommendation, userVariantSelection, productPricingCardModel, wapoPdpEnabled
        )
    }
}
