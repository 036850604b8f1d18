package com.eldalix.app.grs.repo

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that parses a GRS search result into a [Response].
 */
internal class GrsCategorySearchResultsCollector(
    private val repository: GrsRepositoryImpl,
    private val scope: ProducerScope<Response<GrsResponseDto>>,
) : FlowCollector<NetworkResult<RetrofitResponse?>> {

    /**
     * Success, Error and NetworkResult.Exception send a value; any other result
     * falls to the empty else branch and sends nothing to the scope.
     */
    override suspend fun emit(value: NetworkResult<RetrofitResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                try {
                    // If data or body is null, toString() yields the text "null", so the parser
                    // still runs, and any failure becomes Response.Exception.
                    val dto = repository.jsonParser.encodeToObject(
                        value.data?.body.toString(),
                        GrsResponseDto::class
                    ) as GrsResponseDto
                    scope.send(Response.Success(dto))
                } catch (e: NetworkException) {
                    scope.send(Response.Exception(e))
                } catch (e: Exception) {
                    scope.send(Response.Exception(e))
                }
            }

            is NetworkResult.Error -> scope.send(Response.Error(value.code, value.msg))
            is NetworkResult.Exception -> scope.send(Response.Exception(value.e))
            else -> {
            }
        }
    }
}
