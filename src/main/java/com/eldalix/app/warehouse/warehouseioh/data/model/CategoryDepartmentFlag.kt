/*
 * Pairs one department with its category names, both null when missing.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDepartmentFlag(
   val department: String? = null,
   val categories: List<String>? = null
)
