/*
 * Describes a button's link target. All three fields default to null, so partial JSON still
 * decodes.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ButtonUrl(
    val title: String? = null,
    val url: String? = null,
    @SerialName("external_site") val externalSite: Boolean? = null,
)
