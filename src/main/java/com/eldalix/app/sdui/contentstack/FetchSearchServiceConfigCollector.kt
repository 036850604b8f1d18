/*
 * Turns each network result for the search service config into a Response for a downstream flow
 * collector. A success is parsed into SearchServiceConfigDto, written to the repository's search
 * config cache, then forwarded. A parse or cache failure, a server error, an exception result or
 * any other result either gets the cached config or becomes an error response. The cache stands in
 * only under NETWORK_ELSE_CACHE, and there a stored config is always sent in place of the error.
 * The cache lives on the repository, so it is shared with every other user of that repository.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.search.SearchServiceConfigDto
import com.eldalix.app.sdui.cache.CachePolicy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses and caches the search service config from a network result, falling back to the
 * cached config on failure when the cache policy is [CachePolicy.NETWORK_ELSE_CACHE].
 */
@Suppress("CascadeIf")
internal class FetchSearchServiceConfigCollector<T>(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<SearchServiceConfigDto>>,
    private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse?>> {
    /**
     * Each branch below decides what, if anything, reaches the downstream collector for this one
     * incoming result.
     */
    override suspend fun emit(result: NetworkResult<RetrofitResponse?>) {
        when (result) {
            is NetworkResult.Success -> {
                try {
                    // The body is passed as its string form; when data is null, Kotlin's toString
                    // on null yields the text "null", so the parser receives that text rather than
                    // no value.
                    val searchConfigDto = repository.jsonParser.encodeToObject(
                        result.data?.body.toString(),
                        SearchServiceConfigDto::class,
                    )
                    // The cache is written before the emit, so a later failing fetch under
                    // NETWORK_ELSE_CACHE can fall back to this freshly parsed config.
                    repository.searchServiceConfigCache.setCache(
                        data = searchConfigDto,
                    )
                    collector.emit(Response.Success(searchConfigDto))
                } catch (ce: CancellationException) {
                    // CancellationException is an Exception subtype, so without this rethrow the
                    // general catch below would turn coroutine cancellation into an error or
                    // cached response.
                    throw ce
                } catch (networkException: NetworkException) {
                    // Under the fallback policy a cached config hides the failure; the exception
                    // message is sent only when nothing is cached.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val entity = repository.searchServiceConfigCache.getCache()
                        if (entity != null) {
                            collector.emit(
                                Response.Success(entity),
                            )
                        } else {
                            collector.emit(
                                Response.Error(
                                    message = networkException.message,
                                ),
                            )
                        }
                    } else {
                        // The stack trace is printed only outside the fallback policy; the
                        // fallback branch reports without logging.
                        networkException.printStackTrace()
                        collector.emit(
                            Response.Error(
                                message = networkException.message,
                            ),
                        )
                    }
                } catch (exception: Exception) {
                    // Same routing as the network failure branch, applied to any other failure
                    // while parsing, caching or emitting.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val entity = repository.searchServiceConfigCache.getCache()
                        if (entity != null) {
                            collector.emit(
                                Response.Success(entity),
                            )
                        } else {
                            collector.emit(
                                Response.Error(
                                    message = exception.message,
                                ),
                            )
                        }
                    } else {
                        exception.printStackTrace()
                        collector.emit(
                            Response.Error(
                                message = exception.message,
                            ),
                        )
                    }
                }
            }

            is NetworkResult.Error -> {
                // A server-side error keeps its code and message in the Error response whenever no
                // cached config is used instead.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val entity = repository.searchServiceConfigCache.getCache()
                    if (entity != null) {
                        collector.emit(
                            Response.Success(entity),
                        )
                    } else {
                        collector.emit(
                            Response.Error(
                                code = result.code,
                                message = result.msg,
                            ),
                        )
                    }
                } else {
                    collector.emit(
                        Response.Error(
                            code = result.code,
                            message = result.msg,
                        ),
                    )
                }
            }

            is NetworkResult.Exception -> {
                // A thrown failure is forwarded as Response.Exception carrying the original
                // throwable, unlike the message-based Error responses above.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val entity = repository.searchServiceConfigCache.getCache()
                    if (entity != null) {
                        collector.emit(
                            Response.Success(entity),
                        )
                    } else {
                        collector.emit(
                            Response.Exception(
                                e = result.e,
                            ),
                        )
                    }
                } else {
                    collector.emit(
                        Response.Exception(
                            e = result.e,
                        ),
                    )
                }
            }

            else -> {
                // For any other result type, the fallback policy emits only a cached config; with
                // an empty cache, downstream receives nothing for this result.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val entity = repository.searchServiceConfigCache.getCache()
                    if (entity != null) {
                        collector.emit(
                            Response.Success(entity),
                        )
                    }
                } else {
                    // Outside the fallback policy, an unrecognised result always produces this
                    // fixed error rather than no emission.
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
