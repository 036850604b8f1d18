package com.eldalix.app.savings.presentation.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Requests focus for [requester] from within a coroutine.
 *
 * @param requester requester that will receive focus
 */
internal class RequestFocusCoroutine(
    private val requester: FocusRequester
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read; each invocation requests focus once, so the requester must
     * already be attached.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        requester.requestFocus()
    }
}
