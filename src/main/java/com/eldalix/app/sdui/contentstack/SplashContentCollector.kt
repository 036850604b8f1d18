/*
 * Converts each network result for the splash content into a Response and forwards it to the
 * wrapped downstream collector, adapting one flow's values to another. A successful body is parsed
 * into banners, and its first entry is stored in the repository's splash banner cache and emitted.
 * Parse failures, error results and exceptions fall back to that cache only when the policy is
 * NETWORK_ELSE_CACHE; other policies pass the failure through as an error or exception response.
 * Banners written to the cache here on success are what later failures read back.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerDto
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannerEntryDto
import com.eldalix.app.sdui.contentstack.model.splash.SplashBannersDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

// Maps a splash network result to a response, falling back to the cached entry under NETWORK_ELSE_CACHE.
internal class SplashContentCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<SplashBannerEntryDto>>,
    private val cachePolicy: CachePolicy
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    /**
     * Called once per upstream value; each branch emits at most one Response to collector, in the
     * order results arrive.
     */
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when(value) {
            is NetworkResult.Success -> {
                try {
                    // The response body is turned into text and parsed as SplashBannersDto; a
                    // parse failure is handled by the catch blocks below rather than escaping the
                    // flow.
                    val splashBannerResponse = repository.jsonParser.encodeToObject(
                        value.data?.body.toString(),
                        SplashBannersDto::class
                    )
                    // Only the first entry is used. A null entries list gives null here, while an
                    // empty list makes get(0) throw, which the general Exception branch handles.
                    val firstBanner = splashBannerResponse.entries?.get(0)

                    if (firstBanner != null) {
                        // The cache is written before emitting so that a later failed fetch under
                        // NETWORK_ELSE_CACHE can serve this banner.
                        repository.splashBannerCache.setCache(firstBanner)
                        collector.emit(Response.Success(firstBanner))
                    } else {
                        collector.emit(Response.Error(null, "no data"))
                    }
                } catch (ce: CancellationException) {
                    // CancellationException is an Exception subtype, so it must be caught before
                    // the general branch and rethrown to let coroutine cancellation propagate
                    // instead of becoming an error response.
                    throw ce
                } catch (ne: NetworkException) {
                    // Under NETWORK_ELSE_CACHE a cached banner replaces the failure as a success;
                    // with an empty cache the exception message is emitted as the error, with a
                    // null code.
                    when (cachePolicy) {
                        CachePolicy.NETWORK_ELSE_CACHE -> {
                            val cachedBanner = repository.splashBannerCache.getCache()
                            if (cachedBanner != null) {
                                collector.emit(Response.Success(cachedBanner))
                            } else {
                                collector.emit(Response.Error(null, ne.message))
                            }
                        }
                        else -> {
                            ne.printStackTrace()
                            collector.emit(Response.Error(null, ne.message))
                        }
                    }
                } catch (e: Exception) {
                    when (cachePolicy) {
                        CachePolicy.NETWORK_ELSE_CACHE -> {
                            val cachedBanner = repository.splashBannerCache.getCache()
                            if (cachedBanner != null) {
                                collector.emit(Response.Success(cachedBanner))
                            } else {
                                collector.emit(Response.Error(null, e.message))
                            }
                        }
                        else -> {
                            e.printStackTrace()
                            collector.emit(Response.Error(null, e.message))
                        }
                    }
                }
            }

            is NetworkResult.Error -> {
                when (cachePolicy) {
                    CachePolicy.NETWORK_ELSE_CACHE -> {
                        val cachedBanner = repository.splashBannerCache.getCache()
                        if (cachedBanner != null) {
                            collector.emit(Response.Success(cachedBanner))
                        } else {
                            // The result's own code and message are kept, unlike the parse-failure
                            // errors above, which carry a null code.
                            collector.emit(Response.Error(value.code, value.msg))
                        }
                    }
                    else -> {
                        collector.emit(Response.Error(value.code, value.msg))
                    }
                }
            }

            is NetworkResult.Exception -> {
                when (cachePolicy) {
                    CachePolicy.NETWORK_ELSE_CACHE -> {
                        val cachedBanner = repository.splashBannerCache.getCache()
                        if (cachedBanner != null) {
                            collector.emit(Response.Success(cachedBanner))
                        } else {
                            // On a cache miss the original throwable is forwarded unchanged as
                            // Response.Exception.
                            collector.emit(Response.Exception(value.e))
                        }
                    }
                    else -> {
                        collector.emit(Response.Exception(value.e))
                    }
                }
            }

            else -> {
                // Covers any other NetworkResult subtype. Under NETWORK_ELSE_CACHE a cache hit is
                // emitted as success; every other policy emits error code -1 with message UNKNOWN.
                when (cachePolicy) {
                    CachePolicy.NETWORK_ELSE_CACHE -> {
                        val cachedBanner = repository.splashBannerCache.getCache()
                        if (cachedBanner != null) {
                            collector.emit(Response.Success(cachedBanner))
                        }
                    }
                    else -> {
                        collector.emit(Response.Error(-1, "UNKNOWN"))
                    }
                }
            }
        }
    }

}
