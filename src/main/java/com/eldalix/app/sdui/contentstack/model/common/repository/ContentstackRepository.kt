/*
 * Declares the suspend operations a content repository offers: loading a search rule and the
 * search pages as flows, building BffRequest objects for several ad sources, producing parameter
 * lists and maps, and clearing a cache.
 */
package com.eldalix.app.sdui.contentstack.model.common.repository

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import com.eldalix.app.sdui.contentstack.model.search.SearchRuleDto
import com.eldalix.app.sdui.util.BffResponseType
import kotlinx.coroutines.flow.Flow

interface ContentstackRepository {
    /**
     * Only the search rule is wrapped in Response; the two page fetches emit PageRepoModel values
     * directly.
     */
    suspend fun fetchSearchRule(query: String): Flow<Response<SearchRuleDto>>
    suspend fun fetchZeroSearchPage(): Flow<PageRepoModel>
    suspend fun fetchSearchPage(): Flow<PageRepoModel>
    suspend fun fetchAdobeMBoxIds(type: BffResponseType): List<String>
    suspend fun fetchAdobeProductMultiItemParams(vin: String): Map<String, String>
    suspend fun fetchAdobeProductRequest(
        itemParam: List<Pair<String, List<String>>>,
    ): BffRequest

    suspend fun fetchAdobeTargetRequest(
        mboxNames: List<String>,
        digitalProfileId: String,
    ): BffRequest?

    suspend fun clearCache()

    /**
     * slot is the only argument with a default (null); criteoId, bannerId and limit are nullable
     * but must still be passed.
     */
    suspend fun fetchBffCriteoRequest(
        criteoId: String?,
        placement: Int,
        slot: String? = null,
        bannerId: String?,
        limit: Int?,
    ): BffRequest?

    suspend fun fetchBffAdButlerRequest(zoneId: String?): BffRequest?
    suspend fun getAddToCartCriteoBeconRequest(
        addToCartCorrelationId: Int,
        countryCode: String,
        criteoId: String,
        currencyCode: String,
    ): MutableMap<String,String>
}
