package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configuration for a single IOH service item.
 *
 * `urlLink` is read from and written to the JSON key "linkUrl".
 */
@Serializable
data class IOHServiceItemConfig(
    val serviceCode: String? = null,
    val serviceName: String? = null,
    val serviceTitle: String? = null,
    val displayEnabled: Boolean? = null,
    val defaultDisplay: Boolean? = null,

        @SerialName("linkUrl")
    val urlLink:String? = null
)
