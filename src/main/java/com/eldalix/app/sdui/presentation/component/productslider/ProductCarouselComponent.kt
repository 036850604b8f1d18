/*
 * Renders a server-driven product carousel in one of two layouts: a flagship card, or a legacy
 * column with a header, an optional showcase image, an optional video and a horizontally scrolling
 * product row. ProductCarouselComponent owns the external-site warning dialog and the
 * productCardData state. It then passes the model, its callbacks and one VideoControlsViewModel to
 * whichever layout it picks. The legacy layout watches which row items are visible and feeds each
 * snapshot to ProductCarouselLegacyComponentCollector, which sends the placement beacon and the
 * per-product view beacons.
 */
package com.eldalix.app.sdui.presentation.component.productslider

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.saveable.rememberSaveable
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.SkipLinkCarouselWrapperComponent
import com.eldalix.app.sdui.presentation.component.addToCart.ProductCarouselEvent
import com.eldalix.app.sdui.presentation.component.bottomsheetdisclaimer.DisclaimerSheetState
import com.eldalix.app.sdui.presentation.component.criteovideo.CriteoVideoAdsPlayer
import com.eldalix.app.sdui.presentation.component.productslider.criteoflagship.CriteoFlagshipCardComponent
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductCardComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.hasValidFlagShipData
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.getProductCarouselLegacyComponent
import com.eldalix.app.ui.theme.dp_16
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.Locale

/**
 * Compared with itemCuration by exact, case-sensitive string equality, so any other spelling or
 * casing sends the carousel to the legacy layout.
 */
const val ITEM_CURATION_CRITEO = "criteo"

const val TEST_TAG_PRODUCT_MULTI_ITEM_CAROUSEL_COMPONENT =
    "product-multi-item-carousel-component"

/**
 * The lint suppression covers the resolveActivity call in the dialog, whose result can depend on
 * package visibility on newer Android versions.
 */
