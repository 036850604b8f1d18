/*
 * Adapts a Boolean collector so each upstream value is sent on as true when it is a non-null
 * PageRepoModel and false when it is null.
 */
package com.eldalix.app.nativehome.data.repository

import com.eldalix.app.sdui.contentstack.model.common.screen.PageRepoModel
import kotlinx.coroutines.flow.FlowCollector

class ContentStackRepositoryImplIsHomeScreenReadyCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as PageRepoModel?) != null)
    }
}
