/*
 * Renders the add-to-cart area of a search result item with Jetpack Compose. AddToCartAction
 * collects the item's cartUiState flow and chooses what to draw: a spinner while loading, or
 * AddToCartControls with a quantity taken from the state. AddToCartControls shows a single
 * call-to-action button when that quantity is zero and a bordered multi-item control otherwise,
 * plus an error line when a message is present. Clicks and errors are reported by assigning event
 * objects, in a fixed order, to the MutableStateFlow the caller passes in. getButtonLabel supplies
 * the button text from a strings map keyed by action.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.presentation.model.AddToCartActionType
import com.eldalix.app.nativesearch.presentation.model.OnAddToCartEvent
import com.eldalix.app.nativesearch.presentation.model.OnAddToCartEventForAnalytics
import com.eldalix.app.nativesearch.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnSignInClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.ProductAction
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.onClick
import com.eldalix.app.sdui.presentation.component.addToCart.CartUiState
import com.eldalix.app.nativesearch.util.isTablet
import com.eldalix.app.navheader.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.sdui.presentation.component.ui.defaultTextColor
import com.eldalix.app.ui.theme.Caution
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_200
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_3
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_18

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Maps each cart state of the item to its controls; the caller's lambdas and event flow are passed
 * through unchanged to AddToCartControls.
 */
@Composable
fun AddToCartAction(
    productAction: ProductAction,
    onLoadProductDetails: () -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    triggerCriteoBeconAddToCard: (Int) -> Unit,
    item: SearchItemComponentModel,
    stringsMap: Map<String, String>,
) {
    // Subscribes to the item's cart state, so every new state value recomposes this row.
    val cartUiState by
        item.cartUiState.collectAsState()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top,
    ) {
        // Any state not listed here falls to the empty else branch and leaves the row blank.
        when (cartUiState) {
            is CartUiState.ForceIdle -> {
                // ForceIdle and Idle draw the same thing: quantity 0, which makes
                // AddToCartControls show the single button.
                AddToCartControls(
                    quantity = 0,
                    productAction = productAction,
                    onUiClickEventState = onUiClickEventState,
                    item = item,
                    stringsMap = stringsMap,
                    onLoadProductDetails = onLoadProductDetails,
                )
            }

            is CartUiState.Idle -> {
                AddToCartControls(
                    quantity = 0,
                    productAction = productAction,
                    onUiClickEventState = onUiClickEventState,
                    item = item,
                    stringsMap = stringsMap,
                    onLoadProductDetails = onLoadProductDetails,
                )
            }

            is CartUiState.Loading -> {
                // While a request is in flight the controls are replaced by a centered 24dp
                // spinner, so the button cannot be pressed again until the state changes.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    CircularProgressIndicator(
                        color = COLOR_PRIMARY, modifier = Modifier.size(dp_24),
                    )
                }
            }

            is CartUiState.Success -> {
                // cartUiState is a delegated property, which Kotlin cannot smart-cast, so the
                // state is cast explicitly.
                val quantity = (cartUiState as CartUiState.Success).quantity
                // Keyed on the state, so the beacon fires once per successful add, not on each
                // recomposition while the state stays Success.
                LaunchedEffect(key1 = cartUiState) {
                    triggerCriteoBeconAddToCard(quantity)
                }
                // A positive quantity here switches AddToCartControls to the multi-item control; a
                // Success with quantity 0 shows the button again.
                AddToCartControls(
                    quantity = quantity,
                    productAction = productAction,
                    onUiClickEventState = onUiClickEventState,
                    item = item,
                    stringsMap = stringsMap,
                    onLoadProductDetails = onLoadProductDetails,
                )
            }

            is CartUiState.Failure -> {
                val failCartUiState = (cartUiState as CartUiState.Failure)
                val messageId = failCartUiState.messageId
                val message = failCartUiState.message
                // Only message id "1" keeps the quantity already in the cart
                val quantity = if (messageId == "1") failCartUiState.quantity else 0
                // The message is drawn under the controls; for example, messageId "2" with
                // quantity 3 still shows the single button (quantity 0) plus the error text.
                AddToCartControls(
                    quantity = quantity,
                    productAction = productAction,
                    errorMsg = message,
                    onUiClickEventState = onUiClickEventState,
                    item = item,
                    stringsMap = stringsMap,
                    onLoadProductDetails = onLoadProductDetails,
                )
            }

            else -> {}
        }
    }

}


