/*
 * Forwards each network result from a collected flow to the producer channel it was built with,
 * wrapped as a Response of TypeAheadSuggestionDto. Success bodies are parsed through the
 * repository's jsonParser, error results keep their code and message, and exception results are
 * passed through unchanged.
 */
package com.eldalix.app.grs.repo

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.grs.model.TypeAheadSuggestionDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class TypeAheadSuggestionCollector(
    private val repository: GrsRepositoryImpl,
    private val scope: ProducerScope<Response<TypeAheadSuggestionDto>>
) : FlowCollector<NetworkResult<RetrofitResponse>?> {
    override suspend fun emit(result: NetworkResult<RetrofitResponse>?) {
        // Null has its own branch here rather than an else, so a null result is sent as a
        // NetworkException with a fixed message instead of being dropped.
        when (result) {
            is NetworkResult.Success<RetrofitResponse> -> {
                try {
                    // toString turns a missing data or body into the text "null" before parsing.
                    // Parse and cast failures land in the catches below and are sent as
                    // Response.Exception.
                    val data = repository.jsonParser.encodeToObject(
                        result.data?.body.toString(),
                        TypeAheadSuggestionDto::class
                    ) as TypeAheadSuggestionDto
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
            is NetworkResult.Exception<*> -> {
                scope.send(Response.Exception(result.e))
            }
            null -> {
                scope.send(Response.Exception(NetworkException("Network Result is null")))
            }
        }
    }
}
