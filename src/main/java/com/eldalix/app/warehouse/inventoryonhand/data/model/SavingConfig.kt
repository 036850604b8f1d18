/*
 * Holds the settings that the kotlinx serialization library reads from and writes to JSON, with
 * each JSON key matching its property name.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, decoding needs the inventoryStatus key to be present, while the
 * other three fields become null when their keys are missing.
 */
@Serializable
data class SavingConfig(
    @SerialName("inventoryStatus")
    val inventoryStatus: List<String>?,
    @SerialName("companyNumber")
    val companyNumber: Int? = null,
    @SerialName("limit")
    val limit: Int? = null,
    @SerialName("cacheDuration")
    val cacheDuration: Int? = null
)
