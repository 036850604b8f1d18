/*
 * Declares the filter contract: building a filter component model from search facets, and
 * converting applied filters from a key-value map or from filter group models into string lists.
 */
package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.grs.model.FacetsItem
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel

interface FilterUseCase {
    /**
     * selected defaults to null, so callers may pass facets alone.
     */
    suspend fun getFilterComponentModel(
        facets: List<FacetsItem>?,
        selected: List<String>? = null
    ): FilterComponentModel?
    suspend fun mapGrsFiltersToList(appliedFiltersMap: Map<String, String>?): List<String>?
    suspend fun getAppliedFilters(filterGroups: List<FilterGroupComponentModel>?): List<String>?
}
