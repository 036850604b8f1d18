/*
 * Serializable response whose product items come from JSON key "items"; every field is null when
 * absent.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BffCurateProductResponseDto(
    val status: String? = null,
    val entryIdentifier: String? = null,
    @SerialName("items")
    val productItems: List<ProductItems>? = null,
)
