package com.eldalix.app.nativesearch.presentation.model

/**
 * Mutable vars take part in equals and hashCode, so changing isSelected or label after putting an
 * item in a set breaks lookups.
 */
data class FilterItemComponentModel(

    // displayed label
    var label: String? = null,

    // count of product
    var count: Long? = null,

    var displayOrder: Long? = null,

    // to be used in filter applying, formatted as per requirement of filter item
    var low: String? = null,

    // to be used in filter applying, formatted as per requirement of filter item
    var high: String? = null,
    var meta: String? = null,
    var isSelected: Boolean = false,
    val filterItemKey: String? = null,
    val isBuyNowAndPickup: Boolean = false,
    val labelColorCode: String? = null,
    val labelFontWeight:Int?=null,
)
