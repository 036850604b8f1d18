/*
 * Turns each network result collected from a flow into a Response and sends it on the producer
 * channel given at construction, so the producer owning that scope can collect a request flow with
 * this object. A success body is parsed into CategoryMegaMenuDto through the repository's
 * jsonParser. An error result keeps its code and message, and an exception result is passed on
 * unchanged. Each emit suspends while the channel send waits for room.
 */
package com.eldalix.app.grs.repo

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.grs.model.CategoryMegaMenuDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryMegaMenuCollector(
    private val repository: GrsRepositoryImpl,
    private val scope: ProducerScope<Response<CategoryMegaMenuDto>>
) : FlowCollector<NetworkResult<RetrofitResponse>?> {

    override suspend fun emit(result: NetworkResult<RetrofitResponse>?) {
        // Null results reach the empty else branch, so they send nothing.
        when (result) {
            is NetworkResult.Success -> {
                try {
                    // A null data or body becomes the text "null" through toString before it
                    // reaches the parser. A parse failure, or a parsed value that fails the cast,
                    // is caught below and sent as Response.Exception.
                    val data = repository.jsonParser.encodeToObject(
                        result.data?.body.toString(),
                        CategoryMegaMenuDto::class
                    ) as CategoryMegaMenuDto
                    scope.send(Response.Success(data))
                } catch (networkException: NetworkException) {
                    scope.send(Response.Exception(networkException))
                } catch (exception: Exception) {
                    scope.send(Response.Exception(exception))
                }
            }
            is NetworkResult.Error -> {
                scope.send(
                    Response.Error(
                        code = result.code,
                        message = result.msg
                    )
                )
            }
            is NetworkResult.Exception -> {
                scope.send(Response.Exception(result.e))
            }
            else -> {}
        }
    }
}
