/*
 * Renders one search-result row as an image pane beside a product info pane, and turns taps into
 * events written to the MutableStateFlows the caller passes in. SearchItem picks a
 * landscape/tablet or a portrait layout and keeps the swatch index chosen in the image pane. It
 * hands that index to onSearchItemClick, so a later click that opens the product details page
 * carries the swatch. rememberTalkBackEnabled tracks the system touch-exploration state to decide
 * whether focus is requested. Add-to-cart clicks go through triggerAddToCartCriteoBecon, and a
 * pill badge tap writes one UI event and then one network event.
 */
package com.eldalix.app.sdui.presentation.component.searchscreencomponents

import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import com.eldalix.app.sdui.contentstack.model.warehouseconfig.WarehouseConfigHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.productInfoCard.ProductInfo
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnSearchWithPillBadgeLabel
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.onClick
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.sdui.util.replaceSpecialCharacter
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.productImageHeightLandscape
import com.eldalix.app.ui.theme.productImageWidthLandscape
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * Both layout branches build the same two composables with the same callbacks. They differ only in
 * the space between panes (dp_24 versus dp_16), in image sizing (fixed landscape size with
 * ContentScale.Fit versus no size with FillBounds), and in the info column's extra fillMaxWidth.
 * wrapWidth does two jobs: it drops fillMaxWidth from the row and it turns on the favorite icon in
 * ProductInfo. A change to any callback has to be made in both branches, or the two layouts will
 * act differently.
 */
