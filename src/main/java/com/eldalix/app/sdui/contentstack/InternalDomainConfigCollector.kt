/*
 * Turns a flow of raw network results into parsed internal domain config responses and forwards
 * them to the wrapped collector. On success, the body text is parsed into the DTO, stored in the
 * repository's cache, and emitted after mapping. Every failure path follows the same rule: a
 * thrown exception, an error result, an exception result or an unknown result is answered from the
 * cache when the policy is NETWORK_ELSE_CACHE and the cache holds a value. Otherwise the failure
 * is reported as an error or exception response.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.common.InternalDomainConfigDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class InternalDomainConfigCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<InternalDomainConfigDto>>,
    private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) { when (value) {
        is NetworkResult.Success -> try {
            // A result of another type makes the cast fail with ClassCastException, which the
            // generic Exception handler below catches.
            val result = repository.jsonParser.encodeToObject(
                value.data?.body.toString(),
                InternalDomainConfigDto::class,
            ) as InternalDomainConfigDto
            // The cache is written before the downstream emit. If that emit throws anything other
            // than cancellation, the handlers below run and may deliver the cached value instead.
            repository.internalDomainConfigCache.setCache(result)
            collector.emit(Response.Success(result.mapToInternalDomainConfigDto()))
        } catch (ce: CancellationException) {
            // This catch must come before catch (Exception), because CancellationException is an
            // Exception. Without it, a cancelled coroutine would be turned into an error response
            // instead of stopping.
            throw ce
        } catch (ne: NetworkException) {
            if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                val data = repository.internalDomainConfigCache.getCache()
                if (data != null) {
                    // Cached values are emitted as stored, without the
                    // mapToInternalDomainConfigDto call used on the success path.
                    collector.emit(Response.Success(data))
                } else {
                    collector.emit(Response.Error(message = ne.message))
                }
            } else {
                ne.printStackTrace()
                collector.emit(Response.Error(message = ne.message))
            }
        } catch (e: Exception) {
            if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                val data = repository.internalDomainConfigCache.getCache()
                if (data != null) {
                    collector.emit(Response.Success(data))
                } else {
                    collector.emit(Response.Error(message = e.message))
                }
            } else {
                e.printStackTrace()
                collector.emit(Response.Error(message = e.message))
            }
        }
        is NetworkResult.Error -> {
            if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                val data = repository.internalDomainConfigCache.getCache()
                if (data != null) {
                    collector.emit(Response.Success(data))
                } else {
                    // The server's code and message are passed through unchanged.
                    collector.emit(Response.Error(value.code, value.msg))
                }
            } else {
                collector.emit(Response.Error(value.code, value.msg))
            }
        }
        is NetworkResult.Exception -> {
            if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                val data = repository.internalDomainConfigCache.getCache()
                if (data != null) {
                    collector.emit(Response.Success(data))
                } else {
                    collector.emit(Response.Exception(value.e))
                }
            } else {
                collector.emit(Response.Exception(value.e))
            }
        }
        else -> {
            // Unknown result: serve the cached config if allowed, nothing is emitted when the cache is empty
            if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                val data = repository.internalDomainConfigCache.getCache()
                if (data != null) {
                    collector.emit(Response.Success(data))
                }
            } else {
                // A code of -1 with "UNKNOWN" marks a result that none of the branches above
                // matched.
                collector.emit(Response.Error(-1, "UNKNOWN"))
            }
        }
    }
    }
}
