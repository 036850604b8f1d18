/*
 * Renders the cart control on a product carousel card, driven by the card's cart state flow. While
 * a request is loading it shows a spinner. Otherwise it shows a single call-to-action button when
 * the quantity is zero, or a bordered quantity component when it is positive.
 * AddToCartActionProductCarousel observes item.cartUiState and turns it into a quantity.
 * AddToCartControlsProductCarousel picks the label through getButtonLabelProduct, builds an
 * accessibility description and reports clicks as ProductCarouselEvent values through
 * addToCartClick. Idle, ForceIdle and Failure all fall back to quantity zero, so the card returns
 * to its plain button after a failed request.
 */
package com.eldalix.app.sdui.presentation.component.addToCart

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_200
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.sp_10
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Maps the observed cart state to either a spinner or the controls, forwarding every callback
 * unchanged to AddToCartControlsProductCarousel.
 */
@Composable
fun AddToCartActionProductCarousel(
    productAction: ProductAction,
    onLoadProductDetails: (Boolean) -> Unit,
    triggerCriteoBeaconAddToCard: (Int) -> (Unit),
    item: ProductCardComponentModel,
    stringsMap: Map<String, String>,
    addToCartClick: (ProductCarouselEvent) -> Unit,
) {
    // A card without a cartUiState flow is treated as Idle, so it still shows its button.
    // collectAsState recomposes this function on each emission of the flow.
    val currentQuantity = item.cartUiState?.collectAsState()?.value ?: CartUiState.Idle

    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val ally_loading = stringResource(id = R.string.ally_loading)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Binding the subject to state lets the Success branch read its quantity through a smart
        // cast.
        when (val state = currentQuantity) {
            is CartUiState.ForceIdle, is CartUiState.Idle -> {
                AddToCartControlsProductCarousel(
                    quantity = 0,
                    productAction = productAction,
                    item = item,
                    stringsMap = stringsMap,
                    triggerCriteoBeconAddToCard = triggerCriteoBeaconAddToCard,
                    addToCartClick = addToCartClick,
                    onLoadProductDetails = onLoadProductDetails
                )
            }

            is CartUiState.Loading -> {
                // No button is composed while Loading, so no further click event can be sent until
                // the state leaves Loading.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .semantics {
                                contentDescription = ally_loading
                            }
                            .size(dp_24),
                        color = colorResource(id = R.color.CostcoBlue)
                    )
                }
            }

            is CartUiState.Success -> {
                // The quantity picks the branch below. For example, Success with quantity 2 shows
                // the bordered multi-item component, while Success with quantity 0 shows the
                // call-to-action button again.
                AddToCartControlsProductCarousel(
                    quantity = state.quantity,
                    productAction = productAction,
                    item = item,
                    stringsMap = stringsMap,
                    triggerCriteoBeconAddToCard = triggerCriteoBeaconAddToCard,
                    addToCartClick = addToCartClick,
                    onLoadProductDetails = onLoadProductDetails,
                )
            }

            is CartUiState.Failure -> {
                // A failure shows the same zero-quantity button as Idle, so the user can retry.
                AddToCartControlsProductCarousel(
                    quantity = 0,
                    productAction = productAction,
                    item = item,
                    stringsMap = stringsMap,
                    triggerCriteoBeconAddToCard = triggerCriteoBeaconAddToCard,
                    addToCartClick = addToCartClick,
                    onLoadProductDetails = onLoadProductDetails
                )
            }
        }
    }
}

/**
 * Chooses between the call-to-action button at quantity zero and the quantity component otherwise.
 * Both branches share one base modifier that is width-limited on tablets.
 */
