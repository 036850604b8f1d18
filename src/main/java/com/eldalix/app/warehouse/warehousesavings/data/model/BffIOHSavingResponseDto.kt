/*
 * Describes a serializable savings response whose JSON "items" key maps to iohItems, alongside
 * departments, count and traceId.
 */
package com.eldalix.app.warehouse.warehousesavings.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so kotlinx.serialization decodes missing keys to null instead of
 * failing.
 */
@Serializable
data class BffIOHSavingResponseDto(
    @SerialName("items")
    val iohItems: List<IOHSavingItem>? = null,
    val departments: List<BFFSavingDepartment>? = null,
    val count: String? = null,
    val traceId: String? = null,
)
