/*
 * Renders one server-driven product card: an optional heading, an optional Criteo showcase image
 * or video, and a product tile built from the first product in the model. Clicks are not handled
 * here. Each callback turns a click into an event object and assigns it to onUiClickEventState or
 * onClickNetworkEventState, whose collectors act on it. The matching Criteo click, video or view
 * beacon goes through beaconHandler. The view beacon fires once, when layout reports the card
 * fully unclipped, and the model's onViewBeaconUrlTriggered flag stops it from firing again. An
 * external-site warning dialog, driven by local state, opens the heading's navigation URL when the
 * user confirms.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.ProductCarouselEvent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.criteovideo.CriteoVideoAdsPlayer
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.sduicomponent.onClick
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel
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
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.maxPillBadgeRows
import com.eldalix.app.sdui.util.replaceSpecialCharacter
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Events are passed by assigning StateFlow values, so an event equal to the one already held
 * produces no new emission for collectors.
 */
@Composable
fun SingleProductCardComponent(
    component: ProductMultiItemCarouselComponentModel,
    beaconHandler: NativeComponentBeaconHandler,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    isFeatured: Boolean = false,
    isSponsored: Boolean = false,
    onLocale: () -> Locale,
    canPlayVideo: MutableState<Boolean>,
    videoControlsViewModel: VideoControlsViewModel? = hiltViewModel<VideoControlsViewModel>(),
    featureFlagHandler: FeatureFlagHandler,
    pageUid: String,
    disclaimerSheetState: DisclaimerSheetState,
    favoriteProducts: Map<String, Boolean>
) {
    // Remembered without keys, so this keeps the model passed on first composition even if a
    // different one arrives later. The product-list check, the heading check and the parent fields
    // read it, while most other steps read component directly.
    val modelState = remember { mutableStateOf(component) }
    // Decides whether the external-site dialog is shown; both the cancel and confirm paths set it
    // back to false.
    val showExternalSiteWarning = remember { mutableStateOf(false) }

    if (showExternalSiteWarning.value) {
        // Read only while the dialog is shown, because it is needed just to start the view intent.
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = { showExternalSiteWarning.value = false },
            onConfirmation = {
                modelState
                    .value.adSetHeadingComponentData
                    ?.navigationUrl
                    ?.let {
                        // ACTION_VIEW with the parsed URL lets the system pick whichever installed
                        // app handles that URL.
                        val intent =
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(it),
                            )
                        // startActivity throws when no activity can handle the intent, so the
                        // launch is skipped in that case and the dialog still closes. A null
                        // navigationUrl also just closes the dialog.
                        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
                    }
                showExternalSiteWarning.value = false
            },
        )
    }

    // Both rects are rewritten on every layout pass of the product box and feed only the
    // visibility check there.
    val itemRect = remember { mutableStateOf<Rect?>(null) }
    val viewportRect = remember { mutableStateOf<Rect?>(null) }
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .testTag("product-multi-item-carousel-component"),
        elevation = 0.dp,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // return@Card leaves the Card content lambda, so a null or empty product list leaves
            // an empty, flat card with no heading, ads or tile.
            if (modelState.value.products.isNullOrEmpty()
            ) {
                return@Card
            }
            if (modelState.value.adSetHeadingComponentData != null) {
                // The null check above reads the remembered model, but the data drawn here comes
                // from the current component. A null or empty title hides the heading entirely.
                val adSetHeadingComponentData = component.adSetHeadingComponentData
                if (adSetHeadingComponentData != null && !adSetHeadingComponentData.title.isNullOrEmpty()) {
                    // Link clicks with a null trigger action are dropped; any other action becomes
                    // an OnLinkClickEvent.
                    HeadingComponent(
                        adSetHeadingComponentData,
                        Modifier
                            .padding(start = dp_16, top = dp_12),
                    ) { triggerAction ->
                        triggerAction?.let { onUiClickEventState.value = OnLinkClickEvent(triggerAction) }
                    }
                }
            }

            // The showcase image is drawn only when curation is exactly "criteo" and an image
            // model is present. The video block below is not tied to itemCuration and appears
            // whenever video data exists.
            if (component.itemCuration == "criteo") {
                if (component.criteoImageComponentModel != null) {
                    CriteoShowcaseImageComponent(component.criteoImageComponentModel, clickHandler = {
                        component.onClickBeaconUrl?.let {
                            // The component click beacon, when a URL exists, is sent before the
                            // banner click event is emitted.
                            beaconHandler.onTriggerCriteoClickBeacon(it)
                        }
                        onUiClickEventState.value =
                            OnCommerceBannerClickEvent(component)
                    })
                }
            }

            component.criteoVideoComponentModel?.let {
                Box(
                    modifier =
                        Modifier
                            .padding(dp_16)
                            .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Uses the passed view model when given, otherwise a Hilt-provided one, so
                    // passing null still yields a working player.
                    CriteoVideoAdsPlayer(
                        viewModel = videoControlsViewModel ?: hiltViewModel(),
                        criteoVideoData = it,
                        onVideoBeaconTrigger = { beaconHandler.onTriggerCriteoVideoBeacon(it) },
                        onVideoClick = {
                            component.criteoVideoComponentModel?.clickBeacon?.let {
                                // On a video click, the video's own click beacon goes first, then
                                // the component click beacon, then the video model's onClick
                                // dispatches its action to onUiClickEventState. Each step is
                                // skipped when its value is null.
                                beaconHandler.onTriggerCriteoVideoBeacon(it)
                            }
                            component.onClickBeaconUrl?.let {
                                beaconHandler.onTriggerCriteoClickBeacon(it)
                            }
                            component.criteoVideoComponentModel?.onClick(onUiClickEventState)
                        },
                        lifecycleOwner = LocalLifecycleOwner.current,
                        onVideoStarted = {
                            component.criteoVideoComponentModel?.let {
                                // The analytics event carries the video model and is emitted each
                                // time the player reports that playback started.
                                onUiClickEventState.value = OnCriteoVideoAnalyticsEvent(it)
                            }
                        },
                        canPlayVideo = canPlayVideo,
                    )
                }
            }

            // Only the first product is rendered; any further products in the list are ignored by
            // this component.
            component.products
                ?.firstOrNull()
                ?.let { product ->
                    product.parentAdSetHeading = component.adSetHeadingComponentData?.title
                    // Parent fields are written onto the product object on every composition, so
                    // the tile and the events built from it carry the carousel's heading, index,
                    // curation and compact setting. Both heading fields receive the same title.
                    product.parentAdSetHeadingComponentTitle = component.adSetHeadingComponentData?.title
                    product.parentIndex = modelState.value.productMultiItemIndex
                    product.parentItemCuration=modelState.value.itemCuration
                    product.isCompact = modelState.value.isCompact
                    var pillBadgeMaxRows = component.maxPillBadgeRows(LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT)

                    // This outer box is the layout measured for the view beacon, and it also holds
                    // the centered tile.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                // Fires the view beacon once, when the card is fully inside the viewport
                                .onGloballyPositionedCrashPrevention {
                                    // positionInRoot plus the measured size gives the full,
                                    // unclipped rectangle of the box in root coordinates.
                                    val position = it.positionInRoot()
                                    val size = it.size
                                    itemRect.value = Rect(position.x, position.y, position.x + size.width, position.y + size.height)
                                    // boundsInRoot is the same box clipped by its ancestors' clip
                                    // bounds, so it shrinks when a scrolling parent cuts part of
                                    // the card off.
                                    viewportRect.value = it.boundsInRoot()
                                    val itemRectValue = itemRect.value
                                    val viewportValue = viewportRect.value

                                    val visibleFraction =
                                        if (itemRectValue != null && viewportValue != null) {
                                            // The visible fraction is the clipped area over the
                                            // full area. For example, a 300 by 200 card with 50
                                            // pixels clipped at the top intersects as 300 by 150,
                                            // so 45000 over 60000 gives 0.75 and no beacon fires.
                                            val intersect = itemRectValue.intersect(viewportValue)
                                            val visibleWidth = intersect.right - intersect.left
                                            val visibleHeight = intersect.bottom - intersect.top
                                            val totalArea = (itemRectValue.right - itemRectValue.left) * (itemRectValue.bottom - itemRectValue.top)
                                            val visibleArea = visibleWidth * visibleHeight
                                            // For a zero-size box this is 0 over 0, which gives
                                            // NaN. NaN never equals 1f, so no beacon fires before
                                            // the card has a size.
                                            visibleArea / totalArea
                                        } else {
                                            // Both rects were assigned just above, so this branch
                                            // only satisfies the nullable types.
                                            0f
                                        }
                                    // The check needs exact equality with 1f, so a card with even
                                    // a fraction of a pixel clipped does not count as viewed. A
                                    // beacon already sent for this model is not sent again.
                                    if (visibleFraction == 1f &&
                                        component.onViewBeaconUrl != null &&
                                        !component.onViewBeaconUrlTriggered
                                    ) {
                                        component.onViewBeaconUrl?.let {
                                            beaconHandler.onTriggerCriteoViewBeacon(it)
                                        }
                                        // The flag lives on the model object rather than in
                                        // Compose state, so it survives recomposition and
                                        // scrolling away for as long as the same model instance is
                                        // reused.
                                        component.onViewBeaconUrlTriggered = true
                                    }
                                },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .align(Alignment.Center),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Remembered without keys, so the check runs once for this composition
                            // and later changes in onLocale's result are not picked up here. It is
                            // true only for the en-CA or fr-CA language tags.
                            val isCanadaLocale = remember {
                                onLocale().toLanguageTag() == Locale.CANADA.toLanguageTag() ||
                                        onLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()
                            }
                            // Accessibility text is rebuilt on every composition. Taxable-food
                            // wording is requested only for the fr-CA tag, while the price flag
                            // follows either Canadian tag.
                            val accessibilityText =
                                product.loadAccessibilityText(
                                    isLoginState = isLoginState,
                                    isPriceFlag =  isCanadaLocale,
                                    isTaxableFood = onLocale().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag(),
                                    isEcoFeeIncluded = product.ecoFeeIncluded,
                                )
                            // Reading these state values here makes them the keys of the
                            // remembered product action below, so a login or membership change
                            // recomputes it.
                            val isLoggedIn = isLoginState.value
                            val isMembershipValid = hasValidMemberShip.value
                            val productTileComponentModel = product
                            // position is fixed at 0 because the card shows a single product.
                            // hideReviews is true unless showReviews is exactly true, so a null
                            // value hides reviews. A pill badge click emits the label with special
                            // characters replaced as the UI event, but sends the raw text to the
                            // network search. The two-day delivery path is chosen by the Canada
                            // check.
                            ProductTileCardComponent(
                                isLoginState = isLoginState,
                                modifier =
                                    Modifier.padding(
                                        horizontal = dimensionResource(id = R.dimen.home_screen_horizontal_padding_size),
                                    ),
                                data = product,
                                clickHandler = { isCtaClick ->
                                    onUiClickEventState.value =
                                        OnSponseredCommerceProductCardClickEventForAnalytics(
                                            isSponsored,
                                            product,
                                            isCtaClick,
                                        )
                                    product.onClickBeaconUrl?.let {
                                        // The product's own click beacon follows the analytics
                                        // click event; a product without a click beacon URL sends
                                        // none.
                                        beaconHandler.onTriggerCriteoClickBeacon(it)
                                    }
                                },
                                accessibilityText = accessibilityText,
                                position = 0,
                                hasValidMemberShip = hasValidMemberShip,
                                showDeliveryInfo = product.isTwoDayDeliveryDisplayed(),
                                onPillBadgeClicked = { badgeLabel ->
                                    val label = badgeLabel.text.toString().replaceSpecialCharacter()
                                    onUiClickEventState.value =
                                        OnPillBadgeClickEvent(label)
                                    onClickNetworkEventState.value =
                                        OnSearchWithPillBadgeLabel(badgeLabel.text.toString())
                                },
                                onTwoDayDeliveryButtonClicked = {
                                    onUiClickEventState.value =
                                        On2DayDeliveryClickEvent(
                                            if (isCanadaLocale) "/grocery-household.html" else "/all-costco-grocery.html",
                                        )
                                },
                                hideReviews = product.showReviews != true,
                                productAction = remember(
                                    isLoggedIn,
                                    isMembershipValid,
                                    featureFlagHandler.isProductCarouselAddToCartEnabled()
                                ) {
                                    // Recomputed only when login, membership or the add-to-cart
                                    // feature flag changes. Membership validity is what decides
                                    // shouldShowAddToCart.
                                    productTileComponentModel.getProductAction(
                                        isSignedIn = isLoggedIn,
                                        shouldShowAddToCart = isMembershipValid,
                                        isAddToCartEnabled = featureFlagHandler.isProductCarouselAddToCartEnabled()
                                    )
                                },
                                onLocale = onLocale,
                                addToCartClick = { event->
                                    when(event){
                                        is ProductCarouselEvent.AddToCartClicked -> {
                                            // isUpdate chooses between an add event and an update
                                            // event. Both carry the same part numbers and
                                            // quantity, and both set isProductCardEvent to true.
                                            if (!event.item.isUpdate) {
                                                Log.i(
                                                    "ProductCardCTAButton",
                                                    "SingleProductCartComponent====" + " Add to cart",
                                                )
                                                onUiClickEventState.value =
                                                    OnAddToCartEvent(
                                                        parentPartNumber = event.item.parentPartNumber,
                                                        itemPartNumber = event.item.itemPartNumber,
                                                        quantity = event.item.quantity,
                                                        isProductCardEvent = true,
                                                    )
                                            } else {
                                                Log.i(
                                                    "ProductCardCTAButton",
                                                    "SingleProductCartComponent====" + " Update Cart",
                                                )
                                                onUiClickEventState.value =
                                                    OnUpdateCartEvent(
                                                        parentPartNumber = event.item.parentPartNumber,
                                                        itemPartNumber = event.item.itemPartNumber,
                                                        quantity = event.item.quantity,
                                                        isProductCardEvent = true,
                                                    )
                                            }
                                        }
                                        is ProductCarouselEvent.SignInClickEvent -> {
                                            // A sign-in request forwards the item and also counts
                                            // as a product click for the Criteo click beacon.
                                            onUiClickEventState.value = CarouselSignInEvent(event.item)
                                            product.onClickBeaconUrl?.let {
                                                beaconHandler.onTriggerCriteoClickBeacon(it)
                                            }

                                        }

                                        is ProductCarouselEvent.OnAddToCartEventForAnalytics -> {
                                            // This event only forwards the analytics fields; no
                                            // beacon is sent and no cart event is emitted from
                                            // this branch.
                                            onUiClickEventState.value = OnAddToCartProductTileEventForAnalytics(
                                                productCardComponentModel = event.item,
                                                actionType = event.actionType,
                                                isManuallyEntered = event.isManuallyEntered,
                                                isQuantityIncreased = event.isQuantityIncreased
                                            )
                                        }
                                    }
                                },

                                onHeartIconClickEvent =  {
                                    onUiClickEventState.value =
                                        OnProductFavoriteIconClickEvent(ProductCarouselTile(product))
                                },
                                featureFlagHandler = featureFlagHandler,
                                pageUid = pageUid,
                                beaconHandler = beaconHandler,
                                disclaimerSheetState = disclaimerSheetState,
                                favoriteProducts = favoriteProducts,
                            )
                        }
                    }
                }
        }
    }
}
