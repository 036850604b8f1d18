/*
 * Wraps HorizontalPagerWithDragScrollLoops with TalkBack focus handling and a height that does not
 * shrink. Each page's content gets a modifier chosen per page. Pages composed through the
 * non-visible branch get a cached FocusRequester, which onScrollFinished uses to move focus to the
 * settled page when TalkBack is enabled. The pager keeps the tallest measured height as its
 * minimum and clears it when the device orientation changes. Scroll requests, the current index,
 * the drag state and the visibility state pass straight through to the inner pager.
 */
package com.eldalix.app.nativehome.presentation.component.compose.adset.carousel

import android.content.res.Configuration
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import com.eldalix.app.common.util.toDp

/**
 * Set on the outer Column so UI tests can find the whole pager.
 */
const val TEST_TAG_HORIZONTAL_PAGER_WITH_TALKBACK = "horizontal pager with talkback"

@Composable
fun HorizontalPagerWithTalkback(
    itemCount: Int,
    userScrollEnabled: Boolean,
    isTalkbackEnabled: Boolean,
    scrollToPage: MutableState<Int?> = mutableStateOf(null),
    exposeCurrentIndex: (Int) -> Unit = {},
    exposeIsDragged: (Boolean) -> Unit = {},
    pageContent: @Composable (modifier: Modifier, pageIndex: Int) -> Unit,
    isVisibleState: MutableState<Boolean>
) {
    // A plain map, not snapshot state, so adding a requester never triggers recomposition, and
    // entries stay for as long as this composition lives.
    val focusRequesters = remember { mutableMapOf<Int, FocusRequester>() }
    // Returns the cached requester for a page index. On first use it remembers a new one at this
    // call site and stores it, so later calls for the same index reuse it.
    val createFocusRequester: @Composable (pageIndex: Int) -> FocusRequester = { pageIndex ->
        if (focusRequesters.containsKey(pageIndex) && focusRequesters[pageIndex] != null) {
            focusRequesters[pageIndex]!!
        } else {
            remember { FocusRequester() }.also {
                focusRequesters[pageIndex] = it
            }
            focusRequesters[pageIndex]!!
        }
    }
    val onScrollFinished: (pageIndex: Int) -> Unit = { pageIndex ->
        if (isTalkbackEnabled) {
            // Does nothing for a page with no cached requester, meaning one never composed through
            // the non-visible branch.
            focusRequesters[pageIndex]?.requestFocus()
        }
    }
    // Tallest height seen so far, in pixels; 0 means no minimum height.
    var parentHeight by remember { mutableIntStateOf(0) }
    val configuration: Configuration = LocalConfiguration.current
    var orientation by remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }
    // Reset the measured height whenever the orientation changes
    LaunchedEffect(configuration) {
        // snapshotFlow emits the current orientation as soon as collection starts, so the height
        // is also cleared each time the effect restarts for a new Configuration.
        snapshotFlow {
            configuration.orientation
        }.collect { value ->
            parentHeight = 0
            orientation = value
        }
    }
    Column(
        modifier = Modifier.testTag(TEST_TAG_HORIZONTAL_PAGER_WITH_TALKBACK),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keep the tallest measured height so the pager does not shrink between pages
        val modifier = Modifier
            .focusGroup()
            .focusable(true)
            .heightIn(min = parentHeight.toDp())
            .onSizeChanged {
                // The value only grows. If pages measure 300 and then 250, it stays at 300, so the
                // minimum height keeps the tallest page.
                if (it.height > parentHeight) parentHeight = it.height
            }
        HorizontalPagerWithDragScrollLoops(
            modifier = modifier,
            itemCount = itemCount,
            userScrollEnabled = userScrollEnabled,
            scrollToPage = scrollToPage,
            exposeCurrentIndex = exposeCurrentIndex,
            exposeIsDragged = exposeIsDragged,
            onScrollFinished = onScrollFinished,
            content = { pageIndex: Int, isVisible: Boolean ->
                if (isVisible) {
                    // Content in this branch opts out of focus; only the other branch registers a
                    // focus requester.
                    pageContent(Modifier.focusable(false), pageIndex)
                } else {
                    pageContent(
                        Modifier
                            .focusRequester(createFocusRequester.invoke(pageIndex))
                            .focusable(true),
                        pageIndex
                    )
                }
            },
            isVisibleState = isVisibleState,
        )
    }
}
