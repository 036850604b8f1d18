package com.eldalix.app.core.model.network

/**
 * Every field defaults to null, so callers set only the values a request needs.
 */
data class AddRemoveListRequest(
    val itemNumber: String? = null,
    val quantity: Int? = null,
    val comment: String? = null,
    val type: String? = null
) : BaseRequest()
