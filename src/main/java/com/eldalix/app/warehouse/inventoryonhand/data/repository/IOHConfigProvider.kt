/*
 * Exposes inventory-on-hand and cake-order configuration as read-only properties, along with
 * suspend lookups that turn a URL string into a host. Consumers read the properties directly and
 * collect configUpdatedFlow to learn when the values change, then read them again. Apart from
 * barcodeErrorMessageTimeLimit and configUpdatedFlow, every property is nullable, so each caller
 * needs its own fallback.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.repository

import com.eldalix.app.warehouse.cakeorder.data.model.CakeOrderConfiguration
import com.eldalix.app.warehouse.cakeorder.domain.model.CakeOrderUIConfigResponse
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHHidePriceList
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHPDPImageDisclaimerMessage
import com.eldalix.app.warehouse.warehouseioh.data.model.IOHShowroomLocationsDto
import com.eldalix.app.warehouse.inventoryonhand.data.model.IOHTextContentConfig
import com.eldalix.app.warehouse.inventoryonhand.data.model.contentstack.WhseToolsCSConfigResponse
import kotlinx.coroutines.flow.Flow

/**
 * Groups search limits, sort defaults, savings parameters, URLs and content models behind one
 * injectable contract.
 */
interface IOHConfigProvider {

    /**
     * Several values are typed loosely: whiteList and maxWhCount are Strings, so callers parse
     * them rather than receiving numbers.
     */
    val whiteList : String?
    val whseToolsCSConfiguration: WhseToolsCSConfigResponse?
    val iOHHidePriceList: IOHHidePriceList?
    val maxIOHTextSearchLength :Int?
    val maxWhCount: String?
    val sortField: String?
    val sortDirection: String?
    val barcodeErrorMessageTimeLimit: Long
    /**
     * These Int settings carry no units in their types, so each consumer decides how to read them.
     */
    val relevance: Int?
    val savingLimit: Int?
    val cacheDuration: Int?
    val savingsCompanyNumber: Int?
    val savingsInventoryStatues: List<String>?
    val whmod: String?
    val fsaTermsSearch: List<String>?
    val textContent: IOHTextContentConfig?
    val cakeOrderUiConfiguration: CakeOrderUIConfigResponse?
    val cakeOrderWarehouseList: CakeOrderConfiguration?
    val searchByItemUrl: String?
    val searchByNearbyUrl: String?
    val savingByWarehouseUrl: String?

    val configUpdatedFlow: Flow<Boolean>
    /**
     * Both host lookups suspend and may return null, which callers must handle before building a
     * request.
     */
    suspend fun getBffIOHHost(urlString: String): String?

    suspend fun getCakeOrderHost(urlString: String): String?

    val imageDisclaimer: IOHPDPImageDisclaimerMessage?

    val showroomWarehouseList: IOHShowroomLocationsDto?

    val orderCakeUrl: String?
    val orderCalendarUrl: String?
}
