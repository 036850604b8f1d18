/*
 * Renders a coupon card that the user drags sideways to reveal a heart icon for saving the coupon
 * to a list, and handles taps on the card. SwipeMenuItem keeps an AnchoredDraggableState with two
 * anchors, Center and Start. When a drag settles at Start, a LaunchedEffect toggles the saved
 * flag, publishes a save event through the shared MutableStateFlow, vibrates, reports analytics
 * and springs the card back to Center. Taps go through couponCardOnClick, which either opens a
 * warning dialog for external links or publishes a navigation event. The icon size and the action
 * row's position are both derived from the current drag offset.
 */
package com.eldalix.app.sdui.presentation.component.couponcard

import android.content.Intent
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.presentation.model.OnCouponCardNavigationClickEvent
import com.eldalix.app.sdui.presentation.model.OnCouponSaveToListClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardComponentModel
import com.eldalix.app.sdui.presentation.model.couponcard.CouponCardModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.ui.featureflag.model.NativeCouponConfiguration
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Composable that displays an action item with an icon inside a colored box.
 *
 * @param modifier Modifier to be applied to the action item container.
 * @param iconRes The drawable resource ID of the icon to display.
 * @param backgroundColor The background color of the action button.
 * @param iconSize The size of the icon.
 * @param onClick Called when the action item is clicked.
 */
@Composable
fun ActionItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    backgroundColor: Color,
    iconSize: Dp,
    onClick : () -> Unit
) {
    // The click handler sits before the padding, so the whole colored box, padding included, is
    // the tap target.
    Box(
        modifier = modifier
            .background(backgroundColor)
            .clickable { onClick() }
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = Color.White
        )
    }
}

/**
 * Shows the action at its full 38dp-style size on the red background for design-time checks.
 */
@Preview
@Composable
private fun ActionItemPreview() {
    MaterialTheme {
        ActionItem(
            iconRes = R.drawable.ic_favorite_border,
            backgroundColor = colorResource(R.color.CostcoRed),
            iconSize = 32.dp,
            onClick = {}
        )
    }
}

/**
 * Takes the external-site branch only when external_site is exactly true; false or null falls
 * through to in-app navigation.
 */
private fun couponCardOnClick(
    couponCard: CouponCardModel,
    isModalShownState: MutableState<Boolean>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>?
) {
    if(couponCard.couponLink?.external_site == true){
        isModalShownState.value = true
    } else {
        // Compares the type ignoring case, so "Item" also counts; the result is null when
        // couponType is null.
        val isItem = couponCard.couponType?.equals("item", true)
        // Nothing is published when no flow was supplied.
        onUiClickEventState?.value = OnCouponCardNavigationClickEvent(
            couponCard.couponLink?.url,
            isItem,
            couponCard.warehouseOnly,
            couponCard.searchTerm,
            couponCard.itemNumbers,
            couponCard.offerDescription,
        )
    }
}

/**
 * Composable that displays a coupon card which can be swiped to reveal a save-to-list action.
 *
 * @param modifier Modifier to be applied to the swipe menu item container.
 * @param onAction Called when the revealed action item is clicked.
 * @param couponCard The coupon card to display.
 * @param onUiClickEventState Receives the click events of the coupon card.
 * @param configuration The native coupon configuration.
 * @param clearAppliedCoupon Passed on to the coupon card component.
 */
