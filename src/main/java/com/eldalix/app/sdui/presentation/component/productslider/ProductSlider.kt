/*
 * Renders a server-driven product carousel and turns every user action inside it into an event
 * value for the caller to observe. Each handler is built once with remember and passed to
 * ProductCarouselComponent. Most handlers fire a tracking beacon through beaconHandler when the
 * model has a beacon URL, then write an event into onUiClickEventState. Pill badge taps also write
 * into onClickNetworkEventState. Inside contentItem, each product item is given its parent
 * carousel's metadata, its locale flags and its product action before ProductTileCardComponent
 * draws it.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.ProductCarouselEvent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.onClick
import com.eldalix.app.sdui.presentation.model.CarouselSignInEvent
import com.eldalix.app.sdui.presentation.model.On2DayDeliveryClickEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartEvent
import com.eldalix.app.sdui.presentation.model.OnAddToCartProductTileEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnCommerceBannerClickEvent
import com.eldalix.app.sdui.presentation.model.OnCriteoVideoAnalyticsEvent
import com.eldalix.app.sdui.presentation.model.OnLinkClickEvent
import com.eldalix.app.sdui.presentation.model.OnPillBadgeClickEvent
import com.eldalix.app.sdui.presentation.model.OnProductFavoriteIconClickEvent
import com.eldalix.app.sdui.presentation.model.OnSearchWithPillBadgeLabel
import com.eldalix.app.sdui.presentation.model.OnSponseredCommerceProductCardClickEventForAnalytics
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUpdateCartEvent
import com.eldalix.app.sdui.presentation.model.ProductCarouselTile
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.PillBadgeComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.maxPillBadgeRows
import com.eldalix.app.sdui.util.replaceSpecialCharacter
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun ProductSlider(
    component: ProductMultiItemCarouselComponentModel,
    beaconHandler: NativeComponentBeaconHandler,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    showBadge: Boolean = false,
    isSponsored: Boolean = false,
    onLocale: () -> Locale,
    isVisibleState: MutableState<Boolean>? = mutableStateOf(true),
    isSearchResult: Boolean = false,
    featureFlagHandler: FeatureFlagHandler,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: MutableMap<String, Boolean>,

    ) {

    // The click beacon fires before the banner event is written, and only when onClickBeaconUrl is
    // non-null. Keying remember on the component, the event flow and the handler keeps one lambda
    // instance across recompositions and builds a new one when any of them changes.
    val bannerClick = remember(component, onUiClickEventState, beaconHandler) {
        {
            component.onClickBeaconUrl?.let {
                beaconHandler.onTriggerCriteoClickBeacon(it)
            }
            onUiClickEventState.value = OnCommerceBannerClickEvent(component)
        }
    }

    // Fires the carousel's click beacon, then hands the event flow to the video model's onClick.
    // When criteoVideoComponentModel is null, only the beacon can fire. The trailing Unit fixes
    // the lambda's return type as Unit, whatever the safe call yields.
    val criteoClick = remember(component, onUiClickEventState, beaconHandler) {
        {
            component.onClickBeaconUrl?.let {
                beaconHandler.onTriggerCriteoClickBeacon(it)
            }
            component.criteoVideoComponentModel?.onClick(onUiClickEventState)
            Unit
        }
    }

    // Draws the heading only when a heading model exists and its title is non-null and non-empty,
    // so an empty title draws no header. A link click with a null argument is dropped instead of
    // producing an OnLinkClickEvent.
    val headingContent: @Composable (() -> Unit) = {
        component.adSetHeadingComponentData?.let { headingComponent ->
            if (headingComponent.title?.isNotEmpty() == true) {
                HeadingComponent(
                    headingComponent,
                    modifier = Modifier.padding(
                        start = dp_16,
                        top = dp_12,
                    ),
                    onClick = remember(onUiClickEventState) {
                        { it: String? ->
                            if (it!=null) {
                                onUiClickEventState.value = OnLinkClickEvent(
                                    it
                                )
                            }
                        }
                    },
                )
            }
        }
    }
    // Placement-level view beacon that takes no argument and reads onViewBeaconUrl from the
    // component. It does nothing when that URL is null.
    val viewBeacon = remember(component, beaconHandler) {
        {
            component.onViewBeaconUrl?.let {
                beaconHandler.onTriggerCriteoViewBeacon(it)
            }
            Unit
        }
    }

    // Unlike viewBeacon, this takes the beacon URL as an argument, so the carousel can fire view
    // beacons for URLs it holds itself.
    val criteoViewBeacon = remember(beaconHandler) {
        {
            beacon: String -> beaconHandler.onTriggerCriteoViewBeacon(beacon)
        }
    }

    // Emits the video analytics event only when the component has a video model. Otherwise the
    // callback does nothing.
    val criteoVideoAnalytics = remember(component, onUiClickEventState) {
        {
            component.criteoVideoComponentModel?.let {
                onUiClickEventState.value = OnCriteoVideoAnalyticsEvent(
                    it
                )
            }
            Unit
        }
    }

    // Forwards a video beacon URL, supplied by the carousel, to the beacon handler.
    val criteoVideoBeacon = remember(beaconHandler) {
        { beacon: String -> beaconHandler.onTriggerCriteoVideoBeacon(beacon) }
    }

    // Passed to the carousel as clickHandler. For the given product card it first writes the
    // card-click analytics event carrying isSponsored, then fires that card's own click beacon if
    // it has one.
    val favoriteClick = remember(onUiClickEventState, isSponsored, beaconHandler){
        {
                item: ProductCardComponentModel ->  onUiClickEventState.value = OnSponseredCommerceProductCardClickEventForAnalytics(isSponsored,item)
            item.onClickBeaconUrl?.let {
                beaconHandler.onTriggerCriteoClickBeacon(it)
            }
            Unit
        }
    }

    val productViewBeacon = remember(beaconHandler) {
        { beacon: String -> beaconHandler.onTriggerCriteoViewBeacon(beacon) }
    }

    // Wraps the card model in a ProductCarouselTile so the favorite-icon event carries the tile
    // type, not the raw card.
    val favoriteIconClick = remember(onUiClickEventState) {
        { data: ProductCardComponentModel ->
            onUiClickEventState.value = OnProductFavoriteIconClickEvent(ProductCarouselTile(data))
        }
    }

    // Carousel-level cart handler with three cases. When isUpdate is false it writes an
    // OnAddToCartEvent, otherwise an OnUpdateCartEvent, and both carry the parent and item part
    // numbers and the quantity. A sign-in tap writes a CarouselSignInEvent and then fires the
    // click beacon of the event's own item. The analytics case only forwards the event's fields.
    val productCarouselEvent: (ProductCarouselEvent) -> Unit = remember(onUiClickEventState, beaconHandler) {
        { event ->
            when (event) {
                is ProductCarouselEvent.AddToCartClicked -> {
                    val data = event.item
                    if (!data.isUpdate) {
                        Log.i("ProductCardCTAButton", "ProductSlider addToCartClick - for CLP PLP flow==== Add to cart")
                        onUiClickEventState.value = OnAddToCartEvent(data.parentPartNumber, data.itemPartNumber, data.quantity, true)
                    } else {
                        Log.i("ProductCardCTAButton", "ProductSlider addToCartClick - for CLP PLP flow ==== Update Cart")
                        onUiClickEventState.value = OnUpdateCartEvent(
                            data.parentPartNumber, data.itemPartNumber, data.quantity, isProductCardEvent = true
                        )
                    }
                }
                is ProductCarouselEvent.SignInClickEvent -> {
                    onUiClickEventState.value = CarouselSignInEvent(event.item)
                    event.item.onClickBeaconUrl?.let {
                        beaconHandler.onTriggerCriteoClickBeacon(it)
                    }
                }
                is ProductCarouselEvent.OnAddToCartEventForAnalytics -> {
                    onUiClickEventState.value = OnAddToCartProductTileEventForAnalytics(event.item,event.actionType,event.isManuallyEntered,event.isQuantityIncreased)
                }
            }
        }
    }


    // The carousel owns layout, view and video beacons, while contentItem decides how each product
    // tile is drawn and wired.
    ProductCarouselComponent(
        component,
        showHeaderComponent = headingContent,
        commerceBannerClickHandler = bannerClick,
        commerceVideoClickHandler = criteoClick,
        contentItem = @Composable { item ->
            val configuration = LocalConfiguration.current
            // remember has no keys here, so both flags are computed once per item composition and
            // are not recomputed if onLocale later returns another locale. A tag of fr-CA sets
            // both flags, en-CA sets only isCanada, and en-US sets neither.
            val isCanada = remember { onLocale().toLanguageTag() == Locale.CANADA.toLanguageTag() || onLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag() }
            val isCanadaFrench = remember { onLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag() }
            val maxRows = component.maxPillBadgeRows(configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            // The Canada flag is passed as isPriceFlag and the French-Canada flag as
            // isTaxableFood. The item's ecoFeeIncluded is forwarded unchanged.
            val accessibilityText = item.loadAccessibilityText(
                isLoginState = isLoginState,
                isPriceFlag = isCanada,
                isTaxableFood = isCanadaFrench,
                isEcoFeeIncluded = item.ecoFeeIncluded
            )
            // Recomputed whenever login state, membership or the add-to-cart feature flag changes,
            // because all three are remember keys. Reading the State values here also subscribes
            // this tile to their changes.
            val productAction = remember(isLoginState.value,hasValidMemberShip.value,featureFlagHandler.isProductCarouselAddToCartEnabled()) {
                item.getProductAction(isLoginState.value, hasValidMemberShip.value,featureFlagHandler.isProductCarouselAddToCartEnabled())
            }
            // These assignments mutate the shared item model on every composition of the tile.
            // They copy the parent carousel's heading title, curation, compact flag, review flag
            // and style onto it so the tile can read them from the item. Both heading fields
            // receive the same title.
            item.parentAdSetHeading =
                component.adSetHeadingComponentData?.title
            item.parentAdSetHeadingComponentTitle =
               component.adSetHeadingComponentData?.title
            // The index of this carousel among its siblings is taken from the current
            // component parameter.
            item.parentIndex = component.productMultiItemIndex
            // Curation and display settings are copied from the parent, so changing them on the
            // component changes them for every tile on its next recomposition.
            item.parentItemCuration= component.itemCuration
            item.isCompact = component.isCompact
            item.showReviews = component.showReviews
            item.adSetStyle = component.adSetStyle

            // position comes from indexOf on the component's products, so the third item gets 2.
            // Because indexOf matches by equality, an item equal to an earlier one gets that
            // earlier index. A null products list gives 0.
            ProductTileCardComponent(
                isLoginState,
                item,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size)),
                clickHandler = remember(onUiClickEventState, isSponsored, item, beaconHandler) {
                    {
                            // The tile reports whether the tap was on the two-day delivery part.
                            // That flag goes into the analytics event together with isSponsored,
                            // and then the item's click beacon fires.
                            isTwoDayDelivery: Boolean ->  onUiClickEventState.value = OnSponseredCommerceProductCardClickEventForAnalytics(isSponsored,item,isTwoDayDelivery)
                        item.onClickBeaconUrl?.let {
                            beaconHandler.onTriggerCriteoClickBeacon(it)
                        }
                    }
                },
                accessibilityText = accessibilityText,
                position = component.products?.indexOf(item) ?: 0,
                hasValidMemberShip = hasValidMemberShip,
                showDeliveryInfo = item.isTwoDayDeliveryDisplayed(),
                onPillBadgeClicked = remember(onUiClickEventState, onClickNetworkEventState) {
                    { pillBadgeLabel : PillBadgeComponentModel ->
                        val slug = pillBadgeLabel.text.toString().replaceSpecialCharacter()
                        // The UI event gets a slug made by replaceSpecialCharacter from the badge
                        // text. The network search event gets the raw text, so the two flows
                        // receive different strings for one tap.
                        onUiClickEventState.value = OnPillBadgeClickEvent(slug)
                        onClickNetworkEventState.value = OnSearchWithPillBadgeLabel(pillBadgeLabel.text.toString())
                    }
                },
                onTwoDayDeliveryButtonClicked = remember(onUiClickEventState) {
                    {
                        // The destination path depends only on isCanada, so either Canadian locale
                        // gets the first path and every other locale gets the second.
                        onUiClickEventState.value = On2DayDeliveryClickEvent(
                            if (isCanada) "/grocery-household.html" else "/all-costco-grocery.html"
                        )
                    }
                },
                hideReviews = item.showReviews != true,
                productAction = productAction,
                onLocale = onLocale,
                addToCartClick = remember(onUiClickEventState,item,beaconHandler) {{ event: ProductCarouselEvent ->
                    when (event) {
                        is ProductCarouselEvent.AddToCartClicked -> {
                            // Same three cases as productCarouselEvent, but scoped to this tile
                            // and keyed on the item, so each tile gets its own lambda.
                            val data = event.item
                            if (!data.isUpdate) {
                                Log.i("ProductCardCTAButton", "ProductSlider addToCartClick - for CLP PLP flow==== Add to cart")
                                onUiClickEventState.value = OnAddToCartEvent(data.parentPartNumber, data.itemPartNumber, data.quantity, true)
                            } else {
                                Log.i("ProductCardCTAButton", "ProductSlider addToCartClick - for CLP PLP flow ==== Update Cart")
                                onUiClickEventState.value = OnUpdateCartEvent(
                                    data.parentPartNumber, data.itemPartNumber, data.quantity, isProductCardEvent = true
                                    )
                            }
                        }
                        is ProductCarouselEvent.SignInClickEvent -> {
                            // Unlike the carousel-level handler, the beacon here comes from the
                            // captured tile item, not from event.item.
                            onUiClickEventState.value = CarouselSignInEvent(event.item)
                            item.onClickBeaconUrl?.let {
                                beaconHandler.onTriggerCriteoClickBeacon(it)
                            }
                        }
                        is ProductCarouselEvent.OnAddToCartEventForAnalytics -> {
                            // Analytics fields are forwarded unchanged, and no beacon fires for
                            // this case.
                            onUiClickEventState.value = OnAddToCartProductTileEventForAnalytics(event.item,event.actionType,event.isManuallyEntered,event.isQuantityIncreased)
                        }
                    }
                }},
                onHeartIconClickEvent = remember(onUiClickEventState, item) {{
                    // Wraps the captured tile item, not an argument, so the event always names the
                    // product this tile draws.
                    onUiClickEventState.value = OnProductFavoriteIconClickEvent(ProductCarouselTile(item))
                }},
                pageUid = component.uid ?: "",
                beaconHandler = beaconHandler,
                featureFlagHandler = featureFlagHandler,
                disclaimerSheetState = disclaimerSheetState,
                favoriteProducts = favoriteProducts
            )
        },
        placementOnViewBeacon = viewBeacon,
        onViewBeacon = criteoViewBeacon,
        onVideoStarted = criteoVideoAnalytics,
        onVideoBeaconTrigger = criteoVideoBeacon,
        isLoginState = isLoginState,
        hasValidMemberShip = hasValidMemberShip,
        clickHandler = favoriteClick,
        onLocale = onLocale,
        isMember = hasValidMemberShip.value,
        onProductViewBeacon = productViewBeacon,
        featureFlagHandler = featureFlagHandler,
        onHeartIconClickEvent = favoriteIconClick,
        addToCartClick = productCarouselEvent,
        beaconHandler = beaconHandler,
        disclaimerSheetState = disclaimerSheetState,
    )
}
