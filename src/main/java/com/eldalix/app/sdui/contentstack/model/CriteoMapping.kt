/*
 * Holds Criteo lookup tables decoded by kotlinx.serialization from snake_case keys.
 */
package com.eldalix.app.sdui.contentstack.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode, and the fields stay mutable.
 */
@Serializable
data class CriteoMapping(
    @SerialName("page_id")
    var criteoPageIds: HashMap<String, String>? = null,
    @SerialName("placement_id")
    var criteoPlacementIds: HashMap<String, String>? = null,
    @SerialName("criteo_flagship_mappings")
    var criteoFlagshipMappings: List<String>? = null
)
