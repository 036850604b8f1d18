/*
 * Wraps HorizontalPagerWithDragScrollLoops in a Column and adds keyboard focus handling and a
 * stable height. A Tab key press switches the pager into keyboard mode, which turns off drag
 * scrolling and moves focus to each page once scrolling settles. The focus targets come from a map
 * of page index to FocusRequester that is shared with every CarouselScope built for page content.
 * In portrait, the minimum height grows to the tallest page measured so far, and it resets on each
 * orientation change.
 */
package com.eldalix.app.sdui.presentation.component.adset.carousel

import android.content.res.Configuration
import android.view.KeyEvent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

const val TEST_TAG_HORIZONTAL_PAGER_WITH_TALKBACK = "horizontal pager with talkback"

@Composable
fun HorizontalPagerWithTalkback(
    page: Int,
    dragEnabled: Boolean,
    focusOnPageChange: Boolean,
    state: MutableState<Int?> = mutableStateOf(null),
    onPageChange: ((Int) -> Unit)? = {},
    onScrollingChanged: ((Boolean) -> Unit)? = {},
    isVisibleState: MutableState<Boolean>,
    bottomNavigationBar: String,
    pageContent: @Composable CarouselScope.() -> Unit,
) {
    // Set on the first Tab key press and never cleared here, so keyboard mode lasts for the rest
    // of this composition.
    val isTabFocusing = remember { mutableStateOf(false) }
    val map = remember { mutableMapOf<Int, FocusRequester>() }
    // Passed as onScrollSettled, so focus moves only after a scroll has finished. It reads
    // isTabFocusing when it runs, so that state does not need to be a remember key. A page with no
    // requester in the map is skipped.
    val onFocusPage = remember(focusOnPageChange, map) {
        { pageIndex: Int ->
            if (focusOnPageChange || isTabFocusing.value) {
                map[pageIndex]?.requestFocus()
            }
            // Returning Unit explicitly keeps the lambda typed (Int) -> Unit, instead of the
            // nullable result of the safe call.
            Unit
        }
    }
    // Held in pixels and used as the minimum height. For example, if pages measure 300 and then
    // 420, the value stays at 420, so a shorter page later does not shrink the pager.
    val parentHeight = remember { mutableIntStateOf(1) }
    val configuration = LocalConfiguration.current
    val orientation = remember { mutableIntStateOf(configuration.orientation) }

    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }.collect {
            parentHeight.intValue = 1 // reset so the tallest height is tracked again for the new orientation
            orientation.intValue = it
        }
    }

    Column(
        modifier = Modifier
            .testTag(TEST_TAG_HORIZONTAL_PAGER_WITH_TALKBACK),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Landscape does not track the tallest height, so it animates size changes instead.
        val heightModifier = if (orientation.intValue == Configuration.ORIENTATION_LANDSCAPE) {
            Modifier.animateContentSize()
        } else {
            Modifier
        }

        HorizontalPagerWithDragScrollLoops(
            modifier = Modifier
                .focusGroup()
                // make the root Horizontal pager a focusable
                .focusable(enabled = true)
                .onPreviewKeyEvent {
                    // Only ACTION_DOWN counts, so a single Tab press registers once rather than
                    // again on key up.
                    if (it.key == Key.Tab && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN) {
                        isTabFocusing.value = true
                    }
                    // Returning false leaves the event unconsumed, so Tab still moves focus as
                    // usual.
                    false
                }
                .fillMaxWidth()
                .heightIn(min = with(LocalDensity.current) { parentHeight.intValue.toDp() })
                .onSizeChanged {
                    // The condition only ever raises the value, which is what keeps the portrait
                    // height from shrinking.
                    if (orientation.intValue == Configuration.ORIENTATION_PORTRAIT && it.height > parentHeight.intValue) {
                        // only update height in portrait mode
                        parentHeight.intValue = it.height
                    }
                }
                .then(heightModifier),
            realPageCount = page,
            scrollEnabled = dragEnabled && !isTabFocusing.value,
            pendingIndex = state,
            onPageChanged = { onPageChange?.invoke(it) },
            onDraggingChanged = { onScrollingChanged?.invoke(it) },
            onScrollSettled = onFocusPage,
            isVisibleState = isVisibleState,
            bottomNavigationBar = bottomNavigationBar,
            content = { carouselPage, selected -> pageContent(CarouselScope(carouselPage, selected, map)) },
        )
    }
}
