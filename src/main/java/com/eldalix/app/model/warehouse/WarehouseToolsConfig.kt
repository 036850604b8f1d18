/*
 * Serializable settings holding two selected-item texts, each defaulting to an empty string when
 * absent.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class WarehouseToolsConfig(
    val selectedHomeWarehouseText: String = "",
    val selectedBusinessCenterText: String = "",
)
