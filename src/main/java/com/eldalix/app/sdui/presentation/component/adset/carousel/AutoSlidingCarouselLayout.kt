package com.eldalix.app.sdui.presentation.component.adset.carousel

import android.content.res.Configuration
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
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.util.onGloballyPositionedCrashPrevention

// Test tag used for identifying the carousel layout in tests.
const val TEST_TAG_AUTO_SLIDING_CAROUSEL_LAYOUT = "test tag auto sliding carousel layout"

// Composable function for rendering a carousel layout with auto-sliding functionality and customizable behavior.
@Composable
fun AutoSlidingCarouselLayout(
    autoSlideIntervalMs: Long, // Interval in milliseconds for auto-sliding.
    pageCount: Int, // Total number of pages in the carousel.
    currentPage: Int, // Index of the currently visible page.
    userScrollEnabled: Boolean, // Flag indicating if user scrolling is enabled.
    isAutoPlayEnabled: Boolean, // Flag indicating if auto-play is enabled.
    overlayLayout: Boolean = false, // Determines whether the carousel uses an overlay layout.
    reverseLayout: Boolean = false, // Determines the direction of the carousel.
    indexState: MutableState<Int?>? = null, // State for tracking the current index of the carousel.
    onPageChanged: ((Int) -> Unit)? = { _ -> }, // Callback triggered when the page changes.
    onScrollStateChanged: ((Boolean) -> Unit)? = { _ -> }, // Callback triggered when the scroll state changes.
    onLeftHandleClick: (() -> Unit)? = { }, // Callback triggered when the left handle is clicked.
    onRightHandleClick: (() -> Unit)? = { }, // Callback triggered when the right handle is clicked.
    onDotClick: ((Int) -> Unit)? = { _ -> }, // Callback triggered when a dot is clicked.
    onAutoSlide: (suspend () -> Unit)? = { }, // Callback triggered when auto-sliding occurs.
    bottomNavigationBar: State<String>, // Bottom navigation bar state.
    showHandles: Boolean = false, // Flag indicating if handles should be displayed.
    isNavigatedToWebView: MutableState<Boolean>, // State indicating if the user navigated to a web view.
    itemContent: @Composable (CarouselScope.() -> Unit), // Content for each page in the carousel.
    dotsDescription: String? = null, // Description for the dots indicator.
    showDotsLabel: Boolean = false // Flag indicating if labels should be displayed for the dots.
) {
    // Starts as true. Only the non-overlay branch below recalculates it from visibility. In
    // overlay mode this function leaves it at true and only passes it to the pager and the button.
    val isPlaying = remember { mutableStateOf(true) }
    // Computed during composition. The positioning callback captures the value from the most
    // recent composition, so it sees a tab change only after recomposition.
    val isExplore = bottomNavigationBar.value == "Explore"
    val visibleBounds = remember { mutableStateOf<Rect?>(null) }
    // Also captured by the positioning callback. A rotation brings a new configuration and
    // recomposition, so the new value reaches the next callback.
    val orientation = LocalConfiguration.current.orientation
    // The overlay branch draws the controls on top of the pager. The other branch stacks them
    // below it and is the only one that gates auto-play on visibility.
    if (overlayLayout) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .testTag(TEST_TAG_AUTO_SLIDING_CAROUSEL_LAYOUT),
            contentAlignment = Alignment.TopStart,
        ) {
            // This is the first child of the Box, so the handles and dots that follow are drawn
            // over it.
            HorizontalPagerWithTalkback(
                page = pageCount,
                dragEnabled = userScrollEnabled,
                focusOnPageChange = false,
                state = indexState ?: remember { mutableStateOf(null) },
                onPageChange = onPageChanged,
                onScrollingChanged = onScrollStateChanged,
                isVisibleState = isPlaying,
                bottomNavigationBar = bottomNavigationBar.value.toString(),
                pageContent = itemContent,
            )
            // With zero or one page, no handles, dots or play/pause button are shown.
            if (pageCount > 1) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterStart),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Handles depend on showHandles only in overlay mode. The column layout always
                    // shows them.
                    if (showHandles) {
                        LeftHandleIcon { onLeftHandleClick?.invoke() } // Displays left handle for navigation.
                    }
                }
                // Bottom-centred over the pager so the dots sit on the content rather than below
                // it.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Displays dots indicator with optional play/pause button.
                        DotsIndicator(
                            modifier = Modifier
                                .padding(2.dp)
                                .weight(1f)
                                .align(Alignment.Bottom),
                            count = pageCount,
                            selectedIndex = currentPage,
                            unselectedSize = dimensionResource(R.dimen.carousel_inactive_dot_size).value,
                            selectedSize = dimensionResource(R.dimen.carousel_active_dot_size).value,
                            onIndicatorClick = { onDotClick?.invoke(it) },
                            contentDescription = dotsDescription,
                            accessibilityEnabled = showDotsLabel,
                        ) {
                            // Reading isPlaying.value here makes this button recompose whenever
                            // visibility changes the playing state.
                            PlayPauseButton(
                                visible = isAutoPlayEnabled,
                                isVisibleState = isPlaying.value,
                                autoPlayDelay = autoSlideIntervalMs,
                                bottomNavigationBar = bottomNavigationBar.value,
                                onAutoPlay = { onAutoSlide?.invoke() },
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .align(Alignment.CenterEnd),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    if (showHandles) {
                        RightHandleIcon { onRightHandleClick?.invoke() } // Displays right handle for navigation.
                    }
                }
            }
        }
    } else {
        // wrapContentHeight lets the column's measured height follow the pager and controls. That
        // measured height is the height the visibility calculation uses.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .onGloballyPositionedCrashPrevention() {

                    // boundsInWindow is clipped to the window, while size (next line) is the full
                    // measured height. Comparing the two is what gives the visible share.
                    visibleBounds.value = it.boundsInWindow()
                    val heightPx = it.size.height.toFloat() // Get height of the layout in pixels

                    // This is never null here, because it was assigned just above.
                    visibleBounds.value?.let { bounds ->
                        val visiblePercentage =
                            calculateVisiblePercentage(bounds, heightPx) // Calculate visible percentage
                        // The landscape branch is checked first and ignores the tab and web-view
                        // state, so in landscape only the visibility value decides whether
                        // auto-play runs.
                        isPlaying.value = if (orientation == Configuration.ORIENTATION_LANDSCAPE && visiblePercentage >= 1f) {
                            true // Enable auto-play in landscape mode when fully visible
                        } else if (visiblePercentage >= 80f && isExplore && !isNavigatedToWebView.value){
                            true // Auto-play when 80% or more of the layout is visible
                        } else {
                            false // Pause auto-play when less than 80% is visible
                        }
                    }
                }
                .testTag(TEST_TAG_AUTO_SLIDING_CAROUSEL_LAYOUT),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalPagerWithTalkback(
                page = pageCount,
                dragEnabled = userScrollEnabled,
                focusOnPageChange = false,
                state = indexState ?: remember { mutableStateOf(null) },
                onPageChange = onPageChanged,
                onScrollingChanged = onScrollStateChanged,
                isVisibleState = isPlaying,
                bottomNavigationBar = bottomNavigationBar.value.toString(),
                pageContent = itemContent,

            )
            // Same rule as the overlay branch: the controls row is left out when there is one page
            // or none.
            if (pageCount > 1) {
                WrapHeightOffsetLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    y = dimensionResource(R.dimen.carousel_bottom_row_offset),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {

                        // Shown regardless of showHandles, unlike in the overlay branch.
                        LeftHandleIcon { onLeftHandleClick?.invoke() } // Displays left handle for navigation.

                        // Displays dots indicator with optional play/pause button.
                        DotsIndicator(
                            modifier = Modifier
                                .padding(2.dp)
                                .weight(1f)
                                .align(Alignment.Bottom),
                            count = pageCount,
                            selectedIndex = currentPage,
                            unselectedSize = dimensionResource(R.dimen.carousel_inactive_dot_size).value,
                            selectedSize = dimensionResource(R.dimen.carousel_active_dot_size).value,
                            onIndicatorClick = { onDotClick?.invoke(it) },
                            contentDescription = dotsDescription,
                            accessibilityEnabled = showDotsLabel,
                        ) {
                            PlayPauseButton(
                                visible = isAutoPlayEnabled,
                                isVisibleState = isPlaying.value,
                                autoPlayDelay = autoSlideIntervalMs,
                                bottomNavigationBar = bottomNavigationBar.value,
                                onAutoPlay = { onAutoSlide?.invoke() },
                            )

                        }

                        // Shown regardless of showHandles, unlike in the overlay branch.
                        RightHandleIcon { onRightHandleClick?.invoke() } // Displays right handle for navigation.

                    }

                }
            }
        }
    }
}

