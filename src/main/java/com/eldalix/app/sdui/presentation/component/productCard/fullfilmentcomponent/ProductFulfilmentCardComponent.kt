/*
 * Renders a product's fulfilment card: the stateful entry point reconciles the server-supplied
 * fulfilment options with the view model, picks a default option and reports it, then passes
 * everything to a screen composable. The screen draws failure banners, the warehouse and zip-code
 * header, a flow row of equal-height option tiles, and shipping and plain-packaging details for
 * the selected option. Selection state lives in the view model as an option list, an
 * initialization flag and a selected item id, and each selection rewrites the list so that options
 * of the chosen type carry isSelected. Availability is derived per option by mapping its
 * fulfilment type to one of three stock statuses in the model. API-failure analytics go through a
 * shared helper that is called from the effect and from tile clicks, and the helper applies the
 * failure gate.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.analytics.ProductDetailPageAnalytics
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent.viewmodel.ProductFulfillmentCardComponentViewModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentOptions
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.InfoIconDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.PdpStockStatus
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ProductFulfilmentComponentModel
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8
import kotlinx.coroutines.delay

/**
 * Collects the view model's state, works out the label of the selected option, and runs an effect
 * keyed on the incoming option list that chooses a default selection before delegating all drawing
 * to ProductFulfilmentCardScreen.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ProductFulfilmentCardComponent(
    modifier: Modifier,
    data: ProductFulfilmentComponentModel,
    viewModel: ProductFulfillmentCardComponentViewModel,
    onProductFulfillmentItemClick: (FulfillmentOptions, Boolean) -> Unit,
    onInfoIconClick: (InfoIconDetails) -> Unit,
    onDeliveryZipCodeClick: (FulfillmentOptions?) -> Unit,
    navigateToWebView: (String) -> Unit,
    onWarehouseInfoClick: (() -> Unit)? = null,
    onWarehouseClick: () -> Unit,
    onWHInfoClick: () -> Unit,
    viewALProductPrice: Double?,
    productPrice: MutableState<Double?>,
    productId: String,
    whStockStatus: Boolean?,
    isWapoPdpEnabled: Boolean,
    isTBAMEnabled: Boolean = false,
) {
    // Remembered so the service locator is read once and the same analytics instance is kept
    // across recompositions.
    val analytics =
        remember { ProductDetailsPageServiceLocator.productDetailPageAnalytics }

    // Decides whether the effect below takes the first-time path; the effect reads the value
    // current when it launches.
    val isInitializeFulfillmentOptionsListCalled = viewModel.isInitializeFulfillmentOptionsListCalled
        .collectAsState().value
    val fulfillmentOptionsList = viewModel.fulfillmentOptionsList.collectAsState().value
    // A plain call rather than a collected flow, so its value is whatever the view model returns
    // at recomposition time.
    val hasDeliveryRelatedNetworkFailure = viewModel.hasDeliveryRelatedNetworkFailure()
    val isWioEnabled = viewModel.isWioEnabled.collectAsState().value
    // Either of the two API-failure statuses on shipping and delivery counts as a failure; this
    // shows the fallback banner and lets the failure analytics through.
    val isStockStatusApiFailure =
        data.shippingAndDelivery.stockStatus == PdpStockStatus.API_FAILURE ||
                data.shippingAndDelivery.stockStatus == PdpStockStatus.API_FAILURE_WIO

    // Read from the view model's list, not from data, so it reflects tile clicks as well as the
    // effect's default choice.
    val selectedOption = fulfillmentOptionsList?.firstOrNull { it.isSelected }
    val selectedFulfillmentType = selectedOption?.type?.let { viewModel.getFulfillmentMessage(it) }
    // The selected type maps to a string resource id; when nothing is selected, the label is the
    // empty string.
    val selectedFulfillmentOption = selectedFulfillmentType?.let { stringResource(id = it) } ?: ""

    val isWarehouseOnly = data.productType == WAREHOUSE_ONLY
    // Keyed by the option object itself, so lookups use an option taken from the same data list;
    // an option with a null label reads back as null and is replaced by "" at the call site.
    val fulfillmentOptionLabels = data.fulfillmentOptionsList?.associate { it to it.label } ?: emptyMap()

    // Restarts whenever the incoming list changes, and has three paths: first-time initialization,
    // a changed item id, and a new list for the same item.
    LaunchedEffect(data.fulfillmentOptionsList) {
        if (!isInitializeFulfillmentOptionsListCalled) {
            viewModel.initializeFulfillmentOptionsList(data.fulfillmentOptionsList)
            viewModel.selectedItemId(data.itemId ?: "")
            // Rule: a single option is chosen even if it is unavailable, and if none are available
            // the first is chosen; otherwise the first available one wins, e.g. [DELIVERY out of
            // stock, BOPIW in stock] picks BOPIW.
            val selectedFulfillmentOption = if (data.fulfillmentOptionsList?.size == 1) {
                data.fulfillmentOptionsList?.firstOrNull()
            } else if (data.fulfillmentOptionsList?.none { it.isAvailable(data, isWapoPdpEnabled) } == true) {
                data.fulfillmentOptionsList?.firstOrNull()
            } else {
                data.fulfillmentOptionsList?.find { it.isAvailable(data, isWapoPdpEnabled) }
            }
            selectedFulfillmentOption?.let {
                // Marks every option whose type matches the chosen one as selected and clears the
                // rest, so the view model's list agrees with the chosen option.
                val modifiedList = data.fulfillmentOptionsList?.map { option ->
                    if (option.type == it.type) option.copy(isSelected = true)
                    else option.copy(isSelected = false)
                }
                viewModel.resetFulfillmentOptionsList(modifiedList)
                // Passing true marks this as the effect's own choice; tile clicks pass false.
                onProductFulfillmentItemClick(it, true)
                // Set only after a choice exists, so an empty or null list leaves the flag false
                // and the next run retries initialization.
                viewModel.setIsInitializeFulfillmentOptionsListValue(true)
                reportFulfillmentApiFailureAnalytics(
                    isStockStatusApiFailure,
                    fulfillmentOptionLabels[it] ?: "",
                    analytics,
                    productId,
                    hasDeliveryRelatedNetworkFailure,
                    isWioEnabled,
                    viewModel
                )
            }

        } else {
            if (data.itemId != viewModel.selectedID) {
                viewModel.selectedItemId(data.itemId ?: "")
                // Item changed: reset the list and pick the selected, first available or first option.
                viewModel.resetFulfillmentOptionsList(data.fulfillmentOptionsList)
                // Clearing the flag sends the next run of the effect through the first-time path
                // again.
                viewModel.setIsInitializeFulfillmentOptionsListValue(false)
                val selectedOption = data.fulfillmentOptionsList?.firstOrNull { it.isSelected }
                // Priority here differs from the other paths: the server's own selected option
                // wins if it is available, then the first available option, then the first option.
                val selectedFulfillmentOption = if (selectedOption != null && selectedOption.isAvailable(
                        data,
                        isWapoPdpEnabled
                    )
                ) {
                    selectedOption
                } else {
                    data.fulfillmentOptionsList?.firstOrNull {
                        it.isAvailable(
                            data,
                            isWapoPdpEnabled
                        )
                    } ?: data.fulfillmentOptionsList?.firstOrNull()
                }
                selectedFulfillmentOption?.let {
                    onProductFulfillmentItemClick(it, true)
                }
            } else {
                // Same rule as the first-time path, but the initialization flag is left set.
                val selectedFulfillmentOption = if (data.fulfillmentOptionsList?.size == 1) {
                    data.fulfillmentOptionsList?.firstOrNull()
                } else if (data.fulfillmentOptionsList?.none { it.isAvailable(data, isWapoPdpEnabled) } == true) {
                    data.fulfillmentOptionsList?.firstOrNull()
                } else {
                    data.fulfillmentOptionsList?.find { it.isAvailable(data, isWapoPdpEnabled) }
                }
                selectedFulfillmentOption?.let {
                    val modifiedList = data.fulfillmentOptionsList?.map { option ->
                        if (option.type == it.type) option.copy(isSelected = true)
                        else option.copy(isSelected = false)
                    }
                    viewModel.resetFulfillmentOptionsList(modifiedList)
                    onProductFulfillmentItemClick(it, true)
                    reportFulfillmentApiFailureAnalytics(
                        isStockStatusApiFailure,
                        fulfillmentOptionLabels[it] ?: "",
                        analytics,
                        productId,
                        hasDeliveryRelatedNetworkFailure,
                        isWioEnabled,
                        viewModel
                    )
                }
            }
        }
    }
    // Remembered so the screen receives the same function reference on every recomposition for a
    // given view model.
    val onResetList = remember(viewModel) { viewModel::resetFulfillmentOptionsList }
    // Every captured value is a key, so the closure is rebuilt whenever a failure flag or the
    // product changes; the screen supplies only the option label.
    val onAnalytics = remember(
        isStockStatusApiFailure,
        analytics,
        productId,
        hasDeliveryRelatedNetworkFailure,
        isWioEnabled,
        viewModel
    ) {
        { optionLabel: String ->
            reportFulfillmentApiFailureAnalytics(
                isStockStatusApiFailure,
                optionLabel,
                analytics,
                productId,
                hasDeliveryRelatedNetworkFailure,
                isWioEnabled,
                viewModel
            )
        }
    }
    ProductFulfilmentCardScreen(
        modifier = modifier,
        modelHasDeliveryNetowrkFailure = hasDeliveryRelatedNetworkFailure,
        isWioEnabled = isWioEnabled,
        productFulfilmentComponentModel = data,
        list = fulfillmentOptionsList,
        resetFulfillmentOptionsList = onResetList,
        selectedOption = selectedOption,
        onProductFulfillmentItemClick = onProductFulfillmentItemClick,
        onInfoIconClick = onInfoIconClick,
        onDeliveryZipCodeClick = onDeliveryZipCodeClick,
        navigateToWebView = navigateToWebView,
        onWarehouseClick = onWarehouseClick,
        onWarehouseInfoClick = onWarehouseInfoClick,
        selectedFulfillmentOption = selectedFulfillmentOption,
        isWarehouseOnly = isWarehouseOnly,
        onWHInfoClick = onWHInfoClick,
        viewALProductPrice = viewALProductPrice,
        isStockStatusApiFailure = isStockStatusApiFailure,
        productPrice = productPrice,
        isWhInStock = whStockStatus,
        reportFulfillmentApiFailureAnalytics = onAnalytics,
        isWapoPdpEnabled = isWapoPdpEnabled,
        isTBAMEnabled = isTBAMEnabled,
        viewModel = viewModel
    )
}

/**
 * Draws the card from the state it is given; it keeps only layout and accessibility state locally,
 * namely the tallest tile height and a flag that arms the price announcement.
 */
