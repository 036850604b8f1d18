/*
 * Handles each edit of the search query: stores it in the view model, hides the map, results and
 * permission screen, and requests suggestions for the new text.
 */
package com.eldalix.app.warehouse.presentation.component

import com.eldalix.app.warehouse.warehouselocator.presentation.ui.WarehouseMapViewModel

internal class SearchTextChangeHandler(private val viewModel: WarehouseMapViewModel) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        viewModel.clearSearchVisibilityState = newValue != ""
        viewModel.shouldShowLocationPermissionScreen = false
        viewModel.searchTextState = newValue
        viewModel.mapViewVisibilityState = false
        viewModel.getSearchSuggestions(viewModel.searchTextState)
        viewModel.searchResultVisibilityState = false
        // Only an empty query clears the not-found flag; a non-empty query leaves it untouched.
        if (!viewModel.clearSearchVisibilityState) {
            viewModel.searchSuggestionsNotFound = false
        }
    }
}