/**
 * Draws either the call-to-action button (quantity 0) or the multi-item control (quantity above
 * 0), then an optional error line; errorMsg defaults to "", which counts as no error.
 */
@Composable
fun AddToCartControls(
    quantity: Int,
    productAction: ProductAction,
    errorMsg: String? = "",
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    item: SearchItemComponentModel,
    stringsMap: Map<String, String>,
    onLoadProductDetails: () -> Unit,
) {
    val context = LocalContext.current
    // Tablets get a fixed 200dp width and phones fill the width; the same modifier is used for
    // both the button and the multi-item control.
    val modifier = if (isTablet())
        Modifier
            .wrapContentHeight()
            .width(dp_200)
    else
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
    Column(
        verticalArrangement = Arrangement.spacedBy(dp_4),

        horizontalAlignment = Alignment.Start,
    ) {
        if (quantity == 0) {
            // The spoken description substitutes the product name into a string resource;
            // QUANTITY_SELECTOR reuses the add-to-cart text, and any other action gets an empty
            // description.
            val contentDesc = when (productAction) {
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

                ProductAction.ADD_TO_CART -> {
                    String.format(
                        stringResource(R.string.talkback_add_item_to_cart),
                        item.productName
                    )
                }

                ProductAction.QUANTITY_SELECTOR -> {
                    String.format(
                        stringResource(R.string.talkback_add_item_to_cart),
                        item.productName
                    )
                }

                else -> ""
            }
            // The semantics block makes screen readers announce the button as a Button with the
            // description built above.
            AddToCartCTA(
                modifier = modifier
                    .semantics {
                        contentDescription = contentDesc
                        role = Role.Button
                    }.wrapContentHeight(),
                                label = getButtonLabel(productAction, stringsMap),
                onClick = {
                    when (productAction) {
                        // Sets the item's quantity to the current value (0 on this path), then
                        // sends the analytics event before the add event; the add event asks for
                        // the item's minimum quantity, not the displayed one.
                        ProductAction.ADD_TO_CART -> {
                            item.updateQuantity(quantity)
                            onUiClickEventState.value = OnAddToCartEventForAnalytics(
                                item,
                                AddToCartActionType.ADDTOCART
                            )
                            onUiClickEventState.value = OnAddToCartEvent(
                                parentPartNumber = item.groupId,
                                itemPartNumber = item.productId,
                                quantity = item.addToCartMinimumQuatitiy
                            )
                        }

                        // Sends the same two events as ADD_TO_CART in the same order, but does not
                        // call updateQuantity.
                        ProductAction.QUANTITY_SELECTOR -> {
                            onUiClickEventState.value = OnAddToCartEventForAnalytics(
                                item,
                                AddToCartActionType.ADDTOCART
                            )
                            onUiClickEventState.value = OnAddToCartEvent(
                                parentPartNumber = item.groupId,
                                itemPartNumber = item.productId,
                                quantity = item.addToCartMinimumQuatitiy
                            )
                        }

                        // Both actions log SELECT_OPTIONS analytics and then hand the click to the
                        // item's onClick extension with suppressProductUIClickEvent set to true.
                        ProductAction.SELECT_OPTIONS, ProductAction.SEE_DETAILS -> {
                            onUiClickEventState.value = OnAddToCartEventForAnalytics(
                                item,
                                AddToCartActionType.SELECT_OPTIONS
                            )
                            item.onClick(
                                onUiClickEventState, suppressProductUIClickEvent = true
                            )
                        }

                        // Assigns three values in order: the analytics event,
                        // OnDefaultUiClickEvent, then OnSignInClickEvent for this item.
                        ProductAction.SIGN_IN_FOR_DETAILS -> {
                            onUiClickEventState.value = OnAddToCartEventForAnalytics(
                                item,
                                AddToCartActionType.SIGN_IN_FOR_DETAILS
                            )
                            onUiClickEventState.value = OnDefaultUiClickEvent
                            onUiClickEventState.value = OnSignInClickEvent(
                                item
                            )
                        }

                        else -> {

                        }
                    }


                },
            )

        } else {
            // The event flow is cast to its nullable-element type to match the parameter; it is
            // the same flow object, so events from the multi-item control reach the same
            // collector.
            AddMultipleItemsToCartCTA(
                modifier = modifier.border(dp_1, defaultTextColor, RoundedCornerShape(dp_3)),
                context = context,
                item = item,
                currentItemCountInCart = quantity,
                onUiClickCallback = @Suppress("UNCHECKED_CAST") (onUiClickEventState as MutableStateFlow<OnUiClickEvent?>)

            )
        }

        // Only a non-null, non-empty message shows the error line and sends the error analytics
        // event.
        if (!errorMsg.isNullOrEmpty()) {
            // Keyed on the message text, so the error event is sent once per distinct message
            // while this stays composed; the same message repeated without a change in between
            // sends nothing new.
            LaunchedEffect(key1 = errorMsg) {
                onUiClickEventState.value = OnAddToCartEventForAnalytics(
                    item,
                    AddToCartActionType.ERROR_ADDTOCART
                )
            }
            // Bold weight 700 in the bundled font, in the Caution color.
            Text(
                text = errorMsg,
                fontSize = sp_12,
                color = Caution,
                fontFamily = FontFamily(Font(R.font.helvetica_neue)),
                fontWeight = FontWeight(700),
                lineHeight = sp_18,
            )
        }
    }
}

