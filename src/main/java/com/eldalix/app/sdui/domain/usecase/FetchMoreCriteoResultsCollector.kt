/*
 * Maps one API response on the fetch-more path onto the channel. A Success sends its data, and
 * every other response sends null, so failures still produce one value each.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel

import kotlinx.coroutines.channels.SendChannel

/**
 * Collector for fetchMoreCriteoResults
 */
internal class FetchMoreCriteoResultsCollector(
    private val channel: SendChannel<SdUiScaffoldContentModel?>
) {
    public suspend operator fun invoke(response: ApiResponse<SdUiScaffoldContentModel>) {
        if (response is ApiResponse.Success) {
            channel.send(response.data)
        } else {
            channel.send(null)
        }
    }
}
