/*
 * Wraps a horizontal pager so the user can drag past either end and loop around. The pager's page
 * count comes from DragScrollLoopsIndexHelper, and on each recomposition the current pager page is
 * mapped to a shown index and reported to the caller. When the target or current page reaches the
 * first or last real index, any pending external scroll request is dropped, the inner pager is
 * asked to show the opposite shown end, and the scroll action becomes an instant scrollToPage.
 * Otherwise a pending external request is converted to a pager index and passed on.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

const val TEST_TAG_HORIZONTAL_PAGER_WITH_DRAG_SCROLL_LOOPS =
    "horizontal pager with drag scroll loops"

@Composable
fun HorizontalPagerWithDragScrollLoops(
    modifier: Modifier = Modifier,
    itemCount: Int,
    userScrollEnabled: Boolean,
    scrollToPage: MutableState<Int?> = mutableStateOf(null),
    exposeCurrentIndex: (Int) -> Unit = {},
    exposeIsDragged: (Boolean) -> Unit = {},
    onScrollFinished: (Int) -> Unit = {},
    content: @Composable (index: Int, isTempIndex: Boolean) -> Unit,
    isVisibleState: MutableState<Boolean>
) {
    // With no items nothing is composed and none of the callbacks fire.
    if (itemCount == 0) return
    val dragScrollLoopsIndexHelper = DragScrollLoopsIndexHelper(itemCount)
    // The pager starts at page 1 rather than 0, and its count lambda returns the helper's
    // realSize.
    val pagerState = rememberPagerState(
        initialPage = 1,
    ) {
        dragScrollLoopsIndexHelper.realSize
    }
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()
    // Remembered across recompositions; it holds the page the inner pager is asked to show, and
    // null means no request.
    val showingPagerIndexAtInitialState = remember { mutableStateOf<Int?>(null) }
    val pageScroll: suspend (PagerState, Int) -> Unit = { pagerState, index ->
        pagerState.animateScrollToPage(index)
    }
    // Animated by default; the end branches below swap it for scrollToPage so the wrap to the
    // other end jumps without animation.
    var pageScrollInternal: suspend (PagerState, Int) -> Unit = pageScroll

    exposeIsDragged(isDragged)

    val showingPagerAtInitialState =
        dragScrollLoopsIndexHelper.shownIndexFrom(pagerState.currentPage)
    // Called on every recomposition, not only when the index changes.
    exposeCurrentIndex(showingPagerAtInitialState)

    // 滚动到头的情况单独处理
    if (pagerState.targetPage <= dragScrollLoopsIndexHelper.realIndexFirst || pagerState.currentPage <= dragScrollLoopsIndexHelper.realIndexFirst
    ) {
        // target 或 current page 到头了
        scrollToPage.value = null
        // Checking targetPage as well as currentPage catches the start edge while a scroll is
        // still moving toward it, not only after it settles.
        showingPagerIndexAtInitialState.value = dragScrollLoopsIndexHelper.shownIndexLast
        pageScrollInternal = { pagerState: PagerState, index: Int ->
            pagerState.scrollToPage(index)
        }
    } else if (pagerState.targetPage >= dragScrollLoopsIndexHelper.realIndexLast || pagerState.currentPage >= dragScrollLoopsIndexHelper.realIndexLast
    ) {
        // Mirrors the start branch, and clearing the request here means the null check below skips
        // it.
        scrollToPage.value = null
        showingPagerIndexAtInitialState.value = dragScrollLoopsIndexHelper.shownIndexFirst
        pageScrollInternal = { pagerState: PagerState, index: Int ->
            pagerState.scrollToPage(index)
        }
    }

    val scrollToIndex = scrollToPage.value
    if (scrollToIndex != null) {
        // External requests arrive as shown indexes and are converted to pager indexes; the value
        // is not reset after use.
        showingPagerIndexAtInitialState.value = dragScrollLoopsIndexHelper.realIndexFrom(scrollToIndex)
    }
    val onScrollFinishedInternal: (Int) -> Unit = { pagerIndex ->
        when {
            // Pages for which isShownIndex is false are ignored, so onScrollFinished only ever
            // receives shown indexes.
            dragScrollLoopsIndexHelper.isShownIndex(pagerIndex) -> {
                // 真实index
                onScrollFinished(dragScrollLoopsIndexHelper.shownIndexFrom(pagerIndex))
            }
            else -> {
                // 假index，暂时不做任何处理
            }
        }
    }
    Column(
        modifier = Modifier.testTag(TEST_TAG_HORIZONTAL_PAGER_WITH_DRAG_SCROLL_LOOPS),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Arguments are positional, so their order must match the callee. Content receives the
        // shown index plus a flag that is true for temporary pages outside the shown range.
        HorizontalPagerWithOnScrollFinish(
            modifier,
            pagerState,
            userScrollEnabled,
            showingPagerIndexAtInitialState,
            onScrollFinishedInternal,
            pageScrollInternal,
            { pagerIndex ->
                // 显示层外部指定位置层需要显示假index类型
                content(
                    dragScrollLoopsIndexHelper.shownIndexFrom(pagerIndex),
                    !dragScrollLoopsIndexHelper.isShownIndex(pagerIndex)
                )
            },
            isVisibleState = isVisibleState
        )
    }

}
