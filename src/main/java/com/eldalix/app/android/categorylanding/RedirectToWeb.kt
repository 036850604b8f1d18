package com.eldalix.app.android.categorylanding

import com.eldalix.app.categorylanding.presentation.ui.CategoryLandingViewModel

/**
 * The caller must pass a RedirectToWeb state, or the cast below throws. A null url opens nothing.
 */
private fun redirectToWeb(data: CategoryLandingViewModel.CategoryLandingUiState, fragment: CategoryLandingFragment) {
    val urlToWeb = (data as CategoryLandingViewModel.CategoryLandingUiState.RedirectToWeb).url

    urlToWeb?.let {
        // Prefer the page URL on the Costco domain when it already contains the redirect target
        val appendedURL = fragment.categoryLandingViewModel.appendCostcoDomain(fragment.pageId)
        if (appendedURL.contains(urlToWeb)) {
            fragment.nativeToWeb(appendedURL)
        } else {
            fragment.nativeToWeb(urlToWeb)
        }
    }
}
