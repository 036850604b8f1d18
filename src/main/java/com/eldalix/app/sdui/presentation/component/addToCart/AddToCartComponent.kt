/*
 * Renders the add-to-cart area of a search result item from the item's cart UI state, and turns
 * taps into events written to a shared MutableStateFlow. AddToCartAction collects item.cartUiState
 * and picks a branch. While loading it shows a spinner; otherwise it shows AddToCartControls with
 * a quantity taken from the state. AddToCartControls shows a single action button when that
 * quantity is 0 and a bordered quantity control otherwise, with any error message below. Taps and
 * errors write events into onUiClickEventState, and getButtonLabel supplies the button text from
 * the strings map.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnSignInClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.AddToCartActionType
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.sdui.presentation.model.searchItem.onClick
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_200
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_18
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Composable that displays the "Add to Cart" UI or corresponding state (loading, success, failure, idle).
 */
@Composable
fun AddToCartAction(
    modifier: Modifier = Modifier,
    productAction: ProductAction,
    onLoadProductDetails: () -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    triggerCriteoBeconAddToCard: (Int) -> Unit,
    item: SearchItemComponentModel,
    stringsMap: Map<String, String>,
    handler: NativeComponentBeaconHandler?,
    fillWidthOnly: Boolean
) {
    // collectAsState subscribes this composable to the item's cart state, so each new state
    // recomposes the Row below and can switch to a different branch.
    val cartUiState = item.cartUiState.collectAsState().value
    // Resolved here because stringResource is composable and cannot be called inside the spinner's
    // semantics lambda, which only captures the finished string.
    val loadingDesc = stringResource(R.string.ally_loading)

    // With fillWidthOnly true the caller's modifier is used unchanged; with false, fillMaxWidth is
    // appended after it.
    Row(
        modifier = modifier.then(
            if (fillWidthOnly) Modifier else Modifier.fillMaxWidth()
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // ForceIdle and Idle render the same way: the controls at quantity 0, so the user sees the
        // plain action button.
        when (cartUiState) {
            is CartUiState.ForceIdle, is CartUiState.Idle -> {
                AddToCartControls(
                    quantity = 0,
                    productAction = productAction,
                    onUiClickEventState = onUiClickEventState,
                    item = item,
                    stringsMap = stringsMap,
                    triggerCriteoBeconAddToCard = triggerCriteoBeconAddToCard,
                    handler = handler,
                    fillWidthOnly = fillWidthOnly
                )
            }

            is CartUiState.Loading -> {
                // While loading, the controls are replaced entirely by a centred dp_24 spinner
                // that carries the loading text as its accessibility description.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .semantics { contentDescription = loadingDesc }
                            .size(dp_24),
                        color = colorResource(R.color.CostcoBlue)
                    )
                }
            }

            is CartUiState.Success -> {
                // Success passes the state's quantity, so any quantity other than 0 switches
                // AddToCartControls to the quantity control instead of the button.
                AddToCartControls(
                    quantity = cartUiState.quantity,
                    productAction = productAction,
                    onUiClickEventState = onUiClickEventState,
                    item = item,
                    stringsMap = stringsMap,
                    triggerCriteoBeconAddToCard = triggerCriteoBeconAddToCard,
                    handler = handler,
                    fillWidthOnly = fillWidthOnly
                )
            }

            is CartUiState.Failure -> {
                // Failure keeps the state's quantity only when messageId equals "1"; any other id
                // shows the button at quantity 0. In both cases the failure message is passed on
                // and shown as the error line.
                AddToCartControls(
                    quantity = if (cartUiState.messageId == "1") cartUiState.quantity else 0,
                    productAction = productAction,
                    message = cartUiState.message,
                    onUiClickEventState = onUiClickEventState,
                    item = item,
                    stringsMap = stringsMap,
                    triggerCriteoBeconAddToCard = triggerCriteoBeconAddToCard,
                    handler = handler,
                    fillWidthOnly = fillWidthOnly
                )
            }
        }
    }
}

/**
 * Draws either the single action button (quantity 0) or the quantity control (any other quantity),
 * then the error text when message is not empty. The button's label comes from getButtonLabel, and
 * its click behaviour is chosen by productAction.
 */
