/*
 * Carries fact data with a title, serving counts and sizes, nutrient entries and detail rows, all
 * nullable and null by default.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Details

data class FactData(
    val title: String? = null,
    val numberOfServings: String? = null,
    val servingSize: String? = null,
    val nutrientDetails: List<NutrientDetails>? = null,
    val details: List<Details>? = null,
    val data: List<com.eldalix.app.sdui.contentstack.model.productdetaillanding.Data>? = null,
)
