/*
 * Renders one search result as an image pane beside a product info column, with one layout for a
 * phone in portrait and another for landscape or tablets that uses fixed image dimensions. Both
 * layouts share a remembered swatch index: the image composable writes it when a swatch is picked,
 * and clicks on the image or the info column pass it to onClick. User actions leave this code only
 * as values assigned to the two MutableStateFlows passed in. Add-to-cart quantities go to the
 * beacon handler through triggerAddToCartCriteoBecon.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import com.eldalix.app.nativesearch.presentation.model.OnClickNetworkEvent
import com.eldalix.app.nativesearch.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.nativesearch.presentation.model.OnSearchWithPillBadgeLabel
import com.eldalix.app.nativesearch.presentation.model.OnUiClickEvent
import com.eldalix.app.nativesearch.presentation.model.ProductAction
import com.eldalix.app.nativesearch.presentation.model.SearchItemComponentModel
import com.eldalix.app.nativesearch.presentation.model.onClick
import com.eldalix.app.nativesearch.util.isTablet
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.util.replaceSpecialCharacter
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.productImageHeightLandscape
import com.eldalix.app.ui.theme.productImageWidthLandscape
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Draws one result row. It keeps no state of its own except the selected swatch, and reports every
 * user action by writing to onUiClickEventState or onClickNetworkEventState or by calling the
 * beacon handler.
 */
