/*
 * Builds a category-landing ad request from the screen's category, entry id and search key, then
 * streams the BFF response into the shared channel through AdButlerCollector.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.common.network.ApiResponse
import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import com.eldalix.app.sdui.presentation.model.categorylanding.CategoryLandingScaffoldContentModel
import com.eldalix.app.sdui.util.BffResponseType

import kotlinx.coroutines.channels.ProducerScope

internal class AdButlerFetcher(
    private val impl: BffUseCaseImpl,
    private val screenModel: SdUiScaffoldContentModel,
    private val entryId: String,
    private val searchKey: String,
    private val scope: ProducerScope<Pair<BffResponseType, ApiResponse<*>>>,
) {
    suspend fun fetch() {
        // The cast throws ClassCastException unless screenModel is a
        // CategoryLandingScaffoldContentModel; a missing categoryDetails passes a null categoryId
        // on.
        val categoryId = (screenModel as CategoryLandingScaffoldContentModel).categoryDetails?.categoryId
        // A null request returns early with nothing sent.
        val request = impl.clpAdButlerRequest(impl.clpBffRequest, entryId, categoryId, searchKey)
            ?: return
        impl.getBffResponse(BffResponseType.ADBUTLER, request)
            .collect(AdButlerCollector(impl, scope))
    }
}
