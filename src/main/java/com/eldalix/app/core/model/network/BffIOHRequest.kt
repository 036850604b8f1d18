/*
 * Holds the optional warehouse, search, sorting and paging parameters of a request, encoded
 * through kotlinx.serialization.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so callers set only what they need; isValidMember is encoded under
 * the serial name validMember and defaults to false.
 */
@Serializable
data class BffIOHRequest(
    val currentWarehouse: String? = null,
    val selectedWarehouse: String? = null,
    val searchTerm: String? = null,
    val maxWhCount: String? = null,
    val sortField: String? = null,
    val sortDirection: String? = null,
    val limit: Int? = null,
    val offset: Int? = null,
    val locale: String? = null,
    val relevance: Int? = null,
    val searchType: String? = null,
    @SerialName("validMember")
    val isValidMember: Boolean = false
) : BaseRequest()
