/*
 * Serializable wrapper that reads the JSON "data" key into bffData, which stays null when the key
 * is absent.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BffResponseDto(
    @SerialName("data") val bffData: BffDataResponse? = null,
)
