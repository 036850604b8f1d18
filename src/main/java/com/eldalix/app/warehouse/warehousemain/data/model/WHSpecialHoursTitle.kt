/*
 * Serializable title and description pair; both fields are required when decoding.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WHSpecialHoursTitle(val title: String, val description: String)
