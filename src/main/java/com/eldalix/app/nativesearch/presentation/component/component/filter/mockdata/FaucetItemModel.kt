/*
 * One filter option: its check state, label and optional result count.
 */
package com.eldalix.app.nativesearch.presentation.component.component.filter.mockdata

data class FaucetItemModel(
    var isChecked: Boolean = false,
    val faucetsItemTitle: String? = null,
    val faucetsItemsCount: Int? = null
)
