/*
 * Holds one manual or guide as an optional title and link.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class ManualGuides(
    val title: String? = null,
    val url: String? = null
)
