/*
 * Serializable pairing of a department with a category list, both null when absent.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDepartmentFlag(
    val department: String? = null,
    val categories: List<String>? = null
)
