/*
 * Serializable warehouse subtype with an optional code and localized names, both defaulting to
 * null.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseSubType(
    val code: String? = null,
    val name: List<WarehouseSubTypeName>? = null
)
