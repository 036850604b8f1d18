/*
 * Renders a bordered ad card that pairs a showcase image or a video ad with a pager of up to five
 * products. It uses a side-by-side layout in landscape or on tablets and a stacked layout
 * otherwise. After each layout pass the public card composable measures where its box sits on
 * screen. It fires the placement view beacon once the whole box lies inside the display bounds,
 * then marks the model so the beacon does not fire again. One pager state is created at the top
 * and handed down, so the product content, the landscape arrow buttons and the page counter all
 * read and move the same page. Clicks, beacons and video callbacks come from the caller and are
 * passed through, except that video clicks also fire the video's click beacon first.
 */
package com.eldalix.app.sdui.presentation.component.productslider.criteoflagship

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.addToCart.ProductCarouselEvent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.criteovideo.CriteoVideoAdsPlayer
import com.eldalix.app.sdui.presentation.component.productslider.CriteoShowcaseImageComponent
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isTablet
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_10
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_5
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry point for the card. The heading check alone reads productCardData; everything else (media,
 * products, beacon URL and flag) reads data. The Card takes the maximum height offered to the
 * BoxWithConstraints, so the caller's constraints set its height rather than its content.
 */
@Composable
fun CriteoFlagshipCardComponent(
    modifier: Modifier = Modifier,
    data: ProductMultiItemCarouselComponentModel,
    productCardData: MutableState<ProductMultiItemCarouselComponentModel>,
    videoControlsViewModel: VideoControlsViewModel,
    showHeaderComponent: @Composable () -> Unit,
    commerceBannerClickHandler: () -> Unit,
    commerceVideoClickHandler: () -> Unit,
    placementOnViewBeacon: () -> Unit,
    onVideoStarted: () -> Unit,
    onVideoBeaconTrigger: (String) -> Unit,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    onLocale: () -> Locale,
    isEligible: Boolean?,
    onProductViewBeacon: (String) -> Unit,
    canPlayVideo: MutableState<Boolean>,
    onHeartIconClickEvent: (ProductCardComponentModel) -> Unit,
    featureFlagHandler: FeatureFlagHandler,
    addToCartClick: (ProductCarouselEvent) -> Unit,
    clickHandler: (ProductCardComponentModel) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState,
    ) {

    // Created here rather than inside either layout, so both layout branches and the landscape
    // arrow controls drive one page index.
    val pagerState = rememberPagerState()

    // Root-space bounds of the measured box, replaced on every global layout pass; null until the
    // first pass.
    val itemRect: MutableState<Rect?> = remember {
        mutableStateOf(null)
    }
    // Display bounds with the origin at 0,0. A fresh value is assigned on every composition, so
    // remember only keeps the holder.
    val screenRect: MutableState<Rect?> = remember {
        mutableStateOf(null)
    }

    // Reads the current display size in pixels through the window manager, which puts it in the
    // same pixel units as the sizes and positions used below.
    val metrics = DisplayMetrics()
    val wm = LocalContext.current.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(metrics)

    screenRect.value =
        Rect(
            left = 0f,
            top = 0f,
            right = metrics.widthPixels.toFloat(),
            bottom = metrics.heightPixels.toFloat()
        )

    // The heading appears only when heading data exists and its title is non-empty. A null or
    // empty title leaves out both the header and the 16dp gap after it.
    productCardData.value.adSetHeadingComponentData?.let {
        if (!it.title.isNullOrEmpty()) {
            showHeaderComponent()
            Spacer(modifier = Modifier.height(dp_16))
        }
    }

    // Wraps the card so its layout can be observed. The positioning callback sits after the
    // horizontal padding, so the rectangle it builds covers the area inside that padding.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dp_16)
            .onGloballyPositionedCrashPrevention {
                // Builds the box's rectangle in root coordinates from its position and its pixel
                // size.
                itemRect.value = Rect(
                    left = it.positionInRoot().x,
                    top = it.positionInRoot().y,
                    right = it.positionInRoot().x + it.size.width,
                    bottom = it.positionInRoot().y + it.size.height,
                )

                // If the screen rectangle is still null, the callback stops here and nothing
                // fires.
                val intersection =
                    itemRect.value?.intersect(screenRect.value ?: return@onGloballyPositionedCrashPrevention)
                // Overlap area in square pixels. Example: a box at x 16, y 900 measuring 1000 by
                // 400 on a 1080 by 1200 display overlaps from y 900 to 1200. That gives 1000 × 300
                // = 300000 against a box area of 400000.
                val intersectionArea = intersection?.let { i ->
                    (i.right - i.left) * (i.bottom - i.top)
                } ?: 0f

                // The box's own area is the denominator; a null item rectangle stops the callback.
                val rectArea = itemRect.value?.let { r ->
                    (r.right - r.left) * (r.bottom - r.top)
                } ?: return@onGloballyPositionedCrashPrevention
                // Only an exact ratio of 1 counts. In the example above 300000 / 400000 = 0.75, so
                // nothing fires until the whole box is on screen.
                val fullyVisible = (intersectionArea / rectArea) == 1f

                // The flag is stored on the model, not in remembered state. Once set, it
                // suppresses the beacon across re-layouts and recompositions for as long as the
                // same model instance is used. A model without a view beacon URL never fires.
                if (
                    fullyVisible &&
                    data.onViewBeaconUrl != null &&
                    !data.onViewBeaconUrlTriggered
                ) {
                    placementOnViewBeacon()
                    // Set right after firing so that later layout passes of this box skip the
                    // beacon.
                    data.onViewBeaconUrlTriggered = true
                }
            }
    ) {
        // The caller's modifier is applied to the Card here, not to the outer box that is measured
        // for visibility.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .height(maxHeight)
                .border(
                    width = dp_1,
                    color = PalletColor.gray60,
                    shape = RoundedCornerShape(dp_10)
                ),
            backgroundColor = Color.White,
            elevation = 0.dp
        ) {
            // Landscape and tablet share the side-by-side layout; only a phone in portrait gets
            // the stacked one. Both branches receive the same callbacks and pager state.
            if (isLandscape() || isTablet()) {
                LandscapeView(
                    data = data,
                    videoControlsViewModel = videoControlsViewModel,
                    commerceBannerClickHandler = commerceBannerClickHandler,
                    onVideoStarted = onVideoStarted,
                    onVideoBeaconTrigger = onVideoBeaconTrigger,
                    commerceVideoClickHandler = commerceVideoClickHandler,
                    clickHandler = clickHandler,
                    onLocale = onLocale,
                    isLoginState = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    pagerState = pagerState,
                    isEligible = isEligible,
                    onProductViewBeacon = onProductViewBeacon,
                    canPlayVideo = canPlayVideo,
                    onHeartIconClickEvent = onHeartIconClickEvent,
                    featureFlagHandler = featureFlagHandler,
                    addToCartClick = addToCartClick,
                    beaconHandler = beaconHandler,
                    disclaimerSheetState = disclaimerSheetState,
                )
            } else {
                PortraitView(
                    data = data,
                    videoControlsViewModel = videoControlsViewModel,
                    commerceBannerClickHandler = commerceBannerClickHandler,
                    onVideoStarted = onVideoStarted,
                    onVideoBeaconTrigger = onVideoBeaconTrigger,
                    commerceVideoClickHandler = commerceVideoClickHandler,
                    onLocale = onLocale,
                    isLoginState = isLoginState,
                    hasValidMemberShip = hasValidMemberShip,
                    pagerState = pagerState,
                    isEligible = isEligible,
                    onProductViewBeacon = onProductViewBeacon,
                    canPlayVideo = canPlayVideo,
                    onHeartIconClickEvent = onHeartIconClickEvent,
                    featureFlagHandler = featureFlagHandler,
                    addToCartClick = addToCartClick,
                    clickHandler = clickHandler,
                    beaconHandler = beaconHandler,
                    disclaimerSheetState = disclaimerSheetState,
                )
            }
        }
    }
}

