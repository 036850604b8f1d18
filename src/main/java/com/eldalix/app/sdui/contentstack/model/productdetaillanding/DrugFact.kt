/*
 * Serializable drug facts; both lists, and the entries inside them, may be null, and absent keys
 * decode to null.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
data class DrugFact(
    val servingDescription: String? = null,
    val activeIngredients: List<ActiveIngredient?>? = null,
    val details: List<Details?>? = null,
)
