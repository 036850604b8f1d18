/*
 * Decodes a page entry; only uid lacks a default, so input without it fails to decode.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageEntry(
    var content: Content? = null,
    var uid: String,
    val url: String? = null,
    @SerialName("app_view_name")
    val appViewName: String? = null
)
