/*
 * Bundles search parameters such as query, paging offset and size, sort order, shipping location,
 * filters and user info into one request built on BaseRequest.
 */
package com.eldalix.app.core.model.network

/**
 * Every field defaults to null except orderBy, which cannot be null and defaults to an empty
 * string.
 */
data class GrsSearchRequest(
    val visitorId: String? = null,
    val query: String? = null,
    val pageSize: Int? = null,
    val offset: Int? = null,
    val orderBy: String = "",
    val searchMode: String? = null,
    val personalizationEnabled: Boolean? = null,
    val warehouseId: String? = null,
    val shipToPostal: String? = null,
    val shipToState: String? = null,
    val filterBy: List<String>? = null,
    val deliveryLocations: List<String>? = null,
    val mdoLocationId: String? = null,
    val pageCategories: List<String>? = null,
    val userInfo: UserInfo? = null
) : BaseRequest()
