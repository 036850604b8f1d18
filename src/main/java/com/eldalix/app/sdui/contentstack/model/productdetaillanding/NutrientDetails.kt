/*
 * Holds one nutrient entry as nullable strings, each left null when its key is absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class NutrientDetails(
    val nutrient: String? = null,
    val nutrientValue: String? = null,
    val dvvalue: String? = null
)
