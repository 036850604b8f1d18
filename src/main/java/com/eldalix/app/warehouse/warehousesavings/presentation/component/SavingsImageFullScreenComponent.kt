/*
 * Shows the images of the selected saving item full screen, with zoom and pan on phones, and
 * passes tablets to separate composables. The main composable reads the selected item and its
 * start page from the view model and drives a pager to that page. It keeps one set of remembered
 * state: scale, step index, offset and hint visibility. Every gesture, key and button handler
 * reads and writes that state, and the page's graphics layer applies it. ZoomInButtons raises the
 * plus, minus and pan callbacks it is given, ZoomTextview turns the scale into a percentage label,
 * and isOutOfBounds limits drag offsets. Every close path here calls closeZoom and then asks the
 * view model to show the top bar again.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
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
import com.eldalix.app.warehouse.warehouseioh.presentation.component.CircularIconButton
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ImageThumbnailCarouselComponentHorizontal
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point for the full-screen viewer. On a tablet it only wires back handling and the close
 * callback and delegates the layout. On a phone it draws the pager, hint, zoom controls, thumbnail
 * carousel and close button inside one Box, with the close button drawn last so it sits above the
 * image.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SavingsImageFullscreenComponent(
    iohSavingViewModel: IOHSavingViewModel,
    closeZoom: () -> Unit
) {
    // Despite its name, this value is the current Configuration, not a Context. Its orientation
    // decides the layout branch and the drag bounds, and it keys the effect that hides the top
    // bar.
    val context = LocalConfiguration.current
    val isLandscape = context.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The layout choice comes from a boolean resource, so it follows whichever resource qualifier
    // the device matches, not a measured screen size.
    val isTablet = booleanResource(id = R.bool.is_tablet)
    val selectedIOHItem =
        iohSavingViewModel.selectedIOHSavingItem.collectAsState()
    // The start page comes from the view model as a flow. The effect below moves the pager to it
    // each time it emits a new value.
    val startIndex = iohSavingViewModel.getSelectedIOHSavingItemImagePosition().collectAsState()
    // Images are read from the selected item on every recomposition. The pager's page count lambda
    // and the page content both index into this list.
    val images = selectedIOHItem.value.images

    // The page count is given as a lambda, so the pager picks up a new list size when the selected
    // item changes.
    val heroImageState = rememberPagerState { images.size }
    val coroutineScope = rememberCoroutineScope()
    // The strings are resolved here because the semantics blocks below are not composable and
    // cannot call stringResource themselves.
    val accessibilityCloseText = stringResource(R.string.close)
    val accessibilityPreview = stringResource(R.string.product_preview)

    val focusRequester = remember { FocusRequester() }
    // This runs only when the start index changes, not on every recomposition. It jumps without
    // animation, so opening the viewer lands straight on the chosen image.
    LaunchedEffect(startIndex.value) {
        heroImageState.scrollToPage(startIndex.value)
    }
    // Runs on first composition and again after every rotation, so the top bar stays hidden while
    // the viewer is open in either orientation.
    LaunchedEffect(context.orientation) {
        iohSavingViewModel.hideTopBarOnScroll(true)
    }



    // Current zoom factor shared by all pages. The page's graphicsLayer applies it, and every zoom
    // handler writes it. It stays between 1 and 5 under gestures and buttons.
    val scaleFactor = remember { mutableStateOf(1f) }
    // Ten allowed zoom levels in half steps. The last entry, 5.5, is only a search sentinel: the
    // step handlers skip the last index, so 5 is the highest level any of them sets.
    val scaleStep = listOf(1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 5.5f)
    // Index into scaleStep for the last step chosen. The handlers write it during each step
    // search, and a page change or drag reset puts it back to 0.
    val zoomPosition = remember { mutableStateOf(0) }
    // Pan offset in pixels, applied as translationX and translationY to the page. Only the drag
    // path checks it against isOutOfBounds. Keys, pan buttons and two-finger pans move it without
    // a limit.
    val offsetInits = remember { mutableStateOf(Offset.Zero) }
    // Drives the hint's fade. Handlers set it to true on any zoom, pan or page change, and the
    // effect below turns it off again.
    val isPinchToZoomTextVisible = remember { mutableStateOf(true) }
    // The hint does not vanish at once: its alpha moves between 1 and 0 over 500 ms whenever the
    // visibility flag flips.
    val pinchToZoomAlpha by animateFloatAsState(
        targetValue = if (isPinchToZoomTextVisible.value) 1f else 0f, // Fully visible or fully transparent
        animationSpec = tween(durationMillis = 500) // Smooth fade animation
    )
    // Keyed on the flag's value, so it restarts only when the flag goes from false to true.
    // Setting it to true while it is already true does not extend the 2000 ms. After 2 s the flag
    // turns false, and the alpha then fades over 500 ms.
    LaunchedEffect(isPinchToZoomTextVisible.value) {
        if (isPinchToZoomTextVisible.value) {
            delay(2000L)
            isPinchToZoomTextVisible.value = false
        }
    }

    // On each page change, the hint reappears and the scale, step and offset reset. A newly shown
    // page therefore never opens zoomed or shifted by the previous page's pan, since all pages
    // share the same state.
    LaunchedEffect(heroImageState.currentPage) {
        snapshotFlow { heroImageState.currentPage }.collect {
            isPinchToZoomTextVisible.value = true
            scaleFactor.value = 1f
            zoomPosition.value = 0
            offsetInits.value = Offset.Zero
        }
    }

    // System back leaves the viewer the same way the close button does. closeZoom runs first, and
    // then the top bar is shown again.
    BackHandler(enabled = true) {
        closeZoom()
        iohSavingViewModel.hideTopBarOnScroll(false)
    }
    // Tablets get their own landscape or portrait composable, with the selected item, the start
    // index and a close callback. The zoom state above is created but not passed to them.
    if (isTablet) {
        if (isLandscape) {
            SavingsShowTabletLandscape(
                selectedIOHItem.value,
                startIndex.value, {
                    closeZoom()
                    iohSavingViewModel.hideTopBarOnScroll(false)
                });
        } else {

            SavingsShowTabletPortrait(
                selectedIOHItem.value, startIndex.value, {
                    closeZoom()
                    iohSavingViewModel.hideTopBarOnScroll(false)
                })
        }

    } else {


        // Outer container. The Column fills it, and the close button is laid over the top-end
        // corner afterwards.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart,

            ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(PalletColor.white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Takes all height left after the divider and carousel. The pager and the bottom
                // row of hint and buttons are stacked inside it, so the row overlays the image.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Pages are swiped horizontally with 8 dp between them. Each page carries its
                    // own gesture modifiers, but they all read and write the shared zoom state.
                    HorizontalPager(
                        state = heroImageState,
                        modifier = Modifier.fillMaxWidth(),
                        pageSpacing = 8.dp
                    ) { page ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                            .clip(RoundedCornerShape(5.dp))
                            .align(Alignment.Center)
                                .semantics {
                                    // The announced number is the pager's current page plus one,
                                    // not this page's index. On page 0 it reads the preview label
                                    // followed by 1. Being an assertive live region, it is spoken
                                    // as soon as it changes.
                                    contentDescription =
                                        "$accessibilityPreview ${heroImageState.currentPage + 1}"
                                    role = Role.Image
                                    liveRegion = LiveRegionMode.Assertive
                                }
                                .graphicsLayer(
                                    scaleX = scaleFactor.value,
                                    scaleY = scaleFactor.value,
                                    translationX = offsetInits.value.x,
                                    translationY = offsetInits.value.y
                                )
                                .pointerInput(Unit) {
                                    // Double tap toggles between the extremes. Any scale below 5
                                    // jumps straight to 5, and a scale of 5 goes back to 1 with
                                    // the pan cleared. The step index is not changed here.
                                    detectTapGestures(
                                        onDoubleTap = {
                                            when {
                                                scaleFactor.value < 5f -> {
                                                    isPinchToZoomTextVisible.value = true
                                                    scaleFactor.value = 5f
                                                }

                                                else -> {
                                                    isPinchToZoomTextVisible.value = true
                                                    scaleFactor.value = 1f
                                                    offsetInits.value = Offset.Zero
                                                }
                                            }
                                        }
                                    )
                                }
                                .pointerInput(Unit) {
                                    // The pointerInput blocks are keyed on Unit, so they are never
                                    // restarted. They still see current values because they read
                                    // the state holders' .value on each event. Rotation and
                                    // centroid are ignored, and pan is added to the offset without
                                    // a bounds check.
                                    detectTransformGestures { centroid, pan, zoom, rotation ->
                                        val newScale = (scaleFactor.value * zoom).coerceIn(1f, 5f)
                                        // When a pinch brings the scale down to 1, the else branch
                                        // clears the pan, so the image is never left shifted at
                                        // its natural size.
                                        if (newScale > 1f) {
                                            isPinchToZoomTextVisible.value = true
                                            val newOffsetX = (offsetInits.value.x + pan.x)
                                            val newOffsetY = (offsetInits.value.y + pan.y)
                                            offsetInits.value = Offset(
                                                x = newOffsetX,
                                                y = newOffsetY
                                            )
                                            // This only holds the raw pinched scale until the snap
                                            // below replaces it. A zoom factor of exactly 1, such
                                            // as in a two-finger pan, takes the spread branch, so
                                            // at 1.5 it snaps to the next step, 2.
                                            scaleFactor.value = newScale
                                            // A spread snaps the pinched scale up to the first
                                            // step strictly above it, and a pinch-in snaps it down
                                            // to the last step at or below it. For example,
                                            // 1.0 × 1.1 = 1.1 snaps to 1.5, and 3.0 × 0.8 = 2.4
                                            // snaps to 2.
                                            // newScale is between 1 and 5, so the search always
                                            // finds an index and never falls back to -1 here.
                                            zoomPosition.value = if (zoom < 1f) {
                                                scaleStep.indices.findLast {
                                                    scaleStep[it] <= scaleFactor.value
                                                } ?: -1
                                            } else {
                                                scaleStep.indices.find {
                                                    scaleStep[it] > scaleFactor.value
                                                } ?: -1
                                            }
                                            // At a clamped 5 the upward search finds index 9
                                            // (5.5). Because 9 is not below 9, the raw scale of 5
                                            // is kept rather than 5.5.
                                            if (zoomPosition.value < scaleStep.size - 1) {
                                                scaleFactor.value =
                                                    scaleStep[zoomPosition.value]

                                            }
                                        } else {
                                            isPinchToZoomTextVisible.value = true
                                            scaleFactor.value = 1f
                                            offsetInits.value = Offset.Zero
                                        }
                                    }
                                }
                                .pointerInput(Unit) {
                                    // One-finger drag only pans while zoomed. Consuming each
                                    // change stops the pager from also treating the drag as a page
                                    // swipe. At scale 1, a drag resets the scale, step and offset
                                    // instead.
                                    detectDragGestures { change, dragAmount ->
                                        isPinchToZoomTextVisible.value = true
                                        change.consume()
                                        if (scaleFactor.value > 1f) {
                                            val newOffset = Offset(
                                                offsetInits.value.x + dragAmount.x,
                                                offsetInits.value.y + dragAmount.y
                                            )
                                            // A move that would leave the bounds is dropped whole
                                            // rather than clamped. The image stops at its last
                                            // in-bounds offset, and the drag can continue in a
                                            // direction that stays inside.
                                            if (!isOutOfBounds(newOffset, scaleFactor.value, isLandscape)) {
                                                offsetInits.value = newOffset
                                            }
                                        } else {
                                            scaleFactor.value = 1f
                                            zoomPosition.value = 0
                                            offsetInits.value = Offset.Zero
                                        }
                                    }
                                }
                                .onKeyEvent { keyEvent ->
                                    if (keyEvent.type == KeyEventType.KeyDown) {
                                        // Arrow keys pan by 100 px per key press when this page
                                        // has focus, using the same signs as the pan buttons.
                                        // Returning true marks the key as handled, and any other
                                        // key or a key release returns false so it passes on.
                                        when (keyEvent.key) {
                                            Key.DirectionUp -> {

                                                offsetInits.value =
                                                    Offset(
                                                        offsetInits.value.x,
                                                        offsetInits.value.y - 100f
                                                    )
                                                true
                                            }

                                            Key.DirectionDown -> {
                                                offsetInits.value =
                                                    Offset(
                                                        offsetInits.value.x,
                                                        offsetInits.value.y + 100f
                                                    )
                                                true
                                            }

                                            Key.DirectionLeft -> {
                                                offsetInits.value =
                                                    Offset(
                                                        offsetInits.value.x - 100f,
                                                        offsetInits.value.y
                                                    )
                                                true
                                            }

                                            Key.DirectionRight -> {
                                                offsetInits.value =
                                                    Offset(
                                                        offsetInits.value.x + 100f,
                                                        offsetInits.value.y
                                                    )
                                                true
                                            }

                                            else -> false
                                        }
                                    } else false
                                }
                                .focusRequester(focusRequester)
                                .focusable(),


                            contentAlignment = Alignment.TopStart,
                        ) {
                            // The same drawable serves as the loading placeholder and, through its
                            // own painter, as the error image. A failed URL therefore shows the
                            // no-image picture, not a blank page.
                            val placeholder = R.drawable.ioh_no_image_placeholder
                            val model = ImageRequest.Builder(LocalContext.current)
                                .placeholder(placeholder)
                                .data(images[page])
                                .build()
                            val placeHolderImage =
                                rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(placeholder).build())
                            AsyncImage(
                                model = model,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                error = placeHolderImage,
                                alignment = Alignment.Center
                            )
                        }

                    }

                    // The hint and the portrait zoom controls sit in this row at the bottom of the
                    // pager box. In landscape the row holds only the hint, and the controls move
                    // next to the carousel.
                    Spacer(Modifier.height(16.dp))
                    Row(
                        Modifier
                            .fillMaxSize()
                            .padding(
                                start = if (isLandscape) 0.dp else 32.dp,
                                bottom = 16.dp
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The hint takes the row's spare width. It stays in layout even when faded
                        // to alpha 0, so the buttons beside it do not jump.
                        BorderedTextComponent(
                            stringResource(id = R.string.InventoryOnHand_Pinch_To_Zoom),
                            modifier = Modifier
                                .wrapContentWidth()
                                .weight(1f)
                                .alpha(pinchToZoomAlpha)
                        )
                        // In portrait the zoom controls go in the bottom row over the image. In
                        // landscape the same controls are placed at the end of the carousel box
                        // below.
                        if (!isLandscape) {
                            ZoomInButtons(
                                modifier = Modifier
                                    .padding(end = 16.dp),
                                scaleFactor.value,
                                isLandscape, {
                                    /*
                                                                                 This lambda is responsible for handling the zoom-in action by updating
                                                                                 the zoom position and scaleFactor value.
                                                                             */
                                    isPinchToZoomTextVisible.value = true
                                    // Finds the first step above the current scale. From 1 this
                                    // gives index 1 and scale 1.5. From 4.5 it gives index 8 and
                                    // scale 5.
                                    zoomPosition.value =
                                        scaleStep.indices.find { scaleStep[it] > scaleFactor.value }
                                            ?: -1
                                    // From 5 the search returns index 9, which is not below 9, so
                                    // plus does nothing at the top level.
                                    if (zoomPosition.value < scaleStep.size - 1) {
                                        scaleFactor.value = scaleStep[zoomPosition.value]

                                    }
                                },
                                {
                                    /*
                                                                        This lambda is responsible for handling the zoom-out action by updating
                                                                        the zoom position and scaleFactor value.
                                                                    */
                                    isPinchToZoomTextVisible.value = true
                                    // Finds the last step strictly below the current scale. From 2
                                    // this gives index 2, scale 1.5. From 1 there is none, so the
                                    // result is -1.
                                    zoomPosition.value =
                                        scaleStep.indices.findLast { scaleStep[it] < scaleFactor.value }
                                            ?: -1
                                    // A result of -1 means the scale is already at 1, so the scale
                                    // is left alone.
                                    if (zoomPosition.value >= 0) {
                                        scaleFactor.value = scaleStep[zoomPosition.value]
                                    }
                                },
                                onPanUpClick = {
                                    // Handle pan up
                                    offsetInits.value =
                                        Offset(offsetInits.value.x, offsetInits.value.y - 100f)
                                },
                                onPanDownClick = {
                                    // Handle pan down
                                    offsetInits.value =
                                        Offset(offsetInits.value.x, offsetInits.value.y + 100f)
                                },
                                onPanLeftClick = {
                                    // Handle pan left
                                    offsetInits.value = Offset(
                                        offsetInits.value.x - 100f,
                                        offsetInits.value.y
                                    )
                                },
                                onPanRightClick = {
                                    // Handle pan right
                                    offsetInits.value = Offset(
                                        offsetInits.value.x + 100f,
                                        offsetInits.value.y
                                    )
                                }
                            )
                        }
                    }

                }
                // The divider and the carousel appear only when there are at least two images. A
                // single image fills the screen with no thumbnails under it.
                if (images.size > 1) {
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .background(Color.Gray)
                            .height(1.dp)
                    )
                }

                Spacer(Modifier.height(8.dp))

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // An empty list shows no carousel. The pager then has zero pages, so no image
                    // or placeholder is drawn either.
                    if (images.isNotEmpty()) {
                        if (images.size > 1) {
                            ImageThumbnailCarouselComponentHorizontal(
                                modifier = Modifier
                                    .width(343.dp)
                                    .align(Alignment.Center)
                                    .padding(
                                        top = if (isLandscape) 8.dp else 16.dp,
                                        bottom = if (isLandscape) 8.dp else 32.dp
                                    ),
                                imageUrls = images,
                                onImageClick = { targetPage ->
                                    coroutineScope.launch {
                                        // Thumbnail taps jump without animation. The page-change
                                        // effect then resets zoom and pan for the new page.
                                        heroImageState.scrollToPage(targetPage)
                                    }
                                },
                                selectedImageIndex = heroImageState.settledPage,
                                itemsPerPage = 5,
                                isLarge = isTablet,
                                isCompact = !isLandscape
                            )
                        }
                    }
                    // In landscape the controls are laid out as a row at the end of the carousel
                    // box. They stay on screen even when the carousel is hidden for a single
                    // image.
                    if (isLandscape) {
                        ZoomInButtons(
                            Modifier.align(Alignment.CenterEnd)
                                .padding(
                                    end = 16.dp
                                ),
                            scaleFactor.value, isLandscape, {
                                /*
                                            This lambda is responsible for handling the zoom-in action by updating
                                            the zoom position and scaleFactor value.
                                        */
                                isPinchToZoomTextVisible.value = true

                                // Same upward step search as the portrait plus handler: from 2.5
                                // it moves to 3, and from 5 it stays put.
                                zoomPosition.value =
                                    scaleStep.indices.find { scaleStep[it] > scaleFactor.value }
                                        ?: -1
                                if (zoomPosition.value < scaleStep.size - 1) {
                                    scaleFactor.value = scaleStep[zoomPosition.value]

                                }
                            },
                            {
                                /*
                                The following line of code updates the value of the `scaleFactor` state based on the current
                                zoom level. More specifically, it finds the index of the previous zoom level in
                                the `scaleStep` list that is lower than the current scale factor. If such an index exists, it scales
                                 the content on the screen by that factor.
                                 [zoomPosition] in this case will be the index, scale would be the factor
                            */
                                isPinchToZoomTextVisible.value = true
                                // Same downward step search as the portrait minus handler: from 3
                                // it moves to 2.5, and from 1 it finds -1 and does nothing.
                                zoomPosition.value =
                                    scaleStep.indices.findLast { scaleStep[it] < scaleFactor.value }
                                        ?: -1
                                if (zoomPosition.value >= 0) {
                                    scaleFactor.value = scaleStep[zoomPosition.value]
                                }
                            },
                            onPanUpClick = {
                                // Handle pan up
                                offsetInits.value =
                                    Offset(offsetInits.value.x, offsetInits.value.y - 100f)
                            },
                            onPanDownClick = {
                                // Handle pan down
                                offsetInits.value =
                                    Offset(offsetInits.value.x, offsetInits.value.y + 100f)
                            },
                            onPanLeftClick = {
                                // Handle pan left
                                offsetInits.value =
                                    Offset(offsetInits.value.x - 100f, offsetInits.value.y)
                            },
                            onPanRightClick = {
                                // Handle pan right
                                offsetInits.value =
                                    Offset(offsetInits.value.x + 100f, offsetInits.value.y)
                            }
                        )
                    }
                }
            }

            // Drawn after the Column inside the same Box, so it stays above the image at the
            // top-end corner. It closes exactly as back does.
            CircularIconButton(
                Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .semantics {
                        contentDescription = accessibilityCloseText
                    }
                    .focusable(), onButtonClick = {
                    closeZoom()
                    iohSavingViewModel.hideTopBarOnScroll(false)
                }, resourceID = painterResource(id = R.drawable.ic_ioh_zoom_close)
            )
        }

    }
}

