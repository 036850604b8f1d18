/*
 * Describes one filter group: its label, ordering, facet key, multi-select flag and child filter
 * items.
 */
package com.eldalix.app.sdui.presentation.model.filterComponent

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Only showAllItems is Compose state, so only its changes notify observing composables.
 */
data class FilterGroupComponentModel(
    var groupLabel: String? = null,
    var filterItemComponentModel: List<FilterItemComponentModel>? = null,
    var allowMultiSelect: Boolean? = null,
    var groupOrder: Long? = null,
    var facetKey: String? =null,
    var isExpanded: Boolean = false,
    var showAllItems : MutableState<Boolean> = mutableStateOf(true)
)
