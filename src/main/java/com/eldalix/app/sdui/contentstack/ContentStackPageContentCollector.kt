/*
 * Turns a flow of raw network results for a category landing page into Response values for a
 * downstream collector. Each result goes through emit. A successful body is parsed, filtered for
 * version mismatches, cached and forwarded. Any failure is forwarded as an error, unless the
 * policy is NETWORK_ELSE_CACHE and a cached page exists for entryId, in which case that page is
 * sent as a success. The repository supplies the JSON parser, the platform config manager and the
 * page cache.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.cache.getKey
import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sits between the network flow and the downstream collector; entryId is used only to build the
 * cache lookup key for the fallback.
 */
internal class ContentStackPageContentCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val isIncludeAllEnabled: Boolean,
    private val collector: FlowCollector<com.eldalix.app.model.util.Response<SdUiDto>>,
    private val cachePolicy: CachePolicy,
    private val entryId: String
) : FlowCollector<NetworkResult<RetrofitResponse>> {

    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    // When data is null, the nullable toString yields the text "null", and the
                    // parser receives that; anything it throws is handled by the catch blocks
                    // below.
                    val bodyString = value.data?.body.toString()
                    val categoryLandingPage = repository.jsonParser.encodeToObject(
                        bodyString,
                        CategoryLandingPageDto::class,
                    )

                    // The result is cast back to CategoryLandingPageDto, and a failed cast lands
                    // in the generic Exception branch. When isIncludeAllEnabled is false, the
                    // parsed page first goes through getCategoryLandingReferenceDto.
                    val categoryLandingPageContent = repository.contentstackPlatformConfigManager
                        .removeMismatchedVersionComponents(
                            if (isIncludeAllEnabled) {
                                categoryLandingPage
                            } else {
                                repository.getCategoryLandingReferenceDto(categoryLandingPage)
                            },
                        ) as CategoryLandingPageDto

                    // The page is cached before it is emitted, so a later failure under
                    // NETWORK_ELSE_CACHE can fall back to it.
                    repository.categoryLandingPageCache.setCache(categoryLandingPageContent)
                    collector.emit(Response.Success(categoryLandingPageContent))
                } catch (ce: CancellationException) {
                    throw ce
                } catch (e: NetworkException) {
                    // With a cache hit, the cached page is emitted and the return skips the error;
                    // with a miss, execution falls through to the error below.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        repository.categoryLandingPageCache.getCache(
                            entryId.getKey(),
                        )?.let {
                            collector.emit(Response.Success(it))
                            return
                        }
                        collector.emit(Response.Error(message = e.message))
                    } else {
                        // Under any other policy, the trace is printed and the exception message
                        // is forwarded.
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                } catch (e: Exception) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        repository.categoryLandingPageCache.getCache(
                            entryId.getKey(),
                        )?.let {
                            collector.emit(Response.Success(it))
                            return
                        }
                    } else {
                        e.printStackTrace()
                    }
                    collector.emit(Response.Error(message = e.message))
                }
            }

            is NetworkResult.Error -> {
                // The HTTP code and message from the result are forwarded only when there is no
                // cached fallback.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    repository.categoryLandingPageCache.getCache(
                        entryId.getKey(),
                    )?.let {
                        collector.emit(Response.Success(it))
                        return
                    }
                }
                collector.emit(
                    Response.Error(
                        code = value.code,
                        message = value.msg,
                    ),
                )
            }

            is NetworkResult.Exception -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    repository.categoryLandingPageCache.getCache(
                        entryId.getKey(),
                    )?.let {
                        collector.emit(Response.Success(it))
                        return
                    }
                }
                collector.emit(Response.Exception(value.e))
            }

            else -> {
                // Under NETWORK_ELSE_CACHE with no cached page, this branch emits nothing. Only
                // the other policies emit code -1 with "UNKNOWN".
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    repository.categoryLandingPageCache.getCache(
                        entryId.getKey(),
                    )?.let {
                        collector.emit(Response.Success(it))
                    }
                } else {
                    collector.emit(Response.Error(code = -1, message = "UNKNOWN"))
                }
            }
        }
    }
}
