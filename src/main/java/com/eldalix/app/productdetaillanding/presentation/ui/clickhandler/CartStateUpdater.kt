/*
 * Forwards each incoming cart state to a product detail view model, then reports analytics and
 * stops collection once the state is final. The constructor flags are fixed per instance and pick
 * both the view model update path and, for `Success`, which analytics event is sent. Every state
 * is forwarded first. Only `Success` or `Failure` goes on to the analytics step and then cancels
 * the shared `scope`, so states that are neither are forwarded and collection continues. Analytics
 * reads its product id, crumbs and URL from `productDetailPageLandingViewModel` at the moment the
 * final state arrives.
 */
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
     * Runs three steps in a fixed order: forward the state, report analytics for `Success`, then
     * cancel `scope`. Analytics therefore always runs before cancellation.
     */
    suspend operator fun invoke(state: CartUiState) {
        // The carousel flag is checked first, so if both `isFromProductCarousel` and
        // `isFromRecommendedProduct` are true, only the carousel update runs.
        if (isFromProductCarousel) {
            // Wraps the state with its parent part number so the landing view model can tell which
            // product's UI the update belongs to.
            impl.productDetailPageLandingViewModel.updateProductUIState(
                ProductUIState.CartUpdateState(
                    parentPartNumber = state.cartParentPartNumber,
                    item = state,
                ),
            )
        } else if (isFromRecommendedProduct) {
            // Recommended products use their own update call but share the completion and snackbar
            // steps with the default path.
            impl.addToCartViewModel.updateCartForRecommendedProduct(state)
            // These two calls run for every forwarded state, not only for final ones.
            impl.addToCartViewModel.setCartActionCompleted(true)
            impl.addToCartViewModel.setSnackbarState(isEnabled = true)
        } else {
            // Default path, used when neither source flag is set.
            impl.addToCartViewModel.updateCartData(state)
            impl.addToCartViewModel.setCartActionCompleted(true)
            impl.addToCartViewModel.setSnackbarState(isEnabled = true)
        }
        // Only final states reach analytics and cancellation. Any other state returns here, so the
        // scope keeps delivering later states.
        if (state is CartUiState.Success || state is CartUiState.Failure) {
            when (state) {
                is CartUiState.Success -> {
                    // Comparing with `true` means a null value takes the quantity-change branch,
                    // the same as `false`.
                    if (impl.productDetailPageLandingViewModel.addToCartClicked.value == true) {
                        // Picks the sticky event when the floating add-to-cart button was used and
                        // the landing event otherwise. Both events receive the same five values.
                        if (impl.productDetailPageLandingViewModel.isFabAddToCartClicked.value == true) {
                            impl.productDetailPageAnalytics.reportAddToCartStickyClickEvent(
                                impl.productDetailPageLandingViewModel.getProductId().value,
                                impl.productDetailPageLandingViewModel.getPageCrumbs().value,
                                impl.productDetailPageLandingViewModel.getPageCrumbsTop().value,
                                impl.productDetailPageLandingViewModel.getProductUrl().value,
                                impl.productDetailPageLandingViewModel.getProdDetailType(),
                            )
                        } else {
                            impl.productDetailPageAnalytics.reportAddToCartLandingClickEvent(
                                impl.productDetailPageLandingViewModel.getProductId().value,
                                impl.productDetailPageLandingViewModel.getPageCrumbs().value,
                                impl.productDetailPageLandingViewModel.getPageCrumbsTop().value,
                                impl.productDetailPageLandingViewModel.getProductUrl().value,
                                impl.productDetailPageLandingViewModel.getProdDetailType(),
                            )
                        }
                    } else {
                        // This branch handles a quantity change rather than a fresh add.
                        // `increaseQuantity` chooses between increase and reduce reporting.
                        if (increaseQuantity) {
                            // A typed quantity is reported here directly. A quantity change that
                            // was not typed is passed to the cart view model along with the
                            // analytics object.
                            if (isQuantityTyped) {
                                impl.productDetailPageAnalytics.reportAddToCartIncreaseQuantityEvent(
                                    impl.productDetailPageLandingViewModel.getProductId().value,
                                    impl.productDetailPageLandingViewModel.getPageCrumbs().value,
                                    impl.productDetailPageLandingViewModel.getPageCrumbsTop().value,
                                    impl.productDetailPageLandingViewModel.getProductUrl().value,
                                )
                            } else {
                                impl.addToCartViewModel.handleIncreaseQtyCart(
                                    productDetailPageAnalytics = impl.productDetailPageAnalytics,
                                    pageCrumbs = impl.productDetailPageLandingViewModel.getPageCrumbs().value,
                                    pageCrumbsTop = impl.productDetailPageLandingViewModel.getPageCrumbsTop().value,
                                    url = impl.productDetailPageLandingViewModel.getProductUrl().value,
                                    productId = impl.productDetailPageLandingViewModel.getProductId().value,
                                )
                            }
                        } else {
                            // Reduce path; it mirrors the increase path, with a typed quantity
                            // reported directly and other changes passed to `handleUpdateCart`.
                            if (isQuantityTyped) {
                                impl.productDetailPageAnalytics.reportAddToCartReduceQuantityEvent(
                                    impl.productDetailPageLandingViewModel.getProductId().value,
                                    impl.productDetailPageLandingViewModel.getPageCrumbs().value,
                                    impl.productDetailPageLandingViewModel.getPageCrumbsTop().value,
                                    impl.productDetailPageLandingViewModel.getProductUrl().value,
                                )
                            } else {
                                impl.addToCartViewModel.handleUpdateCart(
                                    productDetailPageAnalytics = impl.productDetailPageAnalytics,
                                    pageCrumbs = impl.productDetailPageLandingViewModel.getPageCrumbs().value,
                                    pageCrumbsTop = impl.productDetailPageLandingViewModel.getPageCrumbsTop().value,
                                    url = impl.productDetailPageLandingViewModel.getProductUrl().value,
                                    productId = impl.productDetailPageLandingViewModel.getProductId().value,
                                )
                            }
                        }
                    }
                }

                is CartUiState.Failure -> Unit

                else -> Unit
            }
            // Reached only after `Success` or `Failure`, so no later states are handled.
            // `CoroutineScope.cancel` throws `IllegalStateException` if the scope's context has no
            // `Job`.
            scope.cancel()
        }
    }
}
