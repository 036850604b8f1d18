/*
 * Decodes an object's "id" and "type" keys, leaving null for either if absent.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Data(
    @SerialName("id")
    val id: String? = null,
    @SerialName("type")
    val type: String? = null
)