@Composable
fun SearchItem(
    warehouseName: String,
    item: SearchItemComponentModel,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent?>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent?>,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    productAction: ProductAction,
    beaconHandler: NativeComponentBeaconHandler,
    descriptionTextColor: Boolean,
    onLocale: () -> Locale,
    fsaButtonFocusRequester: MutableState<FocusRequester?>,
    pageUid: String,
    searchTerm: String,
    stringsMap: Map<String, String?>
) {
    // -1 stands for no swatch chosen yet. The value survives recomposition but is not keyed on
    // item, so it resets only when this call leaves composition.
    val currentClickedSwatchIndex = remember { mutableStateOf(-1) }
    // Phone in portrait: image fills its bounds; landscape or tablet uses a fixed image size.
    if (LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE && !isTablet()) {
        // The portrait row uses the narrower dp_16 gap between image and info; apart from the
        // image sizing below, it matches the else branch.
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // Marks the row as a traversal group so accessibility services read its
                    // children together before moving on. mergeDescendants = false keeps each
                    // child as its own node.
                    isTraversalGroup = true
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dp_16),
            horizontalArrangement = Arrangement.spacedBy(dp_16),
            verticalAlignment = Alignment.Top,
        ) {
            // The weights split the width left after padding and spacing in a 0.4 to 0.6 ratio;
            // for example, a 300dp interior gives the image 120dp and the info 180dp.
            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                    },
                contentAlignment = Alignment.Center
            ) {
                // No explicit size is passed here, so the composable's own defaults apply.
                // FillBounds stretches the image to fill those bounds without keeping its aspect
                // ratio.
                ImageAndVariantsComposable(
                    item = item,
                    productImage = item.productImage,
                    contentScale = ContentScale.FillBounds,
                    onImageClick = {
                        onClick(
                            item,
                            onUiClickEventState,
                            beaconHandler, currentClickedSwatchIndex.value
                        )
                    },
                    onUiClickEventState = onUiClickEventState,
                    onSwatchSelected = {
                        currentClickedSwatchIndex.value = it
                    }
                )
            }

            // Holds the product details. Its children are laid out from the top-start corner, so a
            // short image pane does not shift the text.
            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // onItemClick runs the same onClick as the image, so both targets produce the same
                // event for the chosen swatch. For a pill badge tap, the UI event gets the label
                // after replaceSpecialCharacter, while the network event gets the raw label text.
                // StateFlow drops a value equal to its current one, so whether a repeated
                // identical tap emits again depends on the equality of these event types.
                ProductInfo(
                    warehouseName,
                    item, onClickNetworkEventState, onUiClickEventState,
                    onItemClick = {
                        onClick(
                            item,
                            onUiClickEventState,
                            beaconHandler, currentClickedSwatchIndex.value
                        )
                    },
                    onAddToCartTriggerBeacon = {
                        triggerAddToCartCriteoBecon(
                            it, beaconHandler, item, pageUid
                        )
                    },
                    productAction = productAction,
                    isLoginState = isLoginState,
                    onLocale = onLocale,
                    hasValidMembership = hasValidMemberShip,
                    descriptionTextColor,
                    fsaButtonFocusRequester,
                    onSearchWithSimilarTerm = { badgeLabel ->
                        val searchText = replaceSpecialCharacter(badgeLabel.text.toString())
                        onUiClickEventState.value = OnPillBadgeClickEvent(
                            searchText
                        )
                        onClickNetworkEventState.value = OnSearchWithPillBadgeLabel(
                            pillBadgeText = badgeLabel.text.toString()
                        )
                    },
                    labelsMap = stringsMap
                )
            }
        }
    } else {
        // In landscape or on a tablet, the wider dp_24 gap is used. Every callback below repeats
        // the portrait branch, so a change to one branch must be copied to the other.
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    // The same traversal grouping as the portrait row, so screen-reader order does
                    // not depend on orientation.
                    isTraversalGroup = true
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dp_16),
            horizontalArrangement = Arrangement.spacedBy(dp_24),
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .weight(0.4f)
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                    },
                contentAlignment = Alignment.Center
            ) {
                // Fixed landscape dimensions with ContentScale.Fit scale the image to fit inside
                // that box while keeping its aspect ratio, so letterboxing can appear instead of
                // stretching.
                ImageAndVariantsComposable(
                    item = item,
                    productImage = item.productImage,
                    productImageHeight = productImageHeightLandscape,
                    productImageWidth = productImageWidthLandscape,
                    contentScale = ContentScale.Fit,
                    onImageClick = {
                        onClick(
                            item,
                            onUiClickEventState,
                            beaconHandler, currentClickedSwatchIndex.value
                        )
                    },
                    onUiClickEventState = onUiClickEventState,
                    onSwatchSelected = {
                        currentClickedSwatchIndex.value = it
                    }
                )
            }

            // fillMaxWidth after the weight fills the width the weight already assigned, so the
            // 0.4 to 0.6 split is kept.
            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .semantics(mergeDescendants = false) {
                        isTraversalGroup = true
                    }
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,

                ) {
                // The arguments are the same as in the portrait ProductInfo call, including the
                // pill-badge handling that sends cleaned text to the UI flow and raw text to the
                // network flow.
                ProductInfo(
                    warehouseName,
                    item, onClickNetworkEventState, onUiClickEventState,
                    onItemClick = {
                        onClick(
                            item,
                            onUiClickEventState,
                            beaconHandler, currentClickedSwatchIndex.value
                        )
                    },
                    onAddToCartTriggerBeacon = {
                        triggerAddToCartCriteoBecon(
                            it, beaconHandler, item, pageUid
                        )
                    },
                    productAction = productAction,
                    isLoginState = isLoginState,
                    onLocale = onLocale,
                    hasValidMembership = hasValidMemberShip,
                    descriptionTextColor,
                    fsaButtonFocusRequester,
                    onSearchWithSimilarTerm = { badgeLabel ->
                        val searchText = replaceSpecialCharacter(badgeLabel.text.toString())
                        onUiClickEventState.value = OnPillBadgeClickEvent(
                            searchText
                        )
                        onClickNetworkEventState.value = OnSearchWithPillBadgeLabel(
                            pillBadgeText = badgeLabel.text.toString()
                        )
                    },
                    labelsMap = stringsMap
                )
            }
        }
    }
}

/**
 * Forwards an add-to-cart quantity, taken from ProductInfo's callback, to the beacon handler
 * together with the item's identifiers. The function is top-level and public, so it can be called
 * without a SearchItem.
 */
fun triggerAddToCartCriteoBecon(
    quantity: Int,
    beaconHandler: NativeComponentBeaconHandler, item: SearchItemComponentModel,
    pageUid: String
) {
    val productId = item.productId
    // The arguments go in the order quantity, price, product id, page uid. The price is passed as
    // the toString of minSalePrice, so the handler receives its text form, not a number.
    beaconHandler.onTriggerAddToCartCriteoBeacon(
        quantity,
        item.minSalePrice.toString(),
        productId,
        pageUid
    )
}
