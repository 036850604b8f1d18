/*
 * Shows an item's images full screen on a tablet in landscape: a thumbnail column on the left, a
 * swipeable pager on the right and a close button in the top corner. One scale value and one pan
 * offset are held for the whole screen and applied to whichever page is shown. Pinch, double tap,
 * drag, arrow keys, accessibility pan actions and the zoom buttons all edit those two values.
 * Gestures and the zoom buttons also raise a flag that fades in a pinch-to-zoom hint, which an
 * effect hides again two seconds later. updateZoom steps the scale through a fixed list of levels,
 * and isOutOfBoundsOnTablet decides when a drag has gone far enough to reset the view.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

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
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.data.model.InventoryOHItem
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ZoomTextview

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * selectedIndex is the page shown when the screen opens. onClose is called only from the close
 * button.
 */
@Composable
fun ShowTabletLandscape(
    inventoryOHItem: InventoryOHItem,
    selectedIndex: Int,
    fonts: FeatureFlagFontsFactory,
    onClose: () -> Unit
) {
    // Scale 1 means no zoom. Gesture code reads and writes it through floatValue, and the graphics
    // layer reads it through value, which is the same number.
    val scaleState = remember { mutableFloatStateOf(1f) }
    // The levels are in ascending order. The first and last entries bound the pinch scale to
    // 1..5.5, and updateZoom steps the buttons through the entries in between.
    val zoomLevels = listOf(1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 5.5f)
    // Every writer either recomputes this index or resets it. updateZoom derives it afresh from
    // the scale before using it, so the buttons never depend on its earlier value.
    val currentZoomIndex = remember { mutableIntStateOf(0) }
    // The page count is read through a lambda, so the pager follows the current size of the image
    // list.
    val pagerState = rememberPagerState(pageCount = { inventoryOHItem.images.size })
    // The offset is a translation in pixels applied by the graphics layer. Offset.Zero leaves the
    // image in its laid-out, centred position.
    var offset by remember { mutableStateOf(Offset.Zero) }
    // Starts true so the hint is visible when the screen opens.
    val doubleTapTextVisible = remember { mutableStateOf(true) }
    // Fades the hint between 0 and 1 over 500 ms whenever the flag flips.
    val alpha by animateFloatAsState(
        targetValue = if (doubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 500)
    )

    // The effect restarts only when the flag changes value. Setting it true while it is already
    // true does not restart the timer, so the hint hides two seconds after it last became true,
    // not two seconds after the last gesture.
    LaunchedEffect(doubleTapTextVisible.value) {
        if (doubleTapTextVisible.value) {
            delay(2000)
            doubleTapTextVisible.value = false
        }
    }

    // stringResource is composable, so these strings are resolved here. The semantics and click
    // lambdas that use them cannot call it.
    val nextProductPreview = stringResource(R.string.next_product_preview)
    val previousProductPreview = stringResource(R.string.previous_product_preview)
    val zoomIn = stringResource(R.string.zoom_in)
    val zoomOut = stringResource(R.string.zoom_out)
    val close = stringResource(R.string.close)
    val productPreview = stringResource(id = R.string.product_preview)

    // Held here rather than inside the carousel so the arrow buttons below can scroll the
    // thumbnails along with the pager.
    val carouselPreviewState = rememberLazyListState()
    val images = inventoryOHItem.images

    val scope = rememberCoroutineScope()

    // Keyed on Unit, so this runs once on first composition. scrollToPage jumps straight to the
    // chosen page with no animation.
    LaunchedEffect(Unit) {
        pagerState.scrollToPage(selectedIndex)
        offset = Offset.Zero
    }

    // Each action moves the image 100 px. Up and left subtract, because the y axis grows downward.
    // Returning true reports the action as handled. These actions are attached to both zoom
    // buttons.
    val customAccessibilityActions = listOf(
        CustomAccessibilityAction(
            label = "Pan Up",
            action = {
                offset = Offset(offset.x, offset.y - 100)
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Down",
            action = {
                offset = Offset(offset.x, offset.y + 100)
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Left",
            action = {
                offset = Offset(offset.x - 100, offset.y)
                true
            }
        ),
        CustomAccessibilityAction(
            label = "Pan Right",
            action = {
                offset = Offset(offset.x + 100, offset.y)
                true
            }
        )
    )

    // A Box is used so the close button declared last is drawn over the top-end corner of the row.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.15f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // With a single image there is nothing to pick, so the carousel is left out.
                // Tapping a thumbnail animates the pager, and the highlighted thumbnail follows
                // currentPage.
                if (images.size > 1) {
                    ImageThumbnailCarouselComponent(
                        listState = carouselPreviewState,
                        imageUrls = images,
                        onImageClick = { page ->
                            scope.launch { pagerState.animateScrollToPage(page) }
                        },
                        selectedImageIndex = pagerState.currentPage,
                        isHorizontal = false
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The previous button appears only for items with more than 12 images, and
                    // never on the first page.
                    if (pagerState.currentPage != 0 && inventoryOHItem.images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics {
                                    contentDescription = previousProductPreview
                                },
                            onButtonClick = {
                                scope.launch {
                                    // Both calls run in sequence in one coroutine. The carousel
                                    // scrolls only after the page animation ends, when currentPage
                                    // already holds the new page. For example, from page 5 the
                                    // pager moves to 4, then the carousel scrolls to item 4.
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                    carouselPreviewState.animateScrollToItem(pagerState.currentPage)
                                }
                            },
                            resourceID = painterResource(R.drawable.ic_left)
                        )
                    }

                    // The spacer stays even when both buttons are hidden.
                    Spacer(modifier = Modifier.size(16.dp))

                    // Hidden on the last page. For example, with 13 images it disappears on page
                    // 12.
                    if (pagerState.currentPage < inventoryOHItem.images.size - 1 && inventoryOHItem.images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics {
                                    contentDescription = nextProductPreview
                                },
                            onButtonClick = {
                                scope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    carouselPreviewState.animateScrollToItem(pagerState.currentPage)
                                }
                            },
                            resourceID = painterResource(R.drawable.ic_right)
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            // A 1 dp grey divider between the thumbnail column and the pager.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(Color.Gray)
                    .width(1.dp)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.8f),
                contentAlignment = Alignment.TopStart
            ) {
                // All pages share one scaleState and one offset, so the zoom and pan carry over
                // when the user swipes to another page.
                HorizontalPager(
                    state = pagerState, modifier = Modifier.fillMaxWidth(), pageSpacing = 8.dp
                ) { page ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .clip(RoundedCornerShape(5.dp))
                            .align(Alignment.Center)
                            .semantics {
                                // Reads the page parameter, so each composed page announces its
                                // own number. The +1 turns the zero-based index into a 1-based
                                // count.
                                contentDescription = "$productPreview ${page + 1}"
                            }
                            .graphicsLayer(
                                scaleX = scaleState.value,
                                scaleY = scaleState.value,
                                translationX = offset.x,
                                translationY = offset.y
                            )
                            .pointerInput(Unit) {
                                // Double tap toggles between the default and a zoomed-in scale
                                detectTapGestures(
                                    onDoubleTap = {
                                        doubleTapTextVisible.value = true
                                        if (scaleState.floatValue > 1f) {
                                            // The offset is cleared as well, so the image returns
                                            // to centre and not to a shifted spot.
                                            scaleState.floatValue = 1f
                                            offset = Offset.Zero
                                        } else {
                                            // Zooming from 1 lands on 2, which is zoomLevels[2].
                                            // currentZoomIndex is left as it is, since updateZoom
                                            // recomputes it.
                                            scaleState.floatValue = 2f
                                        }
                                    }
                                )
                            }
                            .pointerInput(Unit) {
                                // The pointerInput key is Unit, so this detector is not restarted
                                // on recomposition. It sees current values because it reads them
                                // through state holders.
                                detectTransformGestures { _, pan, zoom, _ ->
                                    doubleTapTextVisible.value = true
                                    // The pinch factor multiplies the current scale. For example,
                                    // 2 × 1.3 gives 2.6, while 5 × 1.2 gives 6, which is clamped
                                    // to 5.5.
                                    scaleState.floatValue = (scaleState.floatValue * zoom)
                                        .coerceIn(zoomLevels.first(), zoomLevels.last())
                                    // Picks the highest level not above the scale. For example,
                                    // 2.6 gives index 3, which is level 2.5.
                                    currentZoomIndex.intValue = zoomLevels.indexOfLast { it <= scaleState.floatValue }
                                    // The pan is added as it is, without dividing by the scale.
                                    offset += pan
                                }
                            }
                            .pointerInput(Unit) {
                                // onDragEnd runs once when the finger lifts, and checks the
                                // accumulated offset against the tablet limits.
                                detectDragGestures(
                                    onDragEnd = {
                                        // Reset the view once the image has been moved too far away
                                        if (isOutOfBoundsOnTablet(offset, scaleState.floatValue, true)) {
                                            // For example, a drag that ends at x = 4200 is past
                                            // the 4000 limit, so scale, offset and index all
                                            // return to their starting values.
                                            offset = Offset.Zero
                                            scaleState.floatValue = 1f
                                            currentZoomIndex.intValue = 0
                                        }
                                    }
                                ) { change, dragAmount ->
                                    change.consume()
                                    // Dragging keeps the hint visible, just as pinching does.
                                    doubleTapTextVisible.value = true
                                    offset += dragAmount
                                }
                            }
                            .onKeyEvent { event ->
                                if (event.type != KeyEventType.KeyDown) {
                                    // Returning false lets key-up and other events pass on
                                    // unhandled.
                                    false
                                } else {
                                    // Arrow keys pan by the same 100 px as the accessibility
                                    // actions. Returning true consumes the key.
                                    when (event.key) {
                                        Key.DirectionUp -> {
                                            offset = Offset(offset.x, offset.y - 100)
                                            true
                                        }
                                        Key.DirectionDown -> {
                                            offset = Offset(offset.x, offset.y + 100)
                                            true
                                        }
                                        Key.DirectionLeft -> {
                                            offset = Offset(offset.x - 100, offset.y)
                                            true
                                        }
                                        Key.DirectionRight -> {
                                            offset = Offset(offset.x + 100, offset.y)
                                            true
                                        }
                                        else -> false
                                    }
                                }
                            }
                            .focusable(),
                    ) {
                        // The description is null because the enclosing Box semantics already
                        // announce the page.
                        PDPImageComponent(
                            images[page], modifier = Modifier.align(Alignment.Center), contentDescription = null
                        )
                    }
                }
                // Aligned to the bottom of the pager area, so it is drawn over the image.
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                ) {
                    // The hint's alpha comes from the animated value above, so it fades rather
                    // than vanishing.
                    BorderedTextComponent(
                        text = stringResource(R.string.InventoryOnHand_Pinch_To_Zoom),
                        modifier = Modifier
                            .wrapContentWidth()
                            .alpha(alpha)
                    )
                    // Zoom percentage and buttons
                    Column(
                        modifier = Modifier.padding(end = 16.dp), verticalArrangement = Arrangement.Top
                    ) {
                        ZoomTextview(zoom = scaleState.value)
                        Spacer(modifier = Modifier.height(16.dp))
                        // Both zoom buttons call updateZoom, which also raises the hint flag.
                        CircularIconButton(
                            modifier = Modifier.semantics {
                                // The pan actions ride on the zoom buttons, so accessibility users
                                // can pan next to the zoom controls.
                                customActions = customAccessibilityActions
                                contentDescription = zoomIn
                            }, onButtonClick = {
                            updateZoom(
                                zoomLevels, doubleTapTextVisible, scaleState, currentZoomIndex, zoomIn = true
                            )
                        }, resourceID = painterResource(id = R.drawable.ic_ioh_zoom)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        CircularIconButton(
                            modifier = Modifier.semantics {
                                customActions = customAccessibilityActions
                                contentDescription = zoomOut
                            },
                            onButtonClick = {
                                updateZoom(
                                    zoomLevels, doubleTapTextVisible, scaleState, currentZoomIndex, zoomIn = false
                                )
                            },
                            resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus)
                        )
                    }
                }
            }
        }

        // Declared after the Row, so it draws above the content in the top-end corner.
        CircularIconButton(
            modifier = Modifier
                .padding(16.dp)
                .align(Alignment.TopEnd)
                .semantics {
                    contentDescription = close
                },
            onButtonClick = { onClose() },
            resourceID = painterResource(R.drawable.ic_ioh_zoom_close)
        )
    }
}