@Composable
fun SwipeMenuItem(
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
    couponCard: CouponCardModel,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>? = null,
    configuration: NativeCouponConfiguration? = null,
    clearAppliedCoupon: Boolean? = false
) {

    // Whether the coupon is saved to the list
    val isClippedOfferState = remember {
        // Remembered without keys, so the initial flag is read from couponCard only on first
        // composition.
        mutableStateOf(couponCard.isClippedOffer)
    }

    // Service Locator
    val couponAnalytics = remember {
        ServiceLocator.getCouponAnalytics()
    }

    // Density
    val density = LocalDensity.current

    // Also the width of the revealed action item, so a card dragged to the Start anchor uncovers
    // exactly that item.
    val swipeWidth = 80.dp
    // Calculate swipe width in pixels
    val swipeWidthPx = with(density) { swipeWidth.toPx() }

    // Coroutine scope
    val scope = rememberCoroutineScope()

    // Controls the external-site warning dialog and is set by couponCardOnClick.
    val isModalShown = remember { mutableStateOf(false) }
    val localContext = LocalContext.current

    if(isModalShown.value) {
        // Warn before opening an external site
        NativeHomeExternalSiteWarningDialog(
            onCancelRequest = {
                isModalShown.value = false
            },
            onConfirmation = {
                couponCard.couponLink?.url?.let { sendLinkAsIntent ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sendLinkAsIntent))
                    // The browser intent is started only if some activity can handle it; the
                    // dialog closes either way.
                    if (intent.resolveActivity(localContext.packageManager) != null) {
                        localContext.startActivity(intent)
                    }
                }
                isModalShown.value = false
            })
    }

    // Initialize the swipeable state
    val swipeableState = remember {
        // Remembered without keys, so the anchors keep the pixel width measured on first
        // composition.
        AnchoredDraggableState(
            initialValue = CouponCardComponentModel.DragAnchors.Center,
            anchors = DraggableAnchors {
                // Start lies at a negative offset; the offsets below negate it, so reaching Start
                // shifts the card by +swipeWidthPx.
                CouponCardComponentModel.DragAnchors.Start at -swipeWidthPx
                // The resting position with the card fully covering the action row.
                CouponCardComponentModel.DragAnchors.Center at 0f
            },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay(),
            velocityThreshold = {
                with(density) { swipeWidth.toPx() }
            },
            positionalThreshold = { distance -> distance },
            confirmValueChange = {
                it == CouponCardComponentModel.DragAnchors.Start
                        || it == CouponCardComponentModel.DragAnchors.Center
            },
        )
    }

    // Local copy of the coupon card, updated when the clipped state changes
    var localCouponCard = couponCard

    // Chooses which analytics event a tap reports: image click when null or empty, coupon click
    // otherwise.
    val searchTerm = couponCard.searchTerm

    // Vibrator context
    val vibratorContext = LocalContext.current

    // Vibrator service
    val vibrator = ContextCompat.getSystemService(vibratorContext, Vibrator::class.java) as Vibrator

    // Vibrate
    val vibrationEffect = VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE)

    // Read during composition so the effect below restarts each time the settled anchor changes.
    val lastSwipeState = swipeableState.currentValue

    // Settling back at Center after the animation below restarts this effect, but only the Start
    // branch does any work.
    LaunchedEffect(lastSwipeState) {
        // A drag that settles at Start counts as a save-to-list toggle, so each full swipe flips
        // the flag once.
        if(swipeableState.currentValue == CouponCardComponentModel.DragAnchors.Start) {
            // Toggle the clipping state first
            isClippedOfferState.value = !isClippedOfferState.value

            // localCouponCard is reassigned from couponCard on every recomposition.
            localCouponCard = localCouponCard.copy(isClippedOffer = isClippedOfferState.value)
            // Writing the flag back into couponCard keeps the next recomposition in step with
            // isClippedOfferState.
            couponCard.isClippedOffer = isClippedOfferState.value

            // Publishes the toggled card together with its new saved state.
            onUiClickEventState?.value = OnCouponSaveToListClickEvent(localCouponCard, isClippedOfferState.value)

            // Close swipe menu
            scope.launch {
                // Launched in the composition scope rather than the effect's own coroutine, so the
                // return animation is not cancelled when the effect restarts on the anchor change.
                swipeableState.animateTo(CouponCardComponentModel.DragAnchors.Center)
            }

            // Give haptic feedback for the swipe
            vibrator.vibrate(vibrationEffect)

            // Report event
            if(localCouponCard.privacyToggle?.disable_third_party_tracking == false) {
                // Reported only when the flag is exactly false; a missing privacyToggle or a null
                // flag suppresses it.
                couponAnalytics.reportSavingsAddToListSwipeEvent()
            }
        }
    }

    // Drag progress runs from 0 at Center to 1 at Start. For example, with 80dp at density 2
    // (160px), an offset of -80px gives 0.5.
    val progress = swipeableState.requireOffset() / -swipeWidthPx
    // That 0.5 progress gives a 19dp icon; the clamp keeps it between 0 and 38dp if the offset
    // overshoots.
    val iconSize = (38.dp * progress).coerceIn(0.dp, 38.dp)

    // Tap on the card's main area: starts closing the swipe and, in parallel, runs navigation or
    // the dialog immediately through couponCardOnClick.
    val onGlobalClick =  {
        scope.launch {
            // Suspends until the card is back at Center, so the analytics below is reported only
            // after the animation.
            swipeableState.animateTo(CouponCardComponentModel.DragAnchors.Center)
            if(localCouponCard.privacyToggle?.disable_third_party_tracking == false) {
                // Report event
                if (searchTerm.isNullOrEmpty()) {
                    // Uses the last listed item number; null when the list is null or empty.
                    val itemNumber = couponCard.itemNumbers?.lastOrNull()?.itemNumber
                    couponAnalytics.reportSavingsImageClickEvent(itemNumber)
                } else {
                    couponAnalytics.reportSavingsCouponClickEvent(searchTerm)
                }
            }
        }
        couponCardOnClick(couponCard, isModalShown, onUiClickEventState)
    }

    // Used by the card's own save button: it flips the local state but publishes the card and flag
    // passed in by the child, not the toggled copy.
    val onClipClick =  { coupondata: CouponCardModel, isClicked: Boolean ->
        // Toggle the clipping state first
        isClippedOfferState.value = !isClippedOfferState.value

        localCouponCard = localCouponCard.copy(isClippedOffer = isClippedOfferState.value)

        onUiClickEventState?.value = OnCouponSaveToListClickEvent(coupondata, isClicked)

        if(localCouponCard.privacyToggle?.disable_third_party_tracking == false) {
            // Reports a click event, as opposed to the swipe event reported by the effect above.
            couponAnalytics.reportSavingsAddToListClickEvent()
        }
    }

    // Tap path that leaves the swipe position alone and runs navigation before reporting
    // analytics, all synchronously.
    val onGlobalClickNoSwipe = {
        couponCardOnClick(couponCard, isModalShown, onUiClickEventState)
        if(localCouponCard.privacyToggle?.disable_third_party_tracking == false) {
            // Report event
            if (searchTerm.isNullOrEmpty()) {
                val itemNumber = couponCard.itemNumbers?.lastOrNull()?.itemNumber
                couponAnalytics.reportSavingsImageClickEvent(itemNumber)
            } else {
                couponAnalytics.reportSavingsCouponClickEvent(searchTerm)
            }
        }
    }

    // The blue background shows through wherever the dragged card no longer covers it, and the
    // clip hides the action row while it sits off to the left.
    Box(
        modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.CostcoBlue))
            .clip(RectangleShape)
    ) {

        // Action items background Content
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterStart)
                .offset {
                    // At Center the offset is 0, so x = -swipeWidthPx and the row is hidden to the
                    // left. At Start the offset is -swipeWidthPx, so x = 0 and the row is fully
                    // visible.
                    val x =
                        -swipeableState
                            .requireOffset() - swipeWidthPx
                    // Only the horizontal position moves.
                    IntOffset(x.roundToInt(), y = 0)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shows a filled heart when the coupon is saved and an outline otherwise,
            // growing with drag progress.
            ActionItem(
                iconRes = if (isClippedOfferState.value) R.drawable.ic_favorite else R.drawable.ic_favorite_border,
                backgroundColor = colorResource(R.color.CostcoBlue),
                iconSize = iconSize,
                modifier = Modifier
                    .fillMaxHeight()
                    .width(swipeWidth),
                onClick = { onAction.invoke() }
            )
        }

        // Primary Content
        Box(
            Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .offset { IntOffset(-swipeableState.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(
                    swipeableState,
                    true,
                    Orientation.Horizontal,
                    true
                )
        ) {
            // Receives localCouponCard so the child sees the clipped flag toggled in this
            // composition.
            CouponCardComponent(
                imageLoadingConfig = configuration,
                onClick = onGlobalClick,
                onSaveToListItemClick = onClipClick,
                couponCardData = localCouponCard,
                tileOnClick = onGlobalClickNoSwipe,
                landscapeUs = clearAppliedCoupon
            )
        }
    }
}
