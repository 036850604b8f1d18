/*
 * Shows a horizontally swipeable carousel with one page per list entry and a row of dots beneath
 * it that follows and controls the current page. The pager takes its page count from the list
 * size, and the caller's itemContent draws each page from its index. The dots read
 * pagerState.currentPage, and their click callback launches an animated scroll in a
 * composition-bound coroutine scope. Each page's measured height is converted to dp and kept as a
 * running maximum in remembered state.
 */
package com.eldalix.app.nativesearch.presentation.component.component.criteo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.eldalix.app.nativesearch.presentation.component.component.criteo.pager.DotsIndicator
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_121
import com.eldalix.app.ui.theme.dp_14
import com.eldalix.app.ui.theme.dp_16

import kotlinx.coroutines.launch

@Composable
fun CommerceDisplayComponent(
    commerceDisplayList: List<SearchItemComponentModel>,
    itemContent: @Composable (index: Int) -> Unit
) {
    // Tallest page height measured so far
    val spinArt = remember { mutableStateOf(dp_121) }
    val screenDensity = LocalDensity.current
    val scope = rememberCoroutineScope()

    // The count is a lambda, so it is read again when the list size changes; an empty list gives
    // zero pages and zero dots.
    val pagerState = rememberPagerState(pageCount = { commerceDisplayList.size })

    // atMost(1) keeps a fling within one page of where it started, so a hard fling from page 2
    // settles on page 1 or page 3.
    val snapBehaviour = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(1)
    )


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight().semantics(true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                flingBehavior = snapBehaviour
            ) { page ->
                Box(
                    modifier = Modifier
                        .onSizeChanged { size ->
                            val dpHeight = with(screenDensity) { size.height.toDp() }
                            // The comparison is in dp after the density conversion. Shorter pages
                            // leave the value alone, so it never decreases.
                            if (dpHeight > spinArt.value) {
                                spinArt.value = dpHeight
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Only the page index is passed, so the caller looks up its own model.
                    itemContent.invoke(page)
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth().padding(top = dp_16),
            contentAlignment = Alignment.Center
        ) {
            DotsIndicator(
                modifier = Modifier.padding(2.dp),
                dotsCount = commerceDisplayList.size,
                selectedIndex = pagerState.currentPage,
                unSelectedSize = dp_12,
                selectedSize = dp_14,
            ) {
                // animateScrollToPage suspends, so it runs in the remembered scope, which is
                // cancelled when this composable leaves composition.
                scope.launch {
                    pagerState.animateScrollToPage(it)
                }
            }
        }
    }
}
