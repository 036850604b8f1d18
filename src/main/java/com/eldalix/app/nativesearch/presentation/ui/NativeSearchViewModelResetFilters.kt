/*
 * Hands the clearing of temporary filters to the search use case.
 */
package com.eldalix.app.nativesearch.presentation.ui

internal suspend fun NativeSearchViewModel.resetTemporaryFilters() {
    nativeSearchUseCase.resetTemporaryFilters()
}
