/*
 * Holds optional publish metadata strings; each defaults to null when absent from serialized
 * input.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.Serializable

@Serializable
data class WareHousePublishDetails(
    val environment: String? = null,
    val locale: String? = null,
    val time: String? = null,
    val user: String? = null
)
