/*
 * Shows an item's images full screen in landscape, with a left column (a thumbnail carousel and
 * previous/next buttons), a gray divider, and a pager of zoomable, pannable images with zoom
 * controls, a fading hint and a close button. Scale, pan offset, zoom-step index and hint
 * visibility are held in remembered state holders. The pager pages, the gesture handlers, the key
 * handler, the accessibility pan actions and updateZoom all read and write these same holders.
 * updateZoom moves the scale between fixed zoom steps. isOutOfBoundsOnTablet tests an offset and
 * scale against fixed limits.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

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
import com.eldalix.app.warehouse.warehouseioh.presentation.component.CircularIconButton
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ImageThumbnailCarouselComponent
import com.eldalix.app.warehouse.warehouseioh.presentation.component.PDPImageComponent
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Landscape component for savings
 *
 * Shows a full screen zoomable image pager with a thumbnail carousel.
 */
@Composable
fun SavingsShowTabletLandscape(
    iohSavingItem: IOHSavingItem,
    selectedIndex: Int,
    onClose: () -> Unit,
) {
    // The image list drives the page count, the thumbnail URLs and images[page] in each pager
    // page, so page indices and image indices always line up.
    val images = iohSavingItem.images
    val pageCount = images.size
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Despite its name, this holds the current scale factor. It is applied as scaleX/scaleY on
    // every page and shown by ZoomTextview, and it starts at 1f, meaning unzoomed.
    val selectedImageIndex = remember { mutableFloatStateOf(1f) }
    // Ten zoom steps from 1f to 5.5f in 0.5f increments. updateZoom and DoubleTapZoomHandler both
    // take their target scales from this list.
    val zoomList = listOf(1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 5.5f)
    // Index into zoomList, starting at 0 to match the initial 1f scale. updateZoom can set it to
    // -1 when no step qualifies.
    val selectedZoom = remember { mutableIntStateOf(0) }
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // Pan translation in pixels, applied as translationX/translationY. It is shared by the
    // accessibility pan actions, the gesture handlers and the key handler.
    val offset = remember { mutableStateOf(Offset(0f, 0f)) }

    // Define panStep in pixels instead of dp
    val panStep = 100f // This represents movement by 100 pixels

    // Starts true, so the pinch-to-zoom hint is visible on entry and then fades out under the
    // effect below.
    val doubleTapTextVisible = remember { mutableStateOf(true) }
    // Animates the hint's opacity between 1f and 0f over 500 ms each time visibility flips,
    // instead of making it pop in or out.
    val alphaValue by animateFloatAsState(
        targetValue = if (doubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 500),
    )
    // Strings are resolved here in composable scope because the semantics blocks below are plain
    // lambdas, where stringResource cannot be called.
    val nextProductPreview = stringResource(R.string.next_product_preview)
    val previousProductPreview = stringResource(R.string.previous_product_preview)
    val zoomInDescription = stringResource(R.string.zoom_in)
    val zoomOutDescription = stringResource(R.string.zoom_out)
    val closeDescription = stringResource(R.string.close)
    val productPreview = stringResource(R.string.product_preview)

    // Each action shifts the offset by panStep along one axis and returns true to report it
    // handled. For example, Pan Up from (0, 0) gives (0, -100). No bounds are applied here. Both
    // zoom buttons carry these actions.
    val customActions =
        listOf(
            CustomAccessibilityAction("Pan Up") {
                offset.value = Offset(offset.value.x, offset.value.y - panStep)
                true
            },
            CustomAccessibilityAction("Pan Down") {
                offset.value = Offset(offset.value.x, offset.value.y + panStep)
                true
            },
            CustomAccessibilityAction("Pan Left") {
                offset.value = Offset(offset.value.x - panStep, offset.value.y)
                true
            },
            CustomAccessibilityAction("Pan Right") {
                offset.value = Offset(offset.value.x + panStep, offset.value.y)
                true
            },
        )

    // Keyed on visibility, so the effect restarts only when the value changes. A false-to-true
    // change waits 2000 ms and then hides the hint. Setting it true while it is already true does
    // not restart the timer, and a change during the delay cancels the running wait.
    LaunchedEffect(doubleTapTextVisible.value) {
        if (doubleTapTextVisible.value) {
            delay(2000)
            doubleTapTextVisible.value = false
        }
    }

    // Scroll to the selected page on first composition
    LaunchedEffect(Unit) {
        // Runs once, because it is keyed on Unit. It jumps without animation to the page the
        // caller picked and clears any pan. The scale is not reset here.
        pagerState.scrollToPage(selectedIndex)
        offset.value = Offset(0f, 0f) // Reset pan offset
    }

    // Main container
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        // Main content row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Column for ThumbnailCarouselComponent
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(0.15f)
                        .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Thumbnails appear only when there are at least two images. The highlighted
                // thumbnail follows pagerState.currentPage, so swiping the pager also moves the
                // highlight.
                if (pageCount > 1) {
                    val pagerStateIndex = pagerState.currentPage
                    ImageThumbnailCarouselComponent(
                        listState = listState,
                        imageUrls = images,
                        onImageClick = { page ->
                            coroutineScope.launch {
                                // Launched in the remembered scope, so the work is cancelled if
                                // this component leaves composition.
                                scrollHeroToPage(pagerState, page)
                            }
                        },
                        selectedImageIndex = pagerStateIndex,
                        isPagerLayout = false,
                    )
                }

                // Previous/next navigation buttons
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The previous button needs both a current page other than the first and more
                    // than 12 images. For example, an item with 10 images shows neither navigation
                    // button.
                    if (pagerState.currentPage != 0) {
                        if (images.size > 12) {
                            CircularIconButton(
                                modifier =
                                    Modifier
                                        .align(Alignment.CenterVertically)
                                        .semantics {
                                            contentDescription = previousProductPreview
                                        },
                                onButtonClick = {
                                    coroutineScope.launch {
                                        // Receives both the pager state and the carousel's list
                                        // state, so the thumbnail list is involved in the same
                                        // step as the page change.
                                        heroPreviousAndCarouselScroll(pagerState, listState)
                                    }
                                },
                                resourceID = painterResource(id = R.drawable.ic_left),
                            )
                        }
                    }
                    // This fixed 16 dp gap stays in place even when both buttons are hidden.
                    Spacer(modifier = Modifier.size(16.dp))

                    // The next button appears only before the last page. For example, with 13
                    // images it is hidden on page index 12.
                    if (pagerState.currentPage < pageCount - 1) {
                        if (images.size > 12) {
                            CircularIconButton(
                                modifier =
                                    Modifier
                                        .align(Alignment.CenterVertically)
                                        .semantics {
                                            contentDescription = nextProductPreview
                                        },
                                onButtonClick = {
                                    coroutineScope.launch {
                                        heroNextAndCarouselScroll(pagerState, listState)
                                    }
                                },
                                resourceID = painterResource(id = R.drawable.ic_right),
                            )
                        }
                    }
                }
            }

            // The 8 dp gap and the 1 dp divider below take fixed width. The remaining row width is
            // then split 0.15 to 0.8 between the left column and the pager box.
            Spacer(modifier = Modifier.width(8.dp))

            Spacer(
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .background(Color.Gray)
                        .width(1.dp),
            )

            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(0.8f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Every page reads the same scale and offset, so zoom and pan carry over when the
                // user swipes to another page. The three pointerInput blocks are keyed on Unit, so
                // they survive recomposition, and they read current values because they hold the
                // state holders. onKeyEvent builds a key handler around the offset for each event.
                // focusable lets the page receive key events.
                HorizontalPager(
                    state = pagerState,
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    pageSpacing = 8.dp,
                ) { page ->
                    Box(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .clip(RoundedCornerShape(5.dp))
                                .align(Alignment.Center)
                                .semantics {
                                    // The announced number is 1-based and taken from currentPage.
                                    // For example, currentPage 2 reads as "… 3". The assertive
                                    // live region makes screen readers announce the change at
                                    // once.
                                    contentDescription = "$productPreview ${pagerState.currentPage + 1}"
                                    role = Role.Image
                                    liveRegion = LiveRegionMode.Assertive
                                }.graphicsLayer(
                                    scaleX = selectedImageIndex.floatValue,
                                    scaleY = selectedImageIndex.floatValue,
                                    translationX = offset.value.x,
                                    translationY = offset.value.y,
                                ).pointerInput(
                                    Unit,
                                    TransformGestureHandler(
                                        doubleTapTextVisible = doubleTapTextVisible,
                                        scaleState = selectedImageIndex,
                                        offsetState = offset,
                                    )
                                ).pointerInput(
                                    Unit,
                                    DoubleTapZoomHandler(
                                        zoomLevels = zoomList,
                                        doubleTapTextVisible = doubleTapTextVisible,
                                        scaleState = selectedImageIndex,
                                        zoomIndex = selectedZoom,
                                        offsetState = offset,
                                    )
                                ).pointerInput(
                                    Unit,
                                    ZoomOutOfBoundsResetHandler(
                                        offset = offset,
                                        scale = selectedImageIndex,
                                        doubleTapTextVisible = doubleTapTextVisible,
                                        zoomIndex = selectedZoom,
                                    )
                                ).onKeyEvent { keyEvent ->
                                    SavingsShowTabletLandscapeKeyHandler(
                                        offset,
                                    )(keyEvent)
                                }
                                .focusable(),
                    ) {
                        // The image has a null description because the enclosing Box already
                        // supplies the description and the Image role.
                        PDPImageComponent(
                            imageUrl = images[page],
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                        )
                    }
                }

                // An overlay along the bottom of the pager area, holding the fading hint and the
                // zoom controls.
                Row(
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Opacity alone hides the hint, so it keeps its layout space even when fully
                    // faded.
                    BorderedTextComponent(
                        stringResource(id = R.string.InventoryOnHand_Pinch_To_Zoom),
                        modifier =
                            Modifier
                                .wrapContentWidth()
                                .alpha(alphaValue),
                    )

                    Column(
                        modifier = Modifier.padding(end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Recomposes with each scale change, whether it comes from buttons,
                        // gestures or double taps.
                        ZoomTextview(scale = selectedImageIndex.floatValue)

                        Spacer(modifier = Modifier.height(16.dp))

                        // The button steps the scale up through updateZoom. It also carries the
                        // pan custom actions, so screen-reader users can pan from the same
                        // control.
                        CircularIconButton(
                            modifier =
                                Modifier.semantics(
                                    properties = {
                                        this.customActions = customActions
                                        contentDescription = zoomInDescription
                                    },
                                ),
                            onButtonClick = {
                                updateZoom(
                                    zoomList = zoomList,
                                    doubleTapVisibilityState = doubleTapTextVisible,
                                    zoomState = selectedImageIndex,
                                    selectedZoomState = selectedZoom,
                                    zoomIn = true,
                                )
                            },
                            resourceID = painterResource(id = R.drawable.ic_ioh_zoom),
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        // The button steps the scale down through updateZoom and exposes the same
                        // pan actions as the zoom-in button.
                        CircularIconButton(
                            modifier =
                                Modifier
                                    .semantics(
                                        properties = {
                                            this.customActions = customActions
                                            contentDescription = zoomOutDescription
                                        },
                                    ),
                            onButtonClick = {
                                updateZoom(
                                    zoomList = zoomList,
                                    doubleTapVisibilityState = doubleTapTextVisible,
                                    zoomState = selectedImageIndex,
                                    selectedZoomState = selectedZoom,
                                    zoomIn = false,
                                )
                            },
                            resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus),
                        )
                    }
                }
            }
        }

        // Close Button at the top-right
        CircularIconButton(
            modifier =
                Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .semantics {
                        // Only calls onClose. Nothing here resets scale, offset or page before
                        // closing.
                        contentDescription = closeDescription
                    },
            onButtonClick = { onClose() },
            resourceID = painterResource(id = R.drawable.ic_ioh_zoom_close),
        )
    }
}

