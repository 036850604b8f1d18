/*
 * Turns one stream of network results for the announcement banner into a stream of Response values
 * for a downstream collector. A successful body is parsed into a banner, written to the
 * repository's banner cache and then emitted. When the cache policy is NETWORK_ELSE_CACHE,
 * failures emit the cached banner if one exists; otherwise they emit an error or exception
 * response.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.common.AnnouncementBannerDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class AnnouncementBannerCollector<T>(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<AnnouncementBannerDto>>,
    private val cachePolicy: CachePolicy,
) : FlowCollector<NetworkResult<RetrofitResponse>> {

    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> try {
                // The body is passed in its string form. A parse failure or a failed cast is
                // caught below and goes through emitFailure.
                val dto =
                    repository.jsonParser.encodeToObject(
                        value.data?.body.toString(),
                        AnnouncementBannerDto::class,
                    ) as AnnouncementBannerDto
                // Caching happens before emitting, so a later failure under NETWORK_ELSE_CACHE can
                // fall back to this banner.
                repository.announcementBannerCache.setCache(dto)
                collector.emit(Response.Success(dto))
            } catch (ce: CancellationException) {
                // Rethrown first because the general Exception catch below would otherwise turn
                // cancellation into an error response.
                throw ce
            } catch (ex: NetworkException) {
                emitFailure(ex)
            } catch (ex: Exception) {
                emitFailure(ex)
            }

            is NetworkResult.Error -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val dto = repository.announcementBannerCache.getCache()
                    if (dto != null) {
                        collector.emit(Response.Success(dto))
                    } else {
                        collector.emit(Response.Error(value.code, value.msg))
                    }
                } else {
                    collector.emit(Response.Error(value.code, value.msg))
                }
            }

            is NetworkResult.Exception -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val dto = repository.announcementBannerCache.getCache()
                    if (dto != null) {
                        collector.emit(Response.Success(dto))
                    } else {
                        collector.emit(Response.Exception(value.e))
                    }
                } else {
                    collector.emit(Response.Exception(value.e))
                }
            }

            else -> {
                // Under NETWORK_ELSE_CACHE with an empty cache, this branch emits nothing for the
                // result.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val dto = repository.announcementBannerCache.getCache()
                    if (dto != null) {
                        collector.emit(Response.Success(dto))
                    }
                } else {
                    collector.emit(Response.Error(-1, "UNKNOWN"))
                }
            }
        }
    }

    // Falls back to the cached banner when the policy allows it, otherwise reports the failure.
    private suspend fun emitFailure(ex: Exception) {
        if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
            val dto = repository.announcementBannerCache.getCache()
            if (dto != null) {
                collector.emit(Response.Success(dto))
            } else {
                // Only the message is passed; the error code keeps whatever default Response.Error
                // gives it.
                collector.emit(Response.Error(message = ex.message))
            }
        } else {
            // The stack trace is printed only when no cache fallback is tried.
            ex.printStackTrace()
            collector.emit(Response.Error(message = ex.message))
        }
    }
}
