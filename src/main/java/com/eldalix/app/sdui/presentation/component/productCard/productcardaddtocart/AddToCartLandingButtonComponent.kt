/*
 * Renders the add-to-cart area of a product card from server-driven state, choosing among a
 * loading placeholder, quantity-update controls, sign-in or membership prompts, and a single
 * action button. AddToCartLandingButtonComponent switches on the CartUiState held in
 * AddToCartState and forwards everything to AddToCartLandingControlsComponent. That composable
 * asks addToCartState for an access decision and picks one branch. Clicks leave these composables
 * in two ways: through the addToCartClick callback, and by writing an OnUiClickEvent into the
 * shared MutableStateFlow that the caller collects. The empty-state row splits further into
 * unavailable, warehouse-stock and plain-button layouts, and the heart icon beside it is gated by
 * isHeartIconEnabled.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.ImageShareSaveVariant
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.addToCart.AddToCartAccessState
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productCard.memberonlybuttons.AddMembershipNumberButton
import com.eldalix.app.sdui.presentation.component.productCard.memberonlybuttons.JoinCostcoButton
import com.eldalix.app.sdui.presentation.component.productCard.memberonlybuttons.SignInForPriceButton
import com.eldalix.app.sdui.presentation.component.productCard.productsavetolist.ProductHeartIconComponent
import com.eldalix.app.sdui.presentation.component.productInfoCard.MemberOnlyItemInfo
import com.eldalix.app.sdui.presentation.model.AddMembershipNumberClickEvent
import com.eldalix.app.sdui.presentation.model.JoinCostcoClickEvent
import com.eldalix.app.sdui.presentation.model.LinkOutOrderEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OpenMapEvent
import com.eldalix.app.sdui.presentation.model.ShopCostcoNextEvent
import com.eldalix.app.sdui.presentation.model.ShopCostcoSameDayEvent
import com.eldalix.app.sdui.presentation.model.SignInForPriceClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartChildModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.FulfillmentType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState
import com.eldalix.app.sdui.util.ExternalSiteWarningDialogHandler
import com.eldalix.app.sdui.util.isCostcoDomain
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_18
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Entry composable: unpacks AddToCartState and the button model once, then draws one composable
 * per CartUiState. Loading gets a spinner; Success, Failure, Idle and ForceIdle all get
 * AddToCartLandingControlsComponent. Those four branches differ only in which quantity field they
 * read, whether a failure message is passed, whether latitude and longitude are forwarded (Idle
 * and ForceIdle only) and the isAddEnabled flag, which is true only for Success.
 */
