/*
 * Rebuilds the filter groups from the facets of a successful search response and then puts back
 * the selections the user had before. Each previously selected item is found again in the new
 * groups by matching facetKey and filterItemKey. The group it belongs to is expanded, so earlier
 * choices stay visible after the search result changes.
 */
package com.eldalix.app.featuresearch.domain.mapper

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.data.mapper.mapToFilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterComponentModel
import com.eldalix.app.sdui.presentation.model.filterComponent.FilterGroupComponentModel
import com.eldalix.app.ui.remoteconfig.HomeRemoteConfigProvider
import com.eldalix.app.ui.search.model.SearchResponseRootDto

fun Response.Success<SearchResponseRootDto>.mapToUpdatedFilters(
    homeRemoteConfigProvider: HomeRemoteConfigProvider,
    currentSelectedFilters: List<FilterGroupComponentModel>,
    numFound: Long
): FilterComponentModel {
    val filters = data.facetMap.mapToFilterComponentModel(
        homeRemoteConfigProvider,
        currentSelectedFilters, numFound, false
    )
    // Carry the previous selections over to the freshly mapped filter groups
    currentSelectedFilters.forEach { existing ->
        val facetKey = existing.facetKey
        // Only selected items are carried over. An old group with no facetKey, or an item with no
        // filterItemKey, is skipped. A key that no longer appears in the new response is also
        // skipped, without error.
        existing.filterItemComponentModel
            ?.filter { it.isSelected }
            ?.forEach { oldItem ->
                facetKey?.let { facetKeys ->
                    oldItem.filterItemKey?.let { oldItemKey ->
                        val newGroup = filters.filterGroupComponentModel?.find {
                            it.facetKey == facetKeys
                        }
                        val newItem = newGroup?.filterItemComponentModel?.find {
                            it.filterItemKey == oldItemKey
                        }
                        // The group is expanded once it is found, even when the old item no longer
                        // exists inside it.
                        newGroup?.isExpanded = true
                        // Because of the earlier isSelected filter, the value copied here is
                        // always true.
                        newItem?.apply { isSelected = oldItem.isSelected }
                    }
                }
            }
    }

    return filters
}
