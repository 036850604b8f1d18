/*
 * Describes one selectable filter option with label, count, ordering, low/high bounds and styling;
 * subCategoryList nests items of the same type, forming a tree.
 */
package com.eldalix.app.sdui.presentation.model.filterComponent

/**
 * isSelected and isExpanded are plain mutable fields, not Compose state.
 */
data class FilterItemComponentModel(
    var label: String? = null,
    var count: Long? = null,
    var displayOrder: Long? = null,
    var low: String? = null,
    var high: String? = null,
    var meta: String? = null,
    var isSelected: Boolean = false,
    val filterItemKey: String? = null,
    val isAtMyHomeWarehouse: Boolean = false,
    val labelColorCode: String? = null,
    val labelFontWeight: Int? = null,
    val leadsToFSAChdi: Boolean = false,
    val subCategoryList: List<FilterItemComponentModel>? = null,
    var isExpanded: Boolean = false
)
