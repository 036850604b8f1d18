/*
 * Holds one line item decoded from JSON, with each key fixed by SerialName.
 */
package com.eldalix.app.sdui.presentation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present when decoding; only updated and updatedBy
 * may be null.
 */
@Serializable
data class Item(
    @SerialName("type") val type: String,
    @SerialName("created") val created: String,
    @SerialName("createdBy") val createdBy: String,
    @SerialName("updated") val updated: String?,
    @SerialName("updatedBy") val updatedBy: String?,
    @SerialName("lineItemId") val lineItemId: String,
    @SerialName("comment") val comment: String,
    @SerialName("itemNumber") val itemNumber: String,
    @SerialName("quantity") val quantity: Int,
    @SerialName("catalogClientId") val catalogClientId: String,
)
