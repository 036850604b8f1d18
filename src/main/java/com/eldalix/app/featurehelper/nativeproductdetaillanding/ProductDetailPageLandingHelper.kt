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
     * addToCart returns a Flow, so callers observe the cart state as it changes rather than
     * receiving a single result.
     */
    fun init(
        fragment: Fragment,
        composeView: ComposeView,
        onPageUrl: (url: String) -> Unit,
        addToCart: (
            itemNumber: String,
            offerId: String,
            quantity: Int,
            eagleEyeProductTransaction: Boolean,
            warehouseOptionState: WarehousePurchaseOptionState?
        ) -> Flow<CartUiState>,
        onCartClick: () -> Unit,
        onSignInClick: () -> Unit,
        onFilterToggle: (expanded: Boolean) -> Unit,
        zipcodeContent: @Composable (onEvent: (ChangeDeliveryZipcodeUiState) -> Unit) -> Unit,
        onPrimaryAction: (String) -> Unit,
        onSecondaryAction: (String) -> Unit,
        launcher: ActivityResultLauncher<Intent>,
        pageName: String,
        onLoadingChanged :(Boolean) -> Unit
    )

    /**
     * Only id is required; by default source is empty, items is a flow that emits nothing, and
     * refresh is false.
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
     * The zipcode slot reports its progress through onEvent with these four states. Because the
     * interface is sealed, a when over them can be exhaustive without an else branch.
     */
    sealed interface ChangeDeliveryZipcodeUiState {
        object OnZipcodeUpdateClicked : ChangeDeliveryZipcodeUiState
        object OnZipCodeUpdated : ChangeDeliveryZipcodeUiState
        object OnZipcodeUpdationError : ChangeDeliveryZipcodeUiState
        object Idle : ChangeDeliveryZipcodeUiState
    }
}
