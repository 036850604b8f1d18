/*
 * Lays out a paged carousel: a pager of caller-drawn pages plus, when there are at least two
 * items, previous and next arrows, a dots indicator and a play/pause control.
 * isLeftRightIconCentered picks one of two arrangements: arrows and dots overlaid on the pager
 * inside a Box, or a row of arrow, dots and arrow stacked under the pager in a Column. A
 * visibility flag that starts true is recomputed from window bounds each time the measured element
 * is positioned, and it is passed to both the pager and the play/pause button. The pager reports
 * its page through exposeCurrentIndex, but the dots follow the currentIndex argument, so the
 * selected dot moves only when the caller passes a new value back in.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.nativehome.R
import com.eldalix.app.sdui.presentation.component.adset.carousel.WrapHeightOffsetLayout

/**
 * The tag is set on the outer Box in the centered arrangement and on the Column in the other, so a
 * test finds the carousel root either way.
 */
const val TEST_TAG_AUTO_SLIDING_CAROUSEL_LAYOUT = "test tag auto sliding carousel layout"

/**
 * autoPlayDelay and onAutoPlay are only forwarded to PlayPauseButton, and currentIndex only sets
 * the selected dot; paging itself is driven through scrollToPage and the pager's own scrolling.
 */
@Composable
fun AutoSlidingCarouselLayout(
    autoPlayDelay: Long,
    itemCount: Int,
    currentIndex: Int,
    userScrollEnabled: Boolean,
    isAutoPlayEnabled: Boolean,
    isLeftRightIconCentered: Boolean = false,
    isTalkbackEnabled: Boolean = false,
    scrollToPage: MutableState<Int?> = mutableStateOf(null),
    exposeCurrentIndex: (Int) -> Unit = { },
    exposeIsDragged: (Boolean) -> Unit = { },
    onClickPrevious: () -> Unit = { },
    onClickNext: () -> Unit = { },
    onDotClick: (Int) -> Unit = { },
    onAutoPlay: suspend () -> Unit = { },
    itemContent: @Composable (
        modifier: Modifier,
        page: Int,
    ) -> Unit
) {
    //State to track if the layout is visible
    val isVisible = remember { mutableStateOf(true) }
    // Used only by the centered branch; filling all space gives the overlay boxes the full area to
    // align against.
    val layoutModifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .testTag(TEST_TAG_AUTO_SLIDING_CAROUSEL_LAYOUT)

    // Each branch remembers its own window-bounds state, so switching arrangement starts that
    // state fresh at null.
    if (isLeftRightIconCentered) {
        // Window bounds of the layout, used for the visibility check
        val layoutPosition = remember { mutableStateOf<Rect?>(null) }
        // Layout where arrows (Left, Right) are centered vertically, outside of the column
        Box(
            modifier = layoutModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // As the first Box child the pager is drawn underneath, and the arrows and dots
            // declared after it draw on top of the pages.
            HorizontalPagerWithTalkback(
                itemCount = itemCount,
                userScrollEnabled = userScrollEnabled,
                isTalkbackEnabled = isTalkbackEnabled,
                scrollToPage = scrollToPage,
                exposeCurrentIndex = exposeCurrentIndex,
                exposeIsDragged = exposeIsDragged,
                isVisibleState = isVisible,
                pageContent = itemContent
            )
            // With zero or one item only the pager is shown, with no arrows, dots or play/pause
            // control.
            if (itemCount > 1) {
                //Left Handle Icon Composable
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .onGloballyPositioned { layoutCoordinates ->
                            layoutPosition.value =
                                layoutCoordinates.boundsInWindow() // Use boundsInWindow for visibility check
                            // The flag is true only when the reported percentage is at least 80:
                            // for example 80 gives true and 79.9 gives false. Because this runs on
                            // every global positioning, scrolling the surrounding screen can flip
                            // it and pause or resume consumers.
                            layoutPosition.value?.let {
                                // Here the check measures the left-arrow box rather than the whole
                                // carousel, using that box's own height.
                                isVisible.value = calculateVisiblePercentage(
                                    it,
                                    layoutCoordinates.size.height.toFloat()
                                ) >= 80

                            }
                        }
                        .align(Alignment.CenterStart),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The arrow only forwards clicks to onClickPrevious; moving to another page is
                    // left to the caller.
                    LeftHandleIcon(onClickPrevious)
                }
                // Pins the dots row to the bottom edge so it overlays the lower part of the pages.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // The indicator is the row's only child, so weight(1f) gives it the full row
                    // width.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        //Dots Indicator Composable
                        DotsIndicator(
                            modifier = Modifier
                                .padding(2.dp)
                                .weight(1f)
                                .align(alignment = Alignment.Bottom),
                            totalDots = itemCount,
                            selectedIndex = currentIndex,
                            dotSize = dimensionResource(R.dimen.carousel_inactive_dot_size),
                            selectedDotSize = dimensionResource(R.dimen.carousel_active_dot_size),
                            onIndicatorClick = onDotClick,
                            autoplayContent = {
                                //Play Pause Button Composable
                                PlayPauseButton(
                                    isAutoPlayEnabled,
                                    isVisible.value, autoPlayDelay,
                                    onAutoPlay
                                )
                            }
                        )
                    }
                }
                // Mirrors the left arrow on the opposite edge, vertically centered over the pager.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .align(Alignment.CenterEnd),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Clicks are forwarded to onClickNext without changing the page here.
                    RightHandleIcon(onClickNext)
                }
            }
        }
    } else {
        // Layout where arrows (Left, Right) are placed in the same row as dots, below the pager
        val layoutPosition = remember { mutableStateOf<Rect?>(null) }
        // The Column wraps its height, so the bounds used for the 80 threshold cover the pager
        // plus the bottom row as one block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositioned { layoutCoordinates ->
                    layoutPosition.value =
                        layoutCoordinates.boundsInWindow() // Use boundsInWindow for visibility check
                    layoutPosition.value?.let {
                        isVisible.value = calculateVisiblePercentage(
                            it,
                            layoutCoordinates.size.height.toFloat()
                        ) >= 80
                    }
                }
                .testTag(TEST_TAG_AUTO_SLIDING_CAROUSEL_LAYOUT),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Receives the same visibility state as the play/pause button below, so both react to
            // the same measurement.
            HorizontalPagerWithTalkback(
                itemCount = itemCount,
                userScrollEnabled = userScrollEnabled,
                isTalkbackEnabled = isTalkbackEnabled,
                scrollToPage = scrollToPage,
                exposeCurrentIndex = exposeCurrentIndex,
                exposeIsDragged = exposeIsDragged,
                isVisibleState = isVisible,
                pageContent = itemContent
            )
            // Same rule as the centered branch: the control row appears only for two or more
            // items.
            if (itemCount > 1) {
                // The bottom row is wrapped with a vertical offset from carousel_bottom_row_offset
                // instead of being placed directly under the pager.
                WrapHeightOffsetLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    y = dimensionResource(R.dimen.carousel_bottom_row_offset)
                ) {
                    // Declaration order fixes the layout: left arrow, then dots taking the width
                    // left between the arrows through weight(1f), then right arrow.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        //Left Handle Icon Composable
                        LeftHandleIcon(onClickPrevious)
                        //Dots Indicator Composable
                        DotsIndicator(
                            modifier = Modifier
                                .padding(2.dp)
                                .weight(1f)
                                .align(alignment = Alignment.Bottom),
                            totalDots = itemCount,
                            selectedIndex = currentIndex,
                            dotSize = dimensionResource(R.dimen.carousel_inactive_dot_size),
                            selectedDotSize = dimensionResource(R.dimen.carousel_active_dot_size),
                            onIndicatorClick = onDotClick,
                            autoplayContent = { PlayPauseButton(isAutoPlayEnabled, isVisible.value, autoPlayDelay, onAutoPlay) }
                        )
                        // Right Handle Icon
                        RightHandleIcon(onClickNext)
                    }
                }
            }
        }
    }
}

