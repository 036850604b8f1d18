/*
 * Adapts a flow of network results into zero search page responses for a downstream collector. A
 * successful body is parsed, cleaned of mismatched components, resolved with reference data and
 * written to the repository cache before being emitted. Under NETWORK_ELSE_CACHE, a failed result
 * or any non-cancellation exception thrown while handling a success is answered with the cached
 * page when one exists, otherwise with the failure. Under other policies, failures go straight
 * downstream. Instances are used as the collector of the upstream flow, so each emit call forwards
 * exactly what the wrapped collector receives.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.cache.CachePolicy
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageDto
import com.eldalix.app.sdui.contentstack.model.search.ZeroSearchPageV2Dto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns zero search page network results into responses, falling back to the cache
 * when the cache policy is NETWORK_ELSE_CACHE.
 */
internal class ZeroSearchPageCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<ZeroSearchPageDto>>,
    private val cachePolicy: CachePolicy
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(result: NetworkResult<RetrofitResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                try {
                    // The feature flag picks the schema. The V2 path resolves reference data and
                    // maps back to ZeroSearchPageDto, so both branches give the cache and the
                    // collector the same type.
                    val resultSearchPageDto = if (repository.featureFlag.isCsGlobalFieldsToRegularFieldsMigrationEnabled()) {
                        val resultSearchPageV2Dto = repository.jsonParser.encodeToObject(
                            result.data?.body.toString(),
                            ZeroSearchPageV2Dto::class
                        )

                        // The cast expects the cleaner to return the type it was given. Any other
                        // type throws ClassCastException, which the generic Exception branch
                        // handles like any other failure.
                        val v2Dto = (
                            repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(
                                resultSearchPageV2Dto
                            ) as ZeroSearchPageV2Dto
                        )

                        val response = (repository.getZeroSearchPageV2ReferenceData(v2Dto))
                        response.mapToSearchPageDto()
                    } else {
                        val resultSearchPageDto = repository.jsonParser.encodeToObject(
                            result.data?.body.toString(),
                            ZeroSearchPageDto::class
                        )

                        val v1Dto = (
                            repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(
                                resultSearchPageDto
                            ) as ZeroSearchPageDto
                        )

                        (repository.getZeroSearchPageReferenceData(v1Dto))
                    }

                    // The cache is written only after parsing and resolving both succeed. A
                    // failure earlier leaves the previous cached page in place for the fallback
                    // branches.
                    repository.zeroSearchPageCache.setCache(resultSearchPageDto)
                    collector.emit(Response.Success(resultSearchPageDto))
                } catch (ce: CancellationException) {
                    // Cancellation is rethrown so it is never turned into an error or a cached
                    // emission. This catch must precede the Exception catch because
                    // CancellationException is itself an Exception.
                    throw ce
                } catch (e: NetworkException) {
                    // With a cached page, the exception is hidden behind a Success. Without one,
                    // only the exception message reaches the Error, with no code.
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        repository.zeroSearchPageCache.getCache()
                            ?.let { collector.emit(Response.Success(it)) }
                            ?: collector.emit(Response.Error(message = e.message))
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                } catch (e: Exception) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        repository.zeroSearchPageCache.getCache()
                            ?.let { collector.emit(Response.Success(it)) }
                            ?: collector.emit(Response.Error(message = e.message))
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                }
            }

            is NetworkResult.Error ->
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    // When the cache is empty, the result's own code and message are passed
                    // through unchanged.
                    repository.zeroSearchPageCache.getCache()?.let { collector.emit(Response.Success(it)) }
                        ?: collector.emit(Response.Error(code = result.code, message = result.msg))
                } else {
                    collector.emit(Response.Error(code = result.code, message = result.msg))
                }

            is NetworkResult.Exception ->
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    // The Exception result carries its throwable through as Response.Exception
                    // rather than being reduced to a message.
                    repository.zeroSearchPageCache.getCache()?.let { collector.emit(Response.Success(it)) }
                        ?: collector.emit(Response.Exception(result.e))
                } else {
                    collector.emit(Response.Exception(result.e))
                }

            else ->
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    // If the cache is empty here, nothing is emitted for an unrecognised result,
                    // unlike every other branch.
                    repository.zeroSearchPageCache.getCache()?.let { collector.emit(Response.Success(it)) }
                } else {
                    collector.emit(Response.Error(code = -1, message = "UNKNOWN"))
                }
        }
    }
}
