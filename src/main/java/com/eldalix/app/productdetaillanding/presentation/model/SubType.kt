/*
 * Holds one optional code; a missing code decodes as null.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class SubType(
    val code: String? = null,
)
