/*
 * Holds three string-to-string lookup tables and one string list, deserialized from snake_case
 * JSON keys with kotlinx.serialization.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON object that lacks a key still decodes.
 */
@Serializable
data class CriteoMapping(
    @SerialName(value = "page_id")var criteoPageIds: HashMap<String, String>? = null,
    @SerialName(value = "placement_id")var criteoPlacementIds: HashMap<String, String>? = null,
    @SerialName(value = "criteo_ingrid_mapping")var criteoIngridMapping: HashMap<String, String>? = null,
    @SerialName(value = "criteo_flagship_mappings")var criteoFlagshipMappings: List<String>? = null
)
