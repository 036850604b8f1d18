/*
 * Decodes one bullet of a tile from JSON: a bold text run, a normal text run and metadata, each
 * left null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

import com.eldalix.app.sdui.contentstack.model.common.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TileBulletCardBlock(
    @SerialName("bold_text_field") val boldTextField: String? = null,
    @SerialName("normal_text_field") val normalTextField: String? = null,
    @SerialName("_metadata") val metadata: Metadata? = null
)
