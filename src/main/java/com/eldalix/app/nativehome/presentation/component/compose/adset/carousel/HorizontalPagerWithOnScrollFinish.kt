/*
 * Scrolls a horizontal pager to pages requested through scrollToPage and calls onScrollFinished
 * once a requested scroll has settled. A launched coroutine records the target index in
 * indexAskedFor and runs scroll. When that coroutine completes, lastIndexScrollTo is set and
 * oneSideEffectBetween is cleared. After the next applied composition the flag is restored, and
 * the check compares the two indices before reporting the current page and clearing all request
 * state.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch

const val TEST_TAG_HORIZONTAL_PAGER_WITH_ON_SCROLL_FINISH =
    "horizontal pager with on scroll finish"

@Composable
fun HorizontalPagerWithOnScrollFinish(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    userScrollEnabled: Boolean,
    scrollToPage: MutableState<Int?> = mutableStateOf(null),
    onScrollFinished: (currentPage: Int) -> Unit = { },
    scroll: suspend (PagerState, Int) -> Unit = { pagerState, index -> pagerState.animateScrollToPage(index) },
    content: @Composable (pageIndex: Int) -> Unit,
    isVisibleState: MutableState<Boolean>
) {
    val looper = Looper(pagerState.pageCount - 1)
    val indexAskedFor = remember { mutableStateOf<Int?>(null) }
    val lastIndexScrollTo = remember { mutableStateOf<Int?>(null) }
    // Reset after the scroll completes; set again once a composition has been applied
    val oneSideEffectBetween = remember { mutableStateOf(true) }
    // Runs after every applied composition, so the flag set false on completion becomes true again
    // and forces a later composition before the finish check can pass.
    SideEffect {
        oneSideEffectBetween.value = true
    }
    // If a new request cancels a running scroll to page 2, completion still stores 2 while
    // indexAskedFor holds the new index, so no callback fires for the cancelled scroll.
    if (oneSideEffectBetween.value && lastIndexScrollTo.value != null) {
        if (lastIndexScrollTo.value == indexAskedFor.value && !pagerState.isScrollInProgress) {
            SideEffect(
                remember(lastIndexScrollTo, indexAskedFor, pagerState, onScrollFinished, scrollToPage) {
                    {
                        // The state is read again here because it may have changed between
                        // composition and this effect running.
                        if (lastIndexScrollTo.value != null) {
                            if (lastIndexScrollTo.value == indexAskedFor.value && !pagerState.isScrollInProgress) {
                                onScrollFinished(pagerState.currentPage)
                                // Clearing the request restarts the effect with a null key, so
                                // nothing new is launched and the same page can be requested
                                // again.
                                scrollToPage.value = null
                                indexAskedFor.value = null
                                lastIndexScrollTo.value = null
                            }
                        }
                    }
                }
            )
        }
    }
    // Keying on the requested value cancels an in-flight scroll whenever a different page is
    // requested.
    LaunchedEffect(scrollToPage.value, isVisibleState) {
        scrollToPage.value?.let {
            val index = looper.loop(it)
            launch {
                isVisibleState.value
                indexAskedFor.value = index
                scroll(pagerState, index)
            }.invokeOnCompletion {
                lastIndexScrollTo.value = index
                oneSideEffectBetween.value = false
            }
        }
    }
    Column(
        modifier = Modifier.testTag(TEST_TAG_HORIZONTAL_PAGER_WITH_ON_SCROLL_FINISH)
    ) {
        HorizontalPager(
            modifier = modifier,
            state = pagerState,
            userScrollEnabled = userScrollEnabled
        ) {
            content(it)
        }
    }
}
