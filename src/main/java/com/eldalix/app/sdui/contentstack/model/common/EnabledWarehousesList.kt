/*
 * Holds two optional string lists under the ca and us properties; each defaults to null when
 * omitted from decoded input.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class EnabledWarehousesList(
    val ca: List<String>? = null,
    val us: List<String>? = null
)