@Composable
fun ProductFulfilmentCardScreen(
    modifier: Modifier,
    modelHasDeliveryNetowrkFailure: Boolean,
    isWioEnabled: Boolean,
    productFulfilmentComponentModel: ProductFulfilmentComponentModel,
    list: List<FulfillmentOptions>?,
    resetFulfillmentOptionsList: (List<FulfillmentOptions>?) -> Unit,
    selectedOption: FulfillmentOptions?,
    onProductFulfillmentItemClick: (FulfillmentOptions, Boolean) -> Unit,
    onInfoIconClick: (InfoIconDetails) -> Unit,
    onDeliveryZipCodeClick: (FulfillmentOptions?) -> Unit,
    navigateToWebView: (String) -> Unit,
    onWarehouseClick: () -> Unit,
    onWarehouseInfoClick: (() -> Unit)?,
    selectedFulfillmentOption: String? = null,
    isWarehouseOnly: Boolean? = false,
    onWHInfoClick: () -> Unit,
    viewALProductPrice: Double?,
    isStockStatusApiFailure: Boolean,
    productPrice: MutableState<Double?>,
    isWhInStock: Boolean?,
    reportFulfillmentApiFailureAnalytics: (String) -> Unit,
    isWapoPdpEnabled: Boolean,
    isTBAMEnabled: Boolean = false,
    viewModel: ProductFulfillmentCardComponentViewModel
) {
    // Counted from the model's list; it sets the tile width and the number of tiles per row.
    val optionsCount = productFulfilmentComponentModel.fulfillmentOptionsList?.size ?: 0
    val columnMinHeight = 8.dp
    val componentFocusRequester = remember { FocusRequester() }
    // Holds the tallest measured tile height; it only grows and is fed back as every tile's
    // minimum height.
    var maxHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    // Armed by a tile click and cleared once the price has been announced.
    val liveRegionState = remember { mutableStateOf(false) }
    val isTalkBackActive by collectIsTalkBackActiveAsState()
    val currentView = LocalView.current

    // Announces only when the warehouse stock flag is true, TalkBack is on, a click has armed the
    // flag, and the selected option is not same-day delivery.
    val shouldAnnouncePriceUpdate = isWhInStock == true && isTalkBackActive && liveRegionState.value &&
            selectedOption?.type != FulfillmentType.SAME_DAY_DELIVERY
    // Runs when the selection or the warehouse stock changes; productPrice is read after the
    // one-second delay, so any price written during that second is the one spoken.
    LaunchedEffect(selectedOption, isWhInStock) {
        if (shouldAnnouncePriceUpdate) {
            delay(1000)
            currentView.announceForAccessibility("Product Price Updated ${productPrice.value}")
            liveRegionState.value = false
        }
    }

    if (productFulfilmentComponentModel.productType == WAREHOUSE_ONLY && !isWioEnabled) {
        productFulfilmentComponentModel.buyInWareHouse?.stockStatus == PdpStockStatus.NOTSOLD
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.White)
            .padding(start = dp_16, top = dp_8, end = dp_16),
    ) {
        // Shows the selected option's label as fallback text; tapping it forwards the selected
        // option to the zip-code handler.
        if (isStockStatusApiFailure) {
            UnavailableComponent(
                fallbackText = selectedFulfillmentOption,
                onWarehouseClick = { onDeliveryZipCodeClick(selectedOption) }
            )
        }
        // Independent of the banner above, so both can appear together when stock status and
        // delivery both fail and WIO is off.
        if (modelHasDeliveryNetowrkFailure && !isWioEnabled) {
            UnavailableComponent(
                isWarehouse = true,
                onClick = { onWarehouseClick() }
            )
        }

        WarehouseAndDeliveryZipcodeComponent(
            isWioEnabled,
            modelHasDeliveryNetowrkFailure,
            productFulfilmentComponentModel,
            selectedOption,
            onDeliveryZipCodeClick,
            onWarehouseClick,
            isWarehouseOnly,
            onWHInfoClick
        )

        // Three options share one row; any other count wraps at two per row, e.g. 4 options give
        // 2×2 and 5 give rows of 2, 2 and 1.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dp_12),
            horizontalArrangement = Arrangement.spacedBy(columnMinHeight),
            verticalArrangement = Arrangement.spacedBy(columnMinHeight),
            maxItemsInEachRow = if (optionsCount == 3) 3 else 2
        ) {
            // Tiles come from the view model's list, whose isSelected flags drive the tile state,
            // while the count used for layout comes from the model.
            list?.forEach { option ->
                val fulfillmentLabel: String = option.label ?: ""
                val minHeight = maxHeight
                FulfilmentItemComponent(
                    Modifier
                        .then(
                            when (optionsCount) {
                                // A lone option takes half the width, and every other count gives
                                // each tile a weight of 1 so tiles split their row evenly.
                                1 -> Modifier.fillMaxWidth(0.5f)
                                2 -> Modifier.weight(1f)
                                3 -> Modifier.weight(1f)
                                4 -> Modifier.weight(1f)
                                else -> Modifier.weight(1f)
                            }
                        )
                        .heightIn(min = minHeight)
                        .onGloballyPositioned { coordinates ->
                            // Keep every option as tall as the tallest one.
                            val heightInDp = with(density) { coordinates.size.height.toDp() }
                            // Raising maxHeight triggers recomposition, which applies the new
                            // minimum to every tile, so the tiles converge on the tallest one
                            // after a later layout pass.
                            if (heightInDp > maxHeight) {
                                maxHeight = heightInDp
                            }
                        }
                        .clickable {
                            // Clicking the tile that is already selected does nothing.
                            if (!option.isSelected) {
                                liveRegionState.value = true
                                // Rebuilt from the model's list rather than the displayed one,
                                // with exactly the options of the clicked type selected.
                                val list = productFulfilmentComponentModel.fulfillmentOptionsList?.map { opt ->
                                    opt.copy(isSelected = opt.type == option.type)
                                }?.toMutableList()
                                resetFulfillmentOptionsList(list)
                                onProductFulfillmentItemClick(option, false)
                                reportFulfillmentApiFailureAnalytics(fulfillmentLabel)
                                // Records whether the clicked option's delivery status is exactly
                                // "Unavailable".
                                viewModel.setIsSelectedFulfillmentUnavailable(option.deliveryStatus == "Unavailable")
                            }
                        },
                    option,
                    productFulfilmentComponentModel,
                    option.stockStatus(productFulfilmentComponentModel),
                    viewALProductPrice,
                    isWapoPdpEnabled,
                    isTBAMEnabled
                )
            }
        }
    }

    // Drawn after the Column rather than inside it, using the caller's modifier plus the focus
    // requester, and only when the selected option has shipping details.
    selectedOption?.shippingDetails?.let { shipping ->
        ShippingDetailsComponent(
            modifier.focusRequester(componentFocusRequester),
            shipping,
            selectedOption,
            navigateToWebView,
            onWarehouseInfoClick,
            onInfoIconClick
        )
    }
    // Hidden when shipping-and-delivery stock is NOSTOCK or OUTOFSTOCK, whichever option type is
    // selected.
    selectedOption?.plainPackaging?.let { plain ->
        if (!setOf(PdpStockStatus.NOSTOCK, PdpStockStatus.OUTOFSTOCK).contains(productFulfilmentComponentModel.shippingAndDelivery.stockStatus))
            PlainPackagingComponent(
                plain,
                selectedOption
            )
    }
    Spacer(modifier = modifier.padding(dp_8))
}

