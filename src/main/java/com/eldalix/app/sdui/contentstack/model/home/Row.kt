/*
 * Holds one home row decoded by kotlinx.serialization from JSON keys "row_composer" and
 * "_metadata".
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.Metadata
import com.eldalix.app.sdui.contentstack.model.common.RowComposerItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so absent keys decode without error; list entries may also be null.
 */
@Serializable
data class Row(
    @SerialName("row_composer") var rowComposerItems: List<RowComposerItem?>? = null,
    @SerialName("_metadata") val metadata: Metadata? = null
)
