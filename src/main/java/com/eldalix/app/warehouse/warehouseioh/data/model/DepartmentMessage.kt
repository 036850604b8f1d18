/*
 * Holds an optional department number and message, both null when omitted.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DepartmentMessage(
    val departmentNumber: String? = null,
    val message: String? = null
)
