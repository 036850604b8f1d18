/*
 * Pairs nutrition fact groups with an ingredient list; either may be null.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class NewNutritionInfo(
    val nutritionFacts: List<NutritionFacts>? = null,
    val ingredients: List<String>? = null
)
