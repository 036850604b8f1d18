/*
 * Serializable request extending BaseRequest with four optional string fields, each null when
 * omitted.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

@Serializable
data class CreateListRequest(
    val type: String? = null,
    val title: String? = null,
    val description: String? = null,
    val addToList: String? = null
): BaseRequest()
