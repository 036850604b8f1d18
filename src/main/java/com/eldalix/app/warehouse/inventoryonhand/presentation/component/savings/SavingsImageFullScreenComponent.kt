/*
 * Shows the selected saving item's images full screen, with zoom and pan, and restores the top bar
 * when closed. The view model supplies the item and the starting image index as flows, which drive
 * a pager that the user cannot swipe. On tablets the work is handed to the tablet layouts. On
 * phones the file's own layout applies pinch, double tap, drag, arrow keys and the zoom buttons to
 * one shared scale, offset and step index. updateZoom moves the scale between fixed steps,
 * isOutOfBounds limits dragging, ZoomTextview announces the level, and any page change resets the
 * zoom.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.isTraversalGroup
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
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.CircularIconButton
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.ImageThumbnailCarouselComponentHorizontal
import com.eldalix.app.warehouse.inventoryonhand.ui.IOHSavingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavingsImageFullscreenComponent(
    fonts: FeatureFlagFontsFactory,
    iohSavingViewModel: IOHSavingViewModel,
    closeZoom: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Picks between the tablet layouts and the phone layout below; orientation then picks the
    // landscape or portrait variant.
    val isTablet = booleanResource(R.bool.is_tablet)

    // Both flows are collected as state, so a new selected item or image index recomposes the
    // whole screen.
    val iohSavingItem by iohSavingViewModel.getSelectedIOHSavingItem().collectAsState()
    val position by iohSavingViewModel.getSelectedIOHSavingItemImagePosition().collectAsState()

    val images = iohSavingItem.images
    val imagesSize = images.size
    // The page count comes from the current item's image list, so the pager shows one page per
    // image.
    val heroImageState = rememberPagerState { imagesSize }
    val coroutineScope = rememberCoroutineScope()
    val closeZoomText = stringResource(R.string.close)
    val productPreviewText = stringResource(R.string.product_preview)
    val requester = remember { FocusRequester() }

    // Runs once on entry and again each time the view model reports a new image index, jumping the
    // pager there without animation.
    LaunchedEffect(position) {
        heroImageState.scrollToPage(position)
    }
    // Keyed on orientation, so the top bar is hidden on entry and hidden again after every
    // rotation; each closing path calls the same method with false.
    LaunchedEffect(configuration.orientation) {
        iohSavingViewModel.hideTopBarOnScroll(true)
    }

    // Zoom state shared by every gesture, key and button handler on this screen; zoomIndex points
    // into imageSteps, scale is the applied factor and offset is the translation in pixels.
    val zoomIndex = remember { mutableStateOf(0) }
    val scale = remember { mutableStateOf(1f) }
    val offset = remember { mutableStateOf(Offset(0f, 0f)) }
    // Starts true so the pinch-to-zoom hint is visible when the screen opens.
    val doubleTapTextVisible = remember { mutableStateOf(true) }
    val imageSteps = List(10) { 1 + it * 0.5f } // gives values [1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 5.5f]

    // Fades the hint in or out over 500 ms whenever the visibility flag flips.
    val alpha by animateFloatAsState(
        targetValue = if (doubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 500)
    )
    // Hides the hint two seconds after it becomes visible. The effect is keyed on the flag, so
    // setting it to true while it is already true does not restart the timer.
    LaunchedEffect(doubleTapTextVisible.value) {
        if (doubleTapTextVisible.value) {
            delay(2000L)
            doubleTapTextVisible.value = false
        }
    }
    // Reset zoom and pan whenever another page is shown
    LaunchedEffect(heroImageState.currentPage) {
        // snapshotFlow emits the current page as soon as it is collected, and the effect restarts
        // on each page change, so the reset runs once for every page shown.
        snapshotFlow { heroImageState.currentPage }
            .collect {
                doubleTapTextVisible.value = true
                scale.value = 1f
                zoomIndex.value = 0
                offset.value = Offset(0f, 0f)
            }
    }

    // Always enabled while this screen is composed, so Back closes the zoom view and shows the top
    // bar instead of leaving the screen.
    BackHandler(true) {
        closeZoom()
        iohSavingViewModel.hideTopBarOnScroll(false)
    }

    if(isTablet) {
        if(isLandscape) {
            SavingsShowTabletLandscape(iohSavingItem, position, fonts) {
                closeZoom()
                iohSavingViewModel.hideTopBarOnScroll(false)
            }
        } else {
            SavingsShowTabletPortrait(iohSavingItem, position, fonts) {
                closeZoom()
                iohSavingViewModel.hideTopBarOnScroll(false)
            }
        }
    } else {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.White)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)) {
                    // Swiping is disabled, so horizontal drags reach the pan handler below; pages
                    // change only through the thumbnail carousel or the view model's index.
                    HorizontalPager(
                        state = heroImageState,
                        pageSpacing = 8.dp,
                        userScrollEnabled = false,
                        modifier = Modifier.fillMaxWidth(),
                    ) { page ->
                        Box(modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .clip(RoundedCornerShape(5.dp))
                            .align(Alignment.Center)
                            .semantics {
                                // Pages are numbered from one for screen readers, so page 0 is
                                // read as the preview text followed by 1.
                                contentDescription = "$productPreviewText ${page + 1}"
                            }
                            .graphicsLayer(
                                scaleX = scale.value,
                                scaleY = scale.value,
                                translationX = offset.value.x,
                                translationY = offset.value.y
                            )
                            .pointerInput(Unit) {
                                // Pinch scales multiplicatively and pans by the gesture's
                                // movement, with no clamp at this point; for example, a scale of
                                // 1.5 and a zoom factor of 1.2 give 1.8, which the buttons then
                                // step from.
                                detectTransformGestures { _, pan, zoom, _ ->
                                    doubleTapTextVisible.value = true
                                    scale.value *= zoom
                                    offset.value += pan
                                }
                            }
                            .pointerInput(Unit) {
                                // Double tap toggles between the unzoomed view and the second
                                // step: any scale above 1 resets everything, otherwise the scale
                                // becomes imageSteps[1], which is 1.5.
                                detectTapGestures(
                                    onDoubleTap = {
                                        doubleTapTextVisible.value = true
                                        if (scale.value > 1f) {
                                            scale.value = 1f
                                            zoomIndex.value = 0
                                            offset.value = Offset(0f, 0f)
                                        } else {
                                            zoomIndex.value = 1
                                            scale.value = imageSteps[zoomIndex.value]
                                        }
                                    }
                                )
                            }
                            .pointerInput(Unit) {
                                // The drag event is consumed, and the candidate offset is checked
                                // before it is applied. For example, in portrait an x of 1950 plus
                                // a drag of 100 gives 2050, which is past 2000, so scale, step and
                                // offset all reset.
                                detectDragGestures { change, dragAmount ->
                                    change.consume()
                                    val newOffset = offset.value + dragAmount
                                    if (isOutOfBounds(newOffset, scale.value, isLandscape)) {
                                        doubleTapTextVisible.value = true
                                        scale.value = 1f
                                        zoomIndex.value = 0
                                        offset.value = Offset(0f, 0f)
                                    } else {
                                        offset.value = newOffset
                                    }
                                }
                            }
                            .onKeyEvent { keyEvent ->
                                if (keyEvent.type != KeyEventType.KeyDown) {
                                    return@onKeyEvent false
                                }
                                when (keyEvent.key) {
                                    // Arrow keys shift the image by 100 pixels and return true to
                                    // consume the event; any other key returns false and passes
                                    // on. The box is focusable with a requester so that it can
                                    // receive these events.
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
                            .focusRequester(requester)
                            .focusable()) {
                            // Loads the same placeholder drawable as a painter, used as the error
                            // image when the page's image fails to load.
                            val imagePainter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(R.drawable.ioh_no_image_placeholder)
                                    .build()
                            )
                            // The placeholder shows while images[page] is loading, and the painter
                            // above replaces it if loading fails.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .placeholder(R.drawable.ioh_no_image_placeholder)
                                    .data(images[page])
                                    .build(),
                                contentDescription = null,
                                error = imagePainter,
                                alignment = Alignment.Center,
                                modifier = Modifier
                                    .fillMaxSize()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // Bottom row of the image area holding the fading hint and, in portrait only,
                    // the zoom buttons; only portrait adds the 32 dp start padding.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .then(
                                if (!isLandscape) {
                                    Modifier.padding(start = 32.dp, bottom = 16.dp)
                                } else {
                                    Modifier.padding(bottom = 16.dp)
                                }
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // Takes the remaining width and fades with the animated alpha, so it
                        // reappears on every zoom or pan and hides two seconds later.
                        BorderedTextComponent(
                            text = stringResource(R.string.InventoryOnHand_Pinch_To_Zoom),
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(1f)
                                .alpha(alpha)
                        )
                        // In landscape these buttons are placed beside the thumbnail carousel
                        // further down instead of here.
                        if (!isLandscape) {
                            ZoomInButtons(
                                modifier = Modifier.padding(end = 16.dp),
                                isLandscape = isLandscape,
                                scale = scale.value,
                                onPlusButtonClick = {
                                    updateZoom(
                                        imageSteps,
                                        doubleTapTextVisible,
                                        scale,
                                        zoomIndex,
                                        true
                                    )
                                },
                                onMinusButtonClick = {
                                    updateZoom(
                                        imageSteps,
                                        doubleTapTextVisible,
                                        scale,
                                        zoomIndex,
                                        false
                                    )
                                },
                                onPanUpClick = {
                                    offset.value = Offset(offset.value.x, offset.value.y - 100)
                                },
                                onPanDownClick = {
                                    offset.value = Offset(offset.value.x, offset.value.y + 100)
                                },
                                onPanLeftClick = {
                                    offset.value = Offset(offset.value.x - 100, offset.value.y)
                                },
                                onPanRightClick = {
                                    offset.value = Offset(offset.value.x + 100, offset.value.y)
                                })
                        }
                    }
                }
                // The divider is drawn only when there is more than one image, which matches when
                // the carousel below is shown.
                if (imagesSize > 1) {
                    Spacer(
                        Modifier
                          .height(1.dp)
                          .fillMaxWidth()
                          .background(Color.Gray))
                }
                Spacer(Modifier.height(8.dp))
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The carousel is shown only when there are at least two images. The settled
                    // page is passed as its current item, so its selection changes only once a
                    // scroll finishes.
                    if (images.isNotEmpty() && imagesSize > 1) {
                        ImageThumbnailCarouselComponentHorizontal(
                            Modifier
                                .width(343.dp)
                                .align(Alignment.Center)
                                .padding(
                                    top = if (isLandscape) 8.dp else 16.dp,
                                    bottom = if (isLandscape) 8.dp else 32.dp
                                ),
                            images,
                            {
                                // A thumbnail tap jumps straight to that page; the page-change
                                // effect then resets zoom and pan for it.
                                coroutineScope.launch {
                                    heroImageState.scrollToPage(it)
                                }
                            },
                            heroImageState.settledPage,
                            5,
                            isTablet,
                            !isLandscape
                        )
                    }
                    // The landscape copy of the zoom controls sits at the end of the carousel row
                    // and uses the same callbacks as the portrait copy.
                    if(isLandscape) {
                        ZoomInButtons(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 16.dp),
                            isLandscape = isLandscape,
                            scale = scale.value,
                            onPlusButtonClick = {
                                updateZoom(
                                    imageSteps,
                                    doubleTapTextVisible,
                                    scale,
                                    zoomIndex,
                                    true
                                )
                            },
                            onMinusButtonClick = {
                                updateZoom(
                                    imageSteps,
                                    doubleTapTextVisible,
                                    scale,
                                    zoomIndex,
                                    false
                                )
                            },
                            onPanUpClick = {
                                offset.value = Offset(offset.value.x, offset.value.y - 100)
                            },
                            onPanDownClick = {
                                offset.value = Offset(offset.value.x, offset.value.y + 100)
                            },
                            onPanLeftClick = {
                                offset.value = Offset(offset.value.x - 100, offset.value.y)
                            },
                            onPanRightClick = {
                                offset.value = Offset(offset.value.x + 100, offset.value.y)
                            })
                    }
                }
            }
            // Declared after the Column inside the outer Box, so the close button is drawn over
            // the image at the top end; it runs the same close pair as Back.
            CircularIconButton(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .semantics { contentDescription = closeZoomText }
                    .focusable(),
                onButtonClick = {
                    closeZoom()
                    iohSavingViewModel.hideTopBarOnScroll(false)
                },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_close),
            )
        }
    }
}

/**
 * Moves the scale to the next step up or down from its current value rather than using zoomIndex,
 * so it also works after a pinch leaves the scale between steps. The hint is shown again on every
 * call, and offset is never changed here.
 */
