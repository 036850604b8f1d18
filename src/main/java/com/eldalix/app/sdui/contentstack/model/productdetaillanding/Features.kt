/*
 * Holds an optional value string and isHtml flag, each decoding to null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Features(
    @SerialName("isHtml")
    val isHtml: Boolean? = null,
    @SerialName("value")
    val value: String? = null,
)
