/*
 * Turns each raw network result for the module settings page into at most one downstream Response,
 * so the downstream flow sees this type rather than NetworkResult. A successful body goes through
 * the repository's JSON parser and is written to moduleSettingsPageCache before it is emitted.
 * Every failure path applies the same rule: with NETWORK_ELSE_CACHE a cached copy is emitted as a
 * success, and otherwise an error or exception is passed on.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.common.SdUiDto
import com.eldalix.app.sdui.contentstack.model.modulesettings.ModuleSettingsResultsDto
import com.eldalix.app.sdui.cache.CachePolicy
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses module settings network results, caches successful ones and, with
 * [CachePolicy.NETWORK_ELSE_CACHE], falls back to the cached copy on failure.
 */
internal class ModuleSettingsCollector(
    private val repository : ContentstackDeliveryRepositoryImpl,
    private val collector : FlowCollector<Response<SdUiDto>>,
    private val cachePolicy: CachePolicy
): FlowCollector<NetworkResult<RetrofitResponse>> {

    /**
     * Called once for each upstream result, and each call drives its own emissions on the wrapped
     * downstream collector.
     */
    override suspend fun emit(result: NetworkResult<RetrofitResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                // Set only after setCache returns, so a failure in either parsing or the cache
                // write leaves it null, and the success emit after the try blocks is skipped.
                var parsed: ModuleSettingsResultsDto? = null
                try {
                    val dto = repository.jsonParser.encodeToObject(
                        outputType = ModuleSettingsResultsDto::class,
                        inputdata = result.data?.body.toString()
                    )
                    repository.moduleSettingsPageCache.setCache(dto)
                    parsed = dto
                } catch (e: NetworkException) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val dto = repository.moduleSettingsPageCache.getCache()
                        if (dto != null) {
                            // The cached copy goes out as Success, so the downstream cannot tell
                            // it apart from freshly parsed data.
                            collector.emit(Response.Success(data = dto as SdUiDto))
                        } else {
                            collector.emit(Response.Error(message = e.message))
                        }
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                } catch (e: Exception) {
                    if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                        val dto = repository.moduleSettingsPageCache.getCache()
                        if (dto != null) {
                            collector.emit(Response.Success(data = dto as SdUiDto))
                        } else {
                            collector.emit(Response.Error(message = e.message))
                        }
                    } else {
                        e.printStackTrace()
                        collector.emit(Response.Error(message = e.message))
                    }
                }
                if (parsed != null) {
                    // This emit is outside the try, so an exception thrown by the downstream
                    // collector is not caught above.
                    collector.emit(Response.Success(data = parsed as SdUiDto))
                }
            }

            is NetworkResult.Error -> {
                // When nothing is cached, the server's code and msg are forwarded unchanged.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val dto = repository.moduleSettingsPageCache.getCache()
                    if (dto != null) {
                        collector.emit(Response.Success(data = dto as SdUiDto))
                    } else {
                        collector.emit(
                            Response.Error(
                                code = result.code,
                                message = result.msg
                            )
                        )
                    }
                } else {
                    collector.emit(Response.Error(code = result.code, message = result.msg))
                }
            }

            is NetworkResult.Exception -> {
                // Printed under every cache policy, unlike the parse-failure branches, which print
                // only when there is no fallback.
                result.e.printStackTrace()
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val dto = repository.moduleSettingsPageCache.getCache()
                    if (dto != null) {
                        collector.emit(Response.Success(data = dto as SdUiDto))
                    } else {
                        // Passes on the original throwable rather than a message, which keeps its
                        // type for the downstream.
                        collector.emit(Response.Exception(e = result.e))
                    }
                } else {
                    collector.emit(Response.Exception(e = result.e))
                }
            }

            else -> {
                // With NETWORK_ELSE_CACHE and an empty cache, this branch emits nothing at all,
                // while every other failure branch emits an error in that case.
                if (cachePolicy == CachePolicy.NETWORK_ELSE_CACHE) {
                    val dto = repository.moduleSettingsPageCache.getCache()
                    if (dto != null) {
                        collector.emit(Response.Success(data = dto as SdUiDto))
                    }
                } else {
                    // The placeholder code -1 and the message "UNKNOWN" are the only values sent
                    // here, because this result type carries no code or message of its own.
                    collector.emit(Response.Error(code = -1, message = "UNKNOWN"))
                }
            }
        }
    }
}