private fun updateZoom(
    imageSteps: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableState<Float>,
    zoomIndex: MutableState<Int>,
    isZoomIn: Boolean
) {
    doubleTapTextVisible.value = true

    if(isZoomIn) {
        // Takes the first step above the current scale. For example, 2.3 gives index 3, so the
        // scale becomes 2.5. The size check excludes the last step, so from 5 the index becomes 9
        // but the scale stays 5. At 5.5 or above no step is larger, the index is -1 and nothing
        // changes.
        zoomIndex.value = imageSteps.indexOfFirst { it > scale.value }
        if (zoomIndex.value >= 0 && zoomIndex.value < imageSteps.size - 1) {
            scale.value = imageSteps[zoomIndex.value]
        }
    } else {
        // Takes the last step below the current scale. For example, 2.3 gives index 2, so the
        // scale becomes 2. At 1 or below no step is smaller, the index is -1 and the scale is left
        // as it is.
        zoomIndex.value = imageSteps.indexOfLast { it < scale.value }
        if (zoomIndex.value >= 0) {
            scale.value = imageSteps[zoomIndex.value]
        }
    }
}

/**
 * Shows the current zoom percentage and the zoom-in and zoom-out buttons, in a row in landscape or
 * a bottom-aligned, end-aligned column in portrait. Each button runs its click callback. Both
 * buttons expose the four pan callbacks as screen-reader custom actions, and traversal indexes
 * inside a traversal group keep zoom-in read before zoom-out.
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
    val zoomInString = stringResource(R.string.zoom_in)
    val zoomOutString = stringResource(R.string.zoom_out)

    // The same list is attached to both buttons, so panning can be reached from either one through
    // the accessibility actions. Each action returns true to report that it was handled.
    val customAccessibilityActions = listOf(
        CustomAccessibilityAction("Pan Up") { onPanUpClick(); true },
        CustomAccessibilityAction("Pan Down") { onPanDownClick(); true },
        CustomAccessibilityAction("Pan Left") { onPanLeftClick(); true },
        CustomAccessibilityAction("Pan Right") { onPanRightClick(); true }
    )

    if (isLandscape) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .semantics { isTraversalGroup = true }
        ) {
            ZoomTextview(scale = scale)
            Spacer(modifier = Modifier.width(16.dp))
            CircularIconButton(
                onButtonClick = onPlusButtonClick,
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom),
                modifier = Modifier.semantics {
                    // Inside the traversal group, index 1 orders the zoom-in button before
                    // zoom-out, which has index 2.
                    this.customActions = customAccessibilityActions
                    this.contentDescription = zoomInString
                    this.traversalIndex = 1f
                }
            )
            Spacer(modifier = Modifier.width(16.dp))
            CircularIconButton(
                onButtonClick = onMinusButtonClick,
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus),
                modifier = Modifier.semantics {
                    this.customActions = customAccessibilityActions
                    this.contentDescription = zoomOutString
                    this.traversalIndex = 2f
                }
            )
        }
    } else {
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End,
            modifier = modifier
                .semantics { isTraversalGroup = true }
        ) {
            ZoomTextview(scale = scale)
            Spacer(modifier = Modifier.height(16.dp))
            CircularIconButton(
                onButtonClick = onPlusButtonClick,
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom),
                modifier = Modifier.semantics {
                    this.customActions = customAccessibilityActions
                    this.contentDescription = zoomInString
                    this.traversalIndex = 1f
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            CircularIconButton(
                onButtonClick = onMinusButtonClick,
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus),
                modifier = Modifier.semantics {
                    this.customActions = customAccessibilityActions
                    this.contentDescription = zoomOutString
                    this.traversalIndex = 2f
                }
            )
        }
    }
}

/**
 * Shows the scale as a percentage and gives screen readers a description that marks the lowest and
 * highest steps, announced assertively each time the value changes.
 */