@Composable
fun AddToCartLandingButtonComponent(
    modifier: Modifier? = null,
    addToCartClick: (isConfirmed: Boolean, isPreciseLocation: Boolean, isAddingToCart: Boolean) -> Unit,
    info: PdpAbTestingInfo? = null,
    onHeartClick: () -> Unit,
    showHeartIcon: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLocationEnabled: Boolean,
    setItemCount: (Int) -> Unit,
    addToCartState: AddToCartState,
    data: AddToCartButtonModel,
    isSignedIn: Boolean,
    productId: String,
    productDescription: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    url: String,
    onOtherClick: () -> Unit = {},
    showWarehouseStock: Boolean,
    isMemberOnlyItem: Boolean
) {
    // A null modifier is replaced by the empty Modifier so the children can chain onto it without
    // null checks.
    val finalModifier = modifier ?: Modifier

    val uiState = addToCartState.cartUiState
    // A missing parent part number becomes an empty string, which is what the add-to-cart event
    // and the update controls then receive.
    val parentPartNumber = addToCartState.parentPartNumber ?: ""
    // itemCount is the locally chosen quantity, kept apart from the cart quantity each CartUiState
    // carries; the loading view uses it to choose between the update spinner and the plain
    // spinner.
    val addToCartQuantity = addToCartState.itemCount
    val addToCartChildModel = addToCartState.addToCartChildModel
    val isPreviousStateEmpty = addToCartState.isPreviousStateEmpty
    // Passed unchanged into every branch and from there into the add-to-cart events.
    val warehousePurchaseOptionState = data.warehousePurchaseOptionState
    // Coordinates reach the controls only in the Idle and ForceIdle branch below; in Success and
    // Failure they stay null, so a directions click there emits OpenMapEvent with 0.0, 0.0.
    val latitude = addToCartState.latitude
    val longitude = addToCartState.longitude
    // High-value products are treated as signed out for this value, and a null isHighValueProduct
    // counts as not high value. The result only feeds the heart-icon check in the empty-state
    // button, while the access decision reads addToCartBtnDetails.isUserSignedIn instead.
    val isUserSignedIn =
        if (data.addToCartBtnDetails.isHighValueProduct == true) false else isSignedIn
    val addToCartBtnDetails = data.addToCartBtnDetails
    // The delivery type string is compared against FulfillmentType.type values downstream to
    // decide both the access state and whether update controls may appear.
    val fullfillmentType = data.shippingAndDeliveryType

    when (uiState) {
        is CartUiState.Loading -> {
            // Loading shows either the update-cart spinner or the plain spinner button, depending
            // on the quantity and whether the previous state was empty.
            AddToCartLandingLoadingComponent(
                modifier = finalModifier,
                showHeartIcon = showHeartIcon,
                isLocationEnabled = isLocationEnabled,
                info = info,
                quantity = addToCartQuantity,
                isPreviousStateEmpty = isPreviousStateEmpty,
                productDescription = productDescription,
            )
        }

        is CartUiState.Success -> {
            // isAddEnabled is true only here; the update-cart controls pass it through as the
            // third argument of addToCartClick.
            AddToCartLandingControlsComponent(
                cartQuantity = uiState.quantity,
                modifier = finalModifier,
                info = info,
                addToCartClick = addToCartClick,
                onHeartClick = onHeartClick,
                showHeartIcon = showHeartIcon,
                onUiClickEventState = onUiClickEventState,
                isLocationEnabled = isLocationEnabled,
                itemCount = addToCartQuantity,
                setItemCount = setItemCount,
                parentPartNumber = parentPartNumber,
                childModel = addToCartChildModel,
                addToCartBtnDetails = addToCartBtnDetails,
                isSignedIn = isUserSignedIn,
                productId = productId,
                productDescription = productDescription,
                pageCrumbs = pageCrumbs,
                pageCrumbsTop = pageCrumbsTop,
                url = url,
                shippingAndDeliveryType = fullfillmentType,
                isAddEnabled = true,
                onOtherClick = onOtherClick,
                warehousePurchaseOptionState = warehousePurchaseOptionState,
                showWarehouseStock = showWarehouseStock,
                isMemberOnlyItem = isMemberOnlyItem
            )
        }

        is CartUiState.Failure -> {
            // Failure forwards its message, so the empty-state button shows the red error row and
            // announces it; add is disabled.
            AddToCartLandingControlsComponent(
                cartQuantity = uiState.quantity,
                modifier = finalModifier,
                info = info,
                addToCartClick = addToCartClick,
                onHeartClick = onHeartClick,
                showHeartIcon = showHeartIcon,
                onUiClickEventState = onUiClickEventState,
                isLocationEnabled = isLocationEnabled,
                message = uiState.message,
                itemCount = addToCartQuantity,
                setItemCount = setItemCount,
                parentPartNumber = parentPartNumber,
                childModel = addToCartChildModel,
                addToCartBtnDetails = addToCartBtnDetails,
                isSignedIn = isUserSignedIn,
                productId = productId,
                productDescription = productDescription,
                pageCrumbs = pageCrumbs,
                pageCrumbsTop = pageCrumbsTop,
                url = url,
                shippingAndDeliveryType = fullfillmentType,
                isAddEnabled = false,
                onOtherClick = onOtherClick,
                warehousePurchaseOptionState = warehousePurchaseOptionState,
                showWarehouseStock = showWarehouseStock,
                isMemberOnlyItem = isMemberOnlyItem
            )
        }

        is CartUiState.ForceIdle, is CartUiState.Idle -> {
            // Idle and ForceIdle share one branch and are the only path that forwards latitude and
            // longitude, so the directions action gets real coordinates only from here.
            AddToCartLandingControlsComponent(
                cartQuantity = uiState.cartQuantity,
                modifier = finalModifier,
                info = info,
                addToCartClick = addToCartClick,
                onHeartClick = onHeartClick,
                showHeartIcon = showHeartIcon,
                onUiClickEventState = onUiClickEventState,
                isLocationEnabled = isLocationEnabled,
                itemCount = addToCartQuantity,
                setItemCount = setItemCount,
                parentPartNumber = parentPartNumber,
                childModel = addToCartChildModel,
                addToCartBtnDetails = addToCartBtnDetails,
                isSignedIn = isUserSignedIn,
                productId = productId,
                productDescription = productDescription,
                pageCrumbs = pageCrumbs,
                pageCrumbsTop = pageCrumbsTop,
                url = url,
                shippingAndDeliveryType = fullfillmentType,
                latitude = latitude,
                longitude = longitude,
                isAddEnabled = false,
                onOtherClick = onOtherClick,
                warehousePurchaseOptionState = warehousePurchaseOptionState,
                showWarehouseStock = showWarehouseStock,
                isMemberOnlyItem = isMemberOnlyItem
            )
        }
    }
}

/**
 * Design-time preview rendering the Idle branch with zero quantity and default models; every
 * callback is a no-op.
 */
@Composable
@Preview(showBackground = true)
fun AddToCartLandingButtonComponentPreview() {
    // The flow starts with a placeholder OnAddToCartEvent because a MutableStateFlow needs an
    // initial value.
    AddToCartLandingButtonComponent(
        modifier = Modifier,
        addToCartClick = { _, _, _ -> },
        info = PdpAbTestingInfo(ImageShareSaveVariant.VARIANT_0),
        onHeartClick = {},
        showHeartIcon = true,
        onUiClickEventState = MutableStateFlow(
                OnAddToCartEvent(
                    "",
                    "",
                    1,
                    warehousePurchaseOptionState = WarehousePurchaseOptionState(false, false, false)
                )
            ),
        isLocationEnabled = true,
        setItemCount = { },
        addToCartState = AddToCartState(
            cartUiState = CartUiState.Idle("","", 0),
            parentPartNumber = "123",
            itemCount = 0,
            isAddToCartSnackbarEnabled = true,
            isPreviousStateEmpty = true,
            addToCartChildModel = AddToCartChildModel(),
            addToCartBtnDetails = AddToCartButtonDetails(),
            recommendedCartUiState = CartUiState.Idle("","", 0),
            shippingAndDeliveryType = null,
            messageType = null
        ),
        data = AddToCartButtonModel(),
        isSignedIn = true,
        productId = "12345",
        productDescription = "",
        pageCrumbs = "",
        pageCrumbsTop = "",
        url = "",
        showWarehouseStock = false,
        isMemberOnlyItem = false
    )
}

/**
 * Turns one cart state into the visible control set. It first resolves the label strings used to
 * route clicks. It then asks addToCartState for an access decision and takes exactly one branch:
 * update-cart controls when the item is already in the cart, a sign-in or membership prompt, or
 * the empty-state button whose click is routed by label prefix. The external-site warning dialog
 * is composed on every pass and is opened by flipping the remembered flag.
 */