/**
 * Lays out the percentage label and the plus and minus buttons, as a row in landscape or a column
 * in portrait. It calls back into the caller for every action and holds no zoom state of its own.
 * The pan callbacks default to no-ops, so callers that leave them out give screen reader users pan
 * actions that do nothing.
 */
@Composable
fun ZoomInButtons(
    modifier: Modifier = Modifier, scale: Float,
    isLandscape: Boolean,
    onPlusButtonClick: () -> Unit,
    onMinusButtonClick: () -> Unit,
    onPanUpClick: () -> Unit = {},
    onPanDownClick: () -> Unit = {},
    onPanLeftClick: () -> Unit = {},
    onPanRightClick: () -> Unit = {}
) {
    // Resolved here because the semantics lambdas below cannot call stringResource.
    val accessibilityZoomIn = stringResource(R.string.zoom_in)
    val accessibilityZoomOut = stringResource(R.string.zoom_out)
    // Four custom accessibility actions let screen reader users pan without gestures. Each one
    // calls its callback and returns true to report the action as handled. The same list is
    // attached to both buttons, so it is offered on whichever button has focus.
    val panActions = listOf(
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
    // Both branches build the same three children in the same order. Only the container, its
    // arrangement and the spacer direction differ.
    if (isLandscape) {
        // Marking the row as a traversal group makes the traversal indices below apply among these
        // children only. The label with default index 0 is read first, then zoom in (1), then zoom
        // out (2).
        Row(
            modifier = modifier.semantics { isTraversalGroup = true },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            ZoomTextview(scale = scale)
            Spacer(modifier = Modifier.width(16.dp))
            CircularIconButton(
                modifier = Modifier.semantics {
                    customActions = panActions
                    traversalIndex = 1f
                    contentDescription = accessibilityZoomIn
                },
                onButtonClick = {
                    onPlusButtonClick()
                },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom)
            )
            Spacer(modifier = Modifier.width(16.dp))
            CircularIconButton(
                modifier = Modifier.semantics {
                    customActions = panActions
                    traversalIndex = 2f
                    contentDescription = accessibilityZoomOut
                },
                onButtonClick = { onMinusButtonClick() },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus)
            )
        }
    } else {
        // Portrait stacks the controls bottom to end, with the label on top, so they sit above the
        // bottom edge beside the hint.
        Column(
            modifier = modifier.semantics { isTraversalGroup = true },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            ZoomTextview(scale = scale)
            Spacer(modifier = Modifier.height(16.dp))
            CircularIconButton(
                modifier = Modifier.semantics {
                    customActions = panActions
                    traversalIndex = 1f
                    contentDescription = accessibilityZoomIn
                },
                onButtonClick = {
                    onPlusButtonClick()
                },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom)
            )
            Spacer(modifier = Modifier.height(16.dp))
            CircularIconButton(
                modifier = Modifier.semantics {
                    customActions = panActions
                    traversalIndex = 2f
                    contentDescription = accessibilityZoomOut
                },
                onButtonClick = { onMinusButtonClick() },
                resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus)
            )
        }
    }
}

