/*
 * Shows a fullscreen, zoomable viewer for the images of the inventory item currently selected in
 * the view model, opened at the image position the view model holds. On tablets it hands the item,
 * position, fonts and close handler to ShowTabletLandscape or ShowTabletPortrait; on phones it
 * builds a pager whose pages all share one scale and offset state. Pinch, double tap, drag, arrow
 * keys and the ZoomInButtons callbacks change that state, and a page change resets it. A thumbnail
 * strip scrolls the pager, ZoomTextview turns the scale into a label and spoken text, and
 * isOutOfBounds limits drag panning. Closing, by button or system back, calls closeZoom and then
 * shows the top bar again, which was hidden when the screen appeared and after each rotation.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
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
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.ui.theme.White
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Top-level fullscreen viewer; the opt-in covers the pager APIs, and all zoom, pan and hint state
 * lives here and is passed down only as values and callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InventoryImageFullscreenComponent(
    fonts: FeatureFlagFontsFactory,
    inventory: SearchInventoryViewModel,
    closeZoom: () -> Unit
) {
    // Reading the configuration here means a rotation recomposes this function and restarts the
    // orientation-keyed effect below.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // A boolean resource, so the device class comes from resource qualifiers; it picks the tablet
    // layouts or the phone layout below.
    val isTablet = (booleanResource(id = R.bool.is_tablet))

    // Both view model flows are collected as state, so a new selected item or image position
    // recomposes the viewer.
    val inventoryCardClicked by inventory.selectedInventoryItem.collectAsState()
    val inventoryImagePosition by inventory.selectedInventoryItemImagePosition.collectAsState()
    // The pager page count comes from the size of this list; with an empty list the pager has no
    // pages to show.
    val images = inventoryCardClicked.images
    val totalImages = images.size
    val imagePagerState = rememberPagerState(pageCount = { totalImages })
    val scope = rememberCoroutineScope()
    val descCloseBtn = stringResource(id = R.string.close)
    // One requester is attached to the focusable page box, which must hold focus for the arrow-key
    // handler to receive events.
    val focusRequester = remember { FocusRequester() }

    // Prefix for each page's spoken description, followed by the 1-based page number, so page
    // index 0 is read as the prefix plus "1".
    val pageDescription = stringResource(id = R.string.product_preview)

    // Keyed on the position, so every new position from the view model moves the pager straight to
    // that page with no animation.
    LaunchedEffect(inventoryImagePosition) {
        imagePagerState.scrollToPage(inventoryImagePosition)
    }

    // Keyed on orientation, so the top bar is hidden on first display and again after every
    // rotation; only handleClose passes false to show it again.
    LaunchedEffect(configuration.orientation) {
        inventory.hideTopBarOnScroll(true)
    }

    // Add state variables for zoom functionality
    var scale by remember { mutableStateOf(1f) }
    // Index into zoomLevels of the last button step; it can hold -1 when no level matches, and
    // updateZoom works from scale, not from this index.
    var currentZoomLevel by remember { mutableStateOf(0) }
    // Pixel translation applied to the page; the pan buttons, arrow keys, drag and pinch all add
    // to it.
    var offset by remember { mutableStateOf(Offset(0f, 0f)) }
    // Controls the pinch hint's fade; it starts true, so the hint shows at first and then hides
    // after the delay below.
    var doubleTapTextVisible by remember { mutableStateOf(true) }

    // Define zoom levels
    val zoomLevels = listOf(1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 4.5f, 5.0f, 5.5f)
    // Fades the hint between fully shown and hidden over 500 ms whenever the visibility flag
    // changes.
    val alpha by animateFloatAsState(
        targetValue = if (doubleTapTextVisible) 1f else 0f,
        animationSpec = tween(durationMillis = 500)
    )

    // Restarts only when the flag changes value, so setting it true while it is already true does
    // not restart the 2-second timer; setting it false first cancels the pending hide.
    LaunchedEffect(doubleTapTextVisible) {
        if (doubleTapTextVisible) {
            delay(2000)
            doubleTapTextVisible = false
        }
    }

    // Reset zoom and pan when page changes
    LaunchedEffect(imagePagerState.currentPage) {
        // snapshotFlow emits the current page at once when collected, so the reset also runs on
        // first display, and the outer key restarts collection on every page change; each run
        // shows the hint and resets zoom and pan.
        snapshotFlow { imagePagerState.currentPage }
            .collect {
                doubleTapTextVisible = true
                scale = 1f
                currentZoomLevel = 0
                offset = Offset(0f, 0f)
            }
    }

    // Used by the system back handler, the phone close button and both tablet layouts; closeZoom
    // runs first, then the top bar is shown again.
    val handleClose: () -> Unit = {
        closeZoom()
        inventory.hideTopBarOnScroll(false)
    }

    // Add BackHandler for system back button
    BackHandler(
        enabled = true,
        onBack = handleClose
    )

    // Steps the scale to the next (zoomIn) or previous zoom level
    fun updateZoom(zoomIn: Boolean) {
        // Any button or double-tap zoom step shows the hint again.
        doubleTapTextVisible = true
        if (zoomIn) {
            // Find next zoom level that is greater than current scale
            currentZoomLevel = zoomLevels.indexOfFirst { it > scale }
            // The upper bound leaves out the last index, so buttons stop at 5.0: from 5.0 the next
            // level is index 9 (5.5), which is rejected and scale stays 5.0. From a pinched 1.2
            // the step goes to 1.5, and above 5.5 the index is -1 and nothing changes.
            if (currentZoomLevel in 0 until zoomLevels.size - 1) {
                scale = zoomLevels[currentZoomLevel]
            }
        } else {
            // Find previous zoom level that is less than current scale
            currentZoomLevel = zoomLevels.indexOfLast { it < scale }
            // Steps to the largest level below scale: 1.5 goes to 1.0, a pinched 7.0 goes to 5.5,
            // and at 1.0 or below the index is -1 and scale is left as is.
            if (currentZoomLevel >= 0) {
                scale = zoomLevels[currentZoomLevel]
            }
        }
    }

    // Function to pan up
    val handlePanUp = {
        // Move up by 100 pixels per click
        val newOffsetY = offset.y - 100f
        offset = Offset(offset.x, newOffsetY)
    }

    // Function to pan down
    val handlePanDown = {
        // Move down by 100 pixels per click
        val newOffsetY = offset.y + 100f
        offset = Offset(offset.x, newOffsetY)
    }

    // Function to pan left
    val handlePanLeft = {
        // Move left by 100 pixels per click
        val newOffsetX = offset.x - 100f
        offset = Offset(newOffsetX, offset.y)
    }

    // Function to pan right
    val handlePanRight = {
        // Move right by 100 pixels per click
        val newOffsetX = offset.x + 100f
        offset = Offset(newOffsetX, offset.y)
    }



    // Main container with background
    if (isTablet){
        // The tablet layouts get only the item, start position, fonts and close handler; the
        // scale, offset and hint state above drive only the phone layout.
        if (isLandscape){
            ShowTabletLandscape(inventoryCardClicked, inventoryImagePosition, fonts, handleClose)
        } else {
            ShowTabletPortrait(inventoryCardClicked, inventoryImagePosition, fonts, handleClose)
        }
    } else {
        // Phone layout: a white full-screen Box holding the content column, with the close button
        // overlaid at the top end.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // Main content column
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Image container
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // Horizontal pager for images
                    HorizontalPager(
                        state = imagePagerState,
                        modifier = Modifier.fillMaxWidth(),
                        pageSpacing = 8.dp
                    ) { page ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .clip(RoundedCornerShape(5.dp))
                                .align(Alignment.Center)
                                .semantics(mergeDescendants = false) {
                                    // Each page is described as the preview prefix plus its
                                    // 1-based number; descendants are not merged into it.
                                    contentDescription = "$pageDescription ${page + 1}"
                                }
                                // Apply scale and offset transformations
                                .graphicsLayer(
                                    scaleX = scale,
                                    scaleY = scale,
                                    translationX = offset.x,
                                    translationY = offset.y
                                )
                                .pointerInput(Unit) {
                                    // Pinch multiplies scale by the gesture's zoom factor with no
                                    // clamp and adds pan with no bounds check, so scale can fall
                                    // below 1 or rise above 5.5; later button steps start from
                                    // whatever value it reaches.
                                    detectTransformGestures { _, pan, zoom, _ ->
                                        scale *= zoom
                                        // Pan from the transform gesture is added directly to the
                                        // shared offset.
                                        offset += pan
                                        // Any pinch or pan hides the hint at once.
                                        doubleTapTextVisible = false
                                    }
                                }
                                .pointerInput(Unit) {
                                    // Double tap toggles: any scale above 1 goes back to 1 with no
                                    // offset; otherwise it takes one zoom step up.
                                    detectTapGestures(
                                        onDoubleTap = {
                                            if (scale > 1f) {
                                                // Resets scale, level index and offset together, so
                                                // a later zoom step starts from the unzoomed,
                                                // centered view.
                                                scale = 1f
                                                currentZoomLevel = 0
                                                offset = Offset(0f, 0f)
                                            } else {
                                                // From 1.0 this goes to 1.5; from a pinched 0.8 the
                                                // first level above it is 1.0, so scale returns to
                                                // 100%.
                                                updateZoom(zoomIn = true)
                                            }
                                        }
                                    )
                                }
                                .pointerInput(Unit) {
                                    // The drag step is consumed, then tested as a whole against
                                    // isOutOfBounds; a step that would leave the limits is
                                    // dropped, not clipped. While scale is below 1, every drag
                                    // step is dropped.
                                    detectDragGestures { change, dragAmount ->
                                        change.consume()
                                        // Example in portrait: offset (1950, 0) plus drag (100, 0)
                                        // gives x 2050, which is past 2000, so the offset stays at
                                        // (1950, 0).
                                        offset = if (isOutOfBounds(
                                                offset = Offset(
                                                    offset.x + dragAmount.x,
                                                    offset.y + dragAmount.y
                                                ),
                                                scale = scale,
                                                isLandscape = isLandscape
                                            )
                                        ) offset else Offset(
                                            offset.x + dragAmount.x,
                                            offset.y + dragAmount.y
                                        )
                                        // Dragging hides the hint, like pinching.
                                        doubleTapTextVisible = false
                                    }
                                }
                                .onKeyEvent { keyEvent ->
                                    when (keyEvent.key) {
                                        // Arrow keys pan by the same 100 pixels as the pan
                                        // callbacks and return true to consume the event; other
                                        // keys return false and pass on.
                                        Key.DirectionUp -> {
                                            // Up lowers y by 100, moving the image up; unlike
                                            // drag, key panning has no bounds check.
                                            offset = Offset(offset.x, offset.y - 100f)
                                            true
                                        }

                                        // Down raises y by 100.
                                        Key.DirectionDown -> {
                                            offset = Offset(offset.x, offset.y + 100f)
                                            true
                                        }

                                        // Left lowers x by 100.
                                        Key.DirectionLeft -> {
                                            offset = Offset(offset.x - 100f, offset.y)
                                            true
                                        }

                                        // Right raises x by 100.
                                        Key.DirectionRight -> {
                                            offset = Offset(offset.x + 100f, offset.y)
                                            true
                                        }

                                        else -> false
                                    }
                                }
                                .focusRequester(focusRequester)
                                .focusable()
                        ) {
                            // The placeholder shows while the page's image loads; data is the
                            // entry for this page index in the item's image list.
                            val request = ImageRequest.Builder(LocalContext.current)
                                .placeholder(R.drawable.ioh_no_image_placeholder)
                                .data(images[page])
                                .build()
                            // A painter for the same placeholder drawable, used as the error image
                            // when the real image fails to load.
                            val defaultImage = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(R.drawable.ioh_no_image_placeholder)
                                    .build()
                            )
                            // contentDescription is null because the enclosing page box already
                            // carries the spoken page description.
                            AsyncImage(
                                model = request,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                error = defaultImage,
                                alignment = Alignment.Center
                            )
                        }
                    }

                    // This sits in the same Box as the pager, so children stack; the Row below
                    // fills the Box and lays its content over the pager's bottom edge.
                    Spacer(modifier = Modifier.height(16.dp))

                    // Footer text and zoom controls
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = if (isLandscape) 0.dp else 32.dp,
                                bottom = 16.dp
                            ),
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The pinch hint takes the remaining row width and fades with the animated
                        // alpha driven by the hint flag.
                        BorderedTextComponent(
                            text = stringResource(id = R.string.InventoryOnHand_Pinch_To_Zoom),
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(1f)
                                .alpha(alpha),
                        )
                        // Only show bottom zoom controls in portrait mode
                        if (!isLandscape) {
                            // In portrait the zoom controls sit in this footer row; in landscape
                            // they are placed at the end of the thumbnail box instead.
                            ZoomInButtons(
                                onPlusButtonClick = { updateZoom(zoomIn = true) },
                                onMinusButtonClick = { updateZoom(zoomIn = false) },
                                onPanUpClick = { handlePanUp() },
                                onPanDownClick = { handlePanDown() },
                                onPanLeftClick = { handlePanLeft() },
                                onPanRightClick = { handlePanRight() },
                                scale = scale,
                                isLandscape = isLandscape,
                                modifier = Modifier.padding(end = 16.dp),
                            )
                        }
                    }
                }

                // A 1-dp gray divider is drawn only when there is more than one image, matching
                // the carousel condition below.
                if (totalImages > 1){
                    Spacer(
                        modifier = Modifier.fillMaxWidth().background(Color.Gray).height(1.dp)
                    )
                }
                // Fixed gap between the image area and the thumbnail area, drawn even when no
                // carousel is shown.
                Spacer(modifier = Modifier.height(8.dp))

                // Horizontal thumbnail carousel
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The carousel appears only with two or more images; a single image gets no
                    // thumbnails.
                    if (images.isNotEmpty() && totalImages > 1) {
                        // Both orientations use a centered 343-dp strip; landscape uses 8 dp above
                        // and below, portrait 16 dp above and 32 dp below.
                        val thumbnailPadding = if (isLandscape) {
                            Modifier
                                .width(343.dp)
                                .align(Alignment.Center)
                                .padding(
                                    top = 8.dp,
                                    bottom = 8.dp
                                )
                        } else {
                            Modifier
                                .width(343.dp)
                                .align(Alignment.Center)
                                .padding(
                                    top = 16.dp,
                                    bottom = 32.dp
                                )
                        }
                        // Five thumbnails per page; the highlighted thumbnail follows settledPage,
                        // so it changes once a scroll finishes, not during a swipe.
                        ImageThumbnailCarouselComponentHorizontal(
                            modifier = thumbnailPadding,
                            imageUrls = images,
                            onImageClick = { index ->
                                scope.launch {
                                    // scrollToPage suspends, so it runs in the composition's
                                    // coroutine scope; the page change it causes triggers the zoom
                                    // and pan reset.
                                    imagePagerState.scrollToPage(index)
                                }
                            },
                            selectedImageIndex = imagePagerState.settledPage,
                            itemPerPage = 5,
                            isTablet = isTablet,
                            isPortrait = !isLandscape
                        )
                    }

                    // Add ZoomInButtons to the right side for landscape mode
                    if (isLandscape) {
                        // Landscape places the zoom controls at the center end of the thumbnail
                        // box, so they show even when no carousel is drawn.
                        ZoomInButtons(
                            onPlusButtonClick = { updateZoom(zoomIn = true) },
                            onMinusButtonClick = { updateZoom(zoomIn = false) },
                            onPanUpClick = { handlePanUp() },
                            onPanDownClick = { handlePanDown() },
                            onPanLeftClick = { handlePanLeft() },
                            onPanRightClick = { handlePanRight() },
                            scale = scale,
                            isLandscape = isLandscape,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 16.dp)
                        )
                    }
                }
            }

            // Close button positioned at the top right
            CircularIconButton(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .semantics {
                        // The close button announces the close string and can take focus; its
                        // click runs handleClose.
                        contentDescription = descCloseBtn
                    }
                    .focusable(),
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_close),
                onButtonClick = handleClose
            )
        }
    }
}

/**
 * Draws the zoom percentage and the plus and minus buttons, in a Row for landscape and a Column
 * for portrait. Panning is offered only as four accessibility custom actions, attached to both
 * buttons; each action calls its callback and returns true. The pan callbacks default to no-ops.
 */
