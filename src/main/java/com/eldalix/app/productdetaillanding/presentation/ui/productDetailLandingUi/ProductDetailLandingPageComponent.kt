/*
 * Renders the product detail landing page by collecting state from several view models into one
 * ProductDetailUiState and a derived AddToCartState, and bundling click handlers into
 * ProductDetailCallbacks. It passes all of these to the scrolling component list, an optional
 * floating add-to-cart button and the add-to-cart bottom sheet. When any collected value changes,
 * uiState is rebuilt, and addToCartState is rebuilt from it and the coordinates. LaunchedEffect
 * blocks handle the side work: recomputing the add-to-cart button index when the component list
 * changes, reporting page-load analytics once, feeding scroll positions to a debounced visibility
 * update for the floating button, and toggling the system navigation bar while the sheet is open.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productDetailLandingUi

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewModelScope
import com.eldalix.app.auth.analytics.ScreenName
import com.eldalix.app.auth.passkey.presentation.ui.PasskeyViewModel
import com.eldalix.app.productdetaillanding.domain.usecase.PdpUiState
import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailCallbacks
import com.eldalix.app.productdetaillanding.presentation.model.ProductDetailUiState
import com.eldalix.app.productdetaillanding.presentation.ui.AddToCartBottomSheet
import com.eldalix.app.productdetaillanding.presentation.ui.ProductDetailPageLandingViewModel
import com.eldalix.app.productdetaillanding.presentation.viewmodel.ProductAddToCartViewModel
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.CircularProgressIndicatorComponent
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel.ProductFulfillmentCardComponentViewModel
import com.eldalix.app.sdui.presentation.component.productsavetolist.ProductSaveToListViewModel
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductPricingCardModel
import com.eldalix.app.ui.util.findActivity
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Fills the available space and centers the progress indicator in it, so when it is drawn last
 * inside the page Box it covers the list and buttons.
 */
@Composable
private fun OptimizedLoader() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center)
    ) {
        CircularProgressIndicatorComponent()
    }
}

/**
 * Takes its view models and models ready-made from the caller. The productId parameter is used by
 * the heart-click analytics and save-to-list calls, while productIdValue, collected from the
 * landing view model, is what goes into uiState.
 */
