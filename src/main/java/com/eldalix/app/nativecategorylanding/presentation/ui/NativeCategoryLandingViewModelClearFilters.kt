package com.eldalix.app.nativecategorylanding.presentation.ui

internal fun NativeCategoryLandingViewModel.clearFilters() {
    // Only calls reportCategoryLandingFilterClear; nothing else changes in this function.
    reportCategoryLandingFilterClear()
}
