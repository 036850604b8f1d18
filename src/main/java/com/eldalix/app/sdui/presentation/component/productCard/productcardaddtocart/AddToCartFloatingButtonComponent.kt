/*
 * Draws the floating add-to-cart control on a product page and picks one of three layouts from the
 * cart state: a quantity updater, a single add button, or a loading placeholder.
 * AddToCartFloatingButtonComponent unpacks AddToCartState and routes each CartUiState case either
 * to AddToCartFloatingControlsComponent or to AddToCartFloatingLoadingComponent. The controls
 * component then chooses between UpdateCartComponent and AddToCartFloatingEmptyComponent by
 * quantity. Tapping the add button writes an OnAddToCartEvent into the shared onUiClickEventState
 * flow before it calls addToCartClick, so the flow already holds that click's event when the
 * callback runs. The heart icon next to the button depends on three things: an A/B variant, a
 * visibility flag, and the label not matching costcoNextLabel().
 */
package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.ImageShareSaveVariant
import com.eldalix.app.sdui.PdpAbTestingInfo
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.sdui.presentation.component.productCard.productsavetolist.ProductHeartIconComponent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartButtonModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartChildModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AddToCartState
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.WarehousePurchaseOptionState
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_20

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sends the cart state to a layout. ForceIdle and Idle pass cartQuantity, while Failure and
 * Success pass quantity. Only Failure also passes an error message. isAddToCartEnabled is true
 * only for Success, and it reaches addToCartClick's isPurchasable argument from the quantity
 * updater. Loading goes to the loading layout, which is never given addToCartClick, so no add or
 * update callback can fire while a request is loading.
 */
