/*
 * When the user is logged in, closes sign-in navigation and resumes the pending continuation with
 * getToken's result.
 */
package com.eldalix.app.blankutil

import com.eldalix.app.model.auth.AuthTokenState
import kotlinx.coroutines.CancellableContinuation

private suspend fun BlankUtilImpl.resumeTokenIfLoggedIn(
    it: Boolean,
    continuation: CancellableContinuation<AuthTokenState?>,
) {
    // When not logged in, the continuation is left suspended.
    if (_isLoggedIn.value) {
        blankUtilNavigation.closeAuthNavigation()
        val token = getToken()
        continuation.resumeIfActive(token)
    }
}
