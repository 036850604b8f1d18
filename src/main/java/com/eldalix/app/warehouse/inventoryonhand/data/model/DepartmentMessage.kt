/*
 * Serializable department number and message text, both nullable and null when absent from the
 * input.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentMessage(
    val departmentNumber: String? = null,
    val message: String? = null,
)