@Composable
fun AddToCartFloatingButtonComponent(
    modifier: Modifier = Modifier,
    info: PdpAbTestingInfo?,
    addToCartClick: (
        navigateToWorkFlow: Boolean,
        reserveShoppingSlot: Boolean,
        isPurchasable: Boolean
    ) -> Unit,
    onHeartClick: () -> Unit,
    isFavorite: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isCartEnabled: Boolean,
    setItemCount: (Int) -> Unit,
    setSnackbarState: (Boolean) -> Unit,
    isHeartIconVisible: Boolean,
    text: String,
    addToCartState: AddToCartState,
    productId: String,
    productDescription: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    url: String,
    addToCartButtonModel: AddToCartButtonModel,
) {
    val cartUiState = addToCartState.cartUiState
    // A missing parent part number becomes an empty string, so every OnAddToCartEvent built
    // further down carries a non-null parentPartNumber.
    val parentPartNumber = addToCartState.parentPartNumber ?: ""
    val itemCount = addToCartState.itemCount
    val addToCartChildModel = addToCartState.addToCartChildModel
    val isAddToCartSnackbarEnabled = addToCartState.isAddToCartSnackbarEnabled
    val isPreviousStateEmpty = addToCartState.isPreviousStateEmpty
    // The warehouse purchase option comes from the button model, not from addToCartState. It is
    // attached unchanged to the event that the add button publishes.
    val warehousePurchaseOptionState = addToCartButtonModel.warehousePurchaseOptionState
    // The cases are checked in this order. Any CartUiState value that matches none of them draws
    // nothing, because the when is used as a statement.
    when (cartUiState) {
        is CartUiState.ForceIdle -> AddToCartFloatingControlsComponent(
            quantity = cartUiState.cartQuantity,
            modifier = modifier,
            info = info,
            addToCartClick = addToCartClick,
            onHeartClick = onHeartClick,
            isFavorite = isFavorite,
            onUiClickEventState = onUiClickEventState,
            isCartEnabled = isCartEnabled,
            itemCount = itemCount,
            setItemCount = setItemCount,
            parentPartNumber = parentPartNumber,
            addToCartChildModel = addToCartChildModel,
            setSnackbarState = setSnackbarState,
            isAddToCartSnackbarEnabled = isAddToCartSnackbarEnabled,
            isHeartIconVisible = isHeartIconVisible,
            text = text,
            productId = productId,
            productDescription = productDescription,
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            url = url,
            isAddToCartEnabled = false,
            warehousePurchaseOptionState = warehousePurchaseOptionState
        )

        is CartUiState.Idle -> AddToCartFloatingControlsComponent(
            quantity = cartUiState.cartQuantity,
            modifier = modifier,
            info = info,
            addToCartClick = addToCartClick,
            onHeartClick = onHeartClick,
            isFavorite = isFavorite,
            onUiClickEventState = onUiClickEventState,
            isCartEnabled = isCartEnabled,
            itemCount = itemCount,
            setItemCount = setItemCount,
            parentPartNumber = parentPartNumber,
            addToCartChildModel = addToCartChildModel,
            setSnackbarState = setSnackbarState,
            isAddToCartSnackbarEnabled = isAddToCartSnackbarEnabled,
            isHeartIconVisible = isHeartIconVisible,
            text = text,
            productId = productId,
            productDescription = productDescription,
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            url = url,
            isAddToCartEnabled = false,
            warehousePurchaseOptionState = warehousePurchaseOptionState
        )

        is CartUiState.Loading -> AddToCartFloatingLoadingComponent(
            modifier = modifier,
            info = info,
            onHeartClick = onHeartClick,
            isFavorite = isFavorite,
            itemCount = itemCount,
            isCartEnabled = isCartEnabled,
            isPreviousStateEmpty = isPreviousStateEmpty,
            isHeartIconVisible = isHeartIconVisible,
            text = text,
            productDescription = productDescription
        )

        is CartUiState.Failure -> AddToCartFloatingControlsComponent(
            quantity = cartUiState.quantity,
            modifier = modifier,
            info = info,
            addToCartClick = addToCartClick,
            onHeartClick = onHeartClick,
            isFavorite = isFavorite,
            onUiClickEventState = onUiClickEventState,
            isCartEnabled = isCartEnabled,
            errorMessage = cartUiState.message,
            itemCount = itemCount,
            setItemCount = setItemCount,
            parentPartNumber = parentPartNumber,
            addToCartChildModel = addToCartChildModel,
            setSnackbarState = setSnackbarState,
            isAddToCartSnackbarEnabled = isAddToCartSnackbarEnabled,
            isHeartIconVisible = isHeartIconVisible,
            text = text,
            productId = productId,
            productDescription = productDescription,
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            url = url,
            isAddToCartEnabled = false,
            warehousePurchaseOptionState = warehousePurchaseOptionState
        )

        is CartUiState.Success -> AddToCartFloatingControlsComponent(
            quantity = cartUiState.quantity,
            modifier = modifier,
            info = info,
            addToCartClick = addToCartClick,
            onHeartClick = onHeartClick,
            isFavorite = isFavorite,
            onUiClickEventState = onUiClickEventState,
            isCartEnabled = isCartEnabled,
            itemCount = itemCount,
            setItemCount = setItemCount,
            parentPartNumber = parentPartNumber,
            addToCartChildModel = addToCartChildModel,
            setSnackbarState = setSnackbarState,
            isAddToCartSnackbarEnabled = isAddToCartSnackbarEnabled,
            isHeartIconVisible = isHeartIconVisible,
            text = text,
            productId = productId,
            productDescription = productDescription,
            pageCrumbs = pageCrumbs,
            pageCrumbsTop = pageCrumbsTop,
            url = url,
            isAddToCartEnabled = true,
            warehousePurchaseOptionState = warehousePurchaseOptionState
        )
    }
}

/**
 * Design-time preview with VARIANT_0. That variant is outside every heart variant set in this
 * file, so no heart is drawn in the add-button or spinner layouts.
 */
