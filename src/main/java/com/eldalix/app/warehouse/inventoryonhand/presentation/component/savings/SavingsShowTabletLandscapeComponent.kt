/*
 * Shows a product's images full screen for tablet landscape, with a vertical thumbnail strip on
 * the left and a zoomable hero pager on the right. One scale state, one offset state and one
 * zoom-index state are created in the composable and handed to the gesture handlers, the key
 * handler, the accessibility pan actions and the zoom buttons, so every input path moves the same
 * transform. Pages change only through code, via the thumbnails or the arrow buttons. A hint label
 * fades in whenever the zoom changes and fades out two seconds later. isOutOfBoundsOnTablet gives
 * the pan and scale limits as a separate check.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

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
import androidx.compose.foundation.pager.PagerState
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
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ZoomTextview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SavingsShowTabletLandscape(
    iohSavingItem: IOHSavingItem,
    selectedIndex: Int,
    fonts: FeatureFlagFontsFactory,
    onClose: () -> Unit
) {
    // Both the pager's page count and the thumbnail list come from this list, so page indexes and
    // thumbnail indexes match one to one.
    val images = iohSavingItem.images
    val size = images.size
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Shared with the pinch, double-tap and bounds handlers and with updateZoom. The graphicsLayer
    // reads it for both axes, so the zoom is always uniform.
    val scale = remember { mutableFloatStateOf(1.0f) } // State to hold the zoom scale
    // Ten steps from 1.0 to 5.5. The buttons step through these, but updateZoom never applies the
    // last entry.
    val zoomLevels =
        listOf(1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 4.5f, 5.0f, 5.5f) // Predefined zoom levels
    // Holds the position in zoomLevels last chosen by updateZoom. It can be -1 after zooming out
    // at 1.0, or after zooming in past every level.
    val zoomIndex =
        remember { mutableIntStateOf(0) }
    // The page count is given as a lambda returning size, and the pager starts at page 0. The
    // launched effect below then moves it to selectedIndex.
    val heroImageState: PagerState = rememberPagerState(0, 0f) { size }
    // Translation in pixels applied to the hero page. The accessibility actions move it in steps
    // of 100, and the key and gesture handlers receive it as well.
    val offset = remember { mutableStateOf(Offset(0f, 0f)) }
    val doubleTapTextVisible = remember { mutableStateOf(true) }
    // The hint's alpha animates over 500 ms toward 1 or 0 each time the visibility flag flips.
    val doubleTapTextAlpha by animateFloatAsState(
        targetValue = if (doubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(durationMillis = 500)
    )
    val nextProductPreview = stringResource(id = R.string.next_product_preview)
    val previousProductPreview = stringResource(id = R.string.previous_product_preview)
    val zoomIn = stringResource(id = R.string.zoom_in)
    val zoomOut = stringResource(id = R.string.zoom_out)
    val close = stringResource(id = R.string.close)
    val productPreview = stringResource(id = R.string.product_preview)
    // These custom actions let accessibility services pan without gestures. Each action moves the
    // offset by 100 px on one axis and returns true to report that it was handled.
    val actions = listOf(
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

    // LaunchedEffect to hide the double-tap text after 2 seconds
    LaunchedEffect(doubleTapTextVisible.value) {
        if (doubleTapTextVisible.value) {
            delay(2000)
            doubleTapTextVisible.value = false
        }
    }

    // Keyed on Unit, so this runs only once per composition entry. A later change of selectedIndex
    // does not scroll the pager.
    LaunchedEffect(Unit) {
        heroImageState.scrollToPage(selectedIndex)
        offset.value = Offset(0f, 0f)
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.White), contentAlignment = Alignment.TopStart) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights 0.15 and 0.8 split the width left over after the spacers in proportion,
            // about 16% for this column and 84% for the hero area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.15f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The thumbnail strip is shown only when there is more than one image.
                if (size > 1) {
                    // currentPage is read during composition, so a page change recomposes the
                    // carousel with the new highlighted thumbnail.
                    var pageIndex = heroImageState.currentPage;
                    ImageThumbnailCarouselComponent(
                        listState = state,
                        imageUrls = images,
                        onImageClick = { index ->
                            coroutineScope.launch { heroImageState.scrollToPage(index) }
                        },
                        selectedImageIndex = pageIndex,
                        isHorizontal = false
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The previous arrow appears only when the pager is past the first page and
                    // there are more than 12 images. With 12 or fewer, only the thumbnails
                    // navigate.
                    if ((heroImageState.currentPage != 0) && (images.size > 12)) {
                        CircularIconButton(
                            onButtonClick = {
                                coroutineScope.launch {
                                    // This runs on the composition's coroutine scope and receives
                                    // both the pager state and the carousel's list state.
                                    scrollHeroPreviousAndCarousel(heroImageState, state)
                                }
                            },
                            resourceID = painterResource(
                                id = R.drawable.ic_left
                            ), modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics(mergeDescendants = false) {
                                    contentDescription = previousProductPreview
                                }
                        )
                    }
                    Spacer(modifier = Modifier.size(16.dp))
                    // The next arrow hides on the last page, index size - 1, under the same
                    // more-than-12 rule.
                    if ((heroImageState.currentPage < size - 1) && (images.size > 12)) {
                        CircularIconButton(
                            onButtonClick = {
                                coroutineScope.launch {
                                    scrollHeroNextAndCarousel(heroImageState, state)
                                }
                            },
                            resourceID = painterResource(
                                id = R.drawable.ic_right
                            ), modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .semantics(mergeDescendants = false) {
                                    contentDescription = nextProductPreview
                                }
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // A 1 dp gray rule that fills the row height and divides the thumbnails from the hero
            // image.
            Spacer(modifier = Modifier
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
                // Swiping is disabled here, so horizontal drags reach the pan gestures instead of
                // turning pages.
                HorizontalPager(
                    modifier = Modifier.fillMaxWidth(),
                    state = heroImageState,
                    pageSpacing = 8.dp,
                    userScrollEnabled = false
                ) { page ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                            .clip(RoundedCornerShape(5.dp))
                            .align(Alignment.Center)
                            .semantics(mergeDescendants = false) {
                                // HeroImageSemantics returns a function, and that function is
                                // applied to this semantics receiver.
                                HeroImageSemantics(
                                    productPreview,
                                    heroImageState
                                )(this)
                            }
                            .graphicsLayer(
                                scaleX = scale.floatValue,
                                scaleY = scale.floatValue,
                                translationX = offset.value.x,
                                translationY = offset.value.y
                            ).pointerInput(Unit) {
                                detectPinchZoomGestures(
                                    doubleTapTextVisible,
                                    scale,
                                    offset
                                )
                            }
                            .pointerInput(Unit) {
                                detectDoubleTapZoom(
                                    zoomLevels,
                                    doubleTapTextVisible,
                                    scale,
                                    zoomIndex,
                                    offset
                                )
                            }
                            .pointerInput(Unit) {
                                watchOutOfBounds(offset, scale, doubleTapTextVisible, zoomIndex)
                            }
                            .onKeyEvent {
                                // Returning true consumes the key event, and returning false lets
                                // it continue to other handlers.
                                if (SavingsShiftArrowKeyHandler(offset)(it)) return@onKeyEvent true
                                return@onKeyEvent false
                            }
                            .focusable(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        PDPImageComponent(
                            images[page],
                            null,
                            Modifier.align(Alignment.Center)
                        )
                    }
                }

                Row(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // At alpha 0 the label still takes up its space in the row, so the zoom
                    // controls do not shift when it fades.
                    BorderedTextComponent(
                        text = stringResource(id = R.string.InventoryOnHand_Pinch_To_Zoom),
                        modifier = Modifier
                            .wrapContentWidth()
                            .alpha(doubleTapTextAlpha)
                    )

                    Column(
                        modifier = Modifier.padding(end = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        ZoomTextview(zoom = scale.floatValue)
                        Spacer(modifier = Modifier.height(16.dp))
                        // The pan actions are attached to both zoom buttons, so a screen-reader
                        // user can pan while focused on either one.
                        CircularIconButton(
                            onButtonClick = { updateZoom(zoomLevels, doubleTapTextVisible, scale, zoomIndex, true) },
                            resourceID = painterResource(id = R.drawable.ic_ioh_zoom),
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                customActions = actions
                                contentDescription = zoomIn
                            }
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        CircularIconButton(
                            onButtonClick = { updateZoom(zoomLevels, doubleTapTextVisible, scale, zoomIndex, false) },
                            resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus),
                            modifier = Modifier.semantics(mergeDescendants = false) {
                                customActions = actions
                                contentDescription = zoomOut
                            }
                        )
                    }
                }
            }
        }
        // The close button is declared last in the outer Box, so it is drawn above the row at the
        // top-end corner.
        CircularIconButton(
            onButtonClick = { onClose() },
            resourceID = painterResource(id = R.drawable.ic_ioh_zoom_close),
            modifier = Modifier.padding(16.dp)
                .align(Alignment.TopEnd)
                .semantics(mergeDescendants = false) {
                    contentDescription = close
                }
        )
    }
}

// Function to update zoom level
private fun updateZoom(
    zoomLevels: List<Float>,
    doubleTapTextVisible: MutableState<Boolean>,
    scale: MutableFloatState,
    zoomIndex: MutableIntState,
    zoomIn: Boolean
) {
    // Setting the flag to true fades the hint in and, if it was hidden, starts the 2 s hide timer.
    doubleTapTextVisible.value = true // Show the hint text again when the zoom changes
    if (zoomIn) {
        // Zoom in picks the first level above the current scale. From 1.0 it picks index 1, giving
        // 1.5. From a pinched 2.2 it picks index 3, giving 2.5.
        zoomIndex.intValue = zoomLevels.indexOfFirst { it > scale.floatValue }
        // From 5.0 the index is 9, which is not below 9, so the scale stays at 5.0 and zoomIndex
        // is still set to 9.
        if (zoomIndex.intValue < (zoomLevels.size - 1)) scale.floatValue =
            zoomLevels[zoomIndex.intValue]
    } else {
        // Zoom out picks the last level below the current scale. From 2.2 it picks index 2, giving
        // 2.0. From 1.0 nothing qualifies, so the index becomes -1.
        zoomIndex.intValue = zoomLevels
            .withIndex()
            .findLast { it.value < scale.floatValue }
            ?.index ?: -1
        // With -1 the scale is left unchanged, so zooming out never goes below 1.0.
        if (zoomIndex.intValue >= 0) scale.floatValue =
            zoomLevels[zoomIndex.intValue]
    }
}

/**
 * Returns true when the pan offset lies beyond ±4000 px horizontally or ±3100 px vertically, or
 * when the scale has fallen below 1.0. For example, offset (4100, 0) at scale 2.0 gives true.
 */
fun isOutOfBoundsOnTablet(
    offset: Offset,
    scale: Float,
    isLandscape: Boolean
): Boolean {
    // Both branches test the same limits, so the result depends only on offset and scale, whatever
    // isLandscape is.
    return if (isLandscape) {
        (offset.x < -4000f || offset.x > 4000f || offset.y < -3100f || offset.y > 3100f || scale < 1.0f) // Landscape
    } else {
        (offset.x < -4000f || offset.x > 4000f || offset.y < -3100f || offset.y > 3100f || scale < 1.0f) // Portrait
    }
}
