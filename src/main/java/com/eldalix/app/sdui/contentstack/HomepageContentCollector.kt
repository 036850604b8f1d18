/*
 * Turns the network results for a homepage-style request into Response values that pair a parsed
 * HomepageDto with a changed flag, and passes them to the downstream collector. On success the
 * body is parsed through the repository and compared with the cached copy. The cache is updated
 * for request types 0 and 2, and the page is emitted. When appViewName is non-empty, an Adobe
 * fetch then runs and its responses go to HomepageEmitCollector along with the same parsed page.
 * On failure, the NETWORK_ELSE_CACHE policy can fall back to homepageCache or couponOffersCache,
 * emitted with the flag false; otherwise an error is emitted.
 */
package com.eldalix.app.sdui.contentstack

import android.util.Log
import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * requestType picks the cache. 0 uses homepageCache, 2 uses couponOffersCache, and 3 only changes
 * the NetworkException path. Any other value is compared against homepageCache but never stored.
 */
internal class HomepageContentCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val requestType: Int,
    private val isIncludeAllEnabled: Boolean,
    private val collector: FlowCollector<Response<Pair<HomepageDto, Boolean>>>,
    private val appViewName: String,
    private val cachePolicy: CachePolicy,
) :
    FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                // When data is null, the safe call gives null and toString turns it into the text
                // "null", which is still handed to the parser.
                val response = value.data?.body.toString()
                try {
                    val parsedResponse =
                        with(repository) { parseHomepageDto(repository, requestType, response, isIncludeAllEnabled) }

                    // Computed before the cache write below, so it compares against the previous
                    // coupon offers for request type 2 and the previous homepage otherwise. With no
                    // cache it compares against 0, so it is true unless the parsed hash is itself 0.
                    val hasChanges =
                        parsedResponse.hashCode() != ((if (requestType == 2) repository.couponOffersCache.getCache() else repository.homepageCache.getCache())?.hashCode() ?: 0)
                    // The write happens after the comparison, so hasChanges reflects the previous
                    // content. A type 3 request compares against the homepage cache but leaves it
                    // untouched.
                    if (requestType == 0) repository.homepageCache.setCache(parsedResponse)
                    if (requestType == 2)
                        repository.couponOffersCache.setCache(parsedResponse)
                    // The fresh page is emitted before the Adobe step runs, so a failure there
                    // cannot hold back the page that was already parsed.
                    collector.emit(Response.Success(Pair(parsedResponse, hasChanges)))

                    // AdobeTarget optimized content responses after page fetch
                    if (appViewName.isNotEmpty()) {
                        // Adobe failures are logged and swallowed here. Otherwise they would reach
                        // the outer catches, which emit a cached page or an error after a success
                        // was already sent.
                        try {
                            repository.pageScaffoldingManager.fetchGlobalMboxAndTriggerAdobe()
                            AdobeResponseObject.collectValidAdobeResponse(appViewName)
                                .collect(
                                    HomepageEmitCollector(
                                        response,
                                        appViewName,
                                        repository,
                                        requestType,
                                        isIncludeAllEnabled,
                                        parsedResponse,
                                        collector,
                                    ),
                                )
                        } catch (e: Exception) {
                            Log.e(
                                "ContentstackDeliveryRepositoryImpl",
                                "Failed A/B testing optimization for fetchHomepageContent: ${e.message}",
                            )
                        }
                    }
                } catch (ce: CancellationException) {
                    // Cancellation is rethrown so it is not turned into an error or a cache
                    // emission. This catch must come before the Exception catch because
                    // CancellationException is an Exception subtype.
                    throw ce
                } catch (e: NetworkException) {
                    // Under NETWORK_ELSE_CACHE, types 0 and 2 read their own cache. Type 3 emits
                    // the error without a stack trace. Every other case prints the trace and emits
                    // the error. Each return leaves emit right away.
                    val cachedResponse = when {
                        cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 0 -> repository.homepageCache.getCache()
                        cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 2 -> repository.couponOffersCache.getCache()
                        cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 3 -> {
                            collector.emit(Response.Error(message = e.message))
                            return
                        }

                        else -> {
                            e.printStackTrace()
                            collector.emit(Response.Error(message = e.message))
                            return
                        }
                    }
                    // A cached page goes out with hasChanges false because it is the same content
                    // the caller already had.
                    if (cachedResponse != null) {
                        collector.emit(Response.Success(Pair(cachedResponse, false)))
                    } else {
                        collector.emit(Response.Error(message = e.message))
                    }
                } catch (e: Exception) {
                    // Only type 0 falls back to cache here. A parse failure for type 2 emits an
                    // error even under NETWORK_ELSE_CACHE, unlike the NetworkException path.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 0) {
                        val cachedResponse = repository.homepageCache.getCache()
                        if (cachedResponse != null) {
                            collector.emit(Response.Success(Pair(cachedResponse, false)))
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
                // With no usable cache, the server's code and message are forwarded unchanged.
                val cachedResponse =
                    when {
                        cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 0 -> repository.homepageCache.getCache()
                        cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 2 -> repository.couponOffersCache.getCache()
                        else -> null
                    }
                if (cachedResponse != null) {
                    collector.emit(Response.Success(Pair(cachedResponse, false)))
                } else {
                    collector.emit(Response.Error(value.code, value.msg))
                }
            }

            is NetworkResult.Exception -> {
                // The result's throwable is forwarded as it is when no cached page is available.
                val cachedResponse =
                    when {
                        cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 0 -> repository.homepageCache.getCache()
                        cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 2 -> repository.couponOffersCache.getCache()
                        else -> null
                    }
                if (cachedResponse != null) {
                    collector.emit(Response.Success(Pair(cachedResponse, false)))
                } else {
                    collector.emit(Response.Exception(value.e))
                }
            }

            else -> {
                // For any other result, NETWORK_ELSE_CACHE with type 0 or 2 and an empty cache
                // emits nothing at all. Every remaining case emits code -1 with "UNKNOWN".
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 0) {
                    val cachedResponse = repository.homepageCache.getCache()
                    if (cachedResponse != null) {
                        collector.emit(Response.Success(Pair(cachedResponse, false)))
                    }
                } else if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE && requestType == 2) {
                    val cachedResponse = repository.couponOffersCache.getCache()
                    if (cachedResponse != null) {
                        collector.emit(Response.Success(Pair(cachedResponse, false)))
                    }
                } else {
                    collector.emit(Response.Error(-1, "UNKNOWN"))
                }
            }
        }
    }
}