@Composable
fun ZoomTextview(
    modifier: Modifier = Modifier,
    scale: Float
) {
    // Exact step values map to fixed labels; any other scale, such as one left by pinching, is
    // multiplied by 100 and truncated, so 1.25 shows as 125%.
    val percentageString = when (scale) {
        1f -> "100%"
        1.5f -> "150%"
        2f -> "200%"
        2.5f -> "250%"
        3f -> "300%"
        3.5f -> "350%"
        4f -> "400%"
        4.5f -> "450%"
        5f -> "500%"
        else -> "${(scale * 100).toInt()}%"
    }
    val zoom = stringResource(R.string.zoom)
    val minimumZoomLevel = stringResource(R.string.minimum_zoom_level)
    val maximumZoomLevel = stringResource(R.string.maximum_zoom_level)

    // Only 1 adds the minimum-level text and only 5 adds the maximum-level text; values off the
    // listed steps are read as the bare percentage, without the zoom word.
    val contentDescription = when (scale) {
        1f -> "100% $zoom $minimumZoomLevel"
        1.5f -> "150% $zoom"
        2f -> "200% $zoom"
        2.5f -> "250% $zoom"
        3f -> "300% $zoom"
        3.5f -> "350% $zoom"
        4f -> "400% $zoom"
        4.5f -> "450% $zoom"
        5f -> "500% $zoom $maximumZoomLevel"
        else -> "${(scale * 100).toInt()}%"
    }

    // clearAndSetSemantics replaces the text's own semantics, so screen readers read only this
    // description, and the assertive live region makes each change of scale be announced.
    BorderedTextComponent(
        text = percentageString,
        modifier = modifier.clearAndSetSemantics {
            this.contentDescription = contentDescription
            liveRegion = LiveRegionMode.Assertive
        }
    )
}
/**
 * Returns true when the offset goes past the allowed range on either axis, or when the scale is
 * below 1. Only the drag handler calls it, and a true result resets the whole view.
 */
fun isOutOfBounds(offset: Offset, scale: Float, isLandscape: Boolean): Boolean {
    val maxX = if(isLandscape) 2000f else 2000f
    // Landscape allows less vertical travel: an offset of (0, 1600) is out of bounds in landscape
    // but not in portrait, while both orientations allow ±2000 horizontally.
    val maxY = if(isLandscape) 1550f else 2000f

    return offset.x < -maxX || offset.x > maxX ||
            offset.y < -maxY || offset.y > maxY || scale < 1f
}