@Composable
fun AddToCartControls(
    quantity: Int, productAction: ProductAction, message: String = "",
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    item: SearchItemComponentModel,
    stringsMap: Map<String, String>,
    triggerCriteoBeconAddToCard: (Int) -> Unit,
    handler: NativeComponentBeaconHandler?,
    fillWidthOnly: Boolean
) {
    val errorMessage = message
    val context = LocalContext.current

    // Tablets get a fixed dp_200 width whatever fillWidthOnly says. Phones always fill the width,
    // and wrapContentHeight is added only when fillWidthOnly is false.
    val modifier = if (isTablet()) {
        Modifier
            .wrapContentHeight()
            .width(dp_200)
    } else {
        if (fillWidthOnly) {
            Modifier.fillMaxWidth()
        } else {
            Modifier
                .wrapContentHeight()
                .fillMaxWidth()
        }
    }

    // Stacks the control and the optional error text with dp_4 spacing; the sized modifier above
    // goes to the child controls, not to this Column.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(dp_4),
        horizontalAlignment = Alignment.Start
    ) {
        if (quantity == 0) {
            // Formats the product name into a per-action accessibility template. For example,
            // SELECT_OPTIONS inserts item.productName into the select-options text, while
            // SEE_DETAILS and any other unlisted action get an empty description.
            val description =
                when (productAction) {
                    ProductAction.SELECT_OPTIONS -> {
                        String.format(
                            stringResource(R.string.talkback_select_options_button_text),
                            item.productName
                        )
                    }

                    ProductAction.SIGN_IN_FOR_DETAILS -> {
                        String.format(
                            stringResource(R.string.talkback_sign_in_for_details_button_text),
                            item.productName
                        )
                    }

                    ProductAction.ADD_TO_CART, ProductAction.QUANTITY_SELECTOR -> {
                        String.format(
                            stringResource(R.string.talkback_add_item_to_cart),
                            item.productName
                        )
                    }

                    else -> {
                        ""
                    }
                }


            // The semantics block gives screen readers the description above and the Button role.
            // wrapContentHeight is appended here, so the button wraps its height even on the
            // fillWidthOnly phone path.
            AddToCartCTA(
                modifier = modifier.semantics {
                    contentDescription = description
                    role = Role.Button
                }.wrapContentHeight(),
                label = getButtonLabel(productAction, stringsMap),
                onClick = {
                    when (productAction) {
                        // Both actions record analytics with the SELECT_OPTIONS type, then hand
                        // the tap to item.onClick with the same state flow and handler.
                        ProductAction.SELECT_OPTIONS, ProductAction.SEE_DETAILS -> {
                            onUiClickEventState.value =
                                OnAddToCartEventForAnalytics(
                                    searchItemComponentModel = item,
                                    actionType = AddToCartActionType.SELECT_OPTIONS
                                )
                            item.onClick(
                                onUiClickEventState,
                                handler,
                                0,
                                true
                            )
                        }

                        // Writes three values to the flow in sequence: the analytics event, a
                        // reset to the default event, then the sign-in request.
                        ProductAction.SIGN_IN_FOR_DETAILS -> {
                            onUiClickEventState.value =
                                OnAddToCartEventForAnalytics(
                                    searchItemComponentModel = item,
                                    actionType = AddToCartActionType.SIGN_IN_FOR_DETAILS
                                )
                            // StateFlow ignores an assignment equal to its current value.
                            // Resetting to OnDefaultUiClickEvent first makes the following
                            // OnSignInClickEvent differ from the value it replaces, even on a
                            // repeated tap for the same item.
                            onUiClickEventState.value = OnDefaultUiClickEvent
                            onUiClickEventState.value = OnSignInClickEvent(item)
                            // The click beacon fires only when the item has a beacon model with a
                            // click URL and a handler was supplied.
                            item.beconModel?.onClickBeaconUrl?.let {
                                handler?.onTriggerCriteoClickBeacon(it)
                            }
                        }

                        // This branch is reached only at quantity 0, so updateQuantity receives 0
                        // here. The cart event and the beacon both carry addToCartMinimumQuatitiy,
                        // not the shown quantity. With a minimum of 2, the event asks for 2 and
                        // the beacon callback receives 2.
                        ProductAction.ADD_TO_CART -> {
                            item.updateQuantity(quantity)
                            onUiClickEventState.value =
                                OnAddToCartEventForAnalytics(
                                    searchItemComponentModel = item,
                                    actionType = AddToCartActionType.ADDTOCART
                                )
                            onUiClickEventState.value =
                                OnAddToCartEvent(
                                    parentPartNumber = item.groupId,
                                    itemPartNumber = item.productId,
                                    quantity = item.addToCartMinimumQuatitiy
                                )
                            triggerCriteoBeconAddToCard(item.addToCartMinimumQuatitiy)
                        }

                        // Writes the same analytics event, cart event and beacon call as
                        // ADD_TO_CART, but without the updateQuantity call.
                        ProductAction.QUANTITY_SELECTOR -> {
                            onUiClickEventState.value =
                                OnAddToCartEventForAnalytics(
                                    searchItemComponentModel = item,
                                    actionType = AddToCartActionType.ADDTOCART
                                )
                            onUiClickEventState.value =
                                OnAddToCartEvent(
                                    parentPartNumber = item.groupId,
                                    itemPartNumber = item.productId,
                                    quantity = item.addToCartMinimumQuatitiy
                                )
                            triggerCriteoBeconAddToCard(item.addToCartMinimumQuatitiy)
                        }
                    }
                }
            )
        } else {
            // Any quantity other than 0 shows the bordered quantity control. The error message,
            // which may be empty, is passed to it as its label.
            AddMultipleItemsToCartCTA(
                modifier = modifier.border(dp_1, defaultTextColor, RoundedCornerShape(dp_3)),
                context = context,
                item = item,
                quantity = quantity,
                label = errorMessage,
                onUiClickCallback = onUiClickEventState,
                stringsMap = stringsMap
            )
        }
        if (errorMessage.isNotEmpty()) {
            // Keyed on the message, so the error analytics event is written once per distinct
            // message while it is shown, not on every recomposition; a new message relaunches the
            // effect.
            LaunchedEffect(errorMessage) {
                onUiClickEventState.value = OnAddToCartEventForAnalytics(
                    searchItemComponentModel = item,
                    actionType = AddToCartActionType.ERROR_ADDTOCART
                )
            }
            // The error text appears below whichever control ran above, in bold orange at sp_12
            // with an sp_18 line height.
            Text(
                text = errorMessage,
                color = PalletColor.orange50,
                fontSize = sp_12,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = sp_18
            )
        }
    }
}