/**
 * Shows the scale as a percentage and gives screen readers a fuller spoken label. At 1 and 5 the
 * label also names the minimum and maximum.
 */
@Composable
fun ZoomTextview(modifier: Modifier = Modifier, scale: Float) {
    // The listed steps match exactly because halves are exact in Float. Any other value is
    // truncated, not rounded, so 1.25 shows as 125%.
    val scaleText = when {
        scale == 1f -> "100%"
        scale == 1.5f -> "150%"
        scale == 2f -> "200%"
        scale == 2.5f -> "250%"
        scale == 3f -> "300%"
        scale == 3.5f -> "350%"
        scale == 4f -> "400%"
        scale == 4.5f -> "450%"
        scale == 5f -> "500%"
        else -> "${(100 * scale).toInt()}%"
    }
    val zoomText = stringResource(R.string.zoom)
    val minZoomText = stringResource(R.string.minimum_zoom_level)
    val maxZoomText = stringResource(R.string.maximum_zoom_level)
    // Off-step values get only the percentage, without the zoom word.
    val accessibilityZoomLabel = when {
        scale == 1f -> "100% $zoomText $minZoomText"
        scale == 1.5f -> "150% $zoomText"
        scale == 2f -> "200% $zoomText"
        scale == 2.5f -> "250% $zoomText"
        scale == 3f -> "300% $zoomText"
        scale == 3.5f -> "350% $zoomText"
        scale == 4f -> "400% $zoomText"
        scale == 4.5f -> "450% $zoomText"
        scale == 5f -> "500% $zoomText $maxZoomText"
        else -> "${(100 * scale).toInt()}%"
    }
    BorderedTextComponent(
        scaleText,
        modifier = modifier.clearAndSetSemantics {
            contentDescription = accessibilityZoomLabel
            liveRegion = LiveRegionMode.Assertive
        })
}

/**
 * Tells whether a pan offset, in pixels, falls outside the allowed box for the orientation, or
 * whether the scale is below 1. The limits are inclusive, so an offset of exactly 2000 is still
 * inside.
 */
fun isOutOfBounds(offset: Offset, scale: Float, isLandscape: Boolean): Boolean {

    // Landscape allows less vertical travel. For example, an offset of (0, 1600) is out in
    // landscape but in in portrait, and (2001, 0) is out in both.
    return if (isLandscape) {
        if (offset.x < -2000f || offset.x > 2000f || offset.y < -1550f || offset.y > 1550f || scale < 1f) {
            true
        } else {
            false
        }
    } else {
        if (offset.x < -2000f || offset.x > 2000f || offset.y < -2000f || offset.y > 2000f || scale < 1f) {
            true
        } else {
            false
        }
    }
}
