/*
 * Models one node of a serializable department tree; each department nests its sub-departments in
 * children and carries link, image and feature settings.
 */
package com.eldalix.app.shop.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any field;
 * leadsToFsaChdi maps to the leads_to_fsa_chdi key.
 */
@Serializable
data class Department(
    val children: List<Department> = emptyList(),
    val name: String = "",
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
