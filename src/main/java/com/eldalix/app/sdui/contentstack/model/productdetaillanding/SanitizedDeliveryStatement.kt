/*
 * Carries a delivery statement from serialized content; each field defaults to null, so absent
 * keys still decode.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SanitizedDeliveryStatement(
    @SerialName("template") var template: String? = null,
    @SerialName("sys") var sys: String? = null,
    var aux1: String? = null,
)