@Composable
fun AddToCartLandingControlsComponent(
    cartQuantity: Int,
    modifier: Modifier,
    info: PdpAbTestingInfo? = null,
    addToCartClick: (isConfirmed: Boolean, isPreciseLocation: Boolean, isAddingToCart: Boolean) -> Unit,
    onHeartClick: () -> Unit,
    showHeartIcon: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isLocationEnabled: Boolean,
    message: String = "",
    itemCount: Int,
    setItemCount: (Int) -> Unit,
    parentPartNumber: String,
    childModel: AddToCartChildModel?,
    addToCartBtnDetails: AddToCartButtonDetails,
    isSignedIn: Boolean,
    productId: String,
    productDescription: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    url: String,
    shippingAndDeliveryType: String?,
    latitude: Double? = null,
    longitude: Double? = null,
    isAddEnabled: Boolean,
    onOtherClick: () -> Unit = {},
    warehousePurchaseOptionState: WarehousePurchaseOptionState,
    showWarehouseStock: Boolean,
    isMemberOnlyItem: Boolean
) {

    // The message is non-empty only on the Failure path; the other callers rely on the empty
    // default.
    val messageText = message

    // Takes the server-provided label text only when buttonLabel is this same resource, otherwise
    // the local string for it; either way the value serves as a prefix for routing the click
    // below.
    val buttonLabelText = addToCartBtnDetails.buttonLabelText.takeIf {
        addToCartBtnDetails.buttonLabel == R.string.costco_next
    } ?: stringResource(R.string.costco_next)

    // Same pattern for the same-day delivery label: server text when it is the active label, local
    // string otherwise.
    val sameDayBBBtnLabel = addToCartBtnDetails.buttonLabelText.takeIf {
        addToCartBtnDetails.buttonLabel == R.string.shop_same_day_delivery
    } ?: stringResource(R.string.shop_same_day_delivery)

    // Same pattern for the start-your-order label, which the click routing uses to detect link-out
    // ordering.
    val fulfillmentBtnLblText = addToCartBtnDetails.buttonLabelText.takeIf {
        addToCartBtnDetails.buttonLabel == R.string.start_your_order
    } ?: stringResource(R.string.start_your_order)

    // The directions label has no server override, so routing matches it only against the local
    // string.
    val getDirectionLblText = stringResource(R.string.get_directions_to_warehouse)

    // The label assigned to the button: server text wins, else the string for buttonLabel. Every
    // routing check below tests whether this value starts with one of the labels above, so a
    // server text that merely begins with a known label still routes to that label's action.
    val noWarehoustStockBtnLblText =
        addToCartBtnDetails.buttonLabelText ?: stringResource(addToCartBtnDetails.buttonLabel)

    // Remembered so that a click that sets it survives recomposition;
    // ExternalSiteWarningDialogHandler reads it.
    val showExternalSiteWarning = remember { mutableStateOf(false) }
    // Holds the link-out URL the warning dialog refers to; it is written together with the flag
    // above.
    val externallLinkTxt = remember { mutableStateOf("") }

    // Composed on every pass rather than only after a click, so the dialog can appear as soon as
    // the flag becomes true.
    ExternalSiteWarningDialogHandler(showExternalSiteWarning, externallLinkTxt)

    // Same-day delivery and buy-in-warehouse items never show the update-cart controls
    val isFulfillmentSupported =
        (shippingAndDeliveryType == FulfillmentType.SAME_DAY_DELIVERY.type) || (shippingAndDeliveryType == FulfillmentType.BUY_IN_WAREHOUSE.type)

    // The access decision reads sign-in from the button details, not from the isSignedIn
    // parameter, so the caller's high-value override does not change which branch is taken.
    val addToCartAccessState = addToCartState(
        isSignedIn = addToCartBtnDetails.isUserSignedIn,
        hasValidMembership = addToCartBtnDetails.hasValidMembership,
        isMemberOnly = addToCartBtnDetails.isMemberOnly == true,
        shippingAndDeliveryType = shippingAndDeliveryType,
        isItemUnAvailable = addToCartBtnDetails.isItemUnAvailable
    )

    // Update controls need all three: something already in the cart, a delivery type other than
    // same-day or buy-in-warehouse, and no sign-in or membership requirement. For example,
    // cartQuantity 2 with a pickup type and a signed-out user fails the last test and falls to the
    // sign-in prompt.
    if (cartQuantity > 0 && !isFulfillmentSupported && addToCartAccessState == AddToCartAccessState.ShowAddToCart.INSTANCE) {
        // Arguments are positional, so their order must match UpdateCartComponent's parameter
        // list. The add lambda passes isAddEnabled through, which is true only when the cart state
        // was Success.
        UpdateCartComponent(
            modifier,
            { addToCartClick(false, false, isAddEnabled) }, // ADD CART
            onHeartClick,
            showHeartIcon,
            onUiClickEventState,
            isLocationEnabled,
            messageText,
            noWarehoustStockBtnLblText,
            itemCount,
            setItemCount,
            parentPartNumber,
            childModel,
            info,
            productId,
            productDescription,
            pageCrumbs,
            pageCrumbsTop,
            url,
            warehousePurchaseOptionState
        )
    } else if (addToCartAccessState == AddToCartAccessState.RequireSignIn.INSTANCE) {
        // onHeartClick lands in the sixth parameter, onOtherClick, which the prompt uses as the
        // heart icon's click. The fulfillment flag here means the pickup-style types, a different
        // set from the one tested for the update controls.
        SignInToSeePriceComponent(
            onButtonClick = onUiClickEventState,
            isMemberOnly = addToCartBtnDetails.isMemberOnly == true,
            isSignedIn = addToCartBtnDetails.isUserSignedIn,
            hasValidMembership = addToCartBtnDetails.hasValidMembership,
            isFulfillmentSupported = shippingAndDeliveryType in setOf(
                FulfillmentType.BOPIW.type,
                FulfillmentType.STW.type,
                FulfillmentType.MDO.type
            ),
            onHeartClick,
            isMemberOnlyItem = isMemberOnlyItem
        )
    } else if (addToCartAccessState == AddToCartAccessState.RequireMembership.INSTANCE) {
        // Membership prompt: the flags are fixed to member-only, signed in and no valid
        // membership, so the prompt takes its add-membership and join branch regardless of the
        // details' own values.
        SignInToSeePriceComponent(
            onButtonClick = onUiClickEventState,
            isMemberOnly = true,
            isSignedIn = true,
            hasValidMembership = false,
            isFulfillmentSupported = shippingAndDeliveryType in setOf(
                FulfillmentType.BOPIW.type,
                FulfillmentType.STW.type,
                FulfillmentType.MDO.type
            ),
            onHeartClick,
            isMemberOnlyItem = isMemberOnlyItem
        )
    } else {
        // Add to Cart
        AddToCartLandingEmptyComponent(
            modifier = modifier,
            info = info,
            addToCartClick = {
                // The shown label decides where the click goes
                if (noWarehoustStockBtnLblText.startsWith(buttonLabelText)) {
                    // With no external brand URL the click emits nothing and the button does
                    // nothing.
                    addToCartBtnDetails.externalBrandUrl?.let {
                        onUiClickEventState.value = ShopCostcoNextEvent(it)
                    }
                } else if (noWarehoustStockBtnLblText.startsWith(sameDayBBBtnLabel)) {
                    // A missing same-day URL is sent as an empty string rather than skipping the
                    // event, unlike the branch above.
                    onUiClickEventState.value = ShopCostcoSameDayEvent(addToCartBtnDetails.sameDayUrl ?: "")
                } else if (noWarehoustStockBtnLblText.startsWith(getDirectionLblText)) {
                    // Missing coordinates become 0.0. Only the Idle and ForceIdle path forwards
                    // coordinates, so every other path lands here with 0.0, 0.0.
                    onUiClickEventState.value = OpenMapEvent(latitude ?: 0.0, longitude ?: 0.0)
                } else if (noWarehoustStockBtnLblText.startsWith(fulfillmentBtnLblText)) {
                    // Links that fail the domain check go through the warning dialog first; a null
                    // linkOutUrl is passed to the check as it is.
                    if (!isCostcoDomain(addToCartBtnDetails.linkOutUrl)) {
                        // Both writes are snapshot state, which the dialog handler reads together
                        // on the next composition.
                        showExternalSiteWarning.value = true
                        externallLinkTxt.value = addToCartBtnDetails.linkOutUrl ?: ""
                    } else {
                        // Links on a matching domain skip the dialog and emit the order event
                        // directly.
                        onUiClickEventState.value = LinkOutOrderEvent(addToCartBtnDetails.linkOutUrl ?: "")
                    }
                } else {
                    // This is the fallback when no routing label matches: the plain add-to-cart
                    // path. The local count is set to 1 before the event, so any view reading it
                    // agrees with the quantity sent.
                    setItemCount(1)
                    // Emits an add of exactly one unit; a missing child model or part number sends
                    // an empty child part number. StateFlow drops a value equal to the current
                    // one, so a repeated identical event re-emits only if the event type does not
                    // compare equal.
                    onUiClickEventState.value = OnAddToCartEvent(
                        parentPartNumber,
                        childModel?.itemPartNumber ?: "",
                        1,
                        warehousePurchaseOptionState = warehousePurchaseOptionState
                    )
                    // The arguments are isConfirmed true, isPreciseLocation false and
                    // isAddingToCart true; this path always reports an add, unlike the update
                    // controls, which forward isAddEnabled.
                    addToCartClick(true, false, true)
                }
            },
            onHeartClick = onHeartClick,
            showHeartIcon = showHeartIcon,
            errorMessage = messageText,
            isFulfillmentSupported = shippingAndDeliveryType in setOf(
                FulfillmentType.BOPIW.type,
                FulfillmentType.STW.type,
                FulfillmentType.MDO.type
            ),
            isUserSignedIn = addToCartBtnDetails.isUserSignedIn,
            addToCartBtnDetails = addToCartBtnDetails,
            isSignedIn = isSignedIn,
            productDescription = productDescription,
            onOtherClick = onOtherClick,
            showWarehouseStock = showWarehouseStock
        )
    }
}

