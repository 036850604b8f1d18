/*
 * Declares the home-screen content contract: homepage, readiness and announcement data arrive as
 * Flows of nullable values, while clearCache, the BffRequest builders and the parameter and id
 * lookups are suspend calls. fetchAdobeProductRequest turns a list of string keys paired with
 * string lists into a BffRequest.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.nativehome.BffResponseType
import com.eldalix.app.nativehome.data.repository.model.AnnouncementAdRepoModel
import com.eldalix.app.nativehome.data.repository.model.HomeScreenRepoModel
import kotlinx.coroutines.flow.Flow

interface ContentstackRepository {
    fun fetchHomepage(): Flow<HomeScreenRepoModel?>
    fun isHomeScreenReady(): Flow<Boolean?>
    fun fetchAnnouncementAd(): Flow<AnnouncementAdRepoModel?>
    suspend fun clearCache()
    suspend fun fetchBffCriteoRequest(): BffRequest
    suspend fun fetchBffCurateProductRequest(): BffRequest
    suspend fun fetchBffAdButlerRequest(): BffRequest
    suspend fun fetchAdobeProductRequest(adobeResponse: List<Pair<String, List<String>>>): BffRequest
    suspend fun fetchAdobeProductMultiItemParams(mBoxId: String): Map<String, String>
    suspend fun fetchAdobeMBoxIds(requestType: BffResponseType): List<String>
}
