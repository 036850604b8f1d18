/*
 * Holds one product's id from JSON; an absent id key decodes to null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdobeProductItems(
    @SerialName("id") val id: String? = null
)