/**
 * Places the media pane and the product pane side by side at equal weight, then draws two overlays
 * in the same Box. The first holds the arrow controls, centred vertically near the product pane's
 * left edge. The second, drawn only when there is more than one page, is a page counter in the
 * bottom-end corner.
 */
@Composable
private fun LandscapeView(
    data: ProductMultiItemCarouselComponentModel,
    videoControlsViewModel: VideoControlsViewModel,
    commerceBannerClickHandler: () -> Unit,
    onVideoStarted: () -> Unit,
    onVideoBeaconTrigger: (String) -> Unit,
    commerceVideoClickHandler: () -> Unit,
    clickHandler: (ProductCardComponentModel) -> Unit,
    onLocale: () -> Locale,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    pagerState: PagerState,
    isEligible: Boolean?,
    onProductViewBeacon: (String) -> Unit,
    canPlayVideo: MutableState<Boolean>,
    onHeartIconClickEvent: (ProductCardComponentModel) -> Unit,
    featureFlagHandler: FeatureFlagHandler,
    addToCartClick: (ProductCarouselEvent) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState,
) {
    // Attached to the product content so that, after an arrow scroll, the focus helper has this
    // content's requester to work with.
    val selectOfferButtonRef = remember { FocusRequester() }
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // This Row fills the Box, so it sets the area that the two overlay rows below align
        // within.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A non-empty desktop image wins over video. With neither an image URL nor a video
            // model, the media pane is left out and the product pane gets the whole row.
            if (!data.criteoImageComponentModel?.desktopBackgroundImage.isNullOrEmpty()) {
                data.criteoImageComponentModel?.let {
                    // Fixed at 200dp high and drawn with FillBounds, so the image is stretched to
                    // fill the rounded left pane.
                    Box(
                        modifier = Modifier.clip(
                            RoundedCornerShape(
                                topStart = dp_10,
                                bottomStart = dp_10
                            )
                        ).height(200.dp).weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        CriteoShowcaseImageComponent(
                            model = it,
                            clickHandler = commerceBannerClickHandler,
                            scale = ContentScale.FillBounds
                        )
                    }
                }
            } else {
                data.criteoVideoComponentModel?.let {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = dp_10, bottomStart = dp_10)),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        // On click, the video's click beacon fires first when the model has one,
                        // then the caller's video click handler runs. The current lifecycle owner
                        // is passed so the player can follow the screen's lifecycle.
                        CriteoVideoAdsPlayer(
                            viewModel = videoControlsViewModel,
                            criteoVideoData = it,
                            onVideoBeaconTrigger = onVideoBeaconTrigger,
                            onVideoClick = {
                                data.criteoVideoComponentModel?.clickBeacon?.let(onVideoBeaconTrigger)
                                commerceVideoClickHandler()
                            },
                            onVideoStarted = onVideoStarted,
                            canPlayVideo = canPlayVideo,
                            lifecycleOwner = LocalLifecycleOwner.current
                        )
                    }
                }
            }

            // Same weight as the media pane, so each takes half the row when both are present.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the first five products reach the pager; a shorter list is passed whole,
                // and a null list shows no product content.
                data.products?.let {
                    CriteoFlagshipCardContent(
                        modifier = Modifier.focusRequester(selectOfferButtonRef),
                        pagerState = pagerState,
                        products = it.take(5),
                        clickHandler = clickHandler,
                        onLocale = onLocale,
                        isLoginState = isLoginState,
                        hasValidMemberShip = hasValidMemberShip,
                        label = data.marketingTextColor,
                        flag = isEligible,
                        onProductViewBeacon = onProductViewBeacon,
                        onHeartIconClickEvent = onHeartIconClickEvent,
                        featureFlagHandler = featureFlagHandler,
                        addToCartClick = addToCartClick,
                        pageUid = data.uid.orEmpty(),
                        beaconHandler = beaconHandler,
                        disclaimerSheetState = disclaimerSheetState,
                    )
                }
            }
        }

        // Overlay row drawn over the first one. Weights of .98 and 1.05 put the arrow area's left
        // edge at about .98 / 2.03 ≈ 48% of the width, just left of the product pane, which starts
        // at 50%.
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val coroutineScope = rememberCoroutineScope()
            val focusManager = LocalFocusManager.current
            Spacer(modifier = Modifier.weight(.98f))
            Box(
                modifier = Modifier.weight(1.05f),
                contentAlignment = Alignment.TopStart
            ) {
                // The page index handed to onFocusChange is ignored. After each arrow scroll, the
                // focus helper runs on the main dispatcher with the focus manager and the product
                // content's requester.
                LandscapeArrowControls(
                    pagerState = pagerState,
                    onFocusChange = { _ ->
                        coroutineScope.launch(Dispatchers.Main) {
                            clearFocusAndRequestPagerFocus(focusManager, selectOfferButtonRef)
                        }
                    }
                )
            }

        }
        // Counter drawn only for more than one page. Example: currentPage 0 with pageCount 3 shows
        // 1/3 and is read as Promo 1 of 3, because currentPage is zero-based.
        if (pagerState.pageCount > 1) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = "Promo ${pagerState.currentPage + 1} of ${pagerState.pageCount}"
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        modifier = Modifier
                            .padding(end = dp_16, bottom = dp_16),
                        text = "${pagerState.currentPage + 1}/${pagerState.pageCount}",
                        style = TextStyle(
                            color = PalletColor.gray50,
                            fontSize = sp_12,
                            fontWeight = PalletFontWeight.regular,
                            fontFamily = LocalCostcoTypography.current.fontFamily,
                            lineHeight = sp_18
                        )
                    )
                }
            }
        }
    }
}

