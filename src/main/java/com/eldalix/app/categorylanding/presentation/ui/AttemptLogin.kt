/*
 * Awaits sign-in navigation, then hands the resulting token state to the callback.
 */
package com.eldalix.app.categorylanding.presentation.ui

import com.eldalix.app.model.auth.AuthTokenState

internal suspend fun CategoryLandingViewModel.attemptLogin(loginResult: (AuthTokenState) -> Unit) {
    val result = navigateToSignIn()
    loginResult(result)
}
