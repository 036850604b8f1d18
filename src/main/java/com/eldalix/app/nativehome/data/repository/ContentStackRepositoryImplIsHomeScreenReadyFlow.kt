/*
 * Turns a stream of nullable PageRepoModel values into a readiness stream. Each collection
 * subscribes to upstream once and passes every value through the collector adapter, so null
 * becomes false.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentStackRepositoryImplIsHomeScreenReadyFlow(
    private val upstream: Flow<PageRepoModel?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            ContentStackRepositoryImplIsHomeScreenReadyCollector(collector),
        )
    }
}