@SuppressLint("QueryPermissionsNeeded")
@Composable
fun ProductCarouselComponent(
    data: ProductMultiItemCarouselComponentModel,
    modifier: Modifier = Modifier,
    showHeaderComponent: @Composable () -> Unit,
    commerceBannerClickHandler: () -> Unit,
    commerceVideoClickHandler: () -> Unit,
    contentItem: @Composable ((ProductCardComponentModel) -> Unit),
    placementOnViewBeacon: () -> Unit,
    onViewBeacon: (String) -> Unit,
    onVideoStarted: () -> Unit,
    onVideoBeaconTrigger: (String) -> Unit,
    isLoginState: State<Boolean>,
    hasValidMemberShip: State<Boolean>,
    clickHandler: (ProductCardComponentModel) -> Unit,
    onLocale: () -> Locale,
    isMember: Boolean?,
    onProductViewBeacon: (String) -> Unit,
    canPlayVideo: MutableState<Boolean> = remember { mutableStateOf(true) },
    isEnabled: Boolean = false,
    featureFlagHandler: FeatureFlagHandler,
    onHeartIconClickEvent: (ProductCardComponentModel) -> Unit,
    addToCartClick: (ProductCarouselEvent) -> Unit,
    beaconHandler: NativeComponentBeaconHandler,
    disclaimerSheetState: DisclaimerSheetState
) {
    // Remembered per `data`; the header check and the dialog URL read this copy, which is
    // replaced when a different `data` arrives.
    val productCardData = remember(data) { mutableStateOf(data) }
    // A null flag counts as false, so the flagship layout needs an explicit true from the model.
    val showFlagship = data.showFlagshipComponent ?: false
    // Resolved once here and passed to whichever layout is chosen, so both branches use the same
    // instance for the same composition position.
    val videoControlsViewModel: VideoControlsViewModel = hiltViewModel()
    val openDialog = remember { mutableStateOf(false) }
    // The dialog is composed only while openDialog is true, and both of its callbacks reset it, so
    // it closes after either choice.
    if (openDialog.value) {
        val context = LocalContext.current
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                openDialog.value = false
            },
            onConfirmation = {
                val url = productCardData.value.adSetHeadingComponentData?.navigationUrl
                if (url != null) {
                    val intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // resolveActivity returns null when no installed app handles the URL, and
                    // startActivity is then skipped so no ActivityNotFoundException is thrown.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                }
                openDialog.value = false
            }
        )
    }
    // All three checks must pass; for example, a "criteo" carousel whose showFlagshipComponent is
    // null, or whose flagship data fails hasValidFlagShipData, falls through to the legacy branch.
    if (data.itemCuration == ITEM_CURATION_CRITEO && showFlagship && data.hasValidFlagShipData()) {
        CriteoFlagshipCardComponent(
            modifier = modifier,
            data = data,
            productCardData = productCardData,
            videoControlsViewModel = videoControlsViewModel,
            showHeaderComponent = showHeaderComponent,
            commerceBannerClickHandler = commerceBannerClickHandler,
            commerceVideoClickHandler = commerceVideoClickHandler,
            placementOnViewBeacon = placementOnViewBeacon,
            onVideoStarted = onVideoStarted,
            onVideoBeaconTrigger = onVideoBeaconTrigger,
            isLoginState = isLoginState,
            hasValidMemberShip = hasValidMemberShip,
            onLocale = onLocale,
            isEligible = isMember,
            onProductViewBeacon = onProductViewBeacon,
            canPlayVideo = canPlayVideo,
            onHeartIconClickEvent = onHeartIconClickEvent,
            featureFlagHandler = featureFlagHandler,
            addToCartClick = addToCartClick,
            clickHandler = clickHandler,
            beaconHandler = beaconHandler,
            disclaimerSheetState = disclaimerSheetState
        )
    } else {
        // Captured per `data`; a different `data` re-reads the banner for the gradient.
        val componentData = remember(data) {
            data.backgroundForegroundBannerComponentModel
        }
        // Each level is read null-safely, so a missing banner passes nulls to getGradient instead
        // of failing.
        val backgroundBanner =
            componentData?.backgroundBannerContent?.backgroundBanner
        val backgroundGradient = getGradient(
            bgGradientColor1 = backgroundBanner?.backgroundGradientColor1,
            bgGradientColor2 = backgroundBanner?.backgroundGradientColor2,
            bgSolidColor = backgroundBanner?.backgroundColor,
            gradientType = backgroundBanner?.gradientType,
            useDefaultRadialGradient = true
        )
        // The arguments after data are positional and must stay in the parameter order. Swapping
        // two lambdas of the same type, such as the two () -> Unit click handlers, would still
        // compile but would wire the wrong handler.
        ProductCarouselLegacyComponent(
            modifier = modifier,
            data = data,
            productCardData,
            videoControlsViewModel,
            showHeaderComponent,
            commerceBannerClickHandler,
            commerceVideoClickHandler,
            onVideoStarted,
            onVideoBeaconTrigger,
            contentItem,
            placementOnViewBeacon,
            onViewBeacon,
            canPlayVideo,
            isEnabled,
            backgroundGradient
        )
    }
}

/**
 * Lays out the header, showcase image, video and product row top to bottom, and reports visible
 * products through the collector while the row scrolls.
 */
