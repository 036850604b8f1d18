/*
 * Models one category entry deserialized from JSON, pairing a destination link with a list of icon
 * URLs.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.bff.model.CdnUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON missing either key still decodes, and the icon list may
 * contain null entries.
 */
@Serializable
data class CategoryItems(
    /** Destination URL for the category. */
    @SerialName("category_costco_url") val categoryUrl: CategoryUrl? = null,
    /** Category icon URLs. */
    @SerialName("category_icon") val categoryIcon: List<CdnUrl?>? = null,
)
