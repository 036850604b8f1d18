/*
 * Wraps a HorizontalPager so that a page requested through scrollToPage is scrolled to, and
 * onScrollFinish then receives the settled page. A LaunchedEffect keyed on the request runs the
 * scroll in a child coroutine whose completion records the target and lowers a flag. A SideEffect
 * raises that flag again after the next applied composition. Only then does a second SideEffect
 * confirm the pager has stopped, fire the callback and clear the request and tracking state.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.launch

internal const val TEST_TAG_HORIZONTAL_PAGER_WITH_ON_SCROLL_FINISH =
    "horizontal pager with on scroll finish"

/**
 * Horizontal pager that scrolls to the page set in [scrollToPage] and calls [onScrollFinish]
 * with the current page once that scroll has completed.
 */
@Composable
fun HorizontalPagerWithOnScrollFinish(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    userScrollEnabled: Boolean,
    scrollToPage: MutableState<Int?> = mutableStateOf(null),
    onScrollFinish: (Int) -> Unit = {},
    isVisibleState: MutableState<Boolean>,
    bottomNavigationBar: String,
    scroll: suspend PagerState.(Int) -> Unit = {
        animateScrollToPage(it)
    },
    content: @Composable (page: Int) -> Unit,
) {
    // Built again on every composition from the last page index, so five pages give 4.
    val looper = Looper(pagerState.pageCount - 1)

    // Set when a scroll starts; lastIndexScrollTo is set when it ends, and equal values mean the
    // finished scroll matches the latest request.
    var indexAskedFor by remember { mutableStateOf<Int?>(null) }
    var lastIndexScrollTo by remember { mutableStateOf<Int?>(null) }
    var oneSideEffectBetween by remember { mutableStateOf(true) }

    // Runs after every applied composition, so a false flag set at completion turns true again
    // once a later composition has gone through.
    SideEffect {
        // means basically a composition happened after current effects
        oneSideEffectBetween = true
    }

    if (oneSideEffectBetween && lastIndexScrollTo != null && lastIndexScrollTo == indexAskedFor && !pagerState.isScrollInProgress) {
        SideEffect {
            // The test is repeated because state may change between composition and apply.
            if (lastIndexScrollTo != null && lastIndexScrollTo == indexAskedFor && !pagerState.isScrollInProgress) {

                onScrollFinish(pagerState.currentPage)
                // Clearing the request changes the LaunchedEffect key; the restarted effect sees
                // null and does nothing.
                scrollToPage.value = null
                indexAskedFor = null
                lastIndexScrollTo = null
            }
        }
    }

    // A new key cancels the running effect and its child scroll, and invokeOnCompletion still runs
    // after a cancellation.
    LaunchedEffect(scrollToPage.value, isVisibleState, bottomNavigationBar) {
        scrollToPage.value?.let { page ->
            // use 'looper' to map the requested page onto the pager's pages
            val askingFor = looper.loop(page)

            launch {
                // reads the current visibility; the value itself is not used
                isVisibleState.value

                indexAskedFor = askingFor
                pagerState.scroll(askingFor)
            }.invokeOnCompletion {
                lastIndexScrollTo = askingFor
                oneSideEffectBetween = false
            }
        }
    }

    Column(
        modifier = Modifier.testTag(TEST_TAG_HORIZONTAL_PAGER_WITH_ON_SCROLL_FINISH),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier goes to the pager, not to the Column.
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = userScrollEnabled
        ) { page ->
            content(page)
        }
    }
}