@Preview(showBackground = true)
@Composable
fun AddToCartFloatingButtonComponentPreview() {
    val info = PdpAbTestingInfo(ImageShareSaveVariant.VARIANT_0)
    val productId = "12345"
    val addToCartState = AddToCartState(
        cartUiState = CartUiState.Idle("", "", 0),
        recommendedCartUiState = CartUiState.Idle("", "", 0),
        parentPartNumber = "123",
        itemCount = 0,
        addToCartChildModel = AddToCartChildModel(),
        addToCartBtnDetails = AddToCartButtonDetails(),
        isAddToCartSnackbarEnabled = true,
        isPreviousStateEmpty = true,
        shippingAndDeliveryType = "",
        messageType = ""
    )
    // MutableStateFlow needs a starting value, so the preview seeds it with a placeholder add
    // event of quantity 1.
    val onUiClickEventStateFlow = MutableStateFlow<OnUiClickEvent>(
        OnAddToCartEvent(
            parentPartNumber = "",
            itemPartNumber = "",
            quantity = 1
        )
    )
    val addToCartButtonModel = AddToCartButtonModel()
    AddToCartFloatingButtonComponent(
        modifier = Modifier,
        info = info,
        addToCartClick = { _, _, _ -> },
        onHeartClick = {},
        isFavorite = true,
        onUiClickEventState = onUiClickEventStateFlow,
        isCartEnabled = true,
        setItemCount = {},
        setSnackbarState = {},
        isHeartIconVisible = true,
        text = "Add To Cart",
        addToCartState = addToCartState,
        productId = productId,
        productDescription = "",
        pageCrumbs = "",
        pageCrumbsTop = "",
        url = "",
        addToCartButtonModel = addToCartButtonModel,
    )
}

/**
 * Chooses by quantity. Any value above zero, for example 3, shows UpdateCartComponent in a
 * full-width white row. Zero or a negative value shows the single add button. Only the updater
 * receives itemCount, isCartEnabled, productId, pageCrumbs, pageCrumbsTop and url. The add-button
 * path does not take these.
 */
@Composable
fun AddToCartFloatingControlsComponent(
    quantity: Int,
    modifier: Modifier,
    info: PdpAbTestingInfo?,
    addToCartClick: (
        navigateToWorkFlow: Boolean,
        reserveShoppingSlot: Boolean,
        isPurchasable: Boolean
    ) -> Unit,
    onHeartClick: () -> Unit,
    isFavorite: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isCartEnabled: Boolean,
    errorMessage: String? = "",
    itemCount: Int,
    setItemCount: (Int) -> Unit,
    parentPartNumber: String,
    addToCartChildModel: AddToCartChildModel?,
    setSnackbarState: (Boolean) -> Unit,
    isAddToCartSnackbarEnabled: Boolean,
    isHeartIconVisible: Boolean,
    text: String,
    productId: String,
    productDescription: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    url: String,
    isAddToCartEnabled: Boolean,
    warehousePurchaseOptionState: WarehousePurchaseOptionState,
) {
    // A null error becomes an empty string, so the isNotBlank checks in the add-button layout can
    // treat "no error" as a blank message.
    val message = errorMessage ?: ""
    if (quantity > 0) {
        Row(
            modifier = modifier.fillMaxWidth().background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Whatever quantity the updater reports, this callback always calls addToCartClick
            // with navigateToWorkFlow false and reserveShoppingSlot true. isPurchasable is true
            // only when the parent state was Success.
            UpdateCartComponent(
                modifier = modifier,
                onQuantityChange = { addToCartClick(false, true, isAddToCartEnabled) },
                onHeartClick = onHeartClick,
                isSaved = isFavorite,
                onUiClickEventState = onUiClickEventState,
                isEnabled = isCartEnabled,
                errorMessage = message,
                text = text,
                itemCount = itemCount,
                setItemCount = setItemCount,
                parentPartNumber = parentPartNumber,
                model = addToCartChildModel,
                info = info,
                productId = productId,
                productDescription = productDescription,
                pageCrumbs = pageCrumbs,
                pageCrumbsTop = pageCrumbsTop,
                url = url,
                warehousePurchaseOptionState = warehousePurchaseOptionState
            )
        }
    } else {
        // The add-button layout gets the normalized message, so a Failure with zero quantity shows
        // its error above the button. isAddToCartEnabled is not passed here, and the button's
        // click always reports isPurchasable as true.
        AddToCartFloatingEmptyComponent(
            modifier = modifier,
            info = info,
            addToCartClick = addToCartClick,
            onHeartClick = onHeartClick,
            isFavorite = isFavorite,
            onUiClickEventState = onUiClickEventState,
            setItemCount = setItemCount,
            parentPartNumber = parentPartNumber,
            addToCartChildModel = addToCartChildModel,
            errorMessage = message,
            setSnackbarState = setSnackbarState,
            isAddToCartSnackbarEnabled = isAddToCartSnackbarEnabled,
            isHeartIconVisible = isHeartIconVisible,
            text = text,
            productDescription = productDescription,
            warehousePurchaseOptionState = warehousePurchaseOptionState
        )
    }
}

