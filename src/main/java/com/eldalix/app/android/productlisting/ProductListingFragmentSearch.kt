/*
 * Opens a search URL, gating it behind passkey authentication only when PLP passkey sign-in is
 * enabled.
 */
package com.eldalix.app.android.productlisting

import com.eldalix.app.auth.analytics.ScreenName

internal suspend fun ProductListingFragment.authenticateOrLoadSearchPage(
    popBackPreviousFragment: Boolean,
    url: String,
) {
    if (!passkeyViewModel.isPLPPasskeySignInEnabled()) {
        loadDefaultWebPageFromSearch(popBackPreviousFragment, url)
        return
    }
    // The page loads inside the callback, after authentication finishes, and receives its result.
    passkeyViewModel.authenticateUser(activity, ScreenName.DEFAULT) { result ->
        postLoadWebPageFromSearch(url, result)
    }
}
