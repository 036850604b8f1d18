/*
 * Serializable request fields that all default to null; only kw is a var, so it can be changed
 * after construction.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class AdbutlerRequest(
    val ID: String? = null,
    val ads: String? = null,
    val output_json_native_data: Int? = null,
    val zoneIDs: List<String?>? = null,
    var kw: String? = null
) : BaseRequest()
