/*
 * Shows an inventory item's images full screen in a tablet portrait layout. A left column holds a
 * vertical thumbnail carousel and previous/next buttons, and a right pane holds a pager that the
 * user cannot swipe, whose page is scaled and moved by shared zoom state. Scale, offset and the
 * label-visibility flag are remembered state holders passed by reference into updateZoom and the
 * gesture and key helpers, so buttons, double taps, gestures and accessibility pan actions all
 * edit the values that graphicsLayer reads. The pager starts on page 0 and moves to selectedIndex
 * once, after the first composition.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.unit.dp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ZoomTextview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the viewer over the whole screen and calls onClose only from the top-right close button;
 * all zoom, pan and page state is remembered here, so it resets when this composable leaves
 * composition.
 */
@Composable
fun ShowTabletPortrait(
    inventoryOHItem: InventoryOHItem,
    selectedIndex: Int,
    fonts: FeatureFlagFontsFactory,
    onClose: () -> Unit
) {
    // pageCount is read from images at each composition; the pager's pageCount lambda and the
    // button conditions all use this value.
    val images = inventoryOHItem.images
    val pageCount = images.size
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // One scale holder serves every pager page, and the thumbnail callback passes no zoom state,
    // so changing page keeps the current zoom and pan.
    val scale = remember { mutableFloatStateOf(1f) }
    // Ten steps from 1x to 5.5x in 0.5 increments; updateZoom only ever moves scale to one of
    // these values, although gesture helpers may leave scale between them.
    val zoomLevels = listOf(1f, 1.5f, 2.0f, 2.5f, 3f, 3.5f, 4.0f, 4.5f, 5f, 5.5f)
    // Holds the level index found by the last updateZoom call, which can be -1 after zooming out
    // at 1x; here it is only passed on to updateZoom and resetZoomOnTapOutside.
    val indexCount = remember { mutableIntStateOf(0) }

    // Pager state starts on page 0; the LaunchedEffect below moves it to the requested image.
    val heroImageState = rememberPagerState(pageCount = { pageCount })
    val offset = remember { mutableStateOf(Offset.Zero) }
    val doubleTapTextVisible = remember { mutableStateOf(true) }
    // Fades the pinch-to-zoom label to full opacity or to transparent over 500 ms whenever
    // doubleTapTextVisible flips.
    val zoomTextAlpha by animateFloatAsState(
        targetValue = if (doubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(500)
    )
    // stringResource is composable, so labels are resolved here and captured by the non-composable
    // semantics lambdas below.
    val nextProductPreview = stringResource(com.eldalix.app.warehouse.R.string.next_product_preview)
    val previousProductPreview =
        stringResource(com.eldalix.app.warehouse.R.string.previous_product_preview)
    val zoomIn = stringResource(com.eldalix.app.warehouse.R.string.zoom_in)
    val zoomOut = stringResource(com.eldalix.app.warehouse.R.string.zoom_out)
    val close = stringResource(com.eldalix.app.warehouse.R.string.close)
    val productPreview = stringResource(com.eldalix.app.warehouse.R.string.product_preview)
    // Each action moves the image by 100 pixels of graphicsLayer translation with no bounds check;
    // negative y moves it up and negative x moves it left. These actions are attached to both zoom
    // buttons.
    val customAccessibilityActions = listOf(
        CustomAccessibilityAction("Pan Up") {
            offset.value = Offset(offset.value.x, offset.value.y - 100)
            true
        },
        CustomAccessibilityAction("Pan Down") {
            offset.value = Offset(offset.value.x, offset.value.y + 100)
            true
        },
        CustomAccessibilityAction("Pan Left") {
            offset.value = Offset(offset.value.x - 100, offset.value.y)
            true
        },
        CustomAccessibilityAction("Pan Right") {
            offset.value = Offset(offset.value.x + 100, offset.value.y)
            true
        }
    )

    // Keyed on the flag, so setting it true starts a 2000 ms timer that hides the label again.
    // Setting it true while it is already true does not change the key, so repeated zooms do not
    // extend a running timer.
    LaunchedEffect(doubleTapTextVisible.value) {
        if (doubleTapTextVisible.value) {
            delay(2000)
            doubleTapTextVisible.value = false
        }
    }

    // Runs once per entry into composition. scrollToPage jumps without animation, and the offset
    // is cleared so the first image shown is centred.
    LaunchedEffect(Unit) {
        heroImageState.scrollToPage(selectedIndex)
        offset.value = Offset.Zero
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The two panes split the leftover width by weight 0.3 to 0.8, roughly 27% and 73%, after
        // the 8 dp spacer and the 1 dp divider.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start

        ) {
            // Left Side - Thumbnails and Navigation Buttons
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.3f)
                    .padding(horizontal = 16.dp)
            ) {
                // With a single image there is nothing to pick, so the carousel is omitted; a tap
                // on a thumbnail scrolls the pager in a coroutine because pager scrolling
                // suspends.
                if (pageCount > 1)
                    ImageThumbnailCarouselComponent(
                        listState,
                        images,
                        { index -> coroutineScope.launch { scrollHeroImageToPage(heroImageState, index) } },
                        heroImageState.currentPage,
                        isHorizontal = false
                    )

                // Navigation Buttons - Vertically Aligned
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The previous button appears only when the pager is past page 0 and the item
                    // has more than 12 images, so smaller sets rely on the carousel alone.
                    if (heroImageState.currentPage != 0 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics { contentDescription = previousProductPreview },
                            onButtonClick = {
                                coroutineScope.launch {
                                    scrollHeroPreviousPage(
                                        heroImageState,
                                        listState
                                    )
                                }
                            },
                            resourceID = painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_left)
                        )
                    }
                    Spacer(modifier = Modifier.size(16.dp))

                    // The next button has the same 12-image condition and is hidden on the last
                    // page, for example page 13 of 14 images.
                    if (heroImageState.currentPage < pageCount - 1 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics { contentDescription = nextProductPreview },
                            onButtonClick = {
                                coroutineScope.launch {
                                    scrollHeroNextPage(
                                        heroImageState,
                                        listState
                                    )
                                }
                            },
                            resourceID = painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_right)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))

            // A full-height 1 dp gray line divides the two panes.
            Spacer(
                Modifier
                    .fillMaxHeight()
                    .background(Color.Gray)
                    .width(1.dp)
            )

            // Right Side - Main Image, Pinch to Zoom, and Zoom Controls
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(0.8f)) {
                // Main Image
                HorizontalPager(
                    heroImageState,
                    Modifier.fillMaxWidth(),
                    pageSpacing = 8.dp,
                    userScrollEnabled = false,
                ) {
                    // Background and clip come before graphicsLayer, so the scaled and translated
                    // image is drawn inside the page's rounded bounds.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .clip(RoundedCornerShape(5.dp))
                            .align(Alignment.Center)
                            .semantics {
                                // Numbered from this page's own index plus one, so page 0 is
                                // announced as 1.
                                contentDescription =
                                    "$productPreview ${it + 1}"
                            }
                            .graphicsLayer(
                                scaleX = scale.floatValue,
                                scaleY = scale.floatValue,
                                translationX = offset.value.x,
                                translationY = offset.value.y
                            )
                            .pointerInput(Unit) {
                                // Each detector gets its own pointerInput block, because
                                // detectTapGestures keeps listening and never returns, so anything
                                // placed after it in the same block would not run. Unit keys keep
                                // the detectors running across recompositions; they still see
                                // current values because they hold the state objects themselves.
                                detectZoomGestures(doubleTapTextVisible, scale, offset)
                            }
                            .pointerInput(Unit) {
                                // A double tap always steps one zoom level up and recentres the
                                // image, even when the user had panned.
                                detectTapGestures(onDoubleTap = {
                                    updateZoom(
                                        zoomLevels,
                                        doubleTapTextVisible,
                                        scale,
                                        indexCount,
                                        true
                                    )
                                    offset.value = Offset.Zero
                                })
                            }
                            .pointerInput(Unit) {
                                // Receives the same four state holders, so any reset it performs
                                // is visible to the buttons and the zoom readout.
                                resetZoomOnTapOutside(offset, scale, doubleTapTextVisible, indexCount)
                            }
                            .onKeyEvent { keyEvent ->
                                ShiftArrowKeyHandler(offset)(keyEvent)
                            }
                            .focusable()

                    ) {
                        // The page lambda index picks the image, so pager page N always shows
                        // images[N].
                        PDPImageComponent(
                            images[it], null,
                            modifier = Modifier
                                .align(Alignment.Center)
                        )
                    }

                }

                // Pinch to Zoom and Zoom Controls
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = 16.dp), horizontalArrangement = Arrangement.Start
                ) {
                    // Text alpha follows zoomTextAlpha, so the label shows after each zoom step
                    // and fades out about two seconds later.
                    BorderedTextComponent(
                        stringResource(R.string.InventoryOnHand_Pinch_To_Zoom),
                        Modifier
                            .wrapContentWidth()
                            .alpha(zoomTextAlpha),
                    )
                    // Zoom Controls
                    Column(modifier = Modifier.padding(end = 16.dp)) {
                        // Reads scale.floatValue during composition, so the readout recomposes
                        // whenever any path changes the scale.
                        ZoomTextview(
                            zoom = scale.floatValue
                        )
                        Spacer(Modifier.height(16.dp))
                        CircularIconButton(
                            modifier = Modifier.semantics {
                                // The pan actions are exposed on the zoom buttons, letting
                                // accessibility users move a zoomed image without gestures.
                                customActions = customAccessibilityActions;contentDescription =
                                zoomIn
                            },
                            onButtonClick = {
                                updateZoom(
                                    zoomLevels,
                                    doubleTapTextVisible,
                                    scale,
                                    indexCount,
                                    true
                                )
                            },
                            resourceID = painterResource(
                                id = R.drawable.ic_ioh_zoom
                            )
                        )

                        Spacer(Modifier.height(16.dp))
                        CircularIconButton(
                            modifier = Modifier.semantics {
                                customActions = customAccessibilityActions;contentDescription =
                                zoomOut
                            },
                            onButtonClick = {
                                updateZoom(
                                    zoomLevels,
                                    doubleTapTextVisible,
                                    scale,
                                    indexCount,
                                    false
                                )
                                // Back at 1x the image is recentred, as it cannot be panned there.
                                if (scale.floatValue == 1f) {
                                    offset.value = Offset.Zero
                                }
                            },
                            resourceID = painterResource(
                                id = R.drawable.ic_ioh_zoom_minus
                            )
                        )
                    }
                }


            }
        }

        // Close Button - Positioned at Top Right
        CircularIconButton(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.TopEnd)
                .semantics { contentDescription = close },
            onButtonClick = { onClose() },
            resourceID = painterResource(id = R.drawable.ic_ioh_zoom_close)
        )
    }
}

