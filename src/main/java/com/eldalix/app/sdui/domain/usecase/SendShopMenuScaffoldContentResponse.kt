/*
 * Uses the same mapping as sendScaffoldContentResponse: Success forwards its possibly null data,
 * and anything else sends null, which the receiver cannot tell apart from empty data.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import kotlinx.coroutines.channels.SendChannel

internal suspend fun SendChannel<SdUiScaffoldContentModel?>.sendShopMenuScaffoldContentResponse(
    response: ApiResponse<out SdUiScaffoldContentModel?>
) {
    when (response) {
        is ApiResponse.Success -> send(response.data)
        else -> send(null)
    }
}
