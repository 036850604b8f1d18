/*
 * Sends each settled BFF response into the producer channel and skips Loading, so only Success,
 * Error and Exception values reach the flow's collector.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import kotlinx.coroutines.channels.ProducerScope

private suspend fun sendBffResponseAlt(
    response: Response<BffResponseDto>,
    channelFlow: ProducerScope<Response<BffResponseDto>>,
) {

    when (response) {
        is Response.Success -> {
            // A fresh Success is built around the same data; Error and Exception pass through as
            // received.
            val newResponse = Response.Success(response.data)
            channelFlow.send(newResponse)
        }

        is Response.Loading -> {
            // no-op
        }

        is Response.Error -> {
            channelFlow.send(response)
        }

        is Response.Exception -> {
            channelFlow.send(response)
        }
    }
}