@Composable
fun SearchItem(
    warehouseName: String,
    item: SearchItemComponentModel,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLoginState: State<Boolean>,
    isFocusRequested: Boolean,
    hasValidMemberShip: State<Boolean>,
    productAction: ProductAction,
    beaconHandler: NativeComponentBeaconHandler,
    subtitle: String?,
    onLocale: () -> Locale,
    fsaButtonFocusRequester: MutableState<FocusRequester>,
    pageUid: String,
    searchTerm: String,
    stringsMap: Map<String, String?>,
    wareHouseConfig: WarehouseConfigHandler,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>,
    wrapWidth: Boolean,
) {
    // Swatch index picked in the image pane, where -1 means none has been picked yet;
    // onSearchItemClick leaves the product page event alone while this is below zero. The value
    // survives recomposition but resets if the row leaves composition.
    val selectedIndex = remember { mutableStateOf(-1) }
    // Recomposes this row whenever touch exploration is switched on or off, which also re-keys the
    // effect below.
    val isTalkBackOn = rememberTalkBackEnabled()
    // Set inside the effect rather than computed inline, so it reads false on first composition
    // and takes its new value one recomposition later.
    val isFocusRequest = remember { mutableStateOf(false) }

    // Applied through then() after the traversal-group semantics, so with wrapWidth the row sizes
    // to its content instead of the parent's width.
    val modifier = if (!wrapWidth) Modifier.fillMaxWidth() else Modifier

    // Focus is only requested while TalkBack is active
    LaunchedEffect(isTalkBackOn, isFocusRequested) {
        // Keyed on both inputs, so turning TalkBack off clears a pending request even while
        // isFocusRequested stays true; for example, TalkBack off with isFocusRequested true yields
        // false.
        isFocusRequest.value = if (isTalkBackOn) isFocusRequested else false
    }
    // Read again on each recomposition, so a configuration change that reaches this composable
    // switches between the two layouts below.
    val isLandscapeOrTablet =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE || isTablet()
    val productImage = item.productImage

    // The swatch and focus state are held above both branches, so moving between layouts without
    // leaving composition keeps the picked swatch.
    if (isLandscapeOrTablet) {
        Row(
            modifier = Modifier
                .semantics { isTraversalGroup = true }
                .then(modifier)
                .wrapContentHeight()
                .padding(dp_16),
            horizontalArrangement = Arrangement.spacedBy(dp_24),
            verticalAlignment = Alignment.Top,
        ) {
            // The 0.4 and 0.6 weights split the width left after padding and spacing in a 2:3
            // ratio. For example, 500dp left over gives 200dp to the image and 300dp to the info
            // column.
            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .semantics { isTraversalGroup = true },
                contentAlignment = Alignment.Center,
            ) {
                // isSelected from the image pane is passed on as isGalleryItem.
                // selectedIndex.value is read when the click fires, not when the lambda is built,
                // so the latest swatch is used.
                ImageAndVariantsComposable(
                    item = item,
                    imageUrls = productImage,
                    height = productImageHeightLandscape,
                    width = productImageWidthLandscape,
                    scale = ContentScale.Fit,
                    shouldRequestFocus = isFocusRequest.value,
                    onLoadProductDetails = { isSelected: Boolean ->
                        item.onSearchItemClick(
                            onUiClickEventState = onUiClickEventState,
                            beaconHandler = beaconHandler,
                            selectedIndex = selectedIndex.value,
                            isGalleryItem = isSelected,
                        )
                    },
                    onUiClickEventState = onUiClickEventState,
                    onSwatchIndexChanged = { index: Int ->
                        selectedIndex.value = index
                    },
                )
            }

            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .semantics { isTraversalGroup = true }
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Clicks from the info pane use the default isGalleryItem = false. The add-to-cart
                // index from ProductInfo goes straight on, together with this row's item and
                // pageUid.
                ProductInfo(
                    warehouseName = warehouseName,
                    item = item,
                    onUiClickEventState = onUiClickEventState,
                    onLoadProductDetails = {
                        item.onSearchItemClick(
                            onUiClickEventState = onUiClickEventState,
                            beaconHandler = beaconHandler,
                            selectedIndex = selectedIndex.value,
                        )
                    },
                    triggerCriteoBeconAddToCard = { index: Int ->
                        triggerAddToCartCriteoBecon(index, beaconHandler, item, pageUid)
                    },
                    productAction = productAction,
                    isLoginState = isLoginState,
                    onLocale = onLocale,
                    hasValidMemberShip = hasValidMemberShip,
                    promoTextColor = subtitle,
                    fsaButtonFocusRequester = fsaButtonFocusRequester,
                    onPillBadgeClicked = { pillBadgeLabel: PillBadgeComponentModel ->
                        val labelInText = pillBadgeLabel.text.toString().replaceSpecialCharacter()
                        onUiClickEventState.value = OnPillBadgeClickEvent(labelInText)
                        onClickNetworkEventState.value =
                            OnSearchWithPillBadgeLabel(pillBadgeLabel.text.toString())
                    },
                    stringsMap = stringsMap.withoutNullValues(),
                    wareHouseConfig = wareHouseConfig,
                    beaconHandler = beaconHandler,
                    disclaimerSheetState = disclaimerSheetState,
                    favoriteProducts = favoriteProducts,
                    showFavoriteIcon = wrapWidth,
                )
            }
        }
    } else {
        Row(
            modifier = Modifier
                .semantics { isTraversalGroup = true }
                .then(modifier)
                .wrapContentHeight()
                .padding(dp_16),
            horizontalArrangement = Arrangement.spacedBy(dp_16),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .semantics { isTraversalGroup = true },
                contentAlignment = Alignment.Center,
            ) {
                // Same wiring as the landscape image pane. With no fixed width or height the image
                // takes its size from the Box, and FillBounds stretches it to that size without
                // keeping the aspect ratio.
                ImageAndVariantsComposable(
                    item = item,
                    imageUrls = productImage,
                    scale = ContentScale.FillBounds,
                    shouldRequestFocus = isFocusRequest.value,
                    onLoadProductDetails = { isSelected: Boolean ->
                        item.onSearchItemClick(
                            onUiClickEventState = onUiClickEventState,
                            beaconHandler = beaconHandler,
                            selectedIndex = selectedIndex.value,
                            isGalleryItem = isSelected,
                        )
                    },
                    onUiClickEventState = onUiClickEventState,
                    onSwatchIndexChanged = { index: Int ->
                        selectedIndex.value = index
                    },
                )
            }

            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .semantics { isTraversalGroup = true },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The pill badge handler first writes the UI event with the label after
                // replaceSpecialCharacter. It then writes the network search event with the raw
                // label text. stringsMap.withoutNullValues() builds a new map on every
                // recomposition; for example, a and b mapped to x and null gives a map with a
                // only, in the same insertion order.
                ProductInfo(
                    warehouseName = warehouseName,
                    item = item,
                    onUiClickEventState = onUiClickEventState,
                    onLoadProductDetails = {
                        item.onSearchItemClick(
                            onUiClickEventState = onUiClickEventState,
                            beaconHandler = beaconHandler,
                            selectedIndex = selectedIndex.value,
                        )
                    },
                    triggerCriteoBeconAddToCard = { index: Int ->
                        triggerAddToCartCriteoBecon(index, beaconHandler, item, pageUid)
                    },
                    productAction = productAction,
                    isLoginState = isLoginState,
                    onLocale = onLocale,
                    hasValidMemberShip = hasValidMemberShip,
                    promoTextColor = subtitle,
                    fsaButtonFocusRequester = fsaButtonFocusRequester,
                    onPillBadgeClicked = { pillBadgeLabel: PillBadgeComponentModel ->
                        val labelInText = pillBadgeLabel.text.toString().replaceSpecialCharacter()
                        onUiClickEventState.value = OnPillBadgeClickEvent(labelInText)
                        onClickNetworkEventState.value =
                            OnSearchWithPillBadgeLabel(pillBadgeLabel.text.toString())
                    },
                    stringsMap = stringsMap.withoutNullValues(),
                    wareHouseConfig = wareHouseConfig,
                    beaconHandler = beaconHandler,
                    disclaimerSheetState = disclaimerSheetState,
                    favoriteProducts = favoriteProducts,
                    showFavoriteIcon = wrapWidth,
                )
            }
        }
    }
}

