package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel

import kotlinx.coroutines.channels.SendChannel

/**
 * Second collector for fetchMoreCriteoResults; sends the data of a successful response, otherwise null
 */
internal class FetchMoreCriteoResultsSecondCollector(
    private val channel: SendChannel<SdUiScaffoldContentModel?>
) {
    public suspend operator fun invoke(response: ApiResponse<SdUiScaffoldContentModel>) {
        if (response is ApiResponse.Success) {
            channel.send(response.data)
        } else {
            // Nothing is thrown here. Every response other than Success reaches the channel as
            // null.
            channel.send(null)
        }
    }
}
