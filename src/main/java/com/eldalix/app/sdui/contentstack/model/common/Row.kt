/*
 * Decodes one row through kotlinx.serialization. Every field defaults to null, so a JSON object
 * that lacks any of these keys still decodes.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Row(
    @SerialName("applicability")
    val platformApplicability: String? = null,
    @SerialName("row_composer")
    var rowComposerItems: List<RowComposerItem?>? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
)
