/*
 * Suspends until sign-in navigation returns a token state, which may be null, then hands it to the
 * callback.
 */
package com.eldalix.app.nativecategorylanding.presentation.ui

import com.eldalix.app.model.auth.AuthTokenState

internal suspend fun NativeCategoryLandingViewModel.attemptLogin(loginResult: (AuthTokenState?) -> Unit) {
    val loginStatus: AuthTokenState? = navigateToSignIn()
    loginResult(loginStatus)
}
