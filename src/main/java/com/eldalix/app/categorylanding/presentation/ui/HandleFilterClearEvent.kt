/*
 * Clearing filters only reports the clear event; nothing is refetched here.
 */
package com.eldalix.app.categorylanding.presentation.ui

internal suspend fun CategoryLandingViewModel.handleFilterClearEvent() {
    reportCategoryLandingFilterClear()
}
