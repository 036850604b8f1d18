/*
 * Pairs a cached category page with the millisecond time at which it was stored.
 */
package com.eldalix.app.sdui.contentstack.cache

import com.eldalix.app.sdui.contentstack.model.categorylanding.CategoryLandingPageDto

data class CostcoCacheResponse(
    val response: CategoryLandingPageDto,
    val lastUpdatedTime: Long,
)