/**
 * Derives the option's stock status from its type and negates the out-of-stock check, which
 * receives that status both as receiver and as argument along with the type and the WAPO flag.
 */
fun FulfillmentOptions.isAvailable(
    data: ProductFulfilmentComponentModel,
    isWapoPdpEnabled: Boolean = false
): Boolean {
    val st = stockStatus(data)
    return !(st.isOutOfStockForFulfillment(st, type, isWapoPdpEnabled))
}


/**
 * Compared for equality with the model's productType.
 */
const val WAREHOUSE_ONLY = "Warehouse Only"

/**
 * Maps each fulfilment type to the stock status that governs it: shipping-and-delivery, warehouse
 * purchase, or buy-in-warehouse; any unlisted type is UNAVAILABLE.
 */
fun FulfillmentOptions.stockStatus(data: ProductFulfilmentComponentModel): PdpStockStatus {
    return when (type) {
        FulfillmentType.DELIVERY,
        FulfillmentType.SHIPPING,
        FulfillmentType.DIGITAL,
        FulfillmentType.TWODAYDELIVERY -> {
            data.shippingAndDelivery.stockStatus
        }

        FulfillmentType.BOPIW,
        FulfillmentType.STW,
        FulfillmentType.MDO -> {
            data.wareHousePurchaseOption.stockStatus
        }

        FulfillmentType.SAME_DAY_DELIVERY,
        FulfillmentType.BUY_IN_WAREHOUSE -> {
            // With no buy-in-warehouse data, these types count as UNAVAILABLE.
            data.buyInWareHouse?.stockStatus ?: PdpStockStatus.UNAVAILABLE
        }

        else -> {
            PdpStockStatus.UNAVAILABLE
        }
    }
}

/**
 * Sends the failure event only when the gate passes: stock failure true sends whatever the other
 * flags are; stock failure false, network failure true and WIO false sends; network failure true
 * with WIO true returns without an event.
 */
fun reportFulfillmentApiFailureAnalytics(
    isStockStatusApiFailure: Boolean,
    selectedFulfillmentOption: String,
    productDetailPageAnalytics: ProductDetailPageAnalytics,
    productId: String,
    modelHasDeliveryNetowrkFailure: Boolean,
    isWioEnabled: Boolean,
    viewModel: ProductFulfillmentCardComponentViewModel
) {
    // Reported once for a stock status failure, or for a delivery network failure while WIO is
    // disabled.
    if (!isStockStatusApiFailure && (!modelHasDeliveryNetowrkFailure || isWioEnabled)) return
    viewModel.reportFulfillmentAPIFailureEvent(
        productDetailPageAnalytics,
        productId,
        selectedFulfillmentOption,
    )
}