/**
 * Moves scale one step along zoomLevels and shows the label again. Zoom in picks the first level
 * above the current scale: 1.2 gives index 1 and scale 1.5, while 5.0 gives index 9, which fails
 * the size - 1 check, so buttons stop at 5x. Zoom out picks the last level below the scale: 2.2
 * gives 2.0, and 1.0 gives -1, so scale stays 1.
 */
private fun updateZoom(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    indexCount: MutableIntState,
    isZoomIn: Boolean
) {
    // Set first, so each zoom request restarts the label fade-in, even when the scale is already
    // at a limit and does not change.
    doubleTapTextVisible.value = true
    if (isZoomIn) {
        // Searching by value rather than stepping from the stored index lets a scale left between
        // levels by a gesture snap to the next level above.
        indexCount.intValue = zoomLevels.indexOfFirst { it > scale.floatValue }
        if (indexCount.intValue < zoomLevels.size - 1) {
            scale.floatValue = zoomLevels[indexCount.intValue]
        }
    } else {
        // Mirrors zoom in, using the highest level strictly below the current scale.
        indexCount.intValue =
            zoomLevels.indexOfLast { it < scale.floatValue }
        if (indexCount.intValue >= 0) {
            scale.floatValue =
                zoomLevels[indexCount.intValue]
        }
    }
}