@Composable
fun ProductCarouselLegacyComponent(
    modifier: Modifier,
    data: ProductMultiItemCarouselComponentModel,
    productCardData: MutableState<ProductMultiItemCarouselComponentModel>,
    videoControlsViewModel: VideoControlsViewModel,
    showHeaderComponent: @Composable () -> Unit,
    commerceBannerClickHandler: () -> Unit,
    commerceVideoClickHandler: () -> Unit,
    onVideoStarted: () -> Unit,
    onVideoBeaconTrigger: (String) -> Unit,
    contentItem: @Composable ((ProductCardComponentModel) -> Unit),
    placementOnViewBeacon: () -> Unit,
    onViewBeacon: (String) -> Unit,
    canPlayVideo: MutableState<Boolean>,
    isEnabled: Boolean,
    backgroundGradient: Brush? = null
) {
    val rect = remember {
        mutableStateOf<Rect?>(null)
    }
    val displayMetrics = DisplayMetrics()
    val context = LocalContext.current
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    rect.value = Rect(0f, 0f, displayMetrics.widthPixels.toFloat(), displayMetrics.heightPixels.toFloat())

    // The same list state drives CarouselLazyRow and the visibility flow, so the collector sees
    // exactly the items shown in this row.
    val listState = rememberLazyListState()
    // Keys of items whose view beacon has already fired, kept per carousel uid
    val visibleItemKeys = rememberSaveable(data.uid) { mutableStateOf(mutableSetOf<Any>()) }

    // Restarted when the list state, `data` or the key set changes; callbacks are read through
    // updated state so the latest ones are used.
    val currentPlacementOnViewBeacon = rememberUpdatedState(placementOnViewBeacon)
    val currentOnViewBeacon = rememberUpdatedState(onViewBeacon)
    // Because data is a key, a new model cancels the old collection and starts a fresh collector.
    // Keys already in visibleItemKeys for the same uid still suppress repeat beacons.
    LaunchedEffect(listState, data, visibleItemKeys) {
        // snapshotFlow re-runs this block whenever the layout info it reads changes, and
        // distinctUntilChanged drops any emission equal to the previous list.
        snapshotFlow {
            val layoutInfo = listState.layoutInfo
            layoutInfo.visibleItemsInfo
        }
            .distinctUntilChanged()
            .collect(
                ProductCarouselLegacyComponentCollector(
                    data = data,
                    placementOnViewBeacon = { currentPlacementOnViewBeacon.value() },
                    onViewBeacon = { key -> currentOnViewBeacon.value(key) },
                    triggeredItemKeys = visibleItemKeys
                )
            )
    }

    Column(
        modifier = modifier
            .getProductCarouselLegacyComponent(
                carouselBackgroundBrush = backgroundGradient,
                isUSA = !isEnabled
            ).fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header decision reads the remembered copy, the same state the dialog uses for its
        // URL.
        if (productCardData.value.adSetHeadingComponentData != null) {
            showHeaderComponent()
        }
        // The showcase image is composed only when the model carries one, and its clicks go to
        // commerceBannerClickHandler.
        data.criteoImageComponentModel?.let { criteoImageComponentModel ->
            CriteoShowcaseImageComponent(
                criteoImageComponentModel,
                commerceBannerClickHandler,
            )
        }
        val criteoVideo = data.criteoVideoComponentModel
        if (criteoVideo != null) {
            // Remembered per data and both callbacks, so the click lambda keeps its identity
            // across recompositions. It fires the click beacon, when present, before
            // commerceVideoClickHandler, and it re-reads data.criteoVideoComponentModel rather
            // than using criteoVideo.
            val onClick = remember(data, commerceVideoClickHandler, onVideoBeaconTrigger) {
                val functionLiteral = {
                    data.criteoVideoComponentModel?.clickBeacon?.let(onVideoBeaconTrigger)
                    commerceVideoClickHandler()
                }
                functionLiteral
            }
            val currentLifecycleOwner = LocalLifecycleOwner.current
            Box(
                modifier = Modifier
                    .padding(dp_16)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CriteoVideoAdsPlayer(
                    viewModel = videoControlsViewModel,
                    criteoVideoData = criteoVideo,
                    onVideoBeaconTrigger = onVideoBeaconTrigger,
                    onVideoClick = onClick,
                    lifecycleOwner = currentLifecycleOwner,
                    onVideoStarted = onVideoStarted,
                    canPlayVideo = canPlayVideo
                )
            }
        }
        // focusable plus focusGroup make the row a single focus target that groups its items for
        // keyboard and accessibility traversal.
        SkipLinkCarouselWrapperComponent {
            CarouselLazyRow(
                listState,
                data,
                modifier = Modifier.fillMaxWidth()
                    .focusable(true)
                    .focusGroup(),
                content = { index, item ->
                    if (index == 0) {
                        // Emitted inside the first item's slot, so the 8 dp lead-in scrolls away
                        // with that item instead of staying fixed.
                        Spacer(Modifier.width(8.dp))
                    }
                    contentItem(item)
                }
            )
        }
    }
}
