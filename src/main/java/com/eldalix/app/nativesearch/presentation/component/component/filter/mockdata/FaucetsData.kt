/*
 * One filter section: its title, its options and whether it is expanded.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter.mockdata

data class FaucetsData(
    val faucetsTitle: String? = null,
    val faucetsItemsList: List<FaucetItemModel>? = null,
    var isExpanded: Boolean = false
)
