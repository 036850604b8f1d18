/*
 * Follows the same shape as the next-page callback. Its launched coroutine calls
 * scrollPreviousAndRefocus with the held pager, focus manager, requester and focus index.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageThumbnailFocusPreviousLambda(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val focusManager: FocusManager,
    private val focusRequester: FocusRequester,
    private val focusIndex: MutableIntState
) : () -> Boolean {
    override fun invoke(): Boolean {
        coroutineScope.launch {
            scrollPreviousAndRefocus(pagerState, focusManager, focusRequester, focusIndex)
        }
        // Returns true immediately; the launched work runs later in coroutineScope, and its
        // outcome is not reported back to the caller.
        return true
    }
}
