/*
 * Decodes a base URL, placement index and required locations map; the first two default when
 * absent.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model.contentstack

import kotlinx.serialization.Serializable

@Serializable
data class WhseToolsCSConfigResponse (

    val baseUrl : String = "",
    val placementIndex : Int = 0,
    val locations : Map<String, String>
)