@SuppressLint("UnrememberedMutableState", "RememberReturnType", "StateFlowValueCalledInComposition")
@Composable
fun ProductDetailLandingPageComponent(
    modifier: Modifier,
    info: PdpAbTestingInfo? = null,
    pdpComponents: List<SdUiComponentType>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    navigateToCart: () -> Unit,
    saveToListViewModel: ProductSaveToListViewModel,
    productId: String,
    addToCartButtonModel: AddToCartButtonModel?,
    addToCartViewModel: ProductAddToCartViewModel,
    addToList: Boolean?,
    layoutDirectionRightToLeft: Boolean,
    text: String,
    productDetailPageLandingViewModel: ProductDetailPageLandingViewModel,
    isUserSignedIn: State<Boolean>,
    isNextCarouselEnable: Boolean,
    data: PdpUiState.Ready,
    featureFlagHandler: FeatureFlagHandler,
    beaconHelperImpl: NativeComponentBeaconHandler,
    recommenderProducts: List<String>,
    productPricingCardModel: ProductPricingCardModel,
    passkeyViewModel: PasskeyViewModel,
    context: Context,
    fulfillmentCardViewModel: ProductFulfillmentCardComponentViewModel,
) {
    // Shared between the lazy column and the snapshotFlow below, which reads its visible items to
    // decide whether the floating button shows.
    val listState = rememberLazyListState()

    // Fetched once from the service locator and kept across recompositions; both the heart-click
    // callback and the page-load analytics use this instance.
    val analytics = remember { ProductDetailsPageServiceLocator.productDetailPageAnalytics }
    val systemUiController = rememberSystemUiController()
    var qrHandshak by remember { mutableStateOf<Map<String, String>?>(null) }
    // Keyed on pdpComponents, so the add-to-cart button index is recomputed only when the
    // server-driven component list changes, not on every recomposition.
    LaunchedEffect(pdpComponents) {
        productDetailPageLandingViewModel.setAddToCartButtonIndex(pdpComponents)
    }

    val shouldHideFloatingListBtn by productDetailPageLandingViewModel.shouldHideFloatingButton.collectAsState()
    // Wrapping each flow lookup in remember keeps the same flow instance across recompositions, so
    // collectAsState keeps its existing collection instead of restarting it.
    val cartUiState by remember { addToCartViewModel.cartUiState }.collectAsState()
    val recommendedCartUiState by remember { addToCartViewModel.recommendedCartUiState }.collectAsState()
    val itemCount by remember { addToCartViewModel.itemCount }.collectAsState()
    val isAddToCartSnackbarEnabled by remember { addToCartViewModel.isSnackbarEnabled }.collectAsState()
    val isPreviousStateEmpty by remember { addToCartViewModel.isPreviousStateEmpty }.collectAsState()
    val pageCrumbs by remember { productDetailPageLandingViewModel.getPageCrumbs() }.collectAsState()
    val pageCrumbsTop by remember { productDetailPageLandingViewModel.getPageCrumbsTop() }.collectAsState()
    val productUrl by remember { productDetailPageLandingViewModel.getProductUrl() }.collectAsState()
    val url by remember { productDetailPageLandingViewModel.getUrl() }.collectAsState()
    val showAddToCartBottomSheet by remember { addToCartViewModel.showAddToCartSheet }.collectAsState()
    // Unlike the collected values around it, prodDetailType and enableSaveToList are plain calls
    // re-read on each recomposition, so a change in them appears only when something else
    // recomposes this function.
    val prodDetailType = productDetailPageLandingViewModel.getProdDetailType()
    val productIdValue by remember { productDetailPageLandingViewModel.getProductId() }.collectAsState()
    val isFavorite by remember { saveToListViewModel.isFavorite }.collectAsState()
    val showLoader by remember { saveToListViewModel.showLoader }.collectAsState()
    val enableSaveToList = productDetailPageLandingViewModel.isSaveToListEnabled()
    // Coordinates feed the uiState keys and also supply the latitude and longitude of
    // addToCartState.
    val coordinates by productDetailPageLandingViewModel.coordinates.collectAsState()
    val hasValidMemberShip by productDetailPageLandingViewModel.hasValidMembership.collectAsState()
    // Collect state as state objects instead of accessing .value during composition
    val addToCartChildModel by remember { addToCartViewModel.addToCartChildModel }.collectAsState()
    val addToCartButtonDetails by remember { addToCartViewModel.addToCartBtnDetails }.collectAsState()

    // Remember the trimmed product description
    val rememberedProductText = remember(addToCartViewModel.getProductDescription()) {
        addToCartViewModel.getProductDescription()?.trim().orEmpty()
    }
    // Rebuilt whenever any listed key changes. The parent part number, shipping and warehouse
    // types and message type are read at the moment of a rebuild and do not by themselves trigger
    // one.
    val uiState = remember(
        cartUiState,
        recommendedCartUiState,
        itemCount,
        isAddToCartSnackbarEnabled,
        isPreviousStateEmpty,
        pageCrumbs,
        pageCrumbsTop,
        productUrl,
        url,
        showAddToCartBottomSheet,
        prodDetailType,
        productIdValue,
        isFavorite,
        showLoader,
        rememberedProductText,
        coordinates,
        addToCartChildModel,
        addToCartButtonDetails
    ) {
        ProductDetailUiState(
            cartUiState = cartUiState,
            recommendedCartUiState = recommendedCartUiState,
            parentPartNumber = addToCartViewModel.getParentPartNumber(),
            itemCount = itemCount,
            addToCartChildModel = addToCartChildModel,
            addToCartButtonDetails = addToCartButtonDetails,
            isAddToCartSnackbarEnabled = isAddToCartSnackbarEnabled,
            isPreviousStateEmpty = isPreviousStateEmpty,
            shippingAndDeliveryType = addToCartViewModel.shippingAndDeliveryType.value,
            warehousePickUpType = addToCartViewModel.wareHousePickUpType.value,
            messageType = addToCartViewModel.getMessageType(),
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            fullUrl = url,
            shareUrl = productUrl,
            addToCartSheet = showAddToCartBottomSheet,
            prodDetailType = prodDetailType,
            productId = productIdValue,
            isFavorite = isFavorite,
            showLoader = showLoader,
            productDescription = rememberedProductText
        )
    }

    // ✅ Pass as a single lambda bundle
    val callbacks = remember(pdpComponents) {
        // Created once per pdpComponents value. The same bundle goes to the list, the floating
        // button and the bottom sheet, so all three share one set of handlers.
        ProductDetailCallbacks(
            onHeartClick = { isUserSignIn ->
                if (isFavorite) {
                    // A product that is already a favorite reports a remove event; otherwise the
                    // add event below is reported. Both receive the same product, crumb, URL and
                    // sign-in arguments.
                    analytics.reportHeartRemoveClickEvent(
                        productId,
                        pageCrumbs,
                        pageCrumbsTop,
                        productUrl,
                        isUserSignIn
                    )
                } else {
                    analytics.reportHeartClickEvent(
                        productId,
                        pageCrumbs,
                        pageCrumbsTop,
                        productUrl,
                        isUserSignIn
                    )
                }
                saveToListViewModel.setProductDetails(
                    data.productDetailLandingScaffoldContentModel.title.toString(),
                    data.productDetailLandingScaffoldContentModel.imageName.toString(),
                    data.productDetailLandingScaffoldContentModel.attribute.toString()
                )
                saveToListViewModel.addToList = addToList ?: false
                saveToListViewModel.setProductId(productId)
                passkeyViewModel.viewModelScope.launch {
                    // If no activity can be found from the context, neither authentication nor the
                    // heart toggle runs.
                    context.findActivity()
                        ?.let { passkeyViewModel.authenticateUser(it, ScreenName.DEFAULT) {
                            saveToListViewModel.handleHeartIconClick()
                        } }
                    }

            },
            addToCartClick = { showAddToCartSheet, isRedCartButton, isAddToCartBottomSheet ->
                if (showAddToCartSheet) {
                    // Records whether this click opens the add-to-cart sheet.
                    productDetailPageLandingViewModel.setAddToCartClicked(true)
                } else {
                    productDetailPageLandingViewModel.setAddToCartClicked(false)
                }
                if (isRedCartButton) {
                    // The fab-click flag follows isRedCartButton exactly.
                    productDetailPageLandingViewModel.setIsFabAddToCartClicked(true)
                } else {
                    productDetailPageLandingViewModel.setIsFabAddToCartClicked(false)
                }
                addToCartViewModel.handleAddToCartClick(showAddToCartSheet)
            },
            setItemCount = { addToCartViewModel.setItemCount(it) },
            setSnackbarState = { addToCartViewModel.setSnackbarState(it) },
            navigateToCart = navigateToCart,
            dismissAddToCartSheet = { addToCartViewModel.dismissAddToCartSheet() },
            showMembersAlsoBought = { addToCartViewModel.showMembersAlsoBought(pdpComponents) }
        )
    }
    // Copies the cart-related fields of uiState and adds latitude and longitude. Coordinates are
    // also a uiState key, so a coordinate change rebuilds both objects. warehousePickUpType is not
    // carried over.
    val addToCartState = remember(
        uiState,
        coordinates
    ) {
        AddToCartState(
            cartUiState = uiState.cartUiState,
            recommendedCartUiState = uiState.recommendedCartUiState,
            parentPartNumber = uiState.parentPartNumber,
            itemCount = uiState.itemCount,
            addToCartChildModel = uiState.addToCartChildModel,
            addToCartBtnDetails = uiState.addToCartButtonDetails,
            isAddToCartSnackbarEnabled = uiState.isAddToCartSnackbarEnabled,
            isPreviousStateEmpty = uiState.isPreviousStateEmpty,
            shippingAndDeliveryType = uiState.shippingAndDeliveryType,
            messageType = uiState.messageType,
            latitude = coordinates.latitude,
            longitude = coordinates.longitude
        )

    }

    // Page analytic call
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this fires once each time the composable enters composition and is not
        // repeated on recomposition.
        productDetailPageLandingViewModel.handleOnPageLoadAnalytics(analytics, addToCartViewModel)
    }
    // A label text supplied with the button details wins. Otherwise the label resource id is
    // resolved, and the result is null when neither exists.
    val buttonText: String? =
        uiState.addToCartButtonDetails?.buttonLabelText ?: uiState.addToCartButtonDetails?.buttonLabel?.let {
            stringResource(it)
        }

    // True only when button details exist, the item is explicitly available (isItemUnAvailable ==
    // false), and the label is the add-to-cart resource. Null details give false, because null ==
    // false is false.
    val showFloatingButton = (uiState.addToCartButtonDetails?.isItemUnAvailable == false
        && uiState.addToCartButtonDetails.buttonLabel == com.eldalix.app.productdetaillanding.R.string.add_to_cart_label)

    // The localized string from the provider takes priority. The bundled resource is used when the
    // provider instance, its string map or this key is missing.
    val costcoNext =
        PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()?.get(PDPKeys.SHOP_COSTCO_NEXT)
            ?: stringResource(com.eldalix.app.productdetaillanding.R.string.costco_next)

    // toString turns a null buttonText into the text "null", so a missing label does not match a
    // real localized label.
    val isShopCostcoNext = buttonText.toString() == costcoNext

    // Observe visible items to update the floating button visibility (debounced)
    if (!isShopCostcoNext) {
        LaunchedEffect(listState) {
            // snapshotFlow emits only when the computed pair differs from the last one. If items 3
            // through 7 are visible it emits (3, 7); an empty layout emits (0, 0).
            snapshotFlow {
                val info = listState.layoutInfo.visibleItemsInfo
                if (info.isNotEmpty()) info.first().index to info.last().index else 0 to 0
            }
                .collect { (firstVisibleIndex, lastVisibleIndex) ->
                    productDetailPageLandingViewModel.updateFloatingButtonVisibilityDebounced(
                        firstVisibleIndex,
                        lastVisibleIndex
                    )
                }
        }

    }

    // Dynamic Nav bar visibility for ATC BottomSheet
    LaunchedEffect(showAddToCartBottomSheet) {
        // Runs on each change of the flag, hiding the navigation bar while the sheet is shown and
        // restoring it when the sheet closes. The first run with false makes the bar visible.
        systemUiController.isNavigationBarVisible = !showAddToCartBottomSheet
    }

    // Children draw in order: the list, then the floating button pinned to the bottom end, then
    // the sheet, then the loader on top.
    Box(
        modifier = modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) {
                // The pane title and traversal group let accessibility services treat the page as
                // one pane and traverse its contents together.
                paneTitle = "PDPLandingPage"
                isTraversalGroup = true

            }
    ) {
        ProductDetailLazyColumn(
            listState = listState,
            pdpComponents = pdpComponents,
            abTestingInfo = info,
            onUiClickEventState = onUiClickEventState,
            uiState = uiState,
            callbacks = callbacks,
            addToListButton = addToList,
            isFsaChdItem = productDetailPageLandingViewModel.getIsfsaChdItem() ?: false,
            addToCartState = addToCartState,
            isUserSignedIn = isUserSignedIn,
            hasValidMemberShip = hasValidMemberShip,
            nativeSaveImageEnabled = enableSaveToList,
            featureFlagHandler = featureFlagHandler,
            beaconHelperImpl = beaconHelperImpl,
            productDetailPageLandingViewModel = productDetailPageLandingViewModel,
            fulfillmentCardViewModel = fulfillmentCardViewModel
        )

        // Composed only when showFloatingButton is true; within that, showButton below hides it
        // while the view model's debounced flag says to.
        if (showFloatingButton) {
            ProductDetailFloatingAddToCartButton(
                modifier = Modifier.align(Alignment.BottomEnd),
                showButton = !shouldHideFloatingListBtn,
                model = addToCartButtonModel,
                info = info,
                callbacks = callbacks,
                uiState = uiState,
                onUiClickEventState = onUiClickEventState,
                isEnabled = uiState.addToCartButtonDetails?.isItemUnAvailable != true,
                isSelected = enableSaveToList && addToList == true,
                text = text,
                addToCartState = addToCartState
            )
        }
        // Composed unconditionally. It receives the same showMembersAlsoBought call as the
        // callbacks bundle, passed as its own lambda.
        AddToCartBottomSheet(
            uiState = uiState,
            addToCartButtonModel = addToCartButtonModel,
            addToCartViewModel = addToCartViewModel,
            addToCartState = addToCartState,
            callbacks = callbacks,
            onUiClickEventState = onUiClickEventState,
            showMembersAlsoBought = {addToCartViewModel.showMembersAlsoBought(pdpComponents)},
            featureFlagHandler = featureFlagHandler,
            beaconHandler = beaconHelperImpl,
            productDetailPageLandingViewModel = productDetailPageLandingViewModel,
            recommendationProduct = recommenderProducts,
            productPricingCardModel = productPricingCardModel
        )
        // Driven by the save-to-list view model's loader flag through uiState, so the overlay
        // appears while that view model reports work in progress.
        if (uiState.showLoader) {
            OptimizedLoader()
        }

    }
}