/**
 * Stacks an optional error row above a row holding the pill-shaped add button and, under some
 * conditions, the heart icon. The column aligns to the end and sits 16dp from the end edge and 8dp
 * from the bottom. The caller's modifier is applied both to the column and to the heart icon.
 */
@Composable
fun AddToCartFloatingEmptyComponent(
    modifier: Modifier,
    info: PdpAbTestingInfo?,
    addToCartClick: (
        navigateToWorkFlow: Boolean,
        reserveShoppingSlot: Boolean,
        isPurchasable: Boolean
    ) -> Unit,
    onHeartClick: () -> Unit,
    isFavorite: Boolean,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    setItemCount: (Int) -> Unit,
    parentPartNumber: String,
    addToCartChildModel: AddToCartChildModel?,
    errorMessage: String,
    setSnackbarState: (Boolean) -> Unit,
    isAddToCartSnackbarEnabled: Boolean,
    isHeartIconVisible: Boolean,
    text: String,
    productDescription: String,
    warehousePurchaseOptionState: WarehousePurchaseOptionState,
) {
    // Resolved on each recomposition, so the label compared below follows the current localized
    // string when the provider has one.
    val costcoNext = costcoNextLabel()
    val abTestingVariant = info?.imageShareSaveVariant
    val isTextNotCostcoNext = text != costcoNext
    val safeModifier = modifier
    // If info is null, abTestingVariant is null and not in this set, so the heart stays hidden.
    // VARIANT_0 is also outside the set.
    val variantsToShowHeart = setOf(
        ImageShareSaveVariant.VARIANT_1A,
        ImageShareSaveVariant.VARIANT_1C,
        ImageShareSaveVariant.VARIANT_2A,
        ImageShareSaveVariant.VARIANT_2C
    )
    // The host view is captured so the effect below can post a screen-reader announcement from
    // outside the composition.
    val view = LocalView.current
    val hasError = errorMessage.isNotBlank()
    // Keyed on the boolean, not on the message. The announcement fires when hasError becomes true.
    // If one non-blank error replaces another, the key stays true and nothing new is announced.
    LaunchedEffect(hasError) {
        if (hasError) {
            view.announceForAccessibility("Error: $errorMessage")
        }
    }
    Column(
        modifier = safeModifier.padding(end = dp_16, bottom = dp_8),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.End,
    ) {
        // The error row and the 12dp spacer after it appear together, so the button only moves up
        // when a message is shown.
        if (errorMessage.isNotBlank()) {
            Row(
                modifier = Modifier.padding(start = dp_16).fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Whether the message is visible follows isAddToCartSnackbarEnabled.
                // setSnackbarState is handed to the error component so it can report changes to
                // the snackbar state.
                AddToCartErrorMessageComponent(
                    errorMessage = errorMessage,
                    setSnackbarState = setSnackbarState,
                    isVisible = isAddToCartSnackbarEnabled
                )
            }
            Spacer(modifier = Modifier.height(dp_12))
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Steps run in order. First the local item count is set to 1. Then the event with
            // quantity 1 is stored in the flow, using an empty itemPartNumber if there is no child
            // model. Last, addToCartClick runs with all three flags true.
            Button(
                onClick = {
                    setItemCount(1)
                    val itemPartNumber = addToCartChildModel?.itemPartNumber ?: ""
                    onUiClickEventState.value = OnAddToCartEvent(
                        parentPartNumber = parentPartNumber,
                        itemPartNumber = itemPartNumber,
                        quantity = 1,
                        warehousePurchaseOptionState = warehousePurchaseOptionState
                    )
                    addToCartClick(true, true, true)
                },
                modifier = Modifier
                    .height(dp_40)
                    .semantics(mergeDescendants = true) {
                        // The button and its label merge into one accessibility node with the
                        // button role. Its description is the label followed by the product
                        // description, for example "Add To Cart Milk".
                        role = Role.Button
                        contentDescription = "$text $productDescription"
                    },
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.CostcoBlue)
                )
            ) {
                // The label clears its own semantics, so screen readers read it only once, through
                // the merged description on the button.
                Text(
                    text = text,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = Color.White,
                    fontSize = sp_16,
                    fontWeight = PalletFontWeight.medium,
                    fontFamily = LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_20
                )
            }
            // The 8dp gap comes after the button even when the heart is hidden. The loading layout
            // only adds its gap when the heart is shown.
            Spacer(modifier = Modifier.width(dp_8))
            // All three conditions must hold. For example, VARIANT_1A with the heart visible and
            // the label "Add To Cart" shows the heart. The same variant with the label equal to
            // costcoNextLabel() hides it.
            if (abTestingVariant in variantsToShowHeart && isHeartIconVisible && isTextNotCostcoNext) {
                ProductHeartIconComponent(
                    isCompact = false,
                    isSaved = isFavorite,
                    onClick = onHeartClick,
                    modifier = safeModifier.height(dp_40).width(dp_40),
                    productDescription = productDescription
                )
            }
        }
    }
}