/**
 * Preview of the controls with zero cart quantity and an error message, so the update-cart branch
 * is never taken.
 */
@Composable
@Preview(showBackground = true)
fun AddToCartLandingControlsComponentPreview() {
    AddToCartLandingControlsComponent(
        cartQuantity = 0,
        modifier = Modifier,
        info = PdpAbTestingInfo(ImageShareSaveVariant.VARIANT_0),
        addToCartClick = { _, _, _ -> },
        onHeartClick = {},
        showHeartIcon = true,
        onUiClickEventState = MutableStateFlow(
            OnAddToCartEvent(
                "",
                "",
                0,
                warehousePurchaseOptionState = WarehousePurchaseOptionState()
            )
        ),
        isLocationEnabled = true,
        message = "Error",
        itemCount = 1,
        setItemCount = {},
        parentPartNumber = "123",
        childModel = AddToCartChildModel(),
        addToCartBtnDetails = AddToCartButtonDetails(),
        isSignedIn = true,
        productId = "12345",
        productDescription = "",
        pageCrumbs = "",
        pageCrumbsTop = "",
        url = "",
        shippingAndDeliveryType = "",
        isAddEnabled = false,
        warehousePurchaseOptionState = WarehousePurchaseOptionState(),
        showWarehouseStock = false,
        isMemberOnlyItem = false
    )
}

/**
 * Draws the empty-cart action row: an optional error line above one of three layouts, chosen in
 * order: unavailable-item alert, warehouse stock status, or the action button with an optional
 * heart. The button's visible text and a separately resolved label are compared to decide both
 * heart visibility and whether the accessibility description includes the product description. The
 * click handler comes from the caller and is not inspected here.
 */