/**
 * With an empty strings map, both previews label the button with the text "null", because
 * getButtonLabel calls toString on a missing map entry.
 */
@Preview(showBackground = true)
@Composable
fun PreviewAddToCartAction() {
    var stringsMap = remember {  mutableMapOf<String,String>() }
    MaterialTheme {
        // Uses a default SearchItemComponentModel, so the row shows whatever its initial
        // cartUiState is.
        AddToCartAction(
            productAction = ProductAction.ADD_TO_CART,
            onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
            triggerCriteoBeconAddToCard = {},
            item = SearchItemComponentModel(),
            stringsMap = stringsMap,
            onLoadProductDetails = {},
        )
    // Quantity 3 makes this second preview show the bordered multi-item control rather than the
    // button.
    AddToCartControls(
        quantity = 3, productAction = ProductAction.ADD_TO_CART,
        onUiClickEventState = MutableStateFlow(OnDefaultUiClickEvent),
        item = SearchItemComponentModel(),
        stringsMap = stringsMap,
        onLoadProductDetails = {}
        )
    }
}



/**
 * Returns the button text for an action: the four known actions read fixed keys from stringsMap,
 * and any other action falls back to its own label.
 */
fun getButtonLabel(productAction: ProductAction,stringsMap:Map<String, String>): String{

    // A key absent from stringsMap yields the four-letter string "null", not an empty string,
    // since toString is called on the null lookup result.
    return when (productAction) {
        ProductAction.SELECT_OPTIONS -> {stringsMap["button_title_selectOptions"].toString()}

        ProductAction.SIGN_IN_FOR_DETAILS -> {stringsMap["button_title_signInForDetails"].toString()}

        ProductAction.ADD_TO_CART -> {stringsMap["button_title_addToCart"].toString()}

        // QUANTITY_SELECTOR shares the add-to-cart key, matching its shared talkback text.
        ProductAction.QUANTITY_SELECTOR -> {stringsMap["button_title_addToCart"].toString()}

        else -> productAction.label
        }
}
