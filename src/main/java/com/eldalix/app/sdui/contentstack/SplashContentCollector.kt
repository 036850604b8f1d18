package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerDto
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import kotlinx.coroutines.flow.FlowCollector

// Maps a splash network result to a response, falling back to the cached entry under NETWORK_ELSE_CACHE.
internal class SplashContentCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<SplashBannerEntryDto?>>,
    private val cachePolicy: CachePolicy
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    // The body is parsed from its string form. A parse result of another type
                    // fails the cast and reaches the generic catch.
                    val data = repository.jsonParser.encodeToObject(
                        value.data?.body.toString(),
                        SplashBannerDto::class
                    ) as SplashBannerDto
                    // A null entry throws here and is caught below like a parse failure. The cache
                    // is written before emitting, so a later failed fetch under NETWORK_ELSE_CACHE
                    // can return this entry.
                    repository.splashBannerCache.setCache(data.entry!!)
                    collector.emit(Response.Success(data.entry))
                } catch (e: NetworkException) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cachedApiResponse =
                            repository.splashBannerCache.getCache()
                        // The Error is emitted only when no entry is cached, since emit returns
                        // Unit rather than null.
                        cachedApiResponse?.let {
                            collector.emit(Response.Success(it))
                        } ?: collector.emit(Response.Error(msg = e.message))
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(msg = e.message))
                    }
                } catch (e: Exception) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cachedApiResponse =
                            repository.splashBannerCache.getCache()
                        cachedApiResponse?.let {
                            collector.emit(Response.Success(it))
                        } ?: collector.emit(Response.Error(msg = e.message))
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(msg = e.message))
                    }
                }
            }

            is NetworkResult.Error -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cachedApiResponse =
                        repository.splashBannerCache.getCache()
                    cachedApiResponse?.let {
                        collector.emit(Response.Success(it))
                    } ?: collector.emit(Response.Error(value.code, value.msg))
                } else {
                    // The server's code and message pass through unchanged when the cache is not
                    // consulted.
                    collector.emit(Response.Error(value.code, value.msg))
                }
            }

            is NetworkResult.Exception -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cachedApiResponse =
                        repository.splashBannerCache.getCache()
                    cachedApiResponse?.let {
                        collector.emit(Response.Success(it))
                    } ?: collector.emit(Response.Exception(value.e))
                } else {
                    collector.emit(Response.Exception(value.e))
                }
            }

            else -> {
                // A result of any other kind falls back to the cached entry. Under
                // NETWORK_ELSE_CACHE with nothing cached, nothing is emitted at all.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cachedApiResponse =
                        repository.splashBannerCache.getCache()
                    cachedApiResponse?.let {
                        collector.emit(Response.Success(it))
                    }
                } else {
                    collector.emit(Response.Error(-1, "UNKNOWN"))
                }
            }
        }
    }
}
