/*
 * Forwards the scaffold content produced by the use case's response handling into the producer
 * channel, then sends the input generic scaffold model last. Because collection uses
 * collectLatest, a send still suspended when a newer response arrives is cancelled, so the
 * consumer may not see every intermediate value.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.genericscaffold.GenericScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn

import kotlin.Pair

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProducerScope<SdUiScaffoldContentModel?>.collectGenericScaffoldResponses(
    impl: SdUiUseCaseImpl,
    sdUiScaffoldContentModel: GenericScaffoldContentModel?,
    entryId: String,
    brandFolderCdn: BrandFolderCdn,
    pair: Pair<BffResponseType, ApiResponse<*>>,
) {
    impl.handleResponse(
        pair,
        sdUiScaffoldContentModel,
        entryId,
        brandFolderCdn
    ).collectLatest {
        // Success responses forward their data, and every other response state sends null.
        if (it is ApiResponse.Success) {
            send(it.data)
        } else {
            send(null)
        }
    }
    sdUiScaffoldContentModel?.genericPageSduiComponentModel?.components
    // Runs only after the handleResponse flow completes, so this model, possibly null, is the
    // final value sent.
    send(sdUiScaffoldContentModel)
}
