/*
 * Builds the drug facts list from each child catalog entry's nutrition info and replaces
 * newDrugFacts on the model. Children that are null or lack nutrition info are dropped. Inside
 * each kept entry, null ingredients, active ingredients and details are removed.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productdrugfactsmodel

import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.DrugFactsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.NewDrugFacts
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDrugFactsModel

fun ProductDrugFactsModel.mapToProductDrugFactsModel(detail: ItemDetail?) {
    // A null detail or child list sets newDrugFacts to null, not to an empty list. A null entry
    // inside drugFacts is kept and becomes a NewDrugFacts with every field null.
    this.newDrugFacts = detail?.childCatalogData?.mapNotNull {
        it?.nutritionInfo?.let { nutritionInfo ->
            DrugFactsModel(
                drugFacts = nutritionInfo.drugFacts?.map { drugFacts ->
                    NewDrugFacts(
                        servingDescription = drugFacts?.servingDescription,
                        activeIngredients = drugFacts?.activeIngredients?.filterNotNull(),
                        details = drugFacts?.details?.filterNotNull()
                    )
                },
                ingredients = nutritionInfo.ingredients?.filterNotNull()
            )

        }
    }
}
