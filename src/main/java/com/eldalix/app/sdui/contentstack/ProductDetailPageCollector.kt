/*
 * Turns raw network results for the product detail landing page into Response values for a
 * downstream collector. A successful body is parsed into ProductDetailPageLandingDto. On a first
 * attempt, a page with no entries leads to one more request for fallbackEntryId, and all of that
 * request's responses are forwarded. Otherwise the DTO is written to the repository's page cache
 * and emitted as Success. When the policy is NETWORK_ELSE_CACHE, an error, an exception or a null
 * result first tries the cached DTO and emits it as Success if one is present.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ProductDetailPageLandingDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * isRetry is false for the first request and true for the fallback request; only a false value
 * allows the empty-page retry.
 */
internal class ProductDetailPageCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val isRetry: Boolean,
    private val fallbackEntryId: String,
    private val cachePolicy: CachePolicy,
    private val collector: FlowCollector<Response<ProductDetailPageLandingDto>>
) : FlowCollector<NetworkResult<RetrofitResponse>?> {
    override suspend fun emit(result: NetworkResult<RetrofitResponse>?) {
        when (result) {
            is NetworkResult.Success -> {
                // If parsing fails, an Error carrying the exception message is emitted and emit
                // returns, so there is no retry and no cache write.
                val productDetailPageLandingDto: ProductDetailPageLandingDto = try {
                    repository.jsonParser.encodeToObject(
                        result.data?.body.toString(),
                        ProductDetailPageLandingDto::class
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    collector.emit(
                        com.eldalix.app.model.util.Response.Error<ProductDetailPageLandingDto>(
                            message = e.message
                        )
                    )
                    return
                }
                // The nested call passes true as its isRetry argument. A collector built with
                // isRetry true always takes the else branch, so an empty page is cached and
                // emitted rather than retried again.
                if (!isRetry && productDetailPageLandingDto.pageEntries.isEmpty()) {
                    // Retry once with the fallback entry when the page has no entries
                    repository.makeProductDetailPageApiCall(
                        fallbackEntryId,
                        cachePolicy,
                        true
                    ).collect { response ->
                        collector.emit(response)
                    }
                } else {
                    try {
                        // The cache is written before Success is emitted, so a throwing setCache
                        // sends an Error instead of a Success.
                        repository.productDetailLandingPageCache.setCache(productDetailPageLandingDto)
                        collector.emit(
                            com.eldalix.app.model.util.Response.Success<ProductDetailPageLandingDto>(
                                productDetailPageLandingDto
                            )
                        )
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (e: NetworkException) {
                        e.printStackTrace()
                        collector.emit(
                            com.eldalix.app.model.util.Response.Error<ProductDetailPageLandingDto>(
                                message = e.message
                            )
                        )
                    } catch (e : Exception){
                        e.printStackTrace()
                        collector.emit(
                            com.eldalix.app.model.util.Response.Error<ProductDetailPageLandingDto>(
                                message = e.message
                            )
                        )
                    }
                }
            }

            is NetworkResult.Error -> {
                // Only NETWORK_ELSE_CACHE falls back to the cache. Any other policy, or an empty
                // cache, emits the server's code and message as an Error.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cachedResponse :ProductDetailPageLandingDto? = repository.productDetailLandingPageCache.getCache()
                    if (cachedResponse != null) {
                        collector.emit(
                            com.eldalix.app.model.util.Response.Success<ProductDetailPageLandingDto>(cachedResponse)
                        )
                        return
                    }
                }
                collector.emit(
                    com.eldalix.app.model.util.Response.Error<ProductDetailPageLandingDto>(
                        result.code,
                        result.msg
                    )
                )
            }

            is NetworkResult.Exception -> {
                // This follows the same cache fallback as the Error case, but without a cached DTO
                // it emits Response.Exception wrapping the original throwable.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cachedResponse :ProductDetailPageLandingDto? = repository.productDetailLandingPageCache.getCache()
                    if (cachedResponse != null) {
                        collector.emit(
                            com.eldalix.app.model.util.Response.Success<ProductDetailPageLandingDto>(cachedResponse)
                        )
                        return
                    }
                }
                collector.emit(
                    com.eldalix.app.model.util.Response.Exception<ProductDetailPageLandingDto>(
                        result.e
                    )
                )
            }

            null -> {
                // For a null result under NETWORK_ELSE_CACHE with no cached DTO, nothing is
                // emitted at all. Other policies get Error with code -1 and message "UNKNOWN".
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val cachedResponse :ProductDetailPageLandingDto? = repository.productDetailLandingPageCache.getCache()
                    if (cachedResponse != null) {
                        collector.emit(
                            com.eldalix.app.model.util.Response.Success<ProductDetailPageLandingDto>(cachedResponse)
                        )
                    }
                    return
                }
                collector.emit(
                    com.eldalix.app.model.util.Response.Error<ProductDetailPageLandingDto>(
                        -1,
                        "UNKNOWN"
                    )
                )
            }
        }
    }

}
