/*
 * Turns each network result into a Response for the wrapped collector. On success, the body is
 * parsed as a V2 page, mapped to GenericPageDto, has its references resolved and mismatched
 * component versions removed. The page is then compared with the cached page by hashCode, stored
 * in the cache, and emitted with the update flag. Network errors and exceptions are passed on as
 * Response values.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageDto
import com.eldalix.app.sdui.contentstack.model.genericscaffold.GenericPageV2Dto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector to collect content form V2 and return the GenericPageDto, HashCode match
 * version of components and returns the Resolved data
 */
internal class GenericFeaturePageContentCollector<T>(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<Pair<GenericPageDto, Boolean>>>
) :
    FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    val response = value.data?.body
                    val page = repository.jsonParser.encodeToObject(
                        response.toString(),
                        GenericPageV2Dto::class
                    )
                    // References are resolved before the version filter runs, so the filter sees
                    // the resolved page.
                    val genericPageDto = page.mapToGenericPageDto().let {
                        // Creating Resolved response with reference resolve
                        repository.getFeaturePageReferenceData(it)
                    }.let {
                        // If the filter returns any other type, the cast throws and the generic
                        // catch below emits an error.
                        repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(
                            it
                        ) as GenericPageDto
                    }
                    // The flag is true when the new page's hash differs from the cached value's
                    // hash. Equal hashes mean no update.
                    val isUpdate =
                        genericPageDto.hashCode() != repository.genericScaffoldPageCache.getCache().hashCode()
                    // The cache is written only after the comparison, so the flag reflects the
                    // previous cached page.
                    repository.genericScaffoldPageCache.setCache(genericPageDto)
                    collector.emit(Response.Success(genericPageDto to isUpdate))
                } catch (ce: CancellationException) {
                    // Cancellation is rethrown so it stops the flow instead of being emitted as an
                    // error.
                    throw ce
                } catch (e: NetworkException) {
                    e.printStackTrace()
                    // Error emissions from this block carry only the exception message, with no
                    // code.
                    collector.emit(Response.Error(message = e.message))
                } catch (e: Exception) {
                    e.printStackTrace()
                    collector.emit(Response.Error(message = e.message))
                }
            }

            is NetworkResult.Error -> {
                val msg = value.msg
                val code = value.code
                collector.emit(Response.Error(code, msg))
            }

            is NetworkResult.Exception -> {
                collector.emit(Response.Exception(value.e))
            }

            else -> {
                // Any other result type becomes an error with code -1.
                collector.emit(Response.Error(-1, "UNKNOWN"))
            }
        }
    }
}