@Composable
fun AddToCartControlsProductCarousel(
    quantity: Int,
    productAction: ProductAction,
    item: ProductCardComponentModel,
    stringsMap: Map<String, String>,
    triggerCriteoBeconAddToCard: (Int) -> (Unit),
    addToCartClick: (ProductCarouselEvent) -> Unit,
    onLoadProductDetails: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // On phones the width is left to the parent and children. On tablets it is fixed to dp_200.
    var cardModifier = Modifier.wrapContentHeight()
    if (isTablet()) {
        cardModifier = cardModifier.width(dp_200)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (quantity == 0) {
            // Each description formats the product name into a TalkBack string resource.
            // SEE_DETAILS gets an empty description.
            val buttonContentDescription = when (productAction) {
                ProductAction.SELECT_OPTIONS ->
                    String.format(
                        stringResource(R.string.talkback_select_options_button_text),
                        item.productNameText
                    )

                ProductAction.SIGN_IN_FOR_DETAILS ->
                    String.format(
                        stringResource(R.string.talkback_sign_in_for_details_button_text),
                        item.productNameText
                    )

                ProductAction.ADD_TO_CART, ProductAction.QUANTITY_SELECTOR ->
                    String.format(
                        stringResource(R.string.talkback_add_item_to_cart),
                        item.productNameText
                    )

                ProductAction.SEE_DETAILS -> ""
            }

            // On tablets the earlier width(dp_200) fixes the constraint, so the later fillMaxWidth
            // fills only those 200 dp. Elsewhere it fills the parent's width.
            AddToCartCTA(
                modifier = cardModifier.semantics {
                    contentDescription = buttonContentDescription
                    role = Role.Button
                }
                    .wrapContentHeight()
                    .fillMaxWidth(),
                label = getButtonLabelProduct(productAction, stringsMap),
                fontSize = sp_10,
                onClick = {
                    when (productAction) {
                        ProductAction.SELECT_OPTIONS -> {
                            // The analytics event is sent before the details request, and both
                            // carry the same item.
                            addToCartClick(
                                ProductCarouselEvent.OnAddToCartEventForAnalytics(
                                    item,
                                    actionType = AddToCartActionType.SELECT_OPTIONS
                                )
                            )
                            onLoadProductDetails(true)
                        }

                        ProductAction.SIGN_IN_FOR_DETAILS -> {
                            // The sign-in event goes out first and the analytics event second.
                            // Both go through the one callback, so a handler sees them in that
                            // order.
                            addToCartClick(ProductCarouselEvent.SignInClickEvent(item))

                            addToCartClick(
                                ProductCarouselEvent.OnAddToCartEventForAnalytics(
                                    item,
                                    actionType = AddToCartActionType.SIGN_IN_FOR_DETAILS
                                )
                            )
                        }

                        ProductAction.ADD_TO_CART, ProductAction.QUANTITY_SELECTOR -> {
                            // Missing item number or product id become empty strings rather than
                            // nulls. The item's minimum quantity is the amount requested. For
                            // example, a minimum of 2 puts 2 into CartEvent and also into the
                            // beacon call below.
                            addToCartClick(
                                ProductCarouselEvent.AddToCartClicked(
                                    CartEvent(
                                        item.productItemNumber ?: "",
                                        item.productId ?: ""
                                        , item.addToCartMinimumQuatitiy
                                    )
                                )
                            )
                            addToCartClick(
                                ProductCarouselEvent.OnAddToCartEventForAnalytics(
                                    item,
                                    actionType = AddToCartActionType.ADDTOCART
                                )
                            )
                            // The beacon receives the same minimum quantity that was just sent in
                            // the cart event, not a quantity read back from the cart state.
                            triggerCriteoBeconAddToCard(item.addToCartMinimumQuatitiy)
                        }

                        // SEE_DETAILS sends no cart event, only analytics followed by a details
                        // request.
                        ProductAction.SEE_DETAILS -> {
                            addToCartClick(
                                ProductCarouselEvent.OnAddToCartEventForAnalytics(
                                    item,
                                    actionType = AddToCartActionType.SEE_DETAILS
                                )
                            )
                            onLoadProductDetails(true)
                        }
                    }
                }
            )
        } else {
            // Draws a 1 dp outline with 3 dp rounded corners in the default text color. The
            // component receives the current quantity and the same addToCartClick callback, so its
            // events reach the same handler.
            AddMultipleItemsToCartCTAProductComponent(
                modifier = cardModifier.border(
                    dp_1,
                    defaultTextColor,
                    RoundedCornerShape(dp_3)
                ),
                context,
                item,
                quantity,
                stringsMap,
                addToCartClick
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewAddToCartActionHome() {
    // The map stays empty, so every label in the preview falls back to its string resource.
    val stringsMap = remember { mutableMapOf<String, String>() }

    MaterialTheme {
        val action = ProductAction.ADD_TO_CART

        AddToCartAction(
            productAction = action,
            onLoadProductDetails = {},
            onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
            triggerCriteoBeconAddToCard = {},
            item = SearchItemComponentModel(),
            stringsMap = stringsMap,
            handler = null,
            fillWidthOnly = false
        )

        // Renders a second control with quantity 3 beside the first, so the preview shows a
        // non-zero quantity as well as the initial button.
        AddToCartControls(
            quantity = 3,
            productAction = action,
            onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
            item = SearchItemComponentModel(),
            stringsMap = stringsMap,
            triggerCriteoBeconAddToCard = {},
            handler = null,
            fillWidthOnly = false
        )
    }
}

/**
 * Server-supplied labels in stringsMap take precedence over the bundled string resources.
 * ADD_TO_CART and QUANTITY_SELECTOR share the "addbuttonlabel" key and the same fallback, so both
 * show one label. For example, a map without "addbuttonlabel" yields R.string.product_add_to_cart
 * for either action.
 */
@Composable
fun getButtonLabelProduct(
    productAction: ProductAction,
    stringsMap: Map<String, String>
): String = when (productAction) {
    // A present but empty map value is returned as it is; only a missing key falls back to the
    // resource.
    ProductAction.SELECT_OPTIONS -> stringsMap["selectoptionsbuttonlabel"]
        ?: stringResource(id = R.string.product_select_options)

    ProductAction.SIGN_IN_FOR_DETAILS -> stringsMap["signinbuttonlabel"]
        ?: stringResource(id = R.string.product_sign_in_for_details)

    ProductAction.ADD_TO_CART -> stringsMap["addbuttonlabel"]
        ?: stringResource(id = R.string.product_add_to_cart)

    ProductAction.QUANTITY_SELECTOR -> stringsMap["addbuttonlabel"]
        ?: stringResource(id = R.string.product_add_to_cart)

    ProductAction.SEE_DETAILS -> stringsMap["seedetailsbuttonlabel"]
        ?: stringResource(id = R.string.product_see_product_details)

}
