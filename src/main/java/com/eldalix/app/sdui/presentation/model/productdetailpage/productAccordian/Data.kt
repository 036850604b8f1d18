/*
 * Pairs a non-null description with a non-null list of strings.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class Data(
    val description: String,
    val list: List<String>,
)
