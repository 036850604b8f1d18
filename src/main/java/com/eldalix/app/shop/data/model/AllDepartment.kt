/*
 * Holds the department list decoded from the serialized "megaMenu" field.
 */
package com.eldalix.app.shop.data.model

import com.eldalix.app.grs.model.Department
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AllDepartment(
    @SerialName("megaMenu") val departments: List<Department>,
)
