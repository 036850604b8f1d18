/*
 * Province record whose code, name and default city default to empty, while the default warehouse
 * number may be null.
 */
package com.eldalix.app.model.warehouse

data class Province(
    val code: String = "",
    val name: String = "",
    val defaultCity: String = "",
    val defaultCostcoWarehouseNumber: String? = null,
)
