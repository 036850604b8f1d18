/*
 * Shows a full-screen image viewer for one inventory item in tablet portrait layout. A left column
 * holds a thumbnail carousel and previous/next buttons, and a right pane holds a HorizontalPager
 * with swiping turned off, showing one image at a time. The carousel, the buttons and the
 * first-composition effect move the page through pagerState, and the pager's current page in turn
 * highlights the matching thumbnail. Zoom lives in zoomState (scale) and zoomState1 (step index),
 * and pan lives in offsetState; gestures, keys, buttons and accessibility actions write these, and
 * the page's graphicsLayer reads them. A pinch-to-zoom hint fades out two seconds after it
 * appears, and the close button calls onClose.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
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
 * Renders the viewer for inventoryOHItem's images; selectedIndex is the page shown when the viewer
 * first appears, and onClose is called only from the top-right close button.
 */
@Composable
fun ShowTabletPortrait(
    inventoryOHItem: InventoryOHItem,
    selectedIndex: Int,
    onClose: () -> Unit
) {


    val images = inventoryOHItem.images
    // Image count, used both as the pager's page count and as the upper bound for the next button.
    val size = images.size
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Scale factor applied to the visible page; 1f means no zoom.
    val zoomState = remember { mutableFloatStateOf(1f) }
    // Ten zoom steps from 1f to 5.5f in 0.5 increments, used by the zoom buttons and the
    // horizontal swipe.
    val zoomLevels = listOf(1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 5.5f)
    // Index into zoomLevels of the last step chosen by a button or swipe; the double tap changes
    // only zoomState, and the pan handler reads this index to decide whether to consume drags.
    val zoomState1 = remember { mutableIntStateOf(0) }
    // The pager starts at page 0, and the LaunchedEffect below then jumps it to selectedIndex.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { size }
    )
    // Pan translation in pixels, passed to graphicsLayer as translationX and translationY.
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    // Starts true, so the zoom hint is visible when the viewer opens.
    val doubleTapTextVisible = remember { mutableStateOf(true) }

    // Steps zoom one level up or down from the current scale by searching zoomLevels for the
    // nearest strictly larger or smaller entry, so a scale that is not a step (such as after a
    // double tap) still lands on a step.
    fun updateZoom(forward: Boolean) {
        // Setting this to true restarts the two-second hide timer only if it was false; if it is
        // already true the effect key does not change and the running timer continues.
        doubleTapTextVisible.value = true
        if (forward) {
            // For example, from 1.5f the first larger level is index 2, giving 2f; from 5f it is
            // index 9, which the range check excludes, so the index becomes 9 while the scale
            // stays 5f; at 5.5f the search returns -1 and nothing changes.
            zoomState1.intValue = zoomLevels.indexOfFirst { it > zoomState.floatValue }
            if (zoomState1.intValue in 0 until zoomLevels.size - 1) zoomState.floatValue = zoomLevels[zoomState1.intValue]
        } else {
            // For example, from 2.5f the last smaller level is index 2, giving 2f; from 1f the
            // search returns -1, so the index is set to -1 and the scale is left alone.
            zoomState1.intValue = zoomLevels.indexOfLast { it < zoomState.floatValue }
            if (zoomState1.intValue >= 0) zoomState.floatValue = zoomLevels[zoomState1.intValue]
        }
    }


    // Fades the hint's alpha between 1 and 0 over 500 ms whenever its visibility flag flips.
    val zoomHintTextAlpha = animateFloatAsState(
        targetValue = if (doubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 500),
    )
    // Hide the zoom hint two seconds after it is shown
    LaunchedEffect(doubleTapTextVisible.value) {
        // The effect is keyed on the flag, so it restarts on each change; only a change to true
        // waits two seconds and then hides the hint.
        if (doubleTapTextVisible.value) {
            delay(2_000)
            doubleTapTextVisible.value = false
        }
    }
    // String resources are resolved here during composition so that the semantics blocks and the
    // non-composable accessibility action lambdas can use them.
    val nextProductPreview = stringResource(R.string.next_product_preview)
    val previousButtonDesc = stringResource(R.string.previous_product_preview)
    val zoomInDesc = stringResource(R.string.zoom_in)
    val zoomOutDesc = stringResource(R.string.zoom_out)
    val accessibilityDescription = stringResource(R.string.close)
    val productPreview = stringResource(id = R.string.product_preview)
    // Four screen-reader actions that pan the image by 100 px each, the same step as the arrow
    // keys; negative y moves up. Each returns true to report the action as handled. They are
    // attached to both zoom buttons.
    val accessibilityActions =  listOf(
        CustomAccessibilityAction(
            label = "Pan Up",
            action = {
                val (x, y) = offsetState.value
                offsetState.value = Offset(x, y - 100f)
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Down",
            action = {
                val (x, y) = offsetState.value
                offsetState.value = Offset(x, y + 100f)
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Left",
            action = {
                val (x, y) = offsetState.value
                offsetState.value = Offset(x - 100f, y)
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Right",
            action = {
                val (x, y) = offsetState.value
                offsetState.value = Offset(x + 100f, y)
                true
            }
        )
    )
    // Keyed on Unit, so this runs once on entry; it jumps to selectedIndex without animation and
    // clears any pan, and a later change to selectedIndex is not applied.
    LaunchedEffect(Unit) {
        pagerState.scrollToPage(selectedIndex)
        offsetState.value = Offset.Zero
    }
    Box(
        modifier = Modifier.fillMaxSize().background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The two panes split the width left after the spacers in a 0.3 to 0.8 ratio, so the
        // thumbnails get 3/11 and the hero image 8/11.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Left Column (Thumbnail Carousel + Nav Buttons)
            Column(
                modifier = Modifier.fillMaxWidth().weight(0.3f).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The carousel is shown only when there is more than one image.
                images.let { imgs ->
                    if (imgs.size > 1) {
                        // Shadows the parameter on purpose to pass the pager's live page rather
                        // than the initial index, so the highlight follows every page change.
                        val selectedIndex = pagerState.currentPage
                        // A thumbnail tap jumps the pager straight to that index without
                        // animation.
                        ImageThumbnailCarouselComponent(
                            listState = listState,
                            imageUrls = imgs,
                            onImageClick = { index ->
                                coroutineScope.launch { pagerState.scrollToPage(index) }
                            },
                            selectedImageIndex = selectedIndex,
                            isPagerLayout = false
                        )
                    }
                }
                // Prev/Next Buttons
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Previous is offered only past the first page, and only when the item has
                    // more than 12 images.
                    if (pagerState.currentPage != 0 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier.align(alignment = Alignment.CenterVertically)
                                .semantics(mergeDescendants = false) {
                                    contentDescription = previousButtonDesc
                                },
                            onButtonClick = {
                                coroutineScope.launch {
                                    // Pager and thumbnail list scroll to the same index in one
                                    // coroutine, so the carousel starts moving only after the
                                    // pager animation finishes.
                                    val previousPage = pagerState.currentPage - 1
                                    pagerState.animateScrollToPage(previousPage)
                                    listState.animateScrollToItem(previousPage)
                                }
                            },
                            resourceID = painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_left)
                        )
                    }
                    // This gap stays in place even when both buttons are hidden.
                    Spacer(modifier = Modifier.size(16.dp))
                    // Next is offered only before the last page, with the same 12-image condition
                    // as Previous.
                    if (pagerState.currentPage < size - 1 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier.align(alignment = Alignment.CenterVertically)
                                .semantics(mergeDescendants = false) {
                                        contentDescription = nextProductPreview},
                            onButtonClick = {
                                coroutineScope.launch {
                                    // Mirrors the previous button: pager first, then the thumbnail
                                    // list, to the same index.
                                    val nextPage = pagerState.currentPage + 1
                                    pagerState.animateScrollToPage(nextPage)
                                    listState.animateScrollToItem(nextPage)
                                }
                            },
                            resourceID = painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_right)
                        )
                    }
                }
            }
            // 1dp vertical divider (full height)
            Spacer(modifier = Modifier.width(8.dp))
            // Thin gray line drawn between the two panes, filling the row's height.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color.Gray)
                    .width(1.dp)
            )
            // Holds the pager and the zoom controls overlaid at its bottom.
            Box (
                modifier = Modifier.fillMaxWidth().weight(0.8f),
                contentAlignment = Alignment.TopStart
            ) {
                // Hero image
                HorizontalPager(
                    state = pagerState,
                    pageSpacing = 8.dp,
                    modifier = Modifier.fillMaxWidth(),
                    userScrollEnabled = false
                ) { page ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .clip(RoundedCornerShape(5.dp))
                            .align(alignment = Alignment.Center)
                            .semantics(mergeDescendants = false) {
                                // The announced number is 1-based and taken from the current page
                                // rather than this page's index, and the assertive live region
                                // makes screen readers announce it when it changes. The
                                // graphicsLayer that follows applies scale and pan after clipping,
                                // so the zoomed image stays inside the rounded frame, while the
                                // gesture handlers after it still receive input for the whole
                                // page.
                                this.contentDescription =
                                    productPreview + " " + (pagerState.currentPage + 1)
                                role = Role.Image
                                liveRegion = LiveRegionMode.Assertive
                            }
                            .graphicsLayer(
                                scaleX = zoomState.floatValue,
                                scaleY = zoomState.floatValue,
                                translationX = offsetState.value.x,
                                translationY = offsetState.value.y
                            )
                            .pointerInput(Unit) {
                                // Double tap toggles between 1f and 2f; any other scale, such as
                                // 3f after buttons, goes back to 1f with no pan. The offset keeps
                                // the tapped point under the finger: on an 800×600 page, a tap at
                                // (200,150) gives an offset of (200,150), and since scaling
                                // happens about the center, x 200 maps to 400 + (200−400)×2 + 200
                                // = 200. The local size here is this pointer node's size in pixels
                                // and shadows the image count.
                                detectTapGestures(
                                    onDoubleTap = { tapOffset ->
                                        doubleTapTextVisible.value = false
                                        val newZoom =
                                            if (zoomState.floatValue == 1f) 2f else 1f
                                        val size = this.size
                                        val centerX = size.width / 2f
                                        val centerY = size.height / 2f
                                        val offsetX = (centerX - tapOffset.x) * (newZoom - 1f)
                                        val offsetY = (centerY - tapOffset.y) * (newZoom - 1f)
                                        zoomState.floatValue = newZoom
                                        offsetState.value = if (newZoom == 1f) Offset.Zero else Offset(offsetX, offsetY)
                                    }
                                )
                            }
                            .pointerInput(Unit) {
                                // Sums the horizontal movement of one drag; it is reset at each
                                // drag start and checked only when the drag ends.
                                var totalDrag = 0f
                                detectHorizontalDragGestures(
                                    onDragStart = { totalDrag = 0f },
                                    onDragEnd = {
                                        val threshold = 100f
                                        if (totalDrag > threshold) {
                                            // A swipe right of more than 100 px steps the zoom
                                            // down one level, for example from 2f to 1.5f; at 1f
                                            // there is no smaller level, so nothing changes.
                                            val prevIndex = (zoomLevels.indexOfLast { it < zoomState.floatValue }).takeIf { it >= 0 }
                                            prevIndex?.let {
                                                doubleTapTextVisible.value = false
                                                zoomState.floatValue =
                                                    zoomLevels[it]
                                                zoomState1.intValue = it
                                            }
                                        } else if (totalDrag < -threshold) {
                                            // A swipe left of more than 100 px steps the zoom up;
                                            // unlike the zoom-in button, this accepts index 9, so
                                            // it can reach 5.5f.
                                            val nextIndex = zoomLevels.indexOfFirst { it > zoomState.floatValue }
                                            if (nextIndex in zoomLevels.indices) {
                                                doubleTapTextVisible.value = false
                                                zoomState.floatValue =
                                                    zoomLevels[nextIndex]
                                                zoomState1.intValue = nextIndex
                                            }
                                        }
                                    }
                                ) { _, dragAmount ->
                                    totalDrag += dragAmount
                                }
                            }
                            .pointerInput(Unit) {
                                // Pans by adding the raw pixel drag to the offset without scaling
                                // it by zoom; the change is consumed only while zoomState1 is
                                // above 0.
                                detectDragGestures { change, dragAmount ->
                                    if (zoomState1.intValue > 0) {
                                        change.consume()
                                    }
                                    doubleTapTextVisible.value = false
                                    val newOffset = offsetState.value + dragAmount
                                    offsetState.value = newOffset
                                }
                            }
                            .onKeyEvent { keyEvent ->
                                if (keyEvent.type == KeyEventType.KeyDown) {
                                    // Each arrow key moves the image 100 px, the same step as the
                                    // accessibility actions.
                                    when (keyEvent.key) {
                                        Key.DirectionUp -> offsetState.value =
                                            Offset(offsetState.value.x, offsetState.value.y - 100f)

                                        Key.DirectionDown -> offsetState.value =
                                            Offset(offsetState.value.x, offsetState.value.y + 100f)

                                        Key.DirectionLeft -> offsetState.value =
                                            Offset(offsetState.value.x - 100f, offsetState.value.y)

                                        Key.DirectionRight -> offsetState.value =
                                            Offset(offsetState.value.x + 100f, offsetState.value.y)

                                        else -> {}
                                    }
                                }
                                // Returning false leaves key events unconsumed, so they still
                                // reach the parent handlers after panning.
                                false
                            }
                            .focusable(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each pager page draws the image at its own index.
                        PDPImageComponent(
                            images[page],
                            null,
                            Modifier.align(alignment = Alignment.Center)
                        )
                    }
                }
                // Zoom Controls (pinch to zoom hint, zoom level and zoom in/out icons)
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Its alpha follows the animated hint value, so it fades but stays in the
                    // layout.
                    BorderedTextComponent(
                        text = stringResource(R.string.InventoryOnHand_Pinch_To_Zoom),
                        modifier = Modifier
                            .wrapContentWidth()
                            .alpha(zoomHintTextAlpha.value)
                    )
                    Column(
                        modifier = Modifier.padding(end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                            // Displays the current scale factor, including scales set by double
                            // tap.
                            ZoomTextview(
                                zoom = zoomState.floatValue
                            )

                        Spacer(modifier = Modifier.height(16.dp))
                        // Zoom In
                        CircularIconButton(
                            modifier = Modifier
                                     .semantics(mergeDescendants = false)
                                {  customActions = accessibilityActions
                                    // The pan actions ride on the zoom buttons so that
                                    // screen-reader users can move a zoomed image.
                                    contentDescription = zoomInDesc },
                            onButtonClick = { updateZoom(forward = true) },
                            resourceID = painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_ioh_zoom)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // Zoom Out
                        CircularIconButton(
                            modifier = Modifier
                                .semantics(mergeDescendants = false){  customActions = accessibilityActions
                                    // Zooming out steps down through zoomLevels via updateZoom,
                                    // and this button carries the same pan actions as zoom in.
                                    contentDescription = zoomOutDesc },
                            onButtonClick = { updateZoom(forward = false) },
                            resourceID = painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_ioh_zoom_minus)
                        )
                    }
                }
            }
        }
        // Close button (right top)
        CircularIconButton(
            modifier = Modifier.padding(16.dp).align(Alignment.TopEnd).
            semantics(mergeDescendants = false) {   contentDescription =
                accessibilityDescription },
            onButtonClick = { onClose() },
            resourceID = painterResource(id = com.eldalix.app.warehouse.R.drawable.ic_ioh_zoom_close)
        )

    }
}
