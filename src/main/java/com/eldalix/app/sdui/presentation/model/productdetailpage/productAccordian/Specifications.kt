/*
 * Immutable title and value pair; both default to null when absent.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class Specifications(

    val title: String? = null,
    val value: String? = null,
)