/**
 * Preview with auto play off and five items; nothing scrolls pagerState, so currentPage stays 0
 * and the dot at index 0 is shown selected.
 */
@Preview
@Composable
fun ScrollableHorizontalPagerIsAutoPlayEnabledFalse5ItemsPreview() {
    // This state supplies only the count and starting page values; it is not passed to the
    // carousel.
    val pagerState = rememberPagerState { 5 }
    AutoSlidingCarouselLayout(
        100L,
        pagerState.pageCount,
        pagerState.currentPage,
        userScrollEnabled = false,
        isAutoPlayEnabled = false
    ) { modifier, page ->
        Image(
            painter = painterResource(id = R.drawable.ic_fitting_room),
            contentDescription = "Fitting room image",
            modifier = modifier
        )
    }
}

/**
 * Same setup with ten items and auto play on, showing the play/pause control in its enabled state.
 */
@Preview
@Composable
fun ScrollableHorizontalPagerIsAutoPlayEnabledTrue10ItemsPreview() {
    val pagerState = rememberPagerState { 10 }
    AutoSlidingCarouselLayout(
        100L,
        pagerState.pageCount,
        pagerState.currentPage,
        userScrollEnabled = false,
        isAutoPlayEnabled = true
    ) { modifier, page ->
        Image(
            painter = painterResource(id = R.drawable.ic_fitting_room),
            contentDescription = "Fitting room image",
            modifier = modifier
        )
    }
}

/**
 * Fifteen items with a fixed currentIndex of 5, so the selected dot sits at index 5 rather than at
 * the start.
 */
@Preview
@Composable
fun ScrollableHorizontalPagerIsAutoPlayEnabledTrue15ItemsPreview() {
    val pagerState = rememberPagerState { 15 }
    // The literal 5 replaces pagerState.currentPage, making the selection independent of the
    // unused pager state.
    AutoSlidingCarouselLayout(
        100L,
        pagerState.pageCount,
        5,
        userScrollEnabled = false,
        isAutoPlayEnabled = true
    ) { modifier, page ->
        Image(
            painter = painterResource(id = R.drawable.ic_fitting_room),
            contentDescription = "Fitting room image",
            modifier = modifier
        )
    }
}
