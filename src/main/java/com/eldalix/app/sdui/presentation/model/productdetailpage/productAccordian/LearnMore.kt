/*
 * Pairs an optional title with an optional target string, both null by default.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class LearnMore(
    val title: String? = null,
    val target: String? = null
)
