/*
 * Holds one filter option: a mutable checked flag, a label and an optional count.
 */
package com.eldalix.app.sdui.presentation.component.filter.mockdata

data class FaucetItemModel(
    var isChecked: Boolean = false,
    val faucetsItemTitle: String? = null,
    val faucetsItemsCount: Int? = null,
)
