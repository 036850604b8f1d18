/*
 * Declares the use case that SDUI screens call for server-driven content, search result paging,
 * beacons, and cached or recently viewed data. Most fetches return a flow of pairs whose first
 * value tags the kind of response the second carries, so one collector can route different
 * payloads. Beacon triggers and clearCache are suspend functions.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.contentstack.model.common.SearchConfig
import com.eldalix.app.sdui.domain.usecase.client.ClientInfo
import com.eldalix.app.sdui.domain.usecase.client.SearchClientInfo
import com.eldalix.app.sdui.presentation.model.sortcomponent.SortComponentModel
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.Flow

interface BffUseCase {
    val NATIVE_SEARCH_UID_SUFFICE: String
    val YOUR_TOP_DEALS: String
    fun fetchFilteredCriteoResults(
        searchClientInfo: SearchClientInfo,
        query: String,
        category: String?
    ) : Flow<Pair<BffResponseType, ApiResponse<*>>>
    suspend fun clearCache()
    fun fetchPlpMoreCriteoResults(
        searchClientInfo: SearchClientInfo,
        query: String,
        category: String?
    ) : Flow<Pair<BffResponseType, ApiResponse<*>>>

    /**
     * This SearchClientInfo overload takes a nullable sort order and defaults shouldNotDelay to
     * true. The ClientInfo overload below requires both, so the argument type picks the overload.
     */
    fun fetchMoreCriteoResults(
        searchClientInfo: SearchClientInfo,
        query: String,
        category: String?,
        shouldNotDelay: Boolean = true,
        sortOrder: String?
    ) : Flow<Pair<BffResponseType, ApiResponse<*>>>

    fun fetchMoreCriteoResults(
        clientInfo: ClientInfo,
        query: String,
        category: String?,
        shouldNotDelay: Boolean,
        sortOrder: String
    ) : Flow<Pair<BffResponseType, ApiResponse<*>>>
    /**
     * Defaults declared here apply to every call through the interface, since Kotlin overrides
     * cannot redeclare them. For example, transactionId and correlationId are empty unless given.
     */
    fun fetchBffResponse(
        sduiScaffoldContentModel: SdUiScaffoldContentModel?, criteoSku: String,
        category: String?,
        brandName: String?,
        searchConfig: SearchConfig?,
        pageNumber: Int,
        sortComponentModel: SortComponentModel?,
        shouldNotDelay: Boolean,
        filterSelectionManager: List<Pair<String, List<String>>>? = null,
        sortOrder: String = "",
        nativeClientInfo: ClientInfo?,
        transactionId: String = "",
        correlationId: String = "",
        callInitLandingPageBff: Boolean,
        fsaEligible: Boolean = false,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>>

    fun fetchBffResponse(
        sduiScaffoldContentModel: SdUiScaffoldContentModel?,
        criteoSku: String,
        category: String?,
        pageNumber: Int,
        sortComponentModel: SortComponentModel?,
        filterSelectionManager: List<Pair<String, List<String>>>? = null,
        sortOrder: String = "",
        clientInfo: SearchClientInfo,
        shouldNotDelay: Boolean,
    ): Flow<Pair<BffResponseType, ApiResponse<*>>>

    suspend fun triggerAdButlerBeacon(beaconUrl: String)
    suspend fun triggerCriteoBeacon(beaconUrl: String)

    suspend fun trigerAddToCartCriteoBecon(orderedQuantity: Int, productId: String, category: String, brand: String)

    /**
     * Being suspend and returning a flow, it must be called from a coroutine even to obtain the
     * flow, and the flow's items are nullable.
     */
    suspend fun fetchPlPAdobeResults(criteoSku:String,category: String): Flow<Response<BffResponseDto>?>

    /**
     * Returns synchronously and is nullable, so callers must handle a key with no cached page.
     */
    fun getCategoryLandingPageCache(key:String): CategoryLandingPageDto?

    suspend fun getRecentlyViewed(skuItems: List<String>, queryEndpointId: String): Flow<Response<BffResponseDto>>
}