@Composable
fun ZoomInButtons(
    modifier: Modifier = Modifier,
    scale: Float,
    isLandscape: Boolean,
    onPlusButtonClick: () -> Unit,
    onMinusButtonClick: () -> Unit,
    onPanUpClick: () -> Unit = {},
    onPanDownClick: () -> Unit = {},
    onPanLeftClick: () -> Unit = {},
    onPanRightClick: () -> Unit = {}
) {
    // Spoken labels for the plus and minus buttons.
    val descPlus = stringResource(id = R.string.zoom_in)
    val descMinus = stringResource(id = R.string.zoom_out)

    // Add custom accessibility actions for panning
    val customAccessibilityActions = listOf(
        CustomAccessibilityAction(
            label = "Pan Up",
            action = {
                onPanUpClick()
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Down",
            action = {
                onPanDownClick()
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Left",
            action = {
                onPanLeftClick()
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Right",
            action = {
                onPanRightClick()
                true
            }
        )
    )

    // Only the layout changes with orientation; both branches use the same label, buttons, actions
    // and traversal order.
    if (isLandscape) {
        // Horizontal arrangement for landscape, vertically centered.
        Row(
            modifier = modifier.semantics { },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The percentage label, driven by the scale passed in from the caller.
            ZoomTextview(
                scale = scale
            )
            // 16-dp horizontal gap between label and plus button.
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            // Zoom-in button; its click runs onPlusButtonClick, which the caller wires to one step
            // up.
            CircularIconButton(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Add pan controls to accessibility
                        customActions = customAccessibilityActions
                        // Traversal index 1 puts zoom-in before zoom-out, which has index 2, in
                        // accessibility order.
                        traversalIndex = 1f
                        contentDescription = descPlus
                    },
                onButtonClick = onPlusButtonClick,
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom),
            )
            // 16-dp gap between the two buttons.
            Spacer(
                modifier = Modifier.width(16.dp)
            )
            // Zoom-out button; it carries the same pan actions, so they can be reached from either
            // button.
            CircularIconButton(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Add pan controls to accessibility
                        customActions = customAccessibilityActions
                        // Index 2 puts zoom-out after zoom-in.
                        traversalIndex = 2f
                        contentDescription = descMinus
                    },
                onButtonClick = onMinusButtonClick,
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus),
            )
        }
    } else {
        // Vertical arrangement for portrait: items aligned to the end and pushed to the bottom.
        Column(
            modifier = modifier.semantics { },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // Same label as in landscape, at the top of the column.
            ZoomTextview(
                scale = scale
            )
            // 16-dp vertical gap below the label.
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // Zoom-in button, same semantics as in the landscape branch.
            CircularIconButton(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Add pan controls to accessibility
                        customActions = customAccessibilityActions
                        // Same traversal order as landscape: zoom-in first.
                        traversalIndex = 1f
                        // Spoken as the zoom-in string.
                        contentDescription = descPlus
                    },
                onButtonClick = onPlusButtonClick,
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom),
            )
            // 16-dp gap between the buttons.
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // Zoom-out button with the same pan actions.
            CircularIconButton(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Add pan controls to accessibility
                        customActions = customAccessibilityActions
                        // Zoom-out is second in traversal.
                        traversalIndex = 2f
                        // Spoken as the zoom-out string.
                        contentDescription = descMinus
                    },
                onButtonClick = onMinusButtonClick,
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus),
            )
        }
    }
}

