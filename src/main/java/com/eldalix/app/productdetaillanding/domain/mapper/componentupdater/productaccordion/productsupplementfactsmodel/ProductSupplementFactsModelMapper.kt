/*
 * Flattens an item's per-child nutrition data into a facts model in stages stored in the model's
 * own fields. nutritionInfo is built first, with one entry per child that has nutrition info,
 * keeping only facts whose identifier matches one of two identifiers from PDPStringsUtil.
 * factData, nutrientDetails and identifier are then derived by reading back the stored
 * nutritionInfo, so they must run after it.
 */
package com.eldalix.app.productdetaillanding.domain.mapper.componentupdater.productaccordion.productsupplementfactsmodel

import com.eldalix.app.sdui.Translations.PDPStringsUtil
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ItemDetail
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.NewNutritionInfo
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.NutritionFacts

fun ProductAccordionFactsModel.mapToProductFactsModel(detail: ItemDetail?) {
    val childCatalogData = detail?.childCatalogData ?: emptyList()

    // A null detail gives an empty list rather than null, so the later stages read an empty list
    // and factData ends up empty.
    this.nutritionInfo = if (detail != null) {
        childCatalogData.map { childCatalog ->
            val nutritionInfo = childCatalog?.nutritionInfo

            // Null children and children without nutrition info map to null here and are removed
            // by filterNotNull, so the result can be shorter than childCatalogData.
            if (childCatalog == null || nutritionInfo == null) return@map null

            NewNutritionInfo(
                nutritionFacts = nutritionInfo.facts
                    ?.filter {
                        // A fact is kept when its identifier equals the value returned for true or
                        // for false. Both identifiers are looked up again for every fact.
                        it?.identifier == PDPStringsUtil.getInstance().getNutritionFactIdentifier(true) ||
                            it?.identifier == PDPStringsUtil.getInstance().getNutritionFactIdentifier(false)
                    }
                    ?.mapNotNull { facts ->
                        if (facts == null) return@mapNotNull null

                        NutritionFacts(
                            identifier = facts.identifier,
                            ingredients = facts.ingredients?.filterNotNull(),
                            factData = facts.factData?.mapNotNull { data ->
                                if (data == null) return@mapNotNull null

                                com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.FactData(
                                    title = data.title,
                                    numberOfServings = data.numberOfServings,
                                    servingSize = data.servingSize,
                                    details = data.details?.filterNotNull(),
                                    nutrientDetails = data.nutrientDetails?.mapNotNull {
                                        val nutrientValue = it?.nutrientValue
                                        val nutrient = it?.nutrient
                                        // A nutrient entry is kept only when both nutrient and
                                        // nutrientValue are present. A missing dvvalue is allowed
                                        // and passed on as null.
                                        if (nutrientValue == null || nutrient == null) return@mapNotNull null

                                        com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.NutrientDetails(
                                            nutrient = nutrient,
                                            nutrientValue = nutrientValue,
                                            dvValue = it?.dvvalue
                                        )
                                    } ?: emptyList()
                                )
                            } ?: emptyList()
                        )
                    } ?: emptyList(),
                ingredients = nutritionInfo.ingredients?.filterNotNull()
            )
        }.filterNotNull()
    } else {
        emptyList()
    }

    // Collects every FactData of every kept fact across all entries, in order. For example, two
    // entries that each have one fact with two rows give four rows.
    this.factData = nutritionInfo?.flatMap { data ->
        data.nutritionFacts?.flatMap { facts ->
            facts?.factData ?: emptyList()
        } ?: emptyList()
    } ?: emptyList()

    // An empty result is stored as null
    this.nutrientDetails = nutritionInfo?.flatMap { data ->
        data.nutritionFacts?.flatMap { nutritionFact ->
            nutritionFact?.factData ?: emptyList()
        } ?: emptyList()
    }?.flatMap { faData ->
        faData.nutrientDetails ?: emptyList()
    }?.filterNotNull()?.takeIf { it.isNotEmpty() }

    // Only the first fact of the first entry sets identifier. It is null when nutritionInfo is
    // empty or when that entry has no facts.
    this.identifier = nutritionInfo?.firstOrNull()?.nutritionFacts?.firstOrNull()?.identifier
}
