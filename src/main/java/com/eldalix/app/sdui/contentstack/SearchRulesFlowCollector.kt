/*
 * Turns network results for search rules into Response values for a downstream collector. A
 * successful body is parsed into a DTO, cleaned by the platform config manager, stored in the
 * repository's search rules cache and then emitted. Under NETWORK_ELSE_CACHE, any failure falls
 * back to the last cached DTO. Under other policies, failures are passed on as Response errors or
 * exceptions.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesDto
import com.eldalix.app.sdui.contentstack.model.search.SearchRulesV2Dto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shares the repository's search rules cache between writes on success and reads on fallback.
 */
internal class SearchRulesFlowCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<SearchRulesDto>>,
    private val cachePolicy: CachePolicy,
): FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    // The response body is read as a string before it is decoded into either DTO
                    // shape.
                    val dto = value.data?.body.toString().let {
                        // When the flag is on, the body is decoded as the V2 shape. Its reference
                        // data is then resolved and mapped back to SearchRulesDto, so downstream
                        // always receives the same type whichever branch runs.
                        if (repository.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled()) {
                            val searchRulesV2Dto = repository.contentstackPlatformConfigManager
                                .removeMismatchedVersionComponents(
                                    repository.jsonParser.encodeToObject(it, SearchRulesV2Dto::class)
                                ) as SearchRulesV2Dto
                            repository.getSearchRulesV2ReferenceData(searchRulesV2Dto)
                                .mapToSearchRulesDto()
                        } else {
                            repository.contentstackPlatformConfigManager
                                .removeMismatchedVersionComponents(
                                    repository.jsonParser.encodeToObject(it, SearchRulesDto::class)
                                ) as SearchRulesDto
                        }
                    }
                    // The cache is written before emitting, so a later failed request can fall
                    // back to this result.
                    repository.searchRulesCache.setCache(dto)
                    collector.emit(Response.Success(dto))
                } catch (ce: CancellationException) {
                    // CancellationException is an Exception, so without this rethrow the generic
                    // catch below would swallow coroutine cancellation and emit an error or cached
                    // value.
                    throw ce
                } catch (e: NetworkException) {
                    // Parsing or reference lookup failures are handled like network failures: a
                    // cached DTO wins over the error message.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cached = repository.searchRulesCache.getCache()
                        if (cached != null) collector.emit(Response.Success(cached))
                        else collector.emit(Response.Error(message = e.message))
                    } else {
                        // Without cache fallback, the stack trace is printed and the exception
                        // message is forwarded as the error.
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                } catch (e: OutOfMemoryError) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cached = repository.searchRulesCache.getCache()
                        if (cached != null) collector.emit(Response.Success(cached))
                        else collector.emit(Response.Error(message = e.message))
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                } catch (e: Exception) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cached = repository.searchRulesCache.getCache()
                        if (cached != null) collector.emit(Response.Success(cached))
                        else collector.emit(Response.Error(message = e.message))
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                }
            }

            is NetworkResult.Error -> {
                // The server's code and message are forwarded only when no cached value can be
                // used.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cached = repository.searchRulesCache.getCache()
                    if (cached != null) collector.emit(Response.Success(cached))
                    else collector.emit(Response.Error(code = value.code, message = value.msg))
                } else {
                    collector.emit(Response.Error(code = value.code, message = value.msg))
                }
            }

            is NetworkResult.Exception -> {
                // A thrown request failure is forwarded as Response.Exception, keeping the
                // original throwable.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cached = repository.searchRulesCache.getCache()
                    if (cached != null) collector.emit(Response.Success(cached))
                    else collector.emit(Response.Exception(e = value.e))
                } else {
                    collector.emit(Response.Exception(e = value.e))
                }
            }

            else -> {
                // Any other result type tries the cache first; without cache fallback it emits
                // code -1 with message UNKNOWN.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cached = repository.searchRulesCache.getCache()
                    if (cached != null) collector.emit(Response.Success(cached))
                } else {
                    collector.emit(Response.Error(code = -1, message = "UNKNOWN"))
                }
            }
        }
    }
}
