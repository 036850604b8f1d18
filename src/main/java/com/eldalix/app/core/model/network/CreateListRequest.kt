package com.eldalix.app.core.model.network

/**
 * All fields default to null, so a request with no arguments is valid.
 */
data class CreateListRequest(
    val type: String? = null,
    val title: String? = null,
    val description: String? = null
): BaseRequest()
