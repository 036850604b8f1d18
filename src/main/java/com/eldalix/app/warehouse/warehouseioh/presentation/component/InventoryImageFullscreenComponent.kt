/*
 * Shows a full-screen viewer for the images of the inventory item currently selected in
 * SearchInventoryViewModel, with pinch, double-tap, drag, arrow-key and button zoom and pan. On
 * tablets the work is handed to ShowTabletLandscape or ShowTabletPortrait. On phones a
 * non-swipeable pager shows one image at a time, and a thumbnail carousel or the view model's
 * selected image position picks the page. Zoom, offset and hint visibility live in remembered
 * state that every gesture handler, ZoomInButtons and zoomUpdate read and write, and each page
 * change resets them. Every close path first calls closeZoom and then hideTopBarOnScroll(false).
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Composable function that displays a full-screen image viewer for inventory items.
 *
 * This component allows users to view images of inventory items in a horizontal pager,
 * with zoom functionality and custom controls.
 *
 * @param inventory The view model providing the selected inventory item and the selected image position.
 * @param closeZoom Lambda function to close the zoom view.
 */
@Composable
fun InventoryImageFullscreenComponent(
    inventory: SearchInventoryViewModel,
    closeZoom: () -> Unit
) {
    // A configuration change recomposes with the new orientation, which drives the layout choices,
    // the drag handler's key and the effect that hides the top bar.
    val orientation = LocalConfiguration.current.orientation
    val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
    val isTablet = booleanResource(id = R.bool.is_tablet)
    // Both values are collected from the view model, so a new selected item or image position
    // recomposes the viewer.
    val selectedItem by inventory.selectedInventoryItem.collectAsState()
    val selectedIndex by inventory.selectedInventoryItemImagePosition.collectAsState()

    val images = selectedItem.images

    // The page count is read lazily from the current image list, and the pager starts on page 0
    // until the selectedIndex effect below scrolls it to the requested position.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { images.size }
    )

    // scrollToPage is a suspend function, so thumbnail clicks launch it in this composition-bound
    // scope.
    val scope = rememberCoroutineScope()

    val translationText = stringResource(id = R.string.close)
    val productPreviewAccessibilityText = stringResource(id = R.string.product_preview)

    val focusRequester = remember { FocusRequester() }

    // Back press closes the zoom view
    BackHandler(enabled = true) {
        // The same two steps, closeZoom followed by hideTopBarOnScroll(false), are used by the
        // back handler, both tablet callbacks and the close button.
        closeZoom()
        inventory.hideTopBarOnScroll(false)
    }

    // Restarts whenever the view model's image position changes and jumps to that page without
    // animation; with user swiping disabled, this and thumbnail clicks are the only ways the page
    // changes.
    LaunchedEffect(key1 = selectedIndex) {
        pagerState.scrollToPage(selectedIndex)
    }

    // Runs on first composition and again on every orientation change, asking the view model to
    // hide the top bar while the viewer is shown.
    LaunchedEffect(key1 = orientation) {
        inventory.hideTopBarOnScroll(true)
    }

    /* Image Zoom Code
     * -------------
     * */

    // State to hold the zoom value
    val zoom = remember { mutableStateOf(1f) }

    // State to hold the index of the zoom steps
    val zoomStepIndex = remember { mutableStateOf(0) }

    // Translation in pixels applied through graphicsLayer; shared by drag, pinch pan, arrow keys,
    // pan buttons and the accessibility pan actions, each of which moves it by its own amount.
    val offset = remember { mutableStateOf(Offset.Zero) }

    val isDoubleTapTextVisible = remember { mutableStateOf(true) } // For double-tap text visibility


    // Pinch zoom is clamped to the first and last entries (1.0 to 5.5), and zoomUpdate steps
    // through these values for the plus and minus buttons.
    val zoomSteps = listOf(1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 4.5f, 5.0f, 5.5f)

    // Fades the pinch-to-zoom hint between fully visible and hidden over 500 ms whenever the
    // visibility flag flips.
    val alpha by animateFloatAsState(
        targetValue = if (isDoubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(500) // Fade out over 500ms
    )
    // Auto-hide the double-tap hint after 2 seconds
    LaunchedEffect(isDoubleTapTextVisible.value) {
        // The effect is keyed on the flag's value, so it restarts only when the flag changes;
        // writing true while it is already true does not restart the two-second countdown, which
        // starts again only after the hint has faded to false.
        if (isDoubleTapTextVisible.value) {
            delay(2000) // Wait for 2 seconds
            isDoubleTapTextVisible.value = false // Start fading out
        }
    }

    // reset zoom when moving the carousel
    LaunchedEffect(key1 = pagerState.currentPage) {

        // snapshotFlow emits the current page as soon as it is collected, so the reset also runs
        // on first composition; each page change sets zoom back to 100 %, the step index to 0 and
        // the offset to zero, and shows the hint again.
        snapshotFlow { pagerState.currentPage }.collect {
            isDoubleTapTextVisible.value = true
            zoom.value = 1.0f
            zoomStepIndex.value = 0
            offset.value = Offset.Zero
        }
    }

    // Tablets receive only the item, the image position and the close callback; the zoom, offset
    // and pager state above are not passed to them.
    if (isTablet) {
        if (isLandscape) {
            ShowTabletLandscape(
                item = selectedItem,
                selectedIndex) {
                closeZoom()
                inventory.hideTopBarOnScroll(false)
            }
        } else {
            ShowTabletPortrait(
                inventoryOHItem = selectedItem,
                selectedIndex) {
                closeZoom()
                inventory.hideTopBarOnScroll(false)
            }
        }
    }
    else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(PalletColor.white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {

                    // With userScrollEnabled off, horizontal drags do not flip pages and go to the
                    // pan and drag handlers instead.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxWidth(),
                        pageSpacing = 8.dp,
                        userScrollEnabled = false
                    ) { page ->

                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .clip(RoundedCornerShape(5.dp))
                                .align(Alignment.Center)
                                .semantics {
                                    // Uses pagerState.currentPage rather than page, so every
                                    // composed page announces the current page number, one-based;
                                    // the third image is read as the preview text followed by 3,
                                    // and the assertive live region announces it when it changes.
                                    contentDescription =
                                        productPreviewAccessibilityText + " " + (pagerState.currentPage + 1)
                                    role = Role.Image
                                    liveRegion = LiveRegionMode.Assertive
                                }
                                .graphicsLayer(
                                    scaleX = zoom.value,
                                    scaleY = zoom.value,
                                    translationX = offset.value.x,
                                    translationY = offset.value.y
                                )
                                .pointerInput(Unit) {
                                    // Double tap toggles: any zoom above 1 snaps back to 1 with
                                    // the offset recentred, and 1 goes to 2; zoomStepIndex is left
                                    // alone here because zoomUpdate derives the next step from
                                    // zoom.value.
                                    detectTapGestures(
                                        onDoubleTap = {
                                            isDoubleTapTextVisible.value = true
                                            if (zoom.value > 1f) {
                                                zoom.value = 1f
                                                offset.value = Offset.Zero
                                            } else {
                                                zoom.value = 2f
                                            }
                                        }
                                    )
                                }
                                .pointerInput(Unit) {
                                    // The Unit key keeps this detector running across
                                    // recompositions; it still sees current values because it
                                    // reads the state holders' .value on every event.
                                    detectTransformGestures { _, pan, gestureZoom, _ ->
                                        isDoubleTapTextVisible.value = true
                                        // Pinch scales multiplicatively and is clamped to
                                        // 1.0..5.5; for example, zoom 3.0 with a gesture factor of
                                        // 2.0 gives 6.0, which is clamped to 5.5.
                                        zoom.value = (zoom.value * gestureZoom)
                                            .coerceIn(zoomSteps.first(), zoomSteps.last())
                                        // Records the highest step not above the new zoom; zoom
                                        // 1.3 gives index 0 (1.0) and zoom 5.5 gives index 9.
                                        zoomStepIndex.value = zoomSteps.indexOfLast { it <= zoom.value }
                                        offset.value = offset.value + pan
                                    }
                                }
                                .pointerInput(isLandscape) {
                                    // Keyed on isLandscape so the detector restarts with the
                                    // matching vertical limit when the orientation changes.
                                    detectDragGestures { change, dragAmount ->
                                        change.consume()
                                        // Consuming the change first stops the same drag from also
                                        // reaching other handlers, then the candidate offset is
                                        // checked before it is stored.
                                        val newOffset = offset.value + dragAmount
                                        // Snap back to the default view once the image leaves the bounds
                                        if (isOutOfBounds(newOffset, zoom.value, isLandscape)) {
                                            zoom.value = 1f
                                            zoomStepIndex.value = 0
                                            offset.value = Offset.Zero
                                            isDoubleTapTextVisible.value = true
                                        } else {
                                            offset.value = newOffset
                                        }
                                    }
                                }
                                .onKeyEvent { event ->
                                    if (event.type != KeyEventType.KeyDown) {
                                        // Only key-down events are handled; returning false for
                                        // key-up and other keys lets them reach other handlers.
                                        false
                                    } else {
                                        // Arrow keys pan by 100 pixels per press with no bounds
                                        // check, unlike dragging.
                                        when (event.key) {
                                            Key.DirectionUp -> {
                                                offset.value = Offset(offset.value.x, offset.value.y - 100)
                                                true
                                            }
                                            Key.DirectionDown -> {
                                                offset.value = Offset(offset.value.x, offset.value.y + 100)
                                                true
                                            }
                                            Key.DirectionLeft -> {
                                                offset.value = Offset(offset.value.x - 100, offset.value.y)
                                                true
                                            }
                                            Key.DirectionRight -> {
                                                offset.value = Offset(offset.value.x + 100, offset.value.y)
                                                true
                                            }
                                            else -> false
                                        }
                                    }
                                }
                                .focusRequester(focusRequester)
                                .focusable(),
                            contentAlignment = Alignment.TopStart
                        ) {

                            // Loads the image for this page; the placeholder drawable shows while
                            // it loads and the same drawable is shown through the error painter
                            // when loading fails.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .placeholder(R.drawable.ioh_no_image_placeholder)
                                    .data(images[page])
                                    .build(),
                                contentDescription = null,
                                error = rememberAsyncImagePainter(
                                    ImageRequest.Builder(LocalContext.current)
                                        .data(data = R.drawable.ioh_no_image_placeholder)
                                        .build()
                                ),
                                alignment = Alignment.Center,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // Text to indicate zooming instructions
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = if (!isLandscape) {
                                    // The extra start inset is applied only in portrait, where the
                                    // zoom buttons share this row with the hint.
                                    32.dp
                                } else {
                                    0.dp
                                },
                                bottom = 16.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        val pinchToZoom = stringResource(id = R.string.InventoryOnHand_Pinch_To_Zoom)
                        BorderedTextComponent(
                            text = pinchToZoom,
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(1f)
                                .alpha(alpha) // Apply fading effect
                        )
                        // In portrait the zoom buttons sit in the hint row; in landscape they are
                        // placed beside the thumbnail carousel further down instead.
                        if (!isLandscape) {
                            // zoomUpdate moves to the next or previous entry of zoomSteps, and
                            // each pan lambda shifts the offset by 100 pixels on one axis.
                            val plusButtonClick = { zoomUpdate(zoomSteps, isDoubleTapTextVisible, zoom, zoomStepIndex, true) }
                            val minusButtonClick = { zoomUpdate(zoomSteps, isDoubleTapTextVisible, zoom, zoomStepIndex, false) }
                            val panUp = { offset.value = Offset(offset.value.x, offset.value.y - 100) }
                            val panDown = { offset.value = Offset(offset.value.x, offset.value.y + 100) }
                            val panLeft = { offset.value = Offset(offset.value.x - 100, offset.value.y) }
                            val panRight = { offset.value = Offset(offset.value.x + 100, offset.value.y) }

                            ZoomInButtons(
                                modifier = Modifier
                                    .padding(end = 16.dp),
                                zoom = zoom.value,
                                isLandscape = isLandscape,
                                onPlusButtonClick = plusButtonClick,
                                onMinusButtonClick = minusButtonClick,
                                onPanUp = panUp,
                                onPanDown = panDown,
                                onPanLeft = panLeft,
                                onPanRight = panRight
                            )
                        }
                    }
                }
                // The divider above the carousel is drawn only when there is more than one image,
                // matching when the carousel itself appears.
                if (images.size > 1) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Gray)
                            .height(1.dp)
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Carousel with thumbnails of the images
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The carousel appears only with two or more images; with one image or none,
                    // nothing is shown here except the landscape buttons.
                    if (images.isNotEmpty() && images.size > 1) {
                        ImageThumbnailCarouselComponentHorizontal(
                            modifier = Modifier
                                .width(343.dp)
                                .align(Alignment.Center)
                                .padding(
                                    top = if (isLandscape) {
                                        8.dp
                                    } else {
                                        16.dp
                                    },
                                    bottom = if (isLandscape) {
                                        8.dp
                                    } else {
                                        32.dp
                                    }
                                ),
                            imageUrls = images,
                            onImageClick = { page ->
                                scope.launch {
                                    // Jumps without animation; the page-change effect above then
                                    // resets zoom and offset for the new image.
                                    pagerState.scrollToPage(page)
                                }
                            },
                            selectedImageIndex = pagerState.settledPage,
                            itemsPerPage = 5,
                            isLarge = isTablet,
                            isCompact = !isLandscape
                        )
                    }

                    // Display zoom buttons in landscape mode next to the carousel
                    if (isLandscape) {

                        // Identical behaviour to the portrait lambdas, placed at the centre-end of
                        // the carousel box.
                        val plusButtonClick = { zoomUpdate(zoomSteps, isDoubleTapTextVisible,zoom, zoomStepIndex, true) }
                        val minusButtonClick = { zoomUpdate(zoomSteps, isDoubleTapTextVisible,zoom, zoomStepIndex, false) }
                        val panUp = { offset.value = Offset(offset.value.x, offset.value.y - 100) }
                        val panDown = { offset.value = Offset(offset.value.x, offset.value.y + 100) }
                        val panLeft = { offset.value = Offset(offset.value.x - 100, offset.value.y) }
                        val panRight = { offset.value = Offset(offset.value.x + 100, offset.value.y) }

                        ZoomInButtons(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 16.dp),
                            zoom = zoom.value,
                            isLandscape = isLandscape,
                            onPlusButtonClick = plusButtonClick,
                            onMinusButtonClick = minusButtonClick,
                            onPanUp = panUp,
                            onPanDown = panDown,
                            onPanLeft = panLeft,
                            onPanRight = panRight
                        )
                    }
                }
            }

            // Close button on the top-right corner
            CircularIconButton(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .semantics {
                        // Gives the icon-only close button the localised close label for screen
                        // readers.
                        contentDescription = translationText
                    }
                    .focusable(),
                onButtonClick = {
                    closeZoom()
                    inventory.hideTopBarOnScroll(false)
                },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_close)
            )
        }
    }
}

