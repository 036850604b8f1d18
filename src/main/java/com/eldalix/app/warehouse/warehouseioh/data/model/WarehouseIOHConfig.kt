/*
 * Holds the URLs and search, sort and order settings for the warehouse features, decoded from JSON
 * with kotlinx.serialization.
 */
package com.eldalix.app.warehouse.warehouseioh.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WarehouseIOHConfig(
    val searchByItemUrl: String? = null,
    val searchByNearbyUrl: String? = null,
    val savingsByWarehouseUrl: String? = null,
    @SerialName("cakeOrderCalendarUrl") val cakeOrderCalenderUrl: String? = null,
    val cakeOrderSubmitUrl: String? = null,
    @SerialName("cakeOrderCalendarUrlExt") val cakeOrderCalenderUrlExt: String? = null,
    val cakeOrderSubmitUrlExt: String? = null,
    val warehouseOrderCalendarUrl: String? = null,
    val warehouseOrderSubmitUrl: String? = null,
    val orderClientIdentifier: String? = null,
    val relevance: Int? = null,
    val whitelist: String? = null,
    val maxIOHTextSearchLength: Int? = null,
    val maxWhCount: String? = null,
    val sortField: String? = null,
    val sortDirection: String? = null,
    val whmod: String? = null,
    val savings: SavingConfig? = null,
    @SerialName("excludedTermsForAnalytics") val excluded: List<String>? = null,
)
