/*
 * Serializable pair of optional strings; fields missing from decoded input default to null.
 */
package com.eldalix.app.ui.search.model

import kotlinx.serialization.Serializable

@Serializable
data class ProgramTypeItem(
    val fulfillmentCenter: String? = null,
    val availability: String? = null
)
