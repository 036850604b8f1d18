/*
 * Shows a full-screen landscape viewer for an inventory item's images, with a thumbnail column and
 * arrow buttons on the left and a swipeable, zoomable hero pager on the right. Zoom factor, zoom
 * level index and pan offset are remembered state holders that the gesture helpers, zoom buttons,
 * accessibility pan actions and key handler all write to, and that graphicsLayer reads to scale
 * and move the hero image. A one-time effect first jumps the pager to the requested image, and
 * updateZoom steps the zoom through a fixed list of levels. isOutOfBoundsOnTablet gives the pan
 * and zoom limits as a separate check.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the viewer for item's images, opening on selectedIndex, and calls onClose when the close
 * button is tapped.
 */
@Composable
fun ShowTabletLandscape(
    item: InventoryOHItem,
    selectedIndex: Int,
    onClose: () -> Unit,
) {
    val images = item.images
    // The pager's pageCount lambda reads this size, so an item with no images gives a pager with
    // zero pages.
    val imageListSize = images.size
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // A zoom factor of 1f means unscaled, and the same factor is applied to both scaleX and
    // scaleY, so the aspect ratio is kept.
    val zoomFloat = remember { mutableFloatStateOf(1f) }// Zoom factor
    // The levels must stay in ascending order because updateZoom finds the next and previous level
    // with indexOfFirst and indexOfLast. They run from 1 to 5.5 in steps of 0.5.
    val zoomLevels = listOf(1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 5.5f)
    // Position in zoomLevels of the current level, and updateZoom can leave it at -1 when there is
    // no lower level.
    val zoomIndex = remember { mutableIntStateOf(0) }
    val heroImageState =
        rememberPagerState(
            pageCount = { imageListSize },
        )

    // Pan offset in pixels, applied as translationX and translationY on the hero page.
    val offset = remember { mutableStateOf(Offset.Zero) } // Pan offset

    val doubleTapTextVisible = remember { mutableStateOf(true) }
    // Fades the pinch-to-zoom hint in and out over 500 ms instead of switching it at once.
    val dubBlTapTextAlpha by animateFloatAsState(if (doubleTapTextVisible.value) 1f else 0f, animationSpec = tween(durationMillis = 500))
    val nextProductPreview = stringResource(R.string.next_product_preview)
    val previousProductPreview = stringResource(R.string.previous_product_preview)

    val zoomIn = stringResource(R.string.zoom_in)
    val zoomOut = stringResource(R.string.zoom_out)
    val close = stringResource(R.string.close)
    val productPreview = stringResource(R.string.product_preview)

    // Each pan action moves the image by 100 px along one axis, where negative y moves it up.
    // Returning true reports the action as handled to accessibility services.
    val panUp = CustomAccessibilityAction("Pan Up") { offset.value = Offset(offset.value.x, offset.value.y - 100f); true }
    val panDown = CustomAccessibilityAction("Pan Down") { offset.value = Offset(offset.value.x, offset.value.y + 100f); true }
    val panLeft = CustomAccessibilityAction("Pan Left") { offset.value = Offset(offset.value.x - 100f, offset.value.y); true }
    val panRight = CustomAccessibilityAction("Pan Right") { offset.value = Offset(offset.value.x + 100f, offset.value.y); true }

    val panCustomActions =
        listOf(
            panUp,
            panDown,
            panLeft,
            panRight,
        )

    // Auto-hide double-tap text after 2 seconds
    LaunchedEffect(doubleTapTextVisible.value) {
        // The effect is keyed on the flag, so setting it back to true starts a new 2 second timer.
        // When the flag turns false, the effect runs again and does nothing.
        if (doubleTapTextVisible.value) {
            delay(2000)
            doubleTapTextVisible.value = false
        }
    }
    //Set selected image index to hero image state
    LaunchedEffect(Unit) {
        // Jumps to the chosen image without animation, then clears any pan offset so the image
        // opens centred.
        heroImageState.scrollToPage(selectedIndex)
        offset.value = Offset.Zero
    }

    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().weight(0.15f).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Thumbnails appear only when there is more than one image. Tapping one launches a
                // coroutine that scrolls the hero pager to that page.
                if (imageListSize > 1) {
                    ImageThumbnailCarouselComponent(listState, images, { page -> scope.launch { ScrollHeroImageToPage(heroImageState, page)() } }, heroImageState.currentPage, isPagerLayout = false)
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                    // The arrows appear only when there are more than 12 images. The previous
                    // arrow is hidden on the first page and the next arrow on the last.
                    if (heroImageState.currentPage != 0 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier.align(Alignment.CenterVertically)
                                .semantics(mergeDescendants = false) { contentDescription = previousProductPreview },
                            { scope.launch { scrollHeroPreviousAndCarousel(heroImageState, listState) } },
                            painterResource(R.drawable.ic_left),
                        )
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    if (heroImageState.currentPage < imageListSize - 1 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier.align(Alignment.CenterVertically)
                                .semantics(mergeDescendants = false) { contentDescription = nextProductPreview },
                            { scope.launch { scrollHeroNextAndCarousel(heroImageState, listState) } },
                            painterResource(R.drawable.ic_right),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Spacer(
                modifier = Modifier.fillMaxHeight().background(Color.Gray).width((1.dp))
            )

            //Hero Image , Tablet Landscape
            Box(modifier = Modifier.fillMaxWidth().weight(0.8f)) {

                HorizontalPager(
                    state = heroImageState,
                    modifier = Modifier.fillMaxWidth(),
                    pageSpacing = 8.dp,
                ) { page ->
                    Box(
                        modifier =
                        Modifier.fillMaxSize().background(Color.White).clip(RoundedCornerShape(5.dp)).align(Alignment.Center)
                            .semantics(mergeDescendants = false) {
                                // Uses currentPage rather than page, so every composed page
                                // announces the same number, which is 1-based. The assertive live
                                // region makes the change be spoken when the page turns.
                                contentDescription = productPreview + " ${(heroImageState.currentPage + 1)}"
                                role = Role.Image
                                liveRegion = LiveRegionMode.Assertive
                            }
                            .graphicsLayer(
                                scaleX = zoomFloat.floatValue,
                                scaleY = zoomFloat.floatValue,
                                translationX = offset.value.x,
                                translationY = offset.value.y,
                            )
                            .pointerInput(Unit) { detectZoomAndPan(doubleTapTextVisible, zoomFloat, offset) }
                            .pointerInput(Unit) {
                                detectDoubleTapZoom(zoomLevels, doubleTapTextVisible, zoomFloat, zoomIndex, offset)
                            }
                            .pointerInput(Unit) {
                                resetZoomOutOfBounds(offset, zoomFloat, doubleTapTextVisible, zoomIndex)
                            }.onKeyEvent {
                                // The returned Boolean decides whether the key event counts as
                                // consumed. The focusable modifier that follows lets the page take
                                // key focus.
                                KeyOffsetNudge(offset)(it)
                            }
                            .focusable(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        PDPImageComponent(images[page], null, Modifier.align(Alignment.Center))
                    }
                }
                Row(modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = 16.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The hint's visibility follows the animated alpha, so the hint reappears
                    // whenever a zoom action sets doubleTapTextVisible back to true.
                    BorderedTextComponent(text = stringResource(R.string.InventoryOnHand_Pinch_To_Zoom), modifier = Modifier.wrapContentWidth().alpha(dubBlTapTextAlpha))
                    Column(modifier = Modifier.padding(end = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        ZoomTextview(zoom = zoomFloat.floatValue)
                        Spacer(Modifier.height(16.dp))

                        // The zoom buttons also carry the pan actions, so users of a screen reader
                        // can move a zoomed image without gestures.
                        CircularIconButton(
                            modifier = Modifier.semantics(mergeDescendants = false) { customActions = panCustomActions; contentDescription = zoomIn },
                            { updateZoom(zoomLevels, doubleTapTextVisible, zoomFloat, zoomIndex, true) },
                            painterResource(R.drawable.ic_ioh_zoom),
                        )
                        Spacer(Modifier.height(16.dp))

                        CircularIconButton(
                            modifier = Modifier.semantics(mergeDescendants = false) { customActions = panCustomActions; contentDescription = zoomOut },
                            { updateZoom(zoomLevels, doubleTapTextVisible, zoomFloat, zoomIndex, false) },
                            painterResource(R.drawable.ic_ioh_zoom_minus),
                        )
                    }
                }
            }
        }
        // The close button is placed last in the outer Box, so it is drawn above the pager at the
        // top end.
        CircularIconButton(
            modifier =
            Modifier.padding(16.dp)
                .align(Alignment.TopEnd).semantics(mergeDescendants = false) { contentDescription = close },
            { onClose() },
            painterResource(R.drawable.ic_ioh_zoom_close),
        )
    }
}

/**
 * Moves the zoom to the nearest listed level above or below the current factor, so a pinched value
 * between levels lands on a listed one, and also shows the hint again.
 */
private fun updateZoom(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    zoomFloat: MutableFloatState,
    zoomIndex: MutableIntState,
    isZoomIn: Boolean,
) {
    doubleTapTextVisible.value = true
    if (isZoomIn) {
        // The first level greater than the current one, so 2f gives index 3 (2.5f) and a pinched
        // 2.2f also goes to 2.5f.
        zoomIndex.intValue = zoomLevels.indexOfFirst { it > zoomFloat.floatValue }
        // From 4.5f the next level is index 8 (5f). From 5f indexOfFirst returns 9, which fails
        // this check, so the factor stays at 5f while the index is stored as 9.
        if (zoomIndex.intValue < zoomLevels.size - 1) {
            zoomFloat.floatValue = zoomLevels[zoomIndex.intValue]
        }
    } else {
        // The last level smaller than the current one, so 2.5f gives index 2 (2f). At 1f nothing
        // is smaller and the result is -1.
        zoomIndex.intValue = zoomLevels.indexOfLast { it < zoomFloat.floatValue }
        // With -1 stored the factor is left unchanged, so zooming out never goes below 1f through
        // this path.
        if (zoomIndex.intValue >= 0) {
            zoomFloat.floatValue = zoomLevels[zoomIndex.intValue]
        }
    }
}


/**
 * Returns true when the pan passes ±4000 px horizontally or ±3100 px vertically, or when the zoom
 * is below 1. For example, (4200, 0) at zoom 2 and (0, 0) at zoom 0.8 both give true. Both
 * branches use the same limits, so isLandscape does not change the result.
 */
fun isOutOfBoundsOnTablet(
    offset: Offset,
    zoomFloat: Float,
    isLandscape: Boolean,
): Boolean {
    return if (isLandscape) {
        (offset.x < -4000 || offset.x > 4000 || offset.y < -3100 || offset.y > 3100 || zoomFloat < 1f)
    } else {
        (offset.x < -4000 || offset.x > 4000 || offset.y < -3100 || offset.y > 3100 || zoomFloat < 1f)
    }
}
