/*
 * Models one search row decoded with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties; every field is nullable and becomes null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.search

import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * rowComposerItems is a var, so it can be replaced after decoding, and both the list and its
 * entries may be null.
 */
@Serializable
data class Row(
    @SerialName("placement_name") val placementName: String? = null,
    @SerialName("_metadata") val metadata: Metadata? = null,
    @SerialName("placement") val placement: String? = null,
    @SerialName("row_composer") var rowComposerItems: List<RowComposerItem?>? = null
)
