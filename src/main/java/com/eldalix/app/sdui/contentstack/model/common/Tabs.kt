/*
 * Holds a decoded tab group: its header title, metadata and tab items, where each item may itself
 * be null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let keys missing from the JSON decode as null.
 */
@Serializable
data class Tabs(
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("tab_composer")
    var tabcomposer: List<TabItem?>? = null,
    @SerialName("header_title")
    val headerTitle: String? = null
)
