/*
 * Maps JSON keys url to href and external_site to externalSite; every field is optional and
 * defaults to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Button(
    @SerialName("url")
    val href: String? = null,
    val title: String? = null,
    @SerialName("external_site")
    var externalSite: Boolean? = null
)
