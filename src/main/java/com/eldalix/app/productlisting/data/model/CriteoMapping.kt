/*
 * Holds string-to-string lookup tables and a string list that kotlinx.serialization decodes from
 * JSON.
 */
package com.eldalix.app.productlisting.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any of these keys is missing from the JSON.
 */
@Serializable
data class CriteoMapping(
    @SerialName("page_id")
    var criteoPageIds: HashMap<String, String>? = null,
    @SerialName("placement_id")
    var criteoPlacementIds: HashMap<String, String>? = null,
    @SerialName("criteo_ingrid_mapping")
    var criteoIngridMapping:HashMap<String, String>? = null,
    @SerialName("criteo_flagship_mappings")
    var criteoFlagshipMappings: List<String>? = null

)
