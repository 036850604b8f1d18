/*
 * Maps one BFF response type and result pair through the use case's handleResponse, sending each
 * mapped result to the channel as data or null.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlin.Pair
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun handlePdpResponse(
    pair: Pair<BffResponseType, ApiResponse<*>?>,
    impl: SdUiUseCaseImpl,
    model: SdUiScaffoldContentModel,
    entryId: String,
    updatedCdnInfo: BrandFolderCdn?,
    scope: ProducerScope<SdUiScaffoldContentModel?>,
) {
    // collectLatest suspends until the mapped flow completes, so the send below runs after every
    // mapped emission.
    impl.handleResponse(pair, model, entryId, updatedCdnInfo).collectLatest {
        collectPdpResponse(scope, it)
    }
    // Once the mapped responses are collected, the repository model is emitted as well
    scope.send(model)
}
