package com.eldalix.app.nativecategorylanding

/**
 * Only sets the search analytics flag to true. It never clears it.
 */
internal suspend fun NativeCategoryLandingHelperImpl.setNativeContentSearchAnalytics() {
    categoryLandingViewModel.setSearchAnalyticsStatus(true)
}
