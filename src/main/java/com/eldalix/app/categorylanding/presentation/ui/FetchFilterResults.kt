/*
 * Asks the use case for filter results from the given groups; a null list sends no request.
 */
package com.eldalix.app.categorylanding.presentation.ui

import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

internal suspend fun CategoryLandingViewModel.fetchFilterResults(
    filterGroupComponentsList: List<FilterGroupComponentModel>?,
) {
    filterGroupComponentsList?.let { filterGroupComponents ->
        categoryLandingUseCase.fetchNavigationFilterResults(filterGroupComponents)
    }
}
