package com.eldalix.app.android.ui.main

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.eldalix.app.ui.util.a11y.OnLastTabSelect
import com.eldalix.app.ui.util.a11y.SafeFocus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [OnLastTabSelect] implementation that resets native home screen
 * scroll position and then calls [SafeFocus] to focus on it
 * so that screen readers are aware
 *
 * @property coroutineScope Scope that handles coroutines
 * @property scrollState Scroll state used by the native home screen
 * @property safeFocus Custom focus requester implementation that handles screen reader updates
 */
internal class NativeHomeResetOnLastTabSelect(
    private val coroutineScope: CoroutineScope,
    private val scrollState: MutableState<LazyListState>,
    private val safeFocus: SafeFocus
) : OnLastTabSelect {
    override fun invoke() {
        // Focus is requested in invokeOnCompletion so that it follows the scroll. It also runs if
        // the job is cancelled or fails.
        coroutineScope.launch {
            // Index 0 is the top of the list, and scrollToItem jumps there without animating.
            scrollState.value.scrollToItem(index = 0)
        }.invokeOnCompletion {
            // focus to this item
            safeFocus()
        }
    }
}
