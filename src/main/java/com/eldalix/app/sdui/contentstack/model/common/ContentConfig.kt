/*
 * Holds an optional alignment string and an optional ContentColor decoded from "content_color";
 * either field is null when its key is missing.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentConfig(
    val alignment: String? = null,
    @SerialName("content_color")
    val contentColor: ContentColor? = null
)
