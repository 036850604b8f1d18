/*
 * Holds one department decoded with kotlinx.serialization, with child departments nested
 * recursively in children.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so a JSON object missing any key still decodes; leadsToFsaChdi
 * alone reads a differently named key.
 */
@Serializable
data class Department(
    val children: List<Department> = emptyList(),
    val name:String = "",
    val parent: String = "",
    var url: String = "",
    var useNative: Boolean = true,
    val targetTab: String = "",
    val feature: String = "",
    val featureDepartment: Int = 0,
    var imageUrl: String = "",
    var isFeatureService: Boolean = false,
    var categoryId: String = "",
    @SerialName("leads_to_fsa_chdi")
    var leadsToFsaChdi: Boolean = false
)
