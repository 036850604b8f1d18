/*
 * Declares the contract for a native product detail page landing screen. A host hands over its
 * fragment, compose view, navigation and cart callbacks through init, then drives the screen by
 * product id through the fetch, analytics, back press and page load calls. The contract leaves the
 * order of these calls to implementations. Cart updates come back as a Flow of CartUiState values,
 * not as a single value.
 */
package com.eldalix.app.featurehelper.nativeproductdetaillanding

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

interface ProductDetailPageLandingHelper {

    /**
     * Binds the helper to its fragment and compose view. onAddOrUpdateToCartAction returns a Flow,
     * so callers observe the cart state as it changes rather than receiving a single result.
     */
    fun init(
        fragment: Fragment,
        composeView: ComposeView,
        launchNewClp: (categoryId: String) -> Unit,
        onAddOrUpdateToCartAction: (
            productId: String,
            skuId: String,
            quantity: Int,
            pickupFlag: Boolean,
            warehouseOption: WarehousePurchaseOptionState
        ) -> Flow<CartUiState>,
        onBackClick: () -> Unit,
        navigateToCart: () -> Unit,
        setHeaderAndFooterVisibility: (isVisible: Boolean) -> Unit,
        changeDeliveryZipCodeComponentPdp: @Composable ((ChangeDeliveryZipcodeUiState) -> Unit) -> Unit,
        navigateToSameDayDelivery: (orderDetailsToken: String?) -> Unit,
        setProductTitle: (productTitle: String) -> Unit,
        searchActivityResultLauncher: ActivityResultLauncher<Intent>,
        myWarehouseAddress: String,
        showHideBottomNav: (isVisible: Boolean) -> Unit
    )

    /**
     * Only id is required. The defaults are an empty source, an empty items flow of string and
     * count pairs, and refresh false, so a plain call passes just the id.
     */
    fun fetchProductDetailLandingResult(
        id: String,
        source: String = "",
        items: Flow<Pair<String, Int>> = flowOf(),
        refresh: Boolean = false
    )

    fun setGRSAnalytics(
        cartId: String,
        itemNumber: String,
        offerId: String
    )

    fun setNativeContent(content: () -> Unit)

    fun handleBackPress(): Boolean

    fun reportOnPageLoadEvent()

    /**
     * These are the states that the changeDeliveryZipCodeComponentPdp composable from init is
     * given a lambda to report: an update click, a successful update, an update error, or nothing
     * happening.
     */
    sealed interface ChangeDeliveryZipcodeUiState {
        object OnZipcodeUpdateClicked : ChangeDeliveryZipcodeUiState
        object OnZipCodeUpdated : ChangeDeliveryZipcodeUiState
        object OnZipcodeUpdationError : ChangeDeliveryZipcodeUiState
        object Idle : ChangeDeliveryZipcodeUiState
    }
}
