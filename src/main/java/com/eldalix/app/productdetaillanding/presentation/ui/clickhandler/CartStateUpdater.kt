package com.eldalix.app.productdetaillanding.presentation.ui.clickhandler

import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.addToCart.ProductUIState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Pushes a cart state to the matching view model, reports analytics on success
// and cancels the collecting scope once a final state arrives.
class CartStateUpdater(
    private val isFromProductCarousel: Boolean,
    private val impl: ProductDetailEventHelperImpl,
    private val isFromRecommendedProduct: Boolean,
    private val increaseQuantity: Boolean,
    private val isQuantityTyped: Boolean,
    private val scope: CoroutineScope,
) {
    /**
     * Each state goes to one target only. Carousel states update the product UI state,
     * recommended-product states go to the recommended cart, and all others go to the main cart.
     * The last two branches also mark the action completed and show the snackbar on every state,
     * intermediate ones included.
     */
    suspend operator fun invoke(state: CartUiState) {
        if (isFromProductCarousel) {
            // cartParentPartNumber from the state picks which carousel tile receives the update.
            impl.productDetailPageLandingViewModel.updateProductUIState(
                ProductUIState.CartUpdateState(
                    itemNumber = state.cartParentPartNumber,
                    cartUiState = state,
                ),
            )
        } else if (isFromRecommendedProduct) {
            impl.addToCartViewModel.updateCartForRecommendedProduct(state)
            impl.addToCartViewModel.setCartActionCompleted(true)
            impl.addToCartViewModel.setSnackbarState(showSnackbar = true)
        } else {
            impl.addToCartViewModel.updateCartData(state)
            impl.addToCartViewModel.setCartActionCompleted(true)
            impl.addToCartViewModel.setSnackbarState(showSnackbar = true)
        }
        // Only Success and Failure are final. Other states leave the scope running so later states
        // keep arriving.
        if (state is CartUiState.Success || state is CartUiState.Failure) {
            when (state) {
                is CartUiState.Success -> {
                    // A button press reports sticky or landing add-to-cart, depending on whether
                    // the floating button was used. Otherwise the event is a quantity change.
                    if (impl.productDetailPageLandingViewModel.addToCartClicked.value == true) {
                        if (impl.productDetailPageLandingViewModel.isFabAddToCartClicked.value == true) {
                            impl.productDetailPageAnalytics.reportAddToCartStickyClickEvent(
                                productId = impl.productDetailPageLandingViewModel.productId.value,
                                hierarchy = impl.productDetailPageLandingViewModel.pageCrumbs.value,
                                breadCrums = impl.productDetailPageLandingViewModel.pageCrumbsTop.value,
                                productUrl = impl.productDetailPageLandingViewModel.productUrl.value,
                                productType = impl.productDetailPageLandingViewModel.prodDetailType,
                            )
                        } else {
                            impl.productDetailPageAnalytics.reportAddToCartLandingClickEvent(
                                productId = impl.productDetailPageLandingViewModel.productId.value,
                                hierarchy = impl.productDetailPageLandingViewModel.pageCrumbs.value,
                                breadCrums = impl.productDetailPageLandingViewModel.pageCrumbsTop.value,
                                productUrl = impl.productDetailPageLandingViewModel.productUrl.value,
                                productType = impl.productDetailPageLandingViewModel.prodDetailType,
                            )
                        }
                    } else {
                        // increaseQuantity false is treated as a reduction.
                        if (increaseQuantity) {
                            // Typed quantities are reported directly, while stepper changes are
                            // delegated to the view model's handlers.
                            if (isQuantityTyped) {
                                impl.productDetailPageAnalytics.reportAddToCartIncreaseQuantityEvent(
                                    productId = impl.productDetailPageLandingViewModel.productId.value,
                                    hierarchy = impl.productDetailPageLandingViewModel.pageCrumbs.value,
                                    breadCrums = impl.productDetailPageLandingViewModel.pageCrumbsTop.value,
                                    productUrl = impl.productDetailPageLandingViewModel.productUrl.value,
                                )
                            } else {
                                impl.addToCartViewModel.handleIncreaseQtyCart(
                                    analytics = impl.productDetailPageAnalytics,
                                    hierarchy = impl.productDetailPageLandingViewModel.pageCrumbs.value,
                                    breadCrums = impl.productDetailPageLandingViewModel.pageCrumbsTop.value,
                                    productUrl = impl.productDetailPageLandingViewModel.productUrl.value,
                                    productId = impl.productDetailPageLandingViewModel.productId.value,
                                )
                            }
                        } else {
                            if (isQuantityTyped) {
                                impl.productDetailPageAnalytics.reportAddToCartReduceQuantityEvent(
                                    productId = impl.productDetailPageLandingViewModel.productId.value,
                                    hierarchy = impl.productDetailPageLandingViewModel.pageCrumbs.value,
                                    breadCrums = impl.productDetailPageLandingViewModel.pageCrumbsTop.value,
                                    productUrl = impl.productDetailPageLandingViewModel.productUrl.value,
                                )
                            } else {
                                impl.addToCartViewModel.handleUpdateCart(
                                    analytics = impl.productDetailPageAnalytics,
                                    hierarchy = impl.productDetailPageLandingViewModel.pageCrumbs.value,
                                    breadCrums = impl.productDetailPageLandingViewModel.pageCrumbsTop.value,
                                    productUrl = impl.productDetailPageLandingViewModel.productUrl.value,
                                    productId = impl.productDetailPageLandingViewModel.productId.value,
                                )
                            }
                        }
                    }
                }

                is CartUiState.Failure -> Unit

                else -> Unit
            }
            // Cancelling stops collection after the first final state, so no later state is
            // applied. It is kept last so the analytics calls above complete first.
            scope.cancel()
        }
    }
}