/**
 * Lays out the zoom label and the zoom-in and zoom-out buttons in a row in landscape and a
 * right-aligned column in portrait. It also exposes the four pan callbacks as accessibility
 * actions on both buttons. The pan callbacks default to no-ops.
 */
@Composable
fun ZoomInButtons(
    modifier: Modifier = Modifier,
    zoom: Float,
    isLandscape: Boolean,
    onPlusButtonClick: () -> Unit,
    onMinusButtonClick: () -> Unit,
    onPanUp: () -> Unit = {},
    onPanDown: () -> Unit = {},
    onPanLeft: () -> Unit = {},
    onPanRight: () -> Unit = {}
) {
    val zoomInString = stringResource(R.string.zoom_in)
    val zoomOutString = stringResource(R.string.zoom_out)

    // Unlike the zoom labels, these action labels are literal strings, not string resources.
    val panUpString = "Pan Up"
    val panDownString = "Pan Down"
    val panLeftString = "Pan Left"
    val panRightString = "Pan Right"

    // The same list is attached to both buttons, so a screen-reader user can pan from either one;
    // each action returns true to report that it was handled.
    val customActions =
        listOf(
            CustomAccessibilityAction(
                label = panUpString,
                action = {
                    onPanUp()
                    true }
            ),
            CustomAccessibilityAction(
                label = panDownString,
                action = {
                    onPanDown()
                    true }
            ),
            CustomAccessibilityAction(
                label = panLeftString,
                action = {
                    onPanLeft()
                    true }
            ),
            CustomAccessibilityAction(
                label = panRightString,
                action = {
                    onPanRight()
                    true }
            )
        )

    // Both branches hold the same three elements, and only the container and spacer direction
    // differ.
    if (isLandscape) {
        Row(
            modifier = modifier.semantics(mergeDescendants = false) { this.isTraversalGroup = true },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            ZoomTextview(zoom = zoom)

            Spacer(modifier = Modifier.width(16.dp))

            CircularIconButton(
                modifier = Modifier.semantics(mergeDescendants = false)
                {
                    this.customActions = customActions
                    // Within the traversal group, zoom in (1) is read before zoom out (2), while
                    // the zoom label keeps the default index and is read first.
                    traversalIndex = 1f
                    contentDescription = zoomInString
                },
                onButtonClick = { onPlusButtonClick() },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom)
            )

            Spacer(modifier = Modifier.width(16.dp))

            CircularIconButton(
                modifier = Modifier.semantics(mergeDescendants = false)
                {
                    this.customActions = customActions
                    traversalIndex = 2f
                    contentDescription = zoomOutString
                },
                onButtonClick = { onMinusButtonClick() },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus)
            )
        }
    }
    else {
        Column(
            modifier = modifier.semantics(mergeDescendants = false) { this.isTraversalGroup = true },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {

            ZoomTextview(zoom = zoom)

            Spacer(modifier = Modifier.height(16.dp))

            CircularIconButton(
                modifier = Modifier.semantics(mergeDescendants = false)
                {
                    this.customActions = customActions
                    traversalIndex = 1f
                    contentDescription = zoomInString
                },
                onButtonClick = { onPlusButtonClick() },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom)
            )

            Spacer(modifier = Modifier.height(16.dp))

            CircularIconButton(
                modifier = Modifier.semantics(mergeDescendants = false)
                {
                    this.customActions = customActions
                    traversalIndex = 2f
                    contentDescription = zoomOutString
                },
                onButtonClick = { onMinusButtonClick() },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus)
            )
        }
    }
}

