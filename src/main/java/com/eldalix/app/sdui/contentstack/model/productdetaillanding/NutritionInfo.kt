/*
 * Models product nutrition content for serialization; each list defaults to null when its key is
 * absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import com.eldalix.app.sdui.util.FactsSerializer
import kotlinx.serialization.Serializable

/**
 * The facts list decodes through FactsSerializer; drugFacts and ingredients may hold null entries.
 */
@Serializable
data class NutritionInfo(
    @Serializable(with = FactsSerializer::class)
    val facts: List<Facts>? = null,
    val drugFacts: List<DrugFact?>? = null,
    val ingredients: List<String?>? = null,
)
