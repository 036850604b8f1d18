/*
 * Serializable model tying an item number to its program types; both fields default to null.
 */
package com.eldalix.app.productdetaillanding.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class InventoryAvailabilityItem(
    val itemNumber: String? = null,
    val programTypes: ProgramTypes? = null
)
