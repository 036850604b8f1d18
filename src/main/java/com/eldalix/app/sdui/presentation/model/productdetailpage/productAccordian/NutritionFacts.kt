/*
 * One identified nutrition fact group with its fact rows and ingredients, all optional.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class NutritionFacts(
    val identifier: String? = null,
    val factData: List<FactData>? = null,
    val ingredients: List<String>? = null
)
