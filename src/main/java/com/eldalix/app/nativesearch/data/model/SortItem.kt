/*
 * Pairs a sort option's resource identifier with a mutable selection flag.
 */
package com.eldalix.app.nativesearch.data.model

data class SortItem(
    val sortItemResId: String,
    var isSelected: Boolean
)
