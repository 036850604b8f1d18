/*
 * Groups a filter section's title and options with a mutable expanded flag.
 */
package com.eldalix.app.sdui.presentation.component.filter.mockdata

data class FaucetsData(
    val faucetsTitle: String? = null,
    val faucetsItemsList: List<FaucetItemModel>? = null,
    var isExpanded: Boolean = false
)
