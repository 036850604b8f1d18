/*
 * Groups a drug facts serving description with active ingredient and detail lists, reusing the
 * ActiveIngredient and Details types; every field may be null.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ActiveIngredient
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Details

data class NewDrugFacts(
    val servingDescription: String? = null,
    val activeIngredients: List<ActiveIngredient>? = null,
    val details: List<Details>? =null
)
