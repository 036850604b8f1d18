/*
 * Maps each upstream network result to a Response for a downstream collector of featured-services
 * data. A success body is parsed into FeaturedServicesDto, filtered by the platform config manager
 * and emitted. HTTP errors, exceptions and any other result type become Response.Error or
 * Response.Exception.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.contentstack.featuredservices.FeaturedServicesDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class FeaturedServicesFlowCollector(
    private val repository: ContentstackDeliveryRepositoryImpl,
    private val collector: FlowCollector<Response<FeaturedServicesDto>>
) : FlowCollector<NetworkResult<RetrofitResponse>> {

    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    // If data is null, the safe call yields null and toString produces the text
                    // "null", which is then handed to the parser.
                    val jsonString = value.data?.body.toString()
                    val dto =
                        repository.jsonParser.encodeToObject(jsonString, FeaturedServicesDto::class)
                    // The cast fails if the filtered object is not a FeaturedServicesDto, and the
                    // generic catch below reports that as an error.
                    collector.emit(
                        Response.Success(
                            repository.contentstackPlatformConfigManager.removeMismatchedVersionComponents(dto) as FeaturedServicesDto
                        )
                    )
                } catch (ce: CancellationException) {
                    // Rethrown so that coroutine cancellation is not swallowed by the generic
                    // Exception branch and turned into an error response.
                    throw ce
                } catch (ne: NetworkException) {
                    ne.printStackTrace()
                    collector.emit(Response.Error(message = ne.message))
                } catch (e: Exception) {
                    e.printStackTrace()
                    collector.emit(Response.Error(message = e.message))
                }
            }

            is NetworkResult.Error -> {
                collector.emit(Response.Error(value.code, value.msg))
            }

            is NetworkResult.Exception -> {
                collector.emit(Response.Exception(value.e))
            }

            else -> collector.emit(Response.Error(-1, "UNKNOWN"))
        }
    }
}
