/*
 * Holds a response's status code, multi-valued headers, JSON body and raw error body text.
 */
package com.eldalix.app.core.network.result

import kotlinx.serialization.json.JsonElement

data class RetrofitResponse(
    val code: Int = 0,
    val headers: Map<String, List<String>> = mapOf(),
    val body: JsonElement? = null,
    val errorBody: String? = null
)
