/*
 * Serializable model holding one optional identifier, read from the JSON key "identifier" and left
 * null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductAccordion(
    @SerialName("identifier") var identifier: String? = null,
)
