/*
 * Holds one concierge entry: an icon with alt text, a title, a subtitle and an optional link.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productconceirge

/**
 * Every field is nullable with a null default, so any subset of them can be supplied.
 */
data class ConciergeItemModel(
    val iconUrl: String? = null,
    val iconAltText: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val linkText: String? = null,
    val linkUrl: String? = null,
    val externalSite: Boolean? = null
)
