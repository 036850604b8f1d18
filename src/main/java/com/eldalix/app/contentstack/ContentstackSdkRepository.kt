/*
 * Declares fetching page settings entries for the given development keys as a Flow of Response,
 * with CACHE_ELSE_NETWORK as the default cache policy.
 */
package com.eldalix.app.contentstack

import com.bratevan.sdk.CachePolicy
import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.Flow

interface ContentstackSdkRepository {
    suspend fun fetchPageSettingsEntries(
        developmentKeys: List<String>,
        cachePolicy: CachePolicy = CachePolicy.CACHE_ELSE_NETWORK,
    ): Flow<Response<List<PageSettingsDto>>>
}