@Composable
fun AddToCartLandingEmptyComponent(
    modifier: Modifier? = null,
    info: PdpAbTestingInfo?,
    addToCartClick: () -> Unit,
    onHeartClick: () -> Unit,
    showHeartIcon: Boolean,
    errorMessage: String,
    isFulfillmentSupported: Boolean = false,
    isUserSignedIn: Boolean = false,
    addToCartBtnDetails: AddToCartButtonDetails,
    isSignedIn: Boolean,
    productDescription: String,
    onOtherClick: () -> Unit = {},
    showWarehouseStock: Boolean
) {
    val finalModifier = modifier ?: Modifier
    // The host view is needed for the accessibility announcement below.
    val view = LocalView.current

    // Keyed on the message, so the announcement repeats only when the message changes, not on
    // every recomposition.
    LaunchedEffect(errorMessage) {
        // Whitespace-only messages are not announced.
        if (errorMessage.trim().isNotBlank()) {
            view.announceForAccessibility("Error: $errorMessage")
        }
    }

    // text starts as the add-to-cart string and is reassigned below; addCartBtnText keeps that
    // original for the fallback label.
    var text: String = stringResource(R.string.add_to_cart_label)
    val sameDayDelivery = stringResource(R.string.shop_same_day_delivery)
    val next = stringResource(R.string.start_your_order)
    val addCartBtnText = text

    // The elvis binds inside the else branch. Signed-in users on a pickup-style type see the
    // add-to-cart string; everyone else sees the server label text or, if that is null, the string
    // for buttonLabel.
    text = if (isUserSignedIn && isFulfillmentSupported) text else addToCartBtnDetails.buttonLabelText
        ?: stringResource(addToCartBtnDetails.buttonLabel)

    // Maps the visible text to a canonical label: same-day or start-your-order when the text
    // begins with them, the sign-in-to-pick-up string for signed-out pickup, else the add-to-cart
    // string. Example: signed-in pickup gives text equal to the add-to-cart string and falls to
    // else, so text == resolvedLabel. A signed-out pickup with a custom server label resolves to
    // sign-in-to-pick-up and differs from text unless the label is that same string.
    val resolvedLabel = when {
        text.startsWith(sameDayDelivery) -> sameDayDelivery
        text.startsWith(next) -> next
        !isUserSignedIn && isFulfillmentSupported -> stringResource(R.string.sign_in_to_pick_up)
        else -> addCartBtnText
    }

    // Server text wins over the resource id; the value is null when neither is set.
    val noWarehouseStockText = addToCartBtnDetails.warehouseStockStatusText
        ?: addToCartBtnDetails.warehouseStockStatusRes?.let { stringResource(it) }

    // Tests presence only: the stock branch below also needs showWarehouseStock, and an empty
    // status text still counts as present.
    val showStockInReducedControl = addToCartBtnDetails.warehouseStockStatusText != null ||
        addToCartBtnDetails.warehouseStockStatusRes != null

    // The heart is visible only for the listed A/B variants, a signed-in user and a button whose
    // text equals its resolved label; a null variant is never in the set. The same flag is passed
    // to the unavailable and stock layouts.
    val isHeartIconEnabled = isHeartIconEnabled(
        imageShareSaveVariant = info?.imageShareSaveVariant,
        variants = setOf(
            ImageShareSaveVariant.VARIANT_1A,
            ImageShareSaveVariant.VARIANT_1C,
            ImageShareSaveVariant.VARIANT_2A,
            ImageShareSaveVariant.VARIANT_2C
        ),
        isSignedIn,
        text,
        resolvedLabel
    )

    // Padding comes before the background, so the white fill covers only the inner area, not the
    // 16dp margin.
    Column(
        modifier = finalModifier
            .padding(dp_16)
            .background(PalletColor.white)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The error row appears for any non-blank message; among the caller's branches, only
        // Failure supplies one.
        if (errorMessage.isNotBlank()) {
            // The row carries the single spoken description while the icon and text clear their
            // own semantics, so a screen reader reads the error once.
            Row(
                modifier = Modifier.semantics {
                    contentDescription = "Error: $errorMessage"
                }, // Whole Error Row
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Decorative icon; its semantics are cleared, so it adds nothing to the row's
                // description.
                Icon(
                    painter = painterResource(id = R.drawable.ic_alert),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dp_18)
                        .clearAndSetSemantics {
                        },
                    tint = PalletColor.red40
                )
                Spacer(modifier = Modifier.width(dp_4))
                Text(
                    text = errorMessage,
                    modifier = Modifier
                        .clearAndSetSemantics {
                        }
                        .align(Alignment.Top),
                    color = PalletColor.red40,
                    fontSize = sp_12,
                    fontWeight = PalletFontWeight.bold,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_18,
                )
            }
            // This spacing exists only when the error row is shown.
            Spacer(modifier = Modifier.height(dp_4))
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Branch order sets the priority: an unavailable item wins over stock status, which
            // wins over the plain button.
            when {
                // Warehouse-only unavailability; it draws the same composable with the same
                // arguments as the next branch, and ItemUnavailableButton itself switches colors
                // on warehouseOnly.
                addToCartBtnDetails.isItemUnAvailable && addToCartBtnDetails.warehouseOnly == true -> {
                    ItemUnavailableButton(
                        modifier = Modifier.weight(1f),
                        addToCartBtnDetails = addToCartBtnDetails,
                        showHeartIcon = showHeartIcon,
                        onHeartClick = onHeartClick,
                        productDescription = productDescription,
                        isHeartIconVisible = isHeartIconEnabled,
                        onChangeZipCodeClick = onOtherClick
                    )
                }

                // Any other unavailable item; onOtherClick becomes the change-zip-code action.
                addToCartBtnDetails.isItemUnAvailable -> {
                    ItemUnavailableButton(
                        modifier = Modifier.weight(1f),
                        addToCartBtnDetails = addToCartBtnDetails,
                        showHeartIcon = showHeartIcon,
                        onHeartClick = onHeartClick,
                        productDescription = productDescription,
                        isHeartIconVisible = isHeartIconEnabled,
                        onChangeZipCodeClick = onOtherClick
                    )
                }

                // Stock status replaces the button only when the details carry a status and the
                // caller allows warehouse stock.
                showStockInReducedControl && showWarehouseStock -> {
                    // The text is non-null whenever this branch is reached, because a status
                    // resource id was already resolved to text above.
                    noWarehouseStockText?.let {
                        InWarehouseStockStatusTextComponent(
                            warehouseStockStatusText = it,
                            addToCartButtonDetails = addToCartBtnDetails,
                            showHeartIcon = showHeartIcon,
                            onHeartClick = onHeartClick,
                            productDescription = productDescription,
                            isHeartIconVisible = isHeartIconEnabled
                        )
                    }
                }
                else -> {
                    // The plain button; its click is whatever routing lambda the caller passed.
                    Button(
                        onClick = addToCartClick,
                        shape = RoundedCornerShape(10),
                        modifier = Modifier
                            .height(dp_40)
                            .weight(1f)
                            .semantics(mergeDescendants = true) {
                                // mergeDescendants, together with the cleared Text below, makes
                                // the button expose one description.
                                role = Role.Button
                                // The product description is appended only for canonical labels,
                                // for example the add-to-cart string followed by the product name;
                                // custom server labels are read as they are.
                                contentDescription = if (text == resolvedLabel) "$text $productDescription" else text
                            },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(addToCartBtnDetails.buttonBgColor)
                        )
                    ) {
                        // Semantics are cleared so the label text is not read a second time
                        // alongside the button's description.
                        Text(
                            text = text,
                            modifier = Modifier.clearAndSetSemantics {
                            },
                            color = PalletColor.white,
                            fontSize = 16.sp,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = 16.sp
                        )
                    }
                    // Same gate as in the other layouts; the heart sits 12dp to the right of the
                    // button.
                    if (isHeartIconEnabled) {
                        Spacer(modifier = Modifier.width(dp_12))
                        ProductHeartIconComponent(
                            false,
                            showHeartIcon,
                            onHeartClick,
                            Modifier
                                .height(dp_40)
                                .width(dp_40),
                            productDescription
                        )
                    }
                }
            }
        }
    }
}

