/*
 * Wraps a no-argument Boolean callback around a coroutine launch. Invoking it starts
 * imageThumbnailFocusNextPage in the given scope with the held pager, focus manager, requester and
 * focus index, then returns without waiting.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageThumbnailFocusNextLambda(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val focusManager: FocusManager,
    private val focusRequester: FocusRequester,
    private val focusIndex: MutableIntState
) : () -> Boolean {
    override fun invoke(): Boolean {
        coroutineScope.launch {
            imageThumbnailFocusNextPage(pagerState, focusManager, focusRequester, focusIndex)
        }
        // True is returned at once, before the launched page change and refocus have run.
        return true
    }
}
