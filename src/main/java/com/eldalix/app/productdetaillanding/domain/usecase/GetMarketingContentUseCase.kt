/*
 * Declares the suspend contract for fetching marketing entries for one product item.
 */
package com.eldalix.app.productdetaillanding.domain.usecase

import com.eldalix.app.productdetaillanding.presentation.model.MarketingContentEntry

/**
 * Use case for fetching marketing content entries
 */
interface GetMarketingContentUseCase {
    /**
     * Every filter list defaults to empty, and a null result is distinct from an empty list, so
     * callers must handle both.
     */
    suspend fun getMarketingContentWithQuery(
        query: String,
        productItemId: Long,
        apiLabels: List<String> = emptyList(),
        apiTypes: List<String> = emptyList(),
        missionIds: List<Long> = emptyList(),
        tags: List<String> = emptyList()
    ): List<MarketingContentEntry>?
}
