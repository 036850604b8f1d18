/*
 * Declares how AdButler ad content is fetched for a BFF request, as a flow of wrapped responses.
 */
package com.eldalix.app.sdui.bff

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import com.eldalix.app.sdui.cache.CachePolicy
import kotlinx.coroutines.flow.Flow

/**
 *
 * AdButlerRepository for fetching the data from Adbutler URL.
 *
 */

interface AdButlerRepository {

    /**
     * When no policy is passed, the cache policy is NETWORK_ONLY.
     */
    fun fetchAdButlerContent(
        request: BffRequest,
        cachePolicy: CachePolicy = CachePolicy.NETWORK_ONLY
    ): Flow<Response<BffResponseDto>>
}