/**
 * Helper function to handle zoom in and zoom out and store the selected zoom index
 */
private fun updateZoom(
    zoomList: List<Float>,
    doubleTapVisibilityState: MutableState<Boolean>,
    zoomState: MutableFloatState,
    selectedZoomState: MutableIntState,
    zoomIn: Boolean,
) {
    // Each button press shows the hint again, which restarts the fade timer if the hint had
    // already been hidden.
    doubleTapVisibilityState.value = true
    // The next step is found from the current scale rather than the stored index, so it still
    // works after a gesture leaves the scale between steps. At scale 2.2f, zoom-in finds index 3
    // (2.5f) and zoom-out finds index 2 (2f). A search with no match gives -1.
    selectedZoomState.intValue =
        if (zoomIn) {
            zoomList.indexOfFirst { it > zoomState.floatValue }
        } else {
            zoomList.indexOfLast { it < zoomState.floatValue }
        }
    if (zoomIn) {
        // The scale changes only when the found index is below the last index. From 2.2f, index 3
        // passes and the scale becomes 2.5f.
        if (selectedZoomState.intValue < zoomList.size - 1) {
            zoomState.floatValue = zoomList[selectedZoomState.intValue]
        }
    } else {
        // At scale 1f no step is below it, so indexOfLast gives -1. The scale then stays 1f, while
        // the stored index becomes -1.
        if (selectedZoomState.intValue >= 0) {
            zoomState.floatValue = zoomList[selectedZoomState.intValue]
        }
    }
}

/**
 * Helper function to check if the offset is out of bounds
 *
 * @return Boolean
 */
fun isOutOfBoundsOnTablet(
    newOffset: Offset,
    scale: Float,
    isTablet: Boolean,
): Boolean =
    when {
        // Both branches use the same limits, so the result depends only on the offset and the
        // scale. For example, (4001, 0) at scale 2f gives true, (0, 0) at scale 0.9f gives true,
        // and (100, -200) at scale 1.5f gives false.
        isTablet ->
            // Check bounds for tablet devices
            newOffset.x < -4000f ||
                newOffset.x > 4000f ||
                newOffset.y < -3100f ||
                newOffset.y > 3100f ||
                scale < 1f
        else ->
            // Check bounds for non-tablet devices
            newOffset.x < -4000f ||
                newOffset.x > 4000f ||
                newOffset.y < -3100f ||
                newOffset.y > 3100f ||
                scale < 1f
    }
