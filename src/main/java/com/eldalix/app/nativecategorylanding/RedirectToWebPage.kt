package com.eldalix.app.nativecategorylanding

import com.eldalix.app.nativecategorylanding.presentation.ui.NativeCategoryLandingViewModel.CategoryLandingUiState
import com.eldalix.app.ui.util.appendLangIdForFrench
import kotlinx.coroutines.CoroutineScope

/**
 * Redirects to the web URL of a redirect UI state, with the French language id
 * appended where it applies.
 */
internal class RedirectToWebPage(
    private val uiState: CategoryLandingUiState,
    private val helper: NativeCategoryLandingHelperImpl
) {
    /**
     * Throws ClassCastException unless uiState is RedirectToWeb; a null url skips the redirect
     * without reporting anything.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        (uiState as CategoryLandingUiState.RedirectToWeb).url?.let { normalUrl ->
            val url = appendLangIdForFrench(normalUrl)
            helper.redirectToWebPageOnUiState(url)
        }
    }
}
