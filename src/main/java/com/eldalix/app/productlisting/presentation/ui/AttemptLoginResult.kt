/*
 * Passes the sign-in result to loginResult only when navigateToSignIn returns non-null.
 */
package com.eldalix.app.productlisting.presentation.ui

import com.eldalix.app.model.auth.AuthTokenState

suspend fun ProductListingViewModel.attemptLoginResult(loginResult: (AuthTokenState) -> Unit) {
    navigateToSignIn()?.let(loginResult)
}
