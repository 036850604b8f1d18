/*
 * Holds one filter group's label, items, facet key for query building and Compose state for
 * showing all items; every field is mutable and edited in place.
 */
package com.eldalix.app.nativesearch.presentation.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class FilterGroupComponentModel(
    var groupLabel: String? = null,
    var filterItemComponentModel: List<FilterItemComponentModel>? = null,
    var allowMultiSelect: Boolean? = null,
    var groupOrder: Long? = null,
    var facetKey: String? = null,
    var isExpanded: Boolean = false,
    var showAllItems: MutableState<Boolean> = mutableStateOf(true)
)