//region Composable Render Preview
// Preview for rendering carousel layout with auto-sliding disabled.
@Preview
@Composable
fun ScrollableHorizontalPagerIsAutoPlayEnabledFalse5ItemsPreview() {
    // Nothing scrolls this pager state, so the currentPage passed below stays at its initial page.
    val pagerState = rememberPagerState { 5 } // State for pager with 5 pages.
    // An empty tab name makes isExplore false. In portrait, the previews therefore never switch
    // auto-play on from visibility.
    val bottomNavigationBar = remember { mutableStateOf("") }
    val isNavigatedToWebView = remember { mutableStateOf(false) }
    // overlayLayout keeps its default of false, so this renders the column branch with its handles
    // always visible.
    AutoSlidingCarouselLayout(
        autoSlideIntervalMs = 100,
        pageCount = pagerState.pageCount,
        currentPage = pagerState.currentPage,
        userScrollEnabled = false,
        isAutoPlayEnabled = false,
        reverseLayout = false,
        bottomNavigationBar = bottomNavigationBar,
        itemContent = { /* Composable for preview purposes */  },
        isNavigatedToWebView = isNavigatedToWebView,
    )
}

// Preview for rendering carousel layout with auto-sliding enabled.
@Preview
@Composable
fun ScrollableHorizontalPagerIsAutoPlayEnabledTrue10ItemsPreview() {
    val pagerState = rememberPagerState { 10 } // State for pager with 10 pages.
    val bottomNavigationBar = remember { mutableStateOf("") }
    val isNavigatedToWebView = remember { mutableStateOf(false) }
    AutoSlidingCarouselLayout(
        autoSlideIntervalMs = 100,
        pageCount = pagerState.pageCount,
        currentPage = pagerState.currentPage,
        userScrollEnabled = false,
        isAutoPlayEnabled = true,
        reverseLayout = false,
        bottomNavigationBar = bottomNavigationBar,
        itemContent = { /* Composable for preview purposes */  },
        isNavigatedToWebView = isNavigatedToWebView,
    )
}

// Preview for rendering carousel layout with auto-sliding enabled and pre-selected page.
@Preview
@Composable
fun ScrollableHorizontalPagerIsAutoPlayEnabledTrue15ItemsPreview() {
    // currentPage below is fixed at 5 instead of reading this state, so the dots show that page as
    // active without the pager moving.
    val pagerState = rememberPagerState { 15 } // State for pager with 15 pages.
    val bottomNavigationBar = remember { mutableStateOf("") }
    val isNavigatedToWebView = remember { mutableStateOf(false) }
    AutoSlidingCarouselLayout(
        autoSlideIntervalMs = 100,
        pageCount = pagerState.pageCount,
        currentPage = 5, // Pre-selected page.
        userScrollEnabled = false,
        isAutoPlayEnabled = true,
        reverseLayout = false,
        bottomNavigationBar = bottomNavigationBar,
        itemContent = { /* Composable for preview purposes */  },
        isNavigatedToWebView = isNavigatedToWebView,
    )
}
//endregion
