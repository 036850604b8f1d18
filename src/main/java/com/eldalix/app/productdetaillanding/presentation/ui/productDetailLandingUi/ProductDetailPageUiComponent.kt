/*
 * Renders one server-driven component on the product detail page, together with the product data
 * it needs. It reads product fields from the UI state and callbacks and passes them to
 * ProductDetailSdUiItemComponent. It then passes the same component to SdUiItemComponent with the
 * shared login, membership, bottom-navigation and web-view state. Both calls run on every
 * composition, in that order, and an optional divider is drawn after them.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailCallbacks
import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailUiState
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel.ProductFulfillmentCardComponentViewModel
import com.eldalix.app.sdui.presentation.component.sduicomponent.SdUiItemComponent
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.ui.theme.dp_16

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The caller owns every MutableState and flow passed in. This function only forwards them, so any
 * writes happen inside the child composables.
 */
@Composable
fun ProductDetailUiComponent(
    component: SdUiComponentType,
    info: PdpAbTestingInfo?,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    uiState: ProductDetailUiState,
    callbacks: ProductDetailCallbacks,
    favoriteOverride: Boolean?,
    isSticky: Boolean,
    addToCartState: AddToCartState,
    isGuest: Boolean,
    isInStock: Boolean,
    beaconHandler: NativeComponentBeaconHandler,
    featureFlagHandler: FeatureFlagHandler,
    isMember: Boolean,
    loginState: State<Boolean>,
    membershipState: MutableState<Boolean>,
    bottomNavState: MutableState<String?>,
    webViewState: MutableState<Boolean>,
    locale: () -> Locale,
    showDivider: Boolean,
    selectedVariant: String?,
    warehouseDisplayPrice: MutableState<Double?>,
    productDetailPageLandingViewModel: ProductDetailPageLandingViewModel,
    fulfillmentCardViewModel: ProductFulfillmentCardComponentViewModel,
    productPrice: MutableState<Double?>
) {
    val productId = uiState.productId
    val pageCrumbs = uiState.pageCrumbs
    val pageCrumbsTop = uiState.pageCrumbsTop
    val fullUrl = uiState.fullUrl
    val addToCartClick = callbacks.addToCartClick
    // A null override counts as not favorited. For example, favoriteOverride = null gives
    // isFavorite = false, while true or false passes through unchanged.
    val isFavorite = favoriteOverride ?: false
    val setItemCount = callbacks.setItemCount
    val productDescription = uiState.productDescription
    val shareUrl = uiState.shareUrl
    // The heart callback always passes false, whatever the current favorite state is. The lambda
    // is rebuilt on each composition.
    val onHeartClick = { callbacks.onHeartClick(false) }
    // The stock flag drives both isAddToCartEnabled and isShippingAvailable, and isSticky becomes
    // isAccordionOpen. isReviewable is fixed at true and isOnlineOnly at false. isWishlistEnabled
    // takes uiState.isFavorite, while isFavorite takes the resolved override, so the two values
    // can differ.
    ProductDetailSdUiItemComponent(
        component = component,
        info = info,
        onUiClickEventState = onUiClickEventState,
        featureFlagHandler = featureFlagHandler,
        beaconHandler = beaconHandler,
        loginState = loginState,
        onLocale = locale,
        productId = productId,
        addToCartClick = addToCartClick,
        onHeartClick = onHeartClick,
        isWishlistEnabled = uiState.isFavorite,
        isAddToCartEnabled = isInStock,
        isReviewable = true,
        isAccordionOpen = isSticky,
        setItemCount = setItemCount,
        addToCartState = addToCartState,
        isOnlineOnly = false,
        isShippingAvailable = isInStock,
        productDescription = productDescription,
        pageCrumbs = pageCrumbs,
        pageCrumbsTop = pageCrumbsTop,
        url = fullUrl,
        shareUrl = shareUrl,
        selectedVariant = selectedVariant,
        productDetailPageLandingViewModel = productDetailPageLandingViewModel,
        fulfillmentCardViewModel = fulfillmentCardViewModel,
        warehouseDisplayPrice = warehouseDisplayPrice,
        productPrice = productPrice,
        isFavorite = isFavorite
    )

    // The click-network flow is created inline without remember. Each composition therefore hands
    // the child a new flow that starts at DefaultOnClickNetworkEvent, and events from earlier
    // compositions are not kept.
    SdUiItemComponent(
        component = component,
        onUiClickEventState = onUiClickEventState,
        isLoginState = loginState,
        hasValidMembership = membershipState,
        beaconHandler = beaconHandler,
        featureFlagHandler = featureFlagHandler,
        onClickNetworkEventState = MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent),
        bottomNavigationBar = bottomNavState,
        isNavigatedToWebView = webViewState,
        onLocale = locale
    )

    // No divider below a pricing card that hides itself
    if (showDivider && (component !is ProductPricingCardModel || !component.shouldHidePricingCard)) {
        // For example, when showDivider is true, the divider is skipped only for a
        // ProductPricingCardModel whose shouldHidePricingCard is true. Every other component type
        // gets a 16-dp gray95 divider.
        HorizontalDivider(
            thickness = dp_16,
            color = PalletColor.gray95
        )
    }
}
