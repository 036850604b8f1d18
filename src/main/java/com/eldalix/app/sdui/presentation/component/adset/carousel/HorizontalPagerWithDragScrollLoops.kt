/*
 * Builds a looping horizontal carousel on HorizontalPagerWithOnScrollFinish, with pages counted by
 * DragScrollLoopsIndexHelper.realSize and starting on page 1. Each pager page reaches content as a
 * shown index plus an isFake flag derived from the helper. When a scroll finishes on a page the
 * helper does not count as shown, a coroutine moves to the helper's real page for that shown
 * index, and only then reports the settled index. Edge pages and pendingIndex decide the target
 * handed down as scrollToPage, and edge pages also decide whether that move animates.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch

/**
 * Set on the wrapping Column so UI tests can find the carousel.
 */
const val TEST_TAG_HORIZONTAL_PAGER_WITH_DRAG_SCROLL_LOOPS =
    "horizontal pager with drag scroll loops"
/**
 * Renders nothing for zero pages; otherwise reports drag state and the current shown page on every
 * composition, and settled pages once scrolling finishes.
 */
@Composable
fun HorizontalPagerWithDragScrollLoops(
    modifier: Modifier = Modifier,
    realPageCount: Int,
    scrollEnabled: Boolean,
    pendingIndex: MutableState<Int?> = mutableStateOf(value = null),
    onPageChanged: (Int) -> Unit = {},
    onDraggingChanged: (isDragging: Boolean) -> Unit = {},
    onScrollSettled: (Int) -> Unit = {},
    isVisibleState: MutableState<Boolean>,
    bottomNavigationBar: String,
    content: @Composable (shownPageIndex: Int, isFake: Boolean) -> Unit
) {
    // Returns before any state is remembered, so no pager is built.
    if (realPageCount == 0) {
        return
    }

    // Created anew on each composition from realPageCount.
    val indexHelper = DragScrollLoopsIndexHelper(realPageCount)

    val pagerState = rememberPagerState(
        initialPage = 1,
        pageCount = { indexHelper.realSize }
    )

    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

    // Target handed down as scrollToPage; stays null until an edge or pendingIndex sets it.
    val lastSettledPage = remember { mutableStateOf<Int?>(value = null) }

    // Animated by default; declared var so the edge branches below can swap in an instant
    // scrollToPage during the same composition.
    var scrollToRealPage: suspend (PagerState, Int) -> Unit = remember<suspend (PagerState, Int) -> Unit> {
        { adapterPagerState: PagerState, page: Int ->
            adapterPagerState.animateScrollToPage(page = page)
        }
    }

    val pageChangeFromUserInteraction: (Int) -> Unit = onPageChanged
    val draggingChangeFromUserInteraction: (Boolean) -> Unit = onDraggingChanged
    val settledChangeFromUserInteraction: (Int) -> Unit = onScrollSettled

    // These calls run in the composable body, so the callbacks fire on every recomposition, not
    // only when the value changes.
    draggingChangeFromUserInteraction(isDragged)
    pageChangeFromUserInteraction(indexHelper.shownIndexFrom(pagerState.currentPage))

    val coroutineScope = rememberCoroutineScope()

    val onPageChangedFinished: (Int) -> Unit = onPageChangedFinished@{ index ->
        if (indexHelper.isShownIndex(index)) {
            // A page the helper counts as shown needs no correction, so its index is reported at
            // once.
            settledChangeFromUserInteraction(indexHelper.shownIndexFrom(index))
            return@onPageChangedFinished
        }

        val shownIndex = indexHelper.shownIndexFrom(index)
        // Converts the landed page to its shown index and back, giving the page the helper pairs
        // with that shown index as the jump target.
        val realPage = indexHelper.realIndexFrom(shownIndex)

        coroutineScope.launch {
            scrollToRealPage(pagerState, realPage)
        }.invokeOnCompletion {
            settledChangeFromUserInteraction(indexHelper.shownIndexFrom(realPage))
        }
    }

    // At an edge page the pager jumps without animation to the matching page on the other side
    when {
        // Checks both targetPage and currentPage, so the edge is caught while a scroll heads there
        // as well as after it arrives.
        pagerState.targetPage <= indexHelper.realIndexFirst || pagerState.currentPage <= indexHelper.realIndexFirst -> {
            // Clearing pendingIndex keeps the check below from overriding the edge target.
            pendingIndex.value = null
            // The first edge aims at the last shown index, wrapping the loop backward.
            lastSettledPage.value = indexHelper.shownIndexLast
            scrollToRealPage = remember<suspend (PagerState, Int) -> Unit> {
                { adapterPagerState: PagerState, page: Int ->
                    adapterPagerState.scrollToPage(page = page)
                }
            }
        }
        pagerState.targetPage >= indexHelper.realIndexLast || pagerState.currentPage >= indexHelper.realIndexLast -> {
            pendingIndex.value = null
            // Mirror case: the last edge aims at the first shown index.
            lastSettledPage.value = indexHelper.shownIndexFirst
            scrollToRealPage = remember<suspend (PagerState, Int) -> Unit> {
                { adapterPagerState: PagerState, page: Int ->
                    adapterPagerState.scrollToPage(page = page)
                }
            }
        }
    }

    // A non-null pendingIndex replaces any earlier target, after conversion to a real page.
    val settledPending = pendingIndex.value
    if (settledPending != null) {
        lastSettledPage.value = indexHelper.realIndexFrom(settledPending)
    }

    Column(
        modifier = Modifier.testTag(tag = TEST_TAG_HORIZONTAL_PAGER_WITH_DRAG_SCROLL_LOOPS),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // lastSettledPage says where to go, scrollToRealPage how to get there, and
        // onPageChangedFinished receives each finished page.
        HorizontalPagerWithOnScrollFinish(
            modifier = modifier,
            pagerState = pagerState,
            userScrollEnabled = scrollEnabled,
            scrollToPage = lastSettledPage,
            onScrollFinish = onPageChangedFinished,
            isVisibleState = isVisibleState, bottomNavigationBar = bottomNavigationBar,
            scroll = scrollToRealPage,
            content = { index ->
                content(indexHelper.shownIndexFrom(index), !indexHelper.isShownIndex(index))
            }
        )
    }
}