/**
 * Shows the current zoom as a percentage and gives screen readers a fuller, live-announced
 * description.
 */
@Composable
fun ZoomTextview(modifier: Modifier = Modifier, zoom: Float){
    // Text showing the selected zoom percentage
    val zoomLevelText = when (zoom) {
        // Matches exact float values only; any other zoom, such as 1.25 after a pinch, falls to
        // the else branch and truncates to 125%, and the pinch maximum 5.5 also lands there as
        // 550%.
        1f -> "100%"
        1.5f -> "150%"
        2f -> "200%"
        2.5f -> "250%"
        3f -> "300%"
        3.5f -> "350%"
        4f -> "400%"
        4.5f -> "450%"
        5f -> "500%"
        else -> "${(zoom * 100).toInt()}%"
    }

    val translateZoomText = stringResource(R.string.zoom)
    val translateMinText = stringResource(id = R.string.minimum_zoom_level)
    val translateMaxText = stringResource(id = R.string.maximum_zoom_level)

    val zoomLevelTextTalkback = when (zoom) {
        // The minimum and maximum labels are appended only at exactly 1.0 and 5.0; values outside
        // the table are announced as a bare percentage without the zoom word.
        1f -> "100% $translateZoomText $translateMinText"
        1.5f -> "150% $translateZoomText"
        2f -> "200% $translateZoomText"
        2.5f -> "250% $translateZoomText"
        3f -> "300% $translateZoomText"
        3.5f -> "350% $translateZoomText"
        4f -> "400% $translateZoomText"
        4.5f -> "450% $translateZoomText"
        5f -> "500% $translateZoomText $translateMaxText"
        else -> "${(zoom * 100).toInt()}%"
    }

    BorderedTextComponent(
        text = zoomLevelText,
        modifier = modifier.clearAndSetSemantics {
            // clearAndSetSemantics replaces the inner text's semantics with this description, and
            // the assertive live region announces every zoom change.
            contentDescription = zoomLevelTextTalkback
            liveRegion = LiveRegionMode.Assertive
        }
    )
}

