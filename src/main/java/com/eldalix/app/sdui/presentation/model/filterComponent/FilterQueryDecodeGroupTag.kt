/*
 * Pairs a group tag with the filter item strings decoded for it.
 */
package com.eldalix.app.sdui.presentation.model.filterComponent

data class FilterQueryDecodeGroupTag(
    val decodeGroupTag: String,
    val decodeFilterItemList: List<String>
)
