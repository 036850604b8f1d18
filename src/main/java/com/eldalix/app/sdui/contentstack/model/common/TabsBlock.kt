/*
 * Wraps a list of tab references with metadata; either one may be absent from the JSON and then
 * stays null.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TabsBlock(
    @SerialName("_metadata")
    val metadata: Metadata? = null,
    @SerialName("tabs_ref")
    var tabsRef: List<TabsRef>? = null
)
