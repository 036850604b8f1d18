/*
 * Describes a child catalog entry: order quantity limits, publish, buy and inventory flags, and
 * nutrition data.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any field is absent from the input.
 */
@Serializable
data class ChildCatalogData(
    val id: String? = null,
    val minItemOrderQty: Long? = null,
    val maxItemOrderQty: Long? = null,
    val itemSequence: Double? = null,
    val isPublished: Boolean? = null,
    val isBuyable: Boolean? = null,
    val model: String? = null,
    val imageVariantName: String? = null,
    val inventoryAvailable: Boolean? = null,
    val nutritionInfo: NutritionInfo? = null,
    var isBigandBulky: Boolean? = null
)
