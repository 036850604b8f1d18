/*
 * Turns one BFF response pair into channel output: each ApiResponse from the use case's
 * handleResponse flow goes out as its data on success or as null otherwise, and then the landing
 * model itself is sent.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType
import com.eldalix.app.ui.remoteconfig.BrandFolderCdn
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects BFF response and forwards transformed response data.
 */
internal suspend fun ProducerScope<SdUiScaffoldContentModel?>.collectBffResponse(
    pair: Pair<BffResponseType, ApiResponse<*>>,
    impl: SdUiUseCaseImpl,
    model: CategoryLandingScaffoldContentModel,
    entryId: String,
    cdn: BrandFolderCdn?
) {
    val flow = impl.handleResponse(pair, model, entryId, cdn)
    flow.collectLatest { sendApiResponse(it) }
    // Reached only when the handled flow completes, so a flow that never ends leaves the model
    // unsent.
    send(model)
}
