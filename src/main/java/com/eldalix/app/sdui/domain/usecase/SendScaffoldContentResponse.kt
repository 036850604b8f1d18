/*
 * Sends a Success response's data, which may itself be null, into the channel; any other response
 * kind sends null, so receivers cannot tell failure from empty data.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import kotlinx.coroutines.channels.SendChannel

internal suspend fun SendChannel<SdUiScaffoldContentModel?>.sendScaffoldContentResponse(
    response: ApiResponse<out SdUiScaffoldContentModel?>
) {
    when (response) {
        is ApiResponse.Success -> send(response.data)
        else -> send(null)
    }
}
