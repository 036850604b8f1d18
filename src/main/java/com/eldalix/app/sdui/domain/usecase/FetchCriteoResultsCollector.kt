/*
 * Turns one API response into a value on the channel. A Success sends its data, and any other
 * response sends null, so each failure still reaches the receiver as one value.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel

import kotlinx.coroutines.channels.SendChannel

/**
 * Collector for fetchCriteoResults
 */
internal class FetchCriteoResultsCollector(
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
