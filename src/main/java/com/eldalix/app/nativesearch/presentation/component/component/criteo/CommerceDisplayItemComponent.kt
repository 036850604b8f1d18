/*
 * Renders one sponsored search result as a row, with the product image and variants on the left
 * and a column of member badge, price, promo text, title and rating on the right. When the item
 * first enters composition it sends a view beacon once, using a flag stored on the item's beacon
 * model. Every tappable part calls triggerOnClickBecon and then, unless the product action is
 * SIGN_IN_FOR_DETAILS, writes the same product-details event into onUiClickEventState for whoever
 * collects that flow.
 */
package com.eldalix.app.nativesearch.presentation.component.component.criteo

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
import androidx.compose.runtime.getValue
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
import com.eldalix.app.sdui.presentation.component.productInfoCard.ProductTitle
import com.eldalix.app.sdui.presentation.component.productInfoCard.PromoText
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
 * Login and membership arrive as State holders, and reading their values inside the body makes the
 * item recompose when they change; fsaButtonFocusRequester is handed to the member badge only.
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
    descriptionTextColor: String?
) {
    // The derived value is the isLoginState holder itself, so loginState.value in the price
    // condition reads the same login flag as isLoginState.value.
    val loginState by remember { derivedStateOf { isLoginState } }
    // One event instance is built per recomposition and reused by all five tap handlers below.
    val evt = OnLoadProductDetailsWebPageEvent(criteoItem)
    // Keyed on Unit, so this runs each time this item enters composition, not on every
    // recomposition; the beacon model's flag keeps the view beacon to once per item. Nothing is
    // sent when there is no beacon model or view URL.
    LaunchedEffect(Unit) {
        // takeIf turns an already flagged model into null, so the chain stops there, just as it
        // does for a missing beacon model.
        criteoItem.beconModel?.takeIf { !it.onViewBeaconTriggered }?.let { beconModel ->
            beconModel.onViewBeaconUrl?.let {
                beaconHandler.onTriggerCriteoViewBeacon(it)
                // The flag is set only after a URL was found and sent, and it lives on the item
                // model rather than in composition state, so it still holds when the item leaves
                // and re-enters composition.
                beconModel.onViewBeaconTriggered = true
            }
        }
    }
    // The minimum height keeps short content at dp_121 tall, and spacedBy puts dp_16 between the
    // image and the text column.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .defaultMinSize(minHeight = dp_121),
        horizontalArrangement = Arrangement.spacedBy(dp_16),
        verticalAlignment = Alignment.Top
    ) {
        // Search Item Image and variants
        ImageAndVariantsComposable(
            item = criteoItem,
            imageUrls = criteoItem.productImage,
            width = pagerProductWidth,
            shouldRequestFocus = false,
            onLoadProductDetails = {
                triggerOnClickBecon(beaconHandler, criteoItem)
                if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                    // Order matters here: the click beacon is sent first, so it fires even when
                    // the action is SIGN_IN_FOR_DETAILS and no event is posted; the badge, price,
                    // promo and title handlers repeat this same pattern.
                    onUiClickEventState.value = evt
                }
            },
            onUiClickEventState = onUiClickEventState,
            onSwatchIndexChanged = { }
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Member only item
            if (criteoItem.showMemberOnlyItemBadge) {
                // The badge shows only when the item is flagged member-only, and taps on its label
                // follow the shared beacon-then-event path.
                MemberOnlyItemInfo(
                    onLabelClick = {
                        triggerOnClickBecon(beaconHandler, criteoItem)
                        if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                            onUiClickEventState.value = evt
                        }
                    },
                    showMemberOnlyLabel = true,
                    fsaButtonFocusRequester = fsaButtonFocusRequester,
                    context = LocalContext.current,
                )
            }

            // Pricing Info
            if (!(criteoItem.showMemberOnlyItemBadge && !loginState.value)) {
                // The price is hidden only when the badge shows and the user is signed out. For
                // example, a badge with a signed-out user hides it, a badge with a signed-in user
                // shows it, and no badge shows it either way. getPriceInfo also receives the
                // membership flag to choose the price info.
                PriceInfo(
                    context = LocalContext.current,
                    itemPrice = criteoItem.getPriceInfo(
                        isSignedIn = isLoginState.value,
                        isMember = hasValidMemberShip.value,
                    ),
                    onLocale = onLocale,
                    fontSizeLarge = sp_16,
                    fontSizeSmall = sp_8,
                    onClickPriceInfo = {
                        triggerOnClickBecon(beaconHandler, criteoItem)
                        if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                            onUiClickEventState.value = evt
                        }
                    },
                    modifier = Modifier.padding(top = dp_6),
                )
            }

            // Promo Text
            PromoText(
                promoText = criteoItem.itemProductMarketingStatement,
                promoTextColor = descriptionTextColor,
                onLocale = onLocale,
                onClick = {
                    triggerOnClickBecon(beaconHandler, criteoItem)
                    if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                        onUiClickEventState.value = evt
                    }
                },
            )

            // Product Title
            ProductTitle(
                title = criteoItem.productName,
                modifier = Modifier,
                maxLines = 3,
                onClick = {
                    triggerOnClickBecon(beaconHandler, criteoItem)
                    if (productAction != ProductAction.SIGN_IN_FOR_DETAILS) {
                        onUiClickEventState.value = evt
                    }
                },
                overflow = TextOverflow.Ellipsis,
            )

            // Product Rating & Review
            SponsoredReviewRatingComponent(
                data = criteoItem.itemReview
            )
        }
    }
}

/**
 * Returns null without calling anything when the beacon model, its click URL or the handler is
 * null; otherwise it returns the handler call's result, which callers here ignore.
 */
fun triggerOnClickBecon(
    beaconHandler: NativeComponentBeaconHandler?,
    criteoItem: SearchItemComponentModel
): Unit? = criteoItem.beconModel?.onClickBeaconUrl?.let { beaconHandler?.onTriggerCriteoClickBeacon(it) }
