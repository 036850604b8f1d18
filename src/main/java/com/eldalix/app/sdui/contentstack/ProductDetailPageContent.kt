/*
 * Serves product detail landing content from the repository cache or the network, depending on the
 * cache policy, and forwards network responses through ProductDetailPageLandingCollector.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits cached product detail page content according to [cachePolicy], then loads it from the network when needed.
 */
internal suspend fun FlowCollector<Response<ProductDetailPageLandingDto>>.productDetailPageContent(
    cachePolicy: CachePolicy,
    repository: ContentstackDeliveryRepositoryImpl,
    entryId: String,
) {
    if (cachePolicy == CachePolicy.CACHE_ONLY ||
        cachePolicy == CachePolicy.CACHE_ELSE_NETWORK ||
        cachePolicy == CachePolicy.CACHE_THEN_NETWORK
    ) {
        val cachedData = repository.productDetailLandingPageCache.getCache()
        if (cachedData != null) {
            emit(Response.Success(cachedData))
        }
        // CACHE_ONLY stops here even on a miss and emits nothing, and CACHE_ELSE_NETWORK stops
        // only after a hit. CACHE_THEN_NETWORK continues, so collectors may see cached data
        // followed by a network result.
        if (cachePolicy == CachePolicy.CACHE_ONLY || (cachePolicy == CachePolicy.CACHE_ELSE_NETWORK && cachedData != null)) {
            return
        }
    }

    // Other policies skip the cache entirely and start here.
    repository.makeProductDetailPageApiCall(entryId, cachePolicy)
        .collect(ProductDetailPageLandingCollector(this))
}
