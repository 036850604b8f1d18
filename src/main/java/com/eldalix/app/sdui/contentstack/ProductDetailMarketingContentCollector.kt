/*
 * Maps raw network results into Response values for a downstream collector of strings. A success
 * passes the response body converted to text, an error keeps its code and message, and an
 * exception is wrapped. Any other result becomes an error with code -1.
 */
package com.eldalix.app.sdui.contentstack

import com.eldalix.app.core.network.error.NetworkException
import com.eldalix.app.core.network.result.NetworkResult
import com.eldalix.app.core.network.result.RetrofitResponse
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class ProductDetailMarketingContentCollector<T>(
    private val collector: FlowCollector<Response<String>>
) : FlowCollector<NetworkResult<RetrofitResponse>> {
    override suspend fun emit(value: NetworkResult<RetrofitResponse>) {
        if (value is NetworkResult.Success) {
            // The try only covers the downstream emit, so a failure thrown by the collector itself
            // is turned into a Response.Error emit.
            try {
                // When data is null, the safe call yields null, and toString on it produces the
                // text "null" instead of throwing.
                collector.emit(
                    Response.Success(
                        data = value.data?.body.toString()
                    )
                )
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so that coroutine cancellation is not reported as an
                // error.
                throw ce
            } catch (e: NetworkException) {
                e.printStackTrace()
                collector.emit(Response.Error(message = e.message))
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                collector.emit(Response.Error(message = e.message))
            } catch (e: Exception) {
                e.printStackTrace()
                collector.emit(Response.Error(message = e.message))
            }

        } else if (value is NetworkResult.Error<*>) {
            collector.emit(
                Response.Error(
                    code = value.code,
                    message = value.msg
                )
            )
        } else if (value is NetworkResult.Exception) {
            collector.emit(
                Response.Exception(e = value.e)
            )
        } else {
            // Fallback for any NetworkResult that is not one of the three handled kinds.
            collector.emit(Response.Error(code = -1, message = "UNKNOWN"))
        }
    }
}