/**
 * Moves the scale to the next level above or below the current one. The next level is found by
 * searching from the scale itself, not from the stored index, so it also works after a pinch has
 * left the scale between levels.
 */
private fun updateZoom(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scaleState: MutableFloatState,
    currentZoomIndex: MutableIntState,
    zoomIn: Boolean
) {
    doubleTapTextVisible.value = true
    if (zoomIn) {
        // Finds the first level strictly above the scale. For example, 2.6 gives index 4, which is
        // level 3.
        currentZoomIndex.intValue = zoomLevels.indexOfFirst { it > scaleState.floatValue }
        // This check also excludes the last index. At scale 5 the search returns 9, which fails
        // the check, so the scale stays at 5. At 5.5 the search returns -1, which also leaves the
        // scale unchanged.
        if (currentZoomIndex.intValue >= 0 && currentZoomIndex.intValue < zoomLevels.size - 1) {
            scaleState.floatValue = zoomLevels[currentZoomIndex.intValue]
        }
    } else {
        // Finds the last level strictly below the scale. For example, 2.6 gives index 3, which is
        // level 2.5. At scale 1 it returns -1, and the scale stays at 1.
        currentZoomIndex.intValue = zoomLevels.indexOfLast { it < scaleState.floatValue }
        if (currentZoomIndex.intValue >= 0) {
            scaleState.floatValue = zoomLevels[currentZoomIndex.intValue]
        }
    }
}

/**
 * True when the pan has gone past ±4000 px horizontally or ±3100 px vertically, or when the scale
 * is below 1.
 */
fun isOutOfBoundsOnTablet(offset: Offset, scale: Float, isLandscape: Boolean): Boolean {
    // Both branches apply the same limits, so the result is the same whatever isLandscape is.
    return if (isLandscape) {
        offset.x < -4000f ||
                offset.x > 4000f ||
                offset.y < -3100f ||
                offset.y > 3100f ||
                scale < 1f
    } else {
        offset.x < -4000f ||
                offset.x > 4000f ||
                offset.y < -3100f ||
                offset.y > 3100f ||
                scale < 1f
    }
}