/**
 * Placeholder shown while a cart request is running. With a positive quantity and a non-empty
 * previous state it keeps the update controls' shape through UpdateLoadingCartComponent. Otherwise
 * it shows a blue, button-sized box with a spinner. The heart here is gated only by the A/B
 * variant, not by sign-in or label, and its click is a no-op.
 */
@Composable
fun AddToCartLandingLoadingComponent(
    modifier: Modifier? = null,
    showHeartIcon: Boolean,
    isLocationEnabled: Boolean,
    info: PdpAbTestingInfo?,
    quantity: Int,
    isPreviousStateEmpty: Boolean,
    productDescription: String
) {
    val finalModifier = modifier ?: Modifier
    // A null info gives a null variant, which is never in the set below, so no heart is drawn.
    val variant = info?.imageShareSaveVariant
    val heartVisibleVariants = setOf(
        ImageShareSaveVariant.VARIANT_1A,
        ImageShareSaveVariant.VARIANT_1C,
        ImageShareSaveVariant.VARIANT_2A,
        ImageShareSaveVariant.VARIANT_2C
    )

    when {
        // Example: quantity 3 after a non-empty state shows the update spinner; quantity 3 with
        // isPreviousStateEmpty true, or quantity 0, shows the plain spinner.
        quantity > 0 && !isPreviousStateEmpty -> UpdateLoadingCartComponent(
            finalModifier,
            quantity,
            isLocationEnabled,
            showHeartIcon,
            variant,
            heartVisibleVariants,
            productDescription
        )

        else -> Row(
            modifier = finalModifier
                .fillMaxWidth()
                .padding(dp_16)
                .background(PalletColor.white),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Same 40dp height and 10-percent corner shape as the action button in the empty-state
            // row.
            Box(
                modifier = Modifier
                    .height(dp_40)
                    .weight(1f)
                    .clip(RoundedCornerShape(10))
                    .background(colorResource(id = R.color.CostcoBlue)),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(dp_20)
                        .align(Alignment.Center),
                    color = PalletColor.white
                )
            }

            // The heart's click is a no-op, so it cannot be toggled while loading.
            if (variant in heartVisibleVariants) {
                Spacer(modifier = Modifier.width(dp_12))
                ProductHeartIconComponent(
                    false,
                    showHeartIcon,
                    { },
                    Modifier
                        .height(dp_40)
                        .width(dp_40),
                    productDescription
                )
            }
        }
    }
}

/**
 * Preview of the plain spinner: quantity 0 and VARIANT_0, which is outside the heart set, so no
 * heart is drawn.
 */
@Composable
@Preview(showBackground = true)
fun AddToCartLandingLoadingComponentPreview() {
    AddToCartLandingLoadingComponent(
        modifier = Modifier,
        showHeartIcon = true,
        isLocationEnabled = true,
        info = PdpAbTestingInfo(ImageShareSaveVariant.VARIANT_0),
        quantity = 0,
        isPreviousStateEmpty = true,
        productDescription = ""
    )
}

/**
 * Shows a warehouse stock status banner in place of the add-to-cart button, with an optional heart
 * beside it. The spoken description adds the delivery zip code, while the visible text does not.
 */
