/*
 * Shows a list of search items as a horizontal pager, one page per item, with a row of dots
 * underneath that follows the current page and can be tapped to jump to a page. Each page's
 * content comes from the caller's itemContent lambda, which receives the page index. The pager
 * state is shared by the pager and the dots, so both always agree on the current page. A size
 * callback on each page records the largest page height it has seen.
 */
package com.eldalix.app.productlisting.presentation.component.component.criteo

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.productlisting.presentation.component.component.criteo.pager.DotsIndicator
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_121
import com.eldalix.app.ui.theme.dp_14
import com.eldalix.app.ui.theme.dp_16
import kotlinx.coroutines.launch

@Composable
fun CommerceDisplayComponent(
    commerceDisplayList: List<SearchItemComponentModel>,
    itemContent: @Composable (Int) -> Unit,
) {
    // Tallest page height measured so far
    var height by remember {
        // Starts at dp_121 and is only ever raised by the size callback below, so it never drops
        // under this floor.
        mutableStateOf(dp_121)
    }
    val density = LocalDensity.current

    // The scope is tied to this composition, so any page animation still running is cancelled when
    // the component leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // The page count is read through a lambda, so the pager follows changes in list size; an empty
    // list gives zero pages and zero dots.
    val pagerState = rememberPagerState(
        pageCount = {
            commerceDisplayList.size
        },
    )

    // A fling moves at most one page from the current one, however fast it is.
    val fling = PagerDefaults.flingBehavior(
        state = pagerState,
        pagerSnapDistance = PagerSnapDistance.atMost(1),
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics(mergeDescendants = true) {
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                flingBehavior = fling,
            ) {
                Box(
                    modifier = Modifier.onSizeChanged { size ->
                        with(density) {
                            // Converts pixels to Dp through the density; at a density of 2.0, a
                            // 300 px page becomes 150 dp.
                            val heightDp = size.height.toDp()
                            // A shorter page never lowers the stored value.
                            if (heightDp > height) height = heightDp
                        }
                    },
                    contentAlignment = Alignment.TopStart,
                ) {
                    itemContent(it)
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dp_16),
            contentAlignment = Alignment.Center,
        ) {
            // animateScrollToPage is a suspend function, so a dot tap starts it in the remembered
            // scope.
            DotsIndicator(
                modifier = Modifier.padding(2.dp),
                count = commerceDisplayList.size,
                selectedIndex = pagerState.currentPage,
                size = dp_12.value,
                selectedSize = dp_14.value,
            ) { coroutineScope.launch { pagerState.animateScrollToPage(it) } }
        }
    }
}
