/*
 * Shows a full-screen product image viewer for tablet portrait: a narrow left column of vertical
 * thumbnails with optional previous/next buttons, a thin divider, and a wide pager that shows one
 * image at a time. The image can be zoomed and panned by pinch, drag, double tap, buttons, arrow
 * keys and accessibility actions. One scale state and one pan offset are shared by every page and
 * every input path: each handler writes them, and the page's graphicsLayer reads them. Pinch and
 * drag results are held inside a pan range that grows with the scale, while key, accessibility and
 * button steps set the offset or scale directly. A hint label fades out two seconds after it
 * becomes visible, and several interactions show it again.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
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
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.CircularIconButton
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.ImageThumbnailCarouselComponent
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.PDPImageComponent
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.ZoomTextview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders the viewer for the images of iohSavingItem and opens on page selectedIndex. fonts is not
 * read in this body, and onClose is passed unchanged to the top-right close button.
 */
@Composable
fun SavingsShowTabletPortrait(
    iohSavingItem: IOHSavingItem,
    selectedIndex: Int,
    fonts: FeatureFlagFontsFactory,
    onClose: () -> Unit
){
    // images supplies both the thumbnails and the pager pages, and imagesCount is read by the
    // pager's pageCount lambda, so both come from the same list.
    val images = iohSavingItem.images
    val imagesCount = images.size

    // The thumbnail list state is created here rather than inside the carousel because
    // previousImage and nextImage also receive it alongside the pager state.
    val carouselPreviewState = rememberLazyListState()
    // Coroutines launched from click handlers run in this scope, which is tied to this
    // composable's time in the composition.
    val coroutineScope = rememberCoroutineScope()

    // scale is not keyed to a page, so a zoom level carries over when the pager moves to another
    // image. Pinch keeps it within 1 to 5, and the zoom-in button stops at 5 as well.
    val scale = remember { mutableFloatStateOf(1f) }
    // Ten notches from 1 to 5.5 in steps of 0.5. The zoom buttons step scale to the next or
    // previous notch, and pinches update zoomLevelIndex to the nearest notch at or above the
    // scale.
    val zoomLevels = listOf(
        1f,
        1.5f,
        2f,
        2.5f,
        3f,
        3.5f,
        4f,
        4.5f,
        5f,
        5.5f
    ) // Zoom levels corresponding to notches

    // Keep track of the current zoom level index
    val zoomLevelIndex = remember { mutableIntStateOf(0) }

    // Main image pager state
    val heroImageState = rememberPagerState(pageCount = { imagesCount })

    // State for the pan offset
    val offset = remember { mutableStateOf(Offset(0f, 0f)) }

    // State for managing the visibility of the zoom hint text
    val doubleTapTextVisible = remember { mutableStateOf(true) }

    // Animate the visibility of the zoom hint text
    val doubleTapTextAlpha by animateFloatAsState(
        targetValue = if (doubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 500)
    )

    // Hide the zoom hint text 2 seconds after it is shown
    LaunchedEffect(doubleTapTextVisible.value) {
        // The effect is keyed on the visibility value, so it restarts only when the value changes.
        // Setting it to true while it is already true does not change the key, so a hint that is
        // already showing keeps its original two-second timer.
        if (doubleTapTextVisible.value) {
            delay(2000) // Hide after 2 seconds
            // Setting the value to false changes the effect key and relaunches the effect, and the
            // relaunched run does nothing because of the check above.
            doubleTapTextVisible.value = false
        }
    }

    // Keyed on Unit, so this runs once on entering the composition. A later change to
    // selectedIndex does not move the pager.
    LaunchedEffect(Unit) {
        // selectedIndex is expected to be a valid page index for images.
        heroImageState.scrollToPage(selectedIndex)
        // Only the offset is reset here. scale keeps its initial value of 1 because nothing has
        // changed it yet.
        offset.value = Offset(0f, 0f)
    }

    // stringResource is composable, so these labels are resolved here and captured by the
    // non-composable semantics blocks below, which cannot call it.
    val nextProductPreviewString = stringResource(R.string.next_product_preview)

    val previousProductPreviewString = stringResource(R.string.previous_product_preview)

    val zoomInString = stringResource(R.string.zoom_in)

    val zoomOutString = stringResource(R.string.zoom_out)

    val closeString = stringResource(R.string.close)

    val productPreviewString =
        stringResource(R.string.product_preview)

    // These actions move the offset by 100 pixels per step, the same amount as the arrow keys.
    // They are not coerced to the pinch pan bounds, so they can move the image further than a drag
    // could.
    val panAccessibilityActions = listOf(
        CustomAccessibilityAction("Pan Up") {
            // Define the action for panning up
            offset.value = offset.value.copy(y = offset.value.y - 100f)
            // Returning true reports to the accessibility service that the action was handled.
            // Each of the four actions does the same.
            true
        },
        CustomAccessibilityAction("Pan Down") {
            // Define the action for panning down
            offset.value = offset.value.copy(y = offset.value.y + 100f)
            true
        },
        CustomAccessibilityAction("Pan Left") {
            // Define the action for panning left
            offset.value = offset.value.copy(x = offset.value.x - 100f)
            true
        },
        CustomAccessibilityAction("Pan Right") {
            // Define the action for panning right
            offset.value = offset.value.copy(x = offset.value.x + 100f)
            true
        }
    )

    // The outer Box stacks the content row and then the close button. Because the button is drawn
    // last, it sits on top at the top-right corner.
    Box(modifier = Modifier
    .fillMaxSize()
    .background(Color.White)) {

            // The row gives its two fixed-width spacers their widths first and splits what remains
            // by weight, 0.3 to 0.8. Example: with 1100 dp remaining, the left column gets 300 dp
            // and the image area gets 800 dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
            // The left column holds the thumbnail strip and, below it, the previous/next buttons.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.3f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With a single image there is nothing to switch to, so the strip is omitted. Its
                // highlighted thumbnail follows the pager's current page, so any page change
                // updates the selection.
                if (imagesCount > 1) {
                    val currentPage = heroImageState.currentPage
                    ImageThumbnailCarouselComponent(
                        listState = carouselPreviewState,
                        imageUrls = images,
                        onImageClick = { index ->
                            coroutineScope.launch {
                                // The switch runs in a coroutine launched from the click, so the
                                // click handler returns immediately.
                                animateToImage(heroImageState, index)
                            }
                        },
                        selectedImageIndex = currentPage,
                        isHorizontal = false
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both arrow buttons appear only when there are more than 12 images. Example:
                    // with 13 images on page 0, only the next button is shown, and on page 12 only
                    // the previous button is shown.
                    if(heroImageState.currentPage != 0 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics(mergeDescendants = false) {
                                    // mergeDescendants = false keeps this description on the
                                    // button node rather than combining it with child semantics.
                                    contentDescription = previousProductPreviewString
                                },
                            onButtonClick = {
                                coroutineScope.launch {
                                    // Both the pager state and the thumbnail list state are
                                    // passed, so the step can act on both together.
                                    previousImage(heroImageState, carouselPreviewState)
                                }
                            },
                            painterResource(R.drawable.ic_left)
                        )
                    }
                    // The 16 dp gap stays even when one or both buttons are hidden.
                    Spacer(modifier = Modifier.size(16.dp))
                    // imagesCount - 1 is the last page index, so the next button is hidden on the
                    // last page.
                    if(heroImageState.currentPage < imagesCount - 1 &&  images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics(mergeDescendants = false) {
                                    contentDescription = nextProductPreviewString
                                },
                            onButtonClick = {
                                coroutineScope.launch {
                                    // This mirrors the previous button, with the same pair of
                                    // states passed.
                                    nextImage(heroImageState, carouselPreviewState)
                                }
                            },
                            painterResource(R.drawable.ic_right)
                        )
                    }
                }
            }
                // An 8 dp gap and then a 1 dp gray rule that fills the row height separate the
                // thumbnails from the image.
                Spacer(modifier = Modifier.width(8.dp))
                Spacer(modifier = Modifier
                    .fillMaxHeight()
                    .background(Color.Gray)
                    .width(1.dp))
                // The image area holds the pager and the overlaid hint and zoom controls. Its
                // TopStart alignment is overridden by the explicit align calls of its children.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.8f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // userScrollEnabled = false stops horizontal swipes from turning pages, which
                    // leaves drags free for panning. Pages change through the thumbnails, the
                    // arrow buttons and the initial scrollToPage.
                    HorizontalPager(
                        state = heroImageState,
                        modifier = Modifier.fillMaxWidth(),
                        pageSpacing = 8.dp,
                        userScrollEnabled = false
                    ) { index ->
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White)
                                .clip(RoundedCornerShape(5.dp))
                                .align(Alignment.Center)
                                .semantics(mergeDescendants = false) {
                                    // Each page is described with the same product preview label,
                                    // and the page semantics below are applied to that node.
                                    contentDescription = productPreviewString
                                    pageSemantics(productPreviewString, heroImageState)
                                }
                                .graphicsLayer(
                                    scaleX = scale.floatValue,
                                    scaleY = scale.floatValue,
                                    translationX = offset.value.x,
                                    translationY = offset.value.y
                                )
                                .pointerInput(Unit) {
                                    // The graphicsLayer comes before this handler in the chain, so
                                    // the handler's size and drag deltas are measured in the
                                    // layer's local, unscaled space. The delta is therefore
                                    // multiplied by the scale. Example: at scale 2, a 10-pixel
                                    // delta moves the offset by 20 pixels. The result is coerced
                                    // to ±size × (scale − 1) / 2, so at scale 1 the image cannot
                                    // be dragged at all.
                                    detectDragGesturesAfterLongPress(
                                        onDrag = { _: PointerInputChange, dragOffset: Offset ->
                                            val newOffset = offset.value + dragOffset * scale.floatValue
                                            val maxPanX = (size.width * (scale.floatValue - 1)) / 2
                                            val maxPanY = (size.height * (scale.floatValue - 1)) / 2

                                            val constrainedX = newOffset.x.coerceIn(-maxPanX, maxPanX)
                                            val constrainedY = newOffset.y.coerceIn(-maxPanY, maxPanY)

                                            offset.value = Offset(constrainedX, constrainedY)
                                        },
                                        onDragStart = {
                                            doubleTapTextVisible.value =
                                                false // Hide double-tap text during pan
                                        },
                                        onDragEnd = {
                                            doubleTapTextVisible.value =
                                                true // Show double-tap text after pan
                                        }
                                    )
                                }
                                .pointerInput(Unit) {
                                    // The double tap toggles between scale 1 and scale 2. Any
                                    // scale other than exactly 1, such as 1.5 reached by the
                                    // button, counts as zoomed and resets to 1.
                                    detectTapGestures(
                                        onDoubleTap = { tapOffset: Offset ->
                                            doubleTapTextVisible.value =
                                                true // Show double-tap text
                                            if (scale.floatValue == 1f) {
                                                // Zoom in
                                                scale.floatValue = 2f
                                                // The tap point is measured from the box centre.
                                                // Example: in a 500-pixel box a tap at (300, 100)
                                                // gives (-100, 300) before calculateNewOffset. This
                                                // offset is not coerced to the pan bounds here; the
                                                // next drag or pinch does that.
                                                offset.value = Offset(
                                                    -(tapOffset.x - size.width / 2f) * 2,
                                                    -(tapOffset.y - size.height / 2f) * 2
                                                ).calculateNewOffset(2f)
                                            } else {
                                                // Zoom out
                                                scale.floatValue = 1f
                                                // Zooming out to 1 also recentres the image, because
                                                // any remaining offset would otherwise show a blank
                                                // edge.
                                                offset.value = Offset(0f, 0f)
                                                // indexOf(1f) is 0, so this points the index back at
                                                // the first notch.
                                                zoomLevelIndex.intValue =
                                                    zoomLevels.indexOf(1f) // Reset to the first notch
                                            }
                                        }
                                    )
                                }
                                .pointerInput(Unit) {
                                    // The pointerInput calls are keyed on Unit, so their detectors
                                    // are not restarted on recomposition. They read scale and
                                    // offset through the state objects and always see the current
                                    // values.
                                    detectTransformGestures { centroid: Offset, pan: Offset, zoom: Float, _: Float ->
                                        doubleTapTextVisible.value =
                                            false // Hide double-tap text during zoom
                                        // The scale is saved before the clamp so the applied ratio
                                        // reflects any clamping. Example: scale 4 with zoom 1.5
                                        // gives 6, which is clamped to 5, so the applied zoom is 5
                                        // / 4 = 1.25 rather than 1.5.
                                        val previousScale = scale.floatValue
                                        scale.floatValue =
                                            (scale.floatValue * zoom).coerceIn(1f, 5f)
                                        // The zoom actually applied after the clamp.
                                        val appliedZoom = scale.floatValue / previousScale

                                        // Calculate the new offset relative to the focal point (centroid)
                                        val zoomCenterX =
                                            centroid.x - (size.width / 2)  // center of the image
                                        // Both centre values come from integer halves of the size.
                                        // Example: a height of 801 gives a centre of 400.
                                        val zoomCenterY = centroid.y - (size.height / 2)

                                        // Check if the gesture is a zoom gesture based on zoom factor or pan amount
                                        val isZoomGesture = zoom != 1f || pan.getDistanceSquared() == 0f

                                        // Zooming keeps the pinch centroid fixed on screen: its
                                        // distance from the offset is scaled by the zoom applied
                                        // after the clamp. Example: zoomCenterX 100, offset.x 0, zoom 1.5
                                        // gives 100 - 100 × 1.5 = -50 before the pan term. A
                                        // zero-distance pan also takes this branch, where the
                                        // formula reduces to the current offset.
                                        val newOffset = if (isZoomGesture) {
                                            // The pan term is multiplied by the new scale, which
                                            // is already clamped, in the same way as the drag
                                            // handler.
                                            offset.value.copy(
                                                x = zoomCenterX - (zoomCenterX - offset.value.x) * appliedZoom + pan.x * scale.floatValue,
                                                y = zoomCenterY - (zoomCenterY - offset.value.y) * appliedZoom + pan.y * scale.floatValue
                                            )
                                        } else {
                                            // This branch handles a pure pan with no scale change.
                                            // Example: a pan of (10, 0) at scale 3 adds 30 to x.
                                            offset.value + pan * scale.floatValue
                                        }

                                        // The image spills half its extra size past each edge.
                                        // Example: a width of 800 at scale 2 allows x from −400 to
                                        // 400.
                                        val maxPanX = (size.width * (scale.floatValue - 1)) / 2
                                        val maxPanY = (size.height * (scale.floatValue - 1)) / 2

                                        // Constrain the offset within the allowed pan range
                                        val constrainedX = newOffset.x.coerceIn(-maxPanX, maxPanX)
                                        val constrainedY = newOffset.y.coerceIn(-maxPanY, maxPanY)

                                        // Because the bounds are 0 at scale 1, pinching back to 1
                                        // always recentres the image.
                                        offset.value = Offset(constrainedX, constrainedY)

                                        // Update zoom level index to match the current scale
                                        val closestNotchIndex = zoomLevels.indexOfFirst { notch ->
                                            scale.floatValue <= notch
                                        }
                                        // The guard keeps the previous index if no notch is at or
                                        // above the scale. Example: a scale of 2.3 selects index
                                        // 4, which is 2.5.
                                        if (closestNotchIndex != -1) {
                                            zoomLevelIndex.intValue = closestNotchIndex
                                        }
                                    }
                                }
                                .onKeyEvent { keyEvent ->
                                    if (keyEvent.type == KeyEventType.KeyDown) {
                                        // Each arrow key moves the offset by 100 pixels without
                                        // the pan bounds being applied, matching the accessibility
                                        // actions.
                                        when (keyEvent.key) {
                                            Key.DirectionUp -> offset.value = offset.value.copy(y = offset.value.y - 100f)
                                            Key.DirectionDown -> offset.value = offset.value.copy(y = offset.value.y + 100f)
                                            Key.DirectionLeft -> offset.value = offset.value.copy(x = offset.value.x - 100f)
                                            Key.DirectionRight -> offset.value = offset.value.copy(x = offset.value.x + 100f)
                                            else -> return@onKeyEvent false
                                        }
                                        // Returning true consumes the key down, so the arrow key
                                        // does not also move focus.
                                        true
                                    } else {
                                        // Key-up events and non-arrow keys return false, so they
                                        // reach other handlers. The focusable modifier that
                                        // follows lets the page receive key events at all.
                                        false
                                    }
                                }
                                .focusable(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // images[index] is always in range because the pager's page count is
                            // images.size.
                            PDPImageComponent(
                                image = images[index],
                                null,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        }
                    }
                    // Show the zoom hint text with animation at the bottom
                    Row(modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {
                        // The hint stays in the layout when it is hidden; only its alpha animates,
                        // over 500 ms, so the zoom controls beside it do not shift.
                        BorderedTextComponent(
                            text = stringResource(id = R.string.InventoryOnHand_Pinch_To_Zoom),
                            modifier = Modifier
                                .wrapContentWidth().alpha(doubleTapTextAlpha)
                        )
                        // The zoom column shows the current scale with a zoom-in and a zoom-out
                        // button below it.
                        Column(
                            modifier = Modifier.padding(end = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Display Zoom Percentage

                            ZoomTextview(scale = scale.floatValue)
                            Spacer(modifier = Modifier.height(16.dp))
                            CircularIconButton(
                                modifier = Modifier
                                    .semantics(mergeDescendants = false) {
                                    // The pan actions are attached to both zoom buttons, so an
                                    // accessibility user can pan from either one.
                                    customActions = panAccessibilityActions
                                    contentDescription = zoomInString
                                },
                                onButtonClick = {
                                    doubleTapTextVisible.value = true
                                    zoomLevelIndex.intValue =
                                        zoomLevels.indexOfFirst { it > scale.floatValue }
                                    if (zoomLevelIndex.intValue < zoomLevels.size - 1) {
                                        // This steps to the first notch above the scale. Example:
                                        // 2.3 goes to 2.5. At scale 5 the index found is 9, which
                                        // fails the check, so the button also stops at 5.
                                        scale.floatValue = zoomLevels[zoomLevelIndex.intValue]
                                    }
                                },
                                painterResource(R.drawable.ic_ioh_zoom)
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            CircularIconButton(
                                modifier = Modifier
                                    .semantics(mergeDescendants = false) {
                                        customActions = panAccessibilityActions
                                        contentDescription = zoomOutString
                                    },
                                onButtonClick = {
                                    doubleTapTextVisible.value = true
                                    zoomLevelIndex.intValue =
                                        zoomLevels.indexOfLast { it < scale.floatValue }
                                    if (zoomLevelIndex.intValue >= 0) {
                                        // This steps to the last notch below the scale. Example:
                                        // 2.3 goes to 2. At scale 1 no notch is lower, so the
                                        // index becomes −1 and the scale is not changed.
                                        scale.floatValue = zoomLevels[zoomLevelIndex.intValue]
                                    }
                                    if (scale.floatValue == 1f) {
                                        // The offset is cleared only on reaching 1. At higher
                                        // notches the offset keeps its value and is not coerced to
                                        // the smaller bounds.
                                        offset.value = Offset(0f, 0f)
                                    }
                                },
                                painterResource(R.drawable.ic_ioh_zoom_minus)
                            )
                        }
                    }
                }
        }

        // Placed after the content row so it draws above the image at the top-right corner, and
        // pressing it calls onClose directly.
        CircularIconButton(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.TopEnd)
                .semantics(mergeDescendants = false) {
                    contentDescription = closeString
                },
            onButtonClick = onClose,
            painterResource(R.drawable.ic_ioh_zoom_close)
        )

    }

}
