/*
 * Kotlinx serialization model holding four optional merchandise-association lists, each read from
 * the JSON key of the same name.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any key is absent, leaving that list null rather than
 * empty.
 */
@Serializable
data class MerchAssociation(
    @SerialName("deliveryMessage")
    val deliveryMessage: List<DeliveryMessage>? = null,
    @SerialName("warrantyAndServices")
    val warrantyAndServices: List<String>? = null,
    @SerialName("otherAssociations")
    val otherAssociations: List<Association>? = null,
    @SerialName("accessories")
    val accessories: List<String>? = null
)
