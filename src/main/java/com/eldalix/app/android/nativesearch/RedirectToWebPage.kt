package com.eldalix.app.android.nativesearch

import android.net.Uri
import com.eldalix.app.nativesearch.presentation.ui.NativeSearchViewModel

// Prefers the URI the activity was opened with, when it points at the same site,
// over the URL carried by the state.
suspend fun redirectToWebPage(
    helper: NativeSearchHelper,
    uiState: NativeSearchViewModel.UiState
) {
    // The fallback cast requires uiState to be RedirectToWeb. A launch URI that is off-site or
    // renders blank also falls back to the state URL.
    helper.redirectToWebPageOnUiState(
        helper.plpFragment.activity
            ?.intent
            ?.data
            ?.takeIf { isSameSite(it, uiState) }
            ?.toString()
            ?.takeIf { it.isNotBlank() }
            ?: (uiState as NativeSearchViewModel.UiState.RedirectToWeb).url
    )
}

private fun isSameSite(uri: Uri, uiState: NativeSearchViewModel.UiState): Boolean {
    val stateUrl = (uiState as? NativeSearchViewModel.UiState.RedirectToWeb)?.url?.toString() ?: return false
    val stateUri = Uri.parse(stateUrl)
    val stateHost = stateUri.host ?: return false
    return uri.scheme.equals(stateUri.scheme, ignoreCase = true) &&
        stateHost.equals(uri.host, ignoreCase = true)
}
