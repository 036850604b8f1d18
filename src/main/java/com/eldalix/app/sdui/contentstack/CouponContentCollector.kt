/*
 * Turns homepage network results into Unit responses for a downstream collector, and stores any
 * parsed homepage in the repository's homepage cache along the way. Each success body is parsed
 * into a HomepageDto, through HomepageV2Dto when the migration flag is on. The platform config
 * manager then filters it, and it is cached before Success is emitted. Network failures and parse
 * errors fall back to Success when the policy is NETWORK_ELSE_CACHE and a cached homepage exists;
 * otherwise the error is passed on. The repository supplies the parser, flag, config manager and
 * cache.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.home.HomepageDto
import com.eldalix.app.sdui.contentstack.model.home.HomepageV2Dto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts upstream network results to the Response stream given as collector. cachePolicy decides
 * whether an earlier cached homepage may stand in for a failed fetch.
 */
internal class CouponContentCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<Unit>>,
    private val cachePolicy: CachePolicy
) : FlowCollector<NetworkResult<RetrofitResponse?>> {

    override suspend fun emit(value: NetworkResult<RetrofitResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                // Set only after the cache write succeeds, so the Success below is emitted once
                // and never in addition to a response emitted from a catch block.
                var parsed = false
                try {
                    // With the flag on, the body is read in the V2 shape and mapped back to
                    // HomepageDto, so the cache holds the same type either way.
                    val dto = if (repository.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationEnabled()) {
                        // A null response or body becomes the text "null" through toString before
                        // it is parsed.
                        repository.jsonParser.encodeToObject(value.data?.body.toString(), HomepageV2Dto::class)
                            .let { repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(it) as HomepageV2Dto }
                            .mapToHomepageDto()
                    } else {
                        repository.jsonParser.encodeToObject(value.data?.body.toString(), HomepageDto::class)
                            .let { repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(it) as HomepageDto }
                    }

                    val newHomepageDtoHashCode = dto.hashCode()
                    // An empty cache is compared as hash 0.
                    val cachedHomepageDtoHashCode = repository.homepageCache.getCache()?.hashCode() ?: 0
                    // check latest cache against the previous cache
                    val cacheUpdated = newHomepageDtoHashCode != cachedHomepageDtoHashCode

                    // The cache is overwritten on every successful parse, whether or not the hash
                    // changed.
                    repository.homepageCache.setCache(dto)
                    parsed = true

                } catch (e: NetworkException) {
                    // Parse failures follow the same policy as network failures: under
                    // NETWORK_ELSE_CACHE an existing cached homepage still counts as success.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        if (repository.homepageCache.getCache() != null) {
                            collector.emit(Response.Success(Unit))
                        } else {
                            collector.emit(Response.Error(message = e.message))
                        }
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                } catch (e: Exception) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        if (repository.homepageCache.getCache() != null) {
                            collector.emit(Response.Success(Unit))
                        } else {
                            collector.emit(Response.Error(message = e.message))
                        }
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                }
                if (parsed) collector.emit(Response.Success(Unit))
            }

            is NetworkResult.Error -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    if (repository.homepageCache.getCache() != null) {
                        collector.emit(Response.Success(Unit))
                    } else {
                        // Server errors keep their code and message when passed on.
                        collector.emit(Response.Error(value.code, value.msg))
                    }
                } else {
                    collector.emit(Response.Error(value.code, value.msg))
                }
            }

            is NetworkResult.Exception -> {
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    if (repository.homepageCache.getCache() != null) {
                        collector.emit(Response.Success(Unit))
                    } else {
                        // Exceptions are forwarded as they are, not converted to error messages.
                        collector.emit(Response.Exception(value.e))
                    }
                } else {
                    collector.emit(Response.Exception(value.e))
                }
            }

            else -> {
                // For any other result type, a cached homepage still reports success under
                // NETWORK_ELSE_CACHE, and other policies report code -1 with "UNKNOWN".
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    if (repository.homepageCache.getCache() != null) {
                        collector.emit(Response.Success(Unit))
                    }
                } else {
                    collector.emit(Response.Error(-1, "UNKNOWN"))
                }
            }
        }
    }
}
