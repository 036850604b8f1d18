/*
 * Navigates to sign-in and hands the resulting token state to the supplied callback.
 */
package com.eldalix.app.nativesearch.presentation.ui

import com.eldalix.app.model.auth.AuthTokenState

private suspend fun NativeSearchViewModel.attemptLogin(loginResult: (AuthTokenState) -> Unit) {
    loginResult(
        navigateToSignIn()
    )
}
