/*
 * Holds an optional text value with its locale code; both default to null when missing from
 * serialized input.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class LocalizedValue(
    val value: String? = null,
    val localeCode: String? = null
)
