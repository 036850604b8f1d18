package com.eldalix.app.sdui.contentstack

import com.eldalix.app.contentstack.model.PageSettingsDto
import com.eldalix.app.contentstack.model.PageSettingsResponseDto
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector used by fetchPageSettingsEntries().
 *
 * It maps each network result to a [Response] on the outer collector. It caches the
 * entries of successful responses. With [CachePolicy.NETWORK_ELSE_CACHE], it falls back
 * to cached entries when the request throws or the result is unknown.
 */
internal class FetchPageSettingsCollector<T>(
        private val impl: ContentstackDeliveryRepositoryImpl,
        private val collector: FlowCollector<Response<List<PageSettingsDto>>>,
        private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(result: NetworkResult<RetrofitResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                try {
                    val body = result.data.body?.toString()

                    // A blank body counts the same as a missing one. It is reported with code -1
                    // and leaves the cache unchanged.
                    if (body != null && body.isNotBlank()) {
                        val response = impl.json.decodeFromString<PageSettingsResponseDto>(body)
                        val entries = response.entries

                        // Store flat list in cache
                        impl.pageSettingsCache.setCache(entries)

                        // Wrap entries in a Response
                        collector.emit(Response.Success(entries))
                    } else {
                        collector.emit(Response.Error(-1, "Empty response body"))
                    }
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: Exception) {
                    // A malformed body makes decoding throw, so it ends up here with the same
                    // cache policy.
                    impl.handleError(collector, e, cachePolicy)
                }
            }
            is NetworkResult.Error -> {
                // Error results never read the cache, even under NETWORK_ELSE_CACHE. A null
                // message becomes "Unknown error".
                collector.emit(Response.Error(result.code, result.msg ?: "Unknown error"))
            }
            is NetworkResult.Exception -> {
                // Only NETWORK_ELSE_CACHE falls back to the cache. When the cache returns null,
                // the exception is still emitted.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    // Try cache on exception
                    impl.pageSettingsCache.getCache()?.let { cachedEntries ->
                        collector.emit(Response.Success(cachedEntries))
                        // Returning here skips the exception emit below, so the outer collector
                        // gets a single response.
                        return
                    }
                }
                collector.emit(Response.Exception(result.e))
            }
            else -> {
                // Only try cache if client explicitly requested NETWORK_ELSE_CACHE
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    // Try to emit from cache on unknown response
                    impl.pageSettingsCache.getCache()?.let { cachedEntries ->
                        collector.emit(Response.Success(cachedEntries))
                        return
                    }
                } else {
                    // Other policies: emit unknown error directly
                    collector.emit(Response.Error(-1, "Unknown response"))
                }
            }
        }
    }
}
