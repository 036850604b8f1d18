/*
 * Declares the BFF data operations: fetching curated product, Criteo, Adobe and AdButler content
 * as flows of wrapped responses, clearing the cache, and firing Criteo beacons.
 */
package com.eldalix.app.sdui.bff

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.cache.CachePolicy
import kotlinx.coroutines.flow.Flow

/**
 *
 * BffLayerRepository for fetching BFF data.
 *
 */

interface BffLayerRepository {

    /**
     * Only this fetch is a suspend function, so it must be called from a coroutine even before the
     * flow is collected. isPharmacyApp is nullable and defaults to false.
     */
    suspend fun fetchCuratedProductContent(
        isPharmacyApp: Boolean? = false,
        bffRequest: BffRequest,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ONLY
    ): Flow<Response<BffResponseDto>>

    /**
     * Like the other fetches, this one uses NETWORK_ONLY when no cache policy is given.
     */
    fun fetchCriteoContent(
        bffrequest: BffRequest,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ONLY
    ): Flow<Response<BffResponseDto>>

    fun fetchAdobeProductContent(
        bffrequest: BffRequest,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ONLY
    ): Flow<Response<BffResponseDto>>

    fun fetchAdButlerContent(
        bffrequest: BffRequest,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ONLY
    ): Flow<Response<BffResponseDto>>

    suspend fun clearCache()

    suspend fun triggerCriteoBeacon(beaconUrl: String)

    /**
     * Takes the beacon payload as string key-value pairs rather than a URL.
     */
    suspend fun triggerAddToCartCriteoBeacon(requestBody: Map<String, String>)
}
