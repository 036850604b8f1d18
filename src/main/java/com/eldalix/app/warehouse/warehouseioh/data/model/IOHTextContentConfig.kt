package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.Serializable

/**
 * Text values for inventory on hand.
 */
@Serializable
data class IOHTextContentConfig(
    val searchDateText: String? = null,
    val activeTpdEndDateText: String? = null,
    val searchTimeText: String? = null,
    val savingsTitle: String? = null,
    val savingsPurchaseMaxLimit: String? = null,
    val iohSearchPurchaseMaxLimit: String? = null
)
