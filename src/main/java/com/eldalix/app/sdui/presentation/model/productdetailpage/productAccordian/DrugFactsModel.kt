/*
 * Bundles an optional list of drug fact entries with an optional ingredient list, both defaulting
 * to null.
 */
package com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian

data class DrugFactsModel(
    val drugFacts: List<NewDrugFacts>? = null,
    val ingredients: List<String>? = null
)