/**
 * Preview with a blank error, so no error row and no announcement. VARIANT_0 keeps the heart
 * hidden, so only the add button is drawn.
 */
@Preview(showBackground = true)
@Composable
fun AddToCartFloatingEmptyComponentPreview() {
    val info = PdpAbTestingInfo(ImageShareSaveVariant.VARIANT_0)
    val onUiClickEventState = MutableStateFlow<OnUiClickEvent>(
        OnAddToCartEvent(
            parentPartNumber = "",
            itemPartNumber = "",
            quantity = 1
        )
    )
    AddToCartFloatingEmptyComponent(
        modifier = Modifier,
        info = info,
        addToCartClick = { _, _, _ -> },
        onHeartClick = {},
        isFavorite = true,
        setItemCount = {},
        parentPartNumber = "",
        addToCartChildModel = AddToCartChildModel(),
        onUiClickEventState = onUiClickEventState,
        errorMessage = "",
        setSnackbarState = {},
        isAddToCartSnackbarEnabled = true,
        isHeartIconVisible = true,
        text = "Add To Cart",
        productDescription = "",
        warehousePurchaseOptionState = WarehousePurchaseOptionState()
    )
}

/**
 * The Costco Next label: the localized string when both the provider and the SHOP_COSTCO_NEXT key
 * exist, otherwise the bundled resource.
 */
@Composable
internal fun costcoNextLabel(): String =
    PDPLocalizedStringProvider.getInstance()?.localizedStrings?.value?.get(PDPKeys.SHOP_COSTCO_NEXT)
        ?: stringResource(id = R.string.costco_next)

/**
 * Loading placeholder. If an item count above zero is carried over from a state that was not
 * empty, it shows UpdateLoadingCartComponent in loading mode. Otherwise it shows a blue pill with
 * a centered spinner, which can be followed by the heart. This layout never receives
 * addToCartClick.
 */
