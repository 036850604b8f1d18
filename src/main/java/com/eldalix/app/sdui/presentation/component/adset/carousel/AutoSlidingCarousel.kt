/*
 * Drives a paged carousel that can advance on its own, by keeping its page index here and turning
 * arrow, dot, drag and timer events into a requested target page. The current page and a nullable
 * target page are passed to AutoSlidingCarouselLayout, and the callbacks given to it write page
 * and drag changes back into this state. A drag sets a halt flag, and the next auto-play tick
 * spends that flag instead of advancing. A touch-exploration listener tracks TalkBack, which turns
 * off user scrolling and the arrows and shows the dots label.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import kotlinx.coroutines.launch

/**
 * Default auto-play interval in milliseconds, used unless the caller passes its own delay.
 */
const val AUTO_PLAY_DELAY = 7500L
/**
 * itemCount must be greater than this for arrows, user scrolling or auto-advance to act, so a
 * single page never moves.
 */
private const val MIN_NUMBER_OF_CATEGORIES_TO_SCROLL = 1
const val TEST_TAG_AUTO_SLIDING_CAROUSEL = "test tag auto sliding carousel"
@Composable
fun AutoSlidingCarousel(
    arrowsVisible: Boolean,
    itemCount: Int,
    accessibilityManager: AccessibilityManager,
    autoPlayDelayMillis: Long = AUTO_PLAY_DELAY,
    isAutoPlayPaused: Boolean = false,
    bottomNavigationBar: State<String?>,
    featureFlagHandler: FeatureFlagHandler,
    isNavigatedToWebView: MutableState<Boolean>,
    title: String? = null,
    showHeader: Boolean = false,
    itemContent: @Composable CarouselScope.(page: Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Saveable so the page survives recreation; it starts at the first page.
    val currentPage = rememberSaveable {
        mutableIntStateOf(0)
    }
    val isCarouselDragging = remember { mutableStateOf(false) }
    // Set during drags and cleared by the next auto-play tick, so one drag skips exactly one
    // advance.
    val haltScrolling = remember { mutableStateOf(false) }
    // Null means no pending jump; it is handed to the layout as indexState.
    val scrollToPage = remember { mutableStateOf<Int?>(null) }

    // Read once and saved, so a later change in the feature flag does not reach an existing
    // carousel.
    val navigationArrowsEnabled =
        rememberSaveable { mutableStateOf(featureFlagHandler.categorySetNavigationArrowsEnabled()) }

    // Track TalkBack state changes
    val isTalkbackOn = remember { mutableStateOf(accessibilityManager.isTouchExplorationEnabled) }
    // The listener is registered once per entry into composition and removed when it leaves.
    DisposableEffect(accessibilityManager) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
            isTalkbackOn.value = isEnabled
        }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        onDispose {
            accessibilityManager.removeTouchExplorationStateChangeListener(listener)
        }
    }

    // While the user drags the carousel, the next auto play step is skipped
    if (isCarouselDragging.value) haltScrolling.value = true

    val onIndexChanged: (Int) -> Unit = { page ->
        currentPage.intValue = page
    }

    val onDraggingChanged: (Boolean) -> Unit = { isDragging ->
        isCarouselDragging.value = isDragging
    }

    val onScrollToPage: (Int) -> Unit = { page ->
        scrollToPage.value = page
    }
    // Arrow clicks request current ±1 without wrapping, so the previous arrow on page 0 requests
    // -1.
    val onPreviousClick: () -> Unit = {
        if (itemCount > MIN_NUMBER_OF_CATEGORIES_TO_SCROLL) {
            scrollToPage.value = currentPage.intValue - 1
        }
    }
    val onNextClick: () -> Unit = {
        if (itemCount > MIN_NUMBER_OF_CATEGORIES_TO_SCROLL) {
            scrollToPage.value = currentPage.intValue + 1
        }
    }

    // Auto-play advances only when pages exist, the bottom tab is "Explore" and no web view is
    // open.
    val onAutoPlay: suspend () -> Unit = suspended@{
        // If the carousel pages are not loaded, we should not scroll
        if (itemCount <= 0) return@suspended

        // Forcefully check if tab is on Explore and not navigated to WebView
        if (bottomNavigationBar.value != "Explore" || isNavigatedToWebView.value == true) {
            return@suspended
        }

        coroutineScope.launch {
            // A pending halt is cleared and this tick does nothing; while a drag is still active,
            // recomposition sets the flag again.
            if (haltScrolling.value || itemCount <= MIN_NUMBER_OF_CATEGORIES_TO_SCROLL) {
                haltScrolling.value = false
            } else {
                // Wraps around to the first page, e.g. with 3 items on page 2 it requests (2 + 1)
                // % 3 = 0.
                scrollToPage.value = (currentPage.intValue + 1) % itemCount
            }
        }
    }
    // Force disable to scroll if talkback is on.
    val carouselScrollable = !isTalkbackOn.value && itemCount > MIN_NUMBER_OF_CATEGORIES_TO_SCROLL
    Row(
        modifier = Modifier
            .testTag(TEST_TAG_AUTO_SLIDING_CAROUSEL)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The arrows need all three of arrowsVisible, TalkBack off and the feature flag. The
        // bottom tab value is mapped to an empty string when null.
        AutoSlidingCarouselLayout(
            autoSlideIntervalMs = autoPlayDelayMillis,
            pageCount = itemCount,
            currentPage = currentPage.intValue,
            userScrollEnabled = carouselScrollable,
            isAutoPlayEnabled = !isAutoPlayPaused,
            indexState = scrollToPage,
            onPageChanged = onIndexChanged,
            onScrollStateChanged = onDraggingChanged,
            onLeftHandleClick = onPreviousClick,
            onRightHandleClick = onNextClick,
            onDotClick = onScrollToPage,
            onAutoSlide = onAutoPlay,
            bottomNavigationBar = remember { derivedStateOf { bottomNavigationBar.value.orEmpty() } },
            showHandles = arrowsVisible && !isTalkbackOn.value && navigationArrowsEnabled.value,
            isNavigatedToWebView = isNavigatedToWebView,
            itemContent = { itemContent(index) },
            dotsDescription = title,
            showDotsLabel = isTalkbackOn.value,
        )
    }
}
