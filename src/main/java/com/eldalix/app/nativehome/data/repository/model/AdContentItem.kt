/*
 * Wraps one optional Content value, serialized under the key content and null when absent.
 */
package com.eldalix.app.nativehome.data.repository.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdContentItem(
    @SerialName("content") val content: Content? = null
)
