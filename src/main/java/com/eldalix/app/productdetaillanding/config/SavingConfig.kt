/*
 * Serializable settings in which every field is optional except the inventory status list.
 */
package com.eldalix.app.productdetaillanding.config

import kotlinx.serialization.Serializable

@Serializable
data class SavingConfig(
    val inventoryStatus: List<String>?,
    val companyNumber: Int? = null,
    val limit: Int? = null,
    val cacheDuration: Int? = null,
)
