/*
 * Turns each network result for the app header into a Response for a downstream collector. A
 * successful body is parsed into an AppHeaderScaffoldDto, written to the repository's header cache
 * and then passed on. Every failure path checks the same cache. Under NETWORK_ELSE_CACHE, a stored
 * header is emitted as Success instead of the failure, so callers keep the last good header.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.common.AppHeaderScaffoldDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class AppHeaderCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<AppHeaderScaffoldDto>>,
    private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse>> {

    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    val dto = repository.jsonParser.encodeToObject(
                        value.data?.body.toString(),
                        AppHeaderScaffoldDto::class
                    )
                    // The cache is updated before emitting, so later failures under
                    // NETWORK_ELSE_CACHE fall back to this freshly parsed header.
                    repository.headerScaffoldCache.setCache(dto)
                    collector.emit(Response.Success(dto))
                } catch (ce: CancellationException) {
                    // Rethrown so that coroutine cancellation is not turned into an error or a
                    // cache fallback by the generic catch below.
                    throw ce
                } catch (e: NetworkException) {
                    emitFailure(e)
                } catch (e: Exception) {
                    emitFailure(e)
                }
            }
            is NetworkResult.Error -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cached = repository.headerScaffoldCache.getCache()
                    if (cached != null) {
                        collector.emit(Response.Success(cached))
                        return
                    }
                }
                // When no cached header replaces the failure, the Error keeps the code and message
                // from the network result.
                collector.emit(Response.Error(value.code, value.msg))
            }
            is NetworkResult.Exception -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cached = repository.headerScaffoldCache.getCache()
                    if (cached != null) {
                        collector.emit(Response.Success(cached))
                        return
                    }
                }
                collector.emit(Response.Exception(value.e))
            }
            else -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cached = repository.headerScaffoldCache.getCache()
                    // Under this policy with no cached copy, this branch emits nothing for the
                    // value.
                    if (cached != null) collector.emit(Response.Success(cached))
                } else {
                    collector.emit(Response.Error(-1, "UNKNOWN"))
                }
            }
        }
    }

    // Falls back to the cached header when the policy allows it; otherwise reports the failure.
    private suspend fun emitFailure(e: Exception) {
        // With an empty cache under NETWORK_ELSE_CACHE, control falls through to the Error below
        // without printing the stack trace.
        if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
            val cached = repository.headerScaffoldCache.getCache()
            if (cached != null) {
                collector.emit(Response.Success(cached))
                return
            }
        } else {
            e.printStackTrace()
        }

        collector.emit(Response.Error(null, e.message))
    }
}
