/*
 * Request payload holding an item number, current warehouse, coordinates and locale, serialized
 * with kotlinx.serialization.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so callers may leave any of them out when constructing it.
 */
@Serializable
data class BffIOHSearchNearByRequest(
    val currentWarehouse: String? = null,
    val itemNumber: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val locale: String? = null,
) : BaseRequest()