/**
 * Turns a scale into a percentage label plus a spoken description, which is announced assertively
 * when it changes. Exact button levels get fixed strings; any other value, such as a pinched 0.75,
 * is shown as the truncated product with 100, giving "75%".
 */
@Composable
fun ZoomTextview(
    modifier: Modifier = Modifier,
    scale: Float
) {
    // Exact float matching works for button steps because updateZoom assigns the same literals
    // from zoomLevels; 5.5 is not listed and falls to the else branch, giving "550%".
    val zoom = when (scale) {
        // 1.0 maps to "100%".
        1f -> "100%"
        // 1.5 maps to "150%".
        1.5f -> "150%"
        // 2.0 maps to "200%".
        2f -> "200%"
        // 2.5 maps to "250%".
        2.5f -> "250%"
        // 3.0 maps to "300%".
        3f -> "300%"
        // 3.5 maps to "350%".
        3.5f -> "350%"
        // 4.0 maps to "400%".
        4f -> "400%"
        // 4.5 maps to "450%".
        4.5f -> "450%"
        // 5.0 maps to "500%".
        5f -> "500%"
        else -> {
            "${(scale * 100).toInt()}%"
        }
    }

    // Word appended after the percentage in the spoken text.
    val descriptionText = stringResource(id = R.string.zoom)
    // Added only at exactly 1.0.
    val minimumzoom = stringResource(id = R.string.minimum_zoom_level)
    // Added only at exactly 5.0, which is the highest level the zoom-in button reaches.
    val maximumzoom = stringResource(id = R.string.maximum_zoom_level)
    // Button levels are spoken as the percentage plus the zoom word; pinched values are spoken as
    // the bare percentage with no zoom word.
    val descriptionContent = when (scale) {
        // 100% is announced with the minimum-level note.
        1f -> "100% $descriptionText $minimumzoom"
        // 150% gets no extra note.
        1.5f -> "150% $descriptionText"
        // 200% gets no extra note.
        2f -> "200% $descriptionText"
        // 250% gets no extra note.
        2.5f -> "250% $descriptionText"
        // 300% gets no extra note.
        3f -> "300% $descriptionText"
        // 350% gets no extra note.
        3.5f -> "350% $descriptionText"
        // 400% gets no extra note.
        4f -> "400% $descriptionText"
        // 450% gets no extra note.
        4.5f -> "450% $descriptionText"
        // 500% is announced with the maximum-level note, matching the button stop in updateZoom.
        5f -> "500% $descriptionText $maximumzoom"
        else -> "${(scale * 100).toInt()}%"
    }

    // The label's own semantics are replaced, so screen readers get only the description set here.
    BorderedTextComponent(
        text = zoom,
        modifier = modifier.clearAndSetSemantics {
            // Marks the label as hidden from accessibility traversal while its description stays
            // set.
            invisibleToUser()
            // The description built above is the text that gets announced.
            contentDescription = descriptionContent
            // An assertive live region, so each scale change is announced right away.
            liveRegion = LiveRegionMode.Assertive
        },
    )
}

/**
 * Returns true when a proposed pan is outside fixed pixel limits or the scale is below 1, so
 * callers can drop that pan. The limits are x within ±2000 in both orientations, and y within
 * ±1550 in landscape or ±2000 in portrait; they do not grow with scale.
 */
fun isOutOfBounds(
    offset: Offset,
    scale: Float,
    isLandscape: Boolean
): Boolean {
    // Example: offset (0, 1600) at scale 2 is out of bounds in landscape but not in portrait.
    return if (isLandscape) {
        // In landscape, y is limited to ±1550; any scale below 1 also counts as out of bounds.
        offset.x < -2000 || offset.x > 2000 || offset.y < -1550 || offset.y > 1550 || scale < 1
    } else {
        // In portrait, both axes are limited to ±2000, with the same scale-below-1 rule.
        offset.x < -2000 || offset.x > 2000 || offset.y < -2000 || offset.y > 2000 || scale < 1
    }
}
