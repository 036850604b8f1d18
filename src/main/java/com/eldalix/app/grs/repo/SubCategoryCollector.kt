/*
 * Converts each network result from a collected flow into a Response and sends it on the producer
 * channel it was built with. A success body is parsed into SubCategoryDto through the repository's
 * jsonParser and sent as Response.Success. An error result becomes Response.Error with the same
 * code and message. Every branch, the null case included, calls send, so the consumer gets a
 * Response for each collected value.
 */
package com.eldalix.app.grs.repo

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.grs.model.SubCategoryDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class SubCategoryCollector(
    private val repository: GrsRepositoryImpl,
    private val scope: ProducerScope<Response<SubCategoryDto>>
) : FlowCollector<NetworkResult<RetrofitResponse>?> {

    override suspend fun emit(result: NetworkResult<RetrofitResponse>?) {
        // NetworkResult.Exception is sent with its exception; null results reach the else branch
        // and are sent as Response.Exception.
        when (result) {
            is NetworkResult.Success -> {
                try {
                    // The parse target and the cast name the same class. If the parser returns
                    // anything else, the cast throws ClassCastException, and the generic catch
                    // sends it as Response.Exception.
                    val data = repository.jsonParser.encodeToObject(
                        result.data?.body.toString(),
                        SubCategoryDto::class
                    ) as SubCategoryDto
                    scope.send(Response.Success(data))
                } catch (networkException: NetworkException) {
                    // Both catches send the caught exception unchanged, so network and parsing
                    // failures reach the consumer in the same Response.Exception shape.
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
            else -> {
                scope.send(Response.Exception(IllegalStateException("Subcategory request failed")))
            }
        }
    }
}
