package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends successful API response data downstream, or null when response is not successful.
 */
internal suspend fun ProducerScope<SdUiScaffoldContentModel?>.sendApiResponse(response: ApiResponse<SdUiScaffoldContentModel>) {
    // Only a Success carries data; every other response becomes null.
    if (response is ApiResponse.Success) {
        send(response.data)
    } else {
        send(null)
    }
}
