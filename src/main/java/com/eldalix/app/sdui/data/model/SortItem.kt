/*
 * A sort option keyed by a string id, with a mutable flag marking whether it is selected.
 */
package com.eldalix.app.sdui.data.model

data class SortItem(
    val sortItemResId: String,
    var isSelected: Boolean
)
