package com.eldalix.app.sdui.presentation.component.productslider.criteoflagship

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun clearFocusAndRequestPagerFocus(
    focusManager: FocusManager,
    pagerFocusRequester: FocusRequester,
) {
    // Passing true forces focus off even if the focused node would otherwise keep it.
    focusManager.clearFocus(true)
    // Briefly wait for UI to refresh, then focus the pager
    delay(300)
    pagerFocusRequester.requestFocus()
}
