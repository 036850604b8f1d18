/*
 * Describes a placement request as a kotlinx-serializable data class extending BaseRequest, with
 * every field optional and null by default.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps four properties to hyphenated keys and items to item; the last six properties
 * are var, so they can be reassigned after construction.
 */
@Serializable
data class Placement(
    val category: String? = null,
    @SerialName("event-type")
    val eventType: String? = null,
    val inventoryAwareListings: Boolean? = null,
    @SerialName("page-id")
    val pageId: String? = null,
    val keywords: String? = null,
    var filters: String? = null,
    @SerialName("page-number")
    var pageNumber: Int? = null,
    @SerialName("item")
    var items: String? = null,
    @SerialName("list-size")
    var listSize: Int? = null,
    var availability: String? = null,
    var price: String? = null
): BaseRequest()