/**
 * Previous and next arrow buttons at the two ends of a full-height row. Each sits in a fixed 48dp
 * slot that stays in place when its arrow is hidden. Example with pageCount 3: page 0 shows only
 * next, page 1 shows both, page 2 shows only previous; with a single page neither appears. Clicks
 * launch the scroll helpers in this composable's coroutine scope, so the click handler returns at
 * once, and pass onFocusChange on to them.
 */
@Composable
fun LandscapeArrowControls(
    pagerState: PagerState,
    onFocusChange: (Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    Box(
        contentAlignment = Alignment.BottomEnd
    ) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clearAndSetSemantics {
                        // These semantics mirror the visibility check below. When a previous page
                        // exists, the slot is a labelled button; otherwise it is hidden from
                        // accessibility services so an empty slot is not announced.
                        if (pagerState.currentPage > 0) {
                            contentDescription =
                                context.getString(R.string.previous_promo_accessibility_label)
                            role = Role.Button
                        } else {
                            invisibleToUser()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The 40dp circular card sits centred in the 48dp slot.
                if (pagerState.currentPage > 0) {
                    Card(
                        modifier = Modifier
                            .size(dp_40)
                            .clickable {
                                coroutineScope.launch {
                                    scrollToPreviousPage(
                                        pagerState = pagerState,
                                        onFocusChange = onFocusChange
                                    )
                                }
                            },
                        shape = CircleShape,
                        elevation = dp_5,
                    ) {
                        PreviousArrowIcon()
                    }
                }
            }

            // Takes all remaining width, pushing the next arrow to the far end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Next arrow
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clearAndSetSemantics {
                        // Same rule as the previous arrow, mirrored: the next arrow exists only
                        // while currentPage is below the last index, pageCount - 1.
                        if (pagerState.currentPage < pagerState.pageCount - 1) {
                            contentDescription = context.getString(R.string.next_promo_accessibility_label)
                            role = Role.Button
                        } else {
                            invisibleToUser()
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                if (pagerState.currentPage < (pagerState.pageCount - 1)) {
                    Card(
                        modifier = Modifier
                            .size(dp_40)
                            .clickable {
                                coroutineScope.launch {
                                    scrollToNextPage(
                                        pagerState = pagerState,
                                        onFocusChange = onFocusChange
                                    )
                                }
                            },
                        shape = CircleShape,
                        elevation = dp_5,
                    ) {
                        NextArrowIcon()
                    }
                }
            }
        }
    }
}

/**
 * Stacks the media above the product content in one column that wraps its height. Unlike the
 * landscape layout, it has no arrow buttons, page counter or focus handling; the shared pager
 * state only goes to the content.
 */
@Composable
private fun PortraitView(
    data: ProductMultiItemCarouselComponentModel,
    videoControlsViewModel: VideoControlsViewModel,
    commerceBannerClickHandler: () -> Unit,
    onVideoStarted: () -> Unit,
    onVideoBeaconTrigger: (String) -> Unit,
    commerceVideoClickHandler: () -> Unit,
    onLocale: () -> Locale,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    pagerState: PagerState,
    isEligible: Boolean?,
    onProductViewBeacon: (String) -> Unit,
    canPlayVideo: MutableState<Boolean>,
    onHeartIconClickEvent: (ProductCardComponentModel) -> Unit,
    featureFlagHandler: FeatureFlagHandler,
    addToCartClick: (ProductCarouselEvent) -> Unit,
    clickHandler: (ProductCardComponentModel) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Checks the mobile image field, not the desktop one. A non-empty mobile image wins over
        // video; with neither, the column holds only the products.
        if (!data.criteoImageComponentModel?.mobileBackgroundImage.isNullOrEmpty()) {
            data.criteoImageComponentModel?.let { model ->
                Box(
                    modifier = Modifier.clip(
                        RoundedCornerShape(
                            topStart = dp_10,
                            topEnd = dp_10
                        )
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // No height or scale is set here, unlike the 200dp FillBounds image in
                    // landscape, so the image component's defaults decide how it is drawn.
                    CriteoShowcaseImageComponent(
                        model = model,
                        clickHandler = commerceBannerClickHandler,
                    )
                }
            }
        } else {
            data.criteoVideoComponentModel?.let {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                topStart = dp_10,
                                topEnd = dp_10
                            )
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // As in landscape, a click sends the click beacon first when one is present,
                    // then calls the video click handler.
                    CriteoVideoAdsPlayer(
                        viewModel = videoControlsViewModel,
                        criteoVideoData = it,
                        onVideoBeaconTrigger = onVideoBeaconTrigger,
                        onVideoClick = {
                            data.criteoVideoComponentModel?.clickBeacon?.let(onVideoBeaconTrigger)
                            commerceVideoClickHandler()
                        },
                        onVideoStarted = onVideoStarted,
                        canPlayVideo = canPlayVideo,
                        lifecycleOwner = LocalLifecycleOwner.current
                    )
                }
            }
        }

        data.products?.let {
            // Same five-product cap as landscape. No focus requester is attached here because no
            // arrow controls hand focus back.
            CriteoFlagshipCardContent(
                modifier = Modifier,
                pagerState = pagerState,
                products = it.take(5),
                clickHandler = clickHandler,
                onLocale = onLocale,
                isLoginState = isLoginState,
                hasValidMemberShip = hasValidMemberShip,
                label = data.marketingTextColor,
                flag = isEligible,
                onProductViewBeacon = onProductViewBeacon,
                onHeartIconClickEvent = onHeartIconClickEvent,
                featureFlagHandler = featureFlagHandler,
                addToCartClick = addToCartClick,
                pageUid = data.uid.orEmpty(),
                beaconHandler = beaconHandler,
                disclaimerSheetState = disclaimerSheetState,
            )
        }
    }
}
