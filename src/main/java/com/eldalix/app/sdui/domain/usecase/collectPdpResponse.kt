/*
 * Forwards one API result to a producer channel as a nullable scaffold model.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun collectPdpResponse(
    scope: ProducerScope<SdUiScaffoldContentModel?>,
    response: ApiResponse<SdUiScaffoldContentModel>,
) {
    if (response is ApiResponse.Success) {
        scope.send(response.data)
    } else {
        // Any non-success result becomes null, so the consumer still gets one emission for it.
        scope.send(null)
    }
}
