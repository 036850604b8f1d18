package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Used by:
 *  - [CategoryItems.categoryUrl]
 */
@Serializable
data class CategoryUrl(
    /** Link title. */
    val title: String? = null,
    /** URL string. */
    @SerialName("url")
    val href: String? = null,
    /** True for external links. */
    @SerialName("external_site")
    val externalSite: Boolean? = false,
)
