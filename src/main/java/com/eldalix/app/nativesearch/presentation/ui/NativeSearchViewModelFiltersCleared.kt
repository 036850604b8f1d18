/*
 * Sends the filters-cleared analytics event unless the FSA/CHD item preference is "1".
 */
package com.eldalix.app.nativesearch.presentation.ui

internal suspend fun NativeSearchViewModel.reportFiltersCleared() {
    if (getPrefIsFsaChdItem() != "1") {
        nativeSearchAnalytics.nativeSearchFiltersCleared()
    }
}
