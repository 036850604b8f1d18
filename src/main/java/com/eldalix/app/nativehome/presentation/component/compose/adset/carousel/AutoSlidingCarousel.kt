package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch

const val TEST_TAG_AUTO_SLIDING_CAROUSEL = "test tag auto sliding carousel"
/**
 * Milliseconds, so the default auto-play step is 7.5 seconds.
 */
const val AUTO_PLAY_DELAY = 7500L

/**
 * A carousel component that automatically slides through a collection of content items,
 * providing navigation controls and visual indicators for the current position.
 *
 * This is a presentation component that renders based on the data provided directly in its parameters.
 * Apart from that, it only keeps the saveable `currentIndex` and its internal drag/scroll state.
 *
 * This component supports:
 * - Automatic sliding with a customizable delay
 * - Manual navigation through gestures or button clicks
 * - Pagination indicators
 * - Accessibility features with talkback support
 * - Center-aligned navigation buttons for each item (dependant on `isLeftRightIconCentered`)
 *
 * @param isAutoPlayEnabled Whether automatic sliding is enabled when TalkBack is off.
 *   - When TalkBack is on:
 *       i. previous/next buttons and the page indicator will be shown to the user for navigation.
 *       ii. auto playing items will not happen irrespective of this value
 *   - When TalkBack is off,
 *       i. if auto-play is enabled, after the set time, the item in the next position will be shown to the user,
 *          and previous/next buttons and the page indicator will be hidden from the user.
 *       ii. if auto-play is disabled, the previous/next buttons and page indactor will be shown to the user
 * @param itemCount Total number of items in the carousel
 * @param isTalkbackOn Whether screen reader (TalkBack) mode is enabled
 * @param autoPlayDelay Milliseconds between automatic slides (defaults to [AUTO_PLAY_DELAY])
 * @param isLeftRightIconCentered Whether a given content set requires the navigation icons (previous/next buttons)
 *   position set within the associated content (image). If set to true, the buttons will be centered to the next
 *   or previous image. When set to false, the default position is centered w.r.t the entire container.
 * @param itemContent A composable lambda that renders a content item for the given index
 *
 * Content items can be any custom composable.
 *
 * Note: When TalkBack is on { Auto-play disabled }
 */

@Suppress("CyclomaticComplexMethod", "LongMethod")
@Composable
fun AutoSlidingCarousel(
    isAutoPlayEnabled: Boolean,
    itemCount: Int,
    isTalkbackOn: Boolean,
    autoPlayDelay: Long = AUTO_PLAY_DELAY,
    isLeftRightIconCentered: Boolean = false,
    itemContent: @Composable (modifier: Modifier, index: Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Only the index survives recreation; drag, halt and pending-scroll state start fresh.
    var currentIndex by rememberSaveable { mutableIntStateOf(0) }
    val isDragged = remember { mutableStateOf(false) }
    var haltScrolling by remember { mutableStateOf(false) }
    // Starts as null, so no page change is requested until a click, indicator tap or auto-play
    // tick writes an index.
    val scrollToPage = remember { mutableStateOf<Int?>(null) }
    // While the user drags the carousel, the next auto-play step is skipped.
    if (isDragged.value) {
        // The flag stays set after the drag ends and is only cleared by the next auto-play tick.
        haltScrolling = true
    }
    val onPageChanged: (Int) -> Unit = {
        currentIndex = it
    }

    val onDragged: (Boolean) -> Unit = {
        isDragged.value = it
    }

    val onIndicatorClick: (Int) -> Unit = {
        scrollToPage.value = it
    }

    val onClickPrevious: () -> Unit = {
        scrollToPage.value = currentIndex - 1
    }

    val onClickNext: () -> Unit = {
        scrollToPage.value = currentIndex + 1
    }

    val onAutoPlay: suspend () -> Unit = {
        if (itemCount > 0) {
            coroutineScope.launch {
                // A halt consumes exactly one auto-play tick: the flag is cleared instead of
                // advancing, so the following tick moves on again.
                if (!haltScrolling) {
                    // Wraps to the first item after the last; with itemCount 3, index 2 advances
                    // to (2 + 1) % 3 = 0.
                    scrollToPage.value = (currentIndex + 1) % itemCount
                } else {
                    haltScrolling = false
                }
            }
        }
    }

    val modifier = Modifier.testTag(TEST_TAG_AUTO_SLIDING_CAROUSEL).fillMaxWidth()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AutoSlidingCarouselLayout(
            autoPlayDelay = autoPlayDelay,
            itemCount = itemCount,
            currentIndex = currentIndex,
            userScrollEnabled = !isTalkbackOn,
            isAutoPlayEnabled = isAutoPlayEnabled && !isTalkbackOn,
            isLeftRightIconCentered = isLeftRightIconCentered,
            isTalkbackEnabled = isTalkbackOn,
            scrollToPage = scrollToPage,
            exposeCurrentIndex = onPageChanged,
            exposeIsDragged = onDragged,
            onClickPrevious = onClickPrevious,
            onClickNext = onClickNext,
            onDotClick = onIndicatorClick,
            onAutoPlay = onAutoPlay,
            itemContent = itemContent
        )
    }
}
