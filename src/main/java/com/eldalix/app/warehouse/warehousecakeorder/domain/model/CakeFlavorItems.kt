/*
 * Serializable cake flavor entry where every field defaults to empty, so any missing key decodes
 * as an empty string, and only image can be reassigned.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CakeFlavorItems(
    val code: String = "",
    val detail: String = "",
    var image: String = "",
    val title: String= ""
)