/**
 * Previews AddToCartAction for a default SearchItemComponentModel, followed by AddToCartControls
 * at quantity 3. The strings map is empty, so every label takes getButtonLabel's missing-key path.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAddToCartAction() {
    val stringsMap = remember { mutableMapOf<String, String>() }
    MaterialTheme {
        AddToCartAction(
            productAction = ProductAction.ADD_TO_CART,
            onLoadProductDetails = {},
            onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
            triggerCriteoBeconAddToCard = { },
            item = SearchItemComponentModel(),
            stringsMap = stringsMap,
            handler = null,
            fillWidthOnly = false
        )
        AddToCartControls(
            quantity = 3,
            productAction = ProductAction.ADD_TO_CART,
            onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
            item = SearchItemComponentModel(),
            stringsMap = stringsMap,
            triggerCriteoBeconAddToCard = { },
            handler = null,
            fillWidthOnly = false
        )
    }
}

/**
 * Maps the action to a key in the strings map. QUANTITY_SELECTOR reuses the add-to-cart key, and
 * any other action falls back to its own label. Because toString is called on the nullable lookup,
 * a missing key produces the text "null" rather than an exception.
 */
fun getButtonLabel(
    productAction: ProductAction,
    stringsMap: Map<String, String>
): String {
    return when (productAction) {
        ProductAction.SELECT_OPTIONS -> stringsMap["button_title_selectOptions"]
            .toString()

        ProductAction.SIGN_IN_FOR_DETAILS -> stringsMap["button_title_signInForDetails"]
            .toString()

        ProductAction.ADD_TO_CART -> stringsMap["button_title_addToCart"]
            .toString()

        ProductAction.QUANTITY_SELECTOR -> stringsMap["button_title_addToCart"]
            .toString()

        else -> productAction.label
    }

}