@Composable
fun AddToCartFloatingLoadingComponent(
    modifier: Modifier,
    info: PdpAbTestingInfo?,
    onHeartClick: () -> Unit,
    isFavorite: Boolean,
    itemCount: Int,
    isCartEnabled: Boolean,
    isPreviousStateEmpty: Boolean,
    isHeartIconVisible: Boolean,
    text: String,
    productDescription: String,
) {
    // Read once here, because the spinner's semantics block below cannot call a composable
    // resource lookup itself.
    val loadingContentDescription = stringResource(id = R.string.ally_loading)
    val imageShareSaveVariant = info?.imageShareSaveVariant
    // The heart is hidden when the label matches the Costco Next string used by the empty state.
    val isTextNotCostcoNext = text != costcoNextLabel()
    // Same four variants as the add-button layout. The set is passed to UpdateLoadingCartComponent
    // as allowedVariants, so the updater can decide its own heart with this list.
    val variantsToShowHeart = setOf(
        ImageShareSaveVariant.VARIANT_1A,
        ImageShareSaveVariant.VARIANT_1C,
        ImageShareSaveVariant.VARIANT_2A,
        ImageShareSaveVariant.VARIANT_2C
    )
    // For example, itemCount 2 with isPreviousStateEmpty false shows the updater. itemCount 2 with
    // isPreviousStateEmpty true, or itemCount 0, shows the spinner pill.
    if (itemCount > 0 && !isPreviousStateEmpty) {
        Row(
            modifier = modifier.fillMaxWidth().background(Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            UpdateLoadingCartComponent(
                modifier = modifier,
                quantity = itemCount,
                isLoading = true,
                isFavorite = isFavorite,
                variant = imageShareSaveVariant,
                allowedVariants = variantsToShowHeart,
                productDescription = productDescription
            )
        }
    } else {
        Row(
            modifier = modifier.padding(end = dp_16, bottom = dp_8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The pill is 40dp tall, like the add button, with a fixed 118dp width. The spinner's
            // own align(Center) overrides the box's TopStart content alignment.
            Box(
                modifier = Modifier
                    .height(dp_40)
                    .width(118.dp)
                    .clip(RoundedCornerShape(50))
                    .background(color = colorResource(id = R.color.CostcoBlue)),
                contentAlignment = Alignment.TopStart
            ) {
                // clearAndSetSemantics replaces the indicator's default semantics, so screen
                // readers hear only the loading description.
                CircularProgressIndicator(
                    modifier = Modifier
                        .clearAndSetSemantics {
                            contentDescription = loadingContentDescription
                        }
                        .size(dp_20)
                        .align(Alignment.Center),
                    color = Color.White
                )
            }
            // Same three-part rule as the add-button layout. Here the 8dp spacer sits inside the
            // condition, so a hidden heart leaves no trailing gap.
            if (imageShareSaveVariant in variantsToShowHeart && isHeartIconVisible && isTextNotCostcoNext) {
                Spacer(modifier = Modifier.width(dp_8))
                ProductHeartIconComponent(
                    isCompact = false,
                    isSaved = isFavorite,
                    onClick = onHeartClick,
                    modifier = modifier.height(dp_40).width(dp_40),
                    productDescription = productDescription
                )
            }
        }
    }
}

/**
 * Preview with itemCount 0 and a previously empty state, so the spinner pill is drawn. VARIANT_0
 * keeps the heart hidden.
 */
@Preview(showBackground = true)
@Composable
fun AddToCartFloatingLoadingComponentPreview() {
    AddToCartFloatingLoadingComponent(
        modifier = Modifier,
        info = PdpAbTestingInfo(ImageShareSaveVariant.VARIANT_0),
        onHeartClick = { },
        isFavorite = true,
        itemCount = 0,
        isCartEnabled = true,
        isPreviousStateEmpty = true,
        isHeartIconVisible = true,
        text = "Add to Cart",
        productDescription = ""
    )
}
