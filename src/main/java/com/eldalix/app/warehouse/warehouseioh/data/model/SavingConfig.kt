/*
 * Serializable settings bundle: inventory statuses plus optional company number, limit and cache
 * duration.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.Serializable

/**
 * Only inventoryStatus lacks a default, so every constructor call must pass it, even as null.
 */
@Serializable
data class SavingConfig (
    val inventoryStatus: List<String>?,
    val companyNumber: Int? = null,
    val limit: Int? = null,
    val cacheDuration: Int? = null
)
