/*
 * Forwards a BFF response into a channel-flow producer. Success, Error and Exception are sent
 * downstream, while Loading is dropped, so collectors only receive settled results.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import kotlinx.coroutines.channels.ProducerScope

private suspend fun sendBffResponse(
    response: Response<BffResponseDto>,
    channelFlow: ProducerScope<Response<BffResponseDto>>,
) {

    when (response) {
        is Response.Success -> {
            // Success is re-wrapped around the same data rather than sent as the received
            // instance.
            val newResponse = Response.Success(response.data)
            channelFlow.send(newResponse)
        }

        is Response.Loading -> {
        }

        is Response.Error -> {
            channelFlow.send(response)
        }

        is Response.Exception -> {
            channelFlow.send(response)
        }
    }

}
