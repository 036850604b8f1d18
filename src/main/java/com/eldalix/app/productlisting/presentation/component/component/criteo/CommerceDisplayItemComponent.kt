/*
 * Renders one sponsored product as a row, with the image and variants on the left and a column of
 * member badge, price, promo text, title and review rating on the right. When the item enters
 * composition, a view beacon is sent once, guarded by a flag stored on the item's beacon model,
 * which is shared across recompositions and re-entries. Every clickable part runs the same
 * sequence: `triggerOnClickBecon` sends the click beacon, then `OnLoadProductDetailsWebPageEvent`
 * is published to `onUiClickEventState`. That event is skipped when `productAction` is
 * `SIGN_IN_FOR_DETAILS`, but the click beacon still fires.
 */
package com.eldalix.app.productlisting.presentation.component.component.criteo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow

import com.eldalix.app.sdui.data.mapper.getPriceInfo
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.PriceInfo
import com.eldalix.app.sdui.presentation.component.productInfoCard.MemberOnlyItemInfo
import com.eldalix.app.sdui.presentation.component.productInfoCard.PromoText
import com.eldalix.app.sdui.presentation.component.productInfoCard.ProductTitle
import com.eldalix.app.sdui.presentation.component.searchscreencomponents.ImageAndVariantsComposable
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnLoadProductDetailsWebPageEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.theme.dp_121
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_6
import com.eldalix.app.ui.theme.pagerProductWidth
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_8

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Login and membership are read from `State` objects during composition, so the price area
 * recomposes when either value changes.
 */
@Composable
fun CommerceDisplayItemComponent(
    criteoItem: SearchItemComponentModel,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    productAction: ProductAction,
    isLoginState: State<Boolean>,
    onLocale: () -> Locale,
    hasValidMemberShip: State<Boolean>,
    beaconHandler: NativeComponentBeaconHandler,
    fsaButtonFocusRequester: MutableState<FocusRequester>,
    descriptionTextColor: String?,
) {
    // This derives from the `State` object itself rather than its Boolean, so the price check
    // below has to read it through two `.value` calls.
    val loginState = remember { derivedStateOf { isLoginState } }
    // The event is built once per composition and reused by all five click handlers, so each of
    // them publishes the same instance.
    val event = OnLoadProductDetailsWebPageEvent(criteoItem)
    // Keyed on Unit, so this runs when this item enters composition, not on recomposition or when
    // criteoItem changes; the beacon model's flag keeps the view beacon to once per item.
    LaunchedEffect(Unit) {
        // Nothing happens if the item has no beacon model or its view beacon was already sent.
        criteoItem.beconModel?.takeIf { !it.onViewBeaconTriggered }?.let { beconModel ->
            beconModel.onViewBeaconUrl?.let {
                beaconHandler.onTriggerCriteoViewBeacon(it)
                // The flag is set only once a URL exists. With no view URL it stays false, so a
                // later entry into composition checks again.
                beconModel.onViewBeaconTriggered = true
            }
        }
    }
    // A minimum height of `dp_121` keeps short items at a consistent row height, and `dp_16`
    // separates the image from the text column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .defaultMinSize(minHeight = dp_121),
        horizontalArrangement = Arrangement.spacedBy(dp_16),
        verticalAlignment = Alignment.Top
    ) {
        // Focus is not requested here, and swatch changes are ignored by passing an empty
        // callback.
        ImageAndVariantsComposable(
            item = criteoItem,
            imageUrls = criteoItem.productImage,
            width = pagerProductWidth,
            shouldRequestFocus = false,
            onLoadProductDetails = {
                triggerOnClickBecon(beaconHandler, criteoItem)
                if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                    // With `SIGN_IN_FOR_DETAILS` the tap only sends the click beacon and no
                    // navigation event is emitted.
                    onUiClickEventState.value = event
                }
            },
            onUiClickEventState = onUiClickEventState,
            onSwatchIndexChanged = {})
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            if (criteoItem.showMemberOnlyItemBadge) {
                MemberOnlyItemInfo(
                    LocalContext.current,
                    showMemberOnlyLabel = true,
                    fsaButtonFocusRequester = fsaButtonFocusRequester,
                    onLabelClick = {
                        triggerOnClickBecon(beaconHandler, criteoItem)
                        if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                            onUiClickEventState.value = event
                        }
                    })
            }
            // Member-only items hide their price until the user is logged in
            if (!(criteoItem.showMemberOnlyItemBadge && !loginState.value.value)) {
                PriceInfo(
                    LocalContext.current,
                    criteoItem.getPriceInfo(
                        isLoginState.value,
                        hasValidMemberShip.value
                    ),
                    onLocale = onLocale,
                    fontSizeLarge = sp_16,
                    fontSizeSmall = sp_8,
                    modifier = Modifier.padding(top = dp_6),
                    onClickPriceInfo = {
                        triggerOnClickBecon(beaconHandler, criteoItem)
                        if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                            onUiClickEventState.value = event
                        }
                    }
                )
            }
            PromoText(
                promoText = criteoItem.itemProductMarketingStatement,
                promoTextColor = descriptionTextColor,
                onLocale = onLocale,
                onClick = {
                triggerOnClickBecon(beaconHandler, criteoItem)
                if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                    onUiClickEventState.value = event
                }
            })
            // Long names are cut to three lines and end with an ellipsis.
            ProductTitle(
                modifier = Modifier,
                criteoItem.productName,
                TextOverflow.Ellipsis,
                maxLines = 3,
                onClick = {
                    triggerOnClickBecon(beaconHandler, criteoItem)
                    if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                        onUiClickEventState.value = event
                    }
                }
            )
            // The rating row is shown for every item, after the title.
            SponsoredReviewRatingComponent(criteoItem.itemReview)
        }
    }
}

/**
 * Returns null when the item has no beacon model, no click URL, or the handler is null. Callers
 * ignore the result, so a missing URL silently sends no click beacon.
 */
fun triggerOnClickBecon(beaconHandler: NativeComponentBeaconHandler?, criteoItem: SearchItemComponentModel): Unit? {
    return criteoItem.beconModel?.onClickBeaconUrl?.let {
        beaconHandler?.onTriggerCriteoClickBeacon(it)
    }
}
