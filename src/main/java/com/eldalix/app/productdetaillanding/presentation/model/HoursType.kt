/*
 * Serializable model pairing an optional code with a list of localized names.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class HoursType(
    val code: String? = null,
    val name: List<LocalizedValue>? = null
)
