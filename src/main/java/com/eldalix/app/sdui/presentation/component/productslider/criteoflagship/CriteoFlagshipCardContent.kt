/*
 * Shows products as a horizontal pager of flagship cards, one page per product, using a pager
 * state that the caller owns. The pager's own semantics are replaced with the accessibility text
 * of the current product, and only the page on screen sends its view beacon. Each card's action
 * comes from login, membership and the add-to-cart flag. In non-centered layouts, pager controls
 * appear below. When TalkBack is on, a focus change on those controls clears focus and hands it
 * back to the pager after a short delay.
 */
package com.eldalix.app.sdui.presentation.component.productslider.criteoflagship

import android.util.Log
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.ProductCarouselEvent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.productslider.ext.safeCurrentPage
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.util.collectIsTalkBackActiveAsState
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateless apart from remembered focus objects; the parent composable holds the page position in
 * pagerState.
 */
@Composable
internal fun CriteoFlagshipCardContent(
    modifier: Modifier,
    pagerState: PagerState,
    products: List<ProductCardComponentModel>,
    clickHandler: (ProductCardComponentModel) -> Unit,
    onLocale: () -> Locale,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    label: String?,
    flag: Boolean?,
    onProductViewBeacon: (String) -> Unit,
    onHeartIconClickEvent: (ProductCardComponentModel) -> Unit,
    featureFlagHandler: FeatureFlagHandler,
    addToCartClick: (ProductCarouselEvent) -> Unit,
    pageUid: String,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState
) {
    // Returns before any effect or remembered state is set up, so an empty list draws nothing and
    // later code can assume at least one product.
    if (products.isEmpty()) return

    // Keyed on list size so it reruns only when the count changes; if the list shrinks from 5 to 3
    // while on page 4, the pager scrolls to page 2.
    LaunchedEffect(products.size) {
        if (pagerState.currentPage >= products.size && products.isNotEmpty()) {
            pagerState.scrollToPage(products.size - 1)
        }
    }
    // Landscape or tablet centers cards at the top, adds end padding and hides the pager controls
    // below.
    val isPagerAlignmentCentered = isLandscape() || isTablet()
    val boxModifier =
        if (isPagerAlignmentCentered) Alignment.TopCenter else Alignment.Center
    // Scope tied to this composition, so a pending focus hand-off is cancelled if the carousel
    // leaves the screen.
    val effectScope = rememberCoroutineScope()
    val pagerContentDescFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val isTalkBackEnabled by collectIsTalkBackActiveAsState()

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(
                start = 0.dp,
                top = dp_16,
                end = if (isPagerAlignmentCentered) dp_24 else 0.dp,
                bottom = dp_16
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Column is inline, so this return exits the whole composable and draws nothing more in
        // this pass if no product exists at the index.
        val currentProduct = products.getOrNull(pagerState.safeCurrentPage(products.size))
            ?: return

        // Built only for the current product and rebuilt when the page changes, so the screen
        // reader always describes the visible card.
        val accessibilityText = currentProduct.loadFlagshipAccessibilityText(isLoginState)
        HorizontalPager(
            count = products.size,
            modifier = modifier
                .focusable()
                .clearAndSetSemantics {
                    contentDescription = accessibilityText
                }.let { semanticsModifier ->
                    if (isTalkBackEnabled) {
                        // The requester is attached only while TalkBack is active, so only then
                        // does the focus hand-off below have a target.
                        semanticsModifier.focusRequester(pagerContentDescFocusRequester)
                    } else semanticsModifier
                },
            state = pagerState
        ) { page ->
            val product = products[page]

            // The effect exists only while this page is current, so the beacon fires each time the
            // page becomes current again; a null URL sends nothing.
            if (pagerState.currentPage == page) {
                LaunchedEffect(product.onViewBeaconUrl) {
                    product.onViewBeaconUrl?.let { onProductViewBeacon(it) }
                }
            }
            Box(
                contentAlignment = boxModifier
            ) {
                // This is remembered per product, login and membership state, so it is recomputed
                // when any of them changes. Later changes to the flag do not recompute it
                // until the page leaves and re-enters composition.
                val productAction = remember(product, isLoginState.value, hasValidMemberShip.value) {
                    product.getProductAction(
                        isLoginState.value,
                        hasValidMemberShip.value,
                        featureFlagHandler.isProductCarouselAddToCartEnabled()
                    )
                }
                // The label is passed as the promo color and the flag as the rating toggle.
                CriteoFlagshipProductCardComponent(
                    modifier = Modifier,
                    productInfo = product,
                    clickHandler = clickHandler,
                    onLocale = onLocale,
                    isLoginState = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    promoColorHex = label,
                    showRating = flag,
                    onHeartIconClickEvent = onHeartIconClickEvent,
                    featureFlagHandler = featureFlagHandler,
                    productAction = productAction,
                    addToCartClick = addToCartClick,
                    pageUid = pageUid,
                    beaconHandler = beaconHandler,
                    disclaimerSheetState = disclaimerSheetState

                )
            }
        }
        // With one product, or in a centered layout, no controls are shown and no focus hand-off
        // exists.
        if (products.size > 1 && !isPagerAlignmentCentered) {
            CriteoFlagshipPagerControls(
                pagerState = pagerState,
                onFocusChange = { _ ->
                    effectScope.launch(Dispatchers.Main) {
                        // Any exception from clearing or requesting focus is logged rather than
                        // allowed to crash the app.
                        try {
                            if (isTalkBackEnabled) {
                                // Passing true forces focus off the controls even if they would
                                // refuse to give it up, so the pager can take it afterward.
                                focusManager.clearFocus(true)
                                // Short delay before moving focus back to the pager
                                delay(300L)
                                // Sends TalkBack focus back to the pager node so the newly shown
                                // product's description is read.
                                pagerContentDescFocusRequester.requestFocus()
                            }
                        } catch (e: Exception) {
                            Log.e("CriteoFlagshipPagerControls", "Error requesting focus for pager", e)
                        }
                    }
                }
            )
        }
    }
}
