/*
 * Passes the response to the channel unchanged, Loading included, suspending until the channel
 * accepts it.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.model.util.Response
import com.eldalix.app.sdui.bff.model.BffResponseDto
import kotlinx.coroutines.channels.ProducerScope

private suspend fun sendPlPAdobeResults(
    response: Response<BffResponseDto>,
    channelFlow: ProducerScope<Response<BffResponseDto>>,
) {
    channelFlow.send(response)
}
