/*
 * Serializable pair of optional fulfillment center and availability strings, each null when absent
 * from decoded input.
 */
package com.eldalix.app.nativesearch.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgramTypeItem(
    val fulfillmentCenter: String? = null,
    val availability: String? = null
)
