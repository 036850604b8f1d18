/*
 * Serializable model holding one service item's code, names, analytics value, display flags and
 * link.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so input missing any key still decodes, and the serialized key
 * linkUrl fills urlLink.
 */
@Serializable
data class IOHServiceItemConfig(
    val serviceCode: String? = null,
    val serviceName: String? = null,
    val serviceTitle: String? = null,
    val analyticsParam: String? = null,
    val displayEnabled: Boolean? = null,
    val defaultDisplay: Boolean? = null,
    @SerialName("linkUrl")
    val urlLink: String? = null
)