// Function to check if the image is out of bounds
fun isOutOfBounds(
    offset: Offset,
    zoom: Float,
    isLandscape: Boolean
): Boolean {
    // Limits in pixels: x must stay within ±2000 in both orientations, and y within ±1550 in
    // landscape or ±2000 in portrait; an offset of (0, 1800) passes in portrait but fails in
    // landscape.
    val brokenImageAdjustmentScreenSize = 2000
    val brokenImageAdjustmentPlacement = if (isLandscape) 1550 else 2000
    // A zoom below 1 also counts as out of bounds, whatever the offset.
    return if (offset.x < -brokenImageAdjustmentScreenSize ||
        offset.x > brokenImageAdjustmentScreenSize ||
        offset.y < -brokenImageAdjustmentPlacement ||
        offset.y > brokenImageAdjustmentPlacement ||
        zoom < 1f) {
        true
    } else false
}

/**
 * Steps zoom to the next higher or lower entry of zoomSteps, writing both zoom and zoomStepIndex
 * and showing the hint again; the offset is not changed.
 */
private fun zoomUpdate(
    zoomSteps: List<Float>,
    isDoubleTapTextVisible: MutableState<Boolean>,
    zoom: MutableState<Float>,
    zoomStepIndex: MutableState<Int>,
    plus: Boolean
) {
    isDoubleTapTextVisible.value = true
    if (plus) {
        // Finds the first step above the current zoom, so 1.3 goes to index 1 and a zoom of 1.5.
        zoomStepIndex.value = zoomSteps.indexOfFirst { it > zoom.value }
        // The upper guard excludes index 9 (5.5), so the button stops at 5.0; from 5.0 the index
        // is set to 9 and the zoom stays, and from 5.5 no step is higher, so the index is -1 and
        // the zoom stays.
        if (zoomStepIndex.value >= 0 && zoomStepIndex.value < zoomSteps.size - 1) {
            zoom.value = zoomSteps[zoomStepIndex.value]
        }
    } else {
        // Finds the last step below the current zoom, so 2.2 goes to index 2 and a zoom of 2.0.
        zoomStepIndex.value = zoomSteps.indexOfLast { it < zoom.value }
        // At 1.0 no step is lower, so the index is -1 and the zoom stays at 1.0.
        if (zoomStepIndex.value >= 0) {
            zoom.value = zoomSteps[zoomStepIndex.value]
        }
    }
}