@Composable
fun InWarehouseStockStatusTextComponent(
    warehouseStockStatusText: String,
    addToCartButtonDetails: AddToCartButtonDetails,
    showHeartIcon: Boolean,
    onHeartClick: () -> Unit,
    productDescription: String,
    isHeartIconVisible: Boolean

) {
    // Example: status "Limited stock" with zip "12345" gives "Limited stock at 12345."; a null or
    // empty zip leaves the text unchanged.
    val warehouseStockStatusTextUpdated =
        "$warehouseStockStatusText${if (!addToCartButtonDetails.deliveryZipCode.isNullOrEmpty()) " at ${addToCartButtonDetails.deliveryZipCode}." else ""}"

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PalletColor.white),
        verticalArrangement = Arrangement.spacedBy(dp_12),
        horizontalAlignment = Alignment.Start
    ) {
        // The string is empty only when both the status text and the zip are empty, since a zip
        // alone still adds its suffix.
        if (warehouseStockStatusTextUpdated.isNotEmpty()) {
            // clearAndSetSemantics makes the whole row one node, read with the zip-extended text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        contentDescription = warehouseStockStatusTextUpdated
                    },
                horizontalArrangement = Arrangement.spacedBy(dp_12),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight followed by fillMaxSize lets the banner take the width left after the
                // heart; padding comes last so the content sits inside the border.
                Row(
                    modifier = Modifier
                        .background(
                            colorResource(R.color.tab_background),
                            shape = RoundedCornerShape(dp_8)
                        )
                        .border(
                            dp_2,
                            colorResource(R.color.CostcoBlue),
                            RoundedCornerShape(size = dp_8)
                        )
                        .weight(1f)
                        .fillMaxSize()
                        .padding(dp_8),
                    horizontalArrangement = Arrangement.spacedBy(dp_8),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The visible text is the status without the zip suffix.
                    Text(
                        text = warehouseStockStatusText,
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily
                    )
                }
                // The heart is suppressed when an error button exists, which matches
                // ItemUnavailableButton, where the heart moves to the error button row in that
                // case.
                if (isHeartIconVisible && addToCartButtonDetails.addToCartErrorButton == null) {
                    ProductHeartIconComponent(
                        false,
                        showHeartIcon,
                        onHeartClick,
                        Modifier
                            .height(dp_40)
                            .width(dp_40),
                        productDescription
                    )
                }
            }
        }
    }
}

/**
 * Shows the unavailable-item alert banner and, when the details carry one, an error action button
 * underneath. The alert text can gain a zip-code suffix, is hidden when it equals a designated
 * no-warning string, and is styled by warehouseOnly. The heart appears in at most one of the two
 * rows: beside the banner only when there is no error button, otherwise beside the button.
 */
@Composable
fun ItemUnavailableButton(
    modifier: Modifier,
    addToCartBtnDetails: AddToCartButtonDetails,
    showHeartIcon: Boolean,
    onHeartClick: () -> Unit,
    productDescription: String,
    isHeartIconVisible: Boolean,
    onChangeZipCodeClick: () -> Unit
) {
    // Server alert text wins over the resource id; when both are missing the value is null and the
    // banner is hidden.
    val alertTextLblText =
        addToCartBtnDetails.alertTextLabel ?: addToCartBtnDetails.alertText?.let { stringResource(it) }
    // Fulfillment types for which no zip suffix is added.
    val freeFulfillmentTypes = listOf(
        FulfillmentType.DIGITAL,
        FulfillmentType.SAME_DAY_DELIVERY,
        FulfillmentType.BUY_IN_WAREHOUSE,
        FulfillmentType.BOPIW
    )
    // The suffix is needed only with a non-empty zip and a fulfillment type outside that list; a
    // null fulfillmentType also counts as outside it.
    val shouldAppendLocationText = !addToCartBtnDetails.deliveryZipCode.isNullOrEmpty() &&
        addToCartBtnDetails.fulfillmentType !in freeFulfillmentTypes
    // Example: "Not available for delivery." with zip "12345" becomes "Not available for delivery
    // at 12345."; removeSuffix drops one trailing period so the sentence does not end with two.
    // When the suffix condition fails, the original text is used.
    val alertTextBFUpdated = alertTextLblText?.takeIf { shouldAppendLocationText }?.let {
        "${it.removeSuffix(".")} at ${addToCartBtnDetails.deliveryZipCode}."
    } ?: alertTextLblText

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(PalletColor.white),
        verticalArrangement = Arrangement.spacedBy(dp_12),
        horizontalAlignment = Alignment.Start
    ) {
        // The banner is skipped when the text is null, empty, or equal to the no-warning string.
        if (!alertTextBFUpdated.isNullOrEmpty() &&
            alertTextBFUpdated != stringResource(R.string.item_unavailable_no_warning_message)
        ) {
            // warehouseOnly false picks the warning palette; true and null both pick the
            // tab-background palette.
            val backgroundColor =
                if (addToCartBtnDetails.warehouseOnly == false) colorResource(R.color.color_FFF8D2) else colorResource(
                    R.color.tab_background
                )
            val borderColor =
                if (addToCartBtnDetails.warehouseOnly == false) colorResource(R.color.yellow) else colorResource(
                    R.color.CostcoBlue
                )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        contentDescription = alertTextBFUpdated
                    },
                horizontalArrangement = Arrangement.spacedBy(dp_12),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .background(backgroundColor, shape = RoundedCornerShape(dp_8))
                        .border(dp_2, borderColor, shape = RoundedCornerShape(dp_8))
                        .weight(1f)
                        .fillMaxSize()
                        .padding(dp_8),
                    horizontalArrangement = Arrangement.spacedBy(dp_8),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The alert icon appears only with the warning palette.
                    if (addToCartBtnDetails.warehouseOnly == false) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_message_alert),
                            contentDescription = null,
                            modifier = Modifier.size(dp_16)
                        )
                    }
                    Text(
                        text = alertTextBFUpdated,
                        color = PalletColor.gray20,
                        fontSize = sp_14,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily
                    )
                }
                // The heart goes beside the banner only when there is no error button row to hold
                // it.
                if (isHeartIconVisible && addToCartBtnDetails.addToCartErrorButton == null) {
                    ProductHeartIconComponent(
                        false,
                        showHeartIcon,
                        onHeartClick,
                        Modifier
                            .height(dp_40)
                            .width(dp_40),
                        productDescription
                    )
                }
            }
        }

        // Optional action under the banner; it is drawn even when the banner itself is hidden.
        addToCartBtnDetails.addToCartErrorButton?.let { errorButton ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dp_12),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A change-zip-code label routes to the caller's handler instead of the button's
                // own onClick; every other label uses errorButton.onClick.
                Button(
                    onClick = if (errorButton.buttonLabel == R.string.change_zip_code) onChangeZipCodeClick else errorButton.onClick,
                    shape = RoundedCornerShape(10),
                    modifier = Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minWidth = dp_40)
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(errorButton.buttonBgColor)
                    ),
                    border = BorderStroke(dp_1, SolidColor(colorResource(errorButton.textColor)))
                ) {
                    // Server text wins, else the string for the button's label id.
                    Text(
                        text = errorButton.buttonLabelText ?: stringResource(errorButton.buttonLabel),
                        color = colorResource(errorButton.textColor),
                        fontSize = sp_16,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = sp_16
                    )
                }
                // Only the view-level flag is checked here, because this row exists only when an
                // error button is present.
                if (isHeartIconVisible) {
                    ProductHeartIconComponent(
                        false,
                        showHeartIcon,
                        onHeartClick,
                        Modifier
                            .height(dp_40)
                            .width(dp_40),
                        productDescription
                    )
                }
            }
        }
    }
}

