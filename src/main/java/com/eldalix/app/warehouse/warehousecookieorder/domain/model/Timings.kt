/*
 * Serializable weekday and weekend string lists; a list that is absent decodes as empty.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Timings(
    val weekday: List<String> = emptyList(),
    val weekend: List<String> = emptyList(),
)
