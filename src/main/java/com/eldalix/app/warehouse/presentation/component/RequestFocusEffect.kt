package com.eldalix.app.warehouse.presentation.component

import androidx.compose.ui.focus.FocusRequester

// Requests focus from within a coroutine
internal suspend fun requestFocusEffect(requester: FocusRequester) {
    // Throws IllegalStateException if the requester is not yet attached to any focus modifier.
    requester.requestFocus()
}
