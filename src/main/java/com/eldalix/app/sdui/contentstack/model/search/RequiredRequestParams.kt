/*
 * Holds optional search request parameters, such as query, paging, sort order, delivery location
 * and filters, as one serializable value.
 */
package com.eldalix.app.sdui.contentstack.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that lacks any key, and
 * isPersonalizationEnabled maps to the key personalizationEnabled.
 */
@Serializable
data class RequiredRequestParams(
    val visitorId: String? = null,
    val query: String? = null,
    val pageSize: Int? = null,
    val offset: Int? = null,
    val orderBy: String? = null,
    val searchMode: String? = null,
    @SerialName("personalizationEnabled")
    val isPersonalizationEnabled: Boolean? = null,
    val warehouseId: String? = null,
    val shipToPostal: String? = null,
    val shipToState: String? = null,
    val deliveryLocations: List<String>? = null,
    val filterBy: List<String>? = null,
)
