/*
 * One nutrient row: name and value are required, daily value optional.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class NutrientDetails(
    val nutrient: String,
    val nutrientValue : String,
    val dvValue: String? = null
)
