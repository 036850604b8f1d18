/*
 * Holds serving and nutrient fields decoded by kotlinx.serialization; a missing JSON key decodes
 * as null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Each list and each of its elements may be null.
 */
@Serializable
data class FactData(
    val title: String? = null,
    val numberOfServings: String? = null,
    val servingSize: String? = null,
    val nutrientDetails: List<NutrientDetails?>? = null,
    val details: List<Details?>? = null,
    val data: List<Data?>? = null,
)
