package com.eldalix.app.featuresearch.domain.usecase

import com.eldalix.app.grs.model.GrsResponseDto
import com.eldalix.app.model.util.Response
import kotlinx.coroutines.flow.FlowCollector

/**
 * Rethrows an upstream error of fetchGrsCategorySearchResults as a plain Throwable with the same message.
 */
private class SearchUseCaseImplFetchGrsCategorySearchResultsCatch {
    /**
     * The collector is not used. Only the message is kept, so the original exception type and
     * stack trace are lost downstream.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Response<GrsResponseDto>>,
        e: Throwable,
    ) {
        throw Throwable(e.message)
    }
}
