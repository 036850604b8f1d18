/*
 * Serializable block carrying optional bold and normal text plus metadata, read from snake_case
 * JSON keys.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when keys are absent.
 */
@Serializable
data class GhostTileBlock(
    @SerialName("bold_text_field") val boldTextField: String? = null,
    @SerialName("normal_text_field") val normalTextField: String? = null,
    @SerialName("_metadata") val metadata: Metadata? = null
)