/**
 * Reports whether touch exploration, the mode TalkBack turns on, is enabled. The first value is
 * read once when the composable enters composition; after that, only listener callbacks change it.
 * When no AccessibilityManager is returned, the result stays false and the calls that add and
 * remove the listener do nothing.
 */
@Composable
fun rememberTalkBackEnabled(): Boolean {
    val context = LocalContext.current
    // Remembered without keys, so the manager is looked up once for this composition and is not
    // fetched again if the context changes.
    val accessibilityManager =
        remember { ContextCompat.getSystemService(context, AccessibilityManager::class.java) }

    val isTalkBackEnabled =
        remember { mutableStateOf(accessibilityManager?.isTouchExplorationEnabled ?: false) }

    // Keyed on the manager, so the listener is added once and removed in onDispose when the row
    // leaves composition. Without that removal, the manager would keep calling into the state of a
    // row that is no longer shown.
    DisposableEffect(accessibilityManager) {
        // Writes straight into the remembered state, so a change reported by the system recomposes
        // every caller that reads the returned value.
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
            isTalkBackEnabled.value = enabled
        }

        accessibilityManager?.addTouchExplorationStateChangeListener(listener)

        onDispose {
            accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
        }
    }

    return isTalkBackEnabled.value
}

/**
 * Sends this row's add-to-cart beacon. The index is passed unchanged from ProductInfo, the price
 * is sent as minSalePrice.toString(), and productId and pageUid are added.
 */
fun triggerAddToCartCriteoBecon(
    index: Int,
    beaconHandler: NativeComponentBeaconHandler,
    item: SearchItemComponentModel,
    pageUid: String,
) {
    val productId = item.productId
    beaconHandler.onTriggerAddToCartCriteoBeacon(
        index,
        item.minSalePrice.toString(),
        productId,
        pageUid,
    )
}

/**
 * The row's click: [onClick] with the swatch picked in the image pane carried into the product
 * page event. A click from the image pane (isGalleryItem) reports the swatch-gallery analytics event.
 */
private fun SearchItemComponentModel.onSearchItemClick(
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    beaconHandler: NativeComponentBeaconHandler,
    selectedIndex: Int,
    isGalleryItem: Boolean = false,
) {
    // Whatever onClick leaves in onUiClickEventState is read back below, so this call must stay
    // first. The isGalleryItem flag is handed on under the name isOosInCart.
    onClick(
        onUiClickEventState = onUiClickEventState,
        adsBeaconHandler = beaconHandler,
        isOosInCart = isGalleryItem,
    )
    val event = onUiClickEventState.value
    // Only a product details event is rewritten, and only after a swatch has been picked. For
    // example, selectedIndex 2 gives a copy with selectedSwatchIndex = 2 and the other three
    // fields carried over. A value of -1, or any other event type, leaves the value as onClick set
    // it.
    if (event is OnLoadProductDetailsWebPageEvent && selectedIndex >= 0) {
        // This is a second write to the same StateFlow. Because StateFlow is conflated, a
        // collector may see only this copy and never the event onClick wrote.
        onUiClickEventState.value = OnLoadProductDetailsWebPageEvent(
            item = event.item,
            navigateBackToHome = event.navigateBackToHome,
            selectedSwatchIndex = selectedIndex,
            tabIndexForAnalytics = event.tabIndexForAnalytics,
        )
    }
}

/** The strings whose value is set; ProductInfo falls back to its own resources for the others. */
private fun Map<String, String?>.withoutNullValues(): Map<String, String> =
    buildMap { this@withoutNullValues.forEach { (key, value) -> if (value != null) put(key, value) } }
