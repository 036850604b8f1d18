/*
 * Holds three string-to-string maps decoded from the JSON keys placement_id, page_id and
 * criteo_ingrid_mapping.
 */
package com.eldalix.app.sdui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required when decoding, since no property has a default value.
 */
@Serializable
data class CriteoMapping(
    @SerialName("placement_id")
    val placementId: Map<String, String>,
    @SerialName("page_id")
    val pageId: Map<String, String>,
    @SerialName("criteo_ingrid_mapping")
    val criteoIngridMapping: Map<String, String>
)