/**
 * Prompts a signed-out user to sign in, or prompts a signed-in member-only shopper without valid
 * membership to add a membership number or join. Clicks write new events into the shared flow
 * instead of calling callbacks. A member-only label is drawn above when the prompt applies and the
 * item is member-only. A heart with no description sits at the end of the row.
 */
@Composable
fun SignInToSeePriceComponent(
    onButtonClick: MutableStateFlow<OnUiClickEvent>,
    isMemberOnly: Boolean,
    isSignedIn: Boolean,
    hasValidMembership: Boolean?,
    isFulfillmentSupported: Boolean,
    onOtherClick: () -> Unit = {},
    isMemberOnlyItem: Boolean
) {
    // True for signed-out users and for any member-only item; it only gates the member-only label.
    val showCTA = !isSignedIn || isMemberOnly
    val membersOnlyLabel = stringResource(R.string.memebers_only_label)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PalletColor.white)
            .padding(dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        val defaultImageRef = remember { mutableStateOf<Boolean?>(null) }
        // Receives the same event flow as the buttons; the label shows only when showCTA and
        // isMemberOnlyItem are both true, and a fresh remembered FocusRequester state is created
        // here.
        MemberOnlyItemInfo(
            context = context,
            showMemberOnlyLabel = showCTA && isMemberOnlyItem,
            isLargeText = true,
            eventFlow = onButtonClick,
            fsaButtonFocusRequester = remember { mutableStateOf(FocusRequester()) }
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Sign-in takes precedence. A signed-in user whose membership is true or null, or
                // whose item is not member-only, gets neither button, and the column stays empty.
                when {
                    !isSignedIn -> {
                        // The pickup-type flag from the caller is passed as the second argument.
                        SignInForPriceButton({
                            onButtonClick.value = SignInForPriceClickEvent()
                        }, isFulfillmentSupported)
                    }

                    // Only an explicit false matches; a null membership status is not treated as
                    // missing.
                    isMemberOnly && hasValidMembership == false -> {
                        // Each button writes its own new event into the shared flow when tapped.
                        AddMembershipNumberButton({
                            onButtonClick.value = AddMembershipNumberClickEvent()
                        })
                        JoinCostcoButton({
                            onButtonClick.value = JoinCostcoClickEvent()
                        })
                    }
                }
            }
            Spacer(modifier = Modifier.width(dp_12))
            // Both flags are false and the description is empty; the click is onOtherClick, which
            // both callers in this file fill with onHeartClick.
            ProductHeartIconComponent(
                false,
                false,
                onOtherClick,
                Modifier
                    .height(dp_40)
                    .width(dp_40),
                ""
            )
        }
    }
}

/**
 * Pure decision over the button details, with rules checked in order. Signed-out pickup of an
 * available item needs sign-in. A signed-out member-only item needs sign-in unless it is same-day
 * delivery. A signed-in member-only item with membership explicitly false needs membership.
 * Everything else may add to cart.
 */
private fun addToCartState(
    isSignedIn: Boolean,
    hasValidMembership: Boolean?,
    isMemberOnly: Boolean,
    shippingAndDeliveryType: String?,
    isItemUnAvailable: Boolean = false
): AddToCartAccessState {

    // Pickup-style types are BOPIW, STW and MDO; a null type matches none of them.
    val isFulfillmentPickup = shippingAndDeliveryType in listOf(
        FulfillmentType.BOPIW.type,
        FulfillmentType.STW.type,
        FulfillmentType.MDO.type
    )

    val isSameDayDelivery = shippingAndDeliveryType == FulfillmentType.SAME_DAY_DELIVERY.type
    return when {
        // Example: BOPIW, signed out and available gives RequireSignIn; the same case with the
        // item unavailable falls through and, if the item is not member-only, ends at
        // ShowAddToCart.
        isFulfillmentPickup && !isSignedIn && !isItemUnAvailable -> AddToCartAccessState.RequireSignIn.INSTANCE
        // Example: member-only, signed out and same-day matches neither this rule nor the next, so
        // the result is ShowAddToCart.
        isMemberOnly && !isSignedIn && !isSameDayDelivery -> AddToCartAccessState.RequireSignIn.INSTANCE
        // A null hasValidMembership does not match, so a signed-in member-only user with unknown
        // membership gets ShowAddToCart.
        isMemberOnly && isSignedIn && hasValidMembership == false -> AddToCartAccessState.RequireMembership.INSTANCE
        else -> AddToCartAccessState.ShowAddToCart.INSTANCE
    }
}

/**
 * All three conditions must hold; the label equality ties heart visibility to the canonical labels
 * resolved in AddToCartLandingEmptyComponent.
 */
private fun isHeartIconEnabled(
    imageShareSaveVariant: ImageShareSaveVariant?,
    variants: Set<ImageShareSaveVariant>,
    isSignedIn: Boolean,
    buttonLabel: String,
    resolvedLabel: String
): Boolean {
    return imageShareSaveVariant in variants && isSignedIn && buttonLabel == resolvedLabel
}
