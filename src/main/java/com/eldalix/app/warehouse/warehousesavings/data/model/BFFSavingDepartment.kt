/*
 * Holds one savings department decoded from the JSON keys "name" and "number"; missing keys
 * default to null and an empty list.
 */
package com.eldalix.app.warehouse.warehousesavings.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BFFSavingDepartment (
    @SerialName("name")
    val departmentName: String? = null,
    @SerialName("number")
    val departmentNumber: List<String> = ArrayList()
)
