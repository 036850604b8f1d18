/*
 * Holds settings decoded with kotlinx.serialization: search and order endpoint URLs, search and
 * sort limits, a nested SavingConfig and terms excluded from analytics.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes to null rather than failing;
 * cakeOrderCalenderUrl and excluded read the differently named keys given in their SerialName
 * annotations.
 */
@Serializable
data class WarehouseIOHConfig(
    val searchByItemUrl: String? = null,
    val searchByNearbyUrl: String? = null,
    val savingsByWarehouseUrl: String? = null,
    @SerialName("cakeOrderCalendarUrl")
    val cakeOrderCalenderUrl: String? = null,
    val cakeOrderSubmitUrl: String? = null,
    val relevance: Int? = null,
    val whitelist: String? = null,
    val maxIOHTextSearchLength: Int? = null,
    val maxWhCount: String? = null,
    val sortField: String? = null,
    val sortDirection: String? = null,
    val whmod: String? = null,
    val savings: SavingConfig? = null,
    @SerialName("excludedTermsForAnalytics")
    val excluded: List<String>? = null,
)
