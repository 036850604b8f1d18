/*
 * Turns one network result into a Response and sends it to the producer scope that feeds a
 * channel-based flow. A success body is parsed from its string form into GrsResponseDto. Errors
 * and exceptions pass through as Response values. Any other result becomes an Exception response
 * rather than being dropped.
 */
package com.eldalix.app.grs.repo

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.channels.ProducerScope

/**
 * Parses a GRS search result and sends it to [scope] as a [Response].
 */
internal suspend fun GrsRepositoryImpl.sendSearchResult(
    scope: ProducerScope<Response<GrsResponseDto>>,
    result: NetworkResult<RetrofitResponse?>,
) {
    when (result) {
        is NetworkResult.Success -> {
            try {
                // The body goes through toString(), so a null data or body hands the parser the
                // string "null".
                scope.send(
                    Response.Success(
                        jsonParser.encodeToObject(
                            result.data?.body.toString(),
                            GrsResponseDto::class
                        ) as GrsResponseDto
                    )
                )
            } catch (e: NetworkException) {
                // Parse failures of both catch types send the same Response.Exception.
                scope.send(Response.Exception(e))
            } catch (e: Exception) {
                scope.send(Response.Exception(e))
            }
        }

        is NetworkResult.Error -> {
            scope.send(Response.Error(result.code, result.msg))
        }

        is NetworkResult.Exception -> {
            scope.send(Response.Exception(result.e))
        }

        else -> {
            // A result of any other type is sent as a bare Exception with no message.
            scope.send(Response.Exception(Exception()))
        }
    }
}
