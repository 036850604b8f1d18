/*
 * Decodes a department whose JSON keys "name" and "number" fill renamed properties.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model.savings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent key gives a null name or a new empty mutable list.
 */
@Serializable
data class BFFSavingDepartment(
    @SerialName("name")
    val departmentName: String? = null,
    @SerialName("number")
    val departmentNumber: MutableList<String> = mutableListOf()
)
