/*
 * Turns each raw network result for the search page into a Response of SearchPageDto and passes it
 * to a downstream collector. A successful body is parsed, enriched with reference data and
 * filtered of version-mismatched components through the repository, then cached and emitted. Error
 * results, exceptions and parse failures either fall back to the last cached page or are reported,
 * depending on the cache policy given at construction. The repository object supplies the parser,
 * feature flag, config manager and the cache that all branches share.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.search.SearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.SearchPageV2Dto

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException

/**
 * Acts as a FlowCollector adapter: upstream emits NetworkResult values into it, and it forwards
 * one mapped Response per value to the wrapped collector, except in the final branch.
 */
internal class SearchPageContentCollector(
    private val impl: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<SearchPageDto>>,
    private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse>> {

    /**
     * For an upstream Success, at most one Response is forwarded, either the parsed page, a cached
     * page or an error.
     */
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when(value){
            is NetworkResult.Success -> {
                // The result is held here and emitted only after the try block, so an exception
                // thrown by the downstream collector's emit is not caught and turned into a cache
                // fallback or error.
                var successDto: SearchPageDto? = null
                try {
                    // When the flag is on, the body is parsed as the V2 model and mapped back to
                    // SearchPageDto, so the downstream collector gets the same type either way.
                    val searchPageDto = if (impl.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationSearchEnabled()) {
                        val jsonBody = value.data?.body
                        val dto = impl.jsonParser.encodeToObject(
                            jsonBody.toString(),
                            SearchPageV2Dto::class
                        )
                        val referenceData = impl.getSearchPageV2ReferenceData(dto = dto)
                        (impl.contentstackPlatformConfigManager.removeMismatchedVersionComponents(
                            referenceData
                        ) as SearchPageV2Dto).mapToSearchPageDto()
                    } else {
                        val jsonBody = value.data?.body
                        val dto = impl.jsonParser.encodeToObject(
                            jsonBody.toString(),
                            SearchPageDto::class
                        )
                        val referenceData = impl.getSearchPageReferenceData(dto = dto)
                        impl.contentstackPlatformConfigManager.removeMismatchedVersionComponents(
                            referenceData
                        ) as SearchPageDto
                    }
                    // The cache is written before emitting, so a later failure under
                    // NETWORK_ELSE_CACHE can serve this page.
                    impl.searchPageCache.setCache(searchPageDto)
                    successDto = searchPageDto
                } catch (e: CancellationException) {
                    throw e
                } catch (e: NetworkException) {
                    // Under NETWORK_ELSE_CACHE a stored page is preferred, and an error is sent
                    // only when the cache is empty; any other policy reports the exception message
                    // directly.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cachedSearchPageContent = impl.searchPageCache.getCache()
                        if (cachedSearchPageContent != null) {
                            collector.emit(Response.Success(cachedSearchPageContent))
                        } else {
                            collector.emit(Response.Error(message = e.message))
                        }
                    } else {
                        e.printStackTrace()
                        collector.emit(
                            Response.Error(
                                message = e.message,
                            ),
                        )
                    }
                } catch (e: Exception) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val cachedSearchPageContent = impl.searchPageCache.getCache()
                        if (cachedSearchPageContent != null) {
                            collector.emit(Response.Success(cachedSearchPageContent))
                        } else {
                            collector.emit(Response.Error(message = e.message))
                        }
                    } else {
                        e.printStackTrace()
                        collector.emit(
                            Response.Error(
                                message = e.message,
                            ),
                        )
                    }
                }
                successDto?.let { collector.emit(Response.Success(it)) }
            }
            is NetworkResult.Error -> {
                // The code and message from the network result are carried into the
                // Response.Error, both when the cache is empty and under other policies.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cachedSearchPageContent = impl.searchPageCache.getCache()
                    if (cachedSearchPageContent != null) {
                        collector.emit(Response.Success(cachedSearchPageContent))
                    } else {
                        collector.emit(Response.Error(code = value.code, message = value.msg))
                    }
                } else {
                    collector.emit(
                        Response.Error(
                            code = value.code,
                            message = value.msg,
                        ),
                    )
                }
            }
            is NetworkResult.Exception -> {
                // Here the throwable itself is forwarded as Response.Exception rather than being
                // converted to an error message.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cachedSearchPageContent = impl.searchPageCache.getCache()
                    if (cachedSearchPageContent != null) {
                        collector.emit(Response.Success(cachedSearchPageContent))
                    } else {
                        collector.emit(Response.Exception(e = value.e))
                    }
                } else {
                    collector.emit(
                        Response.Exception(
                            e = value.e,
                        ),
                    )
                }
            }
            else -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    // Only a cached page is emitted here; nothing is emitted when the cache is empty
                    val cachedSearchPageContent = impl.searchPageCache.getCache()
                    if (cachedSearchPageContent != null) {
                        collector.emit(Response.Success(cachedSearchPageContent))
                    }
                } else {
                    // Result types not matched above are reported with code -1 and the message
                    // UNKNOWN.
                    collector.emit(Response.Error(code = -1, message = "UNKNOWN"))
                }
            }
        }
    }

}
