/*
 * Serializable model keyed by its property names: criteo_ingrid_mapping is required, while the
 * page_id and placement_id string maps default to null when absent.
 */
package com.eldalix.app.ui.remoteconfig.model

import java.util.HashMap
import kotlinx.serialization.Serializable

@Serializable
data class CriteoMapping(
    val criteo_ingrid_mapping: CriteoIngridMapping,
    val page_id: HashMap<String, String>? = null,
    val placement_id: HashMap<String, String>? = null
)
