/*
 * Converts each network result for the warehouse configuration into a Response for a downstream
 * flow collector. On success it parses the body into a WarehouseDto, stores it in the repository's
 * warehouse config cache, maps it and emits it. On any failure, the NETWORK_ELSE_CACHE policy
 * emits the cached value if there is one; otherwise, or under any other policy, it forwards an
 * error or exception. The repository's cache is the state shared between successful fetches and
 * later fallbacks.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.common.WarehouseDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the downstream collector, so each upstream emission yields at most one downstream
 * emission.
 */
internal class WarehouseConfigCollector<R>(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<WarehouseDto>>,
    private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    // A failed parse or a failed cast to WarehouseDto is thrown here and handled
                    // by the catch clauses below.
                    val warehouseConfigDto = repository.jsonParser.encodeToObject(
                        value.data?.body.toString(),
                        WarehouseDto::class,
                    ) as WarehouseDto
                    // The raw parsed DTO is cached before mapping, so it stays cached even if
                    // mapping or the downstream emit throws afterwards.
                    repository.warehouseConfigCache.setCache(warehouseConfigDto)
                    val warehouseConfig = warehouseConfigDto.mapToWareHouseConfigDto()
                    collector.emit(Response.Success(data = warehouseConfig))
                } catch (ce: CancellationException) {
                    // Cancellation is rethrown first because CancellationException is an
                    // Exception, and the general catch below would otherwise swallow the
                    // coroutine's cancellation.
                    throw ce
                } catch (e: NetworkException) {
                    // Under NETWORK_ELSE_CACHE a failure inside the try falls back to the cache;
                    // without a cached value, the exception message goes out as an error.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cache = repository.warehouseConfigCache.getCache()
                        if (cache != null) {
                            collector.emit(Response.Success(data = cache))
                        } else {
                            collector.emit(Response.Error(message = e.message))
                        }
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                } catch (e: Exception) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cache = repository.warehouseConfigCache.getCache()
                        if (cache != null) {
                            collector.emit(Response.Success(data = cache))
                        } else {
                            collector.emit(Response.Error(message = e.message))
                        }
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                }
            }
            is NetworkResult.Error -> {
                // A failed HTTP response keeps its code and message when no cached value replaces
                // it.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cache = repository.warehouseConfigCache.getCache()
                    if (cache != null) {
                        collector.emit(Response.Success(data = cache))
                    } else {
                        collector.emit(Response.Error(value.code, message = value.msg))
                    }
                } else {
                    collector.emit(Response.Error(value.code, message = value.msg))
                }
            }
            is NetworkResult.Exception -> {
                // A transport-level exception is forwarded as Response.Exception unless a cached
                // value can be served instead.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cache = repository.warehouseConfigCache.getCache()
                    if (cache != null) {
                        collector.emit(Response.Success(data = cache))
                    } else {
                        collector.emit(Response.Exception(value.e))
                    }
                } else {
                    collector.emit(Response.Exception(value.e))
                }
            }
            else -> {
                // For any other result type under NETWORK_ELSE_CACHE with an empty cache, nothing
                // is emitted; other policies emit code -1 with the message UNKNOWN.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cache = repository.warehouseConfigCache.getCache()
                    if (cache != null) {
                        collector.emit(Response.Success(data = cache))
                    }
                } else {
                    collector.emit(
                        Response.Error(
                            code = -1,
                            message = "UNKNOWN",
                        ),
                    )
                }
            }
        }
    }
}
